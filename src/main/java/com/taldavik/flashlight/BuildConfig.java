package com.taldavik.flashlight;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
