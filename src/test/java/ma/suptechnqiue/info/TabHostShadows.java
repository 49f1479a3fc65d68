/*
 * Replaces Robolectric's tab shadows with shadows that override nothing, so the framework's own
 * TabHost, TabSpec, ActivityGroup and TabActivity code runs. Two real overrides remain: the parent
 * lookup and the sandbox check.
 */
package ma.suptechnqiue.info;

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
 * Host configuration (robolectric.properties): Robolectric's stock tab shadows create no tab content.
 * These let the real framework run, so that each tab starts its activity, whose parent is the tab screen.
 */
public class TabHostShadows {

	/**
	 * Extending ShadowViewGroup with no methods keeps the usual view shadowing and lets TabHost's
	 * own logic run.
	 */
	@Implements(TabHost.class)
	public static class Host extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class Spec {
	}

	/**
	 * This shadow covers every Activity, so getParent behaves the same way in all tests.
	 */
	@Implements(Activity.class)
	public static class Child extends ShadowActivity {
		@RealObject
		private Activity activity;

		@Implementation
		protected Activity getParent() {
			// Reads the framework's mParent field, which a launching ActivityGroup sets, so a
			// tab's activity gets the tab screen as its parent.
			return ReflectionHelpers.getField(activity, "mParent");
		}
	}

	@Implements(ActivityGroup.class)
	public static class Group extends ShadowActivity {
	}

	/**
	 * Extending Group keeps TabActivity on the same shadow chain as its ActivityGroup superclass.
	 */
	@Implements(TabActivity.class)
	public static class Tabs extends Group {
	}

	/** On SDK 35 a tab's activity launch asks this hidden class, which fails under Robolectric. */
	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority",
			isInAndroidSdk = false, minSdk = 35)
	public static class SandboxAuthority {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			// Always answers false, so every activity launch takes the ordinary path.
			return false;
		}
	}
}
