/*
 * Shows one tip in detail. The home and away team names, the tip and its description come from
 * string extras on the launching intent and are set in Tahoma faces loaded from assets. Each
 * team's large image is then fetched by URL through an ImageLoader into the two image views.
 */
package com.ixtania.edmondclark.free;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

public class descriptionActiviti extends Activity {
    
    private TextView txtHome;
    private TextView txtAway;
    private TextView txtTip;
    private ImageView imgHome;
    private ImageView imgAway;

    private TextView txtDesc;
    public ImageLoader imageLoader;
  
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.description);
        
            txtHome=findViewById(R.id.hometext);
            txtAway=findViewById(R.id.awaytext);
            txtTip=findViewById(R.id.tip);
            txtDesc=findViewById(R.id.desctext);
            
            // The loader gets this activity as its context and must exist before the DisplayImage
            // calls below.
            imageLoader=new ImageLoader(this);
            
            imgHome=findViewById(R.id.homeimg);
            imgAway=findViewById(R.id.awayimg);
            
            // The bold face is used only for the tip, and the regular face for the names and the
            // description.
            Typeface tfb = Typeface.createFromAsset(getAssets(),
            		"tahomabd.ttf");
            Typeface tf = Typeface.createFromAsset(getAssets(),
            		"tahoma.ttf");
                    
        
            
            txtHome.setTypeface(tf);
            txtAway.setTypeface(tf);
            txtDesc.setTypeface(tf);
            
            txtTip.setTypeface(tfb);
            
            txtHome.setText(getIntent().getStringExtra("home"));
            txtAway.setText(getIntent().getStringExtra("away"));
            txtTip.setText(getIntent().getStringExtra("tip"));
            txtDesc.setText(getIntent().getStringExtra("descriptionTip"));
            
            // The size is set before both DisplayImage calls.
            imageLoader.setSIZE(250);
            // Spaces in the team name become %20 so it can sit in the URL path, so "Real Madrid"
            // gives "Real%20Madrid%20big.png". The "home" and "away" extras must be present,
            // because replace is called on them.
            imageLoader.DisplayImage("http://www.appvendor.example/soccertip/Bet2WinImagesTim/"+getIntent().getStringExtra("home").replace(" ", "%20")+"%20big.png", imgHome);
            imageLoader.DisplayImage("http://www.appvendor.example/soccertip/Bet2WinImagesTim/"+getIntent().getStringExtra("away").replace(" ", "%20")+"%20big.png", imgAway);
            
    }

}
