#!/usr/bin/env bash
# Unpacks each AAR (its classes onto the class path) and makes R and the resource table in one aapt run.
# Usage: resources.sh <build directory>
set -euo pipefail
top=$(cd "$(dirname "$0")/.." && pwd)
out=$1
mkdir -p "$out/aar" "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r" "$out/assets"
res_args=() pkgs=(cn.lanlarex.businessbase cn.lanlarex.businessbase.widget.wheel cn.lanlarex.lease cn.lanlarex.meetinganddesk
  cn.lanlarex.opendoor cn.lanlarex.update com.brarevio.active com.brarevio.sociality)
for aar in "$out"/aars/*.aar; do
  name=$(basename "$aar" .aar) dir="$out/aar/$name"
  dest="$out/classes"
  case "$name" in androidx.test.*|org.robolectric.*) dest="$out/test-classes" ;; esac
  if [ ! -d "$dir" ]; then
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && { unzip -qo "$jar" -x 'META-INF/*' -d "$dest" || [ $? = 11 ]; }
    done
    [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$out/assets/"
  fi
  [ "$dest" = "$out/classes" ] || continue
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && pkgs+=("$pkg")
done
[ -d "$top/src/main/assets" ] && cp -r "$top/src/main/assets/." "$out/assets/"
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M "$top/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S "$top/src/main/res" "${res_args[@]}" -A "$out/assets" \
  -J "$out/generated-sources/r" --extra-packages "$extra" -F "$out/resources.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=cn.calriro.iCOOL
PROPS
