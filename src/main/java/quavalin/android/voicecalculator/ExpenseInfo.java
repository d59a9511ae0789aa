/*
 * Holds one stored entry: it turns signed cents into dollars and a yyyy-MM-dd string into a Date,
 * and orders entries by Id.
 */
package quavalin.android.voicecalculator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ExpenseInfo implements Comparable<ExpenseInfo> {

	public int Id;

	public float Value;

	public String Detail;
	public Date OnDate;

	public ExpenseInfo() {

	}

	public ExpenseInfo(int id, int val, String detail, String ondate) {
		this.Id = id;
		// Cents to dollars, e.g. -350 becomes -3.5.
		this.Value = (float) val / 100;
		this.Detail = detail;

		SimpleDateFormat curFormater = new SimpleDateFormat("yyyy-MM-dd");
		Date dateObj = null;
		// An unparseable date leaves OnDate null, and ToDate then returns an empty string.
		try {
			dateObj = curFormater.parse(ondate);
		} catch (ParseException e) {

			e.printStackTrace();
		}

		this.OnDate = dateObj;
	}

	public String ToDate() {

		String ret = "";
		if (OnDate != null) {

			SimpleDateFormat curFormater = new SimpleDateFormat("yyyy-MM-dd");
			ret = curFormater.format(OnDate);
		}

		return ret;
	}

	public long getId() {
		return Id;
	}

	public void setId(int id) {
		this.Id = id;
	}

	@Override
	public int compareTo(ExpenseInfo other) {

		return (int) (this.Id - other.getId());
	}
}
