// Stand-in for the React Native community package @react-native-community/cookies (shipped on npm as sources, not built here):
// the package RNBaseHost lists, registering no native modules or views.
package com.reactnativecommunity.cookies;

import cn.jj.rn.EmptyReactPackage;

public class CookieManagerPackage extends EmptyReactPackage {
}
