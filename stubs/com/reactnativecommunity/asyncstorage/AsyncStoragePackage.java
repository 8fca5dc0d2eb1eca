// Stand-in for the React Native community package @react-native-community/async-storage (shipped on npm as sources, not built here):
// the package RNBaseHost lists, registering no native modules or views.
package com.reactnativecommunity.asyncstorage;

import cn.jj.rn.EmptyReactPackage;

public class AsyncStoragePackage extends EmptyReactPackage {
}
