// A stand-in for Google's GCM client library, which no registry serves; Google's push service is not
// rebuilt. It takes the device and manifest as fit, and keeps the registration id that the push service
// would hand back in the app's preferences.
package com.google.android.gcm;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class GCMRegistrar {

    public static void checkDevice(Context context) {
    }

    public static void checkManifest(Context context) {
    }

    public static String getRegistrationId(Context context) {
        return preferences(context).getString("regId", "");
    }

    public static void register(Context context, String... senderIds) {
        // Saves a random id at once; the real GCM registers asynchronously and delivers the id
        // later by broadcast.
        preferences(context).edit().putString("regId", UUID.randomUUID().toString()).commit();
    }

    public static void unregister(Context context) {
        preferences(context).edit().remove("regId").commit();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("com.google.android.gcm", Context.MODE_PRIVATE);
    }
}
