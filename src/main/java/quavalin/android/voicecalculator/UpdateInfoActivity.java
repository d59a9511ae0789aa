/*
 * Shows a fixed HTML change log. When Back is pressed, it stores the installed version code under
 * "showedversion" in the default shared preferences before the normal Back handling runs.
 */
package quavalin.android.voicecalculator;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.KeyEvent;
import android.widget.TextView;

public class UpdateInfoActivity extends BaseActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info_update);
		
		TextView tvInfo = (TextView)findViewById(R.id.tvInfo);

		// Html.fromHtml turns the paragraph, heading and line-break tags into styled text for the
		// TextView.
		tvInfo.setText(Html
				.fromHtml("<p><h3>Version 1.6.1</h3>* fixed a glitch in math calculator. It caused a calculation error when numbers are over 10,000.</p>"
				+ "<p><h3>Version 1.6 </h3>* added instructions & tips to achieve better results while your voice is failed to be recognized.</p>"
				+ "<p><h3>Version 1.5.3 </h3>* removed feedback button from update log, sorry for the inconvenience to the new users.</p>"
						+ "<p><h3>Version 1.5.2 </h3>"
						+ "* added a NEW expense calculator, to track your expenses."
						+ "<br>* fix minor error in math calculator"
						+ "<br>* fix result displaying issue in math calculator"
						+ "<br>* added 'bucks' as keywords in tips, discount and expense calculators</p>"));		
	}
	
	@Override
	public boolean onKeyDown(int keyCode,
			android.view.KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Defaults to 1, so a failed package lookup still stores a value instead of skipping
			// the write.
			int currentVersionCode = 1;
			// The package name is read from a string resource rather than from getPackageName().
			String packName = getString(R.string.package_name);
			try {
				PackageInfo pInfo = getPackageManager().getPackageInfo(packName,
						PackageManager.GET_META_DATA);
				currentVersionCode = pInfo.versionCode;
			} catch (PackageManager.NameNotFoundException e) {
			}			
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("showedversion", currentVersionCode);
			// commit writes synchronously; the branch does not return, so the key event then
			// reaches the superclass, which carries out the default Back behaviour.
			editor.commit();
		}
		return super.onKeyDown(keyCode, event);
	}
}
