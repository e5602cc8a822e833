package com.zenrivel.app.otpforworded;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

/**
 * Shows the user's profile code (the "Code" extra, else the stored one) and leads on to the
 * forwarding numbers, the profile update and the subscription status.
 */
public class Display_code extends AppCompatActivity {

    public static final String MyPREFERENCES = "MyPrefs";
    public static final String SP_ProfessionalCode = "professionalCode";
    String UserType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_code);
        UserType = getIntent().getExtras().getString("Type");
        String code = getIntent().getStringExtra("Code");
        if (code == null) {
            code = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE).getString(SP_ProfessionalCode, null);
        }
        ((TextView) findViewById(R.id.tv_code)).setText(code);

        findViewById(R.id.btn_numbers).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), Simcard_Data.class).putExtra("Type", UserType));
                finish();
            }
        });
        findViewById(R.id.btn_update_profile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(getApplicationContext(), Profile_detail.class);
                in.putExtra("Type", UserType);
                in.putExtra("Subcription", "update");
                startActivity(in);
                finish();
            }
        });
        findViewById(R.id.btn_status).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), subscription_status.class).putExtra("Type", UserType));
            }
        });
    }
}
