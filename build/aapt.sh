#!/bin/bash
# Makes R for the manifest package and, with --extra-packages, the same R for every other
# R package the sources import, from src/main/res and the resources of each support AAR.
# It also unpacks each AAR's classes into target/classes (test AARs into target/test-classes).
# usage: aapt.sh <project.build.directory> <basedir> <framework-res.apk> [extra.pkg1:extra.pkg2]
set -euo pipefail
T=$1; B=$2; FW=$3; EXTRA_PKGS=${4:-}
X="$T/aar-x"; mkdir -p "$X" "$T/classes" "$T/test-classes" "$T/generated-sources/r"
RES=(); PKGS=()
[ -n "$EXTRA_PKGS" ] && IFS=: read -r -a PKGS <<<"$EXTRA_PKGS"
unpack() { # $1 aar, $2 classes out dir; prints the unpack dir
  local n d; n=$(basename "$1" .aar); d="$X/$n"
  rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$1" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$2"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$2"; done
  echo "$d"
}
shopt -s nullglob
for f in "$T"/aar-main/*.aar; do
  d=$(unpack "$f" "$T/classes")
  [ -d "$d/res" ] && RES+=(-S "$d/res")
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [[ -n "$p" && " ${PKGS[*]-} " != *" $p "* ]] && PKGS+=("$p")
done
for f in "$T"/aar-test/*.aar; do unpack "$f" "$T/test-classes" >/dev/null; done
ASSETS=(); [ -d "$B/src/main/assets" ] && ASSETS=(-A "$B/src/main/assets")
EXTRA=()
[ ${#PKGS[@]} -gt 0 ] && EXTRA=(--extra-packages "$(IFS=:; echo "${PKGS[*]}")")
aapt package -f -m --auto-add-overlay \
  -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" "${RES[@]}" \
  "${ASSETS[@]}" -I "$FW" "${EXTRA[@]}" -J "$T/generated-sources/r" -F "$T/resources.ap_"
