// Stand-in for the flask colour picker's OnColorSelectedListener: hears each colour picked.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
