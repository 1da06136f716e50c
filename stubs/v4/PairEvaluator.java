// Stand-in for the animation helper library's PairEvaluator (obfuscated package v4 in the code;
// the library can't be had): a TypeEvaluator that interpolates linearly between two numbers.
package v4;

import android.animation.TypeEvaluator;

public class PairEvaluator implements TypeEvaluator<Number> {

    @Override
    public Number evaluate(float fraction, Number startValue, Number endValue) {
        double start = startValue.doubleValue();
        return start + (endValue.doubleValue() - start) * fraction;
    }
}
