/*
 * Fills the info screen with two HTML-formatted texts through Html.fromHtml and wires two buttons.
 * One opens the app's store page by package name, and the other opens UpdateInfoActivity with the
 * current TabIndex. Back opens MainActivity with the same tab.
 */
package quavalin.android.voicecalculator;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class InfoActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.info);

		TextView tvFeedbackTitle = (TextView) findViewById(R.id.tvFeedbackTitle);

		// Html.fromHtml turns the b and font tags into bold and colored spans in the TextView.
		String boost = "<b><font color=#FDFF00>Rating Boost Program</font></b>"
				+ "<br>* We will release the <font color=#FDFF00>paid version features</font>"
				+ " for <b>FREE</b> once we received <b>100</b> ratings."
				+ "<br>* Please rate me if you love this app!";

		tvFeedbackTitle.setText(Html.fromHtml(boost));

		TextView tvInfo = (TextView) findViewById(R.id.tvInfo);
		tvInfo.setText(Html
				.fromHtml("<h2>What is Quavalin Voice Calculator?</h2>This voice calculator allows you to "
						+ "calculate using voice commands.You can calculate simple math problems, tips & bill splits, sales discount and tracking expenses."
						+ "It saves your time typing using the tiny keypad and makes your calculations more efficiently.<h2>What to know before I start?</h2>"
						+ "<p>This is an english version, it only recognizes english input. For non-english speaking"
						+ " countries, please change the system locale to English for android 2.1 and below. "
						+ "For android 2.2, change the voice input language to English: settings->voice input & output->voice recognizer settings->language->English.</p>"
						+ "<h2>How to use it?</h2><p>1. Click the <b>speak</b> button to activate the voice recognition.</p>"
						+ "<p>2. Speak the numbers followed by the keywords, to achieve better results, follow the examples.</p>"
						+ "<p>3. You can repeat the step 1 and 2 to make changes to current calculation.</p>"
						+ "<p>4. Click <b>reset</b> to start a new calculation.</p>"
						+ "<p>5. History log is automatically recorded for each speech.(donation version)</p>"
						+ "<h2>Please support us to make this app better</h2>"
						+ "<p>Please leave us a feedback and rating"
						+ " if you love this app. We will keep optimizing it and adding new features."
						+ "Thank you for your support.</p>"));

		Button btnInfoFeedback = (Button) findViewById(R.id.btnInfoFeedback);
		btnInfoFeedback.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// The package name is read from a string resource and appended as the id
				// parameter; ACTION_VIEW lets the system choose an app that handles the URL.
				final String packName = getString(R.string.package_name);

				final String url = "http://market.android.com/details?id="
						+ packName;

				Intent intent = new Intent(Intent.ACTION_VIEW);

				intent.setData(Uri.parse(url));

				startActivity(intent);
			}
		});

		Button btnUpdateInfo = (Button) findViewById(R.id.btnUpdateInfo);

		btnUpdateInfo.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// The update screen is started on top of this one, which is not finished, so back
				// returns here.
				Intent i = new Intent(InfoActivity.this,
						UpdateInfoActivity.class);
				i.putExtra("tabIndex", TabIndex);
				startActivity(i);
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// MainActivity is started with the current tab, and the key is then passed to the
		// superclass as well.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent i = new Intent(this, MainActivity.class);
			i.putExtra("tabIndex", TabIndex);
			startActivity(i);
		}
		return super.onKeyDown(keyCode, event);
	}

}
