/*
 * Checks the options menu of a tab's activity and the screens reached from it, plus NoticeDialog
 * and FileHelper. Each screen is built directly by open with a tabIndex extra. Most screens are
 * expected to pass that index on to what they start, so assertOpened compares both the target
 * class and the extra. The default locale is saved per test instance and restored after each test,
 * because one test switches it to French.
 */
package quavalin.android.voicecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/** The options menu and the screens that it and the tabs open, and the two public helpers. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/**
	 * The link that the feedback menu item, the info rate button and the first More apps row are
	 * all expected to open.
	 */
	private static final String STORE = "http://market.android.com/details?id=quavalin.android.voicecalculator";
	private final Locale locale = Locale.getDefault();

	@After
	public void tearDown() {
		Locale.setDefault(locale);
	}

	/**
	 * Builds the screen outside MainActivity, so it has no tab parent; setup takes it through
	 * create, start and resume.
	 */
	private static <T extends Activity> T open(Class<T> screen, int tab) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("tabIndex", tab);
		return Robolectric.buildActivity(screen, i).setup().get();
	}

	private static void back(Activity screen) {
		// Only a key-down is delivered, straight to onKeyDown; no key-up follows.
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	private static void assertOpened(Intent started, Class<?> screen, int tab) {
		assertEquals(screen.getName(), started.getComponent().getClassName());
		assertEquals(tab, started.getIntExtra("tabIndex", -1));
	}

	@Test
	public void menuOpensEachScreenWithTheTabsIndex() {
		App.installRecognizer();
		MainActivity main = App.start(1);
		// Uses up the Tip example started on the first visit, so get(0) below is the menu item's
		// intent.
		App.started(main);
		Activity tip = main.getCurrentActivity();
		RoboMenu menu = new RoboMenu(tip);
		tip.onCreateOptionsMenu(menu);
		// Six items: the four screens below, feedback and exit.
		assertEquals(6, menu.size());

		Object[][] items = { { R.id.help, ExampleActivity.class }, { R.id.about, InfoActivity.class },
				{ R.id.setting, SettingActivity.class }, { R.id.more, MoreAppActivity.class } };
		for (Object[] item : items) {
			shadowOf(tip).clickMenuItem((Integer) item[0]);
			assertOpened(App.started(main).get(0), (Class<?>) item[1], 1);
		}
		shadowOf(tip).clickMenuItem(R.id.feedback);
		assertEquals(STORE, App.started(main).get(0).getDataString());
		shadowOf(tip).clickMenuItem(R.id.appExit);
		// The click lands on the tab's activity, whose parent is main; TabShadows.Child is what
		// lets the tab's activity see that parent.
		assertTrue(main.isFinishing());
	}

	@Test
	public void betterResultsAdviceForAnotherLanguage() {
		App.installRecognizer();
		MainActivity main = App.start(3);
		Activity math = main.getCurrentActivity();
		// Speech is fed in first; the next line uses up the intents started so far, so get(0)
		// afterwards is the help link's intent.
		App.speak(main, math, R.id.btn_math_speak, "hello");
		App.started(main);
		math.findViewById(R.id.tvDisHelpInfo).performClick();
		assertOpened(App.started(main).get(0), InfoBetterResultActivity.class, 3);

		// The locale is read when the screen is created, so it is set before open; tearDown puts
		// the old one back.
		Locale.setDefault(Locale.FRENCH);
		Activity tips = open(InfoBetterResultActivity.class, 3);
		assertTrue(((TextView) tips.findViewById(R.id.tvBetterResultLocale)).getText().toString()
				.contains("Your locale setting is set to fr"));
		assertTrue(((TextView) tips.findViewById(R.id.tvBetterResultInfo)).getText().toString().contains("tips"));
		tips.findViewById(R.id.btnBetterResultSetting).performClick();
		// android.settings.SETTINGS is the action string of Settings.ACTION_SETTINGS.
		assertEquals("android.settings.SETTINGS", shadowOf(tips).getNextStartedActivity().getAction());
		tips.findViewById(R.id.btnBetterResultClose).performClick();
		assertTrue(tips.isFinishing());
	}

	@Test
	public void infoRatesAndOpensTheNotes() {
		Activity info = open(InfoActivity.class, 2);
		info.findViewById(R.id.btnInfoFeedback).performClick();
		Intent rate = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals(STORE, rate.getDataString());
		info.findViewById(R.id.btnUpdateInfo).performClick();
		assertOpened(shadowOf(info).getNextStartedActivity(), UpdateInfoActivity.class, 2);
	}

	@Test
	public void moreAppsRowsOpenTheStoreAndTurnYellow() {
		Activity more = open(MoreAppActivity.class, 3);
		more.findViewById(R.id.layoutApp1).performClick();
		assertEquals(STORE, shadowOf(more).getNextStartedActivity().getDataString());
		assertEquals(more.getResources().getColor(R.color.yellow),
				((ColorDrawable) more.findViewById(R.id.layoutApp1).getBackground()).getColor());
		more.findViewById(R.id.layoutApp2).performClick();
		// The second row links another app, so only the end of its link is checked.
		assertTrue(shadowOf(more).getNextStartedActivity().getDataString().endsWith("smsyellout"));
		back(more);
		// Back starts MainActivity again on tab 3 instead of only closing the screen.
		assertOpened(shadowOf(more).getNextStartedActivity(), MainActivity.class, 3);
	}

	@Test
	public void settingsSayDonationVersionAndGoBackToTheTab() {
		SettingActivity setting = open(SettingActivity.class, 1);
		// The toast comes from creating the screen; no action is needed to show it.
		assertEquals("Setting is available in donation version", ShadowToast.getTextOfLatestToast());
		back(setting);
		assertOpened(shadowOf(setting).getNextStartedActivity(), MainActivity.class, 1);
		assertTrue(setting.isFinishing());
	}

	@Test
	public void noticeDialogShowsTheExampleAndSavesItsBox() {
		// Index 2 selects the Expense example; the dialog is then read back as the latest
		// AlertDialog.
		new NoticeDialog(RuntimeEnvironment.getApplication(), 2).ShowDialog();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Expense Calculator Example", shadowOf(dialog).getTitle());
		assertTrue(shadowOf(dialog).getMessage().toString().contains("lunch"));
		// The dialog's custom view is the check box itself.
		CheckBox always = (CheckBox) shadowOf(dialog).getView();
		assertEquals("Always show this message", always.getText());
		// Unticking writes expense_info at once, with no dialog button pressed.
		always.setChecked(false);
		assertFalse(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
				.getBoolean("expense_info", true));
	}

	@Test
	public void fileHelperAppendsReadsRewritesAndDeletes() {
		FileHelper file = new FileHelper(RuntimeEnvironment.getApplication(), "log.txt");
		// Before any save, ReadFile gives null, not an empty list.
		assertNull(file.ReadFile());
		// Lines are saved with \r\n endings and read back without them.
		assertTrue(file.SaveFile("one\r\n"));
		assertTrue(file.SaveFile("two\r\n"));
		assertEquals(Arrays.asList("one", "two"), file.ReadFile());
		assertTrue(file.DeleteByIndex(new ArrayList<String>(Arrays.asList("two"))));
		assertEquals(Arrays.asList("two"), file.ReadFile());
		assertTrue(file.DeleteFile());
		assertNull(file.ReadFile());

		// SaveObject writes books.dat, whatever file name the helper was built with.
		file.SaveObject("a serialized string");
		assertTrue(Arrays.asList(RuntimeEnvironment.getApplication().fileList()).contains("books.dat"));
		assertEquals("a serialized string", file.ReadObject());
	}
}
