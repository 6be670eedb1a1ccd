/*
 * Provides static view animations. expand grows a view from almost no height to its measured
 * height over 300 ms, then hands sizing back to WRAP_CONTENT. The two slide methods wait for a
 * global layout so the height is known, shift the view by a quarter of it, and keep it GONE until
 * the 200 ms translation back to rest starts.
 */
package fenvarel.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class AnimationRow {

	/**
	 * The view is measured before expanding so the final height is known. For example, a
	 * targetHeight of 200 gives 100 px at interpolatedTime 0.5.
	 */
	public static void expand(final View view) {  
		view.measure(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
    final int targetHeight = view.getMeasuredHeight();

    // Height is set to 1 before the view becomes visible so the first frame doesn't show it at
    // full size.
    view.getLayoutParams().height = 1;
    view.setVisibility(View.VISIBLE);
    Animation a = new Animation()
    {
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {                
            // On the last frame, height switches to WRAP_CONTENT so the view can resize for later
            // content instead of keeping the measured pixel value.
            view.getLayoutParams().height = interpolatedTime == 1
                    ? LayoutParams.WRAP_CONTENT
                    : (int)(targetHeight * interpolatedTime);
            view.requestLayout();
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }
    };

    a.setDuration(300);
    view.startAnimation(a);
}

	public static void animateViewFromBottomToTop(final View view) {
	    view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

	        @Override
	        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	        public void onGlobalLayout() {
	            // Removed first so the animation runs only on the first layout pass; this removal
	            // call needs API 16, hence the TargetApi annotation.
	            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);

	           // For a 400 px tall view this is 100: the view starts 100 px above its place, and
	           // translationYBy(100) brings it back to 0.
	           final int TRANSLATION_Y = view.getHeight() / 4;
	            view.setTranslationY(-TRANSLATION_Y);
	            view.setVisibility(View.GONE);
	            view.animate().translationYBy(TRANSLATION_Y)
	                    .setDuration(200).setStartDelay(0)
	                    .setListener(new AnimatorListenerAdapter() {

	                        @Override
	                        public void onAnimationStart(Animator animation) {
	                            view.setVisibility(View.VISIBLE);
	                        }

	                    }).start();

	        }
	    });

	}
	
	public static void animateViewFromTopToBottom(final View view) {
	    view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

	        @Override
	        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	        public void onGlobalLayout() {
	            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);

	           final int TRANSLATION_Y = view.getHeight() / 4;
	            // Mirror of the other slide: it starts 100 px below for a 400 px view and moves up
	            // by the same amount.
	            view.setTranslationY(TRANSLATION_Y);
	            view.setVisibility(View.GONE);
	            view.animate().translationYBy(-TRANSLATION_Y)
	                    .setDuration(200).setStartDelay(0)
	                    .setListener(new AnimatorListenerAdapter() {

	                        @Override
	                        public void onAnimationStart(Animator animation) {
	                            view.setVisibility(View.VISIBLE);
	                        }

	                    }).start();

	        }
	    });

	}
}
