/*
 * Tests for the main menu screen, plus static helpers that the other tests reuse to start the app
 * and to look up resources, backgrounds and grid pictures. MENU and CATEGORY line up by index.
 * assertShows checks the three signs of a shown category: the <name>_bg layout background, the
 * press_menu highlight on that category's button alone, and pictures <name>1 to <name>12 in the
 * twelve grid slots.
 */
package com.evsalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.gms.ads.AdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	static final int[] MENU = {R.id.menu01, R.id.menu02, R.id.menu03, R.id.menu04, R.id.menu05};
	static final String[] CATEGORY = {"farm", "safari", "forest", "water", "dogs"};

	/** Starts the app through its launcher intent, as the launcher does. */
	static Activity startApp() throws Exception {
		// The launcher activity is found through the package manager, so the first test can check
		// that it is EvsalixActivity.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.evsalix");
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		return Robolectric.buildActivity(launcher, launch).setup().get();
	}

	static int res(Activity activity, String name, String type) {
		// getIdentifier returns 0 for an unknown name, so a missing resource shows up as a failed
		// comparison rather than an exception.
		return activity.getResources().getIdentifier(name, type, "com.evsalix");
	}

	static int background(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	static View grid(Activity activity, int i) {
		// The index is zero-based: i = 6 finds ImageButton07.
		return activity.findViewById(res(activity, String.format("ImageButton%02d", i + 1), "id"));
	}

	private static void assertShows(Activity activity, int category) {
		String name = CATEGORY[category];
		assertEquals(res(activity, name + "_bg", "drawable"), background(activity.findViewById(R.id.main_linearLayout)));
		for (int m = 0; m < MENU.length; m++) {
			View button = activity.findViewById(MENU[m]);
			if (m == category) {
				assertEquals(R.color.press_menu, background(button));
			} else {
				// Buttons that are not selected must have no background at all.
				assertNull(button.getBackground());
			}
		}
		for (int i = 0; i < 12; i++) {
			assertEquals(res(activity, name + (i + 1), "drawable"), background(grid(activity, i)));
		}
	}

	@Test
	public void opensOnFarmWithItsBanner() throws Exception {
		Activity activity = startApp();
		assertTrue(activity instanceof EvsalixActivity);
		assertShows(activity, 0);
		for (int i = 0; i < 12; i++) {
			View caption = activity.findViewById(res(activity, String.format("TextView%02d", i + 1), "id"));
			// Every grid caption starts hidden.
			assertEquals(View.GONE, caption.getVisibility());
		}
		assertTrue(activity.findViewById(R.id.adView1).getTag() instanceof AdRequest);
	}

	@Test
	public void categoryButtonShowsItsCategoryAndPressingItAgainChangesNothing() throws Exception {
		Activity activity = startApp();
		// This order visits each category once and ends back on farm. That sets up the re-press
		// check below.
		for (int c : new int[] {1, 2, 3, 4, 0}) {
			activity.findViewById(MENU[c]).performClick();
			assertShows(activity, c);
		}
		Drawable highlight = activity.findViewById(MENU[0]).getBackground();
		activity.findViewById(MENU[0]).performClick();
		// The same Drawable instance shows that pressing the current category does not set a new
		// background.
		assertSame(highlight, activity.findViewById(MENU[0]).getBackground());
	}

	@Test
	public void gridPictureOpensItsAnimal() throws Exception {
		Activity activity = startApp();
		activity.findViewById(R.id.menu02).performClick();
		grid(activity, 6).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.evsalix.AnimalActivity", started.getComponent().getClassName());
		// The extra holds the zero-based grid index, and the category comes from menu02, which is
		// safari.
		assertEquals(6, started.getIntExtra("id", -1));
		assertEquals("safari", started.getStringExtra("category"));
	}
}
