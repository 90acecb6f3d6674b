#!/usr/bin/env bash
# Run by Maven (generate-sources, see pom.xml): lays out what javac, kotlinc, aapt and Robolectric need.
# 1. target/build-src: src/main/java and stubs/, less the files listed in build/excludes.txt
# 2. each AAR that copy-dependencies put in target/aar is unpacked, its classes.jar into target/classes
# 3. aapt makes R (the app's and the libraries') and target/resources.ap_ for Robolectric
set -euo pipefail
T=${1:-target}
APP_PKG=com.seldevex.limi.limi_learn_teacherapp
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

rm -rf "$T/build-src" && mkdir -p "$T/build-src" "$T/classes"
for dir in src/main/java stubs; do
  [ -d "$dir" ] || continue
  tar -C "$dir" --exclude-from=<(grep -v '^#' build/excludes.txt | sed '/^$/d') -cf - . | tar -C "$T/build-src" -xf -
done

packages=()
res_args=()
for aar in "$T"/aar/*.aar; do
  out="${aar%.aar}"
  if [ ! -d "$out" ] || [ "$aar" -nt "$out" ]; then
    rm -rf "$out" && mkdir -p "$out"
    (cd "$out" && jar xf "../$(basename "$aar")")
    if [ -f "$out/classes.jar" ]; then (cd "$T/classes" && jar xf "$(realpath "$out/classes.jar")"); fi
  fi
  if [ -d "$out/res" ] && [ -n "$(ls -A "$out/res")" ]; then
    res_args+=(-S "$out/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -1)")
  fi
done
rm -rf "$T/classes/META-INF"

mkdir -p "$T/generated-sources/r"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I "$FRAMEWORK" --extra-packages "$extra" --custom-package "$APP_PKG" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
