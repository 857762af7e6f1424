/*
 * Draggable, editable text box laid over the photo: a RelativeLayout inflated from
 * custom_movable_text_layout whose TextView and text layout both send touches to onTouch. Each
 * touch marks the box in TextActivity.textVisibility under its index and selects it in the
 * activity. Dragging moves the text layout by changing its margins, and a quick tap on the text
 * opens a dialog whose edits are copied into the TextView as they are typed. onTouch records the
 * layout's center x, and setTextSizeAndCenter resizes around it; the other setters act directly on
 * the TextView or its layout.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.text;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.R;

import java.util.Calendar;

public class MovableTextView extends RelativeLayout implements View.OnTouchListener {

	private Context context;
	private RelativeLayout innerLayout;
	/**
	 * Time of the current gesture's ACTION_DOWN in milliseconds; 0 means no gesture is timed, and
	 * ACTION_UP resets it to 0.
	 */
	private long lastTouchTime = 0;

	/**
	 * Raw screen coordinates of the down event, plus the current and largest absolute distances
	 * from it in this gesture; ACTION_UP zeroes all four distances.
	 */
	int downX, downY, moveDx, moveDy, maxDx, maxDy;

	InputMethodManager inputMethodManager;

	//Parent relative layout
	private RelativeLayout textLayout;
	//Text view on which the text is drawn
	TextView textView;


	private Button pasteButton;

	/**
	 * Distance from the touch point to the layout's left and top margins at ACTION_DOWN, so the
	 * text keeps its offset from the finger while dragged instead of jumping under it.
	 */
	private int grabOffsetX;
	private int grabOffsetY;

	DisplayMetrics displayMetrics;

	/**
	 * init replaces this with the inflated TextView's size in pixels.
	 */
	float textSize = 15;
	boolean pendingEdit = false;
	String text = "";

	Dialog editDialog = null;

	/**
	 * Horizontal center of the text layout, recomputed after every touch event; it stays 0 until
	 * the first touch.
	 */
	private float centerX;

	/**
	 * Key of this box in TextActivity.textVisibility.
	 */
	int index;

	public MovableTextView(Context context, int index) {
		super(context);
		init(context);
		this.index = index;

	}

	private void init(Context context) {
		this.context = context;
		LayoutInflater inflater = (LayoutInflater)context.getSystemService
				(Context.LAYOUT_INFLATER_SERVICE);
		if (inflater != null) {
			inflater.inflate(R.layout.custom_movable_text_layout, this);
		}

		displayMetrics = context.getResources().getDisplayMetrics();

		textView = (TextView) findViewById(R.id.textview1);
		textSize = textView.getTextSize();
		// Text wraps onto at most 10 lines instead of scrolling sideways.
		textView.setSingleLine(false);
		textView.setMaxLines(10);
		textView.setHorizontallyScrolling(false);
		textView.setTextColor(Color.GRAY);

		textView.setMaxWidth(displayMetrics.widthPixels - 300);
		textView.setMaxWidth(getContext().getResources().getDisplayMetrics().widthPixels);
		textView.setMaxWidth(TextActivity.bitmapWidth);

		// The text and its outer layout both feed onTouch, but only a touch on the TextView itself
		// can open the edit dialog.
		textView.setOnTouchListener(this);

		textLayout = (RelativeLayout) findViewById(R.id.textLay);
		innerLayout = (RelativeLayout) findViewById(R.id.textLayInner);

		textLayout.setOnTouchListener(this);
		pasteButton = (Button) findViewById(R.id.pastebutton);
		pasteButton.setOnClickListener(new PasteClickListener(this));
	}

	/**
	 * Empties the text only when it still equals one of the two placeholder strings, so typed text
	 * survives.
	 */
	public void clearPlaceholder() {
		if(textView.getText().toString().equals("Enter Text Here") || textView.getText().toString().equals("أدخل النص هنا")){
			textView.setText("");
		}
	}

	public void setTextRotation(int rotation) {
		textLayout.setRotation(rotation);
	}

	/**
	 * Sets the size, then moves the layout so its middle stays at centerX. For example, centerX
	 * 300 and a measured width of 120 put the left edge at 240.
	 */
	public void setTextSizeAndCenter(int unit, int size) {
		textView.setTextSize(unit, size);

		// measure(0, 0) passes UNSPECIFIED specs, which gives the new natural width before the
		// next layout pass.
		textView.measure(0, 0);	//must call measure!
		textLayout.setX(centerX - textView.getMeasuredWidth() / 2);
	}

	public void setTextShadow(int radius, int dx, int dy, int color) {
		textView.setShadowLayer(radius, dx, dy, color);
	}

	void showEditDialog(String text) {
		// custom dialog
		editDialog = new Dialog(context);
		editDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		editDialog.setContentView(R.layout.text_dialog);


		inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

		// The dialog spans the full window width and is only as tall as its content.
		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
		Window window = editDialog.getWindow();
		layoutParams.copyFrom(window.getAttributes());
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(layoutParams);

		final EditText edittext = (EditText) editDialog.findViewById(R.id.dialogEditText1);
		edittext.setText(text);
		// Puts the cursor after the existing text.
		edittext.setSelection(text.length());

		edittext.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start,
										  int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				pendingEdit = false;
				try {
					textView.setText(edittext.getText().toString());
					textView.invalidate();
					invalidate();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		// TextDismissListener hides the keyboard through inputMethodManager, which is already set
		// by the time the dialog can be dismissed.
		editDialog.setOnDismissListener(new TextDismissListener(this, edittext));
		editDialog.show();
		edittext.requestFocus();
		inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_FORCED opens the keyboard without the user tapping the field.
		inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
	}

	public int getCurrentTextColor() {
		return textView.getCurrentTextColor();
	}

	/**
	 * Rotation about the X axis, truncated to int; ToolClickListener compares it with 180 to
	 * toggle the vertical flip.
	 */
	public int getFlipX() {
		return (int) textLayout.getRotationX();
	}

	public int getFlipY() {
		return (int) textLayout.getRotationY();
	}

	public int getTextRotation() {
		return (int) textLayout.getRotation();
	}

	public float getTextSize() {
		return textView.getTextSize();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Any touch, even one that does not move the box, marks it as touched, so
		// ApplyButtonListener keeps it visible.
		TextActivity.textVisibility.put(index, true);
		boolean isTextView = false;

		// Starts timing when the first event seen is not ACTION_DOWN.
		if (lastTouchTime == 0) {
			lastTouchTime = Calendar.getInstance().getTimeInMillis();
		}

		((TextActivity) context).selectText(MovableTextView.this);

		if (v instanceof TextView) {
			isTextView = true;
		}
		Log.d("paste action", "maxXDif:" + maxDx + "  maxYDif:" + maxDy + "\t\ttime diff:" + (Calendar.getInstance().getTimeInMillis() - lastTouchTime));
		/**
		 * A touch on the text that is released within 250 ms of going down opens
		 * the edit dialog; otherwise the touch only drags the text.
		 */
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:

				downX = (int) event.getRawX();
				downY = (int) event.getRawY();
				lastTouchTime = Calendar.getInstance().getTimeInMillis();
				// Offset between the touch point and the layout's margins
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textLayout.getLayoutParams();
				// Example: a down at raw x 400 on a layout with leftMargin 100 gives grabOffsetX
				// 300.
				this.grabOffsetX = downX - layoutParams.leftMargin;
				this.grabOffsetY = downY - layoutParams.topMargin;
				Log.d("down action", "maxXDif:" + maxDx + "  maxYDif:" + maxDy);
				break;

			case MotionEvent.ACTION_MOVE:
				moveDx = Math.abs((int) event.getRawX() - downX);
				moveDy = Math.abs((int) event.getRawY() - downY);
				if (moveDx > maxDx) {
					maxDx = moveDx;
				}
				if (moveDy > maxDy) {
					maxDy = moveDy;
				}
				Log.d("move action", "maxXDif:" + maxDx + "  maxYDif:" + maxDy);
				textLayout.requestFocus();
				RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) textLayout.getLayoutParams();
				// Continuing the example, a move to raw x 450 sets leftMargin to 150, a 50-pixel
				// shift that matches the finger.
				int newX = (int) event.getRawX() - grabOffsetX;
				int newY = (int) event.getRawY() - grabOffsetY;

				// Apply the updated position to the layout
				layoutParams1.leftMargin = newX;
				layoutParams1.topMargin = newY;
				// Negative right and bottom margins as large as the layout let it be dragged
				// toward the parent's edge without being squeezed smaller.
				layoutParams1.rightMargin = -textLayout.getWidth();
				layoutParams1.bottomMargin = -textLayout.getHeight();
				textLayout.setLayoutParams(layoutParams1);

				break;
			case MotionEvent.ACTION_UP:

				Log.d("up action", "maxXDif:" + maxDx + "  maxYDif:" + maxDy);
				final long upTime = Calendar.getInstance().getTimeInMillis();
				// The 250 ms is counted from ACTION_DOWN, so a longer press or drag does not open
				// the dialog. Touches on the outer layout never open it.
				if ((upTime - lastTouchTime) < 250 && isTextView == true) {
					// A placeholder opens the dialog empty, so the user does not have to delete
					// it.
					if (textView.getText().toString().equals("Enter Text Here") || textView.getText().toString().equals("أدخل النص هنا")) {
						showEditDialog("");
					} else {
						showEditDialog(textView.getText().toString());
					}
				}

				// Clearing these lets the next gesture start from zero, and lastTouchTime 0
				// restarts the timing check above.
				moveDx = moveDy = maxDx = maxDy = 0;
				lastTouchTime = 0;
				break;
		}
		textLayout.invalidate();
		// Kept so setTextSizeAndCenter resizes around where the text was last left.
		centerX = textLayout.getX() + textLayout.getWidth() / 2;
		// Returning true consumes every event on both registered views.
		return true;
	}

	public void setFlipX(int flip) {
		textLayout.setRotationX(flip);
	}

	public void setFlipY(int flip) {
		textLayout.setRotationY(flip);
	}

	public void setHint(String hint) {
	}

	public void setLayoutBackGround(int id) {
		innerLayout.setBackgroundResource(id);
	}

	public void setText(String text) {
		textView.setText(text);
	}

	public void setTextAlpha(int alpha) {
		int c = getCurrentTextColor();
		// Keeps red, green and blue and replaces only alpha; alpha 128 on opaque blue 0xFF0000FF
		// gives 0x800000FF.
		textView.setTextColor(Color.argb(alpha, Color.red(c), Color.green(c), Color.blue(c)));
	}

	public void setTextColor(int color) {
		textView.setTextColor(color);
	}

	public void setTypeface(Typeface typeface) {
		textView.setTypeface(typeface);
	}
}
