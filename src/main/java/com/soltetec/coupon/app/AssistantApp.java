/*
 * Sets up the application process: onCreate records the main thread's handler, looper, thread and
 * thread id in statics, then starts the third-party SDKs, the Logger and the trade SDK.
 * attachBaseContext runs before onCreate and installs MultiDex, so classes in secondary dex files
 * can load during that setup. BuildConfig.LOG_ENABLED decides several steps: it switches debug
 * logging on for Timber, StatService, TCAgent and Logger, and when it is false the
 * InviterModelFactory create call runs.
 */
package com.soltetec.coupon.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.baidu.mobstat.StatService;
import com.bumptech.glide.request.target.ViewTarget;
import com.soltetec.coupon.BuildConfig;
import com.soltetec.coupon.R;
import com.soltetec.coupon.di.InviterModelFactory;
import com.soltetec.coupon.utils.log.Logger;
import com.soltetec.coupon.utils.log.LoggerConfig;
import com.tendcloud.tenddata.TCAgent;
import com.xiaomi.mipush.sdk.e;

import timber.log.Timber;

import java.util.List;

/**
 * Holds process-wide statics. Every getter returns null, or 0 for getMainThreadId, until onCreate has
 * run.
 */
public class AssistantApp extends Application {

  private static AssistantApp instance = null;
  private static Handler mainHandler = null;
  private static Looper mainLooper = null;
  private static Thread mainThread = null;
  private static int mainThreadId;

  @Override
  public void onCreate() {
    super.onCreate();
    instance = this;
    // The no-argument Handler binds to the calling thread's looper; onCreate runs on the main
    // thread, so this handler posts to the main looper.
    mainHandler = new Handler();
    mainLooper = getMainLooper();
    mainThread = Thread.currentThread();
    // myTid is the kernel thread id, which is not the same number as Thread.getId of the stored
    // thread.
    mainThreadId = android.os.Process.myTid();

    initSdks();
  }

  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    // Placed here because attachBaseContext precedes onCreate, so secondary dex classes are
    // loadable before any SDK setup starts.
    MultiDex.install(this);
  }

  private void initSdks() {
    // Glide's ViewTarget then keeps its request under this id instead of the plain view tag, which
    // leaves View.setTag free for other code.
    ViewTarget.setTagId(R.id.glide_tag);
    if (!BuildConfig.LOG_ENABLED) {
      // Runs only when LOG_ENABLED is false; the debug tree below is planted only in the opposite
      // case.
      InviterModelFactory.provideChecked().create(this);
    }
    if (BuildConfig.LOG_ENABLED) {
      Timber.plant(new Timber.DebugTree());
    }
    StatService.setDebugOn(BuildConfig.LOG_ENABLED);

    // push registration only in the main process
    if (isMainProcess()) {
      e.a(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
    }

    // The flag is set before init, so it is already in place when the agent starts.
    TCAgent.LOG_ON = BuildConfig.LOG_ENABLED;
    TCAgent.init(this);
    TCAgent.setReportUncaughtExceptions(true);

    // Logger is only set up here, after the other SDKs; initTradeSdk comes next because its
    // callbacks log through Logger.
    initLogger();
    initTradeSdk();
  }

  private void initTradeSdk() {
    // asyncInit returns at once; one callback later logs the result, with the error code and
    // message on failure.
    AlibcTradeSDK.asyncInit(this, new AlibcTradeInitCallback() {
      @Override
      public void onSuccess() {
        Logger.log("AlibcTradeSDK 初始化成功");
      }

      @Override
      public void onFailure(int code, String msg) {
        Logger.log("AlibcTradeSDK 初始化失败, 错误码 = " + code + " / 错误消息 = " + msg);
      }
    });
  }

  public static AssistantApp getInstance() {
    return instance;
  }

  public static Handler getMainHandler() {
    return mainHandler;
  }

  public static Looper getLooper() {
    return mainLooper;
  }

  public static Thread getMainThread() {
    return mainThread;
  }

  public static int getMainThreadId() {
    return mainThreadId;
  }

  private void initLogger() {
    final LoggerConfig config = new LoggerConfig()
      .setLevel(BuildConfig.LOG_ENABLED ? Log.VERBOSE : Log.ASSERT);
    Logger.init(config);
    Logger.log("Logger init");
  }

  /**
   * True only when some running-process entry has this pid and a name equal to the package name,
   * the name of an app's default process; a process declared with its own name, such as
   * com.example:remote, gives false.
   */
  private boolean isMainProcess() {
    ActivityManager am = ((ActivityManager) getSystemService(ACTIVITY_SERVICE));
    List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
    String mainProcessName = getPackageName();
    int myPid = android.os.Process.myPid();
    for (ActivityManager.RunningAppProcessInfo info : processInfos) {
      if (info.pid == myPid && mainProcessName.equals(info.processName)) {
        return true;
      }
    }
    return false;
  }
}
