// Stand-in for the React Native community package @react-native-community/cameraroll (shipped on npm as sources, not built here):
// the package RNBaseHost lists, registering no native modules or views.
package com.reactnativecommunity.cameraroll;

import cn.jj.rn.EmptyReactPackage;

public class CameraRollPackage extends EmptyReactPackage {
}
