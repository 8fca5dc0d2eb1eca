// Stand-in for the React Native community package react-native-image-picker (shipped on npm as sources, not built here):
// the package RNBaseHost lists, registering no native modules or views.
package com.imagepicker;

import cn.jj.rn.EmptyReactPackage;

public class ImagePickerPackage extends EmptyReactPackage {
}
