package com.zenrivel.app.otpforworded;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that sends the entered activation code to the server and, on a valid answer, saves the
 * returned profile to preferences and the database before opening Display_code.
 */
public class Activation_Screen extends AppCompatActivity {
    Button btn_activate_now;

    MySQLiteOpenHelper2 db;
    SharedPreferences sharedpreferences;
    Calendar calendar;
    SimpleDateFormat cDate;
    EditText edActivationCode;
    public static final String MyPREFERENCES = "MyPrefs";
    public static final String SP_CONTACT = "SP_contact";
    public static final String SP_ProfessionalCode = "professionalCode";
    public static final String SP_ModifyDate = "modifyDate";
    public static final String SP_EXDATE = "exDate";
    //Professinal Code
    public static final String SP_PRO_CON1 = "con1";
    public static final String SP_PRO_CON2 = "con2";
    public static final String SP_PRO_CON3 = "con3";
    public static final String SP_PRO_CON4 = "con4";
    public static final String SP_PRO_CON5 = "con5";

    //amount

    public static final String SP_AMOUNT = "amount";
    public static final String USEREMAIL = "SP_email";
    public static final String USERNAME = "username";
    String UserType;
    String MYTYPE;
    public static final String URLMATCH = "https://activation.example/v2/getActivationData";

