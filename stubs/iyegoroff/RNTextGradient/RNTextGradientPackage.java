// Stand-in for the React Native community package react-native-text-gradient (shipped on npm as sources, not built here):
// the package RNBaseHost lists, registering no native modules or views.
package iyegoroff.RNTextGradient;

import cn.jj.rn.EmptyReactPackage;

public class RNTextGradientPackage extends EmptyReactPackage {
}
