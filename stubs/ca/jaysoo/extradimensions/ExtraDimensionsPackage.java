// Stand-in for the React Native community package react-native-extra-dimensions-android (shipped on npm as sources, not built here):
// the package RNBaseHost lists, registering no native modules or views.
package ca.jaysoo.extradimensions;

import cn.jj.rn.EmptyReactPackage;

public class ExtraDimensionsPackage extends EmptyReactPackage {
}
