package com.utility.pirateparrot.platformhelpers;

public final class R {
    private R() {}

    public static final class color {
        public static final int colorAccent = 2130968619;
        public static final int colorPrimary = 2130968620;
        public static final int colorPrimaryDark = 2130968621;

        private color() {}
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131427330;
        public static final int ic_launcher_round = 2131427331;

        private mipmap() {}
    }

    public static final class string {
        public static final int app_name = 2131492905;

        private string() {}
    }
}
