/*
 * Hosts four calculator tabs, each backed by its own activity, above an ad banner that is asked
 * for a fresh ad on every tab change. The starting tab comes from the optional "tabIndex" extra,
 * so other screens can return to a given tab by relaunching this activity. Each time a tab opens,
 * its example screen is started while that tab's preference flag is true or unset. When the
 * installed version code is above the stored "showedversion", the update screen is started and all
 * four flags are set back to true.
 */
package quavalin.android.voicecalculator;

import android.app.TabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.TabHost;

import com.admob.android.ads.AdListener;
import com.admob.android.ads.AdView;

public class MainActivity extends TabActivity implements AdListener {

	private AdView adView;
	/**
	 * Index into the tabs in the order they are added below: 0 discount, 1 tip, 2 expense, 3 math.
	 * Stays 0 unless the launching intent carries "tabIndex".
	 */
	private int TabIndex = 0;
	private int currentVersionCode;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		adView = (AdView) findViewById(R.id.ad);
		adView.setAdListener(this);
		if (getIntent().hasExtra("tabIndex"))
			TabIndex = getIntent().getExtras().getInt("tabIndex");

		Resources res = getResources(); // Resource object to get Drawables
		TabHost tabHost = getTabHost(); // The activity TabHost

		// Create an Intent to launch an Activity for the tab (to be reused)
		Intent intent = new Intent().setClass(this, DiscountActivity.class);

		// Initialize a TabSpec for each tab and add it to the TabHost
		TabHost.TabSpec spec = tabHost.newTabSpec("discount")
				.setIndicator("Discount", res.getDrawable(R.drawable.sale_promotion))
				.setContent(intent);
		tabHost.addTab(spec);

		// Do the same for the other tabs
		intent = new Intent().setClass(this, TipActivity.class);
		spec = tabHost.newTabSpec("tip").setIndicator("Tip", res.getDrawable(R.drawable.dollar_currency_sign))
				.setContent(intent);
		tabHost.addTab(spec);

		intent = new Intent().setClass(this, ExpenseActivity.class);
		spec = tabHost.newTabSpec("expense").setIndicator("Expense", res.getDrawable(R.drawable.dollarbook))
				.setContent(intent);
		tabHost.addTab(spec);

		intent = new Intent().setClass(this, MathActivity.class);
		spec = tabHost.newTabSpec("math").setIndicator("Math", res.getDrawable(R.drawable.calculator))
				.setContent(intent);
		tabHost.addTab(spec);

		tabHost.setCurrentTab(TabIndex);

		// The tab change listener is only registered further down, so this switch alone shows the
		// example for the starting tab. An index outside 0 to 3 shows no example.
		switch (TabIndex) {
		case 0:
			ShowInfoDialog(0, "discount_info");
			break;
		case 1:
			ShowInfoDialog(1, "tip_info");
			break;
		case 2:
			ShowInfoDialog(2, "expense_info");
			break;
		case 3:
			ShowInfoDialog(3, "math_info");
			break;
		default:
			break;
		}

		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {
				adView.requestFreshAd();
				if (tabId == "discount")
					ShowInfoDialog(0, "discount_info");
				if (tabId == "tip")
					ShowInfoDialog(1, "tip_info");
				if (tabId == "expense")
					ShowInfoDialog(2, "expense_info");
				if (tabId == "math")
					ShowInfoDialog(3, "math_info");
			}
		});

		// Fallback when the package lookup fails. Since the stored value also defaults to 1, 1 < 1
		// is false and the update path below is skipped.
		currentVersionCode = 1;
		// Get current version code
		try {
			String packName = getString(R.string.package_name);

			PackageInfo pInfo = getPackageManager().getPackageInfo(
					packName, PackageManager.GET_META_DATA);
			currentVersionCode = pInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// keep the default version code
		}

		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		int showedVersion = prefs.getInt("showedversion", 1);

		// Example: a stored 1 and an installed versionCode of 3 give 1 < 3, so the update screen
		// starts and the example flags are reset. Equal values skip both.
		if (showedVersion < currentVersionCode) {
			// it is an update
			ShowUpdateInfo();
			ResetExampleDisplay(prefs);
		}

	}

	/**
	 * Starts ExampleActivity for the given tab index when the key is true or absent.
	 * NoticeDialog's checkbox writes these same keys, so unchecking it stops this launch for that
	 * tab.
	 */
	private void ShowInfoDialog(int index, String dialog_pref) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(MainActivity.this);
		boolean displayExample = prefs.getBoolean(dialog_pref, true);

		if (displayExample) {
			Intent i = new Intent(MainActivity.this, ExampleActivity.class);
			i.putExtra("tabIndex", index);
			startActivity(i);
		}
	}

	/**
	 * After an update every tab's example opens again on its next visit, under the keys that
	 * ShowInfoDialog reads.
	 */
	private void ResetExampleDisplay(SharedPreferences prefs) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("discount_info", true);
		editor.putBoolean("tip_info", true);
		editor.putBoolean("expense_info", true);
		editor.putBoolean("math_info", true);
		// commit writes synchronously, so the flags are stored before any tab reads them again.
		editor.commit();
	}

	private void ShowUpdateInfo() {
		Intent i = new Intent(MainActivity.this, UpdateInfoActivity.class);
		i.putExtra("tabIndex", TabIndex);
		startActivity(i);
	}

	/**
	 * The four ad callbacks only log under the "AdLog" tag.
	 */
	@Override
	public void onFailedToReceiveAd(AdView adView) {
		Log.i("AdLog", "failed to receive");
	}

	@Override
	public void onFailedToReceiveRefreshedAd(AdView arg0) {
		Log.i("AdLog", "failed to receive a fresh ad");
	}

	@Override
	public void onReceiveAd(AdView arg0) {
		Log.i("AdLog", "on receive ad");
	}

	@Override
	public void onReceiveRefreshedAd(AdView arg0) {
		Log.i("AdLog", " on receive refresh ad");
	}

}
