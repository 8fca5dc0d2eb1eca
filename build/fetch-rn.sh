#!/usr/bin/env bash
# Build step run by Maven (validate, before the dependencies resolve): npm's package react-native@0.63.5
# carries React Native's AAR and pom in a Maven layout under android/; this unpacks that folder into
# target/rn, which the pom names as a file repository.
set -euo pipefail
t=$(cd "$(dirname "$0")/.." && pwd)/target/rn
[ -f "$t/package/android/com/facebook/react/react-native/0.63.5/react-native-0.63.5.pom" ] && exit 0
mkdir -p "$t" && cd "$t"
npm pack --silent react-native@0.63.5 >/dev/null
tar -xzf react-native-0.63.5.tgz package/android
rm -f react-native-0.63.5.tgz
