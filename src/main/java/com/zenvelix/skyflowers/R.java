package com.zenvelix.skyflowers;

public final class R {

    public static final class array {
        public static final int accent = 2130968583;
        public static final int accval = 2130968584;
        public static final int beeent = 2130968589;
        public static final int beeval = 2130968590;
        public static final int bfsent = 2130968591;
        public static final int bfsval = 2130968592;
        public static final int cloudent = 2130968581;
        public static final int cloudval = 2130968582;
        public static final int dandelionent = 2130968593;
        public static final int dandelionval = 2130968594;
        public static final int fpsent = 2130968579;
        public static final int fpsval = 2130968580;
        public static final int speed_values = 2130968576;
        public static final int speedent = 2130968587;
        public static final int speedval = 2130968588;
        public static final int tent = 2130968577;
        public static final int touchent = 2130968585;
        public static final int touchval = 2130968586;
        public static final int tval = 2130968578;
    }

    public static final class attr {
    }

    public static final class drawable {
        public static final int icon = 2130837504;
    }

    public static final class string {
        public static final int app_name = 2131034113;
        public static final int hello = 2131034112;
        public static final int service_description = 2131034115;
        public static final int service_name = 2131034114;
    }

    public static final class xml {
        public static final int settings = 2130903040;
        public static final int wallpaper = 2130903041;
        public static final int wallpaper_settings = 2130903042;
    }
}
