// Stand-in for the flask colour picker's OnColorChangedListener: hears each colour tapped.
package com.flask.colorpicker;

public interface OnColorChangedListener {
    void onColorChanged(int selectedColor);
}
