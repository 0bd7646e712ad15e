/*
 * Builds a screen where a header scrolls up over a list and drives the hosting activity's action
 * bar from that scroll. onCreateView requires the fragment to be a CategoryFactsListFragment. It
 * fills the header with the category title, a ringed image and a backdrop, sets up that fragment's
 * list, adController and loading view, and stacks the list under the header inside mContainer.
 * onScrollOffsetChanged clamps an offset to the header height and moves the header, title and
 * background by it. When mCallback is set, it also fades the action bar background through
 * CategoryFactsActivity's FadingActionBarHelper and shows the category title once the fade is
 * complete.
 */
package app.header;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.facts.CategoryFactsListFragment;
import app.ui.CircleCropTransformation;
import app.utils.FontHelper;

import com.bumptech.glide.Glide;
import com.elvito.calrenia.R;
import com.elvito.calrenia.activities.CategoryFactsActivity;
import com.elvito.calrenia.utils.CalreniaApplication;

/**
 * Base class for fragments whose header scrolls away above a list.
 */
public abstract class ScrollHeaderFragment extends Fragment {
	/**
	 * Root returned by onCreateView. It holds the scroller and, drawn above it, the header view.
	 */
	public FrameLayout mContainer;
	public View mHeaderView;
	public View mContentView;
	public View mTitleView;
	public View mBackgroundView;
	public Space mHeaderSpacer;
	/**
	 * Read from the header layout params. It sets the spacer height and the lower bound that
	 * offsets are clamped to.
	 */
	public int mHeaderHeight;
	/**
	 * Last clamped offset, always between -mHeaderHeight and 0. An unforced call that brings the
	 * same value changes nothing.
	 */
	public int mScrollOffset;
	public AbsListView.OnScrollListener mListener;
	/**
	 * 0 keeps the background still, 1 moves it by the reversed offset divided by 1.6, and 2 moves
	 * it with the title. Any other value leaves it where it is.
	 */
	public int mFadeMode = 0;
	public boolean mListView;
	/**
	 * Only checked for null. When it is set, the action bar fade and title update run.
	 */
	public HeaderScrollCallback mCallback;

	@Override
	@SuppressLint("NewApi")
	@TargetApi(14)
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FragmentActivity activity = getActivity();
		mContainer = new FrameLayout(activity);
		// Every field filled below belongs to CategoryFactsListFragment, so this cast throws
		// ClassCastException for any other subclass.
		CategoryFactsListFragment fragment = (CategoryFactsListFragment) this;

		fragment.headerView = inflater.inflate(R.layout.fragment_header, mContainer, false);
		RelativeLayout innerLayout = (RelativeLayout) fragment.headerView.findViewById(R.id.relInnerLayout);
		ImageView backgroundImage = (ImageView) fragment.headerView.findViewById(android.R.id.background);
		ImageView categoryImage = (ImageView) fragment.headerView.findViewById(R.id.imgCategory);
		TextView titleText = (TextView) fragment.headerView.findViewById(android.R.id.title);
		fragment.fontHelper = FontHelper.getInstance(fragment.getActivity());
		FontHelper.getInstance(fragment.getActivity()).applyFont(titleText, 106);
		titleText.setText(fragment.categoryName);

