// Stand-in for EasingInterpolator's Ease (com.daasuu.ei, not served): the easing curves the app uses
// (only BACK_OUT).
package com.daasuu.ei;

public enum Ease {
    /** Overshoots the end a little (by about 10 %), then settles back on it. */
    BACK_OUT;

    /** The eased progress for a linear progress t in [0, 1]. */
    float apply(float t) {
        float overshoot = 1.70158f;
        float u = t - 1f;
        return u * u * ((overshoot + 1f) * u + overshoot) + 1f;
    }
}
