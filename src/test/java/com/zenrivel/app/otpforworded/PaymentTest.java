package com.zenrivel.app.otpforworded;

import android.content.Intent;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.Calendar;

import javax.crypto.Cipher;

import static com.zenrivel.app.otpforworded.SignUpTest.inDays;
import static com.zenrivel.app.otpforworded.SignUpTest.prefs;
import static com.zenrivel.app.otpforworded.SignUpTest.register;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The payment page, its failure and success paths. */
public class PaymentTest extends AppTest {

    /** The payment page once it has fetched the key and posted to the gateway. */
    static CCavenue_webview page(Intent intent) throws Exception {
        final CCavenue_webview page = org.robolectric.Robolectric.buildActivity(CCavenue_webview.class, intent).setup().get();
        waitFor(() -> htmlOut(page) != null);
        return page;
    }

    static Object htmlOut(CCavenue_webview page) {
        return shadowOf((WebView) page.findViewById(R.id.webview)).getJavascriptInterface("HTMLOUT");
    }

    /** What the gateway would hand back to the page's HTMLOUT interface. */
    static void gatewayAnswers(CCavenue_webview page, String html) throws Exception {
        Object htmlOut = htmlOut(page);
        Method processHTML = htmlOut.getClass().getMethod("processHTML", String.class);
        processHTML.setAccessible(true);
        processHTML.invoke(htmlOut, "<head><body>" + html + "</body></head>");
    }

    static String decrypt(String encVal) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, backend.rsa.getPrivate());
        return new String(cipher.doFinal(Base64.decode(encVal, Base64.DEFAULT)), "UTF-8");
    }

    static Intent renewal(String type, String mobile) {
        return new Intent().putExtra("Type", type).putExtra("Mobile", mobile).putExtra("Email", "pay@mail.in")
                .putExtra("FLAG", "1").putExtra("EXDATE1", inDays(Calendar.YEAR, 1));
    }

    @Test
    public void buyNowPostsEncryptedAmountToGateway() throws Exception {
        final Profile_detail profile = register("GenU", "Buynow999", "Kiran Das", "kiran@mail.in", "9100000001");
        waitFor(() -> shadowOf(profile).peekNextStartedActivity() != null);
        CCavenue_webview page = page(shadowOf(profile).getNextStartedActivity());
        assertEquals("amount=99&currency=INR&billing_country=India&billing_tel=9100000001&billing_email=kiran@mail.in", decrypt(page.encVal));

        page = page(renewal("ProfU", "9100000009"));
        assertTrue(decrypt(page.encVal).startsWith("amount=999&currency=INR&"));
    }

    @Test
    public void backFailsAndFallsBackToTrial() throws Exception {
        final Profile_detail profile = register("GenU", "Buynow999", "Kiran Das", "kiran@mail.in", "9100000002");
        waitFor(() -> shadowOf(profile).peekNextStartedActivity() != null);
        final CCavenue_webview page = page(shadowOf(profile).getNextStartedActivity());
        page.onBackPressed();
        assertTrue(ShadowToast.showedToast("Trancation Failed"));
        assertEquals(Profile_detail.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        next(page, Display_code.class);
        assertEquals("Trial", prefs(page).getString("amount", null));
        assertEquals(inDays(Calendar.DAY_OF_YEAR, 3), new MySQLiteOpenHelper2(page).find1().get(0).getExpiredDate());
    }

    @Test
    public void successStoresPaymentThatActivates() throws Exception {
        final Profile_detail profile = register("ProfU", "Buynow999", "Meena Shah", "meena@ca.in", "9100000003");
        waitFor(() -> shadowOf(profile).peekNextStartedActivity() != null);
        final CCavenue_webview page = page(shadowOf(profile).getNextStartedActivity());
        gatewayAnswers(page, "Success");
        next(page, Display_code.class);
        assertEquals("Paid", prefs(page).getString("amount", null));
        assertEquals(inDays(Calendar.YEAR, 1), new MySQLiteOpenHelper2(page).find1().get(0).getExpiredDate());
        waitFor(() -> page.ORDERID.toString().equals(backend.users.get("9100000003").get("paymentid")));
        assertTrue(backend.secure.contains("/v2/UpatedTranction"));

        // Registering the paid number again asks for the activation code.
        final Profile_detail again = register("ProfU", "Buynow999", "Meena Shah", "meena@ca.in", "9100000003");
        waitFor(() -> again.isFinishing());
        final Activation_Screen activation = next(again, Activation_Screen.class);
        ((EditText) activation.findViewById(R.id.ed_activation_code)).setText(page.ORDERID.toString());
        activation.findViewById(R.id.btn_activate_now).performClick();
        waitFor(() -> activation.isFinishing());
        next(activation, Display_code.class);
        assertEquals("9100000003", prefs(activation).getString("SP_contact", null));
    }

    @Test
    public void renewalUpdatesExpiry() throws Exception {
        backend.users.put("9100000004", SignUpTest.user("G", "0", inDays(Calendar.DAY_OF_YEAR, 2)));
        backend.users.get("9100000004").put("mobile", "9100000004");
        CCavenue_webview page = page(renewal("GenU", "9100000004"));
        new MySQLiteOpenHelper2(page).Add_GSTData(new User("Kiran", "pay@mail.in", "GenU", "9100000004", "01/12/2026", "19/12/2026", "0", "Activate3"));
        gatewayAnswers(page, "Success");
        next(page, Display_code.class);
        assertEquals(inDays(Calendar.YEAR, 20), new MySQLiteOpenHelper2(page).find1().get(0).getExpiredDate());
        assertEquals(inDays(Calendar.YEAR, 1), prefs(page).getString("exDate", null));
        assertEquals("Paid", prefs(page).getString("amount", null));
    }

    @Test
    public void failureOrAbortedPageFails() throws Exception {
        for (String result : new String[]{"Failure", "Aborted"}) {
            ShadowToast.reset();
            CCavenue_webview page = page(renewal("GenU", "9100000005"));
            gatewayAnswers(page, result);
            assertEquals("Trancation Failed", ShadowToast.getTextOfLatestToast());
            assertEquals(null, prefs(page).getString("amount", null));
        }
    }
}
