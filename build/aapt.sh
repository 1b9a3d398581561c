#!/usr/bin/env bash
# javac, surefire and aapt read no AAR: this takes each AAR (copied to target/aar by Maven) apart,
# puts its classes.jar and libs/*.jar into target/classes, then links src/main/res with the res of
# every AAR against Debian's framework-res (API 29), writing R.java (the app's R package and each
# package whose code reads its own R) and the resource apk that Robolectric reads.
# Argument: Maven's build directory.
set -e
target=$1 aars=$1/aar
res=() pkgs=(com.landaria.echatsdk com.torvalix.dwd.app)
mkdir -p "$target/classes" "$target/generated-sources/r" src/main/res src/main/assets
for aar in "$aars"/*.aar; do
  d=${aar%.aar}
  if [ ! -d "$d" ]; then
    unzip -qo "$aar" 'classes.jar' 'libs/*.jar' 'res/*' AndroidManifest.xml -d "$d" 2>/dev/null || true
    # the Debian aapt (aapt 1) reads neither aapt 2's <id> tag, a format given again to an android:
    # attribute, nor an id used in a layout before it is declared
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -e 's#<id name="\([^"]*\)"/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} + 2>/dev/null || true
    find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} + 2>/dev/null || true
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$target/classes"; done
  fi
  [ -d "$d/res" ] || continue
  res+=(-S "$d/res")
  pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  --custom-package caltetra.com.coinparty --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
