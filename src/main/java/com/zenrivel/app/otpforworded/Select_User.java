package com.zenrivel.app.otpforworded;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Entry screen for choosing the general or the professional flow. Each button passes a "Type"
 * extra and calls finish(), so Back does not return here.
 */
public class Select_User extends AppCompatActivity{

    TextView tvTitle;
    Button btn_general, btn_professional;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_user);

        // Shown only when the manufacturer string equals "xiaomi" in any letter case. The dialog
        // is not cancelable, so it stays until the button is pressed. show() does not block, so
        // the rest of onCreate runs meanwhile.
        if ("xiaomi".equalsIgnoreCase(Build.MANUFACTURER))
        {
            new AlertDialog.Builder(Select_User.this).setTitle("Autostart Permission")
                    .setMessage("\nTurn 'ON' Autostart permission for app 'OTP Forwarder'")
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if ("xiaomi".equalsIgnoreCase(Build.MANUFACTURER))
                            {
                                Intent intent = new Intent();
                                // An explicit component on another app. startActivity throws
                                // ActivityNotFoundException if that activity does not exist on the
                                // device.
                                intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
                                startActivity(intent);
                            }
                        }
                    })
                    .show();
        }
        btn_general = findViewById(R.id.btn_general_user);
        btn_professional = findViewById(R.id.btn_professional_user);

        tvTitle = findViewById(R.id.tv_select_title);
        final TextView tvGeneralTitle = findViewById(R.id.tv_general_lable);
        final TextView tvProfessionalTitle = findViewById(R.id.tv_professional_lable);

        // createFromAsset throws if the font file is missing from assets.
        Typeface fontBold = Typeface.createFromAsset(getAssets(), "font/MavenPro-Bold.ttf");
        Typeface fontmedium = Typeface.createFromAsset(getAssets(), "font/MavenPro-Medium.ttf");

        tvTitle.setTypeface(fontBold);
        tvGeneralTitle.setTypeface(fontmedium);
        tvProfessionalTitle.setTypeface(fontmedium);
        btn_general.setTypeface(fontBold);
        btn_professional.setTypeface(fontBold);

        btn_general.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type_User receives "GenU" under the "Type" key. The professional button
                        // sends "ProfU" to Select_subcription instead.
                        Intent in = new Intent(getApplicationContext(), Type_User.class);
                        in.putExtra("Type", "GenU");
                        startActivity(in);
                        finish();
                    }
                });
        btn_professional.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent in = new Intent(getApplicationContext(), Select_subcription.class);
                        in.putExtra("Type", "ProfU");
                        startActivity(in);
                        finish();
                    }
                });
    }
}
