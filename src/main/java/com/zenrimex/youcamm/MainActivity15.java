package com.zenrimex.youcamm;

/**
 * Look 15: the lips in pink.
 */
public class MainActivity15 extends MainActivity1 {
    public MainActivity15() {
        super(R.id.look15, "#f06292");
    }
}
