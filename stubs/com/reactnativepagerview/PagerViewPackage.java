// Stand-in for the React Native community package react-native-pager-view (shipped on npm as sources, not built here):
// the package RNBaseHost lists, registering no native modules or views.
package com.reactnativepagerview;

import cn.jj.rn.EmptyReactPackage;

public class PagerViewPackage extends EmptyReactPackage {
}
