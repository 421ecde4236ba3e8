package com.cc.wxlibrary;

public final class R {
  private R() {}
}
