#!/usr/bin/env bash
# Links the app's res with the libraries' res through Debian's aapt: writes the R classes into the
# staged sources, the resource package that Robolectric loads, and Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
aars=$target/aar
libres=$target/aar-res
framework=/usr/share/android-framework-res/framework-res.apk

# AARs built against the support library: their classes are rewritten to AndroidX, as an Android
# build's Jetifier does (SmartRefreshLayout's kernel).
jetify="refresh-layout-kernel-2.1.0"

# Unpack each AAR once. Maven puts no AAR on a class path: their classes go into the output folder.
if [ ! -f $aars/.done ]; then
  for aar in $aars/*.aar; do
    dir=$aars/$(basename "$aar" .aar)
    if [[ " $jetify " == *" $(basename "$aar" .aar) "* ]]; then
      [ -s $target/jetifier-cp.txt ] || mvn -q -B -f build/jetifier/pom.xml dependency:build-classpath -Dmdep.outputFile="$PWD/$target/jetifier-cp.txt" >/dev/null
      java -cp "$(cat $target/jetifier-cp.txt)" build/jetifier/Jetify.java "$aar" "$target/jetified.aar" 2>/dev/null
      aar=$target/jetified.aar
    fi
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' 'res/*' AndroidManifest.xml -d "$dir" 2>/dev/null || true
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qq -o "$jar" -x 'META-INF/MANIFEST.MF' -d $target/classes || true
    done
  done
  touch $aars/.done
fi

# Copy each library's res once, mending what Debian's aapt (API 29) rejects.
if [ ! -f $libres/.done ]; then
  rm -rf $libres && mkdir -p $libres
  for dir in $aars/*/; do
    name=$(basename "$dir")
    [ -d "$dir/res" ] || continue
    cp -r "$dir/res" "$libres/$name"
  done
  # <id name="x"/> -> <item type="id" name="x"/>
  find $libres -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
  # <attr format="..." name="android:x"/> inside declare-styleable: no format
  find $libres -path '*/values*/*.xml' -exec sed -i -E 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g; s#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
  # android:lStar is API 31: a plain attr stands in its place (aliased in R below)
  find $libres -name '*.xml' -exec sed -i -E 's#<attr name="android:lStar"\s*/>#<attr name="lStar"/>#g; s# android:lStar="[^"]*"##g' {} +
  # forward @id/ references in layouts
  find $libres -path '*/layout*/*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
  touch $libres/.done
fi

packages=()
sources=()
for dir in $libres/*/; do
  name=$(basename "$dir")
  pkg=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$aars/$name/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
  sources+=(-S "$dir")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)

gen=$target/staged-src
mkdir -p $gen
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-crunch \
  -M src/main/AndroidManifest.xml -I $framework "${assets[@]}" \
  -S src/main/res "${sources[@]}" \
  -J $gen --extra-packages "$extra" \
  -F $target/resources.ap_

# Keep the field that androidx.core reads for android:lStar.
for r in $(grep -rl 'ColorStateListItem_lStar' $gen --include=R.java); do
  sed -i -E 's#^(\s*)public static (final )?int ColorStateListItem_lStar\s*=\s*([0-9]+);#&\n\1public static \2int ColorStateListItem_android_lStar = \3;#' "$r"
done

conf=$target/test-classes/com/android/tools
mkdir -p $conf
cat > $conf/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$target/resources.ap_
android_custom_package=gallery.photos.quickpic.album
PROPS
