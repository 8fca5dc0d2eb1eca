// Stand-in for the React Native community package react-native-webview (shipped on npm as sources, not built here):
// the package RNBaseHost lists, registering no native modules or views.
package com.reactnativecommunity.webview;

import cn.jj.rn.EmptyReactPackage;

public class RNCWebViewPackage extends EmptyReactPackage {
}
