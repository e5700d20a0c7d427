#!/usr/bin/env bash
# Android step of the Maven build, run by exec-maven-plugin in generate-sources after
# maven-dependency-plugin copied every AAR dependency to target/aar/<artifactId>-<version>.aar.
#  1. Unpacks each AAR to target/aar/<artifactId>-<version>/ and extracts its classes.jar
#     (and libs/*.jar) into target/classes, which is on the compile and test class paths.
#  2. Runs Debian's aapt over src/main/res plus every AAR's res/ against framework-res.apk:
#     target/resources.ap_ (loaded by Robolectric through test_config.properties) and
#     R.java for the app and for every library package (AAR classes ship without R).
# Usage: android-res.sh <project basedir> <build directory>
set -euo pipefail
base=${1:?project basedir}
target=${2:?build directory}
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
if ! command -v aapt >/dev/null || [ ! -f "$framework" ]; then
  echo "need aapt and $framework: apt-get install aapt android-framework-res" >&2
  exit 1
fi

gen=$target/generated-sources/r
rm -rf "$gen"
mkdir -p "$gen" "$target/classes"

res=() assets=() pkgs=()
for aar in "$target"/aar/*.aar; do
  d=${aar%.aar}
  rm -rf "$d"
  unzip -q "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$target/classes"; fi
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt1 knows <item type="id"/>, not the shorthand <id/>; androidx.core >= 1.7 declares
    # android:lStar (API 31), which Debian's framework-res.apk (API 29) lacks: drop it, its
    # R field is put back after aapt, below.
    find "$d/res" -path '*/values*/*.xml' -exec sed -i \
      -e 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' \
      -e '/<attr name="android:lStar"\/>/d' {} +
    res+=(-S "$d/res")
  fi
  if [ -d "$d/assets" ]; then assets+=(-A "$d/assets"); fi
  # Library code reads its own R class: have aapt write one for each package with
  # resources, except the packages whose R class the project keeps as source.
  if [ -s "$d/R.txt" ]; then
    pkg=$(sed -n '/package=/{s/.*package="\([^"]*\)".*/\1/p;q}' "$d/AndroidManifest.xml")
    if [ ! -f "$base/src/main/java/${pkg//.//}/R.java" ]; then pkgs+=("$pkg"); fi
  fi
done
if [ -d "$base/src/main/assets" ]; then assets=(-A "$base/src/main/assets" "${assets[@]}"); fi

extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res[@]}" "${assets[@]}" \
  -I "$framework" \
  -J "$gen" ${extra:+--extra-packages "$extra"} \
  -F "$target/resources.ap_"

# ColorStateListInflaterCompat (androidx.core) reads R.styleable.ColorStateListItem_android_lStar
# on API >= 31: alias it to the index of app:lStar so that the field exists.
find "$gen" -name R.java -exec sed -i 's/^\(\s*\)public static final int ColorStateListItem_lStar\s*=\s*\([0-9]*\);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/' {} +
