package com.xw.repo.widget;

public final class R {
    private R() {}
    public static final class attr {
        private attr() {}

        public static final int bounceDelay = 0x7f04006a;
        public static final int damping = 0x7f040108;
        public static final int disableBounce = 0x7f04011f;
        public static final int incrementalDamping = 0x7f0401bc;
        public static final int nestedScrollingEnabled = 0x7f040294;
        public static final int scrollOrientation = 0x7f040325;
        public static final int triggerOverScrollThreshold = 0x7f0403f1;
    }
    public static final class id {
        private id() {}

        public static final int horizontal = 0x7f0a0101;
        public static final int vertical = 0x7f0a02e2;
    }
    public static final class styleable {
        private styleable() {}

        public static final int[] BounceScrollView = {
                0x7f04006a, 0x7f040108, 0x7f04011f, 0x7f0401bc,
                0x7f040294, 0x7f040325, 0x7f0403f1
        };
        public static final int BounceScrollView_bounceDelay = 0;
        public static final int BounceScrollView_damping = 1;
        public static final int BounceScrollView_disableBounce = 2;
        public static final int BounceScrollView_incrementalDamping = 3;
        public static final int BounceScrollView_nestedScrollingEnabled = 4;

        public static final int BounceScrollView_scrollOrientation = 5;
        public static final int BounceScrollView_triggerOverScrollThreshold = 6;
    }
}
