/*
 * Wraps a downstream Subscriber so it can receive a Subscription before the upstream one exists.
 * Early requests build up in requested until onSubscribe stores the upstream subscription. Signals
 * go through QueueDrain helpers, which get the shared errors holder and this object, itself an
 * AtomicInteger. terminated stops upstream cancellation after onError or onComplete.
 */
package reactive.subscriber;

import io.reactivex.FlowableSubscriber;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

import reactive.AtomicThrowable;
import reactive.QueueDrain;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public class DeferredSubscriber extends AtomicInteger implements FlowableSubscriber, Subscription {
   private static final long serialVersionUID = -4945028590049415624L;
   public final Subscriber downstream;
   public final AtomicThrowable errors;
   public final AtomicLong requested;
   public final AtomicReference subscription;
   /**
    * Volatile because it is set on the signalling thread and read in cancel(), which downstream
    * may call from another thread.
    */
   public volatile boolean terminated;
   public final AtomicBoolean onSubscribed;

   @Override
   public void onError(Throwable t) {
      this.terminated = true;
      QueueDrain.drainError(this.downstream, t, this, this.errors);
   }

   @Override
   public void onSubscribe(Subscription s) {
      // Only the first subscription is accepted; any further one is cancelled and reported.
      if (this.onSubscribed.compareAndSet(false, true)) {
         // Downstream is told first, so it can call request() before the upstream subscription is
         // set; deferredSetOnce then forwards the total built up in requested.
         this.downstream.onSubscribe(this);
         SubscriptionHelper.deferredSetOnce(this.subscription, this.requested, s);
      } else {
         // Both the extra subscription and the current one are cancelled before the violation is
         // reported.
         s.cancel();
         this.cancel();
         this.onError(new IllegalStateException("§2.12 violated: onSubscribe must be called at most once"));
      }

   }

   @Override
   public void onNext(Object value) {
      QueueDrain.drainNext(this.downstream, value, this, this.errors);
   }

   @Override
   public void cancel() {
      if (!this.terminated) {
         SubscriptionHelper.cancel(this.subscription);
      }

   }

   @Override
   public void onComplete() {
      this.terminated = true;
      QueueDrain.drainTerminate(this.downstream, this, this.errors);
   }

   @Override
   public void request(long n) {
      // Zero or negative amounts, such as request(0), cancel upstream and end the stream with an
      // error instead of being passed on.
      if (n <= 0L) {
         this.cancel();
         this.onError(new IllegalArgumentException("§3.9 violated: positive request amount required but it was " + n));
      } else {
         SubscriptionHelper.deferredRequest(this.subscription, this.requested, n);
      }

   }

   public DeferredSubscriber(Subscriber downstream) {
      this.downstream = downstream;
      this.errors = new AtomicThrowable();
      this.requested = new AtomicLong();
      this.subscription = new AtomicReference();
      this.onSubscribed = new AtomicBoolean();
   }
}
