/*
 * Abstract Service that wraps broadcast receiver registration so each receiver is passed to the
 * framework at most once. Registered receivers are tracked in both a list and a map keyed by
 * receiver. Unregistering forwards only receivers found in that map, so unknown receivers are
 * ignored rather than handed to the platform.
 */
package com.valrivik.app.baseStruct;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Hashtable;

public abstract class MyService extends Service {
	private final boolean debug = false;

	private class ReceiverRecord {
		BroadcastReceiver receiver;
		boolean registered;
	};

	private ArrayList<ReceiverRecord> receivers;
	private Hashtable<BroadcastReceiver, ReceiverRecord> receiverMap;

	@Override
	public Intent registerReceiver(final BroadcastReceiver receiver,
			final IntentFilter filter) {
		Intent result = null;
		// Both collections are created together, so receiverMap is non-null whenever receivers is.
		if (receivers == null) {
			receivers = new ArrayList<ReceiverRecord>();
			receiverMap = new Hashtable<BroadcastReceiver, ReceiverRecord>();
		}
		// A null or already recorded receiver skips the framework call, and this method returns
		// null.
		if (receiver != null && !receiverMap.containsKey(receiver)) {
			result = super.registerReceiver(receiver, filter);
			final ReceiverRecord record = new ReceiverRecord();
			record.receiver = receiver;
			record.registered = false;
			receivers.add(record);
			receiverMap.put(receiver, record);
		}
		return result;
	}

	@Override
	public Intent registerReceiver(final BroadcastReceiver receiver,
			final IntentFilter filter, final String broadcastPermission,
			final Handler scheduler) {
		Intent result = null;
		// Lazily creates the same two collections as the two-argument overload, so the overloads
		// share one registry.
		if (receivers == null) {
			receivers = new ArrayList<ReceiverRecord>();
			receiverMap = new Hashtable<BroadcastReceiver, ReceiverRecord>();
		}
		if (receiver != null && !receiverMap.containsKey(receiver)) {
			result = super.registerReceiver(receiver, filter,
					broadcastPermission, scheduler);
			final ReceiverRecord record = new ReceiverRecord();
			record.receiver = receiver;
			record.registered = false;
			receivers.add(record);
			receiverMap.put(receiver, record);
		}
		return result;
	}

	@Override
	public void unregisterReceiver(final BroadcastReceiver receiver) {
		// The null check on receiverMap covers an unregister call made before any registration.
		if (receiver != null && receiverMap != null && receiverMap.containsKey(receiver)) {
			// The record removed from the map is the same object held in the list, so the list
			// removal finds it.
			final ReceiverRecord record = receiverMap.remove(receiver);
			receivers.remove(record);
			super.unregisterReceiver(receiver);
		}
	}

	private LocalBinder binder = null;

	public MyService() {
		super();

		binder = new LocalBinder();
	}

	public class LocalBinder extends Binder {
	}

}
