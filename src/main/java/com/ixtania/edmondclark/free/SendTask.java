/*
 * Runs the first HttpPost passed to execute with a new DefaultHttpClient on a background thread
 * and discards the response; an I/O failure is only printed, so the caller never learns whether
 * the post arrived.
 */
package com.ixtania.edmondclark.free;

import android.os.AsyncTask;

import java.io.IOException;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Sends the HttpPost that Utils.registerOnServer builds, off the UI thread.
 */
public class SendTask extends AsyncTask<HttpPost, Void, Void> {

    @Override
    protected Void doInBackground(HttpPost... httpposts) {
        try {
            new DefaultHttpClient().execute(httpposts[0]);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

}
