/*
 * Feeds a ViewPager one page per string in the list. Each page inflates item_banner and lets
 * Picasso load the string into its image, with the same placeholder drawable used while loading
 * and on error. The inflated view doubles as the page key, so destroyItem removes it and
 * isViewFromObject compares by identity. A separate helper decodes a bitmap from the app assets.
 */
package com.dorrino.sixpack.photo.editor.app.boys_girls.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorrino.sixpack.photo.editor.app.boys_girls.R;
import com.squareup.picasso.Picasso;

import java.io.InputStream;
import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {
    private Context mContext;
    private List<String> mListData;
    public BannerPagerAdapter(Context mContext, List<String> mListData) {
        this.mContext = mContext;
        this.mListData = mListData;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // The list is kept by reference, so changes made to it elsewhere show up here after
        // notifyDataSetChanged.
        return mListData.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_banner, container, false);
        ImageView imBanner = view.findViewById(R.id.iv_banner);
        Picasso.get().load(mListData.get(position))
                .placeholder(R.drawable.ic_place_holder)
                .error(R.drawable.ic_place_holder)
                .into(imBanner);
        container.addView(view);
        // Logs each page's string at error level as it is instantiated.
        Log.e("bannerData", mListData.get(position));
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Returns null if the asset cannot be opened or decoded, because every exception is swallowed.
     * The stream is closed in finally, and close failures are also ignored.
     */
    public Bitmap loadBitmapFromAssets(Context context, String fileName) {
        InputStream inputStream = null;
        Bitmap imageBackground = null;
        try {
            inputStream = context.getAssets().open(fileName);
            imageBackground = BitmapFactory.decodeStream(inputStream);
        } catch (Exception ignored) {
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception ignored) {
                }
            }
        }
        return imageBackground;
    }
}
