#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar and links the app's resources with Debian's
# aapt: R.java for the app and for each AAR's package, and the resource APK Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/classes $t/test-classes $t/generated-sources/r $t/aar/x

unpack() { # unpack AAR into classes dir
  local aar=$1 into=$2 dir=$t/aar/x/$(basename "$1" .aar)
  rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -q -o "$jar" -d "$into"
  done
  rm -rf "$into/META-INF"
}

res=() pkgs=()
for aar in $t/aar/main/*.aar; do
  unpack "$aar" $t/classes
  dir=$t/aar/x/$(basename "$aar" .aar)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
for aar in $t/aar/test/*.aar; do
  [ -f "$aar" ] && unpack "$aar" $t/test-classes
done

extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r --extra-packages "$extra" -F $t/resources.ap_
