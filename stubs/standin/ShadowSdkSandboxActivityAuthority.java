package standin;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for a check of the Android host. On SDK 35 ActivityThread asks it about each activity
 * that an ActivityGroup (the app's tab host) starts, and its package-manager call is not supported
 * under Robolectric. No activity of this app runs in an SDK sandbox, so the answer is false.
 */
@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
public class ShadowSdkSandboxActivityAuthority {

	@Implementation
	protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
		// Both arguments are ignored here, while the platform method inspects the intent.
		return false;
	}
}
