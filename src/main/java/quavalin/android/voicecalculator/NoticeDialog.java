/*
 * Builds an example dialog, either for one calculator or from a given title and message, whose
 * checkbox keeps a boolean preference under a key. The tab-number constructor picks one of four
 * texts, numbered like MainActivity's tabs, and uses the same keys that MainActivity reads before
 * starting a tab's example. Both constructors fill the builder field, and ShowDialog shows a
 * dialog made from that builder rather than this instance.
 */
package quavalin.android.voicecalculator;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.Html;
import android.widget.CheckBox;
import android.widget.CompoundButton;

public class NoticeDialog extends AlertDialog {

	/**
	 * Set only by CreateNoticeDialog. A tabId outside 0 to 3 leaves it null, and ShowDialog then
	 * throws NullPointerException.
	 */
	private Builder ab;
	
	public NoticeDialog(Context context, int tabId) {
		super(context);
		
		// Messages are HTML: keywords are bolded and colored with font tags, and <p> and <br>
		// break lines. Html.fromHtml in CreateNoticeDialog renders them.
		if (tabId == 3)
			CreateNoticeDialog(	context,
							"Math Calculator Example",
					"<p>Please speak the numbers followed by the keywords,'plus','minus','times', and 'divides'. You can click '<b>speak</b>' again to modify calculation, and click '<b>reset</b>' to start a new one.</p>"
		+"Examples,"
		+"<br>1. 10 <b><font color=#FDFF00>plus</font></b> 5 <b><font color=#FDFF00>times</font></b> 2 <b><font color=#FDFF00>minus</font></b> 10 <b><font color=#FDFF00>divides</font></b> 2"
		+"<br>2. 55 <b><font color=#FDFF00>times</font></b> 2 <b><font color=#FDFF00>plus</font></b> 100", "math_info");
		
		if (tabId == 1)
			CreateNoticeDialog(	context,
							"Tip Calculator Example",
					"<p>Please speak the numbers followed by the keywords, 'percent','dollars','cents', and 'people'. You can click '<b>speak</b>' again to modify calculation, and click '<b>reset</b>' to start a new one.</p>"
		+"Examples,"
		+"<br>1. 30 <b><font color=#FDFF00>percent</font></b> of 165 <b><font color=#FDFF00>dollars</font></b> 55 <b><font color=#FDFF00>cents</font></b> for 4 <b><font color=#FDFF00>people</font></b>"
		+"<br>2. 90 <b><font color=#FDFF00>dollars</font></b> 45 <b><font color=#FDFF00>cents</font></b> for 3 <b><font color=#FDFF00>people</font></b>"
		+"<br>3. 15 <b><font color=#FDFF00>percent</font></b> of 55 <b><font color=#FDFF00>dollars</font></b>",
				"tip_info");
		
		if (tabId == 0)
			CreateNoticeDialog(	context,
							"Discount Calculator Example",
					"<p>Please speak the numbers followed by the keywords,'percent','dollars', and 'cents'. You can click '<b>speak</b>' again to modify calculation, and click '<b>reset</b>' to start a new one.</p>"
		+"Examples,"
		+"<br>1. 30 <b><font color=#FDFF00>percent</font></b> of 165 <b><font color=#FDFF00>dollars</font></b> 65 <b><font color=#FDFF00>cents</font></b>"
		+"<br>2. 20 <b><font color=#FDFF00>percent</font></b> of 200 <b><font color=#FDFF00>dollars</font></b>"
		+"<br>",
				"discount_info");
	
		if (tabId == 2)
			CreateNoticeDialog(	context,
							"Expense Calculator Example",
					"<p>Please follow the sentence structures below to speak. Click '<b>speak</b>' " +
					"enter or modify the expense info, click '<b>reset</b>' to start a new one. " +
					"When expense entry is valid, '<b>save</b>' button appears and click to save to history log.</p>"
					+"<br>Sentence Structure 1:<br><br> I <u>verb</u>* 3 <b><font color=#FDFF00>dollars</font></b> 65 <b><font color=#FDFF00>cents</font></b>."
					+ "<br><br>Verb* can be replaced with keywords:" +
							"<br> pay/paid, buy/bought, purchase/purchased "
							+ "<b>for <font color=#FDFF00>expense</font></b>; "
							+ "<br>make/made, get/got, receive/received, earn/earned, obtain/obtained for <b><font color=#FDFF00>income</font></b>.<br>"
					+"<br>Sentence Structure 2:<br><br> Somebody <u>verb</u>* me 3 <b><font color=#FDFF00>dollars</font></b>"
					+ "<br><br>Verb* can be replaced with keywords:" +
					"<br> pay/paid,give/gave for <b><font color=#FDFF00>income</font></b><br>"
        +"<br>Examples,"
			+"<br>1. I <b><font color=#FDFF00>make</font></b> 300 <b><font color=#FDFF00>dollars</font></b> for giving a speech"
			+"<br><br>2. Company <b><font color=#FDFF00>paid</font></b> me 5000 <b><font color=#FDFF00>dollars</font></b>"	
			+"<br><br>3. I <b><font color=#FDFF00>paid</font></b> 20 <b><font color=#FDFF00>dollars</font></b> for lunch <b><font color=#FDFF00>yesterday</font></b>"
			+"<br><br>4. I <b><font color=#FDFF00>spend</font></b> 3 <b><font color=#FDFF00>dollars</font></b> 50 <b><font color=#FDFF00>cents</font></b> for coffee"		
		+"<br>",
				"expense_info");
	}

	/**
	 * Same dialog with caller-supplied text and preference key.
	 */
	public NoticeDialog(Context context, String title, String message, String pref) {
		super(context);
		
		CreateNoticeDialog(	context,
				title,
				message, pref);
		
	}

	private void CreateNoticeDialog(final Context context, String title, String message, final String pref) {
		ab = new AlertDialog.Builder(context);
		ab.setTitle(title);
		ab.setMessage(Html.fromHtml(message));
		
		CheckBox c = new CheckBox(context);
		c.setText("Always show this message");
		
		// These are the default shared preferences, the store where MainActivity reads these keys.
		final SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(getContext());
		// Each change is committed at once under pref. Unchecking writes false, so MainActivity
		// stops opening that tab's example until an update resets the key.
		c.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean(pref, isChecked);
				editor.commit();
			}
		});

		// The listener is attached first, so restoring the state can itself write. A stored true,
		// or no value, checks the box and writes true; a stored false leaves the unchecked box as
		// it is and writes nothing.
		c.setChecked(prefs.getBoolean(pref, true));
		ab.setView(c);
		// The empty listener only gives the button its label; pressing it closes the dialog
		// through AlertDialog's default button handling.
		ab.setPositiveButton("Ok",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
							int which) {
						
					}
				});
	}
	/**
	 * Each call creates and shows a new dialog from the builder.
	 */
	public void ShowDialog(){
		ab.show();
	}
}
