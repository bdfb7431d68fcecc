#!/bin/bash
# Run by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin
# has copied the AAR dependencies to target/aar/<scope>/: puts the classes of each AAR's
# classes.jar on the class path and runs aapt over src/main/res plus the AARs' res/,
# writing R.java for the app and each library package and target/resources.ap_.
set -euo pipefail
shopt -s nullglob
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null && [ -f "$FRAMEWORK" ] ||
  { echo "need aapt and $FRAMEWORK: apt-get install -y aapt android-framework-res" >&2; exit 1; }
T=target
mkdir -p $T/classes $T/test-classes $T/generated-sources/r
RES=() PKGS=()
for aar in $T/aar/*/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && unzip -q "$aar" -d "$dir"
  case $aar in
    $T/aar/test/*) unzip -qo "$dir/classes.jar" '*.class' -d $T/test-classes; continue ;;
    *)             unzip -qo "$dir/classes.jar" '*.class' -d $T/classes ;;
  esac
  [ -n "$(ls -A "$dir/res" 2>/dev/null)" ] && RES+=(-S "$dir/res")
  PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -S src/main/res "${RES[@]}" -A src/main/assets \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")" \
  -J $T/generated-sources/r -F $T/resources.ap_
