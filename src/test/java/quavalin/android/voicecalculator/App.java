package quavalin.android.voicecalculator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Starts the app as a user does, with a stand-in speech recognizer installed. */
class App {

	/** Registers a recognizer activity, so that the speak buttons are enabled. */
	static void installRecognizer() {
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		ComponentName recognizer = new ComponentName("test.speech", "test.speech.Recognizer");
		pm.addActivityIfNotPresent(recognizer);
		pm.addIntentFilterForActivity(recognizer,
				new IntentFilter(RecognizerIntent.ACTION_RECOGNIZE_SPEECH));
	}

	/** MainActivity from the launcher intent, with a "tabIndex" extra when tab is not null. */
	static MainActivity start(Integer tab) {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
		if (tab != null)
			launch.putExtra("tabIndex", tab);
		return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
	}

	/** Switches to a tab as its indicator does and returns that tab's activity. */
	static Activity tab(MainActivity main, int index) {
		main.getTabHost().setCurrentTab(index);
		return main.getCurrentActivity();
	}

	/** The intents that a screen (or its tabs) started since the last call, in the order started. */
	static List<Intent> started(Activity screen) {
		List<Intent> started = new ArrayList<Intent>();
		for (Intent i; (i = shadowOf(screen).getNextStartedActivity()) != null;)
			started.add(0, i);
		return started;
	}

	/**
	 * Clicks a speak button, checks that it asked the recognizer for request 1234, and hands in
	 * what the recognizer heard as that request's result.
	 */
	static void speak(MainActivity main, Activity screen, int speakButton, String... heard) {
		screen.findViewById(speakButton).performClick();
		IntentForResult request = shadowOf((Activity) main).getNextStartedActivityForResult();
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.intent.getAction());
		assertEquals(1234, request.requestCode);
		Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
				new ArrayList<String>(Arrays.asList(heard)));
		ReflectionHelpers.callInstanceMethod(screen, "onActivityResult",
				ClassParameter.from(int.class, request.requestCode),
				ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, result));
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Types into fields, then moves the focus as leaving a field does. */
	static void type(Activity screen, int focused, Object... idsAndTexts) {
		for (int i = 0; i < idsAndTexts.length; i += 2)
			((TextView) screen.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
		View field = screen.findViewById(focused);
		field.getOnFocusChangeListener().onFocusChange(field, false);
	}
}
