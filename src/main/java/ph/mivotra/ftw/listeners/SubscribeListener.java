/*
 * Callbacks to request a subscription by product code and report its outcome.
 */
package ph.mivotra.ftw.listeners;

public interface SubscribeListener {
    public void onRequestSubscribe(String productCode);
    public void onReceiveSubscribeResult(boolean isSubscribed);
}
