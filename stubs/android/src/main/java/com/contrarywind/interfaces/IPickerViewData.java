// Stand-in for Android-PickerView's wheel IPickerViewData (not served by any registry): an option
// that names the text the picker shows for it.
package com.contrarywind.interfaces;

public interface IPickerViewData {

    String getPickerViewText();
}
