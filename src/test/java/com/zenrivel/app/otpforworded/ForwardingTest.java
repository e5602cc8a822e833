package com.zenrivel.app.otpforworded;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Map;

import static com.zenrivel.app.otpforworded.SignUpTest.inDays;
import static com.zenrivel.app.otpforworded.SignUpTest.prefs;
import static com.zenrivel.app.otpforworded.SignUpTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Forwarding numbers set by hand, copied by profile code, picked, listed, edited, deleted. */
public class ForwardingTest extends AppTest {

    /** Simcard_Data for a user the stand-in knows, with the plan stored as the app stores it. */
    static Simcard_Data numbers(String type, String amount, String mobile) {
        backend.users.put(mobile, user(type.substring(0, 1), "0", inDays(Calendar.DAY_OF_YEAR, 3)));
        prefs(RuntimeEnvironment.getApplication()).edit().putString("amount", amount).putString("SP_contact", mobile).commit();
        Simcard_Data numbers = start(Simcard_Data.class, "Type", type);
        numbers.findViewById(R.id.btn_manually).performClick();
        return numbers;
    }

    static void fill(Activity numbers, String... contacts) {
        int[] ids = {R.id.ed_contact_no1, R.id.ed_contact_no2, R.id.ed_contact_no3, R.id.ed_contact_no4, R.id.ed_contact_no5};
        for (int i = 0; i < contacts.length; i++) {
            ((EditText) numbers.findViewById(ids[i])).setText(contacts[i]);
        }
    }

    static void check(Activity activity, int id) {
        ((android.widget.CompoundButton) activity.findViewById(id)).setChecked(true);
    }

