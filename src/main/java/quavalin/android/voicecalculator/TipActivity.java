/*
 * Computes a bill total with tip and a per-person share from spoken or typed input. Speech results
 * arrive in onActivityResult and are merged into one lowercase string in ProcessInput. Regular
 * expressions then pull out dollars, cents, a percentage and a head count, each taken from the
 * number just before its keyword. Calculate fills in any value that was not spoken from the
 * matching text field and writes the results back to the fields. Leaving the bill, tip or person
 * field runs the same Calculate on the typed values once bill and tip are both filled.
 */
package quavalin.android.voicecalculator;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TipActivity extends BaseActivity implements View.OnClickListener {
	private EditText etBill;
	private EditText etTip;
	private EditText etTotal;
	private EditText etTipPerson;
	private EditText etTipEveryonePay;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tip);
		// TabIndex is inherited; 1 marks this tip screen and is forwarded to
		// InfoBetterResultActivity from onClick.
		TabIndex = 1;
		tvDisHelpInfo = (TextView)findViewById(R.id.tvDisHelpInfo);
		tvDisHelpInfo.setOnClickListener(this);
		Button speakButton = (Button) findViewById(R.id.btn_tip_speak);
		Button resetButton = (Button) findViewById(R.id.btn_tip_reset);
		Button historyButton = (Button) findViewById(R.id.btn_tip_history);
		resetButton.setOnClickListener(this);
		historyButton.setOnClickListener(this);
		etBill = (EditText)findViewById(R.id.etTipBill);
		etBill.setOnFocusChangeListener(changeListener);
		etTip = (EditText)findViewById(R.id.etTipPercent);
		etTip.setOnFocusChangeListener(changeListener);
		etTotal = (EditText)findViewById(R.id.tvTipTotal);		
		etTipPerson = (EditText)findViewById(R.id.etTipPerson);
		etTipPerson.setOnFocusChangeListener(personListener);
		etTipEveryonePay = (EditText)findViewById(R.id.etTipEveryonePay);
		// Check to see if a recognition activity is present
		PackageManager pm = getPackageManager();
		List<ResolveInfo> activities = pm.queryIntentActivities(new Intent(
				RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
		// The speak button only gets a click listener when some activity can handle the
		// speech-recognition intent; otherwise it is disabled and relabelled.
		if (activities.size() != 0) {			
			speakButton.setOnClickListener(this);
		} else {
			speakButton.setEnabled(false);
			speakButton.setText("Unavailable");
			super.Toast("Your phone doesn't suppoert voice recognition.", true);
		}
	}
		
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.btn_tip_speak) {
			startVoiceRecognitionActivity();
		}
		if(v.getId() == R.id.btn_tip_reset){
			etBill.setText("");
			etTip.setText("");			
			etTotal.setText("");
			etTipPerson.setText("");
			etTipEveryonePay.setText("");
			tvDisHelpInfo.setVisibility(View.GONE);
			invalidNo = 0;
		}
		if(v.getId() == R.id.btn_tip_history){
			super.Toast("History log is available in donation version", true);
		}
		if(v.getId() == R.id.tvDisHelpInfo){
			Intent iBetter = new Intent(this, InfoBetterResultActivity.class);
			iBetter.putExtra("tabIndex", this.TabIndex);
			startActivity(iBetter);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only results with request code 1234 and RESULT_OK are parsed; cancelled results and
		// other requests go straight to the superclass.
		if (requestCode == 1234 && resultCode == RESULT_OK) {
			// the candidate strings the recognizer thought it could have heard
			ArrayList<String> matches = data
					.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
			ProcessInput(matches);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}	
	
	protected void ProcessInput(ArrayList<String> inputs) {
		//append all input into one string
		StringBuffer sb = new StringBuffer();
		// All recognizer candidates are joined in order, so a keyword in any candidate counts, and
		// the earliest candidate holding it wins because each find stops at its first match.
		for(String i : inputs){
			sb.append(i + " ");
		}
		
		//the combined voice input, lowercased
		String text = sb.toString().trim().toLowerCase(); 
		super.Toast(text, false);
		
		String bill = "";
		String tip = "";
		String person = "";
		String cent = "";
		// /////////// tip percentage \\\\\\\\\\\\\\
		// word before keyword "percent"
		Pattern pattern = Pattern.compile("\\s*([\\d.]+)(\\s*)percent");
		Matcher matcher = pattern.matcher(text);
		if (matcher.find()) {
			// For the text "tip 15 percent", group 1 is "15".
			tip = matcher.group(1);
			Log.i("tip-1", matcher.group(1));
			System.out.print("tip:" + tip);
		}

		// /////////// bill amount \\\\\\\\\\\\\\
		// word before keyword "dollar"/"buck"
		Pattern billPattern = Pattern
				.compile("\\s*([\\d.,]+)(\\s*)(dollar[s]?|buck[s]?)");
		Matcher billMatcher = billPattern.matcher(text);
		if (billMatcher.find()) {
			// Thousands separators are stripped, so "1,250 dollars" becomes "1250", which
			// Float.parseFloat accepts.
			bill = billMatcher.group(1).replace(",", "");
		}
		
		// /////////// cent \\\\\\\\\\\\\\
		Pattern centPattern = Pattern
				.compile("\\s*([\\d.]+)(\\s*)cent[s]*");
		Matcher centMatcher = centPattern.matcher(text);
		if (centMatcher.find()) {
			cent = centMatcher.group(1);
		}
				
		// /////////// people who pays \\\\\\\\\\\\\\
		// word before keyword "people"
		Pattern personPattern = Pattern.compile("\\s*([\\d,]+)(\\s*)people");
		Matcher personMatcher = personPattern.matcher(text);
		if (personMatcher.find()) {
			person = personMatcher.group(1).replace(",", "");
		}
				
		// The flag is true only when none of bill, cent, tip or person was found in the speech.
		DisplayBetterTips(bill.trim().length() <= 0 && cent.trim().length() <= 0 && tip.trim().length()<= 0 && person.trim().length() <= 0);
		
		Calculate(bill, cent, tip, person);

	}	

	/**
	 * Parses each value and computes a total rounded to two decimals plus a per-person share; the
	 * fields are written only if no parse threw.
	 */
	private void Calculate(String bill, String cent, String tip, String person) {
		float fBill = 0;
		float fCent = 0;
		float fTip = 0;
		double dTot = 0;
		double dEveryone = 0;
		int iPerson = 0;		
		boolean isValid = false;
		//this try-catch is to catch invalid voice input
		try{
			// A spoken value such as "1.2.3" makes parseFloat throw and jumps to the catch, which
			// leaves every field unchanged.
			if(cent.length() > 0){
				fCent = Float.parseFloat(cent);//get cent
			}
			if (bill.length() > 0) {//get dollar				
				// Cents are added as hundredths: "3" dollars and "50" cents give 3 + 50 / 100 =
				// 3.5.
				fBill = Float.parseFloat(bill) + fCent / 100;				
			} else {				
				fBill = fCent / 100;
			}
			// The typed bill is used only when neither dollars nor cents were spoken; an
			// unparsable typed bill is ignored and leaves the bill at 0.
			if (bill.length() <= 0 && cent.length() <= 0) {
				String TxtBill = etBill.getText().toString();
				if (TxtBill.length() > 0) {
					try {
						fBill = Float.parseFloat(TxtBill);
					} catch (Exception ex) {
					}
				}
			}
					
			if (tip.length() > 0) {
				fTip = Float.parseFloat(tip);
			} else {
				String TxtTip = etTip.getText().toString();
				if (TxtTip.length() > 0) {
					try {
						fTip = Float.parseFloat(TxtTip);
					} catch (Exception ex) {
					}
				}
			}
			// Worked example: bill 50 and tip 15 give round(1.15 × 50 × 100) / 100 = 57.5.
			dTot = Math.round((1 + (fTip / 100)) * fBill * 100.0) / 100.0;
			
			if (person.length() > 0) {
				iPerson = Integer.parseInt(person);
			} else {
				String TxtPerson = etTipPerson.getText().toString();
				if (TxtPerson.length() > 0) {
					try {
						iPerson = Integer.parseInt(TxtPerson);
					} catch (Exception ex) {
					}
				}
			}
			// With 4 people, 57.5 / 4 = 14.375 becomes round(1437.5) / 100 = 14.38; with a count
			// of zero the double division does not throw, and the check below keeps the result off
			// screen.
			dEveryone = Math.round((dTot / iPerson) * 100) / 100.0;
			//conversion succeeded
			isValid = true;
		}catch(Exception ex){
			//if any conversion threw an exception, the input is invalid
			super.Toast("Invalid voice input, try again!", false);
		}
		
		if(isValid){//put all good values to views
			etBill.setText(Float.toString(fBill));
			etTip.setText(Float.toString(fTip));
			etTotal.setText(Double.toString(dTot));	
			// The head count and share are written only for a positive count, so a missing or zero
			// count leaves those two fields untouched.
			if(iPerson > 0){
				etTipPerson.setText(Integer.toString(iPerson));
				etTipEveryonePay.setText(Double.toString(dEveryone));
			}
		}
	}

	/**
	 * Passes "0" as cents, so the typed bill text is parsed directly as dollars, and an unparsable
	 * bill shows the invalid-input toast; hasFocus is not checked, so this runs on both gaining
	 * and losing focus.
	 */
	private View.OnFocusChangeListener changeListener = new View.OnFocusChangeListener(){
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			String bill = etBill.getText().toString();
			String tip = etTip.getText().toString();
			String person = etTipPerson.getText().toString();
			if(bill.length() > 0 && tip.length() > 0){
				Calculate(bill, "0", tip, person);
			}						
		}		
	};
	
	/**
	 * Same computation as changeListener, attached to the person field; it runs only when bill and
	 * tip are both typed, while the person field may be empty.
	 */
	private View.OnFocusChangeListener personListener = new View.OnFocusChangeListener(){
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			String bill = etBill.getText().toString();
			String tip = etTip.getText().toString();
			String person = etTipPerson.getText().toString();
			if(bill.length() > 0 && tip.length() > 0){
				Calculate(bill, "0", tip, person);
			}						
		}		
	};
}
