#!/bin/sh
# Unpacks the AARs copied into target/aar: their classes go to target/classes, their resources are
# linked with the app's by Debian's aapt, which writes R (target/generated-sources/r) and the resource
# apk that Robolectric reads (named in target/test-config/com/android/tools/test_config.properties).
set -e
target="$1"
base="$2"
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/test-config/com/android/tools"
res="" pkgs=""
for aar in "$target"/aar/*.aar; do
  dir="${aar%.aar}"
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*' 2>/dev/null || true
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res="$res -S $dir/res"
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    pkgs="${pkgs:+$pkgs:}$pkg"
  fi
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" $res \
  $([ -d "$base/src/main/assets" ] && echo "-A $base/src/main/assets") \
  -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
  --extra-packages "$pkgs" -F "$target/resources.ap_"
cat > "$target/test-config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=vip.qqf.walk
PROPS
