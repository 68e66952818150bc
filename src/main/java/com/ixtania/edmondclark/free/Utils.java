/*
 * Sends a device registration for push notifications. It reads the device's Android ID, model and
 * SDK level, packs them with the GCM registration token and fixed app and push flags into a
 * form-encoded POST, and passes that request to the given SendTask to send. settingsActivity calls
 * it when push is switched on and a registration id already exists.
 */
package com.ixtania.edmondclark.free;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

public class Utils {

    static void registerOnServer(String registrID, Context cont, SendTask sendTask) {
        // ANDROID_ID is read from secure settings through the context's content resolver, so any
        // Context will do.
        String deviceID = Settings.Secure.getString(cont.getContentResolver(), Settings.Secure.ANDROID_ID);
        String deviceNAME = Build.MODEL;
        // SDK_INT is sent as a decimal string, so API level 19 goes out as "19".
        final int deviceVersion = Build.VERSION.SDK_INT;
        String urlString = "";
        // The capacity of 2 only sizes the list at the start. It grows to hold the eleven pairs,
        // which are encoded in the order added.
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
        nameValuePairs.add(new BasicNameValuePair("task", "register"));
        nameValuePairs.add(new BasicNameValuePair("appname", "tipster"));
        nameValuePairs.add(new BasicNameValuePair("appversion", "1.0"));
        nameValuePairs.add(new BasicNameValuePair("deviceuid", deviceID));
        nameValuePairs.add(new BasicNameValuePair("devicetoken", registrID));
        nameValuePairs.add(new BasicNameValuePair("devicename", deviceNAME));
        // The same model string fills both devicename and devicemodel.
        nameValuePairs.add(new BasicNameValuePair("devicemodel", deviceNAME));
        nameValuePairs.add(new BasicNameValuePair("deviceversion", String.valueOf(deviceVersion)));
        nameValuePairs.add(new BasicNameValuePair("pushbadge", "1"));
        nameValuePairs.add(new BasicNameValuePair("pushalert", "1"));
        nameValuePairs.add(new BasicNameValuePair("pushsound", "1"));
        HttpPost httppost = new HttpPost("http://www.appvendor.example/dev/secureodds/src/php/apns2.php");
        try {
            // UrlEncodedFormEntity joins the pairs as key=value separated by "&".
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // registrID must be non-null, since its length is taken here.
        Log.d("number", String.valueOf(registrID.length()));
        Log.d("number", String.valueOf(urlString.length()));
        Log.d("urlString", urlString);
        // The request is handed to sendTask, and this method reads no response.
        sendTask.execute(httppost);
    }

}
