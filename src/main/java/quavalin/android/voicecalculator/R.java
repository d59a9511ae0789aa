package quavalin.android.voicecalculator;

public final class R {
	public static final class array {
		public static final int shapes = 0x7f050000;
	}

	public static final class attr {
		public static final int backgroundColor = 0x7f010000;
		public static final int keywords = 0x7f010003;
		public static final int primaryTextColor = 0x7f010001;
		public static final int refreshInterval = 0x7f010004;
		public static final int secondaryTextColor = 0x7f010002;
	}

	public static final class color {
		public static final int yellow = 0x7f060000;
	}

	public static final class drawable {
		public static final int add = 0x7f020000;
		public static final int add_minus = 0x7f020001;
		public static final int back = 0x7f020002;
		public static final int calculator = 0x7f020003;
		public static final int checkbox = 0x7f020004;
		public static final int checkbox_off_background = 0x7f020005;
		public static final int checkbox_off_background_focus_yellow = 0x7f020006;
		public static final int checkbox_on_background = 0x7f020007;
		public static final int checkbox_on_background_focus_yellow = 0x7f020008;
		public static final int deletelog = 0x7f020009;
		public static final int deletelogall = 0x7f02000a;
		public static final int detail_image = 0x7f02000b;
		public static final int dollar_currency_sign = 0x7f02000c;
		public static final int dollarbook = 0x7f02000d;
		public static final int download = 0x7f02000e;
		public static final int empty = 0x7f02000f;
		public static final int error = 0x7f020010;
		public static final int exit = 0x7f020011;
		public static final int help = 0x7f020012;
		public static final int history = 0x7f020013;
		public static final int icon = 0x7f020014;
		public static final int info = 0x7f020015;
		public static final int mic = 0x7f020016;
		public static final int minus = 0x7f020017;
		public static final int puzzle = 0x7f020018;
		public static final int refresh = 0x7f020019;
		public static final int sale_promotion = 0x7f02001a;
		public static final int save = 0x7f02001b;
		public static final int search = 0x7f02001c;
		public static final int search_computer = 0x7f02001d;
		public static final int search_gray = 0x7f02001e;
		public static final int setting = 0x7f02001f;
		public static final int shut_down = 0x7f020020;
		public static final int star_full = 0x7f020021;
		public static final int up = 0x7f020022;
		public static final int warning_gray = 0x7f020023;
		public static final int warning_red = 0x7f020024;
		public static final int quavalin = 0x7f020025;
		public static final int quavalin_icon = 0x7f020026;
	}

