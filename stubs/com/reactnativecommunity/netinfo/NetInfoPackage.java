// Stand-in for the React Native community package @react-native-community/netinfo (shipped on npm as sources, not built here):
// the package RNBaseHost lists, registering no native modules or views.
package com.reactnativecommunity.netinfo;

import cn.jj.rn.EmptyReactPackage;

public class NetInfoPackage extends EmptyReactPackage {
}
