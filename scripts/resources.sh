#!/usr/bin/env bash
# Generate-sources step of pom.xml: unpacks the AAR libraries, links the resources with Debian's
# aapt2 into R.java and target/app-res.apk, and writes Robolectric's test_config.properties.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t=$base/target
fw=/usr/share/android-framework-res/framework-res.apk

# Libraries: classes into target/classes, resources compiled once per AAR.
mkdir -p "$t/classes" "$t/res-flat" "$t/aar-unpacked"
links=() packages=()
for aar in "$t"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$t/aar-unpacked/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$t/classes"
    done
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    [ -f "$t/res-flat/$name.zip" ] || aapt2 compile --dir "$dir/res" -o "$t/res-flat/$name.zip"
    links+=(-R "$t/res-flat/$name.zip")
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
rm -rf "$t/aar" "$t/classes/META-INF/MANIFEST.MF"

# The app's resources last, so they win over the libraries'.
rm -f "$t/res-flat/app.zip"
aapt2 compile --dir "$base/src/main/res" -o "$t/res-flat/app.zip"
rm -rf "$t/generated-sources/r" && mkdir -p "$t/generated-sources/r"
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -v '^com.zenvatra.gastro.meals$' | paste -sd: -)
aapt2 link -I "$fw" --manifest "$base/src/main/AndroidManifest.xml" "${links[@]}" -R "$t/res-flat/app.zip" \
  --auto-add-overlay --non-final-ids --java "$t/generated-sources/r" --extra-packages "$extra" \
  -o "$t/app-res.apk"

mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/app-res.apk
android_custom_package=com.zenvatra.gastro.meals
EOF
