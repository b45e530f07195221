package com.soltetec.coupon.di;

import android.content.Context;

import com.soltetec.coupon.model.api.InviterApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Asks the module for an InviterApi on every get(); the component scope decides reuse.
 */
public final class InviterModelFactory implements Factory<InviterApi> {
  private final InviterModule module;

  /**
   * Only checked when JVM assertions are enabled.
   */
  public InviterModelFactory(InviterModule module) {  assert module != null;
    this.module = module;
  }

  @Override
  public InviterApi get() {  
    return Preconditions.checkNotNull(module.provideService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InviterApi> create(InviterModule module) {  
    return new InviterModelFactory(module);
  }

  /**
   * No null check on this path.
   */
  public static InviterApi proxyProvideService(InviterModule instance) {  
    return instance.provideService();
  }

  /**
   * AssistantApp calls {@code provideChecked().create(app)} once at start-up in release builds. No
   * class of the app says what that step should do, so it does nothing.
   */
  public static StartupHook provideChecked() {
    return StartupHook.INSTANCE;
  }

  /**
   * The object AssistantApp's start-up call goes through; create keeps no state and has no effect.
   */
  public static final class StartupHook {
    static final StartupHook INSTANCE = new StartupHook();

    private StartupHook() {
    }

    public void create(Context context) {
    }
  }

}
