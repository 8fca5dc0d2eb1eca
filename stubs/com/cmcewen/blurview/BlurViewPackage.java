// Stand-in for the React Native community package @react-native-community/blur (shipped on npm as sources, not built here):
// the package RNBaseHost lists, registering no native modules or views.
package com.cmcewen.blurview;

import cn.jj.rn.EmptyReactPackage;

public class BlurViewPackage extends EmptyReactPackage {
}
