#!/usr/bin/env bash
# Copies src/main/java into target/included-src, leaving out each path named in build-exclusions.txt
# (the first word of a line, relative to src/main/java; '#' starts a comment; a folder leaves out all below it).
set -euo pipefail
SRC="$1"; LIST="$2"; OUT="$3"
rm -rf "$OUT"; mkdir -p "$OUT"
cp -a "$SRC"/. "$OUT"/
sed -e 's/#.*//' -e 's/[[:space:]].*//' -e '/^$/d' "$LIST" | while read -r p; do rm -rf "${OUT:?}/$p"; done
