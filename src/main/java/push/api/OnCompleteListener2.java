package push.api;

/**
 * The form of OnCompleteListener that Task keeps in its listener list.
 */
public interface OnCompleteListener2 {
    void onComplete(Task task);
}
