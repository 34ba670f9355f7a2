#!/usr/bin/env bash
# Android resource step of the build: unpacks the AARs onto the classpath, patches their res for Debian's aapt1,
# runs one aapt over the app's and the libraries' resources, and writes the R classes and Robolectric's config.
# Arguments: basedir, build dir, framework-res.apk, extra R packages (':'-separated).
set -eu
base=$1; out=$2; framework=$3; extra=${4:-}
aars=$out/aars; gen=$out/generated-sources/aapt; classes=$out/classes
stamp=$out/resources.stamp
mkdir -p "$aars" "$gen" "$classes" "$out/test-classes/com/android/tools"

newer() { [ -n "$(find "$@" -newer "$stamp" -print -quit 2>/dev/null)" ]; }
if [ -f "$stamp" ] && [ -f "$out/resources.ap_" ] && ! newer "$base/src/main/res" "$base/src/main/assets" \
    "$base/src/main/AndroidManifest.xml" "$out/aars.txt" "$base/build"; then
  echo "android resources up to date"; exit 0
fi

IFS=: read -r -a list < "$out/aars.txt" || true
res_args=(-S "$base/src/main/res"); asset_args=(); packages=()
[ -d "$base/src/main/assets" ] && asset_args+=(-A "$base/src/main/assets")
for aar in "${list[@]}"; do
  [ -n "$aar" ] || continue
  name=$(basename "$aar" .aar); dir=$aars/$name
  if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ] || [ "$base/build/PatchRes.java" -nt "$dir/.unpacked" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
    [ -d "$dir/res" ] && java "$base/build/PatchRes.java" "$dir/res"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$classes"
    for jar in "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes"
    done
    touch "$dir/.unpacked"
  fi
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
  [ -d "$dir/assets" ] && asset_args+=(-A "$dir/assets")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done

rm -f "$classes"/META-INF/MANIFEST.MF "$classes"/META-INF/*.SF "$classes"/META-INF/*.RSA "$classes"/META-INF/*.DSA

rm -rf "$gen"; mkdir -p "$gen"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" "${asset_args[@]}" \
  -I "$framework" -J "$gen" -F "$out/resources.ap_"

app_pkg=com.ixbevan.star.chat
r=$gen/${app_pkg//.//}/R.java
sed -i 's/public static final class/public static class/' "$r"
# androidx.core reads ColorStateListItem_android_lStar, an attribute that the API-29 framework lacks: alias app:lStar
idx=$(sed -n 's/.*public static final int ColorStateListItem_lStar *= *\([0-9]*\);.*/\1/p' "$r")
[ -n "$idx" ] && sed -i "s/\(public static final int ColorStateListItem_lStar *= *$idx;\)/\1\n        public static final int ColorStateListItem_android_lStar=$idx;/" "$r"

IFS=: read -r -a extras <<< "$extra" || true
types=$(sed -n 's/^    public static class \([a-z]*\) {/\1/p' "$r")
for pkg in $(printf '%s\n' "${packages[@]}" "${extras[@]}" | sort -u); do
  [ "$pkg" = "$app_pkg" ] && continue
  f=$gen/${pkg//.//}/R.java; mkdir -p "$(dirname "$f")"
  { echo "package $pkg;"; echo "public final class R {"
    for t in $types; do echo "  public static final class $t extends $app_pkg.R.$t { private $t() {} }"; done
    echo "}"; } > "$f"
done

cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=$app_pkg
PROPS
touch "$stamp"
