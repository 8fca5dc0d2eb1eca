// Stand-in for the React Native community package lottie-react-native (shipped on npm as sources, not built here):
// the package RNBaseHost lists, registering no native modules or views.
package com.airbnb.android.react.lottie;

import cn.jj.rn.EmptyReactPackage;

public class LottiePackage extends EmptyReactPackage {
}
