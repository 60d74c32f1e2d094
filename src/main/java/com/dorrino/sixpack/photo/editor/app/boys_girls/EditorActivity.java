/*
 * Base screen for every editor. onCreate builds the layout and decodes the photo from the path
 * stored in the intent under the key that the subclass passed to the constructor. It then runs the
 * subclass's applyEffect on that photo and hands the picture to showResult. showResult is the
 * single place that sets result, and tapping btnSave writes result as a new creation. Subclasses
 * may call showResult again later, for example from onActivityResult, to replace what is shown and
 * saved.
 */
package com.dorrino.sixpack.photo.editor.app.boys_girls;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.dorrino.sixpack.photo.editor.app.boys_girls.utils.FileUtils;

import java.io.File;
import java.io.IOException;

/**
 * The editors' shared screen: it decodes the photo whose path the intent holds under the
 * subclass's extra key, shows the subclass's effect of it, and saves what it shows into the
 * creations folder when btnSave is tapped.
 */
public abstract class EditorActivity extends AppCompatActivity {
    /**
     * This key must match the extra that the starting screen put in the intent; otherwise the path
     * is null and decoding gives no photo.
     */
    private final String imagePathKey;
    /**
     * photo is decoded once and never replaced; subclasses read it when they build later results.
     */
    protected Bitmap photo;
    /**
     * result is whatever is on screen; save always writes this bitmap.
     */
    protected Bitmap result;
    private ImageView ivPhoto;

    /**
     * Subclasses supply their key from a no-argument constructor, because the system creates
     * activities through that constructor.
     */
    protected EditorActivity(String imagePathKey) {
        this.imagePathKey = imagePathKey;
    }

    /**
     * Returns the picture to show for the photo.
     */
    protected abstract Bitmap applyEffect(Bitmap photo);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        // ivPhoto must be found before the showResult call below, which uses it.
        ivPhoto = findViewById(R.id.ivPhoto);
        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        // photo is set before applyEffect runs, so an effect may rely on the field as well as on
        // its argument.
        photo = BitmapFactory.decodeFile(getIntent().getStringExtra(imagePathKey));
        showResult(applyEffect(photo));
    }

    /**
     * Shows the bitmap and makes it what save writes.
     */
    protected void showResult(Bitmap bitmap) {
        result = bitmap;
        ivPhoto.setImageBitmap(bitmap);
    }

    private void save() {
        try {
            // Each save makes a new file, so tapping twice keeps two pictures.
            File file = FileUtils.saveCreation(this, result);
            Toast.makeText(this, getString(R.string.saved, file.getName()), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            // A failed write only shows its message; the screen stays open and result is kept.
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
