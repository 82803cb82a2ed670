package com.valrivik.app.baseActivity;

/**
 * Captures the activity and the start..end slice of the message so the call can be deferred to
 * whichever thread runs this runnable.
 */
class ShowMessageRunnable implements Runnable {
    private final CharSequence sequence;
    private final int start;
    private final int end;

    ShowMessageRunnable(MyBaseActivity activity, CharSequence sequence, int start, int end) {
        this.activity = activity;
        this.sequence = sequence;
        this.start = start;
        this.end = end;
    }

    final MyBaseActivity activity;

    @Override
    public void run() {
        // hands the message over to the activity on the thread this runnable is posted to
        activity.showMessage(sequence, start, end);
    }
}
