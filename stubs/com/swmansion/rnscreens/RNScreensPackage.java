// Stand-in for the React Native community package react-native-screens (shipped on npm as sources, not built here):
// the package RNBaseHost lists, registering no native modules or views.
package com.swmansion.rnscreens;

import cn.jj.rn.EmptyReactPackage;

public class RNScreensPackage extends EmptyReactPackage {
}
