/*
 * Shows two app entries. Tapping either one highlights it and opens its market listing through an
 * ACTION_VIEW intent; the first listing is built from the package_name string resource and the
 * second from a fixed package id. Back relaunches MainActivity at TabIndex.
 */
package quavalin.android.voicecalculator;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MoreAppActivity extends BaseActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.moreapp);
		TextView tvMoreAppInfo = (TextView) findViewById(R.id.tvMoreAppInfo1);
		String app1 = "You can speak to your phone to calculate tips & bill splits, sales discount, maths, and calculate & track expense";
		tvMoreAppInfo.setText(Html.fromHtml(app1));

		tvMoreAppInfo = (TextView) findViewById(R.id.tvMoreAppInfo2);
		String app2 = "SMS QuavaLin is a voice reading tool for incoming text messages while you are driving. It has plenty unique features.";
		tvMoreAppInfo.setText(Html.fromHtml(app2));

		LinearLayout layoutApp = (LinearLayout) findViewById(R.id.layoutApp1);
		layoutApp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The highlight is set before the link opens and is not cleared in this file.
				v.setBackgroundResource(R.color.yellow);
				String packName = getString(R.string.package_name);
				String url = "http://market.android.com/details?id="
						+ packName;
				GoToLink(url);
			}
		});

		layoutApp = (LinearLayout) findViewById(R.id.layoutApp2);
		layoutApp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.setBackgroundResource(R.color.yellow);
				String url = "http://market.android.com/details?id=quavalin.android.smsyellout";
				GoToLink(url);
			}
		});
	}

	private void GoToLink(String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		startActivity(intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// MainActivity is started with TabIndex as its starting tab. The key still goes to the
		// superclass afterwards, so the default back handling runs as well.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent i = new Intent(MoreAppActivity.this, MainActivity.class);
			i.putExtra("tabIndex", TabIndex);
			startActivity(i);
		}
		return super.onKeyDown(keyCode, event);
	}
}
