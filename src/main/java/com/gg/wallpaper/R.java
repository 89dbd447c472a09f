package com.gg.wallpaper;

public final class R {

    public static final class array {
        public static final int speed_values = 2130968576;
    }

    public static final class string {
        public static final int app_name = 2131034113;
        public static final int hello = 2131034112;
    }

    public static final class xml {
        public static final int wallpaper_settings = 2130903042;
    }
}
