#!/usr/bin/env bash
# Run by Maven at generate-sources: merges the AARs' classes into target/classes (test AARs into
# target/test-classes) and runs Debian's aapt on src/main/res plus the AARs' res, giving R.java
# (app and libraries) and the resources apk Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes $T/android $T/generated-sources/aapt
merge() { # $1 kind, $2 output folder
  for aar in $T/aar/$1/*.aar; do
    d=$T/aar-x/$1/$(basename "$aar" .aar)
    [ -f "$d/.done" ] && continue
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      unzip -q -o "$j" -d "$2" -x 'module-info.class' 'META-INF/versions/*' 'META-INF/MANIFEST.MF' || [ $? -eq 11 ]
    done
    touch "$d/.done"
  done
}
merge main $T/classes
merge test $T/test-classes

# Library resources: values.xml renamed per AAR (aapt 1 keeps only the first of one name),
# aapt2's <id name=".."/> rewritten for aapt 1.
R=$T/aar-res; rm -rf $R; mkdir -p $R
args=(); pkgs=()
for d in $T/aar-x/main/*/ $T/aar-x/test/*/; do
  n=$(basename "$d")
  [ -d "$d/res" ] && [ -s "$d/R.txt" ] || continue
  cp -r "$d/res" "$R/$n"
  for f in "$R/$n"/values*/values.xml; do
    [ -f "$f" ] || continue
    mv "$f" "$(dirname "$f")/${n}_values.xml"
  done
  find "$R/$n" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]+)" */>#<item name="\1" type="id"/>#g' {} +
  args+=(-S "$R/$n")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done

# Attributes newer than the API 29 framework-res that the libraries use: a tiny "android" overlay.
SHIM=$T/android/shim
if [ ! -f $SHIM.apk ]; then
  mkdir -p $SHIM/res/values
  cat > $SHIM/AndroidManifest.xml <<'EOF'
<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>
EOF
  cat > $SHIM/res/values/public.xml <<'EOF'
<resources>
  <public type="attr" name="lStar" id="0x01010647"/>
  <attr name="lStar" format="float"/>
</resources>
EOF
  aapt package -f -x -M $SHIM/AndroidManifest.xml -S $SHIM/res -I $FW -F $SHIM.apk > $T/android/shim.log 2>&1
fi

extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  -I $FW -I $SHIM.apk --extra-packages "$extra" \
  -J $T/generated-sources/aapt -F $T/android/resources.ap_ > $T/android/aapt.log 2>&1 \
  || { grep -v 'entry index beyond type entryCount' $T/android/aapt.log | head -60; exit 1; }
