#!/usr/bin/env bash
# Runs in generate-sources (exec-maven-plugin), after maven-dependency-plugin has
# copied every AAR dependency to target/aars/main (compile/runtime) and target/aars/test.
#  1. unpacks each AAR and puts its classes.jar (+ libs/*.jar) on the class path by
#     extracting it into target/classes (main AARs) or target/test-classes (test AARs);
#  2. links src/main/res + all AAR res with Debian's aapt against the API-29
#     framework-res.apk: R.java for the app package and every AAR package into
#     target/generated-sources/r, binary resources + manifest into target/resources.ap_.
set -euo pipefail
basedir=$1
target=$2
aars=$target/aars
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null && [ -f "$framework" ] ||
  { echo "need Debian's aapt and framework-res: apt-get install aapt android-framework-res" >&2; exit 1; }

unpack() { # $1 = aars/main or aars/test, $2 = class output dir
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -f "$aar" ] || continue
    dir=${aar%.aar}
    rm -rf "$dir" && mkdir -p "$dir" && (cd "$dir" && jar xf "$aar")
    # aapt2-era shorthand <id name="x"/> (lifecycle 2.6, savedstate 1.2) -> aapt v1 syntax
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*/*.xml' -exec \
        sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && (cd "$2" && jar xf "$jar")
    done
  done
  rm -f "$2/META-INF/MANIFEST.MF"
}
unpack "$aars/main" "$target/classes"
unpack "$aars/test" "$target/test-classes"

gen=$target/generated-sources/r
rm -rf "$gen" && mkdir -p "$gen"
args=(package -f -m --auto-add-overlay
      -M "$basedir/src/main/AndroidManifest.xml"
      -I "$framework"
      -S "$basedir/src/main/res")
packages=()
for manifest in "$aars"/main/*/AndroidManifest.xml; do
  [ -f "$manifest" ] || continue
  dir=$(dirname "$manifest")
  [ -d "$dir/res" ] && args+=(-S "$dir/res")
  pkg=$(sed -n '/package="/{s/.*package="\([^"]*\)".*/\1/p;q}' "$manifest")
  [ -n "$pkg" ] && packages+=("$pkg")
done
if [ ${#packages[@]} -gt 0 ]; then
  args+=(--extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)")
fi
[ -d "$basedir/src/main/assets" ] && args+=(-A "$basedir/src/main/assets")
args+=(-J "$gen" -F "$target/resources.ap_" --output-text-symbols "$target")
aapt "${args[@]}"
