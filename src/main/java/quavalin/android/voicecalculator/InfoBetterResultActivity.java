/*
 * Builds hints for better voice recognition from the platform API level and the default locale's
 * language, shown as HTML, followed by a fixed list of speaking tips. The close button finishes
 * the activity, and the settings button opens the system settings screen.
 */
package quavalin.android.voicecalculator;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.Locale;

public class InfoBetterResultActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.info_betterresult);

		TextView tvBetterResultLocale = (TextView) findViewById(R.id.tvBetterResultLocale);
		TextView tvBetterResultInfo = (TextView) findViewById(R.id.tvBetterResultInfo);

		// Build.VERSION.SDK gives the API level as a string. If it fails to parse, version stays
		// 0, which matches none of the checks below, so only the language heading can appear.
		String sdk = Build.VERSION.SDK;

		int version = 0;

		try {
			version = Integer.parseInt(sdk);
		} catch (Exception ex) {
		}
		Locale loc = Locale.getDefault();
		String language = loc.getLanguage();

		StringBuffer sb = new StringBuffer();

		// FROYO is Android 2.2, DONUT is 1.6, and the levels between them are 2.0 to 2.1.
		if (version == Build.VERSION_CODES.FROYO) {
			sb.append("<b><font color=#FDFF00>Check if the voice recognizer set to English</font></b>"
					+ "<p>On android 2.2, go to Settings -> Voice input & output -> voice recognizer settings -> Language."
					+ " Change it to English if it is set to other languages.</p>");
		}

		// Any language code other than en adds a heading that names it, for example fr. The
		// follow-up steps are chosen by API level, and levels above FROYO get the heading alone.
		if (!language.toLowerCase().equals("en")) {
			sb.append("<b><font color=#FDFF00>Your locale setting is set to " + language + "</font></b>");

			if (version == Build.VERSION_CODES.DONUT) {
				sb.append("<p>Please go to Settings -> Locale & Text -> Language. Change it to English if it is set to other languages</p>");
			}

			if (version < Build.VERSION_CODES.FROYO && version > Build.VERSION_CODES.DONUT) {
				sb.append("<p>Please go to Settings -> Language & Keyboard -> Language. Change it to English if it is set to other languages</p>");
			}

			if (version == Build.VERSION_CODES.FROYO) {
				sb.append("<p>Please go to Settings -> Language & Keyboard -> Language. Change it to English if it is set to other languages</p>");
			}

		}

		// For English on any level other than FROYO, the buffer stays empty and this view shows
		// nothing.
		tvBetterResultLocale.setText(Html.fromHtml(sb.toString()));

		String info = "<p>This app is using google voice search engine. It may not be 100% accurate everytime.</p>"
				+ "<p>Follow the tips to have better experiences."
				+ "<br>1. speak sentences by following the examples."
				+ "<br>2. split sentences to several phrases to complete a calculation."
				+ "<br>3. speak loudly and clearly with regular speed."
				+ "<br>4. stay close to mic when speaking."
				+ "<br>5. in noisy environment, try to speak loudly over the noises."
				+ "</p>";

		tvBetterResultInfo.setText(Html.fromHtml(info));

		Button btnBetterResultClose = (Button) findViewById(R.id.btnBetterResultClose);
		Button btnBetterResultSetting = (Button) findViewById(R.id.btnBetterResultSetting);

		btnBetterResultClose.setOnClickListener(this);
		btnBetterResultSetting.setOnClickListener(this);

	}

	/**
	 * The two buttons are told apart by view id; Close ends only this screen, and Settings leaves
	 * it open beneath the settings screen.
	 */
	public void onClick(View v) {

		if (v.getId() == R.id.btnBetterResultClose) {
			this.finish();
		}
		if (v.getId() == R.id.btnBetterResultSetting) {
			// Opens the system settings screen.
			Intent i = new Intent(Settings.ACTION_SETTINGS);
			startActivity(i);

		}
	}
}
