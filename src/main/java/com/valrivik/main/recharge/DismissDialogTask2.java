package com.valrivik.main.recharge;

final class DismissDialogTask2 implements Runnable {
    final CancelClickListener3 owner;

    DismissDialogTask2(CancelClickListener3 listener) {
        this.owner = listener;
    }

    public void run() {
        // hide() is called only when a loading dialog exists.
        if (this.owner.owner.owner.loadingDialog != null) {
            this.owner.owner.owner.loadingDialog.hide();
        }

    }
}
