/*
 * Main menu: five category buttons switch the screen background and fill a grid of twelve image
 * buttons whose pictures are found by reflection on drawable names like "safari7". Choosing a grid
 * cell starts AnimalActivity with the cell's 0-based index and the current category as extras. The
 * category buttons pass their view tags to handleButtonPress, and selectedItem holds the current
 * category, so choosing it again reloads nothing.
 */
package com.evsalix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.lang.reflect.Field;

public class EvsalixActivity extends Activity implements View.OnClickListener {

	/**
	 * A cell's position here is its grid index; textViewID must be at least as long, since the
	 * loop indexes both arrays by this length.
	 */
	private static final int[] imageButtonID = {
		R.id.ImageButton01,
		R.id.ImageButton02,
		R.id.ImageButton03,
		R.id.ImageButton04,
		R.id.ImageButton05,
		R.id.ImageButton06,
		R.id.ImageButton07,
		R.id.ImageButton08,
		R.id.ImageButton09,
		R.id.ImageButton10,
		R.id.ImageButton11,
		R.id.ImageButton12
		};

	private static final int[] textViewID = {
			R.id.TextView01,
			R.id.TextView02,
			R.id.TextView03,
			R.id.TextView04,
			R.id.TextView05,
			R.id.TextView06,
			R.id.TextView07,
			R.id.TextView08,
			R.id.TextView09,
			R.id.TextView10,
			R.id.TextView11,
			R.id.TextView12
			};
	

	/**
	 * Category names; drawable names here and resource names in AnimalActivity are built from
	 * them, and category button tags must match one of them, ignoring case.
	 */
	private static final String[] ANIMEL_TYPE = {
		"farm",
		"safari",
		"forest",
		"water",
		"dogs" };
	
