package com.zenrivel.app.otpforworded;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Chooses the 3-day trial ("Activate3") or buying now ("Buynow999"); both go on to Profile_detail
 * with the "Type" extra.
 */
public class Select_subcription extends AppCompatActivity {

    String UserType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_subcription);
        UserType = getIntent().getExtras().getString("Type");

        findViewById(R.id.btn_trial).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openProfile("Activate3");
            }
        });
        findViewById(R.id.btn_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openProfile("Buynow999");
            }
        });
    }

    private void openProfile(String subcription) {
        Intent in = new Intent(getApplicationContext(), Profile_detail.class);
        in.putExtra("Type", UserType);
        in.putExtra("Subcription", subcription);
        startActivity(in);
        finish();
    }
}
