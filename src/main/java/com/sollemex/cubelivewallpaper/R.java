package com.sollemex.cubelivewallpaper;

public final class R {
	public static final class array {
		public static final int textureitems = 0x7f060000;
		public static final int textureitems_values = 0x7f060001;
		public static final int type_entries = 0x7f060002;
		public static final int type_entryvalues = 0x7f060003;
	}
	public static final class attr {
	}
	public static final class drawable {
		public static final int another_app_bar = 0x7f020000;
		public static final int background_img = 0x7f020001;
		public static final int background_toast = 0x7f020002;
		public static final int bdr = 0x7f020003;
		public static final int bdrh = 0x7f020004;
		public static final int bg = 0x7f020005;
		public static final int checked = 0x7f020006;
		public static final int give_us_five_stars = 0x7f020007;
		public static final int give_us_five_stars_pressed = 0x7f020008;
		public static final int green = 0x7f020009;
		public static final int help_after = 0x7f02000a;
		public static final int icon = 0x7f02000b;
		public static final int later = 0x7f02000c;
		public static final int line_selector = 0x7f02000d;
		public static final int lines = 0x7f02000e;
		public static final int lines_selected = 0x7f02000f;
		public static final int logi_past_scanner = 0x7f020010;
		public static final int more_img = 0x7f020011;
		public static final int neo_light_cube = 0x7f020012;
		public static final int normal_img = 0x7f020013;
		public static final int pink = 0x7f020014;
		public static final int push_icon = 0x7f020015;
		public static final int setting_after = 0x7f020016;
		public static final int setting_before = 0x7f020017;
		public static final int top_bar_app_name = 0x7f020018;
		public static final int unchecked = 0x7f020019;
		public static final int yellow = 0x7f02001a;
	}
	public static final class id {
		public static final int SeekBar01 = 0x7f070002;
		public static final int SeekBar02 = 0x7f070005;
		public static final int backgroundtextview = 0x7f07000b;
		public static final int densitytext_view = 0x7f070004;
		public static final int dialogButtonOK = 0x7f070006;
		public static final int imageView = 0x7f070000;
		public static final int imageView1 = 0x7f070007;
		public static final int imageView2 = 0x7f070008;
		public static final int imageView3 = 0x7f07000a;
		public static final int later_button_id = 0x7f07000d;
		public static final int rating_button_id = 0x7f07000e;
		public static final int settingspeedtextview = 0x7f070009;
		public static final int speedtext_view = 0x7f070003;
		public static final int textView = 0x7f070001;
		public static final int toast_layout_root = 0x7f07000c;
	}
	public static final class layout {
		public static final int airpush_notify = 0x7f030000;
		public static final int custom = 0x7f030001;
		public static final int main = 0x7f030002;
		public static final int setting = 0x7f030003;
		public static final int toast = 0x7f030004;
	}
	public static final class string {
		public static final int app_launcher_toast_text = 0x7f050008;
		public static final int app_name = 0x7f050001;
		public static final int category1 = 0x7f050005;
		public static final int description = 0x7f050004;
		public static final int preference_xx_summary = 0x7f050007;
		public static final int preference_xx_title = 0x7f050006;
		public static final int settings = 0x7f050003;
		public static final int settings_title = 0x7f050002;
		public static final int texture = 0x7f050000;
	}
	public static final class xml {
		public static final int mywallpaper = 0x7f040000;
	}
}
