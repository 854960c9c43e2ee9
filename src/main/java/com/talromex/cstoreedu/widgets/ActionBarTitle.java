/*
 * A RelativeLayout title bar with a left and right icon, left and right text, and a middle title.
 * The constructor reads text, icons and visibility flags from XML attributes, then inflates
 * layout_title_bar and binds its views with ButterKnife. It then applies the attributes and wires
 * the left and right containers to an optional click listener. Setters adjust the title, left icon
 * and right text after construction.
 */
package com.talromex.cstoreedu.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talromex.cstoreedu.R;

public class ActionBarTitle extends RelativeLayout {
	
	@Bind(R.id.layout_left)
    View  layout_left;
    @Bind(R.id.layout_right)
    View  layout_right;
	
	@Bind(R.id.iv_left)
	ImageView	iv_left;
	
	@Bind(R.id.iv_right)
	ImageView	iv_right;
	
	@Bind(R.id.tv_left)
	TextView tv_left;
	
	@Bind(R.id.tv_right)
	TextView tv_right;
	
	@Bind(R.id.tv_title)
	TextView tv_title;
	
	/**
	 * Attribute values read once in the constructor and applied only in initActionBar; later
	 * setter calls do not update them.
	 */
	private String leftText;
	private String rightText;
	private String title;
	
	private Drawable leftIcon;
	private Drawable rightIcon;
	
	private boolean leftIconVisible;
	private boolean leftTextVisible;
	private boolean rightIconVisible;
	private boolean rightTextVisible;
	private boolean titleVisible;
	
	private Context	mContext;
	
	private ActionBarTitleClickListener clickListener;
	
    
	public ActionBarTitle(Context context) {
		this(context, null);
	}

	public ActionBarTitle(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * The two shorter constructors chain here. Each show* flag defaults to true, so an element is
	 * hidden only when its attribute is set false. typedArray is recycled before initViews, after
	 * all values have been copied out.
	 */
	public ActionBarTitle(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context;
		TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ActionBarTitle);
		leftText	= typedArray.getString(R.styleable.ActionBarTitle_leftText);
		rightText	= typedArray.getString(R.styleable.ActionBarTitle_rightText);
		title	   	= typedArray.getString(R.styleable.ActionBarTitle_middleTitle);
		leftIcon	= typedArray.getDrawable(R.styleable.ActionBarTitle_leftIcon);
		rightIcon	= typedArray.getDrawable(R.styleable.ActionBarTitle_rightIcon);

		leftIconVisible		= typedArray.getBoolean(R.styleable.ActionBarTitle_showLeftIcon, true);
		leftTextVisible		= typedArray.getBoolean(R.styleable.ActionBarTitle_showLeftText, true);
		rightIconVisible	= typedArray.getBoolean(R.styleable.ActionBarTitle_showRightIcon, true);
		rightTextVisible	= typedArray.getBoolean(R.styleable.ActionBarTitle_showRightText, true);
		titleVisible		= typedArray.getBoolean(R.styleable.ActionBarTitle_showMiddleTitle, true);

		typedArray.recycle();
		initViews();
	}
	
	private void initViews() {
		// Inflated with no parent and then added as the only child. ButterKnife.bind must run
		// before initActionBar, which dereferences the bound fields.
		View view = LayoutInflater.from(mContext).inflate(R.layout.layout_title_bar, null);
        addView(view);
        ButterKnife.bind(this, view);

        initActionBar();
	}
	
	private void initActionBar() {
		// Empty or missing text and null icons leave whatever the layout defines in place.
		if (!TextUtils.isEmpty(leftText)) {
			tv_left.setText(leftText);
		}
		
		if (leftIcon != null) {
			iv_left.setImageDrawable(leftIcon);
		}
		
		if (!TextUtils.isEmpty(title)) {
			tv_title.setText(title);
		}

		if (!TextUtils.isEmpty(rightText)) {
			tv_right.setText(rightText);
		}

		if (rightIcon != null) {
			iv_right.setImageDrawable(rightIcon);
		}

		if (leftTextVisible) {
			tv_left.setVisibility(View.VISIBLE);
		} else {
			tv_left.setVisibility(View.GONE);
		}

        if (leftIconVisible) {
            iv_left.setVisibility(View.VISIBLE);
        } else {
            iv_left.setVisibility(View.GONE);
        }

		if (titleVisible) {
			tv_title.setVisibility(View.VISIBLE);
		} else {
			tv_title.setVisibility(View.GONE);
		}

		if (rightTextVisible) {
			tv_right.setVisibility(View.VISIBLE);
		} else {
			tv_right.setVisibility(View.GONE);
		}

		if (rightIconVisible) {
			iv_right.setVisibility(View.VISIBLE);
		} else {
			iv_right.setVisibility(View.GONE);
		}
        
        // Clicks go to the whole left and right containers, not only the icons. The listener is
        // read at click time, so setClickListener may be called before or after inflation, and a
        // null listener makes the clicks do nothing.
        layout_left.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				if (clickListener != null) {
					clickListener.onLeftIconClick();
				}
			}
		});
        layout_right.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				if (clickListener != null) {
					clickListener.onRightIconClick();
				}
			}
		});
		
	}
	
	public void setClickListener(ActionBarTitleClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public interface ActionBarTitleClickListener {
		public void onLeftIconClick();
		public void onRightIconClick();
	}

	/**
	 * Null or empty titles are ignored, keeping the current text.
	 */
	public void setTitle(String title) {
		if (!TextUtils.isEmpty(title)) {
			tv_title.setText(title);
		}
	}

	public void setLeftIcon(int resId) {
		iv_left.setImageResource(resId);
	}
	
	public void setRightTextVisiable(boolean flag){
		if(flag){
			tv_right.setVisibility(View.VISIBLE);
		}else{
			tv_right.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Unlike setTitle, this sets the text even when it is empty or null.
	 */
	public void setRightText(String str){
		tv_right.setText(str);
	}
}
