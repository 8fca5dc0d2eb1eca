// Stand-in for the React Native community package react-native-svg (shipped on npm as sources, not built here):
// the package RNBaseHost lists, registering no native modules or views.
package com.horcrux.svg;

import cn.jj.rn.EmptyReactPackage;

public class SvgPackage extends EmptyReactPackage {
}
