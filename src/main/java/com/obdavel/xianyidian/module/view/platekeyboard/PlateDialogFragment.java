/*
 * Shows the area codes from R.array.area_code as a six-column key grid inside a bottom sheet, and
 * reports the tapped code through a PlateSelectListener. Android calls onCreateDialog first, then
 * onCreateView, which builds the grid, then onStart, which sizes and expands the sheet to the
 * keyboard's full height and styles its window. selectedIndex is shared by the fragment and the
 * adapter. Because of that, the last tapped key stays highlighted when the same instance is shown
 * again.
 */
package com.obdavel.xianyidian.module.view.platekeyboard;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obdavel.xianyidian.R;

import java.util.Arrays;
import java.util.List;

public class PlateDialogFragment extends BottomSheetDialogFragment
{
    /**
     * Index into areaCodes of the highlighted key; -1 matches no key. It is public so a caller can
     * preselect a key before the view is built.
     */
    public int selectedIndex = -1;

    private TextView cancelView;
    private RecyclerView recyclerView;
    private BottomSheetBehavior<FrameLayout> behavior;
    private PlateKeyboardAdapter adapter;
    private List<String> areaCodes;

    private FrameLayout bottomSheet;
    private BottomSheetDialog dialog;
    private PlateSelectListener listener;

    public PlateDialogFragment()
    {

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState){
        // When a context exists the dialog is a BottomSheetDialog with the keyboard theme, and
        // onStart casts it back to reach the sheet frame.
        return getContext() == null ? super.onCreateDialog(savedInstanceState) : new BottomSheetDialog(getContext(), R.style.PlateKeyboardDialogTheme);
    }

    @Override
    public void onStart() {
        super.onStart();

        // The styling runs only when onCreateView has produced a view to measure.
        if(getView() != null) {
            dialog   = (BottomSheetDialog) getDialog();
            bottomSheet = (FrameLayout) dialog.getDelegate().findViewById(R.id.design_bottom_sheet);

            assert bottomSheet != null;
            behavior = BottomSheetBehavior.from(bottomSheet);
            // Measure specs of 0 are UNSPECIFIED, so the view reports its natural height. Using
            // that as the peek height shows the whole keyboard without the user dragging it up.
            getView().measure(0, 0);
            behavior.setPeekHeight(getView().getMeasuredHeight());
            // 展开
            behavior.setState(3);

            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
            // Anchors the sheet frame to the top centre of its coordinator instead of its default
            // placement.
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            bottomSheet.setLayoutParams(params);

            Window window = dialog.getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                // The window's own padding and background are cleared so only the sheet draws, and
                // the slide animation applies when the sheet is shown and dismissed.
                decorView.setPadding(0, 0, 0, 0);
                window.setBackgroundDrawable(new ColorDrawable(0));
                window.setWindowAnimations(R.style.DialogAnimationSlidBottom);

            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.dialog_plate_keyboard, container, false);
        // The framework does not restore the grid's state; the highlight comes from selectedIndex
        // instead.
        view.setSaveEnabled(false);
        initViews(view);

        return view;
    }

    public void setPlateSelectListener(PlateSelectListener listener)
    {
        this.listener = listener;
    }

    private void initViews(View view)
    {
        recyclerView = (RecyclerView) view.findViewById(R.id.rvKeyboard);
        cancelView = (TextView) view.findViewById(R.id.tvCancel);

        areaCodes = Arrays.asList(getResources().getStringArray(R.array.area_code));
        adapter = new PlateKeyboardAdapter(areaCodes);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 6));
        recyclerView.setAdapter(adapter);
        // Applies any preselected index before the first bind.
        adapter.setSelectedPosition(selectedIndex);
        adapter.setOnItemClickListener((clickedAdapter, view1, position) ->
        {
            // The index is stored first so a later showing highlights it, then the rows are
            // rebound, then the code string is passed out. A listener must be set before the first
            // tap because it is called without a null check.
            selectedIndex = position;
            adapter.setSelectedPosition(position);
            listener.onPlateSelected(areaCodes.get(position));
        });
        // Cancel only closes the sheet; the listener is not called.
        cancelView.setOnClickListener(v -> dismiss());
    }
}