		// White ring drawn behind the category image
		GradientDrawable circle = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{Color.WHITE, Color.WHITE});
		circle.setGradientType(GradientDrawable.RADIAL_GRADIENT);
		circle.setShape(GradientDrawable.OVAL);
		circle.setStroke(6, Color.WHITE);
		// A 6 px white stroke around a 200 by 200 white oval forms the ring behind the category
		// image.
		circle.setSize(200, 200);
		innerLayout.setBackground(circle);

		Integer imageRes = CalreniaApplication.instance.categoryIcons.get(fragment.categoryName);

		// Image request bound to this fragment
		Glide.with(fragment).load(imageRes).transform(new CircleCropTransformation()).into(categoryImage);
		categoryImage.setImageResource(imageRes);
		Glide.with(fragment.getActivity()).load(R.drawable.collage_bg_land).into(backgroundImage);

		mHeaderView = fragment.headerView;
		mTitleView = mHeaderView.findViewById(android.R.id.title);
		mBackgroundView = mHeaderView.findViewById(android.R.id.background);
		// The header layout has to declare a fixed height. The MATCH_PARENT and WRAP_CONTENT
		// constants are negative and would make the spacer and the offsets meaningless.
		mHeaderHeight = mHeaderView.getLayoutParams().height;

		mHeaderSpacer = new Space(activity);
		// Added as the list's first header view, the spacer pushes the first real row below the
		// header, which is drawn over the list.
		mHeaderSpacer.setLayoutParams(new AbsListView.LayoutParams(0, mHeaderHeight));

		fragment.adController = new b.c.b.a.a.i(fragment.getActivity());
		fragment.adController.a(fragment.getResources().getString(R.string.interstitial_ad_unit_id));
		fragment.adController.a(fragment.adCallback);
		b.c.b.a.a.d adRequest = new b.c.b.a.a.d.a_2().a();
		fragment.adController.a(adRequest);

		fragment.listView = (ListView) inflater.inflate(R.layout.fragment_list_category_facts, mContainer, false);
		fragment.listView.setOnItemLongClickListener(fragment.itemLongClickListener);
		fragment.listView.setOnItemClickListener(fragment.itemClickListener);
		// When dataLoaded is already set, initList runs at once on the newly inflated list.
		if (fragment.dataLoaded) {
			fragment.initList();
		}

		ListView listView = fragment.listView;
		ViewGroup scroller = listView;
		if (scroller instanceof ListView) {
			mListView = true;
			listView.addHeaderView(mHeaderSpacer);
			listView.setOnScrollListener(new AbsListView.OnScrollListener() {
				@Override
				public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
					// An outer listener in mListener gets every scroll event before the header is
					// updated.
					if (mListener != null)
						mListener.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
					// With mListView set, the offset passed is 0. The other branch reads the
					// spacer's top, or uses -mHeaderHeight once the spacer has left the screen.
					if (mListView) {
						onScrollOffsetChanged(0, false);
					} else {
						View firstChild = absListView.getChildAt(0);
						onScrollOffsetChanged((firstChild == mHeaderSpacer
										? firstChild.getTop()
										: -mHeaderHeight),
								false);
					}
				}

				@Override
				public void onScrollStateChanged(AbsListView absListView, int scrollState) {
					if (mListener != null)
						mListener.onScrollStateChanged(absListView, scrollState);
				}
			});
		}
		else {
			// For a scroller that is not a list, the spacer and the scroller are stacked in a
			// vertical wrapper inside an ObservableScrollView, which reports its scrollY negated
			// as the offset.
			LinearLayout wrapper = new LinearLayout(activity);
			wrapper.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			wrapper.setOrientation(LinearLayout.VERTICAL);
			wrapper.addView(mHeaderSpacer);
			wrapper.addView(scroller);

			ObservableScrollView scrollView = new ObservableScrollView(activity);
			scroller = scrollView;

			scrollView.addView(wrapper);
			scrollView.setOnScrollChangedListener(new ObservableScrollView.OnScrollChangedListener() {
				@Override
				public void onScrollChanged(int scrollY) {
					onScrollOffsetChanged(-scrollY, false);
				}
			});
		}

		mContainer.addView(scroller);
		// The header is added last, so it is drawn above the scroller.
		mContainer.addView(mHeaderView);

		ProgressBar progressBar = new ProgressBar(fragment.getActivity());
		fragment.loadingView = new FrameLayout(fragment.getActivity());
		fragment.loadingView.addView(progressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

		mContentView = null;

		// Force the container into its pre-animated state.
		mContainer.post(new Runnable() {
			@Override public void run() {
				// force makes this first pass run even though 0 equals the initial mScrollOffset.
				onScrollOffsetChanged(0, true);
			}
		});

		return mContainer;
	}

	public final void onScrollOffsetChanged(int offset, boolean force) {
		// Example: with mHeaderHeight 300, an offset of -450 becomes -300 and an offset of 20
		// becomes 0.
		offset = Math.min(Math.max(offset, -mHeaderHeight), 0);
		int oldOffset = mScrollOffset;
		mScrollOffset = offset;
		// The non-short-circuit | evaluates both sides, and either a forced call or a changed
		// offset updates the views.
		if (force | oldOffset != offset) {
			if (mHeaderView != null) {
				mHeaderView.setTranslationY(offset);
			}

			// The title lies inside the header, so moving it the opposite way keeps it still on
			// screen. For example, offset -120 moves the header up 120 and the title down 120.
			int titleOffset = -offset;
			if (mTitleView != null) {
				mTitleView.setTranslationY(titleOffset);
			}
			switch (mFadeMode) {
				case 0:
					if (mBackgroundView != null) {
						mBackgroundView.setTranslationY(0f);
					}
					break;
				case 1:
					if (mBackgroundView != null) {
						mBackgroundView.setTranslationY(titleOffset / 1.6f);
					}
					break;
				case 2:
					if (mBackgroundView != null) {
						mBackgroundView.setTranslationY(titleOffset);
					}
					break;
			}

			if (mContentView != null) {
				ViewGroup.LayoutParams lp = mContentView.getLayoutParams();
				int frameOffset = mHeaderHeight + offset;
				// Example: with header height 300, offset -100 and container height 1000,
				// frameOffset is 200, so the content is 800 high and moved down 200.
				lp.height = mContainer.getHeight() - frameOffset;
				mContentView.setLayoutParams(lp);
				mContentView.setTranslationY(frameOffset);
			}

			int total = mHeaderHeight;
			if (mCallback != null) {
				CategoryFactsListFragment fragment = (CategoryFactsListFragment) this;
				// This is the scrolled distance over the header height minus the bar height. With 300 and
				// 100, a 100 px scroll gives 0.5. The cosine curve then gives alpha 0.5, and a 200
				// px scroll gives 1.
				float headerScroll = (titleOffset / (float)(total - ((CategoryFactsActivity) fragment.getActivity()).getSupportActionBar().getHeight()));
				// min caps the ratio at 1, which keeps alpha between 0 and 1 once the scroll
				// passes the header height less the bar height.
				float alpha = (1 - (float)Math.cos(Math.min(headerScroll, 1) * Math.PI)) * 0.5f;

				// Fade the action bar background along with the header
				FadingActionBarHelper helper = ((CategoryFactsActivity) fragment.getActivity()).actionBarHelper;
				// Example: alpha 0.5 gives 127.5, and the int cast truncates it to 127.
				int alphaValue = (int) (255.0f * alpha);
				Drawable background = helper.background;
				// The helper's alpha field is updated only when a background exists, so it matches
				// the drawable's alpha.
				if (background == null) {
					Log.w("FadingActionBarHelper", "Set action bar background before setting the alpha level!");
				} else {
					background.setAlpha(alphaValue);
					helper.alpha = alphaValue;
				}

				// The title shows only when the fade is complete, that is, once the scroll reaches
				// the header height minus the action bar height.
				if (alpha >= 1)
					((CategoryFactsActivity) fragment.getActivity()).getSupportActionBar().setTitle(fragment.categoryName);
				else
					((CategoryFactsActivity) fragment.getActivity()).getSupportActionBar().setTitle("");
			}
		}
	}




	/**
	 * Callback that is notified while the header scrolls.
	 */
	public interface HeaderScrollCallback {

	}
}
