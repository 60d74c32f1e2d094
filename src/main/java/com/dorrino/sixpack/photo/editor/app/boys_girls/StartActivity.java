/*
 * Runs the home screen: each effect tile stores an editor selector in imgSelectType and opens a
 * one-image gallery picker, and onActivityResult later reads that selector to pick the editor.
 * Images picked for the blender or tatto selectors first go through a 6:8 crop, whose result comes
 * back to onActivityResult. Every other selector opens its editor straight away. getEditorIntent
 * turns the selector and image path into the editor Intent. The selector is the only state shared
 * between the click and the result callbacks, so it is saved and restored across recreation. The
 * screen also loads a banner ad, links to the privacy policy, the creations gallery and more apps,
 * and asks for a rating before exiting on back.
 */
package com.dorrino.sixpack.photo.editor.app.boys_girls;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrino.sixpack.photo.editor.app.boys_girls.utils.ImageFilePath;
import com.dorrino.sixpack.photo.editor.app.boys_girls.utils.SocialUtils;
import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.features.ReturnMode;
import com.esafirm.imagepicker.model.Image;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;

public class StartActivity extends InterstitialAdActivity {

    /**
     * Editor selectors held in imgSelectType. getEditorIntent maps each to its activity, and any value
     * other than 0, 1, 2, 3 or 5 goes to SnapActivity.
     */
    public static final int TATTO = 0;
    public static final int BLENDER = 1;
    public static final int BLUR = 2;
    public static final int MIRROR = 3;
    public static final int SNAP = 4;
    public static final int SPLASH = 5;
    /**
     * Written by the tile clicks before the picker opens, and read by onActivityResult and
     * getEditorIntent when the image returns.
     */
    public int imgSelectType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // Every tile sets its own type before the picker opens, so this default is replaced on the
        // first tile click. A recreated screen takes back the type saved in onSaveInstanceState.
        imgSelectType = savedInstanceState == null ? BLUR : savedInstanceState.getInt("imgSelectType", BLUR);

        getSupportActionBar().hide();
        AdView mAdView = findViewById(R.id.adView);
        // The request registers one test device id, so that device is served test ads rather than
        // live ones.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("TEST_DEVICE_ID_PLACEHOLDER").build();

        mAdView.loadAd(adRequest);

        TextView textPrivacyPolicy = findViewById(R.id.tv_privacy_policy);
        // OR-ing in the underline flag keeps the paint flags the TextView already had.
        textPrivacyPolicy.setPaintFlags(textPrivacyPolicy.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // One listener handles every clickable view on this screen and tells them apart by view
        // id.
        textPrivacyPolicy.setOnClickListener(clickListener);
        findViewById(R.id.iv_my_creation).setOnClickListener(clickListener);
        findViewById(R.id.iv_more).setOnClickListener(clickListener);
        findViewById(R.id.iv_photo_frame).setOnClickListener(clickListener);
        findViewById(R.id.iv_blur_effect).setOnClickListener(clickListener);
        findViewById(R.id.iv_magic_effect).setOnClickListener(clickListener);
        findViewById(R.id.iv_snap_effect).setOnClickListener(clickListener);
        findViewById(R.id.iv_splash_effect).setOnClickListener(clickListener);
        findViewById(R.id.iv_photo_blending).setOnClickListener(clickListener);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key and int type that onCreate reads back, so the selector survives
        // recreation.
        outState.putInt("imgSelectType", imgSelectType);
    }

    /**
     * Each editor reads the path under its own extra key: four use constants from the editor
     * class, while SPLASH and the fallback use literal keys. For example, imgSelectType 4 (SNAP)
     * matches no branch and lands in the else, which opens SnapActivity with "snap_image_path".
     */
    private Intent getEditorIntent(String imagePath) {
        Intent intent;
        if (imgSelectType == TATTO) {
            intent = new Intent(this, FaceAgingActivity.class);
            intent.putExtra(FaceAgingActivity.EXTRA_BLEND_IMAGE_PATH, imagePath);
        } else if (imgSelectType == BLENDER) {
            intent = new Intent(this, BlenderActivity.class);
            intent.putExtra(BlenderActivity.EXTRA_BLEND_IMAGE_PATH, imagePath);
        } else if (imgSelectType == BLUR) {
            intent = new Intent(this, BlurSqureActivity.class);
            intent.putExtra(BlurSqureActivity.EXTRA_BLUR_IMAGE_PATH, imagePath);
        } else if (imgSelectType == MIRROR) {
            intent = new Intent(this, MirrorActivity.class);
            intent.putExtra(MirrorActivity.EXTRA_MIRROR_IMAGE_PATH, imagePath);
        } else if (imgSelectType == SPLASH) {
            intent = new Intent(this, SplashEffectActivity.class);
            intent.putExtra("image_path", imagePath);
        } else {
            intent = new Intent(this, SnapActivity.class);
            intent.putExtra("snap_image_path", imagePath);
        }
        return intent;
    }

