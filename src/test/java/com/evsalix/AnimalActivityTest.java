/*
 * Robolectric tests for the animal screen, each starting on the shark picture reached through the
 * main menu. Every media player the app creates is recorded in players, and the newest one is
 * taken as the current sound. The helpers check three things for a variant: the background
 * drawable, which variant button is selected, and which raw resource is playing. touch sends a
 * synthetic down, move and up gesture to the activity.
 */
package com.evsalix;

import static com.evsalix.MainMenuTest.background;
import static com.evsalix.MainMenuTest.res;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.MotionEvent;

import com.google.android.gms.ads.AdRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnimalActivityTest {

	/**
	 * Index v here is variant v, shown as drawable and sound shark(v+1).
	 */
	private static final int[] VARIANT = {R.id.manButton, R.id.WomanButton, R.id.babyButton, R.id.loveButton};

	/**
	 * Filled by the create listener in creation order, so the last entry is the newest player.
	 */
	private final List<MediaPlayer> players = new ArrayList<>();
	private ActivityController<AnimalActivity> controller;
	private Activity animal;

	/** Opens the water category's third picture, the shark, from the main menu. */
	@Before
	public void openShark() throws Exception {
		// Gives every data source an empty media info, which the shadow players look up when a
		// source is set.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		Activity menu = MainMenuTest.startApp();
		menu.findViewById(R.id.menu04).performClick();
		MainMenuTest.grid(menu, 2).performClick();
		// setup runs create, start and resume on the intent the menu fired.
		controller = Robolectric.buildActivity(AnimalActivity.class, shadowOf(menu).getNextStartedActivity()).setup();
		animal = controller.get();
	}

	private ShadowMediaPlayer sound() {
		// Throws if the activity has not created any player yet.
		return shadowOf(players.get(players.size() - 1));
	}

	private void assertPlaying(String raw) {
		assertEquals(res(animal, raw, "raw"), sound().getSourceResId());
		assertEquals(State.STARTED, sound().getState());
	}

	private void assertVariant(int variant) {
		// Variant 2, for example, expects drawable shark3 and sound shark3.
		assertEquals(res(animal, "shark" + (variant + 1), "drawable"), background(animal.findViewById(R.id.mainAnimelLayout)));
		for (int v = 0; v < VARIANT.length; v++) {
			// Exactly one button, the one for this variant, may be selected.
			assertEquals(v == variant, animal.findViewById(VARIANT[v]).isSelected());
		}
		assertPlaying("shark" + (variant + 1));
	}

	private void touch(float fromX, float toX, int moves) {
		animal.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 250, 0));
		for (int i = 0; i < moves; i++) {
			// Moves are spread evenly and the last one lands on toX; 50 to 250 in 5 moves gives x
			// = 90, 130, 170, 210, 250.
			float x = fromX + (toX - fromX) * (i + 1) / moves;
			animal.dispatchTouchEvent(MotionEvent.obtain(0, i, MotionEvent.ACTION_MOVE, x, 250, 0));
		}
		animal.dispatchTouchEvent(MotionEvent.obtain(0, moves, MotionEvent.ACTION_UP, toX, 250, 0));
	}

	@Test
	public void opensOnFirstVariantWithItsBanner() {
		assertVariant(0);
		assertTrue(animal.findViewById(R.id.adView).getTag() instanceof AdRequest);
	}

	@Test
	public void variantButtonShowsAndPlaysItsVariant() {
		for (int v : new int[] {2, 1, 3, 0}) {
			animal.findViewById(VARIANT[v]).performClick();
			assertVariant(v);
		}
	}

	@Test
	public void speakPlaysTheName() {
		animal.findViewById(R.id.speakButton).performClick();
		assertPlaying("shark");
	}

	@Test
	public void swipeStepsThroughVariantsAndWraps() {
		// A rightward drag advances one variant and a leftward one goes back. Going back from 0
		// wraps to 3, and advancing from 3 wraps to 0.
		touch(50, 250, 5);
		assertVariant(1);
		touch(250, 50, 5);
		assertVariant(0);
		touch(250, 50, 5);
		assertVariant(3);
		touch(50, 250, 5);
		assertVariant(0);
	}

	@Test
	public void tapReleasesTheSoundAndCloses() {
		// This is the same 200-pixel drag with four moves instead of five. Here it counts as a
		// tap, so the number of moves, not the distance, tells a tap from a swipe.
		touch(50, 250, 4);
		assertEquals(State.END, sound().getState());
		assertTrue(animal.isFinishing());
	}

	@Test
	public void pauseStopsTheSoundAndDestroyReleasesIt() {
		// Pausing only stops the player. It is released, reaching END, only once the activity is
		// destroyed.
		controller.pause();
		assertEquals(State.STOPPED, sound().getState());
		controller.stop().destroy();
		assertEquals(State.END, sound().getState());
	}
}