    static RecyclerView.ViewHolder card(Home home, int position) {
        RecyclerView list = (RecyclerView) home.findViewById(R.id.rv_home);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** Opens a card's menu and picks Edit or Delete. */
    static void menu(RecyclerView.ViewHolder card, int item) {
        card.itemView.findViewById(R.id.btn_popup).performClick();
        ((Dialog) ShadowDialog.getLatestDialog()).findViewById(item).performClick();
    }

    @Test
    public void paidUserSavesNumbersByHand() throws Exception {
        final Simcard_Data numbers = numbers("GenU", "Paid", "9200000001");
        fill(numbers, "9811111111", "9822222222");
        check(numbers, R.id.cb_gst);
        check(numbers, R.id.rb_send_sim2);
        numbers.findViewById(R.id.btn_save).performClick();
        waitFor(() -> numbers.isFinishing());
        Home home = next(numbers, Home.class);
        User row = new MySQLiteOpenHelper(home).findManually("manually").get(0);
        assertEquals("9811111111,9822222222,,,", row.getcontact());
        assertEquals("SIM 2", row.getsendsim());
        assertEquals("true", row.getreceivedsim1());
        assertEquals("true", row.getgsttype1());
        assertEquals("failed", row.getgsttype2());
        assertEquals("9822222222", backend.users.get("9200000001").get("con2"));
        assertTrue(backend.secure.contains("/v2/Addcontact"));
        assertEquals("GST", ((TextView) card(home, 0).itemView.findViewById(R.id.tv_gst)).getText().toString());
    }

    @Test
    public void freeUserGetsUnregisteredNumberMarked() throws Exception {
        backend.users.put("9855555555", user("G", "0", "01/01/2099"));
        final Simcard_Data numbers = numbers("GenU", "FREE", "9200000002");
        fill(numbers, "9855555555", "9866666666");
        check(numbers, R.id.cb_incometax);
        numbers.findViewById(R.id.btn_save).performClick();
        waitFor(() -> numbers.findViewById(R.id.ib_available2).getVisibility() == View.VISIBLE);
        assertEquals(R.mipmap.verified, shadowOf(numbers.findViewById(R.id.ib_available1).getBackground()).getCreatedFromResId());
        assertEquals(R.mipmap.notneryfied, shadowOf(numbers.findViewById(R.id.ib_available2).getBackground()).getCreatedFromResId());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(new MySQLiteOpenHelper(numbers).Get_ScanData().isEmpty());
        assertFalse(numbers.isFinishing());
    }

    @Test
    public void professionalSavesNumbers() throws Exception {
        final Simcard_Data numbers = numbers("ProfU", "Trial", "9200000003");
        fill(numbers, "9877777777", "9888888888", "9899999999");
        numbers.findViewById(R.id.btn_save).performClick();
        waitFor(() -> numbers.isFinishing());
        next(numbers, Display_code.class);
        assertEquals("9899999999", prefs(numbers).getString("con3", null));
        assertEquals("9877777777", backend.users.get("9200000003").get("con1"));
    }

    @Test
    public void generalUserCopiesProfessionalsNumbers() throws Exception {
        Map<String, String> professional = user("P", "5151", "01/01/2099");
        professional.put("con1", "9701010101");
        professional.put("con2", "9702020202");
        professional.put("name", "Meena Shah");
        backend.users.put("9200000004", professional);
        prefs(RuntimeEnvironment.getApplication()).edit().putString("SP_contact", "9200000005").commit();
        final Simcard_Data numbers = start(Simcard_Data.class, "Type", "GenU");
        ((EditText) numbers.findViewById(R.id.ed_profile_code)).setText("5151");
        numbers.findViewById(R.id.btn_profile_save).performClick();
        waitFor(() -> numbers.isFinishing());
        next(numbers, Home.class);
        User row = new MySQLiteOpenHelper(numbers).findManually("5151").get(0);
        assertEquals("9701010101,9702020202,,,", row.getcontact());
        assertEquals("true", row.getgsttype2());
        waitFor(() -> Integer.valueOf(1).equals(backend.copies.get("5151")));
        assertEquals("5151", prefs(numbers).getString("professionalCode", null));
    }

    /** The phone book as the contact picker's answer reads it. */
    public static class PhoneBook extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.PhoneLookup.DISPLAY_NAME});
            cursor.addRow(new Object[]{"+91 98123 45678", "Asha Rao"});
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void pickedContactFillsItsSlot() {
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        Simcard_Data numbers = numbers("GenU", "Paid", "9200000006");
        numbers.findViewById(R.id.ib_contact2).performClick();
        Intent pick = shadowOf(numbers).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(numbers).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.android.contacts/data/phones/7")));
        assertEquals("9812345678", ((EditText) numbers.findViewById(R.id.ed_contact_no2)).getText().toString());
        assertEquals("Asha Rao", ((TextView) numbers.findViewById(R.id.ed_contact_nm2)).getText().toString());
    }

    @Test
    public void cardsEditAndDelete() {
        MySQLiteOpenHelper db = new MySQLiteOpenHelper(RuntimeEnvironment.getApplication());
        db.Add_GSTData(new User("manually", "true", "failed", "SIM 2", "9811111111,9822222222,,,", "failed", "true", null, null));
        db.Add_GSTData(new User("5151", "true", "true", "SIM 1", "9701010101,,,,", "true", "true", "GenU", "2026-12-01 10:00:00"));
        db.Add_GSTData(new User("manually", "true", "failed", "SIM 1", "9833333333,,,,", "true", "failed", null, null));
        Home home = start(Home.class, "Type", "GenU");
        assertEquals("IncomeTax", ((TextView) card(home, 0).itemView.findViewById(R.id.tv_gst)).getText().toString());

        menu(card(home, 0), R.id.ed_menu_download_1);
        Intent edit = shadowOf(home).getNextStartedActivity();
        assertEquals("SIM 2", edit.getStringExtra("inSend"));
        Simcard_Data numbers = Robolectric.buildActivity(Simcard_Data.class, edit).setup().get();
        assertTrue(((CheckBox) numbers.findViewById(R.id.cb_incometax)).isChecked());
        assertFalse(((CheckBox) numbers.findViewById(R.id.cb_gst)).isChecked());
        assertTrue(((RadioButton) numbers.findViewById(R.id.rb_send_sim2)).isChecked());
        assertEquals(View.VISIBLE, numbers.findViewById(R.id.relative_menually).getVisibility());

        menu(card(home, 1), R.id.ed_menu_download_1);
        assertEquals("You cannot edit this number as it is imported via Profile Code of your CA/Tax Practitioner", ShadowToast.getTextOfLatestToast());

        // Deleting the last of two rows under one code keeps the other row's numbers.
        menu(card(home, 2), R.id.ed_menu_download_2);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("9811111111,9822222222,,,,", db.findManually("manually").get(0).getcontact());
        assertEquals(2, ((RecyclerView) home.findViewById(R.id.rv_home)).getAdapter().getItemCount());
    }

    @Test
    public void manualEntryChecks() {
        String[][] cases = {
                {"", "", "Enter Atleast one Contact"},
                {"", "9822222222", "Please fill contact sequentially"},
                {"9811111111", "9811111111", "Contact repeated is not allow"},
                {"9811111111", "", "Please Select GST Or IncomeTex"}};
        for (String[] entry : cases) {
            Simcard_Data numbers = numbers("GenU", "Paid", "9200000007");
            fill(numbers, entry[0], entry[1]);
            numbers.findViewById(R.id.btn_save).performClick();
            assertEquals(entry[2], ShadowToast.getTextOfLatestToast());
        }
        Simcard_Data professional = numbers("ProfU", "Paid", "9200000008");
        fill(professional, "98111111");
        professional.findViewById(R.id.btn_save).performClick();
        assertEquals("Please Enter Valid Contact Numbers", ShadowToast.getTextOfLatestToast());

        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setPhoneCount(2);
        Simcard_Data twoSims = numbers("GenU", "Paid", "9200000007");
        fill(twoSims, "9811111111");
        check(twoSims, R.id.cb_gst);
        twoSims.findViewById(R.id.btn_save).performClick();
        assertEquals("Please Select Received SIM", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void profileCodeChecks() throws Exception {
        final Simcard_Data numbers = start(Simcard_Data.class, "Type", "GenU");
        numbers.findViewById(R.id.btn_profile_save).performClick();
        assertEquals("Please Enter Valid Code", ShadowToast.getTextOfLatestToast());
        ((EditText) numbers.findViewById(R.id.ed_profile_code)).setText("0042");
        numbers.findViewById(R.id.btn_profile_save).performClick();
        waitFor(() -> "Profile code is not correct".equals(ShadowToast.getTextOfLatestToast()));

        new MySQLiteOpenHelper(numbers).Add_GSTData(new User("5252", "true", "true", "SIM 1", "9701010101,,,,", "true", "true", "GenU", null));
        ((EditText) numbers.findViewById(R.id.ed_profile_code)).setText("5252");
        numbers.findViewById(R.id.btn_profile_save).performClick();
        assertEquals("The forwarding profile is already copied to you", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addMoreOpensRowsInTurn() {
        Simcard_Data numbers = numbers("GenU", "Paid", "9200000009");
        int[] rows = {R.id.linear5, R.id.linear6, R.id.linear7};
        String[] contacts = {"9811111111", "9822222222", "9833333333", "9844444444"};
        numbers.findViewById(R.id.btn_add_more).performClick();
        assertEquals("Please fill empty contact", ShadowToast.getTextOfLatestToast());
        for (int row = 0; row < 3; row++) {
            assertEquals(View.GONE, numbers.findViewById(rows[row]).getVisibility());
            fill(numbers, java.util.Arrays.copyOf(contacts, row + 2));
            numbers.findViewById(R.id.btn_add_more).performClick();
            assertEquals(View.VISIBLE, numbers.findViewById(rows[row]).getVisibility());
        }
        assertEquals(View.GONE, numbers.findViewById(R.id.btn_add_more).getVisibility());
    }
}
