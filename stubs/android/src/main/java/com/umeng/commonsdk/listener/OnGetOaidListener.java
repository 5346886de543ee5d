// Stands in for Umeng's OnGetOaidListener (com.umeng.commonsdk.listener): receives the device id.
package com.umeng.commonsdk.listener;

public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}
