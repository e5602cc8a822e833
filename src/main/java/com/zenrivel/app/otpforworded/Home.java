package com.zenrivel.app.otpforworded;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Telephony;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.view.View;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Lists the saved forwardings as cards and starts BackgroudService, whose receiver forwards each
 * GST or Income Tax OTP to the numbers of the matching rows.
 */
public class Home extends AppCompatActivity {

    String UserType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        UserType = getIntent().getExtras().getString("Type");
        startService(new Intent(this, BackgroudService.class));

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_home);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new adaptor_user(this, new MySQLiteOpenHelper(this).Get_ScanData()));

        findViewById(R.id.btn_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), Simcard_Data.class).putExtra("Type", UserType));
            }
        });
        findViewById(R.id.btn_profile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), Display_code.class).putExtra("Type", UserType));
            }
        });
    }

    /**
     * Reads an incoming SMS; a GST or Income Tax text with an OTP (its first run of 4 to 8
     * digits) is sent on to every number of the rows saved for the receiving SIM and that type,
     * through each row's send SIM, and the OTP is handed to the listener.
     */
    public static class IncomingSMSReceiver1 extends BroadcastReceiver {

        public interface AutoReadSMSListener {
            void onReadSMS(int otp);
        }

        private static final Pattern OTP = Pattern.compile("(?<!\\d)\\d{4,8}(?!\\d)");
        private final AutoReadSMSListener listener;

        public IncomingSMSReceiver1(AutoReadSMSListener listener) {
            this.listener = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            StringBuilder text = new StringBuilder();
            for (SmsMessage message : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
                text.append(message.getMessageBody());
            }
            String body = text.toString();
            String lower = body.toLowerCase();
            Matcher otp = OTP.matcher(body);
            boolean gst = lower.contains("gst");
            if (!otp.find() || !(gst || lower.contains("income tax"))) {
                return;
            }
            int slot = intent.getIntExtra(SubscriptionManager.EXTRA_SLOT_INDEX, 0);
            MySQLiteOpenHelper db = new MySQLiteOpenHelper(context);
            ArrayList<User> rows;
            if (slot == 0) {
                rows = gst ? db.find2("true", "true") : db.find1("true", "true");
            } else {
                rows = gst ? db.find4("true", "true") : db.find3("true", "true");
            }
            for (User row : rows) {
                SmsManager smsManager = smsManagerFor(context, "SIM 2".equals(row.getsendsim()) ? 1 : 0);
                for (String number : row.getcontact().split(",")) {
                    if (number.length() != 0) {
                        smsManager.sendTextMessage(number, null, body, null, null);
                    }
                }
            }
            listener.onReadSMS(Integer.parseInt(otp.group()));
        }

        private static SmsManager smsManagerFor(Context context, int slot) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
                return SmsManager.getDefault();
            }
            SubscriptionInfo info = SubscriptionManager.from(context).getActiveSubscriptionInfoForSimSlotIndex(slot);
            return info == null ? SmsManager.getDefault() : SmsManager.getSmsManagerForSubscriptionId(info.getSubscriptionId());
        }
    }
}
