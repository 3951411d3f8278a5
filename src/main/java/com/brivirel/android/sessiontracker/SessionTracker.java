/*
 * Tracks whether the app has a user session by counting started and resumed activities through
 * lifecycle callbacks and by listening for screen-off and user-present broadcasts. These feed a
 * small state machine in setState with states 202 stopped, 101 started, 200 may stop and 201
 * merged. Leaving the screen moves the state to 200 and posts a delayed message on the main-looper
 * handler. If an activity resumes before that message fires, the session merges back into 101;
 * otherwise handleMessage sets 202. Each committed change is recorded in stats, may start or stop
 * SessionService, and is emitted to subscribers. init must run once before the lifecycle callbacks
 * are registered or the broadcast observable exists.
 */
package com.brivirel.android.sessiontracker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.util.Pair;

import io.reactivex.Observable;

import com.brivirel.android.sessiontracker.stats.SessionTrackerStats;
import com.brivirel.android.sessiontracker.stats.SessionTrackerStatsImpl;
import com.brivirel.android.support.ServiceStarter;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;

import androidx.collection.ArrayMap;

import io.reactivex.subjects.PublishSubject;

/**
 * Tracks <b>app</b> and <b>activity</b> state. Uses <b>Activity.Callbacks</b> to track count of
 * visible activities. The session is also started when <b>ACTION_USER_PRESENT</b> is received
 * while there is any resumed activity.
 */
