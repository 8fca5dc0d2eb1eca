// Stand-in for the React Native community package react-native-zip-archive (shipped on npm as sources, not built here):
// the package RNBaseHost lists, registering no native modules or views.
package com.rnziparchive;

import cn.jj.rn.EmptyReactPackage;

public class RNZipArchivePackage extends EmptyReactPackage {
}
