package com.zenrivel.app.otpforworded;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** User type, plan, registration, profile update, activation, status, code. */
public class SignUpTest extends AppTest {

    static String inDays(int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(field, amount);
        return new SimpleDateFormat("dd/MM/yyyy").format(calendar.getTime());
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
    }

    /** Profile_detail for that type and plan, its fields filled and Submit pressed. */
    static Profile_detail register(String type, String subcription, String name, String email, String mobile) {
        Profile_detail profile = start(Profile_detail.class, "Type", type, "Subcription", subcription);
        ((EditText) profile.findViewById(R.id.ed_name)).setText(name);
        ((EditText) profile.findViewById(R.id.ed_email)).setText(email);
        ((EditText) profile.findViewById(R.id.ed_mobile)).setText(mobile);
        profile.findViewById(R.id.btn_activate_free_trial).performClick();
        return profile;
    }

    static Map<String, String> user(String type, String code, String expiry) {
        Map<String, String> user = new HashMap<>();
        user.put("type", type);
        user.put("code", code);
        user.put("expiry", expiry);
        user.put("amount", "0");
        return user;
    }

    @Test
    public void userTypesLeadToTheirScreens() {
        Select_User select = start(Select_User.class);
        select.findViewById(R.id.btn_general_user).performClick();
        assertEquals("GenU", next(select, Type_User.class).UserType);
        assertTrue(select.isFinishing());

        select = start(Select_User.class);
        select.findViewById(R.id.btn_professional_user).performClick();
        assertEquals("ProfU", next(select, Select_subcription.class).UserType);

        ShadowBuild.setManufacturer("Xiaomi");
        start(Select_User.class);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void generalUserPicksFreeOrSubscription() {
        Type_User type = start(Type_User.class, "Type", "GenU");
        type.findViewById(R.id.btn_free).performClick();
        Intent free = shadowOf(type).getNextStartedActivity();
        assertEquals(Profile_detail.class.getName(), free.getComponent().getClassName());
        assertEquals("FREE", free.getStringExtra("Subcription"));
        assertEquals("GenU", free.getStringExtra("Type"));

        type = start(Type_User.class, "Type", "GenU");
        type.findViewById(R.id.btn_subscription).performClick();
        assertEquals("GenU", next(type, Select_subcription.class).UserType);
    }

    @Test
    public void trialOrBuy() {
        Select_subcription select = start(Select_subcription.class, "Type", "ProfU");
        select.findViewById(R.id.btn_trial).performClick();
        assertEquals("Activate3", shadowOf(select).getNextStartedActivity().getStringExtra("Subcription"));
        select = start(Select_subcription.class, "Type", "ProfU");
        select.findViewById(R.id.btn_buy).performClick();
        Intent buy = shadowOf(select).getNextStartedActivity();
        assertEquals("Buynow999", buy.getStringExtra("Subcription"));
        assertEquals("ProfU", buy.getStringExtra("Type"));
    }

    @Test
    public void freeRegistrationGoesToForwardingNumbers() throws Exception {
        final Profile_detail profile = register("GenU", "FREE", "Asha Rao", "asha@mail.in", "9000000001");
        waitFor(() -> profile.isFinishing());
        Simcard_Data numbers = next(profile, Simcard_Data.class);
        assertEquals("GenU", numbers.USERTYPE);
        assertEquals("FREE", prefs(profile).getString("amount", null));
        assertEquals("G", backend.users.get("9000000001").get("type"));
    }

    @Test
    public void trialRegistrationStoresExpiryAndShowsCode() throws Exception {
        final Profile_detail profile = register("GenU", "Activate3", "Ravi Kumar", "Ravi.K@Mail2.example.in", "9000000002");
        waitFor(() -> profile.isFinishing());
        next(profile, Display_code.class);
        String expiry = inDays(Calendar.DAY_OF_YEAR, 3);
        assertEquals("Trial", prefs(profile).getString("amount", null));
        assertEquals(expiry, prefs(profile).getString("exDate", null));
        User row = new MySQLiteOpenHelper2(profile).find1().get(0);
        assertEquals("9000000002", row.getcontact());
        assertEquals(expiry, row.getExpiredDate());
        assertEquals("Activate3", row.getFlag());
        assertTrue(backend.secure.contains("/v2/insertUser"));
    }

    @Test
    public void professionalGetsACodeNoOneElseHolds() throws Exception {
        // Codes 1000 to 9099 are taken: checkRandom must be asked again until a free one comes.
        for (int code = 1000; code < 9100; code++) {
            backend.users.put("taken" + code, user("P", String.valueOf(code), "01/01/2099"));
        }
        try {
            final Profile_detail profile = start(Profile_detail.class, "Type", "ProfU", "Subcription", "Activate3");
            waitFor(() -> profile.Rnumber >= 9100 && !profile.isFinishing() && !ShadowDialog.getLatestDialog().isShowing());
            ((EditText) profile.findViewById(R.id.ed_name)).setText("Meena Shah");
            ((EditText) profile.findViewById(R.id.ed_email)).setText("meena@ca.in");
            ((EditText) profile.findViewById(R.id.ed_mobile)).setText("9000000003");
            profile.findViewById(R.id.btn_activate_free_trial).performClick();
            waitFor(() -> profile.isFinishing());
            Display_code display = next(profile, Display_code.class);
            String code = ((TextView) display.findViewById(R.id.tv_code)).getText().toString();
            assertEquals(String.valueOf(profile.Rnumber), code);
            assertEquals("9000000003", prefs(profile).getString("con1", null));
            assertEquals(code, backend.users.get("9000000003").get("code"));
        } finally {
            backend.users.keySet().removeIf(mobile -> mobile.startsWith("taken"));
        }
    }

    @Test
    public void fieldChecks() {
        register("GenU", "FREE", "", "", "");
        assertEquals("Please Enter All Field", ShadowToast.getTextOfLatestToast());
        register("GenU", "FREE", "R2 D2", "r2@mail.in", "9000000009");
        assertEquals("Please Enter Valid Name", ShadowToast.getTextOfLatestToast());
        register("GenU", "FREE", "Asha", "asha@mail.in", "5000000009");
        assertEquals("Please Enter Valid Mobile", ShadowToast.getTextOfLatestToast());
        register("GenU", "FREE", "Asha", "asha@mail", "9000000009");
        assertEquals("Please Enter Valid Email", ShadowToast.getTextOfLatestToast());
        assertNull(backend.users.get("9000000009"));
    }

    @Test
    public void numberRegisteredUnderTheOtherType() throws Exception {
        backend.users.put("9000000004", user("G", "0", inDays(Calendar.DAY_OF_YEAR, 3)));
        final Profile_detail profile = register("ProfU", "Activate3", "Meena", "meena@ca.in", "9000000004");
        waitFor(() -> "This number is already registered as General User".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(profile.isFinishing());
    }

    @Test
    public void expiredTrialOffersPurchase() throws Exception {
        backend.users.put("9000000005", user("G", "0", inDays(Calendar.DAY_OF_YEAR, -1)));
        final Profile_detail profile = register("GenU", "Activate3", "Ravi", "ravi@mail.in", "9000000005");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent purchase = shadowOf(profile).getNextStartedActivity();
        assertEquals(CCavenue_webview.class.getName(), purchase.getComponent().getClassName());
        assertEquals("9000000005", purchase.getStringExtra("Mobile"));
    }

    @Test
    public void profileUpdate() throws Exception {
        backend.users.put("9000000006", user("G", "0", inDays(Calendar.DAY_OF_YEAR, 3)));
        Display_code display = start(Display_code.class, "Type", "GenU");
        prefs(display).edit().putString("SP_contact", "9000000006").putString("username", "Old Name")
                .putString("SP_email", "old@mail.in").commit();
        new MySQLiteOpenHelper2(display).Add_GSTData(new User("Old Name", "old@mail.in", "GenU", "9000000006", "01/12/2026", "04/12/2026", "0", "Activate3"));
        display.findViewById(R.id.btn_update_profile).performClick();
        final Profile_detail profile = next(display, Profile_detail.class);
        assertEquals("Old Name", ((EditText) profile.findViewById(R.id.ed_name)).getText().toString());
        ((EditText) profile.findViewById(R.id.ed_name)).setText("New Name");
        profile.findViewById(R.id.btn_activate_free_trial).performClick();
        waitFor(() -> profile.isFinishing());
        next(profile, Display_code.class);
        assertEquals("New Name", backend.users.get("9000000006").get("name"));
        assertEquals("New Name", new MySQLiteOpenHelper2(profile).find1().get(0).getName());
        assertEquals("New Name", prefs(profile).getString("username", null));
        assertTrue(backend.secure.contains("/v2/UpatedProfile"));
    }

    @Test
    public void unpaidActivationCodeIsRefused() throws Exception {
        final Activation_Screen activation = start(Activation_Screen.class, "Type", "GenU");
        ((EditText) activation.findViewById(R.id.ed_activation_code)).setText("4711");
        activation.findViewById(R.id.btn_activate_now).performClick();
        waitFor(() -> "Please Enter Valid Activation Code".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activation).getNextStartedActivity());
    }

    @Test
    public void displayCodeShowsStoredCodeAndLeadsToNumbers() {
        prefs(org.robolectric.RuntimeEnvironment.getApplication()).edit().putString("professionalCode", "5151").commit();
        Display_code display = start(Display_code.class, "Type", "ProfU");
        assertEquals("5151", ((TextView) display.findViewById(R.id.tv_code)).getText().toString());
        display.findViewById(R.id.btn_numbers).performClick();
        assertEquals("ProfU", next(display, Simcard_Data.class).USERTYPE);
    }

    @Test
    public void statusShowsTypeAndExpiryAndBuysRenewal() {
        Display_code display = start(Display_code.class, "Type", "GenU", "Code", "0");
        prefs(display).edit().putString("amount", "Trial").putString("exDate", "25/12/2026").putString("SP_contact", "9000000007").commit();
        display.findViewById(R.id.btn_status).performClick();
        subscription_status status = next(display, subscription_status.class);
        assertEquals("Trial", ((TextView) status.findViewById(R.id.tv_subc_status)).getText().toString());
        assertEquals("Dec 25, 2026", ((TextView) status.findViewById(R.id.tv_subc_exdate)).getText().toString());
        status.findViewById(R.id.btn_status_buynow).performClick();
        Intent buy = shadowOf(status).getNextStartedActivity();
        assertEquals(CCavenue_webview.class.getName(), buy.getComponent().getClassName());
        assertEquals("1", buy.getStringExtra("FLAG"));
        assertEquals(inDays(Calendar.YEAR, 20), buy.getStringExtra("EXDATE1"));
        assertNotNull(buy.getStringExtra("Mobile"));
    }
}
