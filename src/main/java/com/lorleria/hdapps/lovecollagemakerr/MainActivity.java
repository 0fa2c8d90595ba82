/*
 * Runs the full-screen start screen. It loads a banner and an interstitial ad, loops a four-image
 * animation and sends three tiles to the frame picker, the saved-work gallery or the store page.
 * Every tile tap first calls showInterstitial, which builds a fresh interstitial that shows itself
 * once loaded. The frame tile opens Fragmenter only when the device has a camera and both camera
 * and storage permissions are granted. Otherwise it asks for them, and onRequestPermissionsResult
 * opens Fragmenter once every permission is granted.
 */
package com.lorleria.hdapps.lovecollagemakerr;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.lorleria.hdapps.lovecollagemakerr.appgallery.MySavedWork;

public class MainActivity extends Activity implements View.OnClickListener {

    RelativeLayout gotoFrame;
    RelativeLayout gotoGallery;
    RelativeLayout rateme;

    TextView tvForGoToFrame;
    TextView tvforGoToGallery;
    TextView tvForRateMe;

    ImageView imageAnim;

    /**
     * Sent with the camera-and-storage request in requestNecessaryPermissions and matched again in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_CAMERA_PERMS = 302;

    /**
     * Handled in onRequestPermissionsResult exactly like REQUEST_CODE_CAMERA_PERMS.
     */
    private static final int REQUEST_CODE_STORAGE_PERMS = 303;

    private AdView adview;
    /**
     * showInterstitial replaces this with a new instance on each call, so after a tap it refers to
     * the most recently requested ad.
     */
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window features requested after
        // the content is set. Together with the fullscreen flag, this hides both the title and the
        // status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_main);

