// Stand-in for the React Native community package react-native-view-shot (shipped on npm as sources, not built here):
// the package RNBaseHost lists, registering no native modules or views.
package fr.greweb.reactnativeviewshot;

import cn.jj.rn.EmptyReactPackage;

public class RNViewShotPackage extends EmptyReactPackage {
}
