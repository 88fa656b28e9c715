package holders;

/** A command a layout binds (the pull-to-refresh of a rank page): execute() runs its action. */
public final class LazyHolder {
    private final Runnable action;

    public LazyHolder(Runnable action) {
        this.action = action;
    }

    public void execute() {
        action.run();
    }
}
