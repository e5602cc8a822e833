package com.zenrivel.app.otpforworded;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.widget.Toast;

/**
 * Service that registers the SMS receiver while it lives, shows a toast when it starts and shows
 * each OTP passed to onReadSMS.
 */
public class BackgroudService extends Service implements Home.IncomingSMSReceiver1.AutoReadSMSListener {
    Home.IncomingSMSReceiver1 receiver;

    @Override
    public void onCreate() {
        super.onCreate();
        receiver = new Home.IncomingSMSReceiver1(this);
        registerReceiver(receiver, new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onTaskRemoved(intent);
        Toast.makeText(this, "Backgroud Service is called...", Toast.LENGTH_LONG).show();

        // START_STICKY asks the system to restart the service after it is killed, with a null
        // intent.
        return Service.START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onReadSMS(int otp) {
        Toast.makeText(this,""+otp,Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

}
