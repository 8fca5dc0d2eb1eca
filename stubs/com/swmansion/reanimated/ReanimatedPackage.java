// Stand-in for the React Native community package react-native-reanimated (shipped on npm as sources, not built here):
// the package RNBaseHost lists, registering no native modules or views.
package com.swmansion.reanimated;

import cn.jj.rn.EmptyReactPackage;

public class ReanimatedPackage extends EmptyReactPackage {
}
