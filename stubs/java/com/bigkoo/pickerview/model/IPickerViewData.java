// Stand-in for Android-PickerView 3.x's IPickerViewData (not served by any registry): an option that names its own wheel text.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
