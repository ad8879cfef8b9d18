#!/bin/sh
# Unpacks the aars that Maven copied to target/dependency: their classes go to target/classes,
# their resources and packages to aapt, which writes R (target/r) and the resource apk.
set -e
mkdir -p target/aar target/classes target/r
res=""; pkgs=""
for aar in target/dependency/*.aar; do
  d=target/aar/$(basename "$aar" .aar)
  rm -rf "$d"; unzip -q -o "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d target/classes
  done
  if [ -d "$d/res" ]; then
    v="$d/res/values/values.xml"
    [ -f "$v" ] && sed -i 's/"android:lStar"/"android_lStar" format="float"/; s/<id /<item type="id" /g' "$v"
    res="$res -S $d/res"
  fi
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    pkgs="$pkgs:$p"
  fi
done
aapt p -f -m -J target/r -M src/main/AndroidManifest.xml -S src/main/res $res --auto-add-overlay \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${pkgs#:}" -F target/app.ap_
