/*
 * Runs a payment checkout inside a WebView. onCreate derives an order id, a price and an expiry
 * date from the launching intent. RenderView then fetches an RSA key and posts the encrypted
 * amount and billing details to the gateway, and the returned result page is scanned for Success,
 * Failure or Aborted. On success, the user is saved to the local database and shared preferences,
 * UpdateTranctionID reports the payment to the backend, and Display_code opens. On failure, abort
 * or Back, ChackAccount asks the backend whether the mobile number has a valid trial and, if so,
 * stores the user with the server's expiry date. ORDERID, Amount, EXdate, UserType and Subcription
 * are set once in onCreate and are shared by the tasks and callbacks.
 */
package com.zenrivel.app.otpforworded;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.zenrivel.app.otpforworded.utility.RSAUtility;
import com.zenrivel.app.otpforworded.utility.ServiceHandler;
import com.zenrivel.app.otpforworded.utility.ServiceUtility;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EncodingUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class CCavenue_webview extends Activity {

    /**
     * RSA-encrypted order fields, built in RenderView.doInBackground and read in its
     * onPostExecute. It is only assigned when the key response is non-empty and contains no ERROR.
     */
    String encVal;
    String html;
    /**
     * dialog belongs to RenderView. pDialog is reassigned in the onPreExecute of ChackAccount and
     * of UpdateTranctionID, so each onPostExecute dismisses whichever dialog was created last.
     */
    private ProgressDialog dialog,pDialog;
    /**
     * Built once in onCreate. It is sent as order_id to the key service and to the gateway, and as
     * paymentid to the update endpoint, so all three see the same number.
     */
    Integer ORDERID;
    /**
     * Used as both redirect_url and cancel_url, so every gateway outcome lands on this page.
     * onPageFinished matches its path to know when to read the result.
     */
    String Responseurl = "http://paymentsapp.example/ccavResponseHandler.php";
    String RSAurl = "http://paymentsapp.example/GetRSA.php";
    Intent mainIntent;
    MySQLiteOpenHelper2 db;
    /**
     * Same name that onCreate passes to getSharedPreferences, so this screen shares one preference
     * file with any code using this constant.
     */
    public static final String MyPREFERENCES = "MyPrefs";

    /**
     * Keys written when a trial or paid subscription is activated. SP_ModifyDate and SP_EXDATE
     * always receive the same expiry value.
     */
    public static final String USEREMAIL = "SP_email";
    public static final String USERNAME = "username";
    public static final String SP_ProfessionalCode = "professionalCode";
    public static final String SP_ModifyDate = "modifyDate";
    public static final String SP_PRO_CON1 = "con1";
    public static final String SP_PRO_CON2 = "con2";
    public static final String SP_PRO_CON3 = "con3";
    public static final String SP_PRO_CON4 = "con4";
    public static final String SP_PRO_CON5 = "con5";
    public static final String SP_AMOUNT = "amount";
    public static final String SP_EXDATE = "exDate";
    public static final String SP_CONTACT = "SP_contact";

    /**
     * Endpoint posted to by UpdateTranctionID after a successful payment.
     */
    public static final String UPDATEURL = "https://otpapp.paymentsapp.example/v2/UpatedTranction";

    /**
     * Endpoint posted to by ChackAccount to check for a trial after a failed, aborted or abandoned
     * payment.
     */
    public static final String TRIALURL = "https://otpapp.paymentsapp.example/v2/checkSubcription";

    SharedPreferences sharedpreferences;

    String UserType,Subcription,EXdate;
    Calendar calendar,calendar3,calendar365,calendar20year ;
    Date Next365Day,Next20Year;
    SimpleDateFormat cDate;

    /**
     * 99 for GenU, 999 for ProfU, otherwise left at 0. It is sent as the gateway amount and as the
     * amount reported to the update endpoint.
     */
    int Amount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        mainIntent = getIntent();
        db = new MySQLiteOpenHelper2(this);
        // Precondition: the Mobile extra must exist and have at least three characters, which must
        // be digits for Integer.valueOf below to succeed.
        String Mobile = getIntent().getExtras().getString("Mobile").substring(0,3);
        String Random =String.valueOf(ServiceUtility.randInt(1111,9999));

        // Example: a mobile starting with 987 and a random 4321 give the string 9874321, parsed to
        // the int 9874321. Seven digits always fit in an int.
        ORDERID = Integer.valueOf(Mobile + Random);

        sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);

        // The Type extra must be present, since UserType.equals runs below without a null check.
        UserType =getIntent().getExtras().getString("Type");
        Subcription =getIntent().getExtras().getString("Subcription");

        calendar = Calendar.getInstance();
        calendar3 = Calendar.getInstance();
        calendar365 = Calendar.getInstance();
        calendar20year= Calendar.getInstance();

        cDate = new SimpleDateFormat("dd/MM/yyyy");

        // calendar365 is moved one year ahead of now, and calendar20year twenty years ahead. Both
        // are formatted dd/MM/yyyy into EXdate below.
        calendar365.add(Calendar.YEAR,1);
        Next365Day=  calendar365.getTime();

        calendar20year.add(Calendar.YEAR,20);
        Next20Year=  calendar20year.getTime();

        // GenU buys a 99 plan that expires twenty years from today. ProfU buys a 999 plan that
        // expires one year from today. Any other type leaves Amount at 0 and EXdate null.
        if(UserType.equals("GenU"))
        {
            Amount = 99;
            EXdate=cDate.format(Next20Year);
        }else if(UserType.equals("ProfU"))
        {
            Amount = 999;
            EXdate=cDate.format(Next365Day);
        }

        // Starts the checkout. The WebView is only configured and loaded after the key request in
        // RenderView finishes.
        new RenderView().execute();
    }
    public void showToast(String msg) {
        Toast.makeText(this, "Toast: " + msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Leaving the page counts as a failed payment. A trial check is queued, Profile_detail is
     * opened, and this screen finishes. The trial response may arrive later and also start
     * Display_code.
     */
    @Override
    public void onBackPressed() {

        Toast.makeText(getApplicationContext(), "Trancation Failed", Toast.LENGTH_LONG).show();
        new ChackAccount().execute();
        Intent in = new Intent(CCavenue_webview.this, Profile_detail.class);
        in.putExtra("Type", UserType);
        in.putExtra("Subcription",Subcription);
        startActivity(in);
        finish();
    }
    /**
     * Checks with the backend whether the mobile number qualifies for a trial, and if so records
     * the user as a trial subscriber and moves to Display_code.
     */
    private class ChackAccount extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog
            pDialog = new ProgressDialog(CCavenue_webview.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // Volley runs this request on its own threads and delivers the listener on the main
            // thread. doInBackground only enqueues it and returns at once.
            StringRequest strR = new StringRequest(Request.Method.POST, TRIALURL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject j = new JSONObject(response);
                        // Only Status True with Message Valid changes anything. Invalid, any other
                        // status, and a JSONException from a missing key all leave data untouched.
                        if (j.getString("Status").equalsIgnoreCase("True")) {
                            if(j.getString("Message").equalsIgnoreCase("Valid"))
                            {
                                // The trial row uses the server's EX_Date as its expiry rather
                                // than the locally computed EXdate.
                                db.Add_GSTData(new User(getIntent().getExtras().getString("Name"),
                                        getIntent().getExtras().getString("Email"),
                                        UserType,
                                        getIntent().getExtras().getString("Mobile"),
                                        getIntent().getExtras().getString("CurrentDate"),
                                        j.getString("EX_Date"),
                                        getIntent().getExtras().getString("Code"),
                                        getIntent().getExtras().getString("Subcription")));

                                SharedPreferences.Editor editor = sharedpreferences.edit();
                                editor.putString(SP_CONTACT, getIntent().getExtras().getString("Mobile"));
                                editor.putString(USERNAME, getIntent().getExtras().getString("Name"));
                                editor.putString(USEREMAIL,getIntent().getExtras().getString("Email"));
                                editor.putString(SP_ModifyDate, j.getString("EX_Date"));
                                editor.putString(SP_EXDATE, j.getString("EX_Date"));
                                // Marks the subscription as a trial. The paid path writes Paid to
                                // the same key.
                                editor.putString(SP_AMOUNT, "Trial");
                                editor.putString(SP_ProfessionalCode, getIntent().getExtras().getString("Code"));




                                // commit writes synchronously, so the values are stored before
                                // Display_code starts.
                                editor.commit();
                                Intent in = new Intent(CCavenue_webview.this, Display_code.class);
                                in.putExtra("Type", UserType);
                                in.putExtra("Subcription",Subcription);
                                startActivity(in);
                                finish();

                            }else if(j.getString("Message").equalsIgnoreCase("Invalid"))
                            {

                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            })
            {
                // The request body holds only the mobile number from the intent extras.
                protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
                    Map<String, String> Params = new HashMap<String, String>();
                    Params.put("mobile",getIntent().getExtras().getString("Mobile"));

                    return Params;
                }
            };

            // A new request queue is created for each call rather than shared across tasks.
            RequestQueue requestQueue = Volley.newRequestQueue(CCavenue_webview.this);
            requestQueue.add(strR);


            return null;
        }

        /**
         * Runs as soon as the request is enqueued. The dialog therefore closes and this toast
         * shows before the backend answers, whatever the answer turns out to be.
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            if (pDialog.isShowing())
                pDialog.dismiss();
            Toast.makeText(getApplicationContext(), "Trial pack activated", Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Reports the completed payment to the backend and stores the five contact values it returns.
     */
    private class UpdateTranctionID extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog
            pDialog = new ProgressDialog(CCavenue_webview.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            StringRequest strR = new StringRequest(Request.Method.POST, UPDATEURL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject j = new JSONObject(response);
                        if (j.getString("Status").equalsIgnoreCase("True")) {



                            // Each value defaults to empty. If any Con key is missing, getString
                            // throws and the catch skips the whole preference update.
                            String con1="";
                            String con2="";
                            String con3="";
                            String con4="";
                            String con5="";

                            if(j.getString("Con1")!="null")
                            {
                                con1=j.getString("Con1");
                            }else
                            {
                                con1="";
                            }

                            if(j.getString("Con2")!="null")
                            {
                                con2=j.getString("Con2");
                            }else
                            {
                                con2="";
                            }

                            if(j.getString("Con3")!="null")
                            {
                                con3=j.getString("Con3");
                            }else
                            {
                                con3="";
                            }

                            if(j.getString("Con4")!="null")
                            {
                                con4=j.getString("Con4");
                            }else
                            {
                                con4="";
                            }

                            if(j.getString("Con5")!="null")
                            {
                                con5=j.getString("Con5");
                            }else
                            {
                                con5="";
                            }


                            // Saved under con1 to con5 in the shared preference file, overwriting
                            // earlier values.
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            editor.putString(SP_PRO_CON1, con1);
                            editor.putString(SP_PRO_CON2, con2);
                            editor.putString(SP_PRO_CON3, con3);
                            editor.putString(SP_PRO_CON4, con4);
                            editor.putString(SP_PRO_CON5, con5);
                            editor.commit();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {

                @Override

                public void onErrorResponse(VolleyError error) {


                }

            }) {
                protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
                    Map<String, String> Params = new HashMap<String, String>();

                    // No FLAG extra means a first purchase, which reports the EXDate extra as the
                    // expiry. With FLAG set, the request is a renewal and reports EXdate computed
                    // in onCreate.
                    if(getIntent().getExtras().getString("FLAG")==null) {
                        Params.put("mobile", getIntent().getExtras().getString("Mobile"));
                        Params.put("paymentid", ORDERID.toString());
                        Params.put("expiry", getIntent().getExtras().getString("EXDate"));
                        Params.put("amount", String.valueOf(Amount));
                    }else
                    {
                        Params.put("mobile", getIntent().getExtras().getString("Mobile"));
                        Params.put("paymentid", ORDERID.toString());
                        Params.put("expiry", EXdate);
                        Params.put("amount", String.valueOf(Amount));
                    }
                    return Params;
                }
            };

            RequestQueue requestQueue = Volley.newRequestQueue(CCavenue_webview.this);
            requestQueue.add(strR);


            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (pDialog.isShowing())
                pDialog.dismiss();
        }
    }


    /**
     * Fetches the encryption key off the UI thread, then loads the gateway page with the encrypted
     * order in the WebView.
     */
    private class RenderView extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog
            dialog = new ProgressDialog(CCavenue_webview.this);
            dialog.setMessage("Please wait...");
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {


            String vResponse ="";
            ServiceHandler sh = new ServiceHandler();
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("access_code", "YOUR_ACCESS_CODE"));
            params.add(new BasicNameValuePair("order_id", String.valueOf(ServiceUtility.chkNull(ORDERID))));

            String vURL = String.valueOf(ServiceUtility.chkNull(RSAurl));
            // A blocking call on the AsyncTask thread. The response body itself is used as the RSA
            // public key below.
            vResponse = sh.makeServiceCall(vURL, ServiceHandler.POST, params);

            System.out.println(vResponse);

            // Proceeds only if the key response is non-empty and has no ERROR marker. Otherwise
            // encVal keeps its previous value.
            if (!ServiceUtility.chkNull(vResponse).equals("")
                    && ServiceUtility.chkNull(vResponse).toString().indexOf("ERROR") == -1) {
                StringBuffer vEncVal = new StringBuffer("");
                vEncVal.append(ServiceUtility.addToPostParams("amount",String.valueOf(Amount)));
                vEncVal.append(ServiceUtility.addToPostParams("currency","INR"));
                vEncVal.append(ServiceUtility.addToPostParams("billing_country","India"));
                vEncVal.append(ServiceUtility.addToPostParams("billing_tel",getIntent().getExtras().getString("Mobile")));//Billing COntact Number
                vEncVal.append(ServiceUtility.addToPostParams("billing_email",getIntent().getExtras().getString("Email")));

                // The final character of the joined parameter string is dropped before encryption.
                // For example, a joined string of length 80 is encrypted as its first 79
                // characters.
                encVal = RSAUtility.encrypt(vEncVal.substring(0, vEncVal.length() - 1), vResponse); //encryptedparameters to be posted to server

            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (dialog.isShowing())
                dialog.dismiss();
            // Runs on the UI thread, so the WebView can be set up here. JavaScript must be enabled
            // for the result-reading script injected in onPageFinished.
            final WebView webview = (WebView) findViewById(R.id.webview);
            webview.getSettings().setJavaScriptEnabled(true);

            // Receives the result page's HTML from JavaScript through the HTMLOUT name. The
            // WebView calls these methods on its own background thread, not the UI thread.
            class MyJavaScriptInterface {

                @SuppressWarnings("unused")
                @JavascriptInterface
                public void processHTML(String html) {

                    // The checks run in this order, so a page containing both Failure and Success
                    // is handled as a failure. A page with none of the three words is ignored.
                    if(html.indexOf("Failure") != -1){
                        Toast.makeText(getApplicationContext(), "Trancation Failed", Toast.LENGTH_LONG).show();
                        new ChackAccount().execute();
                    } else if(html.indexOf("Success") != -1){
                        Toast.makeText(getApplicationContext(), "Trancation Success", Toast.LENGTH_LONG).show();
                        // No FLAG extra means a first purchase. The preferences and database row
                        // take their expiry from the EXDate extra, and the amount is marked Paid.
                        if(getIntent().getExtras().getString("FLAG")==null) {

                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            editor.putString(SP_CONTACT, getIntent().getExtras().getString("Mobile"));
                            editor.putString(USERNAME, getIntent().getExtras().getString("Name"));
                            editor.putString(USEREMAIL, getIntent().getExtras().getString("Email"));
                            editor.putString(SP_ProfessionalCode,getIntent().getExtras().getString("Code"));
                            editor.putString(SP_ModifyDate,getIntent().getExtras().getString("EXDate"));
                            editor.putString(SP_EXDATE,getIntent().getExtras().getString("EXDate"));
                            editor.putString(SP_AMOUNT, "Paid");
                            editor.commit();

                            db.Add_GSTData(new User(getIntent().getExtras().getString("Name"),
                                    getIntent().getExtras().getString("Email"),
                                    UserType,
                                    getIntent().getExtras().getString("Mobile"),
                                    getIntent().getExtras().getString("CurrentDate"),
                                    getIntent().getExtras().getString("EXDate"),
                                    getIntent().getExtras().getString("Code"),
                                    getIntent().getExtras().getString("Subcription")));
                            // The backend report is queued before navigating away. Its listener
                            // later writes the Con values to the shared preferences.
                            new UpdateTranctionID().execute();
                            Intent in = new Intent(CCavenue_webview.this, Display_code.class);
                            in.putExtra("Type", UserType);
                            in.putExtra("Subcription",Subcription);
                            startActivity(in);
                            finish();
                        }else
                        {
                            // Renewal path: the database row for this mobile gets the computed
                            // EXdate, while both expiry preferences take the EXDATE1 extra.
                            new UpdateTranctionID().execute();
                            db.updateDate(EXdate,getIntent().getExtras().getString("Mobile"));

                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            editor.putString(SP_ModifyDate,getIntent().getExtras().getString("EXDATE1"));
                            editor.putString(SP_EXDATE,getIntent().getExtras().getString("EXDATE1"));
                            editor.putString(SP_AMOUNT, "Paid");
                            editor.commit();

                            Intent in = new Intent(CCavenue_webview.this, Display_code.class);
                            in.putExtra("Type", UserType);
                            in.putExtra("Subcription",Subcription);
                            startActivity(in);
                            finish();
                        }
                    }else if(html.indexOf("Aborted") != -1){
                        // An aborted payment is handled like a failure, falling back to the trial
                        // check.
                        Toast.makeText(getApplicationContext(), "Trancation Failed", Toast.LENGTH_LONG).show();
                        new ChackAccount().execute();
                    }
                }

            }

            // The name HTMLOUT must match window.HTMLOUT in the script injected by onPageFinished.
            webview.addJavascriptInterface(new MyJavaScriptInterface(), "HTMLOUT");
            webview.setWebViewClient(new WebViewClient()

            {
                // Fires for every page the gateway loads, but only the response handler page is
                // read back. Intermediate gateway pages are skipped.
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(webview, url);
                    if (url.indexOf("/ccavResponseHandler.php") != -1) {
                        // Sends the page's inner HTML to processHTML. Only its text matters there,
                        // since processHTML just searches it for the result words.
                        webview.loadUrl("javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
                    }
                }

                // Shows the WebView's error description and leaves the page as it is.
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    Toast.makeText(getApplicationContext(), "Oh no! " + description, Toast.LENGTH_LONG).show();
                }
            });

            // Form fields for the gateway's transaction start. The same order id and response
            // handler are used here as in the key request.
            StringBuffer params = new StringBuffer();
            params.append(ServiceUtility.addToPostParams("access_code", "YOUR_ACCESS_CODE"));
            params.append(ServiceUtility.addToPostParams("merchant_id","YOUR_MERCHANT_ID"));
            params.append(ServiceUtility.addToPostParams("order_id",String.valueOf(ServiceUtility.chkNull(ORDERID))));
            params.append(ServiceUtility.addToPostParams("redirect_url", String.valueOf(ServiceUtility.chkNull(Responseurl))));
            params.append(ServiceUtility.addToPostParams("cancel_url",String.valueOf(ServiceUtility.chkNull(Responseurl))));
            // The ciphertext is URL-encoded so that characters such as plus and slash survive
            // inside a form body.
            params.append(ServiceUtility.addToPostParams("enc_val", URLEncoder.encode(encVal)));

            // Drops the final character of the joined fields, the same trim that RenderView
            // applies before encryption.
            String vPostParams = params.substring(0, params.length() - 1);
            try {
                // postUrl sends the fields as a UTF-8 POST body, so the gateway page opens with
                // the order already submitted.
                webview.postUrl("https://secure.ccavenue.com/transaction/initTrans", EncodingUtils.getBytes(vPostParams, "UTF-8"));
            } catch (Exception e) {
                showToast("Exception occured while opening webview.");
            }
        }
    }

}
