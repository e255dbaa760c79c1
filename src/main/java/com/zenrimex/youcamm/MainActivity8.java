package com.zenrimex.youcamm;

/**
 * Look 8: the lips in peach.
 */
public class MainActivity8 extends MainActivity1 {
    public MainActivity8() {
        super(R.id.look8, "#ff8a80");
    }
}
