/*
 * Runs a collage editor: onCreate picks a frame set from Utility.FRAGMENT_POSITION, scales the
 * frame at Utility.COLLAGE_POSITION to the screen size and shows that one bitmap on both
 * canvasImage and bgImageView. Camera photos (request 200) and gallery picks (201) are both sent
 * to CropRotateActivity (202), and the cropped file is loaded with ImageLoader and added to
 * canvasImage as a draggable overlay recorded in replaceMap. Text and logo stickers are separate
 * views added to canvasLayout and raised again after each overlay change so they stay on top.
 * Saving raises bgImageView, captures canvasLayout's drawing cache and hands it to UtillSaveImage,
 * but only after savebool has been set by a loaded overlay. The view fields are static so
 * showvisible and showInvisible can reorder layers without an instance, which ties them to the
 * editor created last.
 */
package com.lorleria.hdapps.lovecollagemakerr;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.lorleria.hdapps.lovecollagemakerr.colorpicker.ColorPicker;
import com.lorleria.hdapps.lovecollagemakerr.constant.UtillSaveImage;
import com.lorleria.hdapps.lovecollagemakerr.dragView.DraggableBitmap;
import com.lorleria.hdapps.lovecollagemakerr.dragView.DraggableImageView;
import com.lorleria.hdapps.lovecollagemakerr.horizontallistview.CustomArrayAdapter;
import com.lorleria.hdapps.lovecollagemakerr.horizontallistview.HorizontalListView;
import com.lorleria.hdapps.lovecollagemakerr.logotabs.Logos;
import com.lorleria.hdapps.lovecollagemakerr.stickerview.StickerImageView;
import com.lorleria.hdapps.lovecollagemakerr.stickerview.StickerTextView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class BackChangerActivity extends Activity implements View.OnClickListener
{
    private ImageView cameraBtn, phonegalleryBtn;
    private ImageView clearBtn;
    private ImageView saveBtn;
    private ImageView addText;
    private ImageView categoryBtn;
    /**
     * Static and reassigned in every onCreate, so the static helpers below act on the views of the
     * most recently created editor.
     */
    private static DraggableImageView canvasImage;
    private static RelativeLayout canvasLayout;
    /**
     * Display size in pixels, used as the exact target size whenever a frame bitmap is scaled,
     * both in onCreate and on request 4.
     */
    private static int screenHeight, screenWidth;
    private static ImageView bgImageView;
    /**
     * Overlay counter key mapped to whatever canvasImage.addOverlayBitmap returned; written only
     * when a cropped image loads, and replaced by a new map in onCreate, removeImage and
     * onDestroy.
     */
    private static HashMap<Integer, Integer> replaceMap = new HashMap<Integer, Integer>();
    private boolean anyChange = false;
    /**
     * Last frame bitmap built for this editor; removeImage puts it back on both views after
     * clearing the overlays.
     */
    private Bitmap frameBgBitmap;
    /**
     * Result of the last save; onDestroy uses it, when non-null, as the image left on both views.
     */
    public Bitmap final_bitmap;
    /**
     * Gate for saveBtn: set true when an overlay finishes loading, set false again by removeImage.
     */
    public boolean savebool = false;

    Typeface customFont;
    ImageView setFontBtn, textColorBtn, writeTextBtn, crossBtn, tickBtn;
    ViewFlipper viewFlipper;
    /**
     * Per-instance counter used as the replaceMap key: the first loaded overlay gets key 0, the
     * second key 1, and so on.
     */
    private int nextOverlayKey = 0;




    /**
     * Only the latest text and logo stickers are held here; earlier ones stay in canvasLayout but
     * are no longer raised by the bringToFront calls.
     */
    StickerTextView tv_sticker = null;
    StickerImageView iv_sticker = null;


    /**
     * Uri handed to the camera as EXTRA_OUTPUT; stays null until dispatchTakePictureIntent sets
     * it, and request 200 stops if it is still null.
     */
    private Uri mCurrentPhotoPath;
    private LinearLayout adLayout;
    private AdView adView;
    private InterstitialAd interstitialAd;

    /**
     * Window features are requested before super.onCreate and setContentView, because
     * requestWindowFeature must run before any content is added.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        //Remove title bar
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.back_changer);


        // banner ad

        adView = new AdView(this);
        // The banner is always created and loaded; isOnline only decides whether its container is
        // shown or collapsed with GONE.
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getString(R.string.adMobId));
        adLayout = (LinearLayout) findViewById(R.id.adLayout);
        adLayout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
        if (isOnline())
            adLayout.setVisibility(View.VISIBLE);
        else
            adLayout.setVisibility(View.GONE);

        // Only positions 1, 2 and 3 pick a frame set; any other value leaves Utility.genralCollag
        // as it was from earlier use.
        if (Utility.FRAGMENT_POSITION == 1)
            Utility.genralCollag = Utility.singleRowColoumn;

        if (Utility.FRAGMENT_POSITION == 2)
            Utility.genralCollag = Utility.twoRowColoumn;

        if (Utility.FRAGMENT_POSITION == 3)
            Utility.genralCollag = Utility.threeRowColoumn;

        // nextOverlayKey starts at 0 in each editor, so each editor starts with an empty overlay
        // map.
        replaceMap = new HashMap<Integer, Integer>();
        canvasImage = (DraggableImageView) findViewById(R.id.canvasImage);
        bgImageView = (ImageView) findViewById(R.id.bgImageView);
        canvasLayout = (RelativeLayout) findViewById(R.id.canvasLayout);
        final DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // this is for real screen resolution
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        // Scaling ignores aspect ratio: on a 1080x1920 display any frame resource is stretched to
        // exactly 1080x1920 with filtering, and that single Bitmap is shared by both views and
        // frameBgBitmap.
        Bitmap frameBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), Utility.genralCollag[Utility.COLLAGE_POSITION]),
                screenWidth, screenHeight, true);

        canvasImage.setImageBitmap(frameBitmap);
        bgImageView.setImageBitmap(frameBitmap);
        frameBgBitmap = frameBitmap;
        // canvasImage starts above bgImageView; the save path and showvisible raise bgImageView
        // instead, and showInvisible or request 4 lower it again.
        canvasImage.bringToFront();

        cameraBtn = (ImageView) findViewById(R.id.cameraBtn);
        phonegalleryBtn = (ImageView) findViewById(R.id.phonegalleryBtn);

        categoryBtn = (ImageView) findViewById(R.id.categoryBtn);
        saveBtn = (ImageView) findViewById(R.id.saveBtn);
        clearBtn = (ImageView) findViewById(R.id.clearBtn);

        // Every toolbar button routes to onClick below, which dispatches on the view id.
        cameraBtn.setOnClickListener(this);
        addText = (ImageView) findViewById(R.id.addText);

        phonegalleryBtn.setOnClickListener(this);
        categoryBtn.setOnClickListener(this);
        saveBtn.setOnClickListener(this);
        addText.setOnClickListener(this);
        clearBtn.setOnClickListener(this);


    }

    /**
     * Raises bgImageView above canvasImage in the shared layout and redraws it; it reads the
     * static fields set by onCreate, so it needs an editor to have been created first.
     */
    public static void showvisible(Context context)
    {
        bgImageView.bringToFront();
        canvasLayout.invalidate();
    }

    /**
     * Reverse of showvisible: puts canvasImage back above bgImageView and redraws the layout.
     */
    public static void showInvisible(Context context)
    {
        canvasImage.bringToFront();
        canvasLayout.invalidate();
    }

    /**
     * Also receives clicks from the dialog tab buttons, since addText registers this activity as
     * their listener; those cases use viewFlipper and the tab fields that addText assigns, so they
     * only arrive while a text dialog exists.
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {

            case R.id.cameraBtn:
                // showInterstitial only starts an ad load; the ad appears when loading finishes,
                // so the camera is started right away without waiting for it.
                showInterstitial();
                MenuActivityHelper.deleteFolder(BackChangerActivity.this);
                dispatchTakePictureIntent();
                break;

            case R.id.phonegalleryBtn:
                showInterstitial();
                MenuActivityHelper.deleteFolder(BackChangerActivity.this);
                MenuActivityHelper.callGalleryApp(BackChangerActivity.this);
                break;



            case R.id.categoryBtn:
                showInterstitial();
                Intent intent = new Intent(getApplicationContext(), Logos.class);
                // The logo picker answers with request code 1, which onActivityResult handles
                // whatever the result code is.
                startActivityForResult(intent, 1);

                break;

            case R.id.addText:
                addText();
                break;

            case R.id.saveBtn:
                showInterstitial();
                // bgImageView is raised before capture and stays above canvasImage afterwards;
                // saveImage then raises the stickers above both.
                if (savebool == true)
                {
                    bgImageView.bringToFront();
                    canvasLayout.invalidate();
                    saveImage();
                }
                else
                {
                    Toast.makeText(getApplicationContext(), "First Select Image", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.clearBtn:

                // Removal is offered only when canvasImage.ActiveBitmap returns 0; any other value
                // shows the toast instead.
                int checker = canvasImage.ActiveBitmap();
                if (checker == 0)
                {
                    removeImage();
                }
                else
                {
                    Toast.makeText(getApplicationContext(), "First Select Image", Toast.LENGTH_SHORT).show();
                }

                break;

            // Each tab shows one ViewFlipper child (0 text, 1 color, 2 font) and swaps in the
            // pressed image for the chosen tab, the plain image for the other two.
            case R.id.textColorBtn:
                viewFlipper.setDisplayedChild(1);
                writeTextBtn.setImageResource(R.drawable.text_btn_2);
                textColorBtn.setImageResource(R.drawable.colors_btn_2_press);
                setFontBtn.setImageResource(R.drawable.fonts_btn_2);

                break;
            case R.id.setFontBtn:
                showInterstitial();
                viewFlipper.setDisplayedChild(2);
                writeTextBtn.setImageResource(R.drawable.text_btn_2);
                textColorBtn.setImageResource(R.drawable.colors_btn_2);
                setFontBtn.setImageResource(R.drawable.fonts_btn_2_press);

                break;

            case R.id.writeTextBtn:
                viewFlipper.setDisplayedChild(0);
                writeTextBtn.setImageResource(R.drawable.text_btn_2_press);
                textColorBtn.setImageResource(R.drawable.colors_btn_2);
                setFontBtn.setImageResource(R.drawable.fonts_btn_2);
                break;

        }

    }

    // creating dialog box to take inputs from user like text, its font and color

    private void addText()
    {

        // fontsThumbNails and fontFace are parallel arrays of 35 entries: tapping thumbnail pos
        // loads fontFace[pos], so adding or reordering a font means changing both arrays the same
        // way.
        Integer[] fontsThumbNails =
                {
                        R.drawable.font_1, R.drawable.font_2, R.drawable.font_3, R.drawable.font_4, R.drawable.font_5, R.drawable.font_6,
                        R.drawable.font_7, R.drawable.font_8, R.drawable.font_9, R.drawable.font_10, R.drawable.font_11, R.drawable.font_12,
                        R.drawable.font_13, R.drawable.font_14, R.drawable.font_15, R.drawable.font_16, R.drawable.font_17, R.drawable.font_18,
                        R.drawable.font_19, R.drawable.font_20, R.drawable.font_21, R.drawable.font_22, R.drawable.font_23, R.drawable.font_24,
                        R.drawable.font_25, R.drawable.font_26, R.drawable.font_27, R.drawable.font_28, R.drawable.font_29, R.drawable.font_30,
                        R.drawable.font_31, R.drawable.font_32, R.drawable.font_33, R.drawable.font_34, R.drawable.font_35
                };

        final String[] fontFace =
                {
                        "fonts/font_1.ttf", "fonts/font_2.ttf", "fonts/font_3.otf", "fonts/font_4.ttf", "fonts/font_5.ttf",
                        "fonts/font_6.ttf", "fonts/font_7.ttf", "fonts/font_8.ttf", "fonts/font_9.ttf", "fonts/font_10.ttf",
                        "fonts/font_11.ttf", "fonts/font_12.ttf", "fonts/font_13.ttf", "fonts/font_14.ttf", "fonts/font_15.ttf",
                        "fonts/font_16.ttf", "fonts/font_17.ttf", "fonts/font_18.ttf", "fonts/font_19.otf", "fonts/font_20.ttf",
                        "fonts/font_21.ttf", "fonts/font_22.ttf", "fonts/font_23.otf", "fonts/font_24.ttf", "fonts/font_25.ttf",
                        "fonts/font_26.ttf", "fonts/font_27.ttf", "fonts/font_28.ttf", "fonts/font_29.ttf", "fonts/font_30.otf",
                        "fonts/font_31.ttf", "fonts/font_32.ttf", "fonts/font_33.ttf", "fonts/font_34.ttf", "fonts/font_35.ttf"
                };

        // A new dialog is built on each call, and the tab fields crossBtn, tickBtn, viewFlipper
        // and the three tab buttons are reassigned to its views.
        final Dialog dialoge = new Dialog(this);
        dialoge.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialoge.setContentView(R.layout.addtext_dialoge);
        // A transparent window background leaves only the dialog layout itself visible.
        dialoge.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Touches outside do not cancel; the dialog closes only through crossBtn or a tick with
        // non-empty text.
        dialoge.setCanceledOnTouchOutside(false);

        final TextView previewTextview = (TextView) dialoge.findViewById(R.id.previewTextview);
        final EditText editText = (EditText) dialoge.findViewById(R.id.editText);
        crossBtn = (ImageView) dialoge.findViewById(R.id.crossBtn);
        tickBtn = (ImageView) dialoge.findViewById(R.id.tickBtn);
        final ColorPicker colorPicker = (ColorPicker) dialoge.findViewById(R.id.colorPicker);
        viewFlipper = (ViewFlipper) dialoge.findViewById(R.id.viewFlipper);
        writeTextBtn = (ImageView) dialoge.findViewById(R.id.writeTextBtn);
        writeTextBtn.setImageResource(R.drawable.text_btn_2_press);
        textColorBtn = (ImageView) dialoge.findViewById(R.id.textColorBtn);
        setFontBtn = (ImageView) dialoge.findViewById(R.id.setFontBtn);

        final LinearLayout layout = (LinearLayout) dialoge.findViewById(R.id.hlv_wrapper);
        final HorizontalListView hlv = (HorizontalListView) dialoge.findViewById(R.id.hlv);

        writeTextBtn.setOnClickListener(this); // For action on text tab
        textColorBtn.setOnClickListener(this); // For action on color tab
        setFontBtn.setOnClickListener(this); // For action on font tab

        // add text watcher
        final TextWatcher inputTextWatcher = new TextWatcher()
        {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // The preview copies the whole text after every edit, so it always shows what will
                // become the sticker.
                previewTextview.setText(s.toString());
            }
        };
        editText.addTextChangedListener(inputTextWatcher);

        colorPicker.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // The color is read on every touch on the picker; returning false leaves the event
                // unconsumed so the picker still handles it.
                previewTextview.setTextColor(colorPicker.getColor());
                return false;
            }

        });

        hlv.setAdapter(new CustomArrayAdapter(getApplicationContext(), fontsThumbNails));

        hlv.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id)
            {
                // The typeface is loaded from assets on every tap and stored in the static Util
                // fields, as well as applied to the preview; it is not applied to any sticker
                // here.
                customFont = Typeface.createFromAsset(getAssets(), fontFace[pos]);
                previewTextview.setTypeface(customFont);
                Util.typeface = customFont;
                Util.FONTPOS = fontFace[pos];

            }
        });

        crossBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialoge.dismiss();
            }
        });

        tickBtn.setOnClickListener(new View.OnClickListener()
        {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v)
            {
                String edtStr = editText.getText().toString();
                // An empty entry keeps the dialog open with a toast; otherwise the picker color
                // and the text are stored in Util.COLOR and Util.LOGOTEXT when the tick is
                // pressed.
                if (edtStr != null && !edtStr.isEmpty())
                {
                    Util.COLOR = colorPicker.getColor();
                    Util.LOGOTEXT = editText.getText().toString();

                    // Each confirmed text makes a new sticker view in canvasLayout, and tv_sticker
                    // now refers to it instead of the previous one.
                    tv_sticker = new StickerTextView(getApplicationContext());
                    tv_sticker.setText(Util.LOGOTEXT);
                    canvasLayout.addView(tv_sticker);
                    tv_sticker.bringToFront();
                    dialoge.dismiss();
                }
                else
                {
                    Toast.makeText(getApplicationContext(), "Enter some text", Toast.LENGTH_LONG).show();
                }
            }
        });

        dialoge.show();
    }






    /**
     * Request 1 is checked first and ignores resultCode; the switch below runs only on RESULT_OK.
     * Photos flow camera 200 or gallery 201, then crop 202, then overlay.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1)
        {
            if (data != null)
            {
                // LOGOINDEX is an asset path that setLogo opens; a missing extra leaves it null
                // and no logo is added.
                Util.LOGOINDEX = data.getStringExtra("LOGOINDEX");
                if (Util.LOGOINDEX != null)
                {
                    setLogo();
                }
            }
        }

        if (resultCode == RESULT_OK)
        {

            switch (requestCode)
            {

                // Rebuilds the frame from the current Utility.COLLAGE_POSITION at screen size,
                // puts it on both views and in frameBgBitmap, then raises canvasImage above
                // bgImageView.
                case 4:
                    if (data != null)
                    {
                        if (iv_sticker != null)
                            iv_sticker.bringToFront();
                        if (tv_sticker != null)
                            tv_sticker.bringToFront();
                        String selectedPos = data.getStringExtra("result");
                        Integer.valueOf(selectedPos);
                        canvasImage.setImageBitmap(null);
                        canvasImage.destroyDrawingCache();

                        bgImageView.setImageBitmap(null);
                        bgImageView.destroyDrawingCache();

                        Bitmap frameBitmap = Bitmap.createScaledBitmap(
                                BitmapFactory.decodeResource(getResources(), Utility.genralCollag[Utility.COLLAGE_POSITION]), screenWidth,
                                screenHeight, true);

                        canvasImage.setImageBitmap(frameBitmap);
                        bgImageView.setImageBitmap(frameBitmap);
                        frameBgBitmap = frameBitmap;

                        canvasImage.bringToFront();
                        anyChange = true;
                    }
                    break;

                // photo taken with the camera: send it to cropping
                case 200:
                    if (resultCode != Activity.RESULT_CANCELED)
                    {
                        try
                        {
                            // A null Uri is thrown into the catch below, which logs it, so the
                            // crop step is skipped.
                            if (mCurrentPhotoPath == null)
                            {
                                throw new Exception();
                            }
                            if (iv_sticker != null)
                                iv_sticker.bringToFront();
                            if (tv_sticker != null)
                                tv_sticker.bringToFront();

                            Intent intent = new Intent(BackChangerActivity.this, CropRotateActivity.class);

                            // The camera wrote into the Uri passed as EXTRA_OUTPUT, so that stored
                            // Uri, not the returned intent, is what goes to cropping.
                            intent.setData(mCurrentPhotoPath);
                            startActivityForResult(intent, 202);
                        }
                        catch (Exception e)
                        {
                            Log.v("", e.toString());
                        }
                    }
                    break;

                // image picked from the gallery: send it to cropping
                case 201:
                    if (iv_sticker != null)
                        iv_sticker.bringToFront();
                    if (tv_sticker != null)
                        tv_sticker.bringToFront();
                    if (data != null)
                    {
                        if (data.getData() != null)
                        {
                            // The gallery result intent is reused: setClass retargets it to
                            // CropRotateActivity while keeping its data Uri.
                            data.setClass(BackChangerActivity.this, CropRotateActivity.class);
                            startActivityForResult(data, 202);

                        }
                    }
                    break;

                // cropped image: add it as a draggable overlay
                case 202:
                    if (iv_sticker != null)
                        iv_sticker.bringToFront();
                    if (tv_sticker != null)
                        tv_sticker.bringToFront();


                    String imgUrl = MenuActivityHelper.getCropImgPath();
                    String imgUri = null;
                    if (imgUrl != null)
                        imgUri = Uri.parse("file:///" + imgUrl).toString();

                    if (imgUri != null)
                    {
                        // Loading runs asynchronously; a failure only shows the error alert, and
                        // just a completed load adds an overlay and enables saving.
                        ImageLoader.getInstance().loadImage(imgUri, new ImageLoadingListener()
                        {
                            @Override
                            public void onLoadingStarted(String s, View view)
                            {
                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason)
                            {
                                PhotoConstant.errorAlert(BackChangerActivity.this);
                            }

                            @Override
                            public void onLoadingComplete(String s, View view, Bitmap loadedImage)
                            {

                                // The loaded bitmap is wrapped so canvasImage can hold it as a
                                // movable overlay.
                                final DraggableBitmap stamp = new DraggableBitmap(loadedImage);

                                // Each loaded overlay is keyed by the next counter value, and the
                                // map keeps what addOverlayBitmap returned for it. The map is
                                // static, and onCreate empties it for each new editor.
                                if (!replaceMap.containsKey(nextOverlayKey))
                                {
                                    replaceMap.put(nextOverlayKey, canvasImage.addOverlayBitmap(stamp));
                                    nextOverlayKey++;


                                    // Raising the stickers after the overlay is added keeps text
                                    // and logo above the new image.
                                    if (iv_sticker != null)
                                        iv_sticker.bringToFront();
                                    if (tv_sticker != null)
                                        tv_sticker.bringToFront();

                                    anyChange = true;
                                    savebool = true;
                                    if (iv_sticker != null)
                                        iv_sticker.bringToFront();
                                    if (tv_sticker != null)
                                        tv_sticker.bringToFront();
                                }
                            }

                            @Override
                            public void onLoadingCancelled(String s, View view)
                            {

                            }
                        });

                    }
                    break;

            }

        }

    }

    /**
     * Asks for confirmation first; only Ok clears the overlays, and Cancel changes nothing.
     */
    private void removeImage()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Remove Image!");
        builder.setMessage("Are you sure to want to remove selected image?");
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int id)
            {
                // frameBgBitmap is the frame on show. The overlay map is replaced and saving
                // is disabled until a new image is added.
                if (frameBgBitmap != null)
                {
                    // removeAll acts on canvasImage only; text and logo stickers are separate
                    // views in canvasLayout and remain.
                    canvasImage.removeAll();
                    bgImageView.setImageBitmap(null);
                    bgImageView.destroyDrawingCache();

                    canvasImage.setImageBitmap(frameBgBitmap);
                    bgImageView.setImageBitmap(frameBgBitmap);

                    // A fresh map is created, but the counter nextOverlayKey keeps counting, so
                    // later keys continue from where they were.
                    replaceMap = new HashMap<Integer, Integer>();
                    savebool = false;
                }
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int id)
            {
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Captures whatever canvasLayout draws: stickers are raised first, and the drawing cache is
     * enabled only around the capture. The success toast is shown once saveReal returns.
     */
    private void saveImage()
    {
        if (iv_sticker != null)
            iv_sticker.bringToFront();
        if (tv_sticker != null)
            tv_sticker.bringToFront();

        canvasLayout.setDrawingCacheEnabled(true);

        final_bitmap = Bitmap.createBitmap(canvasLayout.getDrawingCache());

        canvasLayout.setDrawingCacheEnabled(false);
        UtillSaveImage.saveReal(final_bitmap, BackChangerActivity.this);

        Toast.makeText(getApplicationContext(), "Saved Successfully..!", Toast.LENGTH_SHORT).show();

    }




    /**
     * Starts the camera only when an app can handle the intent and a temporary file could be
     * created; an IOException leaves photoFile null and nothing starts.
     */
    private void dispatchTakePictureIntent()
    {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null)
        {
            // Create the File where the photo should go
            File photoFile = null;
            try
            {
                photoFile = createImageFile();
            }
            catch (IOException ex)
            {
            }
            // Continue only if the File was successfully created
            if (photoFile != null)
            {

                try
                {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    {

                        // On Android M and later the camera gets a FileProvider content Uri whose
                        // authority is the package name plus .provider; this Uri refers to the
                        // file from this second createImageFile call, not photoFile.
                        mCurrentPhotoPath = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider",
                                createImageFile());
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCurrentPhotoPath);
                        startActivityForResult(takePictureIntent, 200);
                    }
                    else
                    {
                        // Below Android M the camera is given a plain file Uri for photoFile.
                        mCurrentPhotoPath = Uri.fromFile(photoFile);
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCurrentPhotoPath);
                        startActivityForResult(takePictureIntent, 200);
                    }
                }
                catch (Exception ex)
                {
                    ex.toString();
                }
            }
        }
    }

    /**
     * Decodes the asset at Util.LOGOINDEX, closes the stream, and adds the bitmap as a new sticker
     * view to canvasLayout; iv_sticker now refers to this newest logo.
     */
    private void setLogo()
    {
        InputStream is = null;
        try
        {
            is = getAssets().open(Util.LOGOINDEX);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        final Bitmap bitmap = BitmapFactory.decodeStream(is);
        try
        {
            if (is != null)
                is.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        iv_sticker = new StickerImageView(getApplicationContext());
        iv_sticker.setImageBitmap(bitmap);
        iv_sticker.bringToFront();
        canvasLayout.addView(iv_sticker);
    }

    /**
     * Creates an empty jpg in the app's external Pictures folder; createTempFile puts a unique
     * string between the timestamp prefix and .jpg, so two calls in the same second give two
     * different files.
     */
    private File createImageFile() throws IOException
    {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(timeStamp, // prefix
                ".jpg", // suffix
                storageDir // directory
        );
        return image;
    }

    /**
     * Runs its cleanup only when final_bitmap is set, that is after at least one save in this
     * instance: overlays are removed, both views show the saved image, and replaceMap is replaced.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (final_bitmap != null)
        {
            canvasImage.removeAll();
            bgImageView.setImageBitmap(null);
            bgImageView.destroyDrawingCache();

            canvasImage.setImageBitmap(final_bitmap);
            bgImageView.setImageBitmap(final_bitmap);

            replaceMap = new HashMap<Integer, Integer>();

            System.gc();
        }
    }



    private void requestNewInterstitial()
    {
        AdRequest adRequest = new AdRequest.Builder().build();

        interstitialAd.loadAd(adRequest);

    }

    /**
     * Builds and loads a new interstitial on each call; the listener shows it as soon as it has
     * loaded, so it may appear after the action that requested it has already started.
     */
    public void showInterstitial()
    {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.adMobInter));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

        interstitialAd.setAdListener(new AdListener()
        {
            @Override
            public void onAdLoaded()
            {
                if (interstitialAd.isLoaded())
                {
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode)
            {

            }

            @Override
            public void onAdOpened()
            {

            }
        });
    }



    /**
     * True when there is an active network that is connected or connecting; no active network, as
     * in airplane mode, gives false. Only used to show or hide the banner.
     */
    public boolean isOnline()
    {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting())
        {
            return true;
        }
        return false;
    }

}
