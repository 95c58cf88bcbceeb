/*
 * A TextView that draws its text in a font loaded from the app's assets, at the path held in
 * Constant.FONT_NAME1. All three constructors call setType right after the superclass constructor,
 * so the font is set however the view is built.
 */
package weltarel.photo.video.gallery.model;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import weltarel.photo.video.gallery.activity.Constant;

public class CustomTextViewGallery extends TextView {
    
	
    public CustomTextViewGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setType(context);
       
    }
   
    public CustomTextViewGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        setType(context);
       
    }

    public CustomTextViewGallery(Context context) {
        super(context);
        
        setType(context);
      
    }
  /**
   * Runs from every constructor, before the view is first drawn. NORMAL adds no bold or italic
   * style on top of the loaded font.
   */
  private void setType(Context mContext){
      //Font path
      String fontPath = Constant.FONT_NAME1;
      //Loading Font Face
      Typeface tf = Typeface.createFromAsset(mContext.getAssets(), fontPath);
      //Applying font
      setTypeface(tf, Typeface.NORMAL);
		
    }
}
