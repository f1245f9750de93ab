#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that copy-dependencies put in target/aar,
# puts their classes on the class path, merges their res/ and assets/ with the app's, runs aapt
# to make R and the resource package, and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")"
T=target
A=$T/aar
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$A/x" "$A/assets" "$A/test-classes" "$T/generated-sources/r"
mkdir -p "$A/x" "$A/assets" "$A/test-classes" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

# unzip exits 11 when nothing matched an exclusion (no META-INF): that is success.
unz() { unzip -qo "$@" || [ $? -eq 11 ]; }

# GPUImage's renderer cannot run on the JVM: stubs/ holds its stand-in, so neither AAR's copy lands.
STAND_INS=('jp/co/cyberagent/android/gpuimage/GPUImage.class' 'jp/co/cyberagent/android/gpuimage/GPUImage$*.class')
RES=() PKGS=()
for scope in main test; do
  for aar in "$A/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    [ "$scope" = test ] && [ -e "$A/main/$(basename "$aar")" ] && continue
    d="$A/x/$(basename "$aar" .aar)"
    unz "$aar" -d "$d" -x 'META-INF/*'
    out=$T/classes; [ "$scope" = test ] && out=$A/test-classes
    for jar in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -e "$jar" ] && unz "$jar" -d "$out" -x 'META-INF/*' "${STAND_INS[@]}"
    done
    [ "$scope" = main ] || continue
    [ -d "$d/assets" ] && cp -r "$d/assets/." "$A/assets/"
    [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES+=(-S "$d/res")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  done
done
# gpuimage-library 1.4.0 shares class names (GPUImageRenderer, TextureRotationUtil, ...) with gpuimage
# 2.1.0, whose filters picasso-transformations uses: 2.1.0's copies must win, so they go in last.
unz "$A/x/jp.co.cyberagent.android.gpuimage-2.1.0/classes.jar" -d "$T/classes" -x 'META-INF/*' "${STAND_INS[@]}"
[ -d src/main/assets ] && cp -r src/main/assets/. "$A/assets/"

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
  -A "$A/assets" -I "$FRAMEWORK" -J "$T/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")" -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.rendavel.photowriter
PROPS
