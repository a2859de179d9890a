#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): unpacks every AAR that Maven copied to
# target/aars, puts its classes on the class path (target/classes), makes R for the app and each
# AAR package with Debian's aapt, and writes the config through which Robolectric finds them.
set -euo pipefail
target=$1 framework=$2
base=$(cd "$target/.." && pwd)
mkdir -p "$target/aar" "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
res=(-S "$base/src/main/res") packages=()
for aar in "$target"/aars/*/*.aar; do
  dir="$target/aar/$(basename "$aar" .aar)"
  if [ ! -d "$dir" ]; then
    unzip -q -o "$aar" -d "$dir"
    # aapt v1 reads neither <id name=".."/> nor a format on an android: attr.
    find "$dir/res" -path '*/values*/*.xml' -exec perl -pi -e '
      s/<id name=/<item type="id" name=/g;
      s/(<attr\b[^>]*name="android:[^"]*"[^>]*?)\s+format="[^"]*"/$1/g;
      s/<attr\s+format="[^"]*"\s+(name="android:)/<attr $1/g' {} + 2>/dev/null || true
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"
  done
  if [ -d "$dir/res" ]; then
    res+=(-S "$dir/res")
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
extra=$(IFS=:; echo "com.speed.shivers:${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  "${res[@]}" -A "$base/src/main/assets" -J "$target/generated-sources/r" \
  -F "$target/resources.ap_" --extra-packages "$extra"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.speed.shivers
PROPS
