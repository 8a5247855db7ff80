package io.bidmachine.rendering;

public final class R {
	public static final class anim {
		public static int bm_bottom_sheet_slide_in = 0x7f010012;
		public static int bm_bottom_sheet_slide_out = 0x7f010013;
	}

	public static final class color {
		public static int bm_privacy_button_bg_color = 0x7f060052;
		public static int bm_privacy_button_icon_color = 0x7f060053;
		public static int bm_privacy_button_ripple_color = 0x7f060054;
		public static int bm_privacy_button_text_color = 0x7f060055;
		public static int bm_privacy_icon_ripple_color = 0x7f060056;
		public static int bm_privacy_sheet_bg_color = 0x7f060057;
		public static int bm_privacy_subtitle_color = 0x7f060058;
		public static int bm_privacy_title_color = 0x7f060059;
	}

	public static final class dimen {
		public static int bm_bottom_sheet_round_radius = 0x7f070064;
	}

	public static final class drawable {
		public static int bm_bg_privacy_button = 0x7f080160;
		public static int bm_bg_privacy_divider = 0x7f080161;
		public static int bm_bg_privacy_sheet = 0x7f080162;
		public static int bm_bg_ripple_circle = 0x7f080163;
		public static int bm_ic_close = 0x7f080164;
	}

	public static final class id {
		public static int bmPrivacySheetActionButtonsContainer = 0x7f0a0105;
		public static int bmPrivacySheetClose = 0x7f0a0106;
		public static int bmPrivacySheetSubtitle = 0x7f0a0107;
		public static int bmPrivacySheetTitle = 0x7f0a0108;
	}

	public static final class integer {
		public static int bm_bottom_sheet_slide_duration = 0x7f0b0004;
	}

	public static final class layout {
		public static int bm_privacy_sheet = 0x7f0d00ec;
	}

	public static final class style {
		public static int Bm_Animation_BottomSheetDialog = 0x7f1300eb;
		public static int Bm_BottomSheetDialog = 0x7f1300ec;
	}
}
