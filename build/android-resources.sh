#!/usr/bin/env bash
# generate-sources step: puts the classes of each AAR on the class path (Maven does not) and runs
# Debian's aapt over the app's resources and the AARs' resources, giving R.java and a resource
# package (.ap_) for Robolectric.
set -euo pipefail
target="$1"; framework="$2"
base="$(cd "$(dirname "$0")/.." && pwd)"
work="$target/aar/unpacked"
mkdir -p "$work" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

unpack() { # aar, classes dir
  local name dir; name="$(basename "$1" .aar)"; dir="$work/$name"
  if [ ! -d "$dir" ]; then mkdir -p "$dir"; unzip -q -o "$1" -d "$dir"; fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
  done
  return 0
}

res=(); packages=()
for aar in "$target"/aar/main/*.aar; do
  unpack "$aar" "$target/classes"
  dir="$work/$(basename "$aar" .aar)"
  if [ -s "$dir/R.txt" ] && [ -d "$dir/res" ]; then
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
for aar in "$target"/aar/test/*.aar; do
  [ -e "$target/aar/main/$(basename "$aar")" ] || unpack "$aar" "$target/test-classes"
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  ${extra:+--extra-packages "$extra"} -I "$framework" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
