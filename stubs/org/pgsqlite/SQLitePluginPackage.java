// Stand-in for the React Native community package react-native-sqlite-storage (shipped on npm as sources, not built here):
// the package RNBaseHost lists, registering no native modules or views.
package org.pgsqlite;

import cn.jj.rn.EmptyReactPackage;

public class SQLitePluginPackage extends EmptyReactPackage {
}
