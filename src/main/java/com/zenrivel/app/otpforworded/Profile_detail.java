/*
 * Collects a user's name, email and mobile number, checks them, and sends them to a remote service
 * to register the user or update an existing profile. onCreate reads the "Type" and "Subcription"
 * intent extras and derives the account type letter, amount, flag and expiry date. The submit
 * handler and the request builders read those values later, so onCreate must run first. For
 * "ProfU" users a four-digit code is generated and checked with the server, and a new one is drawn
 * while the server reports it as taken. Each server reply is turned into SharedPreferences
 * entries, a row through the SQLite helper, and a jump to the next screen.
 */
package com.zenrivel.app.otpforworded;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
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
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One activity serves four flows, chosen by the "Subcription" extra: "Activate3" (three-day
 * trial), "FREE", "Buynow999" (purchase) and "update" (edit an existing profile). Any other value
 * leaves the amount, flag and expiry unset.
 */
public class Profile_detail extends AppCompatActivity {
    EditText edName,edEmail,edMobile;
    String RegisterName,RegisterEmail,RegisterMobile,Subcription,UserType;
    Button btn_submit;
    /**
     * Each Calendar starts at the current moment and is shifted once in onCreate. calendar ends up
     * one day back, so every value later formatted from calendar.getTime() is yesterday's date,
     * not today's.
     */
    Calendar calendar,calendar3,calendar365,calendar100year,calendar20year;
    Date yesterDate,Next3Day,Next365Day,Next100Year,Next20Year;
    SimpleDateFormat cDate;
    /**
     * UTYPE is "G" or "P", derived from UserType. SUBC_FLAG and AMOUNT are sent to the insert
     * endpoint. EXPdate is a dd/MM/yyyy expiry string chosen per subscription.
     */
    String contact,UTYPE,SUBC_FLAG,AMOUNT,EXPdate;
    /**
     * Rnumber holds the four-digit code sent as "code". For "GenU" users randomNum never runs, so
     * Rnumber keeps its default of 0 and "0" is what gets sent and stored.
     */
    int GENRATNUM,Rnumber;
    MySQLiteOpenHelper2 db;
    String end;
    /**
     * All three AsyncTasks share this one dialog field. A task that starts while another is
     * running replaces the reference, so the later onPostExecute dismisses the newer dialog.
     */
    private ProgressDialog pDialog;
    /**
     * Every value this screen reads or writes goes through the "MyPrefs" file. The single shared
     * editor is committed after each group of puts.
     */
    SharedPreferences sharedpreferences;
    public static final String MyPREFERENCES = "MyPrefs" ;
    SharedPreferences.Editor editor;
    public static final String USERNAME = "username";
    public static final String USEREMAIL = "SP_email";
    public static final String SP_ProfessionalCode = "professionalCode";
    public static final String SP_AMOUNT = "amount";
    public static final String SP_ModifyDate = "modifyDate";
    public static final String SP_EXDATE = "exDate";
    public static final String SP_PRO_CON1="con1";
    public static final String SP_PRO_CON2="con2";
    public static final String SP_PRO_CON3="con3";
    public static final String SP_PRO_CON4="con4";
    public static final String SP_PRO_CON5="con5";
    public static final String SP_CONTACT ="SP_contact";
    String emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+";
    public static final String URL = "https://api.service.example/v2/insertUser";
    public static final String URLMATCH ="https://api.service.example/v2/checkRandom";
    public static final String UPDATEURL = "https://api.service.example/v2/UpatedProfile";
    /**
     * Sent as "updateddate". It is refreshed on every submit click, so the request carries the
     * click time rather than the time the screen opened.
     */
    String timeStamp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_detail);

        // The stored contact, name and email are loaded here and prefilled into the fields below.
        // On a first run these are null, and setText(null) leaves the field empty.
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        editor=sharedpreferences.edit();
        RegisterMobile = sharedpreferences.getString(SP_CONTACT, null);
        RegisterName =sharedpreferences.getString(USERNAME,null);
        RegisterEmail = sharedpreferences.getString(USEREMAIL, null);

            Typeface tf_bold = Typeface.createFromAsset(getAssets(), "font/MavenPro-Bold.ttf");
            Typeface tf_medi = Typeface.createFromAsset(getAssets(), "font/MavenPro-Medium.ttf");
            db = new MySQLiteOpenHelper2(this);
            // Both extras are required. If the intent has no extras, getExtras() returns null and
            // this line throws. If "Type" or "Subcription" is missing, the equals checks further
            // down throw.
            UserType = getIntent().getExtras().getString("Type");
            Subcription = getIntent().getExtras().getString("Subcription");

            // This default-locale formatter gives a 24-hour timestamp such as "yyyy-MM-dd
            // HH:mm:ss". Server dates elsewhere use the separate dd/MM/yyyy format held in cDate.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            timeStamp = dateFormat.format(new Date());


            TextView tv_profile_title=(TextView)findViewById(R.id.tv_profile_title);
            tv_profile_title.setTypeface(tf_bold);
            btn_submit=(Button)findViewById(R.id.btn_activate_free_trial);
            edName = (EditText)findViewById(R.id.ed_name);
            edEmail =(EditText)findViewById(R.id.ed_email);
            edMobile = (EditText)findViewById(R.id.ed_mobile);


            btn_submit.setTypeface(tf_bold);

            edName.setTypeface(tf_medi);
            edEmail.setTypeface(tf_medi);
            edMobile.setTypeface(tf_medi);

            edName.setText(RegisterName);
            edEmail.setText(RegisterEmail);
            edMobile.setText(RegisterMobile);
        calendar = Calendar.getInstance();
        calendar3=Calendar.getInstance();
        calendar365=Calendar.getInstance();
        calendar100year=Calendar.getInstance();
        calendar20year=Calendar.getInstance();
        cDate = new SimpleDateFormat("dd/MM/yyyy");
        // The shift is by day of year, and Calendar rolls across month and year ends. One day back
        // from the first of January therefore lands on the last day of the previous December.
        calendar.add(Calendar.DAY_OF_YEAR, -1);
        yesterDate = calendar.getTime();
        String yesterday = cDate.format(yesterDate);

        // Next3Day is the expiry for the three-day trial. It is sent as "expiry" by the default
        // branch of the insert request.
        calendar3.add(Calendar.DAY_OF_YEAR, 3);
        Next3Day = calendar3.getTime();
        String nextday3 = cDate.format(Next3Day);

        // Adding one calendar year keeps the day and month. The only exception is 29 February,
        // which Calendar moves to 28 February.
        calendar365.add(Calendar.YEAR, 1);
        Next365Day = calendar365.getTime();
        String next365Day = cDate.format(Next365Day);

        // Twenty years out is the expiry used for a "GenU" purchase. A hundred years out is used
        // for the FREE plan.
        calendar20year.add(Calendar.YEAR, 20);
        Next20Year = calendar20year.getTime();

        calendar100year.add(Calendar.YEAR, 100);
        Next100Year = calendar100year.getTime();

            // Only "GenU" and "ProfU" are recognised. Any other type leaves UTYPE null, and no
            // code is generated.
            if (UserType.equals("GenU")) {
                UTYPE = "G";
            }
            else if(UserType.equals("ProfU"))
            {
                UTYPE="P";
                // A "ProfU" user gets a candidate code as soon as the screen opens. The server
                // check runs before the user can submit, while the progress dialog is showing.
                randomNum();
            }
            // The three-day trial sends flag "1" and amount "0". It does not write SP_AMOUNT here;
            // the insert reply decides that later.
            if (Subcription.equals("Activate3")) {
                EXPdate=cDate.format(Next3Day);
                SUBC_FLAG="1";
                AMOUNT="0";
            }
            else  if(Subcription.equals("FREE"))
            {
                // For FREE the expiry is a hundred years out and the flag is "0". SP_AMOUNT is
                // committed as "FREE" right away, before the server has accepted anything.
                btn_submit.setText("Submit");
                EXPdate=cDate.format(Next100Year);
                SUBC_FLAG="0";
                AMOUNT="FREE";

                editor.putString(SP_AMOUNT,"FREE");
                editor.commit();
            }
            else if(Subcription.toString().equals("update"))
            {
                // In update mode the mobile number is locked, since UpdateData sends it as the
                // record's identifier alongside the edited name and email. No expiry, amount or
                // flag is set in this mode.
                edMobile.setEnabled(false);
                btn_submit.setText("Update Profile");
            }
            else if(Subcription.equals("Buynow999"))
            {
                // The stored SP_AMOUNT depends on the type. "GenU" pays "99", gets a twenty-year
                // expiry and is marked "Trial". "ProfU" pays "999", gets a one-year expiry and is
                // marked "Paid". Both values are committed before the payment screen is reached.
                if(UserType.equals("GenU"))
                {
                    AMOUNT="99";
                    EXPdate=cDate.format(Next20Year);
                    editor.putString(SP_AMOUNT,"Trial");
                    editor.commit();
                }
                else if(UserType.equals("ProfU"))
                {
                    AMOUNT="999";
                    EXPdate=cDate.format(Next365Day);
                    editor.putString(SP_AMOUNT,"Paid");
                    editor.commit();
                }

                // The "Buy Now" label is set after the type branch, so it applies even when the
                // type is unrecognised.
                btn_submit.setText("Buy Now");
            }
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The joined condition shows this message only when all three fields are empty. A
                // single empty field falls through to the regex checks below, which reject it with
                // a more specific message.
                if (edName.length() == 0 && edEmail.length() == 0 && edMobile.length() == 0) {
                    Toast.makeText(Profile_detail.this, "Please Enter All Field", Toast.LENGTH_LONG).show();
                } else {
                    // The timestamp is rebuilt before validation, so even a rejected attempt
                    // updates it. Only the value at the moment of a successful click reaches the
                    // request.
                    timeStamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

                    // The checks run in the order name, mobile, email, and only the first failure
                    // is reported. The name may hold letters and spaces only, so "Jo Ann" passes
                    // while a hyphen or digit fails. All checks run on trimmed text, but the
                    // requests send the untrimmed text.
                    if (edName.getText().toString().trim().matches("[a-zA-Z ]+") == false) {
                        Toast.makeText(Profile_detail.this, "Please Enter Valid Name", Toast.LENGTH_LONG).show();
                    }
                     else if(edMobile.getText().toString().trim().matches("[6-9]{1}[0-9]{9}+") == false) {
                        // The pattern allows ten digits, the first between 6 and 9. "9876543210"
                        // passes. "5876543210" fails on the first digit, and a "+91" prefix fails
                        // on the plus sign.
                        Toast.makeText(Profile_detail.this, "Please Enter Valid Mobile", Toast.LENGTH_LONG).show();
                    }
                    else if(edEmail.getText().toString().trim().matches(emailPattern) == false){
                        Toast.makeText(Profile_detail.this, "Please Enter Valid Email", Toast.LENGTH_LONG).show();

                    }else
                    {
                        // The "update" flow goes to the profile-update endpoint. All other
                        // subscriptions, including unrecognised ones, go through the insert
                        // request.
                        if(Subcription.toString().equals("update"))
                        {
                            new UpdateData().execute();
                        }
                        else {
                            new InsertData().execute();
                        }
                    }
                }


            }
        });
    }
    /**
     * Picks a candidate code and asks the server whether it is free. A "True" status in the reply
     * calls this method again, so it loops until the server says "False".
     */
    public void randomNum()
    {
        // nextInt(8999) returns 0 to 8998, and adding 1000 gives 1000 to 9998. For example, a draw
        // of 0 becomes 1000 and a draw of 8998 becomes 9998, so the code always has four digits.
        GENRATNUM=new Random().nextInt(8999);
        Rnumber=GENRATNUM+1000;
        // The check is asynchronous, so Rnumber holds the new value before the server has
        // answered. A submit made during that gap sends a code that has not yet been confirmed.
        new matchData().execute();
    }

    /**
     * Back navigation depends on the flow. "update" returns to Display_code, "FREE" returns to
     * Type_User, and everything else returns to Select_subcription. Each branch finishes this
     * activity so it is not left on the stack.
     */
    @Override
    public void onBackPressed() {

        if(Subcription.toString().equals("update"))
        {
        Intent in=new Intent(getApplicationContext(),Display_code.class);
        in.putExtra("Type",UserType);
        startActivity(in);
        finish();
        }
        else if(Subcription.toString().equals("FREE"))
        {
            Intent in = new Intent(getApplicationContext(), Type_User.class);
            in.putExtra("Type", UserType);
            startActivity(in);
            finish();
        }
        else
        {

            Intent in = new Intent(getApplicationContext(), Select_subcription.class);
            in.putExtra("Type", UserType);
            startActivity(in);
            finish();
        }
    }



    /**
     * Asks the check endpoint whether Rnumber is already in use. It has no result of its own; the
     * effect is either nothing or another call to randomNum.
     */
    private class matchData extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            // The dialog cannot be cancelled, but onPostExecute closes it as soon as the request
            // is queued.
            super.onPreExecute();
            //Display Please Wait dialog before background work begins
            pDialog = new ProgressDialog(Profile_detail.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {

            // doInBackground only builds and queues the request and returns at once. Volley
            // performs the network call on its own threads and delivers the listener callbacks on
            // the main thread, which lets them touch views and start activities.
            StringRequest stringRequest = new StringRequest(Request.Method.POST,
                    URLMATCH,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject j = new JSONObject(response);
                                // A "False" status means the code is unused and is kept. A "True"
                                // status means it is taken, and the call inside draws and checks a
                                // new one. Any other status leaves Rnumber unchanged.
                                if (j.getString("Status").equalsIgnoreCase("False")) {
                                }
                                else if(j.getString("Status").equalsIgnoreCase("True"))
                                {
                                                // code already taken, generate another one
                                                randomNum();


                                }

                            } catch (JSONException e) {
                                // A reply that is not valid JSON, or that has no "Status" key,
                                // ends up here. It is only logged, and the current code stays in
                                // place.
                                e.printStackTrace();
                            }

                        }
                    },
                    new Response.ErrorListener() {
                        // Network and HTTP errors are dropped here without any message. The code
                        // that was drawn stays in Rnumber unchecked.
                        @Override
                        public void onErrorResponse(VolleyError error) {
                        }
                    }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    //Adding parameters to request
                    Map<String, String> map = new HashMap<>();
                    // Volley calls getParams when it builds the body, so the field value at that
                    // moment is what gets sent. A later randomNum call cannot alter a request that
                    // is already encoded.
                    map.put("code",String.valueOf(Rnumber));



                    //returning parameter
                    return map;
                }
            };

            //Adding the string request to the queue
            RequestQueue requestQueue = Volley.newRequestQueue(Profile_detail.this);
            // Each task creates a fresh RequestQueue through Volley.newRequestQueue rather than
            // sharing one across the activity.
            requestQueue.add(stringRequest);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The dialog is closed as soon as the request has been handed to Volley, not when the
            // reply arrives. The screen can therefore be used again while the server is still
            // answering.
            if (pDialog.isShowing())
                pDialog.dismiss();

        }
    }
    /**
     * Sends the edited name and email, together with the locked mobile number, to the update
     * endpoint. On success it mirrors the change into local storage.
     */
    private class UpdateData extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            //Display Please Wait dialog before background work begins
            pDialog = new ProgressDialog(Profile_detail.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {

            // The reply is handled on the main thread. Only a "True" status has any effect; any
            // other status, bad JSON or a network error gives the user no message.
            StringRequest stringRequest = new StringRequest(Request.Method.POST,
                    UPDATEURL,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject j = new JSONObject(response);
                                if (j.getString("Status").equalsIgnoreCase("True")) {

                                    Toast.makeText(getApplicationContext(),"Profile Update Successfully",Toast.LENGTH_LONG).show();
                                    // On success three copies are kept in step: the SQLite row
                                    // through updateProfile, and the USERNAME and USEREMAIL
                                    // preference keys. The mobile number needs no preference
                                    // update because the field was disabled.
                                    db.updateProfile(edName.getText().toString(), edEmail.getText().toString(), edMobile.getText().toString());
                                    editor.putString(USERNAME, edName.getText().toString());
                                    editor.putString(USEREMAIL, edEmail.getText().toString());
                                    editor.commit();

                                    // Successful updates go back to Display_code with the same
                                    // "Type" extra that onBackPressed passes. Only a "True" status
                                    // reaches this point.
                                    Intent in = new Intent(getApplicationContext(), Display_code.class);
                                    in.putExtra("Type", UserType);
                                    startActivity(in);
                                    finish();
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
                    //Adding parameters to request
                    Map<String, String> map = new HashMap<>();
                    // The values are read from the fields when Volley builds the body, so they
                    // carry whatever the fields hold at send time, without trimming.
                    map.put("name", edName.getText().toString());
                    map.put("email", edEmail.getText().toString());
                    map.put("mobile", edMobile.getText().toString());
                    map.put("updateddate", timeStamp);


                    //returning parameter
                    return map;
                }
            };

            //Adding the string request to the queue
            RequestQueue requestQueue = Volley.newRequestQueue(Profile_detail.this);
            // As in the other tasks, the dialog is closed right after this enqueue returns, before
            // the reply arrives.
            requestQueue.add(stringRequest);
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
     * Registers the user through the insert endpoint. The reply's "Status" and "Message" decide
     * what is stored in preferences and SQLite and which screen opens next. The request body
     * varies with the subscription, as shown in getParams below.
     */
    private class InsertData extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            //Display Please Wait dialog before background work begins
            pDialog = new ProgressDialog(Profile_detail.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {

            // Expected reply statuses are "True", "NOT MATCH", "Used" and "False", matched without
            // regard to case. A "True" reply carries a Message of "ValidReset", "Valid", "Valid1"
            // or "Record Inserted". Any other combination does nothing.
            StringRequest stringRequest = new StringRequest(Request.Method.POST,
                    URL,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject j = new JSONObject(response);
                                // Most branches under "True" call getString for keys such as
                                // "Code", "expiryDate" or "Con1". A missing key throws
                                // JSONException and ends the handling at the catch. Puts made
                                // before the throw stay uncommitted in the shared editor until a
                                // later commit.
                                if (j.getString("Status").equalsIgnoreCase("True")) {

                                     // For "ValidReset" the server's own values are used:
                                     // expiryDate, Code and the five contact slots. Local fields
                                     // like EXPdate and Rnumber are ignored here, and the amount
                                     // is stored as "Trial".
                                     if (j.getString("Message").equalsIgnoreCase("ValidReset")) {

                                         // The five contact slots are filled from the reply. The
                                         // first slot comes from the key "First", while the other
                                         // four use "Con2" to "Con5".
                                         editor.putString(SP_CONTACT, edMobile.getText().toString());
                                         editor.putString(USERNAME,edName.getText().toString());
                                         editor.putString(USEREMAIL,edEmail.getText().toString());
                                         // The server's expiryDate is stored both as the modify
                                         // date and as the expiry date.
                                         editor.putString(SP_ModifyDate,j.getString("expiryDate"));
                                         editor.putString(SP_EXDATE,j.getString("expiryDate"));
                                         editor.putString(SP_ProfessionalCode,j.getString("Code"));
                                         editor.putString(SP_AMOUNT,"Trial");
                                         editor.putString(SP_PRO_CON1,j.getString("First"));
                                         editor.putString(SP_PRO_CON2,j.getString("Con2"));
                                         editor.putString(SP_PRO_CON3,j.getString("Con3"));
                                         editor.putString(SP_PRO_CON4,j.getString("Con4"));
                                         editor.putString(SP_PRO_CON5,j.getString("Con5"));
                                         editor.commit();


                                         // The SQLite row takes the start date from calendar,
                                         // which is yesterday's date, and the expiry and code from
                                         // the reply. The subscription value from the intent is
                                         // stored as it came in.
                                         db.Add_GSTData(new User(edName.getText().toString(), edEmail.getText().toString(), UserType, edMobile.getText().toString(),
                                                 cDate.format(calendar.getTime()), j.getString("expiryDate"), j.getString("Code"),Subcription));

                                        // The code returned by the server is passed on so that
                                        // Display_code shows it.
                                        Intent in = new Intent(getApplicationContext(), Display_code.class);
                                        in.putExtra("Type", UserType);
                                        in.putExtra("Code", j.getString("Code"));
                                        startActivity(in);
                                        finish();
                                        }
                                     else if(j.getString("Message").equalsIgnoreCase("Valid"))
                                     {
                                         // With org.json, a JSON null read through getString comes
                                         // back as the text "null". Any other PaymentId counts as
                                         // a completed payment, so SP_AMOUNT becomes "Paid" and
                                         // the activation screen opens with the server's code.
                                         if(!"null".equals(j.getString("PaymentId")))
                                         {
                                                editor.putString(SP_AMOUNT,"Paid");
                                                editor.commit();
                                                Intent in = new Intent(getApplicationContext(), Activation_Screen.class);
                                                in.putExtra("Type", UserType);
                                                in.putExtra("Code",j.getString("Code"));
                                                startActivity(in);
                                                finish();

                                         }
                                         else  if(j.getString("Amount").equals("FREE"))
                                         {
                                             // For an already known FREE account, everything is
                                             // rebuilt from local values: EXPdate, the local
                                             // Rnumber and the contact slots from the reply. The
                                             // user then goes to Simcard_Data.
                                             editor.putString(SP_CONTACT,edMobile.getText().toString());
                                             editor.putString(USERNAME,edName.getText().toString());
                                             editor.putString(USEREMAIL,edEmail.getText().toString());
                                             editor.putString(SP_ModifyDate,EXPdate);
                                             editor.putString(SP_EXDATE,EXPdate);
                                             // Here the stored professional code is the local
                                             // Rnumber, while the "Code" extra below comes from
                                             // the reply. For a "GenU" user Rnumber is 0, so the
                                             // two values can differ.
                                             editor.putString(SP_ProfessionalCode,String.valueOf(Rnumber));
                                             editor.putString(SP_PRO_CON1,j.getString("Con1"));
                                             editor.putString(SP_PRO_CON2,j.getString("Con2"));
                                             editor.putString(SP_PRO_CON3,j.getString("Con3"));
                                             editor.putString(SP_PRO_CON4,j.getString("Con4"));
                                             editor.putString(SP_PRO_CON5,j.getString("Con5"));
                                             editor.putString(SP_AMOUNT,"FREE");
                                             editor.commit();

                                             // This row records the type as the literal "GenU",
                                             // whatever UserType holds. The same holds for the two
                                             // branches that follow.
                                             db.Add_GSTData(new User(edName.getText().toString(), edEmail.getText().toString(), "GenU", edMobile.getText().toString(),
                                                     cDate.format(calendar.getTime()), EXPdate, String.valueOf(Rnumber),Subcription));

                                             Intent in = new Intent(getApplicationContext(), Simcard_Data.class);
                                             in.putExtra("Type", UserType);
                                             in.putExtra("Code", j.getString("Code"));
                                             startActivity(in);
                                             finish();

                                         }
                                         else {
                                             // A "Valid" reply with no payment and an amount other
                                             // than "FREE" stores the user as a trial. The stored
                                             // expiry is EXPdate, which was set in onCreate from
                                             // the subscription.
                                             editor.putString(SP_CONTACT, edMobile.getText().toString());
                                             editor.putString(USERNAME,edName.getText().toString());
                                             editor.putString(USEREMAIL,edEmail.getText().toString());
                                             editor.putString(SP_ModifyDate,EXPdate);
                                             editor.putString(SP_EXDATE,EXPdate);
                                             editor.putString(SP_ProfessionalCode,String.valueOf(Rnumber));
                                             editor.putString(SP_PRO_CON1,j.getString("Con1"));
                                             editor.putString(SP_PRO_CON2,j.getString("Con2"));
                                             editor.putString(SP_PRO_CON3,j.getString("Con3"));
                                             editor.putString(SP_PRO_CON4,j.getString("Con4"));
                                             editor.putString(SP_PRO_CON5,j.getString("Con5"));
                                             // The amount is stored as "Trial", overwriting any
                                             // "Paid" value that onCreate wrote for a "ProfU"
                                             // purchase.
                                             editor.putString(SP_AMOUNT,"Trial");

                                             editor.commit();



                                             // The local Rnumber is stored as the code, while the
                                             // screen below receives the reply's "Code".
                                             db.Add_GSTData(new User(edName.getText().toString(), edEmail.getText().toString(), "GenU", edMobile.getText().toString(),
                                                     cDate.format(calendar.getTime()), EXPdate, String.valueOf(Rnumber), Subcription));

                                             Intent in = new Intent(getApplicationContext(), Display_code.class);
                                             in.putExtra("Type", UserType);
                                             in.putExtra("Code", j.getString("Code"));
                                             startActivity(in);
                                             finish();

                                         }

                                     }
                                     else if(j.getString("Message").equalsIgnoreCase("Valid1"))
                                     {
                                         // "Valid1" stores the same fields as the trial branch
                                         // above. The only difference is that SP_AMOUNT ends up as
                                         // "Paid".
                                         editor.putString(SP_CONTACT,edMobile.getText().toString());
                                         editor.putString(USERNAME,edName.getText().toString());
                                         editor.putString(USEREMAIL,edEmail.getText().toString());
                                         editor.putString(SP_ModifyDate,EXPdate);
                                         editor.putString(SP_EXDATE,EXPdate);
                                         editor.putString(SP_ProfessionalCode,String.valueOf(Rnumber));
                                         editor.putString(SP_PRO_CON1,j.getString("Con1"));
                                         editor.putString(SP_PRO_CON2,j.getString("Con2"));
                                         editor.putString(SP_PRO_CON3,j.getString("Con3"));
                                         editor.putString(SP_PRO_CON4,j.getString("Con4"));
                                         editor.putString(SP_PRO_CON5,j.getString("Con5"));
                                         // This overwrites the SP_AMOUNT value written in
                                         // onCreate, so after this branch "Paid" applies to both
                                         // user types.
                                         editor.putString(SP_AMOUNT,"Paid");
                                         editor.commit();



                                         // The row again uses yesterday's start date from calendar
                                         // and the local code and expiry.
                                         db.Add_GSTData(new User(edName.getText().toString(), edEmail.getText().toString(), "GenU", edMobile.getText().toString(),
                                                 cDate.format(calendar.getTime()), EXPdate, String.valueOf(Rnumber), Subcription));

                                         Intent in = new Intent(getApplicationContext(), Display_code.class);
                                         in.putExtra("Type", UserType);
                                         in.putExtra("Code", j.getString("Code"));
                                         startActivity(in);
                                         finish();

                                     }

                                     else if (j.getString("Message").equalsIgnoreCase("Record Inserted")) {

                                     // "Record Inserted" means a new record was created. What
                                     // happens next depends on the subscription: "Buynow999" goes
                                     // to payment, "FREE" goes to Simcard_Data, and anything else
                                     // is treated as a trial.
                                     if (Subcription.equals("Buynow999")) {
                                            // The payment screen receives all the details it
                                            // needs: the local code, the three fields, EXPdate and
                                            // yesterday's date as "CurrentDate". Unlike the other
                                            // branches, this one does not call finish(), so
                                            // pressing back returns here.
                                            Intent in = new Intent(getApplicationContext(), CCavenue_webview.class);
                                            in.putExtra("Type", UserType);
                                            in.putExtra("Code", String.valueOf(Rnumber));
                                            in.putExtra("Name", edName.getText().toString());
                                            in.putExtra("Email", edEmail.getText().toString());
                                            in.putExtra("Mobile", edMobile.getText().toString());
                                            in.putExtra("EXDate", EXPdate);
                                            in.putExtra("CurrentDate", cDate.format(calendar.getTime()));
                                            in.putExtra("Subcription",Subcription);
                                            startActivity(in);

                                             // Only the first contact slot is written for a
                                             // purchase, and it is written after the payment
                                             // screen has been started. No SQLite row is added in
                                             // this branch.
                                             editor.putString(SP_PRO_CON1,edMobile.getText().toString());
                                         editor.commit();

                                    }
                                    else if (Subcription.equals("FREE")) {

                                         // A new FREE record is stored locally with EXPdate, which
                                         // is the hundred-year date, and the local code. The
                                         // amount is stored as "FREE".
                                         editor.putString(SP_CONTACT,edMobile.getText().toString());
                                         editor.putString(USERNAME,edName.getText().toString());
                                         editor.putString(USEREMAIL,edEmail.getText().toString());
                                         editor.putString(SP_ProfessionalCode,String.valueOf(Rnumber));
                                         editor.putString(SP_ModifyDate,EXPdate);
                                         editor.putString(SP_EXDATE,EXPdate);
                                         editor.putString(SP_AMOUNT,"FREE");
                                         editor.commit();



                                        // Unlike the "Valid" branches, this row stores the real
                                        // UserType.
                                        db.Add_GSTData(new User(edName.getText().toString(), edEmail.getText().toString(), UserType, edMobile.getText().toString(),
                                                cDate.format(calendar.getTime()), EXPdate, String.valueOf(Rnumber),Subcription));

                                        // Both the extra and the stored code use the local
                                        // Rnumber, so they agree in this branch.
                                        Intent in = new Intent(getApplicationContext(), Simcard_Data.class);
                                        in.putExtra("Type", UserType);
                                        in.putExtra("Code",String.valueOf(Rnumber));
                                        startActivity(in);
                                        finish();
                                    }
                                    else {

                                         // Any other subscription that reaches here, normally
                                         // "Activate3", is stored as a trial that expires three
                                         // days out. The stored code is the local Rnumber.
                                         editor.putString(SP_CONTACT,edMobile.getText().toString());
                                         editor.putString(USERNAME,edName.getText().toString());
                                         editor.putString(USEREMAIL,edEmail.getText().toString());
                                         editor.putString(SP_ProfessionalCode,String.valueOf(Rnumber));
                                         editor.putString(SP_ModifyDate,EXPdate);
                                         editor.putString(SP_EXDATE,EXPdate);
                                         editor.putString(SP_AMOUNT,"Trial");
                                         editor.commit();

                                        // Only "ProfU" users get their own mobile number in the
                                        // first contact slot. It needs a second commit because the
                                        // first commit has already run.
                                        if (UserType.equals("ProfU"))
                                        {
                                            editor.putString(SP_PRO_CON1,edMobile.getText().toString());
                                            editor.commit();
                                        }


                                        // This toast is shown for any subscription that falls into
                                        // this branch, including unrecognised ones.
                                        Toast.makeText(getApplicationContext(), "Trial pack activated", Toast.LENGTH_LONG).show();

                                        // The SQLite row is added after all the preference writes
                                        // have been committed.
                                        db.Add_GSTData(new User(edName.getText().toString(), edEmail.getText().toString(), UserType, edMobile.getText().toString(),
                                                cDate.format(calendar.getTime()), EXPdate, String.valueOf(Rnumber),Subcription));
                                        Intent in = new Intent(getApplicationContext(), Display_code.class);
                                        in.putExtra("Type", UserType);
                                        in.putExtra("Code",String.valueOf(Rnumber));
                                        startActivity(in);
                                        finish();
                                    }
                                }
                            }
                    else  if(j.getString("Status").equalsIgnoreCase("NOT MATCH"))
                    {
                        // "NOT MATCH" means the mobile number is already registered under the
                        // other user type, so the message names the opposite type. No screen
                        // change or storage happens.
                        if(UserType.equals("GenU"))
                        {
                            Toast.makeText(getApplicationContext(),"This number is already registered as Professional User",Toast.LENGTH_LONG).show();
                        }
                        else if(UserType.equals("ProfU"))
                        {
                            Toast.makeText(getApplicationContext(),"This number is already registered as General User",Toast.LENGTH_LONG).show();
                        }
                    }
                    else  if(j.getString("Status").equalsIgnoreCase("Used"))
                    {
                        // "Used" sends the user to choose a subscription and closes this screen.
                        // Nothing is written to preferences or SQLite.
                        Toast.makeText(getApplicationContext(),"Trial has already been expired. Please purchase subscription to use app.",Toast.LENGTH_LONG).show();
                        Intent in = new Intent(getApplicationContext(),Select_subcription.class);
                        in.putExtra("Type",UserType);
                        startActivity(in);
                        finish();


                    }

                                else if(j.getString("Status").equalsIgnoreCase("False"))
                                {
                                    // Under "False", "Invalid" offers a purchase dialog and
                                    // "Record Not Inserted" asks the user to retry. Any other
                                    // message is ignored.
                                    if(j.getString("Message").equalsIgnoreCase("Invalid"))
                                    {
                                        // The code from the reply is copied into a final local so
                                        // the anonymous click listener below can capture it. This
                                        // payment flow uses the server's code, not the local
                                        // Rnumber.
                                        final String MYCode = j.getString("Code");
                                        AlertDialog.Builder builder = new AlertDialog.Builder(Profile_detail.this);
                                        builder.setMessage("Trial has already been expired. Please purchase subscription to use app.");
                                        builder.setCancelable(false);
                                        // Choosing "Purchase" opens the payment screen but does
                                        // not finish this activity, so pressing back returns here.
                                        builder.setPositiveButton("Purchase", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int id) {

                                                // The extras match those sent by the "Record
                                                // Inserted" purchase branch, apart from "Code",
                                                // which comes from the reply.
                                                Intent in = new Intent(getApplicationContext(), CCavenue_webview.class);
                                                in.putExtra("Type", UserType);
                                                in.putExtra("Code",MYCode);
                                                in.putExtra("Name", edName.getText().toString());
                                                in.putExtra("Email", edEmail.getText().toString());
                                                in.putExtra("Mobile", edMobile.getText().toString());
                                                in.putExtra("EXDate", EXPdate);
                                                in.putExtra("CurrentDate", cDate.format(calendar.getTime()));
                                                in.putExtra("Subcription", Subcription);
                                                startActivity(in);
                                            }
                                        });

                                        // The button label is kept as it stands. Cancelling only
                                        // closes the dialog and leaves the form as it was.
                                        builder.setNegativeButton("Cancle", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int id) {

                                                dialog.cancel();
                                            }
                                        });
                                        builder.show();

                                    }
                                    else  if(j.getString("Message").equalsIgnoreCase("Record Not Inserted"))
                                    {
                                        // Nothing is stored in this case, so the user can submit
                                        // the same form again.
                                        Toast.makeText(getApplicationContext(),"Please Try Again",Toast.LENGTH_LONG).show();
                                    }

                                }

                            } catch (JSONException e) {
                                // Invalid JSON, or a missing key in any branch, is logged here
                                // with no message to the user. The progress dialog has already
                                // been closed by then.
                                e.printStackTrace();
                            }

                        }
                    },
                    new Response.ErrorListener() {
                        // Network or HTTP failures are ignored, and the screen stays as it was
                        // with no message.
                        @Override
                        public void onErrorResponse(VolleyError error) {
                        }
                    }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    //Adding parameters to request
                    Map<String, String> map = new HashMap<>();
                    // The purchase body has no "flag" key. Its "expiry" is yesterday's date, taken
                    // from yesterDate and not from EXPdate.
                    if(Subcription.equals("Buynow999"))
                    {
                        map.put("name", edName.getText().toString());
                        map.put("email", edEmail.getText().toString());
                        map.put("mobile", edMobile.getText().toString());
                        map.put("code", String.valueOf(Rnumber));
                        map.put("type", UTYPE);
                        map.put("purchase", cDate.format(calendar.getTime()));
                        map.put("amount",AMOUNT);
                        // yesterDate was captured from calendar after it was moved back one day,
                        // so the purchase request is sent already expired.
                        map.put("expiry",cDate.format(yesterDate));
                        map.put("updateddate", timeStamp);

                    }
                    else if (Subcription.equals("FREE"))
                    {
                        // The FREE body sends flag "0" and the hundred-year expiry. Amount "FREE"
                        // comes from onCreate.
                        map.put("name", edName.getText().toString());
                        map.put("email", edEmail.getText().toString());
                        map.put("mobile", edMobile.getText().toString());
                        map.put("code", String.valueOf(Rnumber));
                        map.put("type", UTYPE);
                        map.put("flag",SUBC_FLAG);
                        map.put("purchase", cDate.format(calendar.getTime()));
                        map.put("amount",AMOUNT);
                        // This is the same date as EXPdate for the FREE plan, recomputed from
                        // Next100Year.
                        map.put("expiry",cDate.format(Next100Year));
                        map.put("updateddate", timeStamp);

                    }
                    else
                    {
                        // The default body is used for "Activate3" and for any unrecognised
                        // subscription. For "Activate3" it sends amount "0", flag "1" and the
                        // three-day expiry. For unrecognised values, AMOUNT and SUBC_FLAG were
                        // never set and stay null.
                        map.put("name", edName.getText().toString());
                        map.put("email", edEmail.getText().toString());
                        map.put("mobile", edMobile.getText().toString());
                        map.put("code", String.valueOf(Rnumber));
                        map.put("type", UTYPE);
                        map.put("purchase", cDate.format(calendar.getTime()));
                        map.put("amount",AMOUNT);
                        map.put("flag",SUBC_FLAG);
                        // The expiry here always comes from Next3Day, whatever EXPdate holds.
                        map.put("expiry", cDate.format(Next3Day));
                        map.put("updateddate", timeStamp);
                    }



                    //returning parameter
                    return map;
                }
            };

            //Adding the string request to the queue
            RequestQueue requestQueue = Volley.newRequestQueue(Profile_detail.this);
            // As in the other tasks, the request is queued and the method returns at once, so
            // every reply branch above runs later on the main thread.
            requestQueue.add(stringRequest);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The progress dialog is closed right after queuing, so the user can press submit
            // again before the reply arrives, which sends another insert request.
            if (pDialog.isShowing())
                pDialog.dismiss();

        }

    }

}
