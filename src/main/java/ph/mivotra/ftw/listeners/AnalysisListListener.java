/*
 * Callbacks the host activity implements for analysis list clicks, fragment switching and loss of
 * connectivity.
 */
package ph.mivotra.ftw.listeners;

public interface AnalysisListListener {
    public void onAnalysisFreeItemClick(int position, long expertAnalysisId);
    public void onAnalysisPremiumItemClick(int position, long expertAnalysisId);
    public void loadFragment(int fragmentId);
    public void onInternetConnectionNotAvailable();
}
