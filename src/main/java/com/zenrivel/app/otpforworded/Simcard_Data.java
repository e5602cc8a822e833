package com.zenrivel.app.otpforworded;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.app.AlertDialog;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Simcard_Data extends Activity {

    Button btnManually,btnProfileCode,btnSaveData,btnProfileCodeSave;
    RelativeLayout rlMenually,rlProfileCode;
    EditText edProfileCode;
    LinearLayout linear,linear3,linear4,linear5,lin;
    ImageButton ibImg1,ibImg2,ibImg3,ibImg4,ibImg5;
    ImageButton  ibcontact1,ibcontact2,ibcontact3,ibcontact4,ibcontact5;
    EditText tvContact1,tvContact2,tvContact3,tvContact4,tvContact5;
    TextView tvName1,tvName2,tvName3,tvName4,tvName5;
    TextView btnAddCon,tv_otp;
    private ProgressDialog pDialog;
    String SEQ="0",MATCHFLAG="0";
    String TYPE_1="failed",TYPE_2="failed";
    RadioGroup rgSend,rgReceived;
    RadioButton rbSendSim_1,rbSendSim_2;
    CheckBox cbReceivedSim_1,cbReceivedSim_2,cbGst,cbIncomeTax;
    String USERTYPE = null;
    private static final int RESULT_PICK_CONTACT1 =85500;
    private static final int RESULT_PICK_CONTACT2 =85501;
    private static final int RESULT_PICK_CONTACT3 =85502;
    private static final int RESULT_PICK_CONTACT4 =85503;
    private static final int RESULT_PICK_CONTACT5 =85504;

    public static final String SP_ProfessionalCode = "professionalCode";
    public static final String SP_AMOUNT = "amount";
    public static final String SP_ModifyDate = "modifyDate";
    public static final String SP_PRO_CON1= "con1";
    public static final String SP_PRO_CON2 = "con2";
    public static final String SP_PRO_CON3 = "con3";
    public static final String SP_PRO_CON4 = "con4";
    public static final String SP_PRO_CON5 = "con5";

    public static final String UpdateURL = "https://api.example/v2/Addcontact";
    public static final String SP_ADDCONTACT = "value";

    public static final String URL = "http://api.example/v2/getmobilenum";
    public static final String URLDATA = "http://api.example/v2/checkRandom";
    public static final String updateProfessionalCounterURL = "http://api.example/v2/profcount";

    public static final String SP_CONTACT = "SP_contact";
    public static final String MyPREFERENCES = "MyPrefs";
    SharedPreferences sharedpreferences;
    getSetContact getcontact;
    MySQLiteOpenHelper db;

    AlertDialog.Builder dialogBuilder;
    AlertDialog b;
    ContactsAdapter adapter;
    ListView contactList;

    String timeStamp;
    String CONTACTFIND,updatedDate;


    Object recData1,recData2,recData3,recData4,recData5;

    String RECEIVED_1 ="failed";
    String RECEIVED_2 ="failed";
    Typeface typefaceBold,typefaceMedium,typefaceRegular;



    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simcard__data);

        db=new MySQLiteOpenHelper(this);

        typefaceBold= Typeface.createFromAsset(getAssets(), "font/MavenPro-Bold.ttf");
        typefaceMedium= Typeface.createFromAsset(getAssets(), "font/MavenPro-Medium.ttf");
        typefaceRegular= Typeface.createFromAsset(getAssets(), "font/MavenPro-Regular.ttf");

        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        CONTACTFIND = sharedpreferences.getString("SP_contact", null);
        USERTYPE = getIntent().getExtras().getString("Type");



        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        timeStamp = dateFormat.format(new Date());

        rlMenually=(RelativeLayout)findViewById(R.id.relative_menually);
        rlProfileCode=(RelativeLayout)findViewById(R.id.relative_profile_code);

        btnManually=(Button)findViewById(R.id.btn_manually);
        btnManually.setTypeface(typefaceBold);
        btnProfileCode=(Button)findViewById(R.id.btn_profile_code);
        btnProfileCode.setTypeface(typefaceBold);
        TextView tv_received_sim=(TextView)findViewById(R.id.tv_received_sim1);
        tv_received_sim.setTypeface(typefaceRegular);
        TextView tv_send_sim=(TextView)findViewById(R.id.tv_send_sim1);
        tv_send_sim.setTypeface(typefaceRegular);
        TextView tv_otpto=(TextView)findViewById(R.id.tv_otpto);
        tv_otpto.setTypeface(typefaceBold);
        final TextView title=(TextView)findViewById(R.id.tv_forwaring_title);
        title.setTypeface(typefaceBold);
        final View view1=findViewById(R.id.view_line);
        tvContact1=(EditText)findViewById(R.id.ed_contact_no1);
        tvContact1.setTypeface(typefaceMedium);
        tvContact2=(EditText)findViewById(R.id.ed_contact_no2);
        tvContact2.setTypeface(typefaceMedium);
        tvContact3=(EditText)findViewById(R.id.ed_contact_no3);
        tvContact3.setTypeface(typefaceMedium);
        tvContact4=(EditText)findViewById(R.id.ed_contact_no4);
        tvContact4.setTypeface(typefaceMedium);
        tvContact5=(EditText)findViewById(R.id.ed_contact_no5);
        tvContact5.setTypeface(typefaceMedium);

        tvName1=(TextView)findViewById(R.id.ed_contact_nm1);
        tvName2=(TextView)findViewById(R.id.ed_contact_nm2);
        tvName3=(TextView)findViewById(R.id.ed_contact_nm3);
        tvName4=(TextView)findViewById(R.id.ed_contact_nm4);
        tvName5=(TextView)findViewById(R.id.ed_contact_nm5);

        tv_otp=(TextView)findViewById(R.id.tv_otpfor);
        tv_otp.setTypeface(typefaceBold);

        edProfileCode=(EditText) findViewById(R.id.ed_profile_code);
        edProfileCode.setTypeface(typefaceMedium);

        btnSaveData=(Button)findViewById(R.id.btn_save);
        btnSaveData.setTypeface(typefaceBold);
        btnProfileCodeSave=(Button)findViewById(R.id.btn_profile_save);
        btnProfileCodeSave.setTypeface(typefaceBold);
        btnAddCon=(TextView)findViewById(R.id.btn_add_more);
        btnAddCon.setTypeface(typefaceMedium);

        linear=(LinearLayout)findViewById(R.id.linear1);
        linear3=(LinearLayout)findViewById(R.id.linear5);
        linear4=(LinearLayout)findViewById(R.id.linear6);
        linear5=(LinearLayout)findViewById(R.id.linear7);
        lin=(LinearLayout)findViewById(R.id.linear);

        ibcontact1=(ImageButton)findViewById(R.id.ib_contact1);
        ibcontact2=(ImageButton)findViewById(R.id.ib_contact2);
        ibcontact3=(ImageButton)findViewById(R.id.ib_contact3);
        ibcontact4=(ImageButton)findViewById(R.id.ib_contact4);
        ibcontact5=(ImageButton)findViewById(R.id.ib_contact5);

        ibImg1=(ImageButton)findViewById(R.id.ib_available1);
        ibImg2=(ImageButton)findViewById(R.id.ib_available2);
        ibImg3=(ImageButton)findViewById(R.id.ib_available3);
        ibImg4=(ImageButton)findViewById(R.id.ib_available4);
        ibImg5=(ImageButton)findViewById(R.id.ib_available5);

        rgSend=(RadioGroup)findViewById(R.id.rg_send_sim);
        rgReceived=(RadioGroup)findViewById(R.id.rg_received_sim);
        rbSendSim_1=(RadioButton)findViewById(R.id.rb_send_sim1);
        rbSendSim_2=(RadioButton)findViewById(R.id.rb_send_sim2);
        cbReceivedSim_1=(CheckBox)findViewById(R.id.rb_received_sim1);
        cbReceivedSim_1.setTypeface(typefaceMedium);
        cbReceivedSim_2=(CheckBox)findViewById(R.id.rb_received_sim2);
        cbReceivedSim_2.setTypeface(typefaceMedium);
        cbGst=(CheckBox)findViewById(R.id.cb_gst);
        cbGst.setTypeface(typefaceMedium);
        cbIncomeTax=(CheckBox)findViewById(R.id.cb_incometax);
        cbIncomeTax.setTypeface(typefaceMedium);





        btnManually.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        btnManually.setTextColor(getResources().getColor(R.color.colorPrimary));
        btnSaveData.setVisibility(View.GONE);

        // Flag is 1 on API 16-21, where per-slot subscription info is not available
        int Flag=0;
        SubscriptionInfo infoSim1 = null;
        SubscriptionInfo infoSim2 = null;
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN){
            Flag=1;
        }
        else if(Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR1){
            Flag=1;
        }
        else if(Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR2){
            Flag = 1;
        }
        else if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            Flag = 1;
        }

        else {
            SubscriptionManager sManager = (SubscriptionManager) this.getSystemService(TELEPHONY_SUBSCRIPTION_SERVICE);

            infoSim1 = sManager.getActiveSubscriptionInfoForSimSlotIndex(0);
            infoSim2 = sManager.getActiveSubscriptionInfoForSimSlotIndex(1);
        }
        TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);


        if (getIntent().getStringExtra("FLAG") != null){
            rlProfileCode.setVisibility(View.GONE);
            rlMenually.setVisibility(View.VISIBLE);
            btnSaveData.setVisibility(View.VISIBLE);
        }

        btnManually.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                rlProfileCode.setVisibility(View.GONE);
                rlMenually.setVisibility(View.VISIBLE);
                btnSaveData.setVisibility(View.VISIBLE);
                btnProfileCode.setBackgroundResource(R.drawable.button_white);
                btnProfileCode.setTextColor(getResources().getColor(R.color.colorPrimary));
                btnManually.setBackgroundResource(R.drawable.button);
                btnManually.setTextColor(getResources().getColor(R.color.colorWhite));
            }
        });

        btnProfileCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                rlMenually.setVisibility(View.GONE);
                rlProfileCode.setVisibility(View.VISIBLE);
                btnSaveData.setVisibility(View.GONE);
                btnManually.setBackgroundResource(R.drawable.button_white);
                btnManually.setTextColor(getResources().getColor(R.color.colorPrimary));
                btnProfileCode.setBackgroundResource(R.drawable.button);
                btnProfileCode.setTextColor(getResources().getColor(R.color.colorWhite));
            }

        });
        if(sharedpreferences.getString(SP_PRO_CON1, null) != null){

            tvContact1.setText(sharedpreferences.getString(SP_PRO_CON1, null));
            if(sharedpreferences.getString(SP_PRO_CON2, null) != null){
                tvContact2.setText(sharedpreferences.getString(SP_PRO_CON2, null));
            }
            else {
                tvContact2.setText("");
            }
            if(sharedpreferences.getString(SP_PRO_CON3, null) != null){
                tvContact3.setText(sharedpreferences.getString(SP_PRO_CON3, null));
            }
            else {
                tvContact3.setText("");
            }
            if(sharedpreferences.getString(SP_PRO_CON4, null) != null){
                tvContact4.setText(sharedpreferences.getString(SP_PRO_CON4, null));
            }
            else {
                tvContact4.setText("");
            }
            if(sharedpreferences.getString(SP_PRO_CON5, null) != null){
                tvContact5.setText(sharedpreferences.getString(SP_PRO_CON5, null));
            }
            else {
                tvContact5.setText("");
            }
            if(tvContact3.getText().toString().length()!=0)
            {
                linear3.setVisibility(View.VISIBLE);
            }
            if(tvContact4.getText().toString().length()!=0)
            {
                linear3.setVisibility(View.VISIBLE);
                linear4.setVisibility(View.VISIBLE);
            }
            if(tvContact5.getText().toString().length()!=0)
            {
                linear3.setVisibility(View.VISIBLE);
                linear4.setVisibility(View.VISIBLE);
                linear5.setVisibility(View.VISIBLE);
                btnAddCon.setVisibility(View.GONE);
            }
            btnSaveData.setText("UPDATE");


        }


        // Forward Profile Code


        btnProfileCodeSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int Flag = 1;
                if(edProfileCode.getText().toString().equals("")){
                    Toast.makeText(Simcard_Data.this, "Please Enter Valid Code", Toast.LENGTH_LONG).show();
                }
                else{
                    ArrayList<User> gstGetData = db.Get_ScanData();
                    for (int i = 0; i < gstGetData.size(); i++) {
                        String professionalCode = gstGetData.get(i).getProfessionalCode();
                        if(edProfileCode.getText().toString().equals(professionalCode)){
                            Flag = 0;
                            break;
                        }
                        else {
                            Flag = 1;
                        }
                    }
                    if(Flag == 1){
                        new GetContactData().execute();
                    }
                    else if(Flag == 0){
                        ArrayList<User> gstGetData1 = db.findManually(edProfileCode.getText().toString());
                        for (int i = 0; i < gstGetData1.size(); i++) {

                            String Contact = gstGetData1.get(i).getcontact().replace(",","");
                            if(Contact.equals("")){
                                db.Delete_Data(edProfileCode.getText().toString());
                                new GetContactData().execute();
                            }
                            else{
                                Toast.makeText(Simcard_Data.this, "The forwarding profile is already copied to you", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }
            }

        });

        if(USERTYPE.equals("ProfU"))
        {
            lin.setVisibility(View.GONE);
            rlProfileCode.setVisibility(View.GONE);
            rlMenually.setVisibility(View.VISIBLE);
            btnSaveData.setVisibility(View.VISIBLE);
            cbReceivedSim_1.setChecked(false);
            cbReceivedSim_2.setChecked(false);
            cbGst.setChecked(false);
            cbIncomeTax.setChecked(false);

            cbReceivedSim_1.setEnabled(false);
            cbReceivedSim_2.setEnabled(false);
            cbGst.setEnabled(false);
            cbIncomeTax.setEnabled(false);

            tv_otp.setVisibility(View.GONE);
            cbIncomeTax.setVisibility(View.GONE);
            cbGst.setVisibility(View.GONE);
            title.setVisibility(View.VISIBLE);
            view1.setVisibility(View.VISIBLE);

        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && manager.getPhoneCount() == 1) {
            linear.setVisibility(View.GONE);
        } else {
            linear.setVisibility(View.VISIBLE);
            if(infoSim1 != null && infoSim2 != null) {
                cbReceivedSim_1.setEnabled(true);
                cbReceivedSim_2.setEnabled(true);
            }
            else if(infoSim1 != null && infoSim2 == null) {
                cbReceivedSim_1.setEnabled(true);
                cbReceivedSim_2.setEnabled(false);
                cbReceivedSim_2.setChecked(false);
            }
            else if(infoSim1 == null && infoSim2 != null) {
                cbReceivedSim_1.setEnabled(false);
                cbReceivedSim_2.setEnabled(true);
                cbReceivedSim_1.setChecked(false);
            }

            else {
                cbReceivedSim_1.setEnabled(false);
                cbReceivedSim_2.setEnabled(false);
                cbReceivedSim_1.setChecked(false);
                cbReceivedSim_2.setChecked(false);

            }


            if (Flag==1) {
                linear.setVisibility(View.GONE);
                cbReceivedSim_1.setChecked(true);
                cbReceivedSim_2.setChecked(true);
            }



            if(sharedpreferences.getString(SP_ADDCONTACT, null) != null){

                ArrayList<User> gstGetData = db.findManually("manually");
                for (int i = 0; i < gstGetData.size(); i++) {

                    String RecSim1 = gstGetData.get(i).getreceivedsim1();
                    String RecSim2 = gstGetData.get(i).getreceivedsim2();
                    String Contact = gstGetData.get(i).getcontact();
                    String Type1 = gstGetData.get(i).getgsttype1();
                    String Type2 = gstGetData.get(i).getgsttype2();
                    if (RecSim1.equals("true")) {
                        cbReceivedSim_1.setEnabled(true);
                    }
                    if (RecSim2.equals("true")) {
                        cbReceivedSim_2.setEnabled(true);
                    }
                    if (Type1.equals("true")) {
                        cbGst.setEnabled(true);
                    }
                    if (Type2.equals("true")) {
                        cbIncomeTax.setEnabled(true);
                    }

                    List<String> itemList1 = Arrays.asList(Contact.split(","));
                    for (int A = 0; A < itemList1.size(); A++)
                    {

                        if(itemList1.size()==1)
                        {
                            tvContact1.setText(itemList1.get(0));
                            tvContact2.setFocusableInTouchMode(true);
                            tvContact2.setFocusable(true);
                            tvContact2.requestFocus();
                        }
                        if(itemList1.size()==2)
                        {
                            tvContact1.setText(itemList1.get(0));
                            tvContact2.setText(itemList1.get(1));
                            tvContact3.setFocusableInTouchMode(true);
                            tvContact3.setFocusable(true);
                            tvContact3.requestFocus();
                        }
                        if(itemList1.size()==3)
                        {
                            tvContact1.setText(itemList1.get(0));
                            tvContact2.setText(itemList1.get(1));
                            tvContact3.setText(itemList1.get(2));
                            linear3.setVisibility(View.VISIBLE);
                            tvContact4.setFocusableInTouchMode(true);
                            tvContact4.setFocusable(true);
                            tvContact4.requestFocus();
                        }
                        if(itemList1.size()==4)
                        {
                            tvContact1.setText(itemList1.get(0));
                            tvContact2.setText(itemList1.get(1));
                            tvContact3.setText(itemList1.get(2));
                            tvContact4.setText(itemList1.get(3));
                            linear3.setVisibility(View.VISIBLE);
                            linear4.setVisibility(View.VISIBLE);

                            tvContact4.setFocusable(true);
                            tvContact5.setFocusableInTouchMode(true);
                            tvContact5.setFocusable(true);
                            tvContact5.requestFocus();
                        }
                        if(itemList1.size()==5)
                        {
                            tvContact1.setText(itemList1.get(0));
                            tvContact2.setText(itemList1.get(1));
                            tvContact3.setText(itemList1.get(2));
                            tvContact4.setText(itemList1.get(3));
                            tvContact5.setText(itemList1.get(4));
                            linear3.setVisibility(View.VISIBLE);
                            linear4.setVisibility(View.VISIBLE);
                            linear5.setVisibility(View.VISIBLE);
                            tvContact5.setFocusable(true);
                            btnAddCon.setVisibility(View.GONE);
                        }

                    }


                }

            }
        }

        //addmore contact
        btnAddCon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(linear4.getVisibility()==View.VISIBLE)
                {
                    if((tvContact1.getText().length() == 10)&&(tvContact2.getText().length() == 10)&&(tvContact3.getText().length() == 10)&&(tvContact4.getText().length() == 10))
                    {
                        linear5.setVisibility(View.VISIBLE);
                        btnAddCon.setVisibility(View.GONE);
                        tvContact5.setFocusableInTouchMode(true);
                        tvContact5.setFocusable(true);
                        tvContact5.requestFocus();
                    }
                    else
                    {
                        Toast.makeText(Simcard_Data.this, "Please fill empty contact", Toast.LENGTH_LONG).show();
                    }

                }
                else if(linear3.getVisibility()==View.VISIBLE)
                {
                    if((tvContact1.getText().length() == 10)&&(tvContact2.getText().length() == 10)&&(tvContact3.getText().length() == 10))
                    {
                        linear4.setVisibility(View.VISIBLE);
                        tvContact4.setFocusableInTouchMode(true);
                        tvContact4.setFocusable(true);
                        tvContact4.requestFocus();
                    }
                    else
                    {
                        Toast.makeText(Simcard_Data.this, "Please fill empty contact", Toast.LENGTH_LONG).show();
                    }
                }
                else
                {
                    if((tvContact1.getText().length() == 10)&&(tvContact2.getText().length() == 10))
                    {
                        linear3.setVisibility(View.VISIBLE);
                        tvContact3.setFocusableInTouchMode(true);
                        tvContact3.setFocusable(true);
                        tvContact3.requestFocus();
                    }
                    else
                    {
                        Toast.makeText(Simcard_Data.this, "Please fill empty contact", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        btnSaveData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(USERTYPE.equals("ProfU"))
                {
                    if ((tvContact1.getText().toString().trim().length() == 0)&&(tvContact2.getText().toString().trim().length() == 0)
                            &&(tvContact3.getText().toString().trim().length() == 0)&&(tvContact4.getText().toString().trim().length() == 0)&&
                            (tvContact5.getText().toString().trim().length() == 0)) {
                        Toast.makeText(Simcard_Data.this, "Enter Atleast one Contact", Toast.LENGTH_LONG).show();
                    }
                    else if(((!tvContact1.getText().toString().trim().matches("[6-9]{1}[0-9]{9}+"))&&(tvContact1.getText().toString().trim().length()!=0))||((!tvContact2.getText().toString().trim().matches("[6-9]{1}[0-9]{9}+"))&&(tvContact2.getText().toString().trim().length()!=0))||((!tvContact3.getText().toString().trim().matches("[6-9]{1}[0-9]{9}+"))&&(tvContact3.getText().toString().trim().length()!=0))||((!tvContact4.getText().toString().trim().matches("[6-9]{1}[0-9]{9}+"))&&(tvContact4.getText().toString().trim().length()!=0))||((!tvContact5.getText().toString().trim().matches("[6-9]{1}[0-9]{9}+"))&&(tvContact5.getText().toString().trim().length()!=0)))
                    {
                        Toast.makeText(Simcard_Data.this, "Please Enter Valid Contact Numbers", Toast.LENGTH_LONG).show();
                    }
                    else {
                        matchEditText();// method for not allow same contact
                        if (MATCHFLAG.toString() == "1") {
                            checkSequence();
                            if (SEQ.toString() == "1"){
                                new UpDateContacts().execute();
                            }
                        }
                        else {
                            Toast.makeText(Simcard_Data.this, "Contact repeated is not allow", Toast.LENGTH_SHORT).show();
                        }
                    }

                }

                else
                if ((tvContact1.getText().toString().trim().length() == 0)&&(tvContact2.getText().toString().trim().length() == 0)
                        &&(tvContact3.getText().toString().trim().length() == 0)&&(tvContact4.getText().toString().trim().length() == 0)&&
                        (tvContact5.getText().toString().trim().length() == 0)) {
                    Toast.makeText(Simcard_Data.this, "Enter Atleast one Contact", Toast.LENGTH_LONG).show();
                }

                else
                {
                    matchEditText();// method for not allow same contact
                    if (MATCHFLAG.toString() == "1")
                    {
                        checkSequence();
                        if (SEQ.toString() == "1")
                        {
                            int selectedId1 = rgSend.getCheckedRadioButtonId();
                            rbSendSim_1 = (RadioButton) findViewById(selectedId1);

                            if(cbReceivedSim_1.isChecked() && cbReceivedSim_2.isChecked()) {
                                RECEIVED_1 = "true";
                                RECEIVED_2 = "true";
                            } else if(cbReceivedSim_1.isChecked()){
                                RECEIVED_1 = "true";
                                RECEIVED_2 = "failed";
                            } else if(cbReceivedSim_2.isChecked()){
                                RECEIVED_2 = "true";
                                RECEIVED_1 = "failed";
                            }

                            if(RECEIVED_1.equals("failed") && RECEIVED_2.equals("failed")){
                                Toast.makeText(Simcard_Data.this, "Please Select Received SIM", Toast.LENGTH_LONG).show();
                            }
                            else {
                                if(cbGst.isChecked() && cbIncomeTax.isChecked()) {
                                    TYPE_1 = "true";
                                    TYPE_2 = "true";
                                } else if(cbGst.isChecked()){
                                    TYPE_1 = "true";
                                    TYPE_2 = "failed";
                                } else if(cbIncomeTax.isChecked()){
                                    TYPE_2 = "true";
                                    TYPE_1 = "failed";
                                }

                                if(TYPE_1.equals("failed") && TYPE_2.equals("failed")){
                                    Toast.makeText(Simcard_Data.this, "Please Select GST Or IncomeTex", Toast.LENGTH_LONG).show();
                                }
                                else {
                                    new GetContacts().execute();
                                }
                            }

                        }
                    } else {
                        Toast.makeText(Simcard_Data.this, "Contact repeated is not allow", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        if (getIntent().getStringExtra("inID") != null){
            String inID= getIntent().getStringExtra("inID");
            String inSIM1status = getIntent().getStringExtra("inRec1");
            String inSIM2status = getIntent().getStringExtra("inRec2");
            String inSendStatus = getIntent().getStringExtra("inSend");
            if(getIntent().getStringExtra("inRec1").equals("true") && getIntent().getStringExtra("inRec2").equals("true")) {
                cbReceivedSim_1.setChecked(true);
                cbReceivedSim_2.setChecked(true);
            } else if(getIntent().getStringExtra("inRec1").equals("true")){
                cbReceivedSim_1.setChecked(true);
                cbReceivedSim_2.setChecked(false);
            }  else if(getIntent().getStringExtra("inRec2").equals("true")) {
                cbReceivedSim_1.setChecked(false);
                cbReceivedSim_2.setChecked(true);
            }
            if(getIntent().getStringExtra("inSend").equals("SIM 1"))
            {
                rbSendSim_1.setChecked(true);
            }
            else if(getIntent().getStringExtra("inSend").equals("SIM 2"))
            {
                rbSendSim_2.setChecked(true);
            }

            if(getIntent().getStringExtra("inType1").equals("true") && getIntent().getStringExtra("inType2").equals("true")) {
                cbGst.setChecked(true);
                cbIncomeTax.setChecked(true);
            } else if(getIntent().getStringExtra("inType1").equals("true") && getIntent().getStringExtra("inType2").equals("failed")){
                cbGst.setChecked(true);
                cbIncomeTax.setChecked(false);
            }  else if(getIntent().getStringExtra("inType1").equals("failed") && getIntent().getStringExtra("inType2").equals("true")) {
                cbGst.setChecked(false);
                cbIncomeTax.setChecked(true);
            }

        }

        ibcontact1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                startActivityForResult(contactPickerIntent, RESULT_PICK_CONTACT1);
            }
        });

        ibcontact2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                startActivityForResult(contactPickerIntent, RESULT_PICK_CONTACT2);
            }
        });

        ibcontact3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                startActivityForResult(contactPickerIntent, RESULT_PICK_CONTACT3);
            }
        });

        ibcontact4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                startActivityForResult(contactPickerIntent, RESULT_PICK_CONTACT4);
            }
        });

        ibcontact5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                startActivityForResult(contactPickerIntent, RESULT_PICK_CONTACT5);
            }
        });

    }


    // method for not allow repetative contact
    public  void  matchEditText()
    {
        if (!tvContact5.getText().toString().matches(""))
        {
            if  ((tvContact1.getText().toString().matches(tvContact2.getText().toString()))||(tvContact1.getText().toString().matches(tvContact3.getText().toString()))
                    ||(tvContact1.getText().toString().matches(tvContact4.getText().toString()))||(tvContact1.getText().toString().matches(tvContact5.getText().toString()))
                    ||(tvContact2.getText().toString().matches(tvContact3.getText().toString()))||(tvContact2.getText().toString().matches(tvContact4.getText().toString()))
                    ||(tvContact2.getText().toString().matches(tvContact5.getText().toString()))||(tvContact3.getText().toString().matches(tvContact4.getText().toString()))
                    ||(tvContact3.getText().toString().matches(tvContact5.getText().toString()))||(tvContact4.getText().toString().matches(tvContact5.getText().toString())))
            {
                MATCHFLAG="0";
            }
            else
            {
                MATCHFLAG="1";
            }
        }

        else if (!tvContact4.getText().toString().matches(""))
        {
            if  ((tvContact1.getText().toString().matches(tvContact2.getText().toString()))||(tvContact1.getText().toString().matches(tvContact3.getText().toString()))
                    ||(tvContact1.getText().toString().matches(tvContact4.getText().toString()))
                    ||(tvContact2.getText().toString().matches(tvContact3.getText().toString()))||(tvContact2.getText().toString().matches(tvContact4.getText().toString()))
                    ||(tvContact3.getText().toString().matches(tvContact4.getText().toString())))
            {
                MATCHFLAG="0";
            }
            else
            {
                MATCHFLAG="1";
            }
        }

        else if (!tvContact3.getText().toString().matches(""))
        {
            if  ((tvContact1.getText().toString().matches(tvContact2.getText().toString()))||(tvContact1.getText().toString().matches(tvContact3.getText().toString()))
                    ||(tvContact2.getText().toString().matches(tvContact3.getText().toString())))
            {
                MATCHFLAG="0";
            }
            else
            {
                MATCHFLAG="1";
            }
        }

        else if (!tvContact2.getText().toString().matches(""))
        {
            if  ((tvContact2.getText().toString().matches(tvContact1.getText().toString())))
            {
                MATCHFLAG="0";
            }
            else
            {
                MATCHFLAG="1";
            }
        }

        else
        {
            MATCHFLAG="1";
        }

    }

    public void  checkSequence()
    {
        if(tvContact5.getText().length()!=0)
        {
            if((tvContact1.getText().length() != 0) &&(tvContact2.getText().length()!=0) &&(tvContact3.getText().length()!=0) &&(tvContact4.getText().length()!=0) )
            {
                SEQ= "1";
            }
            else
            {
                SEQ = "0";
                Toast.makeText(Simcard_Data.this, "Please fill contact sequentially", Toast.LENGTH_LONG).show();
            }
        }
        else if(tvContact4.getText().length()!=0)
        {
            if((tvContact1.getText().length() != 0) &&(tvContact2.getText().length()!=0) &&(tvContact3.getText().length()!=0) )
            {
                SEQ= "1";
            }
            else
            {
                SEQ = "0";
                Toast.makeText(Simcard_Data.this, "Please fill contact sequentially", Toast.LENGTH_LONG).show();
            }

        }
        else if(tvContact3.getText().length()!=0)
        {
            if((tvContact1.getText().length() != 0) &&(tvContact2.getText().length()!=0) )
            {
                SEQ= "1";
            }
            else
            {
                SEQ = "0";
                Toast.makeText(Simcard_Data.this, "Please fill contact sequentially", Toast.LENGTH_LONG).show();
            }
        }
        else if(tvContact2.getText().length()!=0)
        {
            if((tvContact1.getText().length() == 0) )
            {
                SEQ = "0";
                Toast.makeText(Simcard_Data.this, "Please fill contact sequentially", Toast.LENGTH_LONG).show();
            }
            else
            {
                SEQ= "1";
            }
        }
        else if(tvContact1.getText().length()!=0)
        {
            SEQ= "1";
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RESULT_PICK_CONTACT1:
                    contactPicked(data,1);
                    break;
                case RESULT_PICK_CONTACT2:
                    contactPicked(data,2);
                    break;
                case RESULT_PICK_CONTACT3:
                    contactPicked(data,3);
                    break;
                case RESULT_PICK_CONTACT4:
                    contactPicked(data,4);
                    break;
                case RESULT_PICK_CONTACT5:
                    contactPicked(data,5);
                    break;
            }
        } else {
            Log.e("MainActivity", "Failed to pick contact");
        }
    }


    private void contactPicked(Intent data ,int value) {
        try {
            Uri uri = data.getData();
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            cursor.moveToFirst();
            int phoneIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            int nameIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
            String phoneNo = cursor.getString(phoneIndex);
            String name = cursor.getString(nameIndex);
            cursor.close();
            String contact=phoneNo.toString().trim().replace(" ", "");
            String numbers1 = contact.substring(Math.max(0, contact.length() - 10));
            if (value == 1) {
                tvContact1.setText(numbers1);
                tvName1.setText(name.toString());
            }
            else if (value == 2) {
                tvContact2.setText(numbers1);
                tvName2.setText(name.toString());
            }
            else if (value == 3) {
                tvContact3.setText(numbers1);
                tvName3.setText(name.toString());
            }
            else if (value == 4) {
                tvContact4.setText(numbers1);
                tvName4.setText(name.toString());
            }
            else if (value == 5) {
                tvContact5.setText(numbers1);
                tvName5.setText(name.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void matchResponse()
    {
        if (recData1.equals(false)) {
            ibImg1.setBackgroundResource(R.mipmap.notneryfied);
            ibImg1.setVisibility(View.VISIBLE);
        }
        if (recData2.equals(false)) {
            ibImg2.setBackgroundResource(R.mipmap.notneryfied);
            ibImg2.setVisibility(View.VISIBLE);
        }

        if (recData3.equals(false)) {
            ibImg3.setBackgroundResource(R.mipmap.notneryfied);
            ibImg3.setVisibility(View.VISIBLE);
        }

        if (recData4.equals(false)) {
            ibImg4.setBackgroundResource(R.mipmap.notneryfied);
            ibImg4.setVisibility(View.VISIBLE);
        }

        if (recData5.equals(false)) {
            ibImg5.setBackgroundResource(R.mipmap.notneryfied);
            ibImg5.setVisibility(View.VISIBLE);
        }
        if (recData1.equals(true)) {
            ibImg1.setBackgroundResource(R.mipmap.verified);
            ibImg1.setVisibility(View.VISIBLE);
        }

        if (recData2.equals(true)) {
            ibImg2.setBackgroundResource(R.mipmap.verified);
            ibImg2.setVisibility(View.VISIBLE);
        }

        if (recData3.equals(true)) {
            ibImg3.setBackgroundResource(R.mipmap.verified);
            ibImg3.setVisibility(View.VISIBLE);
        }

        if (recData4.equals(true)) {
            ibImg4.setBackgroundResource(R.mipmap.verified);
            ibImg4.setVisibility(View.VISIBLE);
        }

        if (recData5.equals(true)) {
            ibImg5.setBackgroundResource(R.mipmap.verified);
            ibImg5.setVisibility(View.VISIBLE);
        }

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage("You can purchase subscription to this app by click on purchase Button.");
        alertDialogBuilder.setCancelable(false).setPositiveButton("Purchase",new DialogInterface.OnClickListener(){public void onClick(DialogInterface dialog,int id){
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://api.example/payment"));
            startActivity(browserIntent);
        }}).setNegativeButton("Cancel",new DialogInterface.OnClickListener(){public void onClick(DialogInterface dialog,int id){dialog.cancel();}});
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    @Override
    public void onBackPressed() {
        if(USERTYPE.equals("ProfU")){
            Intent in= new Intent(getApplicationContext(),Display_code.class);
            in.putExtra("Type",USERTYPE);
            startActivity(in);
            finish();
        }
        else{
            Intent in= new Intent(getApplicationContext(),Home.class);
            in.putExtra("Type",USERTYPE);
            startActivity(in);
            finish();
        }
    }
    private class updateProfessionalCounter extends AsyncTask<Void, Void, Void>
    {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog
            pDialog = new ProgressDialog(Simcard_Data.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();

        }
        @Override
        protected Void doInBackground(Void... arg0) {
            StringRequest stringRequest = new StringRequest(Request.Method.POST, updateProfessionalCounterURL,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject j = new JSONObject(response);
                                if (j.getString("Status").equalsIgnoreCase("True"))
                                {


                                } else if (j.getString("Status").equalsIgnoreCase("False")) {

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
                    Map<String, String> map = new HashMap<>();
                    map.put("code", edProfileCode.getText().toString());
                    return map;
                }
            };
            RequestQueue requestQueue = Volley.newRequestQueue(Simcard_Data.this);
            requestQueue.add(stringRequest);
            return null;

        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Dismiss the progress dialog
            if (pDialog.isShowing())
                pDialog.dismiss();
        }
    }
    private class GetContactData extends AsyncTask<Void, Void, Void>
    {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog
            pDialog = new ProgressDialog(Simcard_Data.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();

        }
        @Override
        protected Void doInBackground(Void... arg0) {
            StringRequest stringRequest = new StringRequest(Request.Method.POST, URLDATA,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject j = new JSONObject(response);
                                if (j.getString("Status").equalsIgnoreCase("True")) {
                                    JSONArray jsonArray = j.getJSONArray("response");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject j1 = jsonArray.getJSONObject(i);
                                        RECEIVED_1 ="true";
                                        RECEIVED_2 ="true";
                                        TYPE_1="true";
                                        TYPE_2="true";

                                        String Con1=j1.getString("fld_number_one");
                                        String Con2=j1.getString("fld_number_two");
                                        String Con3=j1.getString("fld_number_three");
                                        String Con4=j1.getString("fld_number_four");
                                        String Con5=j1.getString("fld_number_five");
                                        updatedDate =j1.getString("fld_updatedOn");
                                        String ProfessionalUSERName = j1.getString("fld_name");

                                        if(Con1.toString() == "null" && Con2.toString() == "null" && Con3.toString() == "null" && Con4.toString() == "null" && Con5.toString() == "null"){
                                            Toast.makeText(getApplicationContext(), "No Contact Added ", Toast.LENGTH_LONG).show();
                                        } else {
                                            if(Con1.toString() == "null"){
                                                Con1="";
                                            }
                                            if(Con2.toString() == "null"){
                                                Con2="";
                                            }
                                            if(Con3.toString() == "null"){
                                                Con3="";
                                            }
                                            if(Con4.toString() == "null"){
                                                Con4="";
                                            }
                                            if(Con5.toString() == "null"){
                                                Con5="";
                                            }
                                            String myDATA = Con1+","+Con2+","+Con3+","+Con4+","+Con5;

                                            db.Add_GSTData(new User(edProfileCode.getText().toString(), RECEIVED_1, RECEIVED_2, rbSendSim_1.getText().toString(), myDATA, TYPE_1, TYPE_2, USERTYPE,updatedDate));
                                            new updateProfessionalCounter().execute();

                                            SharedPreferences.Editor editor = sharedpreferences.edit();
                                            editor.putString(SP_ModifyDate, updatedDate);
                                            editor.putString(SP_ProfessionalCode, edProfileCode.getText().toString());

                                            Toast.makeText(getApplicationContext(), "Forwarding has been successfully added to the number of " + ProfessionalUSERName, Toast.LENGTH_SHORT).show();

                                            editor.commit();
                                            Intent in = new Intent(getApplicationContext(),Home.class);
                                            in.putExtra("Type",USERTYPE);
                                            startActivity(in);
                                            finish();
                                        }
                                    }
                                } else {
                                    Toast.makeText(getApplicationContext(), "Profile code is not correct", Toast.LENGTH_LONG).show();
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
                    Map<String, String> map = new HashMap<>();
                    map.put("code", edProfileCode.getText().toString());
                    return map;
                }
            };
            RequestQueue requestQueue = Volley.newRequestQueue(Simcard_Data.this);
            requestQueue.add(stringRequest);
            return null;

        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Dismiss the progress dialog
            if (pDialog.isShowing())
                pDialog.dismiss();
        }
    }

    private class UpDateContacts extends AsyncTask<Void, Void, Void>

    {
        @Override
        protected void onPreExecute() {
            pDialog  = new ProgressDialog(Simcard_Data.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            StringRequest stringRequest = new StringRequest(Request.Method.POST, UpdateURL,
                    new Response.Listener<String>() {
                        @Override

                        public void onResponse(String response) {
                            try {
                                JSONObject j = new JSONObject(response);
                                if (j.getString("Status").equalsIgnoreCase("True")) {

                                    if(USERTYPE.toString().equals("ProfU")){
                                        Toast.makeText(getApplicationContext(), "Contact Update Successfully", Toast.LENGTH_LONG).show();
                                        SharedPreferences.Editor editor = sharedpreferences.edit();
                                        editor.putString(SP_PRO_CON1, tvContact1.getText().toString());
                                        editor.putString(SP_PRO_CON2, tvContact2.getText().toString());
                                        editor.putString(SP_PRO_CON3, tvContact3.getText().toString());
                                        editor.putString(SP_PRO_CON4, tvContact4.getText().toString());
                                        editor.putString(SP_PRO_CON5, tvContact5.getText().toString());
                                        editor.commit();
                                        Intent in= new Intent(getApplicationContext(),Display_code.class);
                                        in.putExtra("Type",USERTYPE);
                                        startActivity(in);
                                        finish();
                                    }
                                    else if(USERTYPE.toString().equals("GenU")){

                                        Intent in= new Intent(getApplicationContext(),Home.class);
                                        in.putExtra("Type",USERTYPE);
                                        startActivity(in);
                                        finish();
                                    }

                                } else {
                                    Toast.makeText(getApplicationContext(), "Failed", Toast.LENGTH_LONG).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Toast.makeText(Simcard_Data.this, "Please Check Internet Connection", Toast.LENGTH_LONG).show();
                        }
                    }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> map = new HashMap<>();
                    map.put("mobile", CONTACTFIND);

                    map.put("con1",tvContact1.getText().toString());
                    map.put("con2",tvContact2.getText().toString());
                    map.put("con3",tvContact3.getText().toString());
                    map.put("con4",tvContact4.getText().toString());
                    map.put("con5",tvContact5.getText().toString());
                    map.put("updateddate",timeStamp);

                    map.put("usertype", USERTYPE);

                    return map;
                }
            };



            RequestQueue requestQueue = Volley.newRequestQueue(Simcard_Data.this);
            requestQueue.add(stringRequest);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Dismiss the progress dialog
            if (pDialog.isShowing())
                pDialog.dismiss();

        }
    }

    private class GetContacts extends AsyncTask<Void, Void, Void>
    {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog
            pDialog = new ProgressDialog(Simcard_Data.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }
        @Override
        protected Void doInBackground(Void... arg0) {

            final String myContact= tvContact1.getText().toString()+","+tvContact2.getText()+","+tvContact3.getText()+","+tvContact4.getText()+","+tvContact5.getText();
            final String ConNo1=tvContact1.getText().toString();
            final String ConNo2=tvContact2.getText().toString();
            final String ConNo3=tvContact3.getText().toString();
            final String ConNo4=tvContact4.getText().toString();
            final String ConNo5=tvContact5.getText().toString();

            StringRequest stringRequest = new StringRequest(Request.Method.POST, URL,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {

                                JSONObject j = new JSONObject(response);
                                if(j.getString("Status").equalsIgnoreCase("True"))
                                {
                                    JSONArray jsonArray= j.getJSONArray("response");
                                    recData1=jsonArray.get(0);
                                    recData2=jsonArray.get(1);
                                    recData3=jsonArray.get(2);
                                    recData4=jsonArray.get(3);
                                    recData5=jsonArray.get(4);
                                    if("FREE".equals(sharedpreferences.getString(SP_AMOUNT, null)))
                                    {
                                        if(sharedpreferences.getString(SP_ADDCONTACT, null) != null)
                                        {
                                            if(recData1.toString().equals("false") || recData2.toString().equals("false") || recData3.toString().equals("false") || recData4.toString().equals("false") || recData5.toString().equals("false"))
                                            {
                                                matchResponse();
                                            }
                                            else
                                            {
                                                db.updateManullay("manually", RECEIVED_1, RECEIVED_2, rbSendSim_1.getText().toString(), myContact, TYPE_1, TYPE_2);
                                                new UpDateContacts().execute();
                                            }

                                        }
                                        else if(getIntent().getStringExtra("inID") != null)
                                        {
                                            if(recData1.toString().equals("false") || recData2.toString().equals("false") || recData3.toString().equals("false") || recData4.toString().equals("false") || recData5.toString().equals("false"))
                                            {
                                                matchResponse();
                                            }
                                            else{
                                                db.updateData(getIntent().getStringExtra("inID"), RECEIVED_1, RECEIVED_2, rbSendSim_1.getText().toString(), myContact, TYPE_1, TYPE_2);
                                                new UpDateContacts().execute();
                                            }
                                        }
                                        else
                                        {
                                            if(recData1.toString().equals("false") || recData2.toString().equals("false") || recData3.toString().equals("false") || recData4.toString().equals("false") || recData5.toString().equals("false"))
                                            {
                                                matchResponse();
                                            }
                                            else
                                            {
                                                db.Add_GSTData(new User("manually" , RECEIVED_1, RECEIVED_2, rbSendSim_1.getText().toString(), myContact, TYPE_1, TYPE_2, null,null));
                                                new UpDateContacts().execute();
                                                SharedPreferences.Editor editor = sharedpreferences.edit();
                                                editor.putString(SP_ADDCONTACT, "ADDED");
                                                editor.commit();
                                            }
                                        }
                                    }
                                    else
                                    {

                                        if(sharedpreferences.getString(SP_ADDCONTACT, null) != null)
                                        {

                                            db.updateManullay("manually", RECEIVED_1, RECEIVED_2, rbSendSim_1.getText().toString(), myContact, TYPE_1, TYPE_2);
                                            new UpDateContacts().execute();
                                        }
                                        else if(getIntent().getStringExtra("inID") != null)
                                        {

                                            db.updateData(getIntent().getStringExtra("inID"), RECEIVED_1, RECEIVED_2, rbSendSim_1.getText().toString(), myContact, TYPE_1, TYPE_2);
                                            new UpDateContacts().execute();
                                        }
                                        else
                                        {

                                            db.Add_GSTData(new User("manually" , RECEIVED_1, RECEIVED_2, rbSendSim_1.getText().toString(), myContact, TYPE_1, TYPE_2, null,null));
                                            new UpDateContacts().execute();
                                            SharedPreferences.Editor editor = sharedpreferences.edit();
                                            editor.putString(SP_ADDCONTACT, "ADDED");
                                            editor.commit();
                                        }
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
                            Toast.makeText(Simcard_Data.this, "Please Check Internet Connection", Toast.LENGTH_LONG).show();
                        }
                    }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> map = new HashMap<>();
                    map.put("m1", ConNo1);
                    map.put("m2", ConNo2);
                    map.put("m3", ConNo3);
                    map.put("m4", ConNo4);
                    map.put("m5", ConNo5);

                    return map;
                }
            };

            RequestQueue requestQueue = Volley.newRequestQueue(Simcard_Data.this);
            requestQueue.add(stringRequest);
            return null;

        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Dismiss the progress dialog
            if (pDialog.isShowing())
                pDialog.dismiss();
        }
    }

}
