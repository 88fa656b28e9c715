/** Stand-in for the home_widget Flutter plugin's background receiver (there is no Flutter engine here to run the Dart callback): receives and does nothing. */
package es.antonborri.home_widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class HomeWidgetBackgroundReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {}
}
