/*
 * Callback that receives the area-code string the user tapped on the plate keyboard.
 */
package com.obdavel.xianyidian.module.view.platekeyboard;

public interface PlateSelectListener
{
    void onPlateSelected(String plate);
}
