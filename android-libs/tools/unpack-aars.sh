#!/usr/bin/env bash
# Unzips each AAR copied to target/aar-files: classes.jar and libs/*.jar go into this module's classes,
# res/ stays under target/aars/<name>/ for aapt, with three fixes Debian's aapt needs.
# The Facebook SDK's classes.jar, built against the old support library, is first moved to AndroidX names
# (Relocate.java with the names in androidx-classes.txt; $2 is the class path of ASM).
set -euo pipefail
T="$1"; ASM="$2"; TOOLS="$(dirname "$0")"; CLASSES="$T/classes"; mkdir -p "$T/aars" "$CLASSES"
for aar in "$T"/aar-files/*.aar; do
  name=$(basename "$aar" .aar); d="$T/aars/$name"
  if [ ! -f "$d/.unpacked" ] || [ "$aar" -nt "$d/.unpacked" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
        -e 's/<id name=/<item type="id" name=/g' -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
      find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
    touch "$d/.unpacked"
  fi
  if [[ "$name" == com.facebook.android.* && ! -f "$d/.androidx" ]]; then
    java -cp "$ASM" "$TOOLS/Relocate.java" "$TOOLS/androidx-classes.txt" "$d/classes.jar" "$d/classes-androidx.jar"
    mv "$d/classes-androidx.jar" "$d/classes.jar"; touch "$d/.androidx"; rm -f "$CLASSES/.aar-$name"
  fi
  if [ ! -f "$CLASSES/.aar-$name" ]; then
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d "$CLASSES" -x 'META-INF/MANIFEST.MF'; fi
    done
    touch "$CLASSES/.aar-$name"
  fi
done
