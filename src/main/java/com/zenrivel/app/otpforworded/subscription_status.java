/*
 * Screen that shows the stored subscription plan and its expiry date, with a buy button that hands
 * off to CCavenue_webview. The stored amount string picks the layout and which views show. The
 * "Type" extra from the starting Intent sets the button's price text and the expiry passed on:
 * twenty years ahead for "GenU", one year ahead otherwise. Pressing buy sends the type, registered
 * mobile, computed expiry, email and a flag, then finishes this screen.
 */
package com.zenrivel.app.otpforworded;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class subscription_status extends AppCompatActivity {
    TextView tvTitle1,tvTitle2,tvTitle3,tvSubcriptionStatus,tvSubcriptionEXDate;
    Button btnBuyNow;
    String subcriptionType,expdate;
    String exDate,UserType,RegisterMobile;
    Calendar calendar365,calendar20year,calendar100year;
    SimpleDateFormat cDate;
    Date Next20Year,Next100Year,Next365Day;
   public static final String MyPREFERENCES = "MyPrefs";
    public static final String SP_CONTACT = "SP_contact";


    public static final String SP_AMOUNT = "amount";
    public static final String SP_EXDATE = "exDate";
    public static final String USEREMAIL = "SP_email";

    Date date1;
    SharedPreferences sharedpreferences;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        subcriptionType = sharedpreferences.getString(SP_AMOUNT, null);
        // The stored amount doubles as the plan name; "FREE" gets its own layout, and both layouts
        // must contain every view looked up below.
        if (subcriptionType.equals("FREE"))
        {
            setContentView(R.layout.activity_subscription_status);
        }else {
            setContentView(R.layout.activity_subscription_status1);
        }

        tvTitle1=(TextView)findViewById(R.id.tv_subcription_title1);
        tvTitle2=(TextView)findViewById(R.id.tv_status_title);
        tvTitle3=(TextView)findViewById(R.id.subcription_enddate);
        tvSubcriptionStatus=(TextView)findViewById(R.id.tv_subc_status);
        tvSubcriptionEXDate=(TextView)findViewById(R.id.tv_subc_exdate);
        btnBuyNow=(Button)findViewById(R.id.btn_status_buynow);
        Typeface typefaceBold = Typeface.createFromAsset(getAssets(), "font/MavenPro-Bold.ttf");
        Typeface typefaceMedium = Typeface.createFromAsset(getAssets(), "font/MavenPro-Medium.ttf");
        RegisterMobile = sharedpreferences.getString(SP_CONTACT, null);
        // The Intent must carry extras with a "Type" entry; "GenU" selects the 20-year offer, any
        // other value the 1-year offer.
        UserType=getIntent().getExtras().getString("Type");
        if(UserType.equals("GenU")){

            btnBuyNow.setText("Buy @ Rs 99 for 20 Year");
        }else {
            btnBuyNow.setText("Buy @ Rs 999 for 1 Year");
        }

        // Each calendar starts at the current moment and is moved forward by whole years; Calendar
        // moves a 29 February start to 28 February in a non-leap target year.
        calendar365 = Calendar.getInstance();
        calendar20year = Calendar.getInstance();
        calendar100year = Calendar.getInstance();
        // Same dd/MM/yyyy pattern used below to parse the stored expiry, so the computed and
        // stored dates share one form.
        cDate = new SimpleDateFormat("dd/MM/yyyy");
        calendar365.add(Calendar.YEAR,1);
        Next365Day = calendar365.getTime();
        calendar20year.add(Calendar.YEAR,20);
        Next20Year = calendar20year.getTime();
        calendar100year.add(Calendar.YEAR,100);
        Next100Year = calendar100year.getTime();
        if(UserType.equals("GenU")) {
            exDate = cDate.format(Next20Year);
        }else {
            exDate=cDate.format(Next365Day);
        }


        tvTitle1.setTypeface(typefaceBold);
        tvTitle2.setTypeface(typefaceMedium);
        tvTitle3.setTypeface(typefaceMedium);
        tvSubcriptionStatus.setTypeface(typefaceMedium);
        tvSubcriptionEXDate.setTypeface(typefaceMedium);

        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        expdate= sharedpreferences.getString(SP_EXDATE, null);

        // "Trial" and "FREE" show the buy button, and "FREE" also hides the end-date title and
        // value; any other plan hides the button with INVISIBLE, which keeps its space in the
        // layout.
        if(subcriptionType.equals("Trial")){
            btnBuyNow.setVisibility(View.VISIBLE);
        }else if(subcriptionType.equals("FREE")){
            btnBuyNow.setVisibility(View.VISIBLE);
            tvTitle3.setVisibility(View.GONE);
            tvSubcriptionEXDate.setVisibility(View.GONE);
        }else {
            btnBuyNow.setVisibility(View.INVISIBLE);
        }
        tvSubcriptionStatus.setText(subcriptionType);

        // Parsing in String date to Date
        try {
            // A stored expiry that cannot be parsed as dd/MM/yyyy leaves date1 null, so the expiry
            // view keeps its layout text.
            date1 = new SimpleDateFormat("dd/MM/yyyy").parse(expdate);
        } catch (java.text.ParseException e) {

        }
        // Convert To strinf date to set in tv_subsciption ex date
        if (date1 != null) {
            // Formats in the device locale's medium style, then turns any hyphens into spaces.
            tvSubcriptionEXDate.setText(DateFormat.getDateInstance(DateFormat.MEDIUM).format(date1).replace("-"," "));
        }

        btnBuyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Finishing after the hand-off removes this screen from the back stack, so going
                // back from the payment page skips it.
                Intent in = new Intent(getApplicationContext(), CCavenue_webview.class);
                in.putExtra("Type", UserType);
                in.putExtra("Mobile", RegisterMobile);
                in.putExtra("FLAG","1");
                in.putExtra("EXDATE1",exDate);
                in.putExtra("Email",sharedpreferences.getString(USEREMAIL,null));

                startActivity(in);
                finish();
            }
        });




    }
}
