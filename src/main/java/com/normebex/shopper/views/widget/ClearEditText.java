/*
 * Builds a single-line text field with a clear button: a horizontal LinearLayout holding an
 * EditText that takes all spare width and an ImageView that empties the field when clicked. The
 * constructor reads styling from the AttrIds.attrGroupA attributes, builds both children, and
 * registers itself as the edit text's text watcher and focus listener. Those two callbacks keep
 * the clear icon visible only while the field is focused and non-empty. Focus queries, focus
 * requests and text access go to the inner EditText, and the text is saved and restored through a
 * Bundle.
 */
package com.normebex.shopper.views.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core2.AppUtils;
import app.res.ids.AttrIds;

import com.normebex.NormeBex.R;

public class ClearEditText extends LinearLayout implements
    View.OnClickListener, View.OnFocusChangeListener, TextWatcher {

  public static final InputFilter[] NO_FILTERS = new InputFilter[0];

  public EditText editText;
  public ImageView clearView;
  public int textSize;
  public int textColor;
  public int hintTextColor;
  public int paddingLeft;
  public int paddingTop;
  public int paddingRight;
  public int paddingBottom;
  public String text;
  public String hint;
  public View.OnFocusChangeListener focusChangeListener;
  public int iconSize;
  public boolean selectOnFocus;
  public Drawable clearDrawable;

  public ClearEditText(Context context, AttributeSet attrs) {
    super(context, attrs, 0);

    // The numeric indexes below are positions in AttrIds.attrGroupA, so reordering that array
    // changes what each read returns.
    TypedArray a = context.obtainStyledAttributes(attrs, AttrIds.attrGroupA);
    // The default text size is 14dp converted to pixels for the screen density, which is why
    // setTextSize below uses the pixel unit.
    int def =
        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14.0f, getResources().getDisplayMetrics());
    textSize = a.getDimensionPixelOffset(14, def);
    textColor = a.getColor(7, Color.BLACK);
    def = AppUtils.getColorRes(R.color.color_base_text4);
    hintTextColor = a.getColor(8, def);
    int maxLength = a.getInt(5, -1);
    int inputType = a.getInt(4, InputType.TYPE_CLASS_TEXT);
    String textFontFamily = a.getString(2);
    // def now holds the shared padding from index 9, and each side left at the -1 sentinel falls
    // back to it. For example, a shared padding of 8px with only the right side set to 4px gives
    // left 8, top 8, right 4 and bottom 8.
    def = (int) a.getDimension(9, 0.0f);
    paddingLeft = (int) a.getDimension(11, -1);
    paddingTop = (int) a.getDimension(13, -1);
    paddingRight = (int) a.getDimension(12, -1);
    paddingBottom = (int) a.getDimension(10, -1);
    paddingLeft = (paddingLeft == -1) ? def : paddingLeft;
    paddingTop = (paddingTop == -1) ? def : paddingTop;
    paddingRight = (paddingRight == -1) ? def : paddingRight;
    paddingBottom = (paddingBottom == -1) ? def : paddingBottom;
    int textStyle = a.getInt(15, Typeface.NORMAL);
    Typeface typeface = null;
    if (!TextUtils.isEmpty(textFontFamily)) {
      typeface = Typeface.create(textFontFamily, textStyle);
    }
    text = a.getString(6);
    hint = a.getString(3);
    // -1 means no icon size was given, which later selects wrap_content for the clear icon.
    iconSize = (int) a.getDimension(1, -1);
    clearDrawable = a.getDrawable(0);
    if (clearDrawable == null) {
      clearDrawable = getResources().getDrawable(
          R.drawable.delete_image, null);
    }
    selectOnFocus = a.getBoolean(16, true);
    a.recycle();

    setOrientation(HORIZONTAL);
    setGravity(Gravity.CENTER_VERTICAL);

    Context ctx = getContext();
    //edittext
    EditText editText = new EditText(ctx);
    editText.setBackground(null);
    editText.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    editText.setSingleLine(true);
    editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    editText.setTextColor(textColor);
    editText.setHintTextColor(hintTextColor);
    editText.setText(text);
    editText.setHint(hint);
    // Zero width with weight 1 lets the edit text take whatever width the icon leaves.
    LayoutParams layoutParams = new LayoutParams(0, LayoutParams.MATCH_PARENT);
    layoutParams.weight = 1;
    editText.setLayoutParams(layoutParams);
    addView(editText);
    // The listeners are added after the initial setText, so the starting text does not trigger
    // onTextChanged. The icon is hidden explicitly at the end instead.
    editText.addTextChangedListener(this);
    editText.setOnFocusChangeListener(this);
    this.editText = editText;

    //image
    ImageView imageView = new ImageView(ctx);
    imageView.setImageDrawable(clearDrawable);
    imageView.setScaleType(ImageView.ScaleType.CENTER);
    LayoutParams imageParams;
    if (iconSize >= 0) {
      imageParams = new LayoutParams(iconSize, iconSize);
    } else {
      imageParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }
    imageView.setLayoutParams(imageParams);
    addView(imageView);
    imageView.setOnClickListener(this);
    this.clearView = imageView;

    // These setters all act on editText, so they must run after it has been assigned.
    setTypeface(typeface);
    setMaxLength(maxLength);
    setInputType(inputType);
    setClearIconVisible(false);
  }

  @Override public void onClick(View v) {
    if (v == clearView) {
      setTextString(null);
    }
  }

  private void setClearIconVisible(boolean visible) {
    // INVISIBLE rather than GONE keeps the icon's space reserved, so the edit text's width does
    // not change when the icon appears.
    clearView.setVisibility(visible ? VISIBLE : INVISIBLE);
  }

  public void addTextWatcher(TextWatcher textWatcher) {
    if (textWatcher != null) {
      editText.addTextChangedListener(textWatcher);
    }
  }

  public void clearFocus() {
    super.clearFocus();
    editText.clearFocus();
  }

  public ImageView getClearView() {
    return clearView;
  }

  public EditText getEditText() {
    return editText;
  }

  public String getTextString() {
    Editable editable = editText.getText();
    return editable == null ? "" : editable.toString();
  }

  public boolean hasFocus() {
    return editText.hasFocus();
  }

  public boolean hasFocusable() {
    return editText.hasFocusable();
  }

  @Override public void onFocusChange(View v, boolean hasFocus) {
    if (hasFocus) {
      // Gaining focus shows the icon only if text is already present; losing focus always hides
      // it.
      setClearIconVisible(!getTextString().isEmpty());
    } else {
      setClearIconVisible(false);
    }
    if (selectOnFocus) {
      // With selectOnFocus, which defaults to true, the container's selected state follows the
      // edit text's focus.
      setSelected(hasFocus);
    }
    if (focusChangeListener != null) {
      // The external listener receives the inner EditText as v, not this container.
      focusChangeListener.onFocusChange(v, hasFocus);
    }
  }

  @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    ViewGroup.LayoutParams lp = editText.getLayoutParams();
    int height = MeasureSpec.getMode(heightMeasureSpec);
    // Only an exact height lets the edit text fill the parent. For AT_MOST or UNSPECIFIED its
    // height becomes the font height plus vertical padding; for example, top -20, bottom 5 and 8px
    // padding on each side give 41.
    if (height != MeasureSpec.AT_MOST && height != MeasureSpec.UNSPECIFIED) {
      lp.height = LayoutParams.MATCH_PARENT;
    } else {
      Paint.FontMetrics fm = editText.getPaint().getFontMetrics();
      int hei = (int) (fm.bottom - fm.top + paddingTop + paddingBottom);
      lp.height = hei;
    }
    editText.setLayoutParams(lp);
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  public void onRestoreInstanceState(Parcelable state) {
    // The state is cast to Bundle, so this expects the Bundle built by onSaveInstanceState.
    Bundle bundle = (Bundle) state;
    super.onRestoreInstanceState(bundle.getParcelable("superData"));
    String text = bundle.getString("text", "");
    setTextString(text);
  }

  public Parcelable onSaveInstanceState() {
    Bundle bundle = new Bundle();
    bundle.putParcelable("superData", super.onSaveInstanceState());
    bundle.putString("text", getTextString());
    return bundle;
  }

  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // This follows the same rule as focus changes: the icon shows only for non-empty text while
    // the edit text is focused.
    setClearIconVisible((s.length() > 0) && editText.hasFocus());
  }

  public void afterTextChanged(Editable s) {
  }

  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
    // The container's own result is ignored; the returned value says whether the edit text took
    // focus.
    super.requestFocus(direction, previouslyFocusedRect);
    return editText.requestFocus(direction, previouslyFocusedRect);
  }

  public void setClearDrawable(Drawable clearDrawable) {
    // Null and the current drawable are ignored, so the icon changes only when a different
    // drawable is given.
    if (clearDrawable != null && clearDrawable != this.clearDrawable) {
      this.clearDrawable = clearDrawable;
      clearView.setImageDrawable(clearDrawable);
    }
  }

  public void setInputType(int inputType) {
    editText.setInputType(inputType);
  }

  public void setMaxLength(int maxLength) {
    // The length filter replaces any filters already on the edit text. A negative maxLength, such
    // as the -1 attribute default, removes all of them.
    if (maxLength >= 0) {
      editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
    } else {
      editText.setFilters(NO_FILTERS);
    }
  }

  public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
    editText.setOnEditorActionListener(listener);
  }

  public void setOnFocusChangeListener(OnFocusChangeListener focusChangeListener) {
    // Overrides the View setter to store the listener for onFocusChange instead of attaching it to
    // the container, so callbacks follow the inner edit text's focus.
    this.focusChangeListener = focusChangeListener;
  }

  public void setSelection(int index) {
    editText.setSelection(index);
  }

  public void setText(CharSequence charSequence) {
    // Null becomes empty text; unlike setTextString, this calls EditText.setText directly.
    editText.setText(charSequence == null ? "" : charSequence);
  }

  public void setTextString(String data) {
    AppUtils.setEditTextAndSelectEnd(editText, data == null ? "" : data);
  }

  public void setTypeface(Typeface typeface) {
    editText.setTypeface(typeface);
  }
}
