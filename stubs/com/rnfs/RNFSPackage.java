// Stand-in for the React Native community package react-native-fs (shipped on npm as sources, not built here):
// the package RNBaseHost lists, registering no native modules or views.
package com.rnfs;

import cn.jj.rn.EmptyReactPackage;

public class RNFSPackage extends EmptyReactPackage {
}
