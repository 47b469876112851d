/*
 * Counts down with a Handler on the main looper; each message works out the time left against a
 * fixed stop time on the elapsedRealtime clock, so slow callbacks do not make the end drift.
 * start, cancel and the handler all lock the timer object, and mCancelled stops any message that
 * reaches the handler after cancel.
 */
package com.sy277.app.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/**
 * The platform CountDownTimer as of API 26: a tick at start, then every interval (skipping ticks
 * that would come late), then onFinish; callbacks on the main thread.
 */
public abstract class CountDownTimerCopyFromAPI26 {
    private static final int MSG = 1;
    private final long mMillisInFuture;
    private final long mCountdownInterval;
    private long mStopTimeInFuture;
    private boolean mCancelled;

    public CountDownTimerCopyFromAPI26(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountdownInterval = countDownInterval;
    }

    public synchronized final void cancel() {
        mCancelled = true;
        mHandler.removeMessages(MSG);
    }

    public synchronized final CountDownTimerCopyFromAPI26 start() {
        mCancelled = false;
        // A zero or negative duration calls onFinish at once on the caller's thread, with no tick.
        if (mMillisInFuture <= 0) {
            onFinish();
            return this;
        }
        // elapsedRealtime keeps counting through deep sleep and ignores wall-clock changes, so the
        // stop time stays valid.
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
        mHandler.sendMessage(mHandler.obtainMessage(MSG));
        return this;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            synchronized (CountDownTimerCopyFromAPI26.this) {
                if (mCancelled) return;
                long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();
                if (millisLeft <= 0) {
                    onFinish();
                    return;
                }
                // Times onTick so that its cost can be subtracted from the next delay.
                long lastTickStart = SystemClock.elapsedRealtime();
                onTick(millisLeft);
                long lastTickDuration = SystemClock.elapsedRealtime() - lastTickStart;
                long delay;
                // In the last partial interval the next message is aimed at the stop time, e.g.
                // 300 ms left and a 20 ms tick give a delay of 280.
                if (millisLeft < mCountdownInterval) {
                    delay = Math.max(0, millisLeft - lastTickDuration);
                } else {
                    // Otherwise aim for the next interval boundary; if onTick ran longer than an
                    // interval, whole intervals are added until the delay is not negative,
                    // skipping those ticks: interval 1000 and a 2500 ms tick give -1500, then 500.
                    delay = mCountdownInterval - lastTickDuration;
                    while (delay < 0) delay += mCountdownInterval;
                }
                sendMessageDelayed(obtainMessage(MSG), delay);
            }
        }
    };
}
