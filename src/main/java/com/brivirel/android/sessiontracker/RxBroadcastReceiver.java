/*
 * Wraps a BroadcastReceiver in an RxJava Observable, so each subscriber gets its own receiver
 * registration.
 */
package com.brivirel.android.sessiontracker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import io.reactivex.Observable;

/**
 * Emits the broadcasts matching a filter while subscribed: the receiver is registered on
 * subscribe and unregistered on dispose.
 */
final class RxBroadcastReceiver {

  private RxBroadcastReceiver() {
  }

  static Observable<Intent> create(final Context context, final IntentFilter filter) {
    return Observable.create(emitter -> {
      final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
          emitter.onNext(intent);
        }
      };
      // Registration happens inside the subscribe callback, so nothing is registered until someone
      // subscribes.
      context.registerReceiver(receiver, filter);
      // Disposing the subscription unregisters the receiver. The stream only ever calls onNext and
      // never completes on its own.
      emitter.setCancellable(() -> context.unregisterReceiver(receiver));
    });
  }
}
