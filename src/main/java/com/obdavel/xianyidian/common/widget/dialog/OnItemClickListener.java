package com.obdavel.xianyidian.common.widget.dialog;

/** 
* @ClassName: OnItemClickListener 
* @Description: Listener for Alert Dialog item click.
*  
*/
public interface OnItemClickListener {
    
    /**
     * Called when a item in an alert dialog is selected.
     * 
     * @param position
     *            The position in the item list.
     */
    void onItemClick(Object tag, int position);

}
