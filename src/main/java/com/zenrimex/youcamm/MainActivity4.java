package com.zenrimex.youcamm;

/**
 * Look 4: the lips in coral.
 */
public class MainActivity4 extends MainActivity1 {
    public MainActivity4() {
        super(R.id.look4, "#ff5722");
    }
}
