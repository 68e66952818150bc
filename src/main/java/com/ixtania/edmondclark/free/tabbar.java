/*
 * Builds the four-tab main screen: tips, tip history, about and settings. The two middle tabs both
 * open webActivity, each told which page to load by a "link" extra. Every tab shows only an "off"
 * icon. A change listener resets all four icons and then swaps in the active icon for the current
 * tab. The closing loop greys the tab backgrounds and marks the first tab active by hand, because
 * the listener is attached only after that tab is selected.
 */
package com.ixtania.edmondclark.free;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TabHost;

public class tabbar extends TabActivity {
	/**
	 * This is kept as a field so the change listener can reach the current tab and the tab
	 * widgets.
	 */
	TabHost tabHost;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tabb);
        
        Resources res = getResources();
        tabHost = getTabHost();
        
        // The order of addTab calls fixes the indices used below: 0 tips, 1 history, 2 about, 3
        // settings. Adding or reordering tabs needs matching changes in the listener and in the
        // final loop.
        Intent tip = new Intent().setClass(this, MainActivity.class);
        // The indicator has an empty label and just a drawable, which the listener later finds
        // through android.R.id.icon.
        TabHost.TabSpec tipspec = tabHost.newTabSpec("tips")
                .setIndicator("", res.getDrawable(R.drawable.tipsoff))
                .setContent(tip);
        tabHost.addTab(tipspec);
        
        Intent tiphistory = new Intent().setClass(this, webActivity.class);
        // webActivity learns which page to show from this "link" extra.
        tiphistory.putExtra("link", "http://www.tipster.example/tiphistory.php");
        TabHost.TabSpec tiphistoryspec = tabHost.newTabSpec("tiphistory")
                .setIndicator("", res.getDrawable(R.drawable.tiphistoryoff))
                .setContent(tiphistory);
        tabHost.addTab(tiphistoryspec);        
        
        Intent about = new Intent().setClass(this, webActivity.class);
        about.putExtra("link", "http://www.tipster.example/aboutme.html");
        TabHost.TabSpec aboutspec = tabHost.newTabSpec("about")
                .setIndicator("", res.getDrawable(R.drawable.aboutmeoff))
                .setContent(about);
        tabHost.addTab(aboutspec);        
        
        Intent settings = new Intent().setClass(this, settingsActivity.class);
        TabHost.TabSpec settingsspec = tabHost.newTabSpec("settings")
                .setIndicator("", res.getDrawable(R.drawable.settingsoff))
                .setContent(settings);
        tabHost.addTab(settingsspec);        
        
        //Set the tab to start at.
        tabHost.setCurrentTab(0);
        
        // Without this listener the icons would stay in their "off" state whatever tab is chosen.
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {						
			@Override
			public void onTabChanged(String tabId) {
				// Reset every icon to its "off" state, then highlight the current tab.
				((ImageView) tabHost.getTabWidget().getChildAt(0).findViewById(android.R.id.icon)).setImageResource(R.drawable.tipsoff);
				((ImageView) tabHost.getTabWidget().getChildAt(1).findViewById(android.R.id.icon)).setImageResource(R.drawable.tiphistoryoff);
				((ImageView) tabHost.getTabWidget().getChildAt(2).findViewById(android.R.id.icon)).setImageResource(R.drawable.aboutmeoff);
				((ImageView) tabHost.getTabWidget().getChildAt(3).findViewById(android.R.id.icon)).setImageResource(R.drawable.settingsoff);
				
				// The switch is on the tab index rather than the tabId string, so highlighting
				// follows addTab order.
				switch (tabHost.getCurrentTab()) {
				case 0:
					((ImageView) tabHost.getTabWidget().getChildAt(0).findViewById(android.R.id.icon)).setImageResource(R.drawable.tips);
					break;

				case 1:
					((ImageView) tabHost.getTabWidget().getChildAt(1).findViewById(android.R.id.icon)).setImageResource(R.drawable.tiphistory);
					break;
					
				case 2:
					((ImageView) tabHost.getTabWidget().getChildAt(2).findViewById(android.R.id.icon)).setImageResource(R.drawable.aboutme);
					break;
					
				case 3:
					((ImageView) tabHost.getTabWidget().getChildAt(3).findViewById(android.R.id.icon)).setImageResource(R.drawable.settings);
					break;
				
				// Any other index leaves every icon in its "off" state.
				default:
					break;
				}
			}
		});
        
        // Each tab background is set to opaque grey (214, 214, 214).
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
        	tabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.parseColor("#D6D6D6"));
            // Only tab 0 gets its active icon, matching setCurrentTab(0), which ran before the
            // listener existed.
            if(i==0)
            	((ImageView) tabHost.getTabWidget().getChildAt(0).findViewById(android.R.id.icon)).setImageResource(R.drawable.tips);
        }
        
               
    }
}
