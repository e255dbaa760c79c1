package com.zenrimex.youcamm;

/**
 * Look 2: the lips in raspberry.
 */
public class MainActivity2 extends MainActivity1 {
    public MainActivity2() {
        super(R.id.look2, "#c2185b");
    }
}
