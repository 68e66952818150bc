/*
 * Loads a JSON array of tips in an AsyncTask and, on the UI thread, appends each object to tips
 * and its one-line label to the adapter, so a row's position indexes its tip. A tap copies four
 * fields of that tip into an Intent for descriptionActiviti.
 */
package com.ixtania.edmondclark.free;

import android.app.ListActivity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The tips tab: lists the day's tips, one row a tip, and opens a tip's description on a tap.
 */
public class MainActivity extends ListActivity {

    /**
     * Index i holds the tip shown in row i; onListItemClick reads it by the clicked position.
     */
    private final List<JSONObject> tips = new ArrayList<JSONObject>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ArrayAdapter<String> rows = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        setListAdapter(rows);
        new AsyncTask<String, Void, JSONArray>() {
            @Override
            protected JSONArray doInBackground(String... urls) {
                try {
                    // The \\A delimiter makes next() return the whole stream as one token; an
                    // empty body throws there and lands in the catch.
                    return new JSONArray(new Scanner(new URL(urls[0]).openStream(), "UTF-8").useDelimiter("\\A").next());
                } catch (Exception e) {
                    // The tips can't be loaded: the list stays empty.
                    e.printStackTrace();
                    return new JSONArray();
                }
            }

            @Override
            protected void onPostExecute(JSONArray array) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject tip = array.optJSONObject(i);
                    tips.add(tip);
                    // optString gives "" for a missing key, so a tip lacking "away" still shows,
                    // as "home - : tip".
                    rows.add(tip.optString("home") + " - " + tip.optString("away") + ": " + tip.optString("tip"));
                }
            }
        }.execute("http://www.tipster.example/tips.php");
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        Intent intent = new Intent(this, descriptionActiviti.class);
        for (String key : new String[] {"home", "away", "tip", "descriptionTip"})
            intent.putExtra(key, tips.get(position).optString(key));
        startActivity(intent);
    }

}
