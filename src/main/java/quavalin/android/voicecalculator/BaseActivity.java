package quavalin.android.voicecalculator;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Base of every screen but MainActivity and SettingActivity: the tab a screen belongs to, the
 * "tips for better results" text, toasts, speech recognition and the options menu.
 */
public class BaseActivity extends Activity implements View.OnClickListener {

	/** The tab's position in MainActivity (0 discount, 1 tip, 2 expense, 3 math). */
	protected int TabIndex = 0;
	protected TextView tvDisHelpInfo;
	/** Recognitions that gave nothing usable since the last reset. */
	protected int invalidNo = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Screens started with "tabIndex" keep the tab they were opened from.
		if (getIntent().hasExtra("tabIndex"))
			TabIndex = getIntent().getExtras().getInt("tabIndex");
	}

	/**
	 * A failed recognition is counted and shows the tips text. A good one leaves it as it is;
	 * reset hides it.
	 */
	protected void DisplayBetterTips(boolean failed) {
		if (failed) {
			invalidNo++;
			tvDisHelpInfo.setVisibility(View.VISIBLE);
		}
	}

	protected void Toast(String text, boolean isLong) {
		Toast.makeText(getApplicationContext(), text,
				isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	/** Every onActivityResult of the app reads the recognizer's answer under request code 1234. */
	protected void startVoiceRecognitionActivity() {
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
				RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		startActivityForResult(intent, 1234);
	}

	public void onClick(View v) {
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.layout.mainmenu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.help:
			return Open(ExampleActivity.class);
		case R.id.about:
			return Open(InfoActivity.class);
		case R.id.setting:
			return Open(SettingActivity.class);
		case R.id.more:
			return Open(MoreAppActivity.class);
		case R.id.feedback:
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://market.android.com/details?id="
							+ getString(R.string.package_name))));
			return true;
		case R.id.appExit:
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private boolean Open(Class<?> screen) {
		Intent i = new Intent(this, screen);
		i.putExtra("tabIndex", TabIndex);
		startActivity(i);
		return true;
	}
}
