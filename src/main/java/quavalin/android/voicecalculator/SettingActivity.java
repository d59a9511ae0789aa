/*
 * Loads one of three preference screens, picked by the "tabIndex" extra of the launching intent,
 * and then shows a notice toast; pressing Back reopens MainActivity on that same tab.
 */
package quavalin.android.voicecalculator;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.KeyEvent;
import android.widget.Toast;

public class SettingActivity extends PreferenceActivity {
	private int TabIndex;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Expects the launching intent to carry extras: 0 loads the math screen, 1 the tip screen
		// and 2 the discount screen, and any other value loads no preferences.
		TabIndex = getIntent().getExtras().getInt("tabIndex");
		switch (TabIndex) {
		case 0:
			addPreferencesFromResource(R.layout.math_setting);
			break;
		case 1:
			addPreferencesFromResource(R.layout.tip_setting);
			break;
		case 2:
			addPreferencesFromResource(R.layout.dis_setting);
			break;
		}
		Toast.makeText(getApplicationContext(),
				"Setting is available in donation version", Toast.LENGTH_LONG)
				.show();
	}

	@Override
	public boolean onKeyDown(int keyCode,
			android.view.KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is consumed here, so instead of the default finish the screen relaunches
			// MainActivity with the stored tab index and then closes itself.
			Intent i = new Intent(this, MainActivity.class);
			i.putExtra("tabIndex", this.TabIndex);
			this.startActivity(i);
			this.finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
}
