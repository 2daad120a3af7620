/*
 * Keeps the pending keywords apart from the TextViews on screen: addKeyword and clearKeywords
 * change only the list. show() animates the current children out, then adds and slides in a new
 * TextView per listed word. If the frame has no size yet, show() stores the requested animation
 * and onSizeChanged repeats the call once a size exists. init() clears both the list and the
 * children.
 */
package com.drameria.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 关键字云. Holds up to MAX keywords; show() lays them out at random, one per row, animating the
 * shown words out and the new ones in. Each word is a TextView that calls the item click listener.
 */
public class KeywordsFlow extends FrameLayout {

	public static final int MAX = 10;
	/** The new words come in from the right. */
	public static final int ANIMATION_IN = 1;
	/** The new words come in from the left. */
	public static final int ANIMATION_OUT = 2;
	private static final long DURATION = 800;

	private final List<String> keywords = new ArrayList<String>();
	private final Random random = new Random();
	private View.OnClickListener itemClickListener;
	// Set while the frame has no size yet; onSizeChanged shows the words then.
	private int pendingAnimation;

	public KeywordsFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void init() {
		keywords.clear();
		removeAllViews();
	}

	public void setOnItemClickListener(View.OnClickListener listener) {
		itemClickListener = listener;
	}

	/** Empties the words to show next; the shown ones stay until the next show(). */
	public void clearKeywords() {
		keywords.clear();
	}

	public boolean addKeyword(String keyword) {
		// Words past MAX are refused with false; duplicates are accepted.
		if (keywords.size() >= MAX) {
			return false;
		}
		return keywords.add(keyword);
	}

	public void show(int animation) {
		if (getWidth() == 0 || getHeight() == 0) {
			// Layout needs width and height, so the request waits. A later show() with a real size
			// replaces it.
			pendingAnimation = animation;
			return;
		}
		// Cleared so the next size change does not replay a show that already ran.
		pendingAnimation = 0;
		int width = getWidth();
		// 旧的关键字移出
		for (int i = getChildCount() - 1; i >= 0; i--) {
			// Walking backwards keeps indexes valid while children are removed. A child already
			// GONE is from an earlier round and is removed; visible ones animate out and go to
			// ViewHidingListener.
			TextView old = (TextView) getChildAt(i);
			if (old.getVisibility() == View.GONE) {
				removeViewAt(i);
			} else {
				// With ANIMATION_IN old words slide left by the full width while fading out;
				// otherwise they slide right.
				AnimationSet out = animationSet(0, animation == ANIMATION_IN ? -width : width, 1, 0);
				out.setAnimationListener(new ViewHidingListener(old));
				old.startAnimation(out);
			}
		}
		// 新的关键字随机排列，每行一个
		int rowHeight = getHeight() / MAX;
		// Rows split the height into MAX equal bands, e.g. 500 px gives 50 px rows with word i at
		// top 50·i.
		for (int i = 0; i < keywords.size(); i++) {
			TextView word = new TextView(getContext());
			word.setText(keywords.get(i));
			// Random size 14–23 sp and colour channels 0–159, so no word gets full-brightness
			// colours.
			word.setTextSize(14 + random.nextInt(10));
			word.setTextColor(Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160)));
			word.setGravity(Gravity.CENTER);
			word.setOnClickListener(itemClickListener);
			word.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
			LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// Measuring first gives the word's width, so the random left margin keeps it inside
			// the frame. max(1, …) avoids nextInt(0), which throws, when the word is as wide as
			// the frame.
			params.leftMargin = random.nextInt(Math.max(1, width - word.getMeasuredWidth()));
			params.topMargin = i * rowHeight;
			addView(word, params);
			// New words enter from the side opposite to where the old ones leave, ending at their
			// laid-out position.
			word.startAnimation(animationSet(animation == ANIMATION_IN ? width : -width, 0, 0, 1));
		}
	}

	private static AnimationSet animationSet(int fromX, int toX, float fromAlpha, float toAlpha) {
		// true makes both animations share the set's interpolator, and the duration set on the set
		// applies to both.
		AnimationSet set = new AnimationSet(true);
		set.addAnimation(new TranslateAnimation(fromX, toX, 0, 0));
		set.addAnimation(new AlphaAnimation(fromAlpha, toAlpha));
		set.setDuration(DURATION);
		return set;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Only a deferred show reacts here; ordinary resizes keep the current layout.
		if (pendingAnimation != 0) {
			final int animation = pendingAnimation;
			// Children are added after this layout pass, not inside it.
			post(new Runnable() {
				public void run() {
					show(animation);
				}
			});
		}
	}
}
