#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes where kotlinc and javac see them,
# and makes R and the packed resources with Debian's aapt for the app and its libraries.
set -euo pipefail
target=$1
framework=$2
root=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aar
gen=$target/generated-sources/r
res=$target/lib-res
mkdir -p "$aars" "$gen" "$target/classes" "$target/test-libs" "$target/test-config/com/android/tools" "$res"

stamp=$target/aar-files.stamp
if [ ! -f "$stamp" ] || [ -n "$(find "$target/aar-files" -newer "$stamp" -name '*.aar' 2>/dev/null)" ]; then
  for aar in "$target"/aar-files/*.aar; do
    name=$(basename "$aar" .aar)
    rm -rf "${aars:?}/$name" && mkdir -p "$aars/$name"
    unzip -qo "$aar" -d "$aars/$name"
    [ -f "$aars/$name/classes.jar" ] && unzip -qo "$aars/$name/classes.jar" -x 'META-INF/*' -d "$target/classes" \
      && { unzip -qo "$aars/$name/classes.jar" 'META-INF/*.kotlin_module' -d "$target/classes" 2>/dev/null || true; }
  done
  for aar in "$target"/test-aar-files/*.aar; do
    unzip -p "$aar" classes.jar > "$target/test-libs/$(basename "$aar" .aar | sed 's/-[0-9.]*$//').jar"
  done
  touch "$stamp"
fi

# Library resources, rewritten where Debian's aapt (v1) can't read them.
packages=()
libres=()
rm -rf "${res:?}"/*
for dir in "$aars"/*/; do
  name=$(basename "$dir")
  [ -f "$dir/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
  [ -d "$dir/res" ] || continue
  cp -r "$dir/res" "$res/$name"
  python3 "$root/.ci/aapt1-res.py" "$res/$name"
  libres+=(-S "$res/$name")
done

extra=$(printf '%s\n' "${packages[@]}" | grep -v '^com.xeropan.student$' | sort -u | paste -sd:)
out=$(aapt package -f -m --auto-add-overlay -J "$gen" -M "$root/src/main/AndroidManifest.xml" \
  -S "$root/src/main/res" "${libres[@]}" -I "$framework" --extra-packages "$extra" \
  -F "$target/resources.ap_" 2>&1) || { echo "$out"; exit 1; }
if echo "$out" | grep -q 'ERROR'; then echo "$out"; exit 1; fi
# framework-res 29 has no android:lStar, so its styleable entries were dropped: they read the app's lStar.
find "$gen" -name R.java -print0 | xargs -0 sed -i -E \
  's/^( +)public static final int ([A-Za-z_]+)_lStar = ([0-9]+);/&\n\1public static final int \2_android_lStar = \3;/'

cat > "$target/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.xeropan.student
PROPS