public class SessionTracker
    implements Handler.Callback, Application.ActivityLifecycleCallbacks {

  static final String TAG = "SessionTracker";

  /**
   * Grace period in milliseconds between entering 200 and the forced move to 202; it can be
   * overridden with setFinishSessionTimeout.
   */
  private static final long DEFAULT_FINISH_SESSION_TIMEOUT = 2000;
  /**
   * After the last activity is destroyed, the broadcast subscription waits this many milliseconds
   * before it is disposed, so a quickly recreated activity keeps the existing subscription.
   */
  private static final long DEFAULT_DISPOSE_SCREEN_OBSERVABLE_TIMEOUT = 5000;

  /**
   * Handler message codes; scheduleAction and cancelAction remove pending messages by these codes.
   */
  private static final int MSG_FINISH_SESSION = 123;
  private static final int MSG_DISPOSE_SCREEN_OBSERVABLE = 223;

  /**
   * Holds the single instance that getInstance creates lazily.
   */
  private static SessionTracker sInstance;

  private long mFinishSessionTimeout = DEFAULT_FINISH_SESSION_TIMEOUT;
  /**
   * Receives an (event code, activity) pair for each lifecycle callback, but only while it has
   * observers.
   */
  private PublishSubject<Pair<Integer, Activity>> mActivityStateSubject = PublishSubject.create();
  /**
   * When true, isScreenInteractive ignores the lock screen and checks only the power state.
   */
  private boolean mIgnoreKeyguard = false;
  /**
   * Emits every value passed through notifyObservers, including the transient 201 that setState
   * never stores.
   */
  private PublishSubject<Integer> mSessionStateSubject = PublishSubject.create();

  private ServiceStarter sessionServiceStarter;

  /**
   * Double-checked creation: the second read under the class lock stops two threads that both saw
   * null from creating two instances.
   */
  public static SessionTracker getInstance() {
    SessionTracker local = sInstance;
    if (local == null) {
      synchronized (SessionTracker.class) {
        local = sInstance;
        if (local == null) {
          sInstance = local = new SessionTracker();
        }
      }
    }
    return local;
  }

  private void cancelAction(final int msgWhat) {
    mHandler.removeMessages(msgWhat);
  }

  /**
   * Returns true only if the device is interactive and, unless mIgnoreKeyguard is set, the
   * keyguard is not restricting input. Both managers are assigned in init, so calling this earlier
   * throws NullPointerException.
   */
  private boolean isScreenInteractive() {
    final PowerManager pm = mPowerManager;
    boolean screenOn = pm.isInteractive();
    if (Log.isLoggable(TAG, Log.DEBUG)) {
      Log.d(TAG, "[Screen] Is interactive: " + screenOn);
    }
    boolean locked = false;
    if (!mIgnoreKeyguard) {
      locked = mKeyguardManager.inKeyguardRestrictedInputMode();
      if (Log.isLoggable(TAG, Log.DEBUG)) {
        Log.d(TAG, "[Screen] Is locked: " + locked);
      }
    }
    return screenOn && !locked;
  }

  /**
   * {@link #mSessionStateSubject} contains {@link #mSessionState} wrapper.
   *
   * <p>Session state changed here.
   */
  private synchronized void notifyObservers() {
    // Only 101 starts SessionService and only 202 stops it, both using the application context set
    // in init; 200 and 201 are just logged and emitted.
    if (mSessionState == 101) {
      sessionServiceStarter.startService(
          () -> {
            SessionService.startService(mWeakContext.get());
            return null;
          });
    } else if (mSessionState == 202) {
      sessionServiceStarter.stopService(
          () -> {
            SessionService.stopService(mWeakContext.get());
            return null;
          });
    }
    if (Log.isLoggable(TAG, Log.INFO)) {
      switch (mSessionState) {
        case 101: // started
          Log.i(TAG, "[Session] started");
          break;
        case 201: // merged
          Log.i(TAG, "[Session] merged");
          break;
        case 202: // stopped
          Log.i(TAG, "[Session] stopped");
          break;
        case 200: // may stop
          Log.i(TAG, "[Session] may_stop");
          break;
        default:
          break;
      }
    }
    // Subscribers get mSessionState as it is at this moment, which is how the temporary 201 set by
    // setState reaches them.
    mSessionStateSubject.onNext(mSessionState);
  }

  private void registerActivityEvent(final Activity act, @ActivityState final int event) {
    if (Log.isLoggable(TAG, Log.INFO)) {
      String name = act.getClass().getSimpleName();
      switch (event) {
        case 100:
          Log.i(TAG, "[ActivityState] Created : " + name);
          break;
        case 101:
          Log.i(TAG, "[ActivityState] Started : " + name);
          break;
        case 102:
          Log.i(TAG, "[ActivityState] Resumed : " + name);
          break;
        case 200:
          Log.i(TAG, "[ActivityState] Paused : " + name);
          break;
        case 201:
          Log.i(TAG, "[ActivityState] Stopped : " + name);
          break;
        case 202:
          Log.i(TAG, "[ActivityState] Destroyed : " + name);
          break;
        default:
          break;
      }
    }
    // Skips building the Pair when nobody is subscribed.
    if (mActivityStateSubject.hasObservers()) {
      mActivityStateSubject.onNext(new Pair<>(event, act));
    }
  }

  /**
   * Schedules action with the specified {@code msgWhat} code after specified {@code delay}.
   *
   * @param msgWhat msg what
   * @param delay Delay in milliseconds
   */
  private void scheduleAction(final int msgWhat, final long delay) {
    // Removing first means a repeated call restarts the delay instead of queuing a second message.
    mHandler.removeMessages(msgWhat);
    mHandler.sendEmptyMessageDelayed(msgWhat, delay);
  }

  /** Sets {@link #mSessionState} with checking current state. */
  @SuppressLint("SwitchIntDef")
  private synchronized void setState(final int state) {
    // Repeating the current state is a no-op, so nothing is logged, recorded or emitted.
    if (mSessionState == state) {
      return;
    }
    // A start is refused while the screen is off or locked; a later ACTION_USER_PRESENT or resume
    // retries it.
    if (state == 101 && !isScreenInteractive()) {
      return;
    }
    // Going to 200 only makes sense while a session is active; for example, stopping the last
    // activity before any session started changes nothing.
    if (state == 200 && !isSessionActive) {
      return;
    }
    switch (mSessionState) {
      case 202:
        if (state == 200) {
          return;
        }
        break;
      // A direct stop from 101 first emits 200 and then falls through to commit 202, so observers
      // never miss the may-stop step.
      case 101:
        if (state == 202) {
          mSessionState = 200;
          notifyObservers();
        }
        break;
      case 200:
        // Within the grace period a restart cancels the pending finish, emits 201 and restores 101
        // without a stats entry or a second service start. For example, with a 2000 ms timeout, a
        // stop at 0 ms and a resume at 1500 ms give 200, 201 and then 101 internally; with no
        // resume, 202 follows at 2000 ms.
        if (state == 101 && isSessionActive) {
          cancelAction(MSG_FINISH_SESSION);
          mSessionState = 201;
          notifyObservers();
          mSessionState = 101;
          return;
        }
        break;
      default:
        break;
    }
    // Only transitions that pass the checks above are stored and recorded with the current time.
    mSessionState = state;
    sessionTrackerStats.putSessionEvent(new Date(), mSessionState);
    switch (mSessionState) {
      case 202:
        isSessionActive = false;
        break;
      case 200:
        // Arms the finish timer; when it fires, handleMessage calls setState(202).
        scheduleAction(MSG_FINISH_SESSION, mFinishSessionTimeout);
        break;
      case 101:
        isSessionActive = true;
        break;
      default:
        break;
    }
    notifyObservers();
  }

  /**
   * Created in init with the state at that moment, so it is null until init runs.
   */
  private SessionTrackerStatsImpl sessionTrackerStats;

  /** Whether {@link #init(Application)} has already been called. */
  private boolean mIsInitialized;

  /**
   * Holds the application set in init; the service start and stop lambdas read it.
   */
  private WeakReference<Context> mWeakContext;
  /**
   * Set on resume from the mActivityRef entry and cleared on pause.
   */
  private WeakReference<Activity> mResumedActivityRef;

  private Handler mHandler;

  private PowerManager mPowerManager;

  private KeyguardManager mKeyguardManager;

  /** Keeps count of currently started activities. */
  private int mStartedCounter;

  /** Stores activity changing configurations. */
  private boolean mIsChangingConfiguration;

  /** Keeps count of currently resumed activities. */
  private int mResumedCounter;

  /** Whether any activity is currently on screen. */
  private boolean mIsActivityOnScreen;

  /**
   * Maps each created activity's hashCode, boxed as an Integer, to its WeakReference. The map is a
   * raw type, so readers must cast.
   */
  private ArrayMap mActivityRef;
  /** Activity references in creation order. */
  private final ArrayList<WeakReference<Activity>> mActivityOrder = new ArrayList<>();
  /**
   * Built once in init; onActivityCreated subscribes to it again after the delayed disposal has
   * run.
   */
  private Observable mScreenStateObservable;
  private Disposable mScreenStateDisposable;
  /**
   * A new tracker starts in 202, the stopped state.
   */
  private int mSessionState = 202;

  /**
   * True from the commit of 101 until the commit of 202; it gates moves into 200.
   */
  private boolean isSessionActive;

  private SessionTracker() {
    sessionServiceStarter = new ServiceStarter();
    // Using the main looper means delayed finish and dispose messages are handled on the UI
    // thread.
    mHandler = new Handler(Looper.getMainLooper(), this);
    mWeakContext = new WeakReference<>(null);
    mActivityRef = new ArrayMap();
  }

  @Override
  public boolean handleMessage(Message msg) {
    switch (msg.what) {
      case MSG_FINISH_SESSION:
        {
          /*
           * Finish session timeout elapsed
           */
          setState(202);
          break;
        }
      case MSG_DISPOSE_SCREEN_OBSERVABLE:
        {
          if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "Dispose screen state observable");
          }
          // Nulling the field tells onActivityCreated that it must subscribe again.
          if (mScreenStateDisposable != null) {
            mScreenStateDisposable.dispose();
            mScreenStateDisposable = null;
          }
          break;
        }
    }
    // Returning false lets Handler also run its own handleMessage, which does nothing for a plain
    // Handler.
    return false;
  }

  /**
   * Subscribes on activity and screen state events.
   *
   * <p>Must be called before any <i>getters</i>.
   *
   * @see #isInitialized()
   */
  public synchronized void init(Application application) {
    // The early return stops a second init from registering the callbacks and the broadcast
    // receiver twice.
    if (mIsInitialized) {
      if (Log.isLoggable(TAG, Log.INFO)) {
        Log.i(TAG, "Already initialized");
      }
      return;
    }
    mWeakContext = new WeakReference<>(application);
    application.registerActivityLifecycleCallbacks(this);
    mKeyguardManager = (KeyguardManager) application.getSystemService(Context.KEYGUARD_SERVICE);
    mPowerManager = (PowerManager) application.getSystemService(Context.POWER_SERVICE);

    final IntentFilter filter = new IntentFilter();
    filter.addAction(Intent.ACTION_SCREEN_OFF);
    filter.addAction(Intent.ACTION_USER_PRESENT);
    mScreenStateObservable =
        RxBroadcastReceiver.create(application, filter)
            .filter(intent -> mStartedCounter > 0)
            .doOnNext(
                intent -> {
                  final String action = intent.getAction();

                  // A screen-off counts only if the screen is still not interactive when the
                  // broadcast is handled.
                  if (Intent.ACTION_SCREEN_OFF.equals(action) && !isScreenInteractive()) {
                    if (Log.isLoggable(TAG, Log.DEBUG)) {
                      Log.d(TAG, "received ACTION_SCREEN_OFF");
                    }
                    setState(200);
                  } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                    // An unlock resumes the session only if an activity is resumed, covering
                    // activities that resumed behind the lock screen while setState refused 101.
                    if (mResumedCounter > 0) {
                      if (Log.isLoggable(TAG, Log.DEBUG)) {
                        Log.d(TAG, "received ACTION_USER_PRESENT");
                      }
                      setState(101);
                    }
                  }
                });
    // Subscribing here activates the broadcast handling, and it stays active until the last
    // activity has been destroyed for the dispose delay.
    mScreenStateDisposable = mScreenStateObservable.subscribe();
    mIsInitialized = true;
    // The stats object is created from the application context and the current state.
    sessionTrackerStats = new SessionTrackerStatsImpl(application.getApplicationContext(), mSessionState);
  }

  /** @return Activity state observable {@link PublishSubject} */
  public Observable<Pair<Integer, Activity>> asActivityObservable() {
    return mActivityStateSubject;
  }

  /** @return Session state observable {@link PublishSubject} */
  public Observable<Integer> asObservable() {
    return mSessionStateSubject;
  }

  /**
   * Walks from the most recently created entry and returns the first activity still alive. That is
   * the newest created activity, not necessarily the resumed one, or null when none is left.
   */
  public Activity getForegroundActivity() {
    Activity topActivity;
    Activity tempActivity;
    for (int i = mActivityOrder.size() - 1; i >= 0; i--) {
      tempActivity = mActivityOrder.get(i).get();
      if (tempActivity != null) {
        topActivity = tempActivity;
        return topActivity;
      }
    }
    return null;
  }

  /**
   * Instantly force to stop application session.
   */
  public void forceStopSession() {
    // cancel timer
    cancelAction(MSG_FINISH_SESSION);
    // force session finished
    setState(202);
  }

  /**
   * Returns the live map itself, so changes made by callers affect tracking.
   */
  public ArrayMap getActivityRef() {
    return mActivityRef;
  }

  /** @return Current session state. */
  public int getCurrentState() {
    return mSessionState;
  }

  public long getFinishSessionTimeout() {
    return mFinishSessionTimeout;
  }

  public Activity getResumedActivity() {
    if (mResumedActivityRef != null) {
      return mResumedActivityRef.get();
    } else {
      return null;
    }
  }

  /** @return Number of visible <b>Activities</b> at moment. */
  public int getStartedActivitiesCount() {
    return mStartedCounter;
  }

  /**
   * Checks if current activity is changing configuration.
   *
   * @return <b>true</b> if current activity is changing configuration, <b>false</b> -
   *     otherwise.
   */
  public boolean isActivityChangingConfiguration() {
    return mIsChangingConfiguration;
  }

  /**
   * Checks if any activity is started and on screen.
   *
   * <p>Warning: Assume correct work with <i>"single tasked"</i> applications.
   */
  public boolean isActivityOnScreen() {
    return mIsActivityOnScreen;
  }

  public boolean isInitialized() {
    return mIsInitialized;
  }

  /** Session is up from its start until it is stopped. */
  public boolean isSessionUp() {
    return isSessionActive;
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    WeakReference<Activity> ref = new WeakReference<>(activity);
    mActivityRef.put(activity.hashCode(), ref);
    mActivityOrder.add(ref);
    // A size of 1 means the first activity after none: any pending disposal is cancelled and the
    // subscription is restored if it was already disposed.
    if (mActivityRef.size() == 1) {
      cancelAction(MSG_DISPOSE_SCREEN_OBSERVABLE);
      if (mScreenStateDisposable == null) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
          Log.d(TAG, "Instantiate screen state observable");
        }
        mScreenStateDisposable = mScreenStateObservable.subscribe();
      }
    }
    registerActivityEvent(activity, 100);
  }

  /**
   * Event: {@link Application.ActivityLifecycleCallbacks#onActivityDestroyed(Activity)}.
   *
   * @param activity Activity instance
   */
  @Override
  public void onActivityDestroyed(Activity activity) {
    // ArrayMap.remove returns the same WeakReference object stored in mActivityOrder, so the list
    // removal matches it by identity.
    mActivityOrder.remove(mActivityRef.remove(Integer.valueOf(activity.hashCode())));
    if (mActivityRef.size() == 0) {
      // When the last activity is gone, the broadcast subscription is disposed after 5000 ms
      // unless another activity is created first.
      scheduleAction(MSG_DISPOSE_SCREEN_OBSERVABLE, DEFAULT_DISPOSE_SCREEN_OBSERVABLE_TIMEOUT);
    }
    registerActivityEvent(activity, 202);
  }

  /** Event: {@link Application.ActivityLifecycleCallbacks#onActivityPaused(Activity)}. */
  @Override
  public void onActivityPaused(Activity activity) {
    // Clamped at zero so that an unmatched pause cannot drive the count negative.
    mResumedCounter--;
    if (mResumedCounter < 0) {
      mResumedCounter = 0;
    }
    mResumedActivityRef = null;
    registerActivityEvent(activity, 200);
  }

  /** Event: {@link Application.ActivityLifecycleCallbacks#onActivityResumed(Activity)}. */
  @Override
  public void onActivityResumed(Activity activity) {
    mResumedCounter++;
    // Looks up the reference by the same hashCode key that onActivityCreated used.
    mResumedActivityRef = (WeakReference<Activity>) mActivityRef.get(activity.hashCode());
    // Every resume tries to start a session, or merges one that is waiting in 200.
    setState(101);

    registerActivityEvent(activity, 102);
  }

  /**
   * Event: {@link Application.ActivityLifecycleCallbacks#onActivitySaveInstanceState(Activity,
   * Bundle)}
   */
  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

  /** Event: {@link Application.ActivityLifecycleCallbacks#onActivityStarted(Activity)}. */
  @Override
  public void onActivityStarted(Activity activity) {
    mStartedCounter++;
    // Marks the app on screen only when the count goes from 0 to 1 and this start is not a
    // recreation after a configuration change.
    if (mStartedCounter == 1 && !mIsChangingConfiguration) {
      mIsActivityOnScreen = true;
    }
    registerActivityEvent(activity, 101);
    // Clearing the flag after the start means only the start right after the stop is treated as a
    // configuration restart.
    mIsChangingConfiguration = false;
  }

  /** Event: {@link Application.ActivityLifecycleCallbacks#onActivityStopped(Activity)}. */
  @Override
  public void onActivityStopped(Activity activity) {
    mStartedCounter--;
    if (mStartedCounter < 0) {
      mStartedCounter = 0;
    }
    // During rotation the stop reports a configuration change, so the count may reach zero without
    // moving to 200.
    boolean configChange = activity.isChangingConfigurations();
    mIsChangingConfiguration = configChange;
    if (mStartedCounter == 0 && !configChange) {
      mIsActivityOnScreen = false;
      setState(200);
    }
    registerActivityEvent(activity, 201);
  }

  /** Session finish timeout in milliseconds. Default 2000 ({@link #DEFAULT_FINISH_SESSION_TIMEOUT}). */
  public void setFinishSessionTimeout(long timeout) {
    if (Log.isLoggable(TAG, Log.INFO)) {
      Log.i(TAG, "[Session] timeout set: " + timeout + "ms");
    }
    // Takes effect only for finish timers scheduled after this call.
    mFinishSessionTimeout = timeout;
  }

  /** Ignore state of the key-guard when checking whether the screen is interactive. */
  public void setIgnoreKeyguard(boolean ignore) {
    mIgnoreKeyguard = ignore;
  }

  /** @return Instance of the {@link SessionTrackerStats} */
  public SessionTrackerStats stats() {
    // Returns null before init, because the stats object is created there.
    return sessionTrackerStats;
  }
}
