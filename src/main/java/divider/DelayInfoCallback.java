package divider;

/**
 * Spacing of an item decoration: the gaps between items and which outer edges get one.
 */
public interface DelayInfoCallback {

    default int getHorizontalSpacing() {
        return 0;
    }

    default int getVerticalSpacing() {
        return 0;
    }

    default boolean showLeftEdge() {
        return true;
    }

    default boolean showTopEdge() {
        return true;
    }

    default boolean showRightEdge() {
        return true;
    }

    default boolean showBottomEdge() {
        return true;
    }
}
