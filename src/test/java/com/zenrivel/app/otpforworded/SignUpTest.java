package com.zenrivel.app.otpforworded;

import android.widget.Button;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SignUpTest extends AppTest {

    @Test
    public void userTypesLeadToTheirScreens() {
        Select_User select = start(Select_User.class);
        ((Button) select.findViewById(R.id.btn_general_user)).performClick();
        Type_User general = next(select, Type_User.class);
        assertEquals("GenU", general.UserType);
        assertEquals(true, select.isFinishing());

        select = start(Select_User.class);
        select.findViewById(R.id.btn_professional_user).performClick();
        assertEquals("ProfU", next(select, Select_subcription.class).UserType);
    }
}