	private static final boolean isAdvMode = false;
	/**
	 * False for farm and true for every other category; read by the grid click handler.
	 */
	private boolean screenAdv = false;
	private ImageButton farmButton = null;
	private ImageButton safariButton = null;
	private ImageButton forestButton = null;
	private ImageButton waterButton = null;
	private ImageButton dogsButton = null;
	private Button facebookButton = null;
	private ImageButton[] imageButton;
	private TextView[] textViews;
	private LinearLayout mainLayout;
	/**
	 * Starts empty so the first call from onCreate always differs and loads the grid.
	 */
	private String selectedItem = "";	
		        	
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.images_layout);
        
        mainLayout = ((LinearLayout)findViewById(R.id.main_linearLayout));

        
       farmButton = ((ImageButton)findViewById(R.id.menu01));
       farmButton.setOnClickListener(this);
       
       safariButton = ((ImageButton)findViewById(R.id.menu02));
       safariButton.setOnClickListener(this);
       
       forestButton = ((ImageButton)findViewById(R.id.menu03));
       forestButton.setOnClickListener(this);
       
       waterButton = ((ImageButton)findViewById(R.id.menu04));
       waterButton.setOnClickListener(this);
       
       dogsButton = ((ImageButton)findViewById(R.id.menu05));
       dogsButton.setOnClickListener(this);
        
    	   AdView adView = (AdView)findViewById(R.id.adView1);
           AdRequest adRequest = new AdRequest.Builder().build();
		   adView.loadAd(adRequest);
 
        		
		textViews = new TextView[textViewID.length];
		imageButton = new ImageButton[imageButtonID.length];
		
        for (int i = 0; i < imageButtonID.length; i++)
        {
        	imageButton[i]= (ImageButton)findViewById(imageButtonID[i]);
        	Log.d("evsalix", "imagepadding i = " + i);
        	Log.d("evsalix", "imagepadding " + imageButton[i].getPaddingBottom());
        	textViews[i] = (TextView)findViewById(textViewID[i]);
        	// Captions are hidden; only pictures are shown.
        	textViews[i].setVisibility(View.GONE);
        }
        
        // Opens on the farm category.
        handleButtonPress(ANIMEL_TYPE[0]);
	}
	
   

	private void handleButtonPress(String newSelected) {
		// Case-sensitive, unlike the category tests below.
		if (!selectedItem.equals(newSelected))
		{
			selectedItem = newSelected;
			removeSelectedItem();
			if (newSelected.equalsIgnoreCase(ANIMEL_TYPE[0]))
			{
				mainLayout.setBackgroundResource(R.drawable.farm_bg);
	            farmButton.setBackgroundResource(R.color.press_menu);
	            screenAdv = false;
			}
			if (newSelected.equalsIgnoreCase(ANIMEL_TYPE[1]))
	        {
	        	mainLayout.setBackgroundResource(R.drawable.safari_bg);
	            safariButton.setBackgroundResource(R.color.press_menu);
	            

	            screenAdv = true;
	        }
			if (newSelected.equalsIgnoreCase(ANIMEL_TYPE[2]))
	        {
	        	mainLayout.setBackgroundResource(R.drawable.forest_bg);
	        	forestButton.setBackgroundResource(R.color.press_menu);
	            
	            screenAdv = true;
	        }
	        if (newSelected.equalsIgnoreCase(ANIMEL_TYPE[3]))
	        {
	        	mainLayout.setBackgroundResource(R.drawable.water_bg);
	        	waterButton.setBackgroundResource(R.color.press_menu);
	            
	            screenAdv = true;
	        }
	        if (newSelected.equalsIgnoreCase(ANIMEL_TYPE[4]))
	        {
	        	mainLayout.setBackgroundResource(R.drawable.dogs_bg);
	        	dogsButton.setBackgroundResource(R.color.press_menu);
	            
	            screenAdv = true;
	        }

			
			
	        
	        long starttime = System.currentTimeMillis();
	        for (int i = 0; i < imageButtonID.length; i++){
	        	try{
	        	// drawable names are the category followed by the 1-based index
	        	String fieldname = newSelected + (i+1) ;
	        	fieldname = fieldname.toLowerCase();
	        	Class res = R.drawable.class;
				Field field = res.getField(fieldname);
				
				imageButton[i].setBackgroundResource(field.getInt(res));
				// Clears any foreground image so only the background picture shows.
				imageButton[i].setImageDrawable(null);
	        	} catch(Exception e){}
				
	        	// Reattached on each category change; it reads selectedItem when tapped, so it
	        	// always sends the current category.
	        	imageButton[i].setOnClickListener(new View.OnClickListener() {
	        		public void onClick(View v) {
	        			int id = 0;
	        			
	        			// Finds the tapped cell by matching its view id; if none matches, id stays
	        			// 0.
	        			for (int i = 0; i< imageButtonID.length;i++){
	        				if (imageButtonID[i] ==  v.getId())
	        				{
	        					id = i;
	        					break;
	        				}
	        			}
	        			Intent animalIntent = new Intent();
	        			
	        			if (screenAdv)
	        			{
	        			}
	        			
	        	        // Names the target activity by package and class name.
	        	        animalIntent.setClassName( "com.evsalix", "com.evsalix.AnimalActivity");
	        	        // Sent 0-based; AnimalActivity adds one.
	        	        animalIntent.putExtra("id", id);
	        	        animalIntent.putExtra("category", selectedItem);
	        			 startActivity(animalIntent);
 	        			
	        		}
	        		});
	        } 
	        
	        
	        Log.d("evsalix", "time to load pictures = " + (System.currentTimeMillis() - starttime));
	        
		}
	}
	

	private void removeSelectedItem() {
		// Clears the highlight from all five category buttons before one is highlighted again.
		farmButton.setBackgroundResource(0);
		safariButton.setBackgroundResource(0);
		forestButton.setBackgroundResource(0);
		waterButton.setBackgroundResource(0);
		dogsButton.setBackgroundResource(0);
		
 	}
	

	public void onClick(View view)
	{
		Log.d("od","onClick  view.getTag()= " + view.getTag());
		// The tag must be a category name; any other text clears the highlights and loads no
		// drawables.
		handleButtonPress(view.getTag().toString());
	}
}
