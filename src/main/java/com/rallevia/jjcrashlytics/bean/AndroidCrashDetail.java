/*
 * Outer holder type whose registerAllExtensions leaves the given registry unchanged.
 */
package com.rallevia.jjcrashlytics.bean;

import com.google.protobuf.ExtensionRegistryLite;

public final class AndroidCrashDetail
{

  public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry)
  {
  }
}
