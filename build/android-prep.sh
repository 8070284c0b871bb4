#!/bin/bash
# Run by maven-antrun-plugin at generate-sources.
#  1. unpacks each target/aar-files/*.aar (copied there by maven-dependency-plugin) into target/aar/<group.artifact>/
#  2. extracts each AAR's classes.jar and libs/*.jar into target/classes (so javac and surefire see them)
#  3. compiles src/main/res + all AAR res/ with Debian's aapt ->
#       target/generated-sources/aapt/**/R.java (app package + every library package)
#       target/resources.ap_  (binary resources + manifest for Robolectric)
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
AAR_DIR=$T/aar
GEN=$T/generated-sources/aapt
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$AAR_DIR" "$T/classes"
# x DIR ZIP: extract ZIP into DIR (unzip is much faster than starting `jar` ~90 times)
x() { if command -v unzip >/dev/null; then unzip -qo "$2" -d "$1"; else (cd "$1" && jar xf "$(realpath "$2")"); fi; }
for f in "$T"/aar-files/*.aar; do
  n=$(basename "$f" .aar); d=$AAR_DIR/$n
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"
    x "$d" "$f"
  fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    x "$T/classes" "$j"
  done
done
rm -f "$T/classes/META-INF/MANIFEST.MF"
rm -rf "$GEN"; mkdir -p "$GEN"
S_ARGS=(-S src/main/res)
PKGS=()
for f in $(ls "$T"/aar-files/*.aar | sort); do
  d=$AAR_DIR/$(basename "$f" .aar)
  pkg=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
  [ -n "$pkg" ] && PKGS+=("$pkg")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then S_ARGS+=(-S "$d/res"); fi
done
# the address/insurer DB asset, built from its tracked SQL
python3 build/make-db.py
# merged assets: app's src/main/assets wins over AAR assets
ASSETS=$T/merged-assets
rm -rf "$ASSETS"; mkdir -p "$ASSETS"
for f in $(ls "$T"/aar-files/*.aar | sort); do
  d=$AAR_DIR/$(basename "$f" .aar)
  if [ -d "$d/assets" ]; then cp -r "$d/assets/." "$ASSETS/"; fi
done
if [ -d src/main/assets ]; then cp -r src/main/assets/. "$ASSETS/"; fi

EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | grep -vx 'com.zendenor.insurance' | grep -v '^androidx\.test' | paste -sd: -)
set -x
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml \
  -I "$FRAMEWORK" \
  "${S_ARGS[@]}" \
  -A "$ASSETS" \
  -J "$GEN" \
  --extra-packages "$EXTRA" \
  -F "$T/resources.ap_"
