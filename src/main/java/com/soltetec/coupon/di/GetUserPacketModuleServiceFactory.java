package com.soltetec.coupon.di;

import com.soltetec.coupon.model.api.VoicePackQueryApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * get() calls provideService each time. Any sharing per fragment is done by the component scope.
 */
public final class GetUserPacketModuleServiceFactory implements Factory<VoicePackQueryApi> {
  private final GetUserPacketModule module;

  /**
   * Only checked when JVM assertions are enabled.
   */
  public GetUserPacketModuleServiceFactory(GetUserPacketModule module) {  assert module != null;
    this.module = module;
  }

  @Override
  public VoicePackQueryApi get() {  
    return Preconditions.checkNotNull(module.provideService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VoicePackQueryApi> create(GetUserPacketModule module) {  
    return new GetUserPacketModuleServiceFactory(module);
  }

  /**
   * Returns the raw result, so a null here is not rejected.
   */
  public static VoicePackQueryApi proxyProvideService(GetUserPacketModule instance) {  
    return instance.provideService();
  }

}
