package com.zenrimex.youcamm;

/**
 * Look 7: the lips in wine.
 */
public class MainActivity7 extends MainActivity1 {
    public MainActivity7() {
        super(R.id.look7, "#6d1b2f");
    }
}