        // This first interstitial loads at once and reloads itself whenever it is closed.
        // showInterstitial later swaps the field for instances that carry no such reload listener.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.adMobInter));
        requestNewInterstitial();
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });

        RelativeLayout adContainer = (RelativeLayout)findViewById(R.id.AddRelativeLayout);

        LinearLayout adLayout = (LinearLayout) findViewById(R.id.adLayout);
        adview = new AdView(this);
        adview.setAdSize(AdSize.BANNER);
        adview.setAdUnitId(getString(R.string.adMobId));
        adLayout.addView(adview);
        AdRequest adrequest = new AdRequest.Builder().build();
        adview.loadAd(adrequest);


        // Connectivity is checked only once, here. If there was no network at creation, the banner
        // area stays hidden for the life of the activity, although the ad request above is still
        // sent.
        if (isOnline()) {
            adContainer.setVisibility(View.VISIBLE);
        } else {
            adContainer.setVisibility(View.GONE);
        }

        // Sixteen frames cycle i_1 to i_4 four times at 1000 ms each. Each image shows for one
        // second, and one full pass lasts 16 s.
        AnimationDrawable animation = new AnimationDrawable();
        animation.addFrame(getResources().getDrawable(R.drawable.i_1), 1000);
        animation.addFrame(getResources().getDrawable(R.drawable.i_2), 1000);
        animation.addFrame(getResources().getDrawable(R.drawable.i_3), 1000);
        animation.addFrame(getResources().getDrawable(R.drawable.i_4), 1000);
        animation.addFrame(getResources().getDrawable(R.drawable.i_1), 1000);
        animation.addFrame(getResources().getDrawable(R.drawable.i_2), 1000);
        animation.addFrame(getResources().getDrawable(R.drawable.i_3), 1000);
        animation.addFrame(getResources().getDrawable(R.drawable.i_4), 1000);
        animation.addFrame(getResources().getDrawable(R.drawable.i_1), 1000);
        animation.addFrame(getResources().getDrawable(R.drawable.i_2), 1000);
        animation.addFrame(getResources().getDrawable(R.drawable.i_3), 1000);
        animation.addFrame(getResources().getDrawable(R.drawable.i_4), 1000);
        animation.addFrame(getResources().getDrawable(R.drawable.i_1), 1000);
        animation.addFrame(getResources().getDrawable(R.drawable.i_2), 1000);
        animation.addFrame(getResources().getDrawable(R.drawable.i_3), 1000);
        animation.addFrame(getResources().getDrawable(R.drawable.i_4), 1000);
        // Makes the sequence loop instead of stopping on the last frame.
        animation.setOneShot(false);
        imageAnim = (ImageView) findViewById(R.id.animImage);
        // Set as the background, so it draws behind any image source the layout gives animImage.
        imageAnim.setBackgroundDrawable(animation);
        animation.start();


        gotoFrame = (RelativeLayout) findViewById(R.id.gotoFrame);
        gotoGallery = (RelativeLayout) findViewById(R.id.gotoGallery);
        rateme = (RelativeLayout) findViewById(R.id.rateme);

        tvForGoToFrame = (TextView) findViewById(R.id.tvForGoToFrame);
        tvforGoToGallery = (TextView) findViewById(R.id.tvforGoToGallery);
        tvForRateMe = (TextView) findViewById(R.id.tvForRateMe);

        // Loads lato.ttf from the assets folder. createFromAsset throws if the file is absent,
        // which would stop onCreate.
        Typeface tf = Typeface.createFromAsset(getAssets(), "lato.ttf");

        tvForGoToFrame.setTypeface(tf);
        tvforGoToGallery.setTypeface(tf);
        tvForRateMe.setTypeface(tf);

        // All three tiles share this activity as their listener, and onClick tells them apart by
        // view id.
        gotoFrame.setOnClickListener(this);
        gotoGallery.setOnClickListener(this);
        rateme.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gotoFrame:
                showInterstitial();
                // ECLAIR is API level 5. On older systems this tile does nothing beyond the
                // interstitial.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
                    if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                        // Below API 23, requestNecessaryPermissions does nothing. On those systems
                        // a missing permission leaves the tap with no further effect.
                        if (hasPermissions()) {
                            Intent i = new Intent(this, Fragmenter.class);
                            startActivity(i);
                        }else{
                            requestNecessaryPermissions();
                        }
                    } else {
                        Toast.makeText(this, "Your Device doesn't have Camera", Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            case R.id.gotoGallery:
                showInterstitial();
                startActivity(new Intent(this, MySavedWork.class));
                break;

            case R.id.rateme:
                showInterstitial();
                showInterstitial();
                Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store screen out of the back stack. NEW_DOCUMENT with
                // MULTIPLE_TASK launches it in a task of its own.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                        | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id="
                                    + getApplicationContext().getPackageName())));
                }
                break;

        }
    }

    @SuppressLint("WrongConstant")
    private boolean hasPermissions(){
        boolean result = true;
        String[] permissions = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
        };
        for(String perms : permissions){
            if(checkCallingOrSelfPermission(perms) != PackageManager.PERMISSION_GRANTED){
                result = false;
                break;
            }
        }
        return result;
    }
    
    private void requestNecessaryPermissions(){
        String[] permissions = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
        };
        // Runtime permission requests exist only from API 23 on. Earlier systems grant permissions
        // at install, and this call is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissions, REQUEST_CODE_CAMERA_PERMS);
        }
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        // Starts true and is ANDed with every grant result, so a single denial makes it false.
        // Three cases leave it true and still open Fragmenter: a request code other than the two
        // cases, or an empty grantResults array, which Android delivers for an interrupted
        // request.
        boolean was=true;
        switch (requestCode) {
            case REQUEST_CODE_CAMERA_PERMS:
                for (int res : grantResults) {
                    was=was&&(res == PackageManager.PERMISSION_GRANTED);
                }
                break;

            case REQUEST_CODE_STORAGE_PERMS:
                for (int res : grantResults) {
                    was=was&&(res == PackageManager.PERMISSION_GRANTED);
                }
                break;
        }
        if(was){
            startActivity(new Intent(this,Fragmenter.class));
        }
        else{
            if(!was){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // shouldShowRequestPermissionRationale returns true only after a plain denial.
                    // Once the user has chosen not to be asked again it returns false, and no
                    // toast appears.
                    if(shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)){
                        Toast.makeText(this,"Camera Permission Denied",Toast.LENGTH_SHORT).show();
                    }
                    if(shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                        Toast.makeText(this,"Storage Permission Denied",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    /**
     * Loads a fresh ad into whatever instance interstitialAd currently holds.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    public void showInterstitial() {
        // Each call drops the previous instance and builds a new one. The ad is fetched on demand
        // and appears whenever loading finishes, possibly after the tap has already started
        // another activity. Load failures are ignored.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.adMobInter));

        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

        });
    }

    public boolean isOnline() {
        // getActiveNetworkInfo returns null when no network is active. Both that case and a
        // network that is neither connected nor connecting give false.
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }
}
