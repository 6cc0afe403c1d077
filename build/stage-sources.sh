#!/usr/bin/env bash
# Copies src/main/java to target/staged-java, less the files that nothing uses and that do not
# compile (listed in the pom's "stage-sources" execution, paths under src/main/java).
# Both compilers read the staged copy.
set -euo pipefail
basedir=$1
target=$2
shift 2
out=$target/staged-java
rm -rf "$out" && mkdir -p "$out"
cp -r "$basedir/src/main/java/." "$out/"
for left_out in "$@"; do
  rm -rf "${out:?}/$left_out"
done
