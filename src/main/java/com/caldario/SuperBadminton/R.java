package com.caldario.SuperBadminton;

public final class R {
	
	private R() {
        // to prevent instantiation from other classes
    }    
    
    public static final class drawable {
    	
    	private drawable() {
            // to prevent instantiation from other classes
        }    	
    	
        public static int icon = 0x7f0700b0;
    }
    public static final class raw {
    	
    	private raw() {
            // to prevent instantiation from other classes
        }    	
    	
        public static int badminton_hit_0 = 0x7f0e0000;
        public static int badminton_hit_1 = 0x7f0e0001;
        public static int crowd_0 = 0x7f0e0002;
        public static int crowd_1 = 0x7f0e0003;
        public static int crowd_cheer = 0x7f0e0004;
        public static int crowd_frantic_cheer = 0x7f0e0005;
        public static int crowd_groans = 0x7f0e0006;
        public static int goal0 = 0x7f0e0007;
        public static int log_music = 0x7f0e0008;
        public static int music_2 = 0x7f0e0009;
        public static int slide = 0x7f0e000a;
    }
    public static final class string {
    	
    	private string() {
            // to prevent instantiation from other classes
        }    	
    	
       	public static int admob_app_id = 0x7f0f001b;
       	public static int admob_banner_id = 0x7f0f001c;
       	public static int admob_interstitial_id = 0x7f0f001d;
    	
        public static int app_description = 0x7f0f001f;
        public static int app_name = 0x7f0f0020;
        public static int clear_registration_data = 0x7f0f0032;
        public static int present_multi_ad_dialog = 0x7f0f00c9;
        public static int present_registration_dialog = 0x7f0f00ca;
        public static int welcome = 0x7f0f00da;
    }
    public static final class style {
    	
    	private style() {
            // to prevent instantiation from other classes
        }    	
    	
        public static int TextAppearance_Title = 0x7f100208;
    }

}
