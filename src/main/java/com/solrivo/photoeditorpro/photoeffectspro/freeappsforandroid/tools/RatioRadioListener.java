/*
 * When a ratio radio button is chosen, fills the width and height fields with the image size
 * scaled by the editor's preset ratio for that button.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.tools;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

class RatioRadioListener implements RadioGroup.OnCheckedChangeListener{

    private final RadioGroup ratioRadioGroup;
    private final EditText widthText;             
    private final EditText heightText;
    
    final ToolsEdit editor;
        
    RatioRadioListener(ToolsEdit editor,RadioGroup ratioRadioGroup, EditText widthText, EditText heightText){
    	this.editor = editor;
	        this.ratioRadioGroup = ratioRadioGroup;
	        this.widthText = widthText;
	        this.heightText = heightText;
    }

	public void onCheckedChanged(RadioGroup group, int checkedId) {
		
		View radioButton = ratioRadioGroup.findViewById(checkedId);
		int radioIndex = ratioRadioGroup.indexOfChild(radioButton);
		// Buttons map in reverse order: with five buttons, the first asks getResizeRatio for index
		// 4 and the last for 0.
		float ratio = editor.getResizeRatio(5-1 - radioIndex);
		
		// The int cast truncates rather than rounds, so width 801 at ratio 0.5 gives 400.
		widthText.setText((int)(editor.imageWidth *ratio)+"");
		heightText.setText((int)(ratio * editor.imageHeight)+"");
	}
	

	
}
