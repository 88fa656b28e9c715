/*
 * A service that keeps rescheduling itself. Each start sets an alarm that starts it again five
 * minutes later. Creating it posts a message with what 1000 to WidgetHandler, delayed by five
 * minutes. It offers no binding and returns START_STICKY, so the system may recreate it after
 * killing it.
 */
package cn.com.cynovo.henanmeteor.receiver;

import util.EventLogger;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import cn.com.cynovo.henanmeteor.helper.WidgetHandler;

public class WidgetService extends Service {

    public WidgetHandler handler;
    public static final int zero = 0;

    @Override
    public IBinder onBind(Intent intent) {
        EventLogger.log( 3, "桌面微件","onBind");
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventLogger.log( 3, "桌面微件","onCreate");

        // The handler runs on the looper of the thread calling onCreate, which for a service is
        // the main thread.
        handler = new WidgetHandler(this, Looper.myLooper());

        Message msg = handler.obtainMessage();
        msg.what = 1000;
        handler.sendMessageDelayed(msg, 5 * 60 * 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventLogger.log( 3, "桌面微件","onDestroy");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        EventLogger.log( 3, "桌面微件","onStartCommand");
        AlarmManager aManager =(AlarmManager)getSystemService(ALARM_SERVICE);
        Intent intent1 =new Intent(getBaseContext(), WidgetService.class);
        // The request code is fixed at zero and FLAG_UPDATE_CURRENT is set, so each start reuses
        // one PendingIntent. The new alarm then replaces any pending one instead of adding
        // another. Recent Android versions require a mutability flag such as FLAG_IMMUTABLE.
        PendingIntent pendingIntent =
                PendingIntent.getService(getBaseContext(), zero, intent1,
                        PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);
        // ELAPSED_REALTIME does not wake the device. If the device is asleep, the alarm is
        // delivered after it next wakes. The delay is 300000 ms.
        aManager.set(AlarmManager.ELAPSED_REALTIME, SystemClock .elapsedRealtime()+5 * 60 * 1000, pendingIntent);
        return START_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        EventLogger.log( 3, "桌面微件","onUnbind");
        return super.onUnbind(intent);
    }

}
