/*
 * Calls onFinish after a delay on an internal Handler, either once or again after every interval.
 * start posts the first delayed message. Each handled message calls onFinish and, when repeating,
 * posts the next one. cancel sets a flag and drops pending messages, and the handler checks that
 * flag under the same lock, so a message already taken off the queue still does nothing.
 */
package cn.zenmedor.edr_t.utils;

import android.os.Handler;
import android.os.Message;

public abstract class Timer {

    private final long mCountdownInterval;

    private boolean repeat;

    private static final int MSG = 1;

    private boolean mCancelled = false;

    /**
     * @param countdownInterval The delay before each {@link #onFinish()} callback.
     */
    public Timer(long countdownInterval, boolean repeat) {
        mCountdownInterval = countdownInterval;
        this.repeat = repeat;
    }

    /**
     * Cancel the countdown.
     */
    public synchronized final void cancel() {
        mCancelled = true;
        mHandler.removeMessages(MSG);
    }

    /**
     * Start the countdown.
     */
    public synchronized final Timer start() {
        mCancelled = false;
        // Each call queues one more message, so calling start twice without cancel runs two chains
        // that each fire every interval.
        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG), mCountdownInterval);
        return this;
    }

    /**
     * Callback fired when the interval elapses.
     */
    public abstract void onFinish();

    /**
     * A Handler built with no Looper binds to the current thread's Looper, so a Timer must be
     * built on a thread that has one, and onFinish runs there.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            synchronized (Timer.this) {
                if (mCancelled) {
                    return;
                }
                onFinish();

                if (repeat) {
                    // The next message is posted after onFinish returns, so each period also
                    // includes the time the callback takes.
                    sendMessageDelayed(obtainMessage(MSG), mCountdownInterval);
                }
            }
        }
    };
}
