/*
 * Shows the shared PhotoCache list in a grid. The list is read on every call rather than copied,
 * so refresh only has to notify the view. Positions below the photo count map to photos, and the
 * single position after them is the add cell.
 */
package com.obdavel.xianyidian.module.common.photo.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.module.common.photo.util.PhotoCache;

/**
 * 照片网格：已拍的照片，后面跟一个"添加"格子（最多 6 张，满了不再显示添加）
 */
public class PhotoGridAdapter extends BaseAdapter {
    private static final int MAX_PHOTOS = 6;
    private LayoutInflater inflater;

    public PhotoGridAdapter(Activity activity) {
        inflater = LayoutInflater.from(activity);
    }

    /**
     * 按照片缓存重新显示
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int size = PhotoCache.photos.size();
        // Example: 3 photos give 4 cells, the last being the add cell; 6 photos give 6 cells and
        // no add cell.
        return size < MAX_PHOTOS ? size + 1 : size;
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no item, so it returns null.
        return position < PhotoCache.photos.size() ? PhotoCache.photos.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are reused as they are. The image is always reset below, so a cell that
        // showed a photo can correctly become the add cell.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_photo_grid, parent, false);
        }
        ImageView image = (ImageView) convertView.findViewById(R.id.iv_photo);
        if (position < PhotoCache.photos.size()) {
            image.setImageBitmap(PhotoCache.photos.get(position).getBitmap());
        } else {
            image.setImageResource(R.drawable.addpic);
        }
        return convertView;
    }
}
