package state;

/** What StatefulLayout.showState shows in place of its content: a text and an image. */
public class StateOptions {
    public String text;
    public int imageRes;
}
