package app.calrenia.ui.animation;

/**
 * An adapter that wants to know the grid it is shown in.
 */
public interface WrapperAwareAdapter {
    void setWrapper(GridViewWrapper wrapper);
}
