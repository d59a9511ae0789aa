/*
 * Shows a help screen whose title and HTML-formatted example text are chosen by the inherited
 * TabIndex: 0 discount, 1 tip, 2 expense, 3 math. The same index picks a SharedPreferences key,
 * and a checkbox reads and writes that boolean, defaulting to checked when nothing is stored. The
 * OK button and the back key both close the screen.
 */
package quavalin.android.voicecalculator;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

public class ExampleActivity extends BaseActivity {

	/**
	 * Preference key picked in onCreate's switch. It is held in a field so the checkbox listener,
	 * which runs later, writes to the same key that was read.
	 */
	private String pref;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.example);

		TextView tvExample = (TextView) findViewById(R.id.tvExample);

		String example = "";
		String title = "";
		// Each case sets the title, the example markup and the preference key together; any other
		// index leaves the title and text empty.
		switch (TabIndex) {
		case 0:
			title = "Discount Calculator Example";

			// The text is kept as HTML so the spoken keywords can be bolded and coloured once it
			// goes through Html.fromHtml below.
			example = "<p>Please speak the numbers followed by the keywords,'percent','dollars','bucks', and 'cents'. You can click '<b>speak</b>' again to modify calculation, and click '<b>reset</b>' to start a new one.</p>"
					+ "Examples,<br>"
					+ "1. 30 <b><font color=#FDFF00>percent</font></b> of 165 <b><font color=#FDFF00>dollars</font></b> 65 <b><font color=#FDFF00>cents</font></b><br><br>"
					+ "2. 20 <b><font color=#FDFF00>percent</font></b> of 200 <b><font color=#FDFF00>dollars</font></b><br><br>";
			pref = "discount_info";
			break;
		case 1:
			title = "Tip Calculator Example";

			example = "<p>Please speak the numbers followed by the keywords, 'percent','dollars','bucks','cents', and 'people'. You can click '<b>speak</b>' again to modify calculation, and click '<b>reset</b>' to start a new one.</p>"
					+ "Examples,<br>"
					+ "1. 30 <b><font color=#FDFF00>percent</font></b> of 165 <b><font color=#FDFF00>dollars</font></b> 55 <b><font color=#FDFF00>cents</font></b> for 4 <b><font color=#FDFF00>people</font></b><br><br>"
					+ "2. 90 <b><font color=#FDFF00>dollars</font></b> 45 <b><font color=#FDFF00>cents</font></b> for 3 <b><font color=#FDFF00>people</font></b><br><br>"
					+ "3. 15 <b><font color=#FDFF00>percent</font></b> of 55 <b><font color=#FDFF00>dollars</font></b>";
			pref = "tip_info";
			break;
		case 2:
			title = "Expense Calculator Example";

			example = "<p>Please follow the sentence structures below to speak. Click '<b>speak</b>' to enter or modify the expense info, click '<b>reset</b>' to start a new one. When expense entry is valid, '<b>save</b>' button appears and click to save to history log. Click 'Logs' to view expense records.</p><br>"
					+ "Sentence Structure 1:<br><br> I <u>verb</u>* 3 <b><font color=#FDFF00>dollars</font></b> 65 <b><font color=#FDFF00>cents</font></b>.<br><br>Verb* can be replaced with keywords:<br> pay/paid, buy/bought, purchase/purchased <b>for <font color=#FDFF00>expense</font></b>; <br>make/made, get/got, receive/received, earn/earned, obtain/obtained for <b><font color=#FDFF00>income</font></b>.<br><br>"
					+ "Sentence Structure 2:<br><br> Somebody <u>verb</u>* me 3 <b><font color=#FDFF00>dollars</font></b><br><br>Verb* can be replaced with keywords:<br> pay/paid,give/gave for <b><font color=#FDFF00>income</font></b><br><br>"
					+ "Examples,<br>"
					+ "1. I <b><font color=#FDFF00>make</font></b> 300 <b><font color=#FDFF00>dollars</font></b> for giving a speech<br><br>"
					+ "2. Company <b><font color=#FDFF00>paid</font></b> me 5000 <b><font color=#FDFF00>dollars</font></b><br><br>"
					+ "3. I <b><font color=#FDFF00>paid</font></b> 20 <b><font color=#FDFF00>dollars</font></b> for lunch <b><font color=#FDFF00>yesterday</font></b><br><br>"
					+ "4. I <b><font color=#FDFF00>spend</font></b> 3 <b><font color=#FDFF00>dollars</font></b> 50 <b><font color=#FDFF00>cents</font></b> for coffee<br>";

			pref = "expense_info";
			break;
		case 3:

			title = "Math Calculator Example";

			example = "<p>Please speak the numbers followed by the keywords,'plus','minus','times', and 'divides'. You can click '<b>speak</b>' again to modify calculation, and click '<b>reset</b>' to start a new one.</p>"
					+ "Examples,<br>"
					+ "1. 10 <b><font color=#FDFF00>plus</font></b> 5 <b><font color=#FDFF00>times</font></b> 2 <b><font color=#FDFF00>minus</font></b> 10 <b><font color=#FDFF00>divides</font></b> 2<br><br>"
					+ "2. 55 <b><font color=#FDFF00>times</font></b> 2 <b><font color=#FDFF00>plus</font></b> 100";
			pref = "math_info";
			break;

		default:
			break;

		}

		// Html.fromHtml turns the tags into styled spans, so the TextView shows formatting rather
		// than raw tags.
		tvExample.setText(Html.fromHtml(example));

		TextView tvTitle = (TextView) findViewById(R.id.tvExampleTitle);
		tvTitle.setText(title);

		CheckBox chkExample = (CheckBox) findViewById(R.id.chkExample);
		final SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		// An unset key reads as true, so the box starts checked for a tab whose key has never been
		// written.
		chkExample.setChecked(prefs.getBoolean(pref, true));
		chkExample.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// commit writes synchronously, so the new value is stored before the listener
				// returns; each toggle overwrites the one key.
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean(pref, isChecked);
				editor.commit();
			}
		});

		Button btnExampleOk = (Button) findViewById(R.id.btnExampleOk);
		btnExampleOk.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// Only closes this screen; no result is returned to the caller.
				finish();
			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		// Inflates the mainmenu resource into the options menu; returning true lets the menu be
		// shown.
		inflater.inflate(R.layout.mainmenu, menu);
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity, and the event is still handed to the superclass afterward.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
