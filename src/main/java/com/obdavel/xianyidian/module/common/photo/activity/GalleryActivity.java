/*
 * Shows one photo from the shared PhotoCache list under a position title. Delete removes that
 * entry, posts a refresh PhotoAlbumEvent on the default EventBus and closes the screen.
 */
package com.obdavel.xianyidian.module.common.photo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.module.base.YdBaseActivity;
import com.obdavel.xianyidian.module.common.photo.event.PhotoAlbumEvent;
import com.obdavel.xianyidian.module.common.photo.util.PhotoCache;

import org.greenrobot.eventbus.EventBus;

/**
 * 查看已拍的一张照片（extra "ID" 为其下标），可删除
 */
public class GalleryActivity extends YdBaseActivity {
    private int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        index = getIntent().getIntExtra("ID", 0);
        // An index at or past the end closes the screen at once; callers must pass a non-negative
        // ID.
        if (index >= PhotoCache.photos.size()) {
            finish();
            return;
        }
        // The title is 1-based: index 0 of 3 photos shows "1/3".
        setTopTitle((index + 1) + "/" + PhotoCache.photos.size());
        ((ImageView) findViewById(R.id.iv_gallery)).setImageBitmap(PhotoCache.photos.get(index).getBitmap());
        titleView.setSubTitle("删除", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal shifts every later photo down by one, so indices held elsewhere go stale
                // until listeners handle the event.
                PhotoCache.photos.remove(index);
                // action 0 asks only for a refresh, not for the exit confirmation.
                EventBus.getDefault().post(new PhotoAlbumEvent(true, 0));
                finish();
            }
        });
    }

    @Override
    protected boolean useBaseLayout() {
        return true;
    }
}
