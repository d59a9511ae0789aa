/*
 * Starts MainActivity through the App helpers, optionally on the tab named by a system property.
 * It then prints the tab titles, marking the current one with an asterisk. Last, it walks the
 * current tab's window from its decor view and prints one line for each view that has an id from
 * this app's resources.
 */
package quavalin.android.voicecalculator;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabWidget;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric as a user does, with a stand-in speech recognizer, and prints
 * the main screen: its tabs and the views of the tab that is open. Not a test: run it with
 * mvn -q test -Dtest=Launcher (add -DtabIndex=N to open another tab).
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void start() {
		App.installRecognizer();
		String tab = System.getProperty("tabIndex");
		// A tabIndex property that is not a number makes Integer.valueOf throw before the app
		// starts; with no property, App.start chooses the tab.
		MainActivity main = App.start(tab == null ? null : Integer.valueOf(tab));
		TabWidget tabs = main.getTabHost().getTabWidget();
		System.out.println(main.getString(R.string.app_name) + ": " + tabs.getTabCount() + " tabs");
		for (int i = 0; i < tabs.getTabCount(); i++) {
			TextView title = (TextView) tabs.getChildTabViewAt(i).findViewById(android.R.id.title);
			System.out.println((i == main.getTabHost().getCurrentTab() ? " * " : "   ") + title.getText());
		}
		Activity screen = main.getCurrentActivity();
		System.out.println(screen.getClass().getSimpleName() + ":");
		print(screen.getWindow().getDecorView(), "  ");
	}

	private static void print(View view, String indent) {
		// Only ids whose top byte is 0x7f, the package byte Android gives an app's own resources,
		// are printed, so View.NO_ID (-1) and framework ids such as android.R.id.title are
		// skipped.
		if (view.getId() > 0 && view.getId() >>> 24 == 0x7f) {
			String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\""
					+ (((TextView) view).getHint() != null ? " (" + ((TextView) view).getHint() + ")" : "")
					: "";
			System.out.println(indent + view.getResources().getResourceEntryName(view.getId())
					+ " " + view.getClass().getSimpleName() + text
					+ (view.getVisibility() == View.VISIBLE ? "" : " [hidden]")
					+ (view.isEnabled() ? "" : " [disabled]"));
		}
		// Children are visited whether or not their parent printed, and with the same indent, so
		// the listing is flat.
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent);
	}
}
