#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the classes of every AAR dependency into
# target/classes, and runs Debian's aapt over the app's resources and the AARs' resources to write
# the R classes and the resource APK that Robolectric reads.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
t=$root/target
framework=/usr/share/android-framework-res/framework-res.apk
# Packages besides cn.jj that import an R of their own and have no R.java in the tree.
own_packages=(
  cn.jj.LogPicker
  cn.jj.component
  cn.jj.huawei_scan
  cn.jj.mob_onekeylogin
  cn.jj.module_tab
  cn.jj.module_web
  cn.jj.rn
)

bash "$root/build/fetch-rn.sh"

mkdir -p "$t/classes" "$t/aar-res" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
res_args=()
extra=()
for aar in "$t"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$t/aar-res/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$t/classes" -x 'META-INF/*' 2>/dev/null || true
    for jar in "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$t/classes" -x 'META-INF/*' 2>/dev/null || true
    done
    # Debian's aapt takes <item type="id"/>, not the <id/> tag of newer AARs.
    find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} + 2>/dev/null || true
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    [ -f "$dir/res.zip" ] || aapt2 compile --dir "$dir/res" -o "$dir/res.zip"
    res_args+=(-R "$dir/res.zip")
    extra+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
packages=$(IFS=:; echo "${extra[*]} ${own_packages[*]}" | tr ' ' ':' | sed 's/^://; s/:$//')
# aapt2 (from Debian's aapt package) keeps the ids pinned in res/values/public.xml, anim ids
# (type 0x01) too, which aapt refuses ("First type is not attr"); later -R overlays win, so the app's go last.
rm -f "$t/app-res.zip"
aapt2 compile --dir "$root/src/main/res" -o "$t/app-res.zip"
aapt2 link --auto-add-overlay --no-version-vectors --manifest "$root/src/main/AndroidManifest.xml" \
  "${res_args[@]}" -R "$t/app-res.zip" "${assets[@]}" \
  -I "$framework" --custom-package cn.jj ${packages:+--extra-packages "$packages"} \
  --java "$t/generated-sources/r" -o "$t/resources.ap_"

# Empty stand-ins for the native libraries of the Cocos2d-x launcher and the MSA OAID SDK, built for
# this machine; surefire's argLine puts target/native on java.library.path.
mkdir -p "$t/native"
for lib in logpicker cocos2dcpp; do
  gcc -shared -fPIC -o "$t/native/lib$lib.so" "$root/stubs/org/cocos2dx/lib/native.c"
done
gcc -shared -fPIC -o "$t/native/libmsaoaidsec.so" "$root/stubs/com/bun/miitmdid/native.c"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_merged_assets=$root/src/main/assets
android_custom_package=cn.jj
PROPS
