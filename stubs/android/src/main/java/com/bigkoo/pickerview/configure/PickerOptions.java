// Stand-in for Android-PickerView's PickerOptions (not served by any registry): what an
// OptionsPickerBuilder collects for the OptionsPickerView it builds.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public String textContentTitle = "";
    public int textColorTitle = 0xFF000000;
    public int dividerColor = 0xFFD5D5D5;
    public int textColorCenter = 0xFF2A2A2A;
    /** sp */
    public int textSizeContent = 18;
}