	public static final class id {
		public static final int LinearLayout01 = 0x7f070046;
		public static final int LinearLayout02 = 0x7f07003b;
		public static final int ScrollView01 = 0x7f070010;
		public static final int about = 0x7f070048;
		public static final int ad = 0x7f070045;
		public static final int ad_id = 0x7f070044;
		public static final int appExit = 0x7f07004c;
		public static final int btnBetterResultClose = 0x7f070042;
		public static final int btnBetterResultSetting = 0x7f070040;
		public static final int btnDayDetail = 0x7f070020;
		public static final int btnExampleOk = 0x7f070014;
		public static final int btnExpDate = 0x7f070016;
		public static final int btnExpSave = 0x7f07001b;
		public static final int btnInfoFeedback = 0x7f07003a;
		public static final int btnLayout = 0x7f07004f;
		public static final int btnMonthDetail = 0x7f07002a;
		public static final int btnUpdateInfo = 0x7f07003d;
		public static final int btnWeekDetail = 0x7f070025;
		public static final int btn_area_history = 0x7f070006;
		public static final int btn_area_reset = 0x7f070005;
		public static final int btn_area_speak = 0x7f070007;
		public static final int btn_dis_history = 0x7f07000e;
		public static final int btn_dis_reset = 0x7f07000d;
		public static final int btn_dis_speak = 0x7f07000f;
		public static final int btn_exp_history = 0x7f07001d;
		public static final int btn_exp_reset = 0x7f07001c;
		public static final int btn_exp_speak = 0x7f07001e;
		public static final int btn_math_history = 0x7f070051;
		public static final int btn_math_reset = 0x7f070050;
		public static final int btn_math_speak = 0x7f070052;
		public static final int btn_sum_back = 0x7f07002e;
		public static final int btn_sum_history = 0x7f07002f;
		public static final int btn_tip_history = 0x7f070066;
		public static final int btn_tip_reset = 0x7f070065;
		public static final int btn_tip_speak = 0x7f070067;
		public static final int chkExample = 0x7f070013;
		public static final int chkLogSelect = 0x7f070037;
		public static final int clearSelection = 0x7f070055;
		public static final int deleteAll = 0x7f070054;
		public static final int deleteSelected = 0x7f070053;
		public static final int emptyTxt = 0x7f070032;
		public static final int etAmount = 0x7f070019;
		public static final int etArea = 0x7f070004;
		public static final int etDiscount = 0x7f07000a;
		public static final int etExpDetail = 0x7f07001a;
		public static final int etFormula = 0x7f07004d;
		public static final int etPrice = 0x7f070009;
		public static final int etResult = 0x7f07004e;
		public static final int etSave = 0x7f07000b;
		public static final int etTipBill = 0x7f070060;
		public static final int etTipEveryonePay = 0x7f070064;
		public static final int etTipPercent = 0x7f070061;
		public static final int etTipPerson = 0x7f070063;
		public static final int etValueA = 0x7f070002;
		public static final int etValueB = 0x7f070003;
		public static final int feedback = 0x7f07004b;
		public static final int help = 0x7f070047;
		public static final int historyList = 0x7f070033;
		public static final int historyback = 0x7f070056;
		public static final int home_layout = 0x7f070043;
		public static final int ibNext = 0x7f070017;
		public static final int ibPrev = 0x7f070015;
		public static final int ivExpenseIco = 0x7f070018;
		public static final int ivListIcon = 0x7f070034;
		public static final int ivLogo = 0x7f07003c;
		public static final int ivMoreAppLogo1 = 0x7f07005a;
		public static final int ivMoreAppLogo2 = 0x7f07005e;
		public static final int layoutApp1 = 0x7f070059;
		public static final int layoutApp2 = 0x7f07005d;
		public static final int more = 0x7f07004a;
		public static final int scroller = 0x7f070000;
		public static final int setting = 0x7f070049;
		public static final int spinShape = 0x7f070001;
		public static final int tvBalanceDay = 0x7f070023;
		public static final int tvBalanceMonth = 0x7f07002d;
		public static final int tvBalanceWeek = 0x7f070028;
		public static final int tvBetterResultInfo = 0x7f070041;
		public static final int tvBetterResultLocale = 0x7f07003f;
		public static final int tvDayTitle = 0x7f07001f;
		public static final int tvDisHelpInfo = 0x7f070008;
		public static final int tvDiscountTotal = 0x7f07000c;
		public static final int tvExample = 0x7f070012;
		public static final int tvExampleTitle = 0x7f070011;
		public static final int tvExpenseDay = 0x7f070022;
		public static final int tvExpenseMonth = 0x7f07002c;
		public static final int tvExpenseWeek = 0x7f070027;
		public static final int tvFeedbackTitle = 0x7f070039;
		public static final int tvHistorySubtitle = 0x7f070031;
		public static final int tvHistoryTitle = 0x7f070030;
		public static final int tvIncomeDay = 0x7f070021;
		public static final int tvIncomeMonth = 0x7f07002b;
		public static final int tvIncomeWeek = 0x7f070026;
		public static final int tvInfo = 0x7f07003e;
		public static final int tvLogDate = 0x7f070036;
		public static final int tvLogDetail = 0x7f070038;
		public static final int tvLogValue = 0x7f070035;
		public static final int tvMonthTitle = 0x7f070029;
		public static final int tvMoreAppInfo1 = 0x7f07005b;
		public static final int tvMoreAppInfo2 = 0x7f07005f;
		public static final int tvMoreAppTitle = 0x7f070057;
		public static final int tvMoreAppTitle1 = 0x7f070058;
		public static final int tvMoreAppTitle2 = 0x7f07005c;
		public static final int tvTipTotal = 0x7f070062;
		public static final int tvWeekTitle = 0x7f070024;
	}

	public static final class layout {
		public static final int area = 0x7f030000;
		public static final int better_tip = 0x7f030001;
		public static final int dis_setting = 0x7f030002;
		public static final int discount = 0x7f030003;
		public static final int example = 0x7f030004;
		public static final int expense = 0x7f030005;
		public static final int expensesum = 0x7f030006;
		public static final int history = 0x7f030007;
		public static final int history_item = 0x7f030008;
		public static final int info = 0x7f030009;
		public static final int info_betterresult = 0x7f03000a;
		public static final int info_update = 0x7f03000b;
		public static final int main = 0x7f03000c;
		public static final int mainmenu = 0x7f03000d;
		public static final int math = 0x7f03000e;
		public static final int math_setting = 0x7f03000f;
		public static final int menu_history = 0x7f030010;
		public static final int moreapp = 0x7f030011;
		public static final int tip = 0x7f030012;
		public static final int tip_setting = 0x7f030013;
	}

	public static final class string {
		public static final int app_name = 0x7f040000;
		public static final int area_name = 0x7f040004;
		public static final int discount_name = 0x7f040003;
		public static final int expense_name = 0x7f040005;
		public static final int expensesum_name = 0x7f040006;
		public static final int math_name = 0x7f040002;
		public static final int package_name = 0x7f040007;
		public static final int shape_prompt = 0x7f040008;
		public static final int tip_name = 0x7f040001;
	}

	public static final class styleable {
		public static final int com_admob_android_ads_AdView_backgroundColor = 0x00000000;
		public static final int com_admob_android_ads_AdView_keywords = 0x00000003;
		public static final int com_admob_android_ads_AdView_primaryTextColor = 0x00000001;
		public static final int com_admob_android_ads_AdView_refreshInterval = 0x00000004;
		public static final int com_admob_android_ads_AdView_secondaryTextColor = 0x00000002;
		public static final int[] com_admob_android_ads_AdView = { 0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
				0x7f010004 };
	}
}
