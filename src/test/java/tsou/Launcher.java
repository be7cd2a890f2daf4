package tsou;

import static tsou.AppRun.current;
import static tsou.AppRun.launch;
import static tsou.AppRun.waitFor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ContentServer;
import tsou.lib.R;
import tsou.lib.activity.MainTabhostActivity;

/**
 * Starts the app under Robolectric as README says (not a test: surefire's default includes skip
 * it) and prints its screen once the home tab has loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void start() throws Exception {
		ContentServer.start();
		final MainTabhostActivity host = launch();
		final ViewGroup parts = (ViewGroup) current(host).findViewById(R.id.home_parts);
		final ViewGroup banner = (ViewGroup) current(host).findViewById(R.id.adGallery);
		// Both are awaited because the parts and the banner fill in independently.
		waitFor(() -> parts.getChildCount() > 0 && banner.getChildCount() > 0);
		System.out.println(host.getClass().getSimpleName() + ", hosting "
				+ current(host).getClass().getSimpleName() + " in layout_content:");
		print(host.getWindow().getDecorView(), "");
	}

	/**
	 * Depth-first dump with two spaces per level that skips GONE views and their subtrees. Each
	 * line shows the class name, resource entry name, enum tag, text and a [checked] mark.
	 */
	private static void print(View view, String indent) {
		if (view.getVisibility() == View.GONE) {
			return;
		}
		// Only ids above 0xFFFFFF are looked up, which excludes NO_ID and generated ids; for
		// those, getResourceEntryName would throw because no resource entry exists.
		String id = view.getId() > 0xFFFFFF ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		String tag = view.getTag() instanceof Enum ? " " + view.getTag() : "";
		String checked = view instanceof Checkable && ((Checkable) view).isChecked() ? " [checked]" : "";
		System.out.println(indent + view.getClass().getSimpleName() + id + tag + text + checked);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
