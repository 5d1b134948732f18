/*
 * Holds a scanned QR string and the inherited status, serialized to JSON for the page's scan
 * callback.
 */
package com.obdavel.xianyidian.presenter.ui.change;

public class ChangeScanResult extends ChangeBaseResult{

    private String scanResult;

    public String getScanResult() {
        return scanResult;
    }

    public void setScanResult(String scanResult) {
        this.scanResult = scanResult;
    }

}
