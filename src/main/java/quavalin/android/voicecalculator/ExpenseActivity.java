/*
 * Records one income or expense entry, taken either from a typed amount or from a speech
 * recognition result, and saves it through DataHelper as signed cents with a yyyy-MM-dd date.
 * Typed input is checked by Validate when the amount field loses focus. Spoken input goes from
 * onActivityResult to ProcessInput, which pulls out dollars and cents, asks IsPositive for the
 * sign and lets AnalyzeDate shift the date. Both paths leave the result in expAmount and show the
 * save button, and any edit of the amount hides it again.
 */
package quavalin.android.voicecalculator;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExpenseActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Any editor action on the amount field moves focus to the detail field, which fires
	 * changeListener's focus-loss check; returning true consumes the action.
	 */
	private TextView.OnEditorActionListener enterListener = new TextView.OnEditorActionListener() {

		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

			etExpDetail.requestFocus();
			return true;
		}
	};

	private View.OnFocusChangeListener changeListener = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// Validation runs only when the amount field loses focus with text in it; an empty
			// field leaves the save button as it is.
			if (!hasFocus && etAmount.getText().toString().length() > 0) {
				if (Validate()) {
					// This runs after Validate returns, so it overrides amountWatcher hiding the
					// button when Validate rewrites a negative amount.
					btnExpSave.setVisibility(View.VISIBLE);
					etExpDetail.requestFocus();
				} else {
					btnExpSave.setVisibility(View.GONE);
				}
			}
		}
	};

	/**
	 * Any change to the amount hides the save button, so an amount is saved only once it has been
	 * validated or spoken.
	 */
	private TextWatcher amountWatcher = new TextWatcher() {
		public void afterTextChanged(Editable s) {
			btnExpSave.setVisibility(View.GONE);
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
	};

	private Button btnExpDate;

	private Calendar currentDate;
	private SimpleDateFormat curFormater;
	private Button btnExpSave;
	private EditText etAmount;
	private EditText etExpDetail;
	private String expDetail;
	/**
	 * Amount in signed cents, positive for income and negative for expense, e.g. -350 for a 3.50
	 * expense. Set by Validate or ProcessInput and saved as is.
	 */
	private int expAmount;
	private ImageView ivExpenseIco;

	static final int DATE_DIALOG_ID = 0;

	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int month, int day) {
			currentDate.set(year, month, day);

			btnExpDate.setText(curFormater.format(currentDate.getTime()));
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.expense);

		// Index 2 is the expense case in ExampleActivity's switch and is passed on as the tabIndex
		// extra to the other screens.
		TabIndex = 2;

		tvDisHelpInfo = (TextView) findViewById(R.id.tvDisHelpInfo);
		tvDisHelpInfo.setOnClickListener(this);

		etAmount = (EditText) findViewById(R.id.etAmount);
		ivExpenseIco = (ImageView) findViewById(R.id.ivExpenseIco);
		etExpDetail = (EditText) findViewById(R.id.etExpDetail);

		btnExpDate = (Button) findViewById(R.id.btnExpDate);

		btnExpSave = (Button) findViewById(R.id.btnExpSave);
		btnExpSave.setOnClickListener(this);

		etAmount.setOnFocusChangeListener(changeListener);
		etAmount.setOnEditorActionListener(enterListener);
		etAmount.addTextChangedListener(amountWatcher);

		curFormater = new SimpleDateFormat("yyyy-MM-dd");
		currentDate = Calendar.getInstance();
		String date = curFormater.format(currentDate.getTime());
		btnExpDate.setText(date);
		btnExpDate.setOnClickListener(this);

		ImageButton ibNext = (ImageButton) findViewById(R.id.ibNext);
		ImageButton ibPrev = (ImageButton) findViewById(R.id.ibPrev);

		ibPrev.setOnClickListener(this);
		ibNext.setOnClickListener(this);

		Button speakButton = (Button) findViewById(R.id.btn_exp_speak);
		Button resetButton = (Button) findViewById(R.id.btn_exp_reset);
		Button historyButton = (Button) findViewById(R.id.btn_exp_history);

		resetButton.setOnClickListener(this);
		historyButton.setOnClickListener(this);

		// Check to see if a recognition activity is present
		PackageManager pm = getPackageManager();
		// Asks the package manager for any activity that handles speech recognition; with none,
		// the speak button is disabled and never gets a listener.
		List<ResolveInfo> activities = pm.queryIntentActivities(new Intent(
				RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
		if (activities.size() != 0) {
			speakButton.setOnClickListener(this);

		} else {
			speakButton.setEnabled(false);
			speakButton.setText("Unavailable");

			super.Toast("Your phone doesn't suppoert voice recognition.", true);

		}
	}

	/**
	 * Parses the amount field into cents and sets the sign icon. It rounds to whole cents, so
	 * "0.004" gives 0 cents and is rejected as zero.
	 */
	private boolean Validate() {

		try {
			String val = etAmount.getText().toString();
			float tmp = Float.parseFloat(val);

			// Converts dollars to whole cents, e.g. "3.5" becomes 350 and "-3.5" becomes -350.
			expAmount = Math.round(tmp * 100);
			if (expAmount > 0) {
				ivExpenseIco.setImageResource(R.drawable.add);
			} else if (expAmount == 0) {
				Toast.makeText(getApplicationContext(),
						"Amount must be greater than 0!", Toast.LENGTH_SHORT)
						.show();
				return false;
			} else {
				// A negative amount keeps expAmount negative (an expense) but shows the minus icon
				// and removes the sign from the field; that setText fires amountWatcher, which
				// hides the save button.
				ivExpenseIco.setImageResource(R.drawable.minus);
				etAmount.setText(val.replace("-", ""));
			}
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "Invalid input!",
					Toast.LENGTH_SHORT).show();

			return false;
		}

		return true;
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case DATE_DIALOG_ID:
			// Built once per id by showDialog and then reused, which is why onPrepareDialog
			// resyncs it.
			dialog = new DatePickerDialog(this, mDateSetListener,
					currentDate.get(Calendar.YEAR),
					currentDate.get(Calendar.MONTH),
					currentDate.get(Calendar.DAY_OF_MONTH));
			break;

		}
		return dialog;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		switch (id) {
		case DATE_DIALOG_ID:
			((DatePickerDialog) dialog).updateDate(
					currentDate.get(Calendar.YEAR),
					currentDate.get(Calendar.MONTH),
					currentDate.get(Calendar.DAY_OF_MONTH));
			break;
		}
	}

	public void onClick(View v) {
		if (v.getId() == R.id.btn_exp_speak) {
			startVoiceRecognitionActivity();
		}

		if (v.getId() == R.id.btn_exp_reset) {
			Reset();
		}

		if (v.getId() == R.id.btn_exp_history) {
			Intent i = new Intent(this, ExpenseSumActivity.class);
			i.putExtra("tabIndex", this.TabIndex);
			startActivity(i);
			// Finishes this screen after starting the summary, so it is removed from the back
			// stack.
			finish();
		}

		if (v.getId() == R.id.ibNext) {
			currentDate.add(Calendar.DAY_OF_MONTH, 1);
			btnExpDate.setText(curFormater.format(currentDate.getTime()));
		}

		if (v.getId() == R.id.ibPrev) {
			currentDate.add(Calendar.DAY_OF_MONTH, -1);
			btnExpDate.setText(curFormater.format(currentDate.getTime()));
		}

		if (v.getId() == R.id.btnExpDate) {
			showDialog(DATE_DIALOG_ID);
		}

		if (v.getId() == R.id.btnExpSave) {
			try {
				expDetail = etExpDetail.getText().toString();
				DataHelper dataHelper = new DataHelper(this);
				String ondate = curFormater.format(currentDate.getTime());
				// Stores signed cents and the yyyy-MM-dd date string, the same format ExpenseInfo
				// parses when entries are read back.
				dataHelper.insert(expAmount, expDetail, ondate);

				super.Toast("Successfully saved!", false);
				// The form is cleared only after a successful insert; on failure the entered
				// values stay for another try.
				Reset();
			} catch (Exception e) {
				super.Toast("Failed to save!", false);
			}

		}

		if (v.getId() == R.id.tvDisHelpInfo) {
			Intent iBetter = new Intent(this, InfoBetterResultActivity.class);
			iBetter.putExtra("tabIndex", this.TabIndex);

			this.startActivity(iBetter);
		}

	}

	/**
	 * Clears both fields (clearing the amount also fires amountWatcher), returns the date to
	 * today, hides save and the help link, and zeroes the inherited invalidNo.
	 */
	private void Reset() {
		etAmount.setText("");
		etExpDetail.setText("");
		ivExpenseIco.setImageResource(R.drawable.add_minus);
		currentDate = Calendar.getInstance();
		btnExpDate.setText(curFormater.format(currentDate.getTime()));

		btnExpSave.setVisibility(View.GONE);

		tvDisHelpInfo.setVisibility(View.GONE);

		this.invalidNo = 0;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful result for request code 1234 is processed; anything else goes straight
		// to super.
		if (requestCode == 1234
				&& resultCode == RESULT_OK) {

			ArrayList<String> matches = data
					.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

			// Validate input and convert speech to an expense entry
			ProcessInput(matches);
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	protected void ProcessInput(ArrayList<String> inputs) {

		StringBuffer sb = new StringBuffer();

		// Joins every recognition candidate into one string, so keywords from any candidate can
		// match.
		for (String i : inputs) {

			sb.append(i + " ");
		}

		String c = sb.toString().trim().toLowerCase();

		super.Toast(c, false);

		String dollar = "", cent = "";

		// Takes the first number followed by dollar(s) or buck(s); commas are removed so "1,200"
		// parses as 1200.
		Pattern p = Pattern.compile("([\\d.,]+)\\s*(dollar[s]?|buck[s]?)\\s*");
		Matcher m = p.matcher(c);
		if (m.find()) {
			dollar = m.group(1).replace(",", "");
		}

		p = Pattern.compile("([\\d.,]+)\\s*cent[s]?\\s*");

		m = p.matcher(c);
		if (m.find()) {
			cent = m.group(1).replace(",", "");
		}

		// True when neither dollars nor cents were spoken; the flag goes to DisplayBetterTips.
		boolean cond = dollar.trim().length() > 0 || cent.trim().length() > 0 ? false
				: true;
		DisplayBetterTips(cond);

		try {
			float fDollar = 0f;
			float fCent = 0f;

			// Called before parsing so a conflicting sign throws and lands in the catch below,
			// like a parse error.
			boolean pos = IsPositive(c);

			if (dollar.length() > 0) {
				fDollar = Float.parseFloat(dollar);
			}
			if (cent.length() > 0) {
				fCent = Float.parseFloat(cent);
			}
			// With no spoken amount, the typed amount is used instead. An empty or unparseable
			// field is an error.
			if (dollar.length() <= 0 && cent.length() <= 0) { // from the amount field
				String TxtBill = etAmount.getText().toString();

				if (TxtBill.length() <= 0) {
					throw new Exception();
				}
				fDollar = Float.parseFloat(TxtBill);
			}

			// Cents are added as a fraction: "3 dollars 50 cents" gives 3 + 50/100 = 3.5, which is
			// shown in the field and stored as 350 cents.
			fDollar = fDollar + fCent / 100f;
			etAmount.setText(Float.toString(fDollar));
			etExpDetail.setText(c);
			btnExpSave.setVisibility(View.VISIBLE);

			expAmount = Math.round(fDollar * 100);
			expDetail = c;

			// Anything IsPositive does not mark as income is saved as an expense with negative
			// cents, e.g. "i paid 3 dollars 50 cents" gives -350.
			if (pos) {
				ivExpenseIco.setImageResource(R.drawable.add);
			} else {
				ivExpenseIco.setImageResource(R.drawable.minus);
				expAmount = expAmount * -1;
			}

			AnalyzeDate(c);

		} catch (Exception e) {
			super.Toast("Invalid voice input, try again!", false);

		}

	}

	/**
	 * Returns true for income. Expense phrases set neg and income phrases set pos; matching both
	 * throws, and matching neither returns false, which the caller treats as an expense.
	 */
	private boolean IsPositive(String data) throws Exception {

		boolean neg = false;
		boolean pos = false;

		if (Pattern.matches(".*i\\s+(paid|pay)\\s*.*", data)) {

			neg = true;
		}

		if (Pattern.matches(
				".*\\s*(spen[dt]|len[dt]|use[d]?|b[u]?y[e]?|purchase[d]|bought)\\s*.*",
				data)) {

			neg = true;
		}

		if (Pattern.matches(".*(im|i\\sam|i'm|i\\sg[eo]t)\\s*paid\\s*.*", data)) {
			pos = true;
		}

		if (Pattern.matches(".*\\s*(pay|paid|pays|give|gives|gave|given)\\s*me.*", data)) {
			pos = true;
		}

		if (Pattern
				.matches(
						".*\\s*(g[oe]t|obtain(ed)?|gain(ed)?|ma[kd]e|receive[d]?|earn(ed)?)\\s*\\d*.*",
						data)) {
			pos = true;
		}

		if (pos && neg) {
			throw new Exception();
		}

		return pos;
	}

	/**
	 * Checks run in order and each match overwrites days, so later checks win: "the day before
	 * yesterday" first sets -1 then -2, and any future phrase beats a past one.
	 */
	private void AnalyzeDate(String data) throws Exception {

		int days = 0;

		// past
		if (Pattern.matches(".*yesterday.*", data)) {

			days = -1;
		}
		if (Pattern.matches(".*the\\s*day\\s*before\\s*yesterday.*", data)) {

			days = -2;
		}

		if (Pattern.matches(".*\\d+\\s*day[s]?\\s*ago.*", data)) {
			Pattern p = Pattern.compile("(\\d+)\\s*day[s]?\\s*ago");
			Matcher m = p.matcher(data);
			if (m.find()) {
				try {

					// A number too large for int makes parseInt throw; the empty catch keeps the
					// offset from the earlier checks.
					days = Integer.parseInt(m.group(1)) * -1;

				} catch (Exception e) {

				}
			}
		}

		// future
		if (Pattern.matches(".*tomorrow.*", data)) {

			days = 1;
		}
		if (Pattern.matches(".*the\\s*day\\s*after\\s*tomorrow.*", data)) {

			days = 2;
		}

		if (Pattern.matches(".*in\\s*\\d+\\s*day[s]?.*", data)) {
			Pattern p = Pattern.compile("in\\s*(\\d+)\\s*day[s]?");
			Matcher m = p.matcher(data);
			if (m.find()) {
				try {

					days = Integer.parseInt(m.group(1));

				} catch (Exception e) {

				}
			}
		}

		// The offset is added to the date already selected, not to today, so a date picked before
		// speaking is shifted from there.
		currentDate.add(Calendar.DAY_OF_MONTH, days);
		String ondate = curFormater.format(currentDate.getTime());
		btnExpDate.setText(ondate);

	}

}
