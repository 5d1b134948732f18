/*
 * Shows the charging piles of one station and returns the pile the user taps. The station id
 * arrives in the "station_id" extra and PileColletionLoader fetches the piles. The copied list is
 * given to ErrorObjAdapter and is also kept in piles for click lookups. A tap returns result code
 * 20 with a label such as "3号充电桩" for pile_no 3, plus the pile id, then closes; the cancel button
 * closes without setting a result.
 */
package com.obdavel.xianyidian.module.services.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.obdavel.xianyidian.R;
import com.obdavel.xianyidian.data.network.loader.LoaderListener;
import com.obdavel.xianyidian.data.network.loader.PileColletionLoader;
import com.obdavel.xianyidian.model.params.PilesStateModel;
import com.obdavel.xianyidian.model.params.StationDetailModel;
import com.obdavel.xianyidian.module.base.YdBaseActivity;
import com.obdavel.xianyidian.module.pilemap.adapter.ErrorObjAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChoosePileNoActivity extends YdBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private Button cancelButton;
	
	private ListView listView;
	private ErrorObjAdapter adapter;
	
	private String stationId;
	
	/**
	 * Null until the first successful load; after that it is the same list the adapter shows.
	 */
	private List<StationDetailModel.PileInfo> piles;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_pile_no);
		
		stationId = getIntent().getStringExtra("station_id");
		
		initComponents();
		setListeners();
		
		initAdapter();
		
		loadPiles();
	}
	
	private void initComponents() {
		cancelButton = (Button)findViewById(R.id.btn_cancle);
		
		listView = (ListView)findViewById(R.id.listview);
	}
	
	private void setListeners() {
		cancelButton.setOnClickListener(this);
		listView.setOnItemClickListener(this);
	}
	
	private void initAdapter() {
		adapter = new ErrorObjAdapter(this);
		listView.setAdapter(adapter);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_cancle:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position is used directly as an index into piles, which lines up with the rows because
		// the adapter was given this same list.
		String errorObjPileNo = piles.get(position).pile_no + "号充电桩";
		String errorObjPileId = piles.get(position).pile_id;
		
		adapter.setCheckedPosition(position);
		adapter.notifyDataSetInvalidated();
		
		Intent data = new Intent();
		data.putExtra("errorObjPileNo", errorObjPileNo);
		data.putExtra("errorObjPileId", errorObjPileId);
		// Callers read the extras "errorObjPileNo" and "errorObjPileId" under result code 20.
		setResult(20, data);
		finish();
	}
	
	private void loadPiles() {
		PileColletionLoader loader = new PileColletionLoader(stationId);
		loader.setLoadListener(new LoaderListener<PilesStateModel>() {
			@Override
			public void onLoadEnd(int pageflag, PilesStateModel model) {
				// A null model leaves piles unset and the list empty; a load error, ignored below,
				// has the same outcome.
				if (model != null) {
					// model.piles is copied element by element into a new ArrayList before it is
					// handed to the adapter.
					piles = new ArrayList<StationDetailModel.PileInfo>();
					for (StationDetailModel.PileInfo pile : model.piles) {
						piles.add(pile);
					}
					adapter.setData(piles);
				}
			}

			@Override
			public void onLoadError(int pageflag, int errCode, String errMsg) {
				
			}
		});
		loader.reload();
	}
}
