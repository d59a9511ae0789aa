/*
 * Registers Robolectric shadows for the tab classes. Host and Spec override nothing, so the
 * framework's own TabHost code runs. Tabs and Group reuse Child, so TabActivity and ActivityGroup
 * also get its parent lookup and finish. Sandbox answers a static framework check with false.
 */
package quavalin.android.voicecalculator.shadows;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric's own shadows of the tab classes only record calls. These replace them so that the
 * framework's tab code runs and tabs start their activities as on a device.
 */
public class TabShadows {

	@Implements(TabHost.class)
	public static class Host extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class Spec {
	}

	/**
	 * Registering these replaces Robolectric's own TabActivity and ActivityGroup shadows, and the
	 * subclassing gives them Child's methods.
	 */
	@Implements(TabActivity.class)
	public static class Tabs extends Child {
	}

	@Implements(ActivityGroup.class)
	public static class Group extends Child {
	}

	/**
	 * A tab's activity sees the TabActivity that the framework set as its parent, and finishing
	 * it finishes that parent, as the framework's Activity.finish does.
	 */
	@Implements(Activity.class)
	public static class Child extends ShadowActivity {
		@RealObject
		private Activity real;

		@Implementation
		protected Activity getParent() {
			Activity parent = super.getParent();
			// ShadowActivity only knows a parent set through Robolectric; otherwise the
			// framework's own mParent field is read by reflection.
			return parent != null ? parent : (Activity) ReflectionHelpers.getField(real, "mParent");
		}

		@Implementation
		protected void finish() {
			super.finish();
			// Without this, the tab's activity would finish alone and its TabActivity would stay
			// open.
			if (getParent() != null)
				getParent().finishFromChild(real);
		}
	}

	/** Robolectric has no system context for the real check, which throws on SDK 35. */
	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority",
			isInAndroidSdk = false, minSdk = 34)
	public static class Sandbox {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			// Always false, so no intent is taken for a sandbox activity.
			return false;
		}
	}
}
