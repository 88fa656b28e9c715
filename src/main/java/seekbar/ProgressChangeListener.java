package seekbar;

/** Called when CursorSeekBar moves to another frame; fromUser is true for a drag or tap. */
public interface ProgressChangeListener {
    void onProgressChange(int index, boolean fromUser);
}
