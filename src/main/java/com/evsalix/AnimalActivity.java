/*
 * Shows one animal from a category: the 0-based "id" and the "category" extras become a string
 * resource name, and that string names, by reflection on R.drawable and R.raw, a background
 * picture and a sound for the selected one of four variant buttons. A single MediaPlayer field is
 * shared by the speak button, variant selection, touch handling and the lifecycle methods, and
 * each new sound stops and releases the previous player first. A horizontal swipe cycles the
 * selection through the four variants with wrap-around, while a short touch closes the screen.
 */
package com.evsalix;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.lang.reflect.Field;

@SuppressLint("NewApi")
public class AnimalActivity extends Activity implements View.OnClickListener {
	
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	
	/**
	 * Empty default callbacks, so a subclass overrides only the events it cares about.
	 */
	public abstract class AdListener{
	  public void onAdLoaded(){}
	  public void onAdFailedToLoad(int errorCode){}
	  public void onAdOpened(){}
	  public void onAdClosed(){}
	  public void onAdLeftApplication(){}
	}
	

	private ImageButton manImage = null;
	private ImageButton womanImage = null;
	private ImageButton babyImage = null;
	private ImageButton loveImage = null;
	private ImageButton speakImage = null;
	/**
	 * A gesture counts as a swipe only when it has more ACTION_MOVE events than this, so 5 moves
	 * is a swipe and 4 is a tap.
	 */
	private static final int THRESHOLD = 4;
	private LinearLayout mainAnimelLayout;
	/**
	 * The order matters: an index here is the value kept in currentButton, plus one gives the
	 * variant digit, and the button tags passed by onClick must equal these strings.
	 */
	private static final String[] BUTTON_LABEL ={"man","woman","baby","love"};
	private String category = null;
	private String voiceName = null;
	/**
	 * One-based animal number used in resource names.
	 */
	private int currentAnimal = 0;
	private Context context ;
	private MediaPlayer mediaPlayer = null	;
	/**
	 * Index 0 to 3 into BUTTON_LABEL, set by handleButtonPress and read by the swipe code to find
	 * the next or previous variant.
	 */
	private int currentButton;
	/**
	 * Counts move events since the last ACTION_UP, where it is reset to zero.
	 */
	private int actionMoved = 0;
	private int mStartPositionX;
	private AdView adView;
	
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.animel);
		context = this;
		
		Intent animalIntent = this.getIntent();
		// Requires the extras bundle; the id from the grid is 0-based.
		currentAnimal = animalIntent.getExtras().getInt("id" );
		// Resource names are 1-based, so id 2 with category "farm" becomes "farm3img".
		currentAnimal++;
		category = animalIntent.getExtras().getString("category");
		
		
		manImage = (ImageButton)findViewById(R.id.manButton);
		manImage.setOnClickListener(this);
		
		womanImage = (ImageButton)findViewById(R.id.WomanButton);
		womanImage.setOnClickListener(this);

		babyImage = (ImageButton)findViewById(R.id.babyButton);
		babyImage.setOnClickListener(this);

		loveImage = (ImageButton)findViewById(R.id.loveButton);
		loveImage.setOnClickListener(this);

		mainAnimelLayout = (LinearLayout)findViewById(R.id.mainAnimelLayout);
		
		AdView adView = (AdView)findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
				
		speakImage= (ImageButton)findViewById(R.id.speakButton);
		speakImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	// voiceName is filled in by handleButtonPress, which runs at the end of onCreate
            	// before any tap can reach here.
            	playSound(voiceName);
            }
        });
		// Starts on the first variant, which also shows its picture, plays its sound and sets
		// voiceName.
		handleButtonPress(BUTTON_LABEL[0]);
	}
	
	@Override 
	protected void onPause()
	{
		if (mediaPlayer != null)
		{
			// Only stopped here; playSound or onDestroy releases it later.
			mediaPlayer.stop();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy()
	{
		// Release the player so its resources go with the screen, however it is left.
		if (mediaPlayer != null)
		{
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	public void onClick(View view) {
		// Anything other than a BUTTON_LABEL string selects no button, and the lookup then uses
		// the base name with no digit.
		handleButtonPress(view.getTag().toString());
	}

	/**
	 * The string resource "<category><n>img" holds the animal's base name. Its lowercase form,
	 * without spaces, is the base sound (voiceName), and the base name plus the variant digit
	 * names both a drawable and a raw sound.
	 */
	private void handleButtonPress(String newSelected) {
		Log.d("evsalix","new Selected = " + newSelected);
		removeSelected();
		// With category "farm" and animal 3 this is "farm3img".
		String animalMedia = category.concat(Integer.toString(currentAnimal)).concat("img");
		Log.d("evsalix","img1 = " + animalMedia);
		// The string must exist: getIdentifier gives 0 for an unknown name, and getString then
		// throws outside the try below.
		int resId = this.getResources().getIdentifier(animalMedia, "string", this.getPackageName());
		animalMedia = context.getResources().getString(resId);
		Log.d("evsalix","img2 = " + animalMedia);
		// A base name such as "Brown Bear" gives the sound name "brownbear".
		voiceName = animalMedia.toLowerCase().replaceAll(" ", "");
		Log.d("evsalix","img2 = " + animalMedia);
		if (newSelected.equals(BUTTON_LABEL[0]))
		{
			currentButton = 0;
			manImage.setSelected(true);
			// With "Brown Bear" this becomes "brown bear1", and the space removal below turns it
			// into "brownbear1".
			animalMedia = animalMedia.concat("1");
			animalMedia = animalMedia.toLowerCase();
		}
		else if (newSelected.equals(BUTTON_LABEL[1]))
		{
			currentButton = 1;
			womanImage.setSelected(true);
			animalMedia = animalMedia.concat("2");
			animalMedia = animalMedia.toLowerCase();
		}
		else if (newSelected.equals(BUTTON_LABEL[2]))
		{
			currentButton = 2;
			babyImage.setSelected(true);
			animalMedia = animalMedia.concat("3");
			animalMedia = animalMedia.toLowerCase();
		}
		// A separate if, but the labels differ, so at most one branch matches a label.
		if (newSelected.equals(BUTTON_LABEL[3]))
		{
			currentButton = 3;
			animalMedia = animalMedia.concat("4");
			animalMedia = animalMedia.toLowerCase();
			loveImage.setSelected(true);
		}
		
		Log.d("evsalix","animalMedia = " + animalMedia);
		try{
			// drawable and raw resources are looked up by name
			Class res = R.drawable.class;
			animalMedia = animalMedia.replaceAll(" ", "");
			// A missing drawable throws here and is only logged, leaving the background cleared
			// and no sound played.
			Field field = res.getField(animalMedia);
			mainAnimelLayout.setBackgroundResource(0);
			mainAnimelLayout.setBackgroundResource(field.getInt(res));
			Log.d("zoolaaaaaaaaaaaaa", "eeeeee");
			// The variant sound must have the same name in R.raw as the drawable.
			playSound(animalMedia);
		}catch (Exception e) {
			Log.e("evsalix", "cannot find resource", e);
		}
	}
	
	/**
	 * Clearing all four first leaves exactly one button selected once handleButtonPress picks a
	 * new one.
	 */
	private void removeSelected() {
			manImage.setSelected(false);
			womanImage.setSelected(false);
			babyImage.setSelected(false);
			loveImage.setSelected(false);
			mainAnimelLayout.setBackgroundResource(0);
	}
	
	private void playSound(String filename){
    	Class res = R.raw.class;
	    try {
	    	Log.d("evsalix","starting play  = " + filename);
	    	// Stopping and releasing the old player first keeps only one sound playing at a time.
	    	if (mediaPlayer != null)
	    	{
	    		mediaPlayer.stop();
	    		mediaPlayer.release();
	    		mediaPlayer = null;
	    	}
	    	Field field = res.getField(filename);
	    	// MediaPlayer.create returns null when it cannot create a player, and the start call
	    	// then throws into the catch below.
	    	mediaPlayer = MediaPlayer.create(context, field.getInt(res));
	    	Log.d("evsalix","field.getInt(cls) = " + field.getInt(res));
	    	mediaPlayer.start();
	    } catch(Exception e){
	    	e.printStackTrace();
	    }
    }
	
	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		// Down, move and up are consumed so the whole gesture arrives here; other actions go to
		// the superclass.
		boolean retVal = true;
		Log.d("evsalix","event = " + event.getAction() + "event.getx " + event.getX());
		
		// a swipe cycles through the buttons, a tap closes the screen
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Only the starting X is kept; the direction is decided at ACTION_UP by comparing
			// against it.
			mStartPositionX = (int) event.getX();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE){
			actionMoved++;
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			Log.d("evsalix","**************** actionMoved = " + actionMoved);
			if (actionMoved > THRESHOLD)
			{
	
				if(event.getX() > mStartPositionX) 
	        	{
					// Moving right goes to the next variant; from 3 the value -1 makes the next
					// index 0.
					if (currentButton ==3)
						currentButton = -1;
					handleButtonPress(BUTTON_LABEL[currentButton + 1]);
	        	} 
				else
	        	{		
					// Moving left goes back one; from 0 the value 4 makes the index 3.
					if (currentButton == 0)
						currentButton = 4;
	        		handleButtonPress(BUTTON_LABEL[currentButton - 1]);
	        	}
			}
			else {
				// Frees the player so the sound ends with the screen.
				if (mediaPlayer != null)
		    	{
		    		mediaPlayer.release();
		    		mediaPlayer = null;
		    	}
				finish();
			}
			// Reset after both swipe and tap so the next gesture starts counting from zero.
			actionMoved = 0;
		}
		else {

			retVal = super.onTouchEvent(event);
		}
		return retVal;
	}
	
	
	
	
}
