package com.zenrivel.app.otpforworded.utility;

import org.apache.http.NameValuePair;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Scanner;

/**
 * Makes a blocking HTTP call with form-encoded parameters and returns the response body.
 */
public class ServiceHandler {

    public static final int GET = 1;
    public static final int POST = 2;

    /** Returns the body, or "" when the call fails. */
    public String makeServiceCall(String url, int method, List<NameValuePair> params) {
        try {
            StringBuilder form = new StringBuilder();
            for (NameValuePair pair : params) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=').append(URLEncoder.encode(pair.getValue(), "UTF-8"));
            }
            if (method == GET && form.length() > 0) {
                url = url + "?" + form;
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if (method == POST) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = connection.getOutputStream();
                out.write(form.toString().getBytes("UTF-8"));
                out.close();
            }
            InputStream in = connection.getInputStream();
            Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
            String body = scanner.hasNext() ? scanner.next() : "";
            in.close();
            return body;
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
