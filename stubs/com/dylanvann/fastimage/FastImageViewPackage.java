// Stand-in for the React Native community package react-native-fast-image (shipped on npm as sources, not built here):
// the package RNBaseHost lists, registering no native modules or views.
package com.dylanvann.fastimage;

import cn.jj.rn.EmptyReactPackage;

public class FastImageViewPackage extends EmptyReactPackage {
}
