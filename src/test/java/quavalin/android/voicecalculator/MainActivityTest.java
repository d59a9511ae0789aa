/*
 * Drives MainActivity through the App test helpers and reads the activities it started back
 * through App.started. It checks the tab order and icons, the example each tab opens on its first
 * visit, and the update notes shown once per stored version. It also checks that the R constants
 * the code uses resolve to resources of the same name. Preferences are read with defaults opposite
 * to the expected value, so a key that was never written fails the check.
 */
package quavalin.android.voicecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TabWidget;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

/** The start, the tab examples on first visit and the update notes. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void setUp() {
		App.installRecognizer();
	}

	@Test
	public void startsWithFourTabsInOrderAndReopensTheGivenTab() {
		MainActivity main = App.start(null);
		TabWidget tabs = main.getTabHost().getTabWidget();
		String[] titles = { "Discount", "Tip", "Expense", "Math" };
		assertEquals(4, tabs.getTabCount());
		for (int i = 0; i < 4; i++) {
			assertEquals(titles[i], ((TextView) tabs.getChildTabViewAt(i).findViewById(android.R.id.title)).getText());
			assertNotNull(((ImageView) tabs.getChildTabViewAt(i).findViewById(android.R.id.icon)).getDrawable());
		}
		assertTrue(main.getCurrentActivity() instanceof DiscountActivity);
		// App.tab switches the tab host and returns the activity now shown, here the Math tab at
		// index 3.
		assertTrue(App.tab(main, 3) instanceof MathActivity);
		// every tab change asks the ad stand-in for a fresh ad, and the listener logs the answer
		assertFalse(ShadowLog.getLogsForTag("AdLog").isEmpty());

		// A second start with index 2 lands on Expense, the third title in the order checked
		// above.
		MainActivity reopened = App.start(2);
		assertEquals(2, reopened.getTabHost().getCurrentTab());
		assertTrue(reopened.getCurrentActivity() instanceof ExpenseActivity);
	}

	@Test
	public void eachTabOpensItsExampleOnFirstVisitUntilUnticked() {
		MainActivity main = App.start(null);
		// The first intent after start is the Discount example, carrying tabIndex 0; the default
		// -1 makes a missing extra fail.
		Intent first = App.started(main).get(0);
		assertEquals(ExampleActivity.class.getName(), first.getComponent().getClassName());
		assertEquals(0, first.getIntExtra("tabIndex", -1));

		App.tab(main, 1);
		Intent tip = App.started(main).get(0);
		assertEquals(ExampleActivity.class.getName(), tip.getComponent().getClassName());
		assertEquals(1, tip.getIntExtra("tabIndex", -1));

		// the example screen shows the tab's text; unticking its box stops it from opening
		ExampleActivity example = Robolectric.buildActivity(ExampleActivity.class, tip).setup().get();
		assertEquals("Tip Calculator Example", ((TextView) example.findViewById(R.id.tvExampleTitle)).getText());
		assertTrue(((TextView) example.findViewById(R.id.tvExample)).getText().toString().contains("people"));
		CheckBox always = (CheckBox) example.findViewById(R.id.chkExample);
		assertTrue(always.isChecked());
		always.performClick();
		assertFalse(PreferenceManager.getDefaultSharedPreferences(example).getBoolean("tip_info", true));
		example.findViewById(R.id.btnExampleOk).performClick();
		assertTrue(example.isFinishing());

		App.tab(main, 0);
		// Called only to use up the intents of the visit to tab 0, so the check below sees just
		// what the second visit to Tip starts: nothing, since tip_info is now false.
		App.started(main);
		App.tab(main, 1);
		assertTrue(App.started(main).isEmpty());
	}

	@Test
	public void updateNotesOpenOnceAfterAnUpdate() {
		// commit writes synchronously, so the stored false is in place before App.start, which is
		// then expected to set math_info back to true.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("math_info", false).commit();
		MainActivity main = App.start(null);
		// an update shows every tab's example again
		assertTrue(PreferenceManager.getDefaultSharedPreferences(main).getBoolean("math_info", false));
		// Index 1, because the Discount example is started first.
		Intent notes = App.started(main).get(1); // after the Discount example
		assertEquals(UpdateInfoActivity.class.getName(), notes.getComponent().getClassName());

		UpdateInfoActivity update = Robolectric.buildActivity(UpdateInfoActivity.class, notes).setup().get();
		assertTrue(((TextView) update.findViewById(R.id.tvInfo)).getText().toString().contains("Version 1.6.1"));
		update.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Back on the notes screen stores showedversion 17; the default 1 makes a missing write
		// fail.
		assertEquals(17, PreferenceManager.getDefaultSharedPreferences(update).getInt("showedversion", 1));

		MainActivity again = App.start(null);
		// Once showedversion is stored, a later start launches only one activity, so the notes do
		// not open again.
		assertEquals(1, App.started(again).size());
	}

	/** Every value of R.java that the code uses names the resource of that name. */
	@Test
	public void rValuesNameTheirResources() throws Exception {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		String[][] used = {
				{ "drawable", "add", "add_minus", "minus", "sale_promotion", "dollar_currency_sign",
						"dollarbook", "calculator", "icon", "detail_image" },
				{ "layout", "dis_setting", "discount", "example", "expense", "expensesum", "history",
						"history_item", "info", "info_betterresult", "info_update", "main", "mainmenu",
						"math", "math_setting", "menu_history", "moreapp", "tip", "tip_setting" },
				{ "string", "app_name", "package_name" }, { "color", "yellow" } };
		for (String[] type : used) {
			// The first entry of each row names an inner class of R, so "drawable" gives
			// R$drawable; the other entries are static fields, read with getInt(null).
			Class<?> r = Class.forName(R.class.getName() + "$" + type[0]);
			for (int i = 1; i < type.length; i++)
				assertEquals(type[i], res.getResourceEntryName(r.getField(type[i]).getInt(null)));
		}
		// every id that R.java lists and a layout or menu declares
		for (Field f : R.id.class.getFields()) {
			// Ids that no layout or menu declares have no entry and throw NotFoundException, which
			// is swallowed, so only declared ids are compared.
			try {
				assertEquals(f.getName(), res.getResourceEntryName(f.getInt(null)));
			} catch (Resources.NotFoundException notWritten) {
			}
		}
	}
}
