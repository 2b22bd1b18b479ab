#!/usr/bin/env bash
# Build step (generate-sources): unpacks every AAR in target/aars, puts its classes.jar into target/classes,
# and runs Debian's aapt once over the app's res (first) and every AAR's res. It writes R sources for the app
# and each library package, and the resources APK plus test_config.properties that Robolectric reads.
set -euo pipefail
T=${1:-target}
OUT=${AAPT_OUT:-$T}
GEN=$OUT/generated-sources/r
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$GEN" "$OUT/test-classes/com/android/tools"
res=(-S src/main/res)
pkgs=()
for aar in "$T"/aars/*.aar; do
  dir=$T/aar/$(basename "$aar" .aar)
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -x 'META-INF/*' -d "$T/classes"
    touch "$dir"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
rm -rf "$GEN"; mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay -J "$GEN" -M src/main/AndroidManifest.xml "${res[@]}" \
  -I "$FRAMEWORK" -F "$OUT/resources.ap_" --extra-packages "$extra"
# the first commit holds its own Manifest.java
find "$GEN" -name Manifest.java -delete
abs=$(cd "$OUT" && pwd)
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$abs/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=com.dw.zhwmuser
PROPS
