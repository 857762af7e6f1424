/*
 * Measures an ImageView so that its height follows the drawable's shape at whatever width the
 * layout offers. With no drawable, or a drawable with no intrinsic width, it falls back to normal
 * ImageView measuring.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.shop.model;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AspectRatioImageView extends ImageView {
    
    public AspectRatioImageView(Context context) {
        super(context);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = this.getDrawable();
        
        if(d != null){
            // scale the height so the drawable keeps its aspect ratio at the measured width
            int width = MeasureSpec.getSize(widthMeasureSpec);
            
            int dwidth = d.getIntrinsicWidth();

            if (dwidth > 0) {

                // Integer math, so the result rounds down. For example, width 300 with a 200x100
                // drawable gives 300*100/200 = 150. Only the size of the width spec is read, never
                // its mode.
                int height = width * d.getIntrinsicHeight() / dwidth;
                this.setMeasuredDimension(width, height);
                
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
        else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
