#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars, puts their classes in target/classes and
# compiles the app's resources with theirs into R.java and target/resources.ap_ for Robolectric.
set -e
cd "$(dirname "$0")/.."
root=$PWD/target
rm -rf "$root/aar" "$root/generated-sources/r"
mkdir -p "$root/aar" "$root/classes" "$root/generated-sources/r"
res=()
packages=()
for aar in "$root"/aars/*.aar; do
  dir=$root/aar/$(basename "$aar" .aar)
  mkdir -p "$dir"
  (cd "$dir" && jar xf "$aar")
  if [ -f "$dir/classes.jar" ]; then
    (cd "$root/classes" && jar xf "$dir/classes.jar")
  fi
  if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
    res+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
  fi
done
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$root/generated-sources/r" -F "$root/resources.ap_"
