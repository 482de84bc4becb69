#!/usr/bin/env bash
# Resources for the build: unpacks the AARs that Maven copied to target/aars (classes into
# target/classes, res for aapt), links src/main/res with them by Debian's aapt against the API 29
# framework into target/resources.ap_, and compiles the libraries' R classes into target/classes. The app's own R.java is
# committed: public.xml keeps its ids, and the R that aapt writes for the app is dropped.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target OUT=target/generated-sources/r
rm -rf $T/aar $OUT; mkdir -p $T/aar $T/classes $OUT
res=() pkgs=()
for aar in $T/aars/*.aar; do
  d=$T/aar/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$d"
  [ ! -f "$d/classes.jar" ] || unzip -q -o "$d/classes.jar" -d $T/classes -x META-INF/MANIFEST.MF 2>/dev/null
  [ ! -d "$d/res" ] || res+=(-S "$d/res")
  pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)")
done
# aapt v1 reads an older form of values: <item type="id">, android: attributes without a format,
# and no android:lStar (API 31, unknown to the API 29 framework; the libraries' own lStar stands for it)
find $T/aar -path '*/res/*/*.xml' -exec sed -i -e 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' \
  -e 's|"@id/|"@+id/|g' -e 's|<attr format="[a-z|]*" name="android:|<attr name="android:|g' -e '/name="android:lStar"/d' {} +
link() { aapt package -f --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "$@" \
  -S src/main/res "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk; }
# First link: which of R.java's resources exist. Second: those keep R.java's ids (public.xml).
mkdir -p $T/public/values $T/symbols
link -J $T/symbols --output-text-symbols $T/symbols
python3 build/public.py src/main/java/com/jalvenex/videorecruit/R.java $T/symbols/R.txt $T/public/values/public.xml
link -S $T/public -A src/main/assets -F $T/resources.ap_ -m -J $OUT --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
rm $OUT/com/jalvenex/videorecruit/R.java
find $OUT -name R.java -exec sed -i 's/^\(\s*public static \(final \)\?int ColorStateListItem_\)lStar\(\s*=.*\)$/&\n\1android_lStar\3/' {} +
javac -nowarn -encoding UTF-8 -d $T/classes $(find $OUT -name R.java)
# Robolectric finds the linked resources and the manifest through this file on the class path
mkdir -p $T/classes/com/android/tools
cat > $T/classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.jalvenex.videorecruit
PROPS
