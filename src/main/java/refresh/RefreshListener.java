package refresh;

/** Told when a load has finished, so the page can stop its refresh spinner. */
public interface RefreshListener {
    void onRefresh();
}
