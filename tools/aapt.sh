#!/bin/bash
# Android build steps that Maven has no plugin for. Called by maven-antrun-plugin in generate-sources.
#  1. unzip each AAR that maven-dependency-plugin copied to BUILD/aar-files/ into BUILD/aar/<name>/
#  2. put every AAR's classes.jar (and libs/*.jar) into BUILD/classes (javac, kotlinc, surefire see it)
#  3. link src/main/res + every AAR's res/ with Debian's aapt (v1): R.java for the app package and,
#     with the same ids, for every AAR package (--extra-packages); resource APK BUILD/aapt/resources.ap_
# usage: tools/aapt.sh BUILD_DIR MANIFEST APP_RES [APP_ASSETS]
set -euo pipefail
B=$1; MANIFEST=$2; APPRES=$3; ASSETS=${4:-}
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null && [ -e "$FW" ] || { echo "need: apt-get install aapt android-framework-res" >&2; exit 1; }
unz() { if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2" "${@:3}"; else (mkdir -p "$2" && cd "$2" && jar xf "$1" "${@:3}"); fi; }
mkdir -p "$B/aar" "$B/classes"
for f in "$B"/aar-files/*.aar; do
  d="$B/aar/$(basename "$f" .aar)"
  if [ ! -f "$d/.done" ] || [ "$f" -nt "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unz "$(realpath "$f")" "$d"
    # aapt v1 rejects some things that aapt2 accepts; rewrite them once:
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
        -e 's#<dimen name="([^"]*)">([0-9.]+)%</dimen>#<item name="\1" type="dimen" format="fraction">\2%</item>#g' {} +
      find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
    touch "$d/.done"
  fi
  if [ ! -f "$d/.unzipped" ]; then
    [ -f "$d/classes.jar" ] && unz "$(realpath "$d/classes.jar")" "$B/classes"
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unz "$(realpath "$j")" "$B/classes"; done
    touch "$d/.unzipped"
  fi
done
S=(); P=()
for d in "$B"/aar/*/; do
  P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  [ -d "$d/res" ] && S+=(-S "$d/res")
done
EXTRA=$(printf '%s\n' "${P[@]}" | sort -u | paste -sd: -)
A=(); [ -n "$ASSETS" ] && [ -d "$ASSETS" ] && A=(-A "$ASSETS")
mkdir -p "$B/aapt" "$B/generated-sources/aapt"
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M "$MANIFEST" -S "$APPRES" "${S[@]}" "${A[@]}" -I "$FW" \
  -J "$B/generated-sources/aapt" --extra-packages "$EXTRA" \
  -F "$B/aapt/resources.ap_"
