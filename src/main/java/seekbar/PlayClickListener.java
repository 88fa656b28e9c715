package seekbar;

/** Called when the play/pause button at the left of CursorSeekBar is pressed. */
public interface PlayClickListener {
    void onPlayClick();
}
