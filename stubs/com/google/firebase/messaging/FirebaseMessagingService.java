// Stand-in for Firebase messaging's service (not served): a plain Service whose onNewToken hook
// the push host calls with a new token.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * A plain Service here, so nothing ever calls onNewToken by itself; Firebase's service calls it
 * whenever a token is issued or refreshed.
 */
public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }
}
