#!/usr/bin/env bash
# Builds resources.ap_ and the R classes with Debian's aapt: the app's res first (first -S wins), then each AAR's res.
# Every library package with res, and every R package the app's code imports, gets the same R.
# R classes of the app's own packages go to r-app (Kotlin and javac), the libraries' to r-lib (javac only).
set -euo pipefail
MAIN="$1"; AARS="$2"; T="$3"; FW=/usr/share/android-framework-res/framework-res.apk
APP_PKGS="com.quadaro.meistertask com.quadaro.meisterkit com.quadaro.shared app.shared app.kit.core app.ui.kit com.google.android.material"
GEN="$T/generated-sources/aapt"; rm -rf "$GEN" "$T/generated-sources/r-app" "$T/generated-sources/r-lib"; mkdir -p "$GEN"
S=(-S "$MAIN/res"); EXTRA=(com.quadaro.meisterkit com.quadaro.shared app.shared app.kit.core app.ui.kit)
for d in "$AARS"/*/; do d=${d%/}
  [ -f "$d/AndroidManifest.xml" ] || continue
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    S+=(-S "$d/res")
    EXTRA+=("$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')")
  fi
done
ASSETS=(); [ -d "$MAIN/assets" ] && ASSETS=(-A "$MAIN/assets")
aapt package -f -m --auto-add-overlay -M "$MAIN/AndroidManifest.xml" -I "$FW" "${S[@]}" "${ASSETS[@]}" \
  -J "$GEN" --extra-packages "$(IFS=:; echo "${EXTRA[*]}" | tr ' ' ':')" -F "$T/resources.ap_"
mkdir -p "$T/generated-sources/r-app" "$T/generated-sources/r-lib"
for p in $APP_PKGS; do d="${p//.//}"; mkdir -p "$T/generated-sources/r-app/$d"; mv "$GEN/$d/R.java" "$T/generated-sources/r-app/$d/"; done
cp -a "$GEN"/. "$T/generated-sources/r-lib/"; rm -rf "$GEN"