    /**
     * Each effect tile sets imgSelectType before calling galleryClick, because the picker result
     * arrives later and is routed by that value. Ids with no case are ignored.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_privacy_policy:
                    SocialUtils.privacyPolicy(StartActivity.this);
                    break;
                case R.id.iv_my_creation:
                    startActivity(new Intent(StartActivity.this, GalleryActivity.class));
                    break;
                case R.id.iv_more:
                    SocialUtils.moreAppsPlayStore(StartActivity.this);
                    break;
                case R.id.iv_photo_frame:
                    imgSelectType = TATTO;
                    galleryClick();
                    break;
                case R.id.iv_photo_blending:
                    imgSelectType = BLENDER;
                    galleryClick();
                    break;
                case R.id.iv_blur_effect:
                    imgSelectType = BLUR;
                    galleryClick();
                    break;
                case R.id.iv_magic_effect:
                    imgSelectType = MIRROR;
                    galleryClick();
                    break;
                case R.id.iv_snap_effect:
                    imgSelectType = SNAP;
                    galleryClick();
                    break;
                case R.id.iv_splash_effect:
                    imgSelectType = SPLASH;
                    galleryClick();
                    break;
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Back does not close the screen directly. It shows a dialog, and only the Exit button
        // goes on to the normal back handling.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.mipmap.ic_launcher_round);
        builder.setTitle("Rate Us With 5 Stars");
        builder.setMessage("If you enjoy our app you can support our work by rating on the market.\nIt won't take more than a minute\nThanks");
        builder.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Calling StartActivity.super reaches the inherited back behaviour rather than
                // this override, so the dialog is not shown again.
                StartActivity.super.onBackPressed();
            }
        });
        builder.setNegativeButton("Not Now", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNeutralButton("Rate", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Opens this app's own package through SocialUtils so the user can rate it.
                SocialUtils.openApp(StartActivity.this, getPackageName());
            }
        });
        builder.create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                // The cropper returns a Uri, which ImageFilePath turns into a file path because
                // the editors take paths.
                String imagePath = ImageFilePath.getPath(this, result.getUri());
                startActivity(getEditorIntent(imagePath));
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // On a crop error, the exception message from the crop result is shown as a short
                // toast.
                Toast.makeText(this, result.getError().getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        // ImagePicker.shouldHandle picks out the picker's own results. single() in galleryClick
        // limits the choice to one image, so the first image is the chosen one.
        if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            Image image = ImagePicker.getFirstImageOrNull(data);
            String imagePath = image.getPath();
            // Example: with imgSelectType 1 (BLENDER) the image is cropped first, and the crop
            // result returns through the block above, where getEditorIntent maps 1 to
            // BlenderActivity.
            if (imgSelectType == BLENDER || imgSelectType == TATTO)
                startCropActivity(imagePath);
            else {
                startActivity(getEditorIntent(imagePath));
            }
        }
    }

    /**
     * Opens the picker from this activity in folder mode with one selection, so its result is
     * delivered to this activity's onActivityResult.
     */
    private void galleryClick() {
        ImagePicker.create(this)
                .returnMode(ReturnMode.ALL)
                .folderMode(true)
                .single()
                .start();
    }

    /**
     * Wraps the path as a file Uri and crops at a fixed 6:8 aspect ratio. The result returns with
     * CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    public void startCropActivity(String path) {
        CropImage.activity(Uri.fromFile(new File(path))).setAspectRatio(6, 8).start(StartActivity.this);
    }
}
