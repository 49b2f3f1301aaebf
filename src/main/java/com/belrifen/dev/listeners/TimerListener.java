/*
 * Called on the main thread when a started Timer's period elapses.
 */
package com.belrifen.dev.listeners;

public interface TimerListener {
    public void onTimeOut(int period, int timerId);
}
