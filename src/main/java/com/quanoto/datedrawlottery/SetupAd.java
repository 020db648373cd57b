/*
 * Provides two static helpers: one loads a default banner request into the activity's adView, the
 * other returns the lowercase hex MD5 digest of a string.
 */
package com.quanoto.datedrawlottery;

import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SetupAd {

    public static void doAdSetup(AppCompatActivity appCompatActivity){
        // The activity's current layout must contain a view with id adView, or findViewById
        // returns null.
        AdView mAdView = (AdView) appCompatActivity.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    public static final String md5(final String s) {
        final String MD5 = "MD5";
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest
                    .getInstance(MD5);
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuilder hexString = new StringBuilder();
            for (int i = 0; i < messageDigest.length; i++) {
                // Masking with 0xFF turns a signed byte into 0 to 255, e.g. -1 becomes 255 and
                // gives "ff"; the padding then turns 0x0A into "0a", so the 16 digest bytes give
                // 32 characters.
                String h = Integer.toHexString(0xFF & messageDigest[i]);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            Log.d("md5", e.getLocalizedMessage());
        }
        // Reached only when MD5 is unavailable.
        return "";
    }
}
