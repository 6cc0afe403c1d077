#!/usr/bin/env bash
# Copies src/main/java to target/staged-java, less the files that do not compile yet
# (listed in the pom's "stage-sources" execution, paths under src/main/java).
# Both compilers read the staged copy; the list shrinks as each part joins the build.
# STAGE_INCLUDE (space-separated paths) keeps listed paths in, to try a part before it joins.
set -euo pipefail
basedir=$1
target=$2
shift 2
out=$target/staged-java
rm -rf "$out" && mkdir -p "$out"
cp -r "$basedir/src/main/java/." "$out/"
for left_out in "$@"; do
  case " ${STAGE_INCLUDE:-} " in *" $left_out "*) continue ;; esac
  rm -rf "${out:?}/$left_out"
done
