#!/usr/bin/env bash
# Android resource/classpath step for a plain Maven build (run by exec-maven-plugin in generate-sources).
# Inputs (copied by maven-dependency-plugin):
#   target/aar/main  : compile/runtime-scope .aar files   -> classes into target/classes, res into aapt
#   target/aar/test  : test-only .aar files (androidx.test:monitor for Robolectric) -> classes into target/test-classes
#   target/aar/arch  : androidx.lifecycle / androidx.arch.core 2.0.0, renamed back to android.arch.* (the 1.1.1
#                      artifacts that support 28.0.0 needs are not on Maven Central)
#   target/aar/tools : jarjar + asm
# Outputs: target/generated-sources/aapt/**/R.java, target/robolectric/resources.ap_,
#          target/test-classes/com/android/tools/test_config.properties
set -euo pipefail

BASE="$(cd "$(dirname "$0")" && pwd)"
T="${1:-$BASE/target}"
AAPT="${AAPT:-aapt}"
FRAMEWORK_RES="${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"
MANIFEST="$BASE/src/main/AndroidManifest.xml"
X="$T/aar-exploded"

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "missing $FRAMEWORK_RES: apt-get install -y android-framework-res" >&2; exit 1; }

rm -rf "$X" "$T/generated-sources/aapt" "$T/robolectric"
mkdir -p "$X" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/aapt" "$T/robolectric"

# unzip a jar's classes into a class directory (library META-INF is dropped below)
add_jar() { unzip -qq -o "$1" -d "$2"; }

res_args=() ; asset_args=() ; pkgs=()
for aar in "$T"/aar/main/*.aar; do
  name="$(basename "$aar" .aar)"; d="$X/$name"
  unzip -q -o "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && add_jar "$d/classes.jar" "$T/classes"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && add_jar "$j" "$T/classes"; done
  # like AGP: every library with a non-empty R.txt gets its own R class (same ids as the app's R)
  [ -s "$d/R.txt" ] && pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  # androidx.* aars (pulled in by permissionsdispatcher 4.x) carry the same resources as their support 28.0.0
  # twins; aapt v1 rejects an enum attr defined twice, so only their R class is generated, not their res.
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && [[ "$name" != androidx.* ]]; then res_args+=(-S "$d/res"); fi
  if [ -d "$d/assets" ] && [ -n "$(ls -A "$d/assets")" ]; then asset_args+=(-A "$d/assets"); fi
done

for aar in "$T"/aar/test/*.aar; do
  [ -f "$aar" ] || continue
  d="$X/test-$(basename "$aar" .aar)"; unzip -q -o "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && add_jar "$d/classes.jar" "$T/test-classes"
done

# android.arch.* 1.1.1 == androidx 2.0.0 with the package names changed back (reverse Jetifier)
cat > "$X/arch-rules.txt" <<'EOF'
rule androidx.lifecycle.** android.arch.lifecycle.@1
rule androidx.arch.core.** android.arch.core.@1
rule androidx.annotation.** android.support.annotation.@1
EOF
for f in "$T"/aar/arch/*; do
  n="$(basename "$f")"; n="${n%.*}"; in="$f"
  if [[ "$f" == *.aar ]]; then unzip -q -o "$f" classes.jar -d "$X/arch-$n"; in="$X/arch-$n/classes.jar"; fi
  java -cp "$T/aar/tools/*" org.pantsbuild.jarjar.Main process "$X/arch-rules.txt" "$in" "$X/arch-$n-renamed.jar"
  add_jar "$X/arch-$n-renamed.jar" "$T/classes"
done

rm -rf "$T/classes/META-INF" "$T/test-classes/META-INF"

# One aapt run over app res + every library res: R for the app and each library package, same ids.
app_assets=() ; [ -d "$BASE/src/main/assets" ] && app_assets=(-A "$BASE/src/main/assets")
# the update module (com.garratix.xaonlyupdate) imports an R of its own, made from the app's res
pkgs+=("com.garratix.xaonlyupdate")
extra="$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)"
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  -I "$FRAMEWORK_RES" \
  -S "$BASE/src/main/res" "${res_args[@]}" \
  "${app_assets[@]}" "${asset_args[@]}" \
  --extra-packages "$extra" \
  -J "$T/generated-sources/aapt" \
  -F "$T/robolectric/resources.ap_"

pkg="$(grep -o 'package="[^"]*"' "$MANIFEST" | head -1 | cut -d'"' -f2)"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$T/robolectric/resources.ap_
android_custom_package=$pkg
EOF
echo "build-res.sh: $((${#res_args[@]} / 2)) library res dirs; R for $pkg + ${extra//:/ }"
