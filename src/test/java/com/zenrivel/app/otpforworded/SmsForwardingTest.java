package com.zenrivel.app.otpforworded;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;
import android.telephony.SubscriptionManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An incoming GST or Income Tax OTP is sent on to the saved numbers. */
@Config(shadows = SmsForwardingTest.SentTexts.class)
public class SmsForwardingTest extends AppTest {

    /** Records every text sent, as "subscription number". */
    @Implements(SmsManager.class)
    public static class SentTexts extends ShadowSmsManager {
        static final List<String> sent = new ArrayList<>();
        @RealObject
        SmsManager smsManager;

        @Implementation
        protected void sendTextMessage(String destination, String scAddress, String text, PendingIntent sentIntent, PendingIntent deliveryIntent) {
            sent.add(ReflectionHelpers.getField(smsManager, "mSubId") + " " + destination);
        }
    }

    @Before
    public void savedRowsAndTwoSims() {
        SentTexts.sent.clear();
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE)).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(11).setSimSlotIndex(0).buildSubscriptionInfo(),
                SubscriptionInfoBuilder.newBuilder().setId(12).setSimSlotIndex(1).buildSubscriptionInfo());
        MySQLiteOpenHelper db = new MySQLiteOpenHelper(context);
        db.Add_GSTData(new User("manually", "true", "failed", "SIM 2", "9811111111,9822222222,,,", "true", "failed", null, null));
        db.Add_GSTData(new User("5151", "failed", "true", "SIM 1", "9833333333,,,,", "failed", "true", "GenU", null));
        db.Add_GSTData(new User("6161", "true", "failed", "SIM 1", "9844444444,,,,", "failed", "true", "GenU", null));
        Robolectric.buildService(BackgroudService.class).create().startCommand(0, 1);
    }

    /** The broadcast the system sends for one SMS received in that SIM slot. */
    static void receive(String text, int slot) throws Exception {
        byte[] body = text.getBytes("UTF-16BE");
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        // SMS-DELIVER from 9182736455, UCS-2 text, sent 17/12/2026 12:00.
        pdu.write(new byte[]{0x00, 0x04, 0x0A, (byte) 0x81, 0x19, 0x28, 0x37, 0x46, 0x55, 0x00, 0x08,
                0x62, 0x21, 0x71, 0x21, 0x00, 0x00, 0x00, (byte) body.length});
        pdu.write(body);
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{pdu.toByteArray()}).putExtra("format", "3gpp")
                .putExtra(SubscriptionManager.EXTRA_SLOT_INDEX, slot);
        RuntimeEnvironment.getApplication().sendBroadcast(sms);
        idle();
    }

    @Test
    public void gstOtpOnSim1ReachesItsRowThroughItsSendSim() throws Exception {
        receive("482913 is the OTP for your GST portal login", 0);
        assertEquals(Arrays.asList("12 9811111111", "12 9822222222"), SentTexts.sent);
        assertEquals("482913", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void incomeTaxOtpOnSim2() throws Exception {
        receive("Your INCOME TAX e-filing OTP is 7305", 1);
        assertEquals(Arrays.asList("11 9833333333"), SentTexts.sent);
    }

    @Test
    public void otherTextsSendNothing() throws Exception {
        ShadowToast.reset();
        receive("Your bank OTP is 550021", 0);
        receive("Your GST return was filed", 0);
        assertTrue(SentTexts.sent.isEmpty());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void homeStartsTheService() {
        Home home = start(Home.class, "Type", "GenU");
        assertEquals(BackgroudService.class.getName(), shadowOf(home).getNextStartedService().getComponent().getClassName());
    }
}
