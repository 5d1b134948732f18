/*
 * Shows a set of selectable comment tags in which tapping a tag toggles it and redraws every tag.
 * Selection is stored by position in selectedTags, so setTags clears it whenever the list is set.
 * joinSelectedTags turns the current selection into one comma-separated string.
 */
package com.obdavel.xianyidian.module.pilemap.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdavel.xianyidian.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

@SuppressLint("ViewHolder")
public class CommentAdapter extends BaseAdapter {

	private Context context;
	private List<String> tags;

	// 用于存放选中的Tag
	private HashMap<Integer, String> selectedTags = new HashMap<>();

	public CommentAdapter(Context context) {
		this.context = context;
	}

	/**
	 * 设置数据
	 */
	public void setTags(List<String> tagLists) {
		// A null list keeps the current tags, but the selection below is cleared in both cases.
		if(tagLists != null)
		this.tags = tagLists;
		selectedTags.clear();
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return tags != null ? tags.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the tag text.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(final int position, View arg1, ViewGroup arg2) {
		// A new view is inflated on every call instead of reusing the recycled one; this is why
		// the ViewHolder lint is suppressed, and why the smaller font set below cannot carry over
		// to another tag.
		View view = LayoutInflater.from(context).inflate(R.layout.comment_item, null);
        TextView text = (TextView) view;
        // Tags longer than six characters, such as a seven-character one, get the smaller 24px
        // font size.
        if(tags.get(position).length() >6){
        	text.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimensionPixelSize(R.dimen.font_size_24px));
        }
        text.setText(tags.get(position));
        
		if (selectedTags.containsKey(position)) {
			text.setTextColor(context.getResources().getColor(R.color.bg_1));
			text.setBackgroundResource(R.drawable.comment_bg_sel);
		}else {
			text.setTextColor(context.getResources().getColor(R.color.home_pile_text_black));
			text.setBackgroundResource(R.drawable.comment_bg_unsel);
		}

        view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				int index = position;
				// Toggles membership by position, then redraws so the colour and background follow
				// the new state.
				if (selectedTags.containsKey(index)) {
					selectedTags.remove(index);
					notifyDataSetChanged();
				} else {
					selectedTags.put(index, tags.get(index));
					notifyDataSetChanged();
				}
			}
		});
		
		return view;
	}

	/**
	 * 获取选中项
	 */
	public String joinSelectedTags() {
		String result = null;
		// An empty selection yields null, not an empty string.
		if (selectedTags.size() == 0)
			return result;
		// HashMap iteration order is unspecified, so the joined order may differ from the display
		// order.
		Iterator<Integer> it = selectedTags.keySet().iterator();
		StringBuffer buffer = new StringBuffer();
		while (it.hasNext()) {
			buffer.append(selectedTags.get(it.next()));
			buffer.append(",");
		}

		// Drops the trailing comma, so "A,B," becomes "A,B".
		buffer.delete(buffer.length() -1 ,buffer.length());
		result = buffer.toString();
		return result;
	}
	
}
