// Stand-in for the animation helper library's SimpleAnimatorListener (obfuscated package w4 in
// the code; the library can't be had): an AnimatorListener reporting only that the animation
// finished, whether it ended or was cancelled.
package w4;

import android.animation.Animator;

public abstract class SimpleAnimatorListener implements Animator.AnimatorListener {

    private boolean finished;

    public abstract void onAnimationFinished();

    @Override
    public void onAnimationStart(Animator animation) {
        finished = false;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!finished) {
            finished = true;
            onAnimationFinished();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        onAnimationEnd(animation);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
