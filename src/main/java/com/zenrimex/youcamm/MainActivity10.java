package com.zenrimex.youcamm;

/**
 * Look 10: the lips in red.
 */
public class MainActivity10 extends MainActivity1 {
    public MainActivity10() {
        super(R.id.look10, "#e53935");
    }
}
