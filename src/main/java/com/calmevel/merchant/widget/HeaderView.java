package com.calmevel.merchant.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.calmevel.merchant.R;
import com.calmevel.merchant.databinding.ViewHeaderBarBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Title bar of the app's pages (layout e0): status bar space, back button, title and an optional
 * right button. The back button acts as the system back unless setOnLeftBtnClick replaces it.
 */
public class HeaderView extends FrameLayout {
    private final ViewHeaderBarBinding binding;

    public HeaderView(Context context) {
        this(context, null);
    }

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ViewHeaderBarBinding.inflate(LayoutInflater.from(context), this, true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HeaderView);
        setTitle(typedArray.getString(R.styleable.HeaderView_hv_title));
        binding.rightText.setText(typedArray.getString(R.styleable.HeaderView_hv_rightText));
        int rightIcon = typedArray.getResourceId(R.styleable.HeaderView_hv_rightIcon, 0);
        if (rightIcon != 0) binding.rightBtn.setImageResource(rightIcon);
        typedArray.recycle();
        binding.backBtn.setOnClickListener(v -> {
            if (getContext() instanceof Activity) ((Activity) getContext()).onBackPressed();
        });
    }

    public String getTitle() {
        return binding.title.getText().toString();
    }

    public void setTitle(String title) {
        binding.title.setText(title == null ? "" : title);
    }

    public void setOnLeftBtnClick(Function1<View, Unit> click) {
        binding.backBtn.setOnClickListener(click::invoke);
    }

    /** Shows the right button (the icon if the layout gives one, else the text) and sets its click. */
    public void setOnRightBtnClick(Function1<View, Unit> click) {
        View right = binding.rightBtn.getDrawable() != null ? binding.rightBtn : binding.rightText;
        right.setVisibility(VISIBLE);
        right.setOnClickListener(click::invoke);
    }
}
