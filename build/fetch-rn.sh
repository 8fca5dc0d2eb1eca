#!/usr/bin/env bash
# Build step run by build/prepare.sh: npm's package react-native@0.63.5 carries React Native's AAR (under
# android/, in a Maven layout); this puts it beside the AARs Maven copied (target/aars), so prepare.sh
# unpacks it like them. React Native is no Maven dependency: its parts served by Maven Central are.
set -euo pipefail
t=$(cd "$(dirname "$0")/.." && pwd)/target
aar=$t/aars/com.facebook.react.react-native-0.63.5.aar
[ -f "$aar" ] && exit 0
mkdir -p "$t/rn" "$t/aars" && cd "$t/rn"
npm pack --silent react-native@0.63.5 >/dev/null
tar -xzf react-native-0.63.5.tgz package/android/com/facebook/react/react-native/0.63.5/react-native-0.63.5.aar
mv package/android/com/facebook/react/react-native/0.63.5/react-native-0.63.5.aar "$aar"
rm -rf react-native-0.63.5.tgz package
