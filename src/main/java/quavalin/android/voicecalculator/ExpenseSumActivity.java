/*
 * Shows income, expense and balance totals for today, the current week and the current month, and
 * lets the user open the matching history list. onCreate builds three date ranges as yyyy-MM-dd
 * strings. For each range, SumDateRange asks the DataHelper for the income total and the expense
 * total, writes each nonzero amount into its TextView and returns it so the balance can be
 * computed. The range strings are kept in fields because onClick later passes them to
 * HistoryActivity as extras. Every navigation path starts a new activity with the current TabIndex
 * and finishes this one.
 */
package quavalin.android.voicecalculator;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ExpenseSumActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Created in onCreate before any range is summed; SumDateRange reads its totals from it.
	 */
	private DataHelper db;

	private TextView tvIncomeDay;
	private TextView tvExpenseDay;
	private TextView tvBalanceDay;
	private TextView tvDayTitle;

	private TextView tvIncomeWeek;
	private TextView tvExpenseWeek;
	private TextView tvBalanceWeek;
	private TextView tvWeekTitle;

	private TextView tvIncomeMonth;
	private TextView tvExpenseMonth;
	private TextView tvBalanceMonth;
	private TextView tvMonthTitle;

	/**
	 * Inclusive week and month bounds as yyyy-MM-dd strings, filled in onCreate and read by
	 * onClick; they stay null if onCreate throws before reaching them.
	 */
	private String startWk;
	private String endWk;
	private String startMo;
	private String endMo;

	/**
	 * Today's date, used as both ends of the one-day range and sent as the today extra for the day
	 * detail.
	 */
	private String startDay;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.expensesum);

		Button backButton = (Button) findViewById(R.id.btn_sum_back);
		Button historyButton = (Button) findViewById(R.id.btn_sum_history);

		ImageView ivDay = (ImageView) findViewById(R.id.btnDayDetail);
		ImageView ivMonth = (ImageView) findViewById(R.id.btnMonthDetail);
		ImageView ivWeek = (ImageView) findViewById(R.id.btnWeekDetail);

		backButton.setOnClickListener(this);
		historyButton.setOnClickListener(this);
		ivDay.setOnClickListener(this);
		ivWeek.setOnClickListener(this);
		ivMonth.setOnClickListener(this);

		Calendar today = Calendar.getInstance();
		// The yyyy-MM-dd form is what the database query gets and what HistoryActivity receives;
		// MMM-dd is only for the on-screen titles.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat shortFormatter = new SimpleDateFormat("MMM-dd");
		db = new DataHelper(this);

		try {

			// Today
			tvIncomeDay = (TextView) findViewById(R.id.tvIncomeDay);
			tvExpenseDay = (TextView) findViewById(R.id.tvExpenseDay);
			tvBalanceDay = (TextView) findViewById(R.id.tvBalanceDay);
			tvDayTitle = (TextView) findViewById(R.id.tvDayTitle);

			startDay = formatter.format(today.getTime());
			// Passing the same date as start and end gives a one-day range; the true call fills
			// the income view and the false call the expense view.
			float cDay = SumDateRange(startDay, startDay, tvIncomeDay, true);
			float pDay = SumDateRange(startDay, startDay, tvExpenseDay, false);

			// SumDateRange returns absolute values, so the balance is income minus expenses:
			// 120.50 in and 30.25 out gives $90.25. A negative balance prints as $-5.00, and a
			// zero balance leaves the view's layout text unchanged.
			float dDay = (cDay - pDay);

			if (dDay != 0) {
				String sval = "$" + String.format("%.2f", dDay);

				tvBalanceDay.setText(sval);
			}

			tvDayTitle.setText("Today ( " + shortFormatter.format(today.getTime())
					+ " )");

			// Weekly
			tvIncomeWeek = (TextView) findViewById(R.id.tvIncomeWeek);
			tvExpenseWeek = (TextView) findViewById(R.id.tvExpenseWeek);
			tvBalanceWeek = (TextView) findViewById(R.id.tvBalanceWeek);
			tvWeekTitle = (TextView) findViewById(R.id.tvWeekTitle);

			// back is how many days today lies after the locale's first weekday. With Sunday first
			// (1) and today Wednesday (4), start is 3 days back and end is 3 days ahead, on
			// Saturday; with Monday first (2) and today Sunday (1), start is 6 days back.
			int f = today.getFirstDayOfWeek();
			int w = today.get(Calendar.DAY_OF_WEEK);
			int back = (w - f + 7) % 7;

			// Both calendars start at the current moment. Calendar.add then moves them across
			// month or year boundaries as needed.
			Calendar start = Calendar.getInstance();
			Calendar end = Calendar.getInstance();
			start.add(Calendar.DAY_OF_MONTH, -back);
			// the week ends six days after its first day
			end.add(Calendar.DAY_OF_MONTH, 6 - back);

			startWk = formatter.format(start.getTime());
			endWk = formatter.format(end.getTime());

			float cWeek = SumDateRange(startWk, endWk, tvIncomeWeek, true);
			float pWeek = SumDateRange(startWk, endWk, tvExpenseWeek, false);

			float dWeek = (cWeek - pWeek);

			if (dWeek != 0) {
				String sval = "$" + String.format("%.2f", dWeek);

				tvBalanceWeek.setText(sval);

			}

			tvWeekTitle.setText("Current Week ( "
					+ shortFormatter.format(start.getTime()) + " - "
					+ shortFormatter.format(end.getTime()) + " )");

			// Month
			tvIncomeMonth = (TextView) findViewById(R.id.tvIncomeMonth);
			tvExpenseMonth = (TextView) findViewById(R.id.tvExpenseMonth);
			tvBalanceMonth = (TextView) findViewById(R.id.tvBalanceMonth);
			tvMonthTitle = (TextView) findViewById(R.id.tvMonthTitle);

			// get start of the month
			Calendar startMonth = Calendar.getInstance();
			Calendar endMonth = Calendar.getInstance();
			// Only the day of month changes, so both ends stay in the current month and year;
			// getActualMaximum gives 28 to 31, for example 29 for a leap-year February.
			startMonth.set(Calendar.DAY_OF_MONTH, 1);
			// finding end date of month
			int lastDate = endMonth.getActualMaximum(Calendar.DATE);
			endMonth.set(Calendar.DAY_OF_MONTH, lastDate);

			startMo = formatter.format(startMonth.getTime());
			endMo = formatter.format(endMonth.getTime());

			float cMo = SumDateRange(startMo, endMo, tvIncomeMonth, true);
			float pMo = SumDateRange(startMo, endMo, tvExpenseMonth, false);

			float dMo = (cMo - pMo);

			if (dMo != 0) {
				String sval = "$" + String.format("%.2f", dMo);

				tvBalanceMonth.setText(sval);
			}

			tvMonthTitle.setText("Current Month ( "
					+ shortFormatter.format(startMonth.getTime()) + " - "
					+ shortFormatter.format(endMonth.getTime()) + " )");

		} catch (Exception ex) {
			super.Toast(ex.toString(), false);
		}

	}

	/**
	 * Treats the database's integer sum as hundredths: 12345 becomes 123.45 and is shown as
	 * $123.45. Math.abs makes the result nonnegative whatever sign the sum has, and a zero sum
	 * writes nothing to the view.
	 */
	private float SumDateRange(String start, String end, TextView tv,
			boolean pos) {
		int sum = db.SumExpenseAll(start, end, pos);

		float fsum = Math.abs((float) sum / 100);

		if (fsum != 0) {
			String sval = "$" + String.format("%.2f", fsum);

			tv.setText(sval);
		}

		return fsum;
	}

	/**
	 * The three detail icons send detailType 0, 1 or 2 along with the range HistoryActivity needs
	 * to filter its list. Every branch finishes this activity, so back navigation depends on these
	 * explicit intents.
	 */
	public void onClick(View v) {

		if (v.getId() == R.id.btn_sum_history) {
			Intent i = new Intent(this, HistoryActivity.class);
			i.putExtra("tabIndex", TabIndex);
			startActivity(i);
			this.finish();
		}

		if (v.getId() == R.id.btn_sum_back) {
			Intent i = new Intent(this, MainActivity.class);
			i.putExtra("tabIndex", TabIndex);
			startActivity(i);
			this.finish();
		}
		if (v.getId() == R.id.btnDayDetail) {
			Intent i = new Intent(this, HistoryActivity.class);
			i.putExtra("tabIndex", TabIndex);
			i.putExtra("detailType", 0);
			i.putExtra("today", startDay);
			startActivity(i);
			this.finish();
		}
		if (v.getId() == R.id.btnWeekDetail) {
			Intent i = new Intent(this, HistoryActivity.class);
			i.putExtra("tabIndex", TabIndex);
			i.putExtra("detailType", 1);
			i.putExtra("startWeek", startWk);
			i.putExtra("endWeek", endWk);
			startActivity(i);
			this.finish();
		}
		if (v.getId() == R.id.btnMonthDetail) {
			Intent i = new Intent(this, HistoryActivity.class);
			i.putExtra("tabIndex", TabIndex);
			i.putExtra("detailType", 2);
			i.putExtra("startMonth", startMo);
			i.putExtra("endMonth", endMo);
			startActivity(i);
			this.finish();
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens MainActivity with the current tab rather than returning to the previous
		// screen; the event is still passed to the superclass afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent i = new Intent(this, MainActivity.class);
			i.putExtra("tabIndex", TabIndex);
			startActivity(i);
			this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}

}
