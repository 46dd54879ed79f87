#!/usr/bin/env bash
# Run by the build (generate-sources): unpacks the AARs that Maven resolved into target/aars,
# puts their classes on the class path (test-only AARs on the test class path), and makes R
# and the resources package (target/resources.ap_) with Debian's aapt.
set -euo pipefail
T=${1:-target}
EX=$T/aars/exploded
mkdir -p "$EX" $T/classes $T/test-classes $T/generated-sources/r
stamp=$T/aars/.done
if [ -f "$stamp" ] && [ -z "$(find src/main/res src/main/assets src/main/AndroidManifest.xml $T/aars/main $T/aars/all -newer "$stamp" 2>/dev/null | head -1)" ] \
   && [ -f $T/resources.ap_ ] && [ -d $T/classes/androidx ]; then
  exit 0
fi
res_args=()
pkgs=()
for aar in $T/aars/all/*.aar; do
  name=$(basename "$aar" .aar)
  d=$EX/$name
  rm -rf "$d"; mkdir -p "$d"
  unzip -q -o "$aar" -d "$d"
  if [ -f "$T/aars/main/$name.aar" ]; then out=$T/classes; else out=$T/test-classes; fi
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qq -o "$jar" -d "$out"
  done
  rm -f "$out"/META-INF/*.SF "$out"/META-INF/*.RSA "$out"/META-INF/*.DSA "$out"/module-info.class
  if [ -d "$d/res" ] && [ "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
python3 build-tools/fix-aar-res.py "$EX"
extra=$(printf '%s\n' "${pkgs[@]}" modules.app.framework lib.base.common | sort -u | paste -sd: -)
rm -rf $T/generated-sources/r/*
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res_args[@]}" "${assets[@]}" \
  --extra-packages "$extra" -J $T/generated-sources/r -F $T/resources.ap_
touch "$stamp"
