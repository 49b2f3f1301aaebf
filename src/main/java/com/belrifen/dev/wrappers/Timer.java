/*
 * Keeps at most one timeout callback pending in a main-looper Handler. startTimer posts it with
 * period as the delay in milliseconds, and stopTimer removes it.
 */
package com.belrifen.dev.wrappers;

import android.os.Handler;
import android.os.Looper;

import com.belrifen.dev.listeners.TimerListener;

/**
 * Calls onTimeOut on the main thread once the period has passed after startTimer, unless
 * stopTimer came first.
 */
public class Timer {

    private final int period;
    private final TimerListener listener;
    private final int timerId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running;

    private final Runnable timeOut = new Runnable() {
        @Override
        public void run() {
            // Cleared before the listener runs, so a listener that calls startTimer again leaves
            // isRunning true.
            running = false;
            listener.onTimeOut(period, timerId);
        }
    };

    public Timer(int period, TimerListener listener, int timerId) {
        this.period = period;
        this.listener = listener;
        this.timerId = timerId;
    }

    public void startTimer() {
        // Removing first makes a second start restart the countdown instead of firing twice.
        handler.removeCallbacks(timeOut);
        running = true;
        handler.postDelayed(timeOut, period);
    }

    public void stopTimer() {
        handler.removeCallbacks(timeOut);
        running = false;
    }

    public boolean isRunning() {
        return running;
    }
}
