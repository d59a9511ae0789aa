/*
 * Turns a spoken or typed arithmetic phrase into a result shown in two fields. Recognizer results
 * arrive in onActivityResult, and ProcessInput swaps spoken keywords for symbols and digits.
 * Calculate then folds every multiplication and division, left to right, and sums the signed
 * numbers that remain. The formula field is also recalculated whenever its focus changes, and
 * parse failures from either step show up as toasts.
 */
package quavalin.android.voicecalculator;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MathActivity extends BaseActivity implements View.OnClickListener{
	private EditText etFormula, etResult;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.math);
		
		// Matches the math tab's index in MainActivity, and is passed on to
		// InfoBetterResultActivity.
		TabIndex = 3;
		
		tvDisHelpInfo = (TextView)findViewById(R.id.tvDisHelpInfo);
		tvDisHelpInfo.setOnClickListener(this);

		Button speakButton = (Button) findViewById(R.id.btn_math_speak);
		Button resetButton = (Button) findViewById(R.id.btn_math_reset);
		Button historyButton = (Button) findViewById(R.id.btn_math_history);
		resetButton.setOnClickListener(this);
		historyButton.setOnClickListener(this);
		etFormula = (EditText)findViewById(R.id.etFormula);
		etFormula.setOnFocusChangeListener(changeListener);
		etResult = (EditText)findViewById(R.id.etResult);
		// Disable button if no recognition service is present
		PackageManager pm = getPackageManager();
		List<ResolveInfo> activities = pm.queryIntentActivities(
				new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
		// With no activity able to handle speech recognition, the speak button is disabled and
		// never gets this click listener.
		if (activities.size() == 0) {
			speakButton.setEnabled(false);
			speakButton.setText("Unavailable");
			super.Toast("Your phone doesn't suppoert voice recognition.", true);
		}
		else
			speakButton.setOnClickListener(this);
	}

	private View.OnFocusChangeListener changeListener = new View.OnFocusChangeListener(){

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			String formula = etFormula.getText().toString();
			if (formula.length() > 0){
				try {
					Calculate(formula);
				} catch (Exception e) {
					Toast.makeText(getApplicationContext(), "Invalid voice input, try again!", Toast.LENGTH_SHORT).show();
				}
			}
		}
		
	};
	
	/** Handles clicks on the buttons and the help text */
	public void onClick(View v) {
		if(v.getId() == R.id.btn_math_speak){startVoiceRecognitionActivity();}
		if(v.getId() == R.id.btn_math_reset){
			etFormula.setText("");
			etResult.setText("");
			tvDisHelpInfo.setVisibility(View.GONE);
			invalidNo = 0;
		}
		if(v.getId() == R.id.btn_math_history){super.Toast("History log is available in donation version",true);}
		if(v.getId() == R.id.tvDisHelpInfo){
			Intent iBetter = new Intent(MathActivity.this, InfoBetterResultActivity.class);
			iBetter.putExtra("tabIndex",TabIndex);
			startActivity(iBetter);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful result for request code 1234 is processed; any other result just goes
		// to the superclass.
		if (requestCode == 1234
				&& resultCode == RESULT_OK) {
			ArrayList<String> matches = data
					.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
			ProcessInput(matches);
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	protected void ProcessInput(ArrayList<String> inputs) {
		// Every alternative the recognizer returns is joined with spaces, so several alternatives
		// end up in one formula string.
		StringBuffer sb = new StringBuffer();
		for (String i : inputs)
			sb.append(i + " ");

		// Process the combined sentences
		String c = sb.toString().trim().toLowerCase();

		super.Toast(c, false);

		// Map spoken keywords (divides, minus, two/to, four/for) to symbols and digits
		c = c.replaceAll("[dD][ei]\\w*","/");
		c = c.replaceAll("[mM][ai]\\w*","-");
		c = c.replaceAll("[tT][ow]\\w*","2");
		c = c.replaceAll("[fF][ao]\\w*","4");
		// True when anything remains besides digits, dots, whitespace and the characters from '*'
		// to '/', a range that includes + , - and ".". An unreplaced word such as "plus" or
		// "times" makes it true. The flag goes to DisplayBetterTips, and the calculation runs
		// either way.
		boolean cond = !c.matches("[\\d.\\s\\+\\*-/]+");
		DisplayBetterTips(cond);
		try {
			Calculate(c);
		} catch (Exception e) {
			super.Toast("Invalid input, try again!",false);
		}
	}

	/**
	 * A null from MultiplyDivide means an operand could not be parsed, and the fields are left
	 * unchanged. A division by zero in MultiplyDivide, or AddMinus, may throw; callers catch it.
	 */
	private void Calculate(String input) throws Exception{
		String processing = MultiplyDivide(input);
		if (processing != null){
			// Example: "10 plus 5 * 2 - 10 / 2" comes back from MultiplyDivide as "10 plus 10.0 -
			// 5.0", which AddMinus sums to 15.0.
			float finalResult = AddMinus(processing);
			// The formula field shows the input as given, not the folded string.
			etFormula.setText(input);
			etResult.setText(Float.toString(finalResult));
		}
		else
			super.Toast("Invalid input",false);
	}
	
	/**
	 * Folds the first number-operator-number match into its value, then recurses on the new string
	 * until nothing matches, so operations run left to right: "8 / 2 / 2" becomes "4.0 / 2", then
	 * "2.0". Commas in operands are dropped, so "1,000 * 2" computes 1000 * 2. Input with no match
	 * comes back unchanged.
	 */
	private String MultiplyDivide(String input){
		String process = input;
		Pattern p = Pattern.compile("([\\d.,]+)(\\s*)[*/](\\s*)([\\d.,]+)");
		Matcher m = p.matcher(input);
		String first = "", sec = "";
		StringBuffer sb = new StringBuffer();
		if (m.find()){
			String tmp = m.group();
			// The operand classes exclude * and /, so the matched text holds exactly one operator
			// and only one of i and j is non-negative.
			int i = tmp.indexOf("*");
			int j = tmp.indexOf("/");
			boolean isTimes = false;
			float fRes;
			if (i >= 0) {
				first = tmp.substring(0, i).trim().replace(",", "");
				sec = tmp.substring(i + 1).trim().replace(",", "");
				isTimes = true;
			}
			if (j >= 0) {
				first = tmp.substring(0, j).trim().replace(",", "");
				sec = tmp.substring(j + 1).trim().replace(",", "");
				isTimes = false;
			}
			// Null tells Calculate that an operand such as "." or "1.2.3" could not be parsed.
			process = null;
			try {
				float fFirst = Float.parseFloat(first);
				float fSec = Float.parseFloat(sec);
				// Float division by zero gives Infinity or NaN rather than throwing; neither has a
				// plain form below, so that throws to the callers of Calculate.
				if (isTimes)
					fRes = fFirst * fSec;
				else
					fRes = fFirst / fSec;
			} catch (Exception e) {
				return process;
			}
			// Only this first match is replaced, in plain digits without an exponent. appendTail
			// keeps the rest of the string for the next pass.
			m.appendReplacement(sb, new BigDecimal(Float.toString(fRes)).toPlainString());
			m.appendTail(sb);
			process = sb.toString();
			process = MultiplyDivide(process);
		}
		return process;
	}
	
	private float AddMinus(String input) throws Exception {
		Pattern p = Pattern.compile("[+-]?([\\d.,]+)");
		// Whitespace is removed first so that a sign sticks to its number: "10 - 5" becomes "10-5"
		// and yields 10 and -5. Any other text is skipped, so a leftover "plus" still adds, and
		// input with no numbers sums to 0.
		Matcher m = p.matcher(input.replaceAll("\\s*", ""));
		float fRes = 0;
		while (m.find()) {
			String s = m.group().replace(",", "");
			// A run such as "1.2.3" passes the pattern but throws here, and the exception goes to
			// the caller of Calculate.
			float fTmp = Float.parseFloat(s);
			System.out.println(fTmp);
			fRes += fTmp;
		}
		return fRes;
	}
}
