/*
 * Shows recommended third-party services in a grid, filled only from the "K_CACHE_KEY_THIRD_TOOLS"
 * database cache. Tapping a tool that has a link records an analytics event and opens
 * ToolDetailActivity with the tool's name and link.
 */
package com.obdavel.xianyidian.module.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.common.utils.ActivityUtil;
import com.obdavel.xianyidian.data.database.util.DBUtil;
import com.obdavel.xianyidian.model.params.ThirdTools;
import com.obdavel.xianyidian.module.base.YdBaseActivity;
import com.obdavel.xianyidian.module.mine.adapter.ToolsListAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * 服务推荐页
 */
public class ToolsActivity extends YdBaseActivity {

	@BindView(R.id.grid_view)
	GridView gridView;

	private ToolsListAdapter adapter;
	private ThirdTools cachedTools;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tools);
		ButterKnife.bind(this);

		initComponents();
	}

	@Override
	protected boolean useBaseLayout() {
		return true;
	}

	private void initComponents() {
		setTopTitle("推荐服务");

		cachedTools = (ThirdTools) DBUtil.getCache("K_CACHE_KEY_THIRD_TOOLS");
		adapter = new ToolsListAdapter(this);
		gridView.setAdapter(adapter);
		// A missing cache, a null list or an empty list leaves the adapter without tools, so the
		// grid shows nothing.
		if (cachedTools != null && cachedTools.lists != null && !cachedTools.lists.isEmpty()) {
			adapter.setTools(cachedTools.lists);
		}

		gridView.setOnItemClickListener(itemClickListener);
	}


	/**
	 * Initialized with the instance, before onCreate, so it is already non-null when
	 * initComponents registers it.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			ThirdTools.ThirdTool toolInfo = (ThirdTools.ThirdTool) adapter.getItem(position);
			// Tools with an empty link ignore the tap. The link goes into both the "url" extra and
			// the event values; the name fills "title" and "sharetitle".
			if (!TextUtils.isEmpty(toolInfo.link)) {
				Map<String, String> map_value = new HashMap<>();
				map_value.put("tool_name", toolInfo.name);
				map_value.put("tool_link", toolInfo.link);
				MobclickAgent.onEventValue(ToolsActivity.this, "third_tool_click", map_value, 0);
				ActivityUtil.startActivity(ToolsActivity.this,
						new Intent(ToolsActivity.this, ToolDetailActivity.class).putExtra("title", toolInfo.name)
								.putExtra("url", toolInfo.link).putExtra("sharetitle", toolInfo.name));
			}
		}
	};

}
