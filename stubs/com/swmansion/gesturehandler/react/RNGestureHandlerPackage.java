// Stand-in for the React Native community package react-native-gesture-handler (shipped on npm as sources, not built here):
// the package RNBaseHost lists, registering no native modules or views.
package com.swmansion.gesturehandler.react;

import cn.jj.rn.EmptyReactPackage;

public class RNGestureHandlerPackage extends EmptyReactPackage {
}
