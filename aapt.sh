#!/bin/sh
# Unpacks the AARs copied to target/aar: classes.jar -> target/classes, res/ -> aapt.
# Runs aapt over app + library res: R.java for the app and every library package with res,
# the resource apk (with assets) for Robolectric, and Robolectric's test_config.properties.
set -e
B=$(pwd); T=$B/target
rm -rf "$T/aar-x" "$T/generated-sources/r"; mkdir -p "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
S=""; P=""
for a in "$T"/aar/*.aar; do
  d="$T/aar-x/$(basename "$a" .aar)"
  mkdir -p "$d"; unzip -q -o "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$T/classes"
  if [ -n "$(find "$d/res" -type f 2>/dev/null | head -1)" ]; then
    # aapt1 does not know <id name="x"/>: rewrite it as <item type="id">
    find "$d/res" -path '*/values*/*.xml' -exec sed -i 's#<id name=\("[^"]*"\) */>#<item type="id" name=\1/>#g' {} +
    S="$S -S $d/res"
    P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
  fi
done
aapt package -f -m --auto-add-overlay --extra-packages "${P#:}" \
  -M src/main/AndroidManifest.xml -S src/main/res $S -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" -F "$T/resources.apk"
rm -rf "$T/aar"   # copied afresh each build, so a version change leaves no stale AAR behind
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' \
  "$B/src/main/AndroidManifest.xml" "$T/resources.apk" > "$T/test-classes/com/android/tools/test_config.properties"
