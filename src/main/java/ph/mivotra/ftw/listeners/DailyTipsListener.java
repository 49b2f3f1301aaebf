/*
 * Single callback for the host when the internet connection is unavailable.
 */
package ph.mivotra.ftw.listeners;

public interface DailyTipsListener {
    public void onInternetConnectionNotAvailable();
}
