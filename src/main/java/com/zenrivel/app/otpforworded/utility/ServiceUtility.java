package com.zenrivel.app.otpforworded.utility;

import java.util.Random;

/**
 * Small helpers for the payment page's order id and post parameters.
 */
public class ServiceUtility {

    /** A random int from min to max, both included. */
    public static int randInt(int min, int max) {
        return new Random().nextInt((max - min) + 1) + min;
    }

    /** "" for null, else the object itself. */
    public static Object chkNull(Object pData) {
        return (pData == null) ? "" : pData;
    }

    /** "param=value&", to be appended to a post body. */
    public static String addToPostParams(String paramKey, String paramValue) {
        return paramKey + "=" + paramValue + "&";
    }
}
