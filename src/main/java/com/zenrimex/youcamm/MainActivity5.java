package com.zenrimex.youcamm;

/**
 * Look 5: the lips in violet.
 */
public class MainActivity5 extends MainActivity1 {
    public MainActivity5() {
        super(R.id.look5, "#8e24aa");
    }
}
