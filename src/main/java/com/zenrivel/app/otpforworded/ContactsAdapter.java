package com.zenrivel.app.otpforworded;

/**
 * Type of Simcard_Data's adapter field; nothing of it is called.
 */
public class ContactsAdapter {
}
