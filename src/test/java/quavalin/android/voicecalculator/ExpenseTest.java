package quavalin.android.voicecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/** The Expense tab, its sums, the history list and the store under them. */
@RunWith(RobolectricTestRunner.class)
public class ExpenseTest {

	private DataHelper db;
	private final Locale locale = Locale.getDefault();
	private final TimeZone zone = TimeZone.getDefault();

	@Before
	public void setUp() {
		App.installRecognizer();
		db = new DataHelper(RuntimeEnvironment.getApplication());
	}

	private static String day(int offset) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, offset);
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}

	private static int icon(Activity screen) {
		return shadowOf(((ImageView) screen.findViewById(R.id.ivExpenseIco)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void spokenExpenseIsSavedOnItsDay() {
		MainActivity main = App.start(2);
		Activity expense = main.getCurrentActivity();
		App.speak(main, expense, R.id.btn_exp_speak, "I paid 20 dollars for lunch yesterday");
		assertEquals("20.0", App.text(expense, R.id.etAmount));
		assertEquals(R.drawable.minus, icon(expense));
		assertEquals(day(-1), App.text(expense, R.id.btnExpDate));
		assertEquals(View.VISIBLE, expense.findViewById(R.id.btnExpSave).getVisibility());

		expense.findViewById(R.id.btnExpSave).performClick();
		assertEquals("Successfully saved!", ShadowToast.getTextOfLatestToast());
		ArrayList<ExpenseInfo> saved = db.selectAll(null, null);
		assertEquals(1, saved.size());
		assertEquals(-20f, saved.get(0).Value, 0);
		assertEquals(day(-1), saved.get(0).ToDate());
		// saving resets the form to today
		assertEquals(day(0), App.text(expense, R.id.btnExpDate));
		assertEquals(R.drawable.add_minus, icon(expense));

		App.speak(main, expense, R.id.btn_exp_speak, "I paid 1 dollar 5 cents for gum");
		expense.findViewById(R.id.btnExpSave).performClick();
		assertEquals(-105, db.SumExpenseAll(day(0), day(0), false));
	}

	@Test
	public void typedAmountsAndDates() {
		MainActivity main = App.start(2);
		Activity expense = main.getCurrentActivity();
		App.type(expense, R.id.etAmount, R.id.etAmount, "0");
		assertEquals("Amount must be greater than 0!", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, expense.findViewById(R.id.btnExpSave).getVisibility());
		App.type(expense, R.id.etAmount, R.id.etAmount, "abc");
		assertEquals("Invalid input!", ShadowToast.getTextOfLatestToast());

		App.type(expense, R.id.etAmount, R.id.etAmount, "12.5");
		assertEquals(R.drawable.add, icon(expense));
		expense.findViewById(R.id.ibPrev).performClick();
		expense.findViewById(R.id.ibPrev).performClick();
		expense.findViewById(R.id.ibNext).performClick();
		assertEquals(day(-1), App.text(expense, R.id.btnExpDate));
		expense.findViewById(R.id.btnExpDate).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(2024, 1, 29);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("2024-02-29", App.text(expense, R.id.btnExpDate));
		expense.findViewById(R.id.btnExpSave).performClick();
		assertEquals(1250, db.SumExpenseAll("2024-02-29", "2024-02-29", true));

		// a spoken income, then reset
		App.speak(main, expense, R.id.btn_exp_speak, "company paid me 5,000 dollars");
		assertEquals(R.drawable.add, icon(expense));
		assertEquals("5000.0", App.text(expense, R.id.etAmount));
		expense.findViewById(R.id.btn_exp_reset).performClick();
		assertEquals("", App.text(expense, R.id.etAmount));
		assertEquals(View.GONE, expense.findViewById(R.id.btnExpSave).getVisibility());

		// an edit hides Save until the amount is validated again, in whole cents
		App.type(expense, R.id.etAmount, R.id.etAmount, "2");
		((TextView) expense.findViewById(R.id.etAmount)).setText("1.05");
		assertEquals(View.GONE, expense.findViewById(R.id.btnExpSave).getVisibility());
		App.type(expense, R.id.etAmount, R.id.etAmount, "1.05");
		expense.findViewById(R.id.btnExpSave).performClick();
		assertEquals(105, db.SumExpenseAll(day(0), day(0), true));
	}

	@After
	public void tearDown() {
		Locale.setDefault(locale);
		TimeZone.setDefault(zone);
	}

	@Test
	public void sumsOfTodayThisWeekAndThisMonth() {
		// a week that starts on tomorrow's weekday (in a zone where today is no Saturday)
		for (String id : new String[] { "GMT-12", "GMT+14" }) {
			TimeZone.setDefault(TimeZone.getTimeZone(id));
			if (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY)
				break;
		}
		int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
		Locale.setDefault(Locale.forLanguageTag("en-US-u-fw-" + "sun mon tue wed thu fri sat".split(" ")[today % 7]));
		db.insert(1000, "salary", day(0));
		db.insert(-250, "coffee", day(0));
		db.insert(-9900, "long ago", "1999-01-01");
		MainActivity main = App.start(2);
		main.getCurrentActivity().findViewById(R.id.btn_exp_history).performClick();
		Intent opened = App.started(main).get(2);
		assertEquals(2, opened.getIntExtra("tabIndex", -1));
		Activity sums = Robolectric.buildActivity(ExpenseSumActivity.class, opened).setup().get();
		for (int[] row : new int[][] { { R.id.tvIncomeDay, R.id.tvExpenseDay, R.id.tvBalanceDay },
				{ R.id.tvIncomeWeek, R.id.tvExpenseWeek, R.id.tvBalanceWeek },
				{ R.id.tvIncomeMonth, R.id.tvExpenseMonth, R.id.tvBalanceMonth } }) {
			assertEquals("$10.00", App.text(sums, row[0]));
			assertEquals("$2.50", App.text(sums, row[1]));
			assertEquals("$7.50", App.text(sums, row[2]));
		}

		// the week's and the month's detail icons pass their ranges on to the history
		sums.findViewById(R.id.btnWeekDetail).performClick();
		Intent week = shadowOf(sums).getNextStartedActivity();
		assertEquals(HistoryActivity.class.getName(), week.getComponent().getClassName());
		assertEquals(1, week.getIntExtra("detailType", -1));
		String start = week.getStringExtra("startWeek"), end = week.getStringExtra("endWeek");
		assertTrue(start.compareTo(day(0)) <= 0 && end.compareTo(day(0)) >= 0);
		assertEquals(6, daysBetween(start, end));
		sums.findViewById(R.id.btnMonthDetail).performClick();
		Intent month = shadowOf(sums).getNextStartedActivity();
		assertEquals(day(0).substring(0, 8) + "01", month.getStringExtra("startMonth"));

		// a record on the week's first day counts in the week, not in today (unless it is today)
		db.insert(-400, "groceries", start);
		Activity again = Robolectric.buildActivity(ExpenseSumActivity.class, opened).setup().get();
		assertEquals("$6.50", App.text(again, R.id.tvExpenseWeek));
		assertEquals(start.equals(day(0)) ? "$6.50" : "$2.50", App.text(again, R.id.tvExpenseDay));

		again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Intent back = shadowOf(again).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
		assertEquals(2, back.getIntExtra("tabIndex", -1));
	}

	private static long daysBetween(String start, String end) {
		try {
			long ms = new SimpleDateFormat("yyyy-MM-dd").parse(end).getTime()
					- new SimpleDateFormat("yyyy-MM-dd").parse(start).getTime();
			return Math.round(ms / 86400000.0);
		} catch (java.text.ParseException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void historyListsSelectsAndDeletes() {
		db.insert(1000, "salary", day(0));
		db.insert(-250, "coffee", day(0));
		db.insert(-9900, "long ago", "1999-01-01");
		Intent all = new Intent(RuntimeEnvironment.getApplication(), HistoryActivity.class).putExtra("tabIndex", 2);
		HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, all).setup().get();
		ListView list = (ListView) history.findViewById(R.id.historyList);
		assertEquals(3, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("$99.00", ((TextView) row.findViewById(R.id.tvLogValue)).getText());
		assertEquals("1999-01-01", ((TextView) row.findViewById(R.id.tvLogDate)).getText());
		assertEquals("long ago", ((TextView) row.findViewById(R.id.tvLogDetail)).getText());
		assertEquals(R.drawable.minus, shadowOf(((ImageView) row.findViewById(R.id.ivListIcon)).getDrawable()).getCreatedFromResId());

		// tapping a row selects it; delete selected removes it from the list and the store
		list.performItemClick(row, 0, list.getAdapter().getItemId(0));
		shadowOf(history).clickMenuItem(R.id.deleteSelected);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals(2, db.selectAll(null, null).size());
		shadowOf(history).clickMenuItem(R.id.deleteSelected);
		assertEquals("No selection", ShadowToast.getTextOfLatestToast());

		// one period only
		Intent today = new Intent(all).putExtra("detailType", 0).putExtra("today", day(0));
		db.insert(-100, "tomorrow", day(1));
		HistoryActivity period = Robolectric.buildActivity(HistoryActivity.class, today).setup().get();
		assertEquals("Today (" + day(0) + ")", App.text(period, R.id.tvHistorySubtitle));
		assertEquals(2, ((ListView) period.findViewById(R.id.historyList)).getAdapter().getCount());

		shadowOf(period).clickMenuItem(R.id.deleteAll);
		assertEquals(0, db.selectAll(null, null).size());
		assertEquals(View.VISIBLE, period.findViewById(R.id.emptyTxt).getVisibility());
		HistoryActivity empty = Robolectric.buildActivity(HistoryActivity.class, all).setup().get();
		assertEquals("No history log", App.text(empty, R.id.emptyTxt));
		shadowOf(empty).clickMenuItem(R.id.clearSelection);
		shadowOf(empty).clickMenuItem(R.id.historyback);
		assertEquals(2, shadowOf(empty).getNextStartedActivity().getIntExtra("tabIndex", -1));
	}

	@Test
	public void storeKeepsSignsAndInclusiveRanges() {
		db.insert(500, "in", "2024-03-01");
		db.insert(-300, "out", "2024-03-01");
		db.insert(-200, "out", "2024-03-31");
		db.insert(700, "in", "2024-04-01");
		assertEquals(500, db.SumExpenseAll("2024-03-01", "2024-03-31", true));
		assertEquals(-500, db.SumExpenseAll("2024-03-01", "2024-03-31", false));
		assertEquals(0, db.SumExpenseAll("2024-05-01", "2024-05-31", true));
		assertEquals(3, db.selectAll("2024-03-01", "2024-03-31").size());
		assertEquals(4, db.selectAll(null, null).size());
		int id = db.selectAll("2024-04-01", "2024-04-01").get(0).Id;
		db.deleteSelected(id);
		assertEquals(0, db.SumExpenseAll("2024-04-01", "2024-04-01", true));
		assertFalse(db.selectAll(null, null).isEmpty());
	}
}
