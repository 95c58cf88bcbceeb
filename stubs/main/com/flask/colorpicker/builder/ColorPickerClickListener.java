// Stand-in for the flask colour picker's ColorPickerClickListener: hears the dialog's positive
// button with the picked colour and the list of colours (here just that one).
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
