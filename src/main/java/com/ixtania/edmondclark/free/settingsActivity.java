/*
 * Controls the push-notification setting. A toggle shows the stored "pushnotif" flag, and every
 * change is saved to private preferences. When the device and manifest support GCM, switching on
 * either registers with GCM or re-sends an existing id to the push server through
 * Utils.registerOnServer, and switching off unregisters.
 */
package com.ixtania.edmondclark.free;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.android.gcm.GCMRegistrar;

public class settingsActivity extends Activity{
	
	private ToggleButton toggleButton;
	private SharedPreferences sharedPreferences;
	private TextView txt;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		toggleButton=this.findViewById(R.id.toggleButton);
		txt=this.findViewById(R.id.pushtxt);
		 Typeface tf = Typeface.createFromAsset(getAssets(),
         		"tahoma.ttf");
		 txt.setTypeface(tf);
		 
		 sharedPreferences=getSharedPreferences("application_preferences",MODE_PRIVATE);
		 // An absent key yields true, so push counts as on until the user turns it off.
		 Boolean pushEnabled = sharedPreferences.getBoolean("pushnotif", true);
		 // The state is set before the listener is attached, so restoring it triggers no save or
		 // registration.
		 toggleButton.setChecked(pushEnabled);
		toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				SharedPreferences.Editor edit=sharedPreferences.edit();
				edit.putBoolean("pushnotif", isChecked);
				// commit writes synchronously, so the choice is stored even when the GCM checks
				// below return early.
				edit.commit();
				
				// These throw if the device or the manifest does not support GCM; such a device keeps only the choice.
				try {
					GCMRegistrar.checkDevice(settingsActivity.this);
					GCMRegistrar.checkManifest(settingsActivity.this);
				} catch (UnsupportedOperationException e) {
					return;
				}
				// An empty string means the app holds no GCM id yet, and the check below relies on
				// that.
				final String regId = GCMRegistrar.getRegistrationId(settingsActivity.this);
				
				if(isChecked){
					if (regId.equals("")) {
						// Not yet registered with GCM: request a registration id.
						GCMRegistrar.register(settingsActivity.this, new String[] {"YOUR_GCM_SENDER_ID"});

					} else {
						Log.v("reg", regId);
						// An existing id is sent to the push server again, with a fresh SendTask
						// on each switch-on.
						Utils.registerOnServer(regId, settingsActivity.this, new SendTask());
					}
				}
				else
					 GCMRegistrar.unregister(settingsActivity.this);
				
				
			}
		});
	}
	
}
