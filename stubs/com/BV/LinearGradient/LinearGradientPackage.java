// Stand-in for the React Native community package react-native-linear-gradient (shipped on npm as sources, not built here):
// the package RNBaseHost lists, registering no native modules or views.
package com.BV.LinearGradient;

import cn.jj.rn.EmptyReactPackage;

public class LinearGradientPackage extends EmptyReactPackage {
}
