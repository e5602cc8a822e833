package com.zenrivel.app.otpforworded;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

/**
 * A general user chooses the free plan or a subscription. Each button passes the "Type" extra on
 * and calls finish(), as Select_User's buttons do.
 */
public class Type_User extends AppCompatActivity {

    String UserType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_type_user);
        UserType = getIntent().getExtras().getString("Type");

        findViewById(R.id.btn_free).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(getApplicationContext(), Profile_detail.class);
                in.putExtra("Type", UserType);
                in.putExtra("Subcription", "FREE");
                startActivity(in);
                finish();
            }
        });
        findViewById(R.id.btn_subscription).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(getApplicationContext(), Select_subcription.class);
                in.putExtra("Type", UserType);
                startActivity(in);
                finish();
            }
        });
    }
}
