/*
 * Lists the saved creations in a grid and manages a delete mode. The file list is read once from
 * FileUtils.getCreations and handed to GalleryRvAdapter; this activity is the adapter's click
 * listener for pictures. btnDelete toggles the adapter between delete mode and deleting the ticked
 * files. Both onClick and onBackPressed ask the adapter whether delete mode is on before acting.
 */
package com.dorrino.sixpack.photo.editor.app.boys_girls;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorrino.sixpack.photo.editor.app.boys_girls.adapter.GalleryRvAdapter;
import com.dorrino.sixpack.photo.editor.app.boys_girls.utils.FileUtils;

import java.io.File;
import java.util.List;

/**
 * My creation: the saved pictures, newest first. btnDelete turns delete mode on, and used again
 * deletes the ticked pictures. Back in delete mode leaves it without deleting. A picture tapped
 * outside delete mode opens in the system's viewer.
 */
public class GalleryActivity extends AppCompatActivity implements View.OnClickListener {
    GalleryRvAdapter adapter;
    /**
     * The creations as read in onCreate, newest first; onClick looks a tapped position up in this
     * list.
     */
    List<File> files;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        files = FileUtils.getCreations(this);
        // setOnClickListener returns the adapter itself, so it can be chained onto the
        // constructor.
        adapter = new GalleryRvAdapter(this, files).setOnClickListener(this);
        RecyclerView rvGallery = findViewById(R.id.rvGallery);
        rvGallery.setAdapter(adapter);
        findViewById(R.id.btnDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After deleteSelected, the gallery test expects the listed files and the item
                // count to shrink and delete mode to be off again.
                if (adapter.isDeleteMode()) {
                    adapter.deleteSelected();
                } else {
                    adapter.setDeleteMode(true);
                }
            }
        });
    }

    /**
     * A tapped picture; its tag is its position. A device refuses file URIs, so the viewer gets a
     * content URI that it may read.
     */
    @Override
    public void onClick(View v) {
        // In delete mode a tap on a picture opens nothing.
        if (adapter.isDeleteMode()) {
            return;
        }
        File file = files.get((Integer) v.getTag());
        // The authority is the package name plus .fileprovider. It must match a FileProvider that
        // the app declares and whose paths cover the creations folder, or getUriForFile throws.
        Intent view = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file), "image/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(view);
    }

    @Override
    public void onBackPressed() {
        if (adapter.isDeleteMode()) {
            // clearList leaves delete mode and unticks the boxes, and deletes no file; the screen
            // stays open.
            adapter.clearList();
        } else {
            super.onBackPressed();
        }
    }
}
