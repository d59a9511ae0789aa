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

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Discount tab. A spoken or typed price and discount percent give the amount saved and the price
 * after the discount.
 */
public class DiscountActivity extends BaseActivity implements View.OnClickListener {
	private EditText etPrice;
	private EditText etDiscount;
	private EditText etSave;
	private TextView tvTotal;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.discount);
		TabIndex = 0;
		tvDisHelpInfo = (TextView)findViewById(R.id.tvDisHelpInfo);
		tvDisHelpInfo.setOnClickListener(this);
		Button speakButton = (Button) findViewById(R.id.btn_dis_speak);
		Button resetButton = (Button) findViewById(R.id.btn_dis_reset);
		Button historyButton = (Button) findViewById(R.id.btn_dis_history);
		resetButton.setOnClickListener(this);
		historyButton.setOnClickListener(this);
		etPrice = (EditText)findViewById(R.id.etPrice);
		etPrice.setOnFocusChangeListener(changeListener);
		etDiscount = (EditText)findViewById(R.id.etDiscount);
		etDiscount.setOnFocusChangeListener(changeListener);
		etSave = (EditText)findViewById(R.id.etSave);
		tvTotal = (TextView)findViewById(R.id.tvDiscountTotal);
		// Check to see if a recognition activity is present
		PackageManager pm = getPackageManager();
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

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_dis_speak) {
			startVoiceRecognitionActivity();
		}
		if(v.getId() == R.id.btn_dis_reset){
			etPrice.setText("");
			etDiscount.setText("");
			etSave.setText("");
			tvTotal.setText("");
			tvDisHelpInfo.setVisibility(View.GONE);
			invalidNo = 0;
		}
		if(v.getId() == R.id.btn_dis_history){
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
		if (requestCode == 1234 && resultCode == RESULT_OK) {
			ArrayList<String> matches = data
					.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
			ProcessInput(matches);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	protected void ProcessInput(ArrayList<String> inputs) {
		StringBuffer sb = new StringBuffer();
		for(String i : inputs){
			sb.append(i + " ");
		}
		String text = sb.toString().trim().toLowerCase();
		super.Toast(text, false);

		String price = "";
		String discount = "";
		String cent = "";
		// word before keyword "percent"
		Matcher matcher = Pattern.compile("\\s*([\\d.]+)(\\s*)percent").matcher(text);
		if (matcher.find()) {
			discount = matcher.group(1);
		}
		// word before keyword "dollar"/"buck"
		Matcher priceMatcher = Pattern
				.compile("\\s*([\\d.,]+)(\\s*)(dollar[s]?|buck[s]?)").matcher(text);
		if (priceMatcher.find()) {
			price = priceMatcher.group(1).replace(",", "");
		}
		Matcher centMatcher = Pattern.compile("\\s*([\\d.]+)(\\s*)cent[s]*").matcher(text);
		if (centMatcher.find()) {
			cent = centMatcher.group(1);
		}

		DisplayBetterTips(price.trim().length() <= 0 && cent.trim().length() <= 0 && discount.trim().length() <= 0);

		Calculate(price, cent, discount);
	}

	/**
	 * A spoken price or discount overrides its field; otherwise the field text is used.
	 */
	private void Calculate(String price, String cent, String discount) {
		float fPrice = 0;
		float fCent = 0;
		float fDiscount = 0;
		double dSave = 0;
		double dTot = 0;
		boolean isValid = false;
		try{
			if(cent.length() > 0){
				fCent = Float.parseFloat(cent);
			}
			if (price.length() > 0) {
				fPrice = Float.parseFloat(price) + fCent / 100;
			} else {
				fPrice = fCent / 100;
			}
			if (price.length() <= 0 && cent.length() <= 0) {
				String TxtPrice = etPrice.getText().toString();
				if (TxtPrice.length() > 0) {
					try {
						fPrice = Float.parseFloat(TxtPrice);
					} catch (Exception ex) {
					}
				}
			}
			if (discount.length() > 0) {
				fDiscount = Float.parseFloat(discount);
			} else {
				String TxtDiscount = etDiscount.getText().toString();
				if (TxtDiscount.length() > 0) {
					try {
						fDiscount = Float.parseFloat(TxtDiscount);
					} catch (Exception ex) {
					}
				}
			}
			// Rounded to cents as the tip total is; the total is what is left of the price, so
			// the two always add up to it.
			dSave = Math.round((fDiscount / 100) * fPrice * 100.0) / 100.0;
			dTot = Math.round((fPrice - dSave) * 100.0) / 100.0;
			isValid = true;
		}catch(Exception ex){
			super.Toast("Invalid voice input, try again!", false);
		}

		if(isValid){
			etPrice.setText(Float.toString(fPrice));
			etDiscount.setText(Float.toString(fDiscount));
			etSave.setText(Double.toString(dSave));
			tvTotal.setText(Double.toString(dTot));
		}
	}

	/**
	 * Recomputes on any focus change once price and discount are non-empty.
	 */
	private View.OnFocusChangeListener changeListener = new View.OnFocusChangeListener(){
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			String price = etPrice.getText().toString();
			String discount = etDiscount.getText().toString();
			if(price.length() > 0 && discount.length() > 0){
				Calculate(price, "0", discount);
			}
		}
	};
}