    private ProgressDialog pDialog;
    String Usertype, Subcription = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activation_screen);
        db = new MySQLiteOpenHelper2(this);
        // The starting intent must carry extras, or getExtras() returns null and this line throws.
        UserType = getIntent().getExtras().getString("Type");
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        //Font
        Typeface typefaceBold = Typeface.createFromAsset(getAssets(), "font/MavenPro-Bold.ttf");
        Typeface typefaceMedium = Typeface.createFromAsset(getAssets(), "font/MavenPro-Medium.ttf");
        //Calendar
        calendar = Calendar.getInstance();
        //EditText
        edActivationCode = (EditText) findViewById(R.id.ed_activation_code);

        //Button
        btn_activate_now = (Button) findViewById(R.id.btn_activate_now);
        btn_activate_now.setTypeface(typefaceBold);

        //Textview
        TextView tv_activation_title = (TextView) findViewById(R.id.tv_activation_title);
        tv_activation_title.setTypeface(typefaceBold);
        TextView tv_activation_note = (TextView) findViewById(R.id.tv_activation_note);
        tv_activation_note.setTypeface(typefaceMedium);
        TextView tv_activation_msg = (TextView) findViewById(R.id.tv_activation_msg);
        tv_activation_msg.setTypeface(typefaceBold);
        edActivationCode.setTypeface(typefaceMedium);


        showKeyboard(edActivationCode);

        btn_activate_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new UserData().execute();
            }
        });

    }

    /**
     * Focus is requested first, and the keyboard is shown 20 ms later by a posted task, so the
     * request reaches a view that already holds focus.
     */
    public void showKeyboard(final EditText ettext) {
        ettext.requestFocus();
        ettext.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager keyboard = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                keyboard.showSoftInput(ettext, 0);
            }
        }, 20);
    }

    /**
     * doInBackground only queues the Volley request, and Volley posts its callbacks to the main
     * thread, which is why onResponse can show toasts and start activities.
     */
    private class UserData extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pDialog = new ProgressDialog(
                    Activation_Screen.this
            );
            pDialog.setMessage("Please wait...");
            // The dialog cannot be closed with Back; only onPostExecute dismisses it.
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        protected Void doInBackground(Void... arg0) {
            StringRequest stringRequest = new StringRequest(Request.Method.POST, URLMATCH,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                // getString throws JSONException for any missing key. Every key is
                                // read before commit(), so a missing field leaves preferences and
                                // the database unchanged.
                                JSONObject j = new JSONObject(response);
                                // Status and Message are compared ignoring case. With Status
                                // "True", a Message other than "Valid" or "expired" does nothing.
                                if (j.getString("Status").equalsIgnoreCase("True")) {

                                    if(j.getString("Message").equalsIgnoreCase("Valid")){
                                        String mobile = j.getString("Mobile");

                                        String name = j.getString("Name");

                                        String email = j.getString("Email");

                                        String professionalCode = j.getString("Code");

                                        String expdate = j.getString("expiryDate");

                                        String registerDate = j.getString("PurchaseDate");

                                        // Only "P" marks a professional user; any other Type,
                                        // including lowercase "p", becomes GenU.
                                        if(j.getString("Type").equals("P")){
                                            Usertype = "ProfU";
                                        }else {
                                            Usertype = "GenU";
                                        }

                                        // Exact string match: "0" maps to Activate3, and both "99"
                                        // and "999" map to Buynow999. Any other amount, such as
                                        // "99.0", keeps the earlier Subcription value, which
                                        // starts as null.
                                        if(j.getString("Amount").equals("0")){
                                            Subcription = "Activate3";
                                        }else if(j.getString("Amount").equals("99")){
                                            Subcription = "Buynow999";
                                        }else if(j.getString("Amount").equals("999")){
                                            Subcription = "Buynow999";
                                        }

                                        SharedPreferences.Editor editor = sharedpreferences.edit();
                                        editor.putString(SP_CONTACT, mobile);
                                        editor.putString(USERNAME, name);
                                        editor.putString(USEREMAIL, email);
                                        editor.putString(SP_ProfessionalCode, professionalCode);
                                        // Both the modify date and the expiry date keys receive
                                        // the expiry date.
                                        editor.putString(SP_ModifyDate, expdate);
                                        editor.putString(SP_EXDATE, expdate);
                                        editor.putString(SP_PRO_CON1, j.getString("Con1"));
                                        editor.putString(SP_PRO_CON2, j.getString("Con2"));
                                        editor.putString(SP_PRO_CON3, j.getString("Con3"));
                                        editor.putString(SP_PRO_CON4, j.getString("Con4"));
                                        editor.putString(SP_PRO_CON5, j.getString("Con5"));
                                        // Stored as "Paid" whatever Amount the server returned,
                                        // including "0".
                                        editor.putString(SP_AMOUNT, "Paid");
                                        // commit() writes synchronously, so Display_code can read
                                        // these values as soon as it starts.
                                        editor.commit();
                                        db.Add_GSTData(new User(name, email,Usertype,mobile,registerDate,expdate,professionalCode,Subcription));

                                        Intent in = new Intent(getApplicationContext(), Display_code.class);
                                        in.putExtra("Type",Usertype);
                                        in.putExtra("Code", professionalCode);
                                        startActivity(in);
                                        // Finishing removes this screen from the back stack, so
                                        // Back does not return to activation.
                                        finish();

                                    }else if(j.getString("Message").equalsIgnoreCase("expired")){
                                        Toast.makeText(getApplicationContext(),"Subscription has already been expired. Please purchase subscription to use app.",Toast.LENGTH_LONG).show();
                                    }

                                } else {
                                    // When Status is not true, "Invalid" means the code is already
                                    // bound to another number; any other message is treated as a
                                    // wrong code.
                                    if(j.getString("Message").equalsIgnoreCase("Invalid")){
                                        Toast.makeText(getApplicationContext(),"Subscription is already activated for this number. Please contact support if you want to re-activate the app on another mobile.",Toast.LENGTH_LONG).show();
                                    }else {
                                        Toast.makeText(getApplicationContext(),"Please Enter Valid Activation Code",Toast.LENGTH_LONG).show();
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                        }
                    }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {

                    Map<String, String> params = new HashMap<String, String>();

                    // The server receives the activation code under the key "paymentid".
                    params.put("paymentid", edActivationCode.getText().toString());

                    return params;
                }
            };
            // Each tap creates a new request queue.
            RequestQueue requestQueue = Volley.newRequestQueue(Activation_Screen.this);
            requestQueue.add(stringRequest);
            return null;
        }


        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The check prevents dismissing a dialog that is no longer showing.
            if (pDialog.isShowing())
                pDialog.dismiss();
        }

    }
}
