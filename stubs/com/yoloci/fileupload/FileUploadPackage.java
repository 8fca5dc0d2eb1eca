// Stand-in for the React Native community package react-native-fileupload (shipped on npm as sources, not built here):
// the package RNBaseHost lists, registering no native modules or views.
package com.yoloci.fileupload;

import cn.jj.rn.EmptyReactPackage;

public class FileUploadPackage extends EmptyReactPackage {
}
