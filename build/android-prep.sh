#!/usr/bin/env bash
# Prepares an Android build for plain Maven: the source tree without the left-out files, the AARs' classes on the
# class path, their resources patched for Debian's aapt 1, R and the resource apk, and Robolectric's test config.
# Usage: android-prep.sh <basedir> <target dir>
set -euo pipefail
base=$1; target=$2
fw=/usr/share/android-framework-res/framework-res.apk
[ -f "$fw" ] || { echo "android-prep: $fw missing (apt-get install android-framework-res aapt)" >&2; exit 1; }

# 1. The sources: every file under src/main/java but those that build/left-out.txt lists.
src="$target/app-src"
rm -rf "$src"; mkdir -p "$src"
( cd "$base/src/main/java" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort ) > "$target/all-sources.txt"
{ grep -v '^\s*#' "$base/build/left-out.txt" || true; } | sed '/^\s*$/d; s|^src/main/java/||' | sort -u > "$target/left-out.sorted"
comm -23 "$target/all-sources.txt" "$target/left-out.sorted" | while read -r f; do
  mkdir -p "$src/$(dirname "$f")"; ln -s "$base/src/main/java/$f" "$src/$f"
done

# 2. AARs: unpack fresh, their classes into the output dirs.
# Fresh class directories each build: no class of a file now left out may linger and hide its absence.
rm -rf "$target/classes" "$target/kotlin-classes" "$target/test-classes" "$target/surefire-reports" "$target/aar" "$target/aar-test" "$target/aar-compat-res"; mkdir -p "$target/aar" "$target/classes" "$target/test-classes" "$target/aar-compat-res/values"
unpack() { # <aar> <classes dir> <unpack dir>
  local name; name=$(basename "$1" .aar); local d="$3/$name"
  mkdir -p "$d"; unzip -qo "$1" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$2"
  if [ -d "$d/libs" ]; then for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2"; done; fi
  return 0
}
for a in "$target"/aar-files/main/*.aar; do [ -f "$a" ] && unpack "$a" "$target/classes" "$target/aar"; done
for a in "$target"/aar-files/test/*.aar; do [ -f "$a" ] && unpack "$a" "$target/test-classes" "$target/aar-test"; done
rm -f "$target"/classes/module-info.class "$target"/classes/META-INF/MANIFEST.MF "$target"/test-classes/module-info.class

# 3. Patch the AARs' res for aapt 1 and the API 29 framework.
fwattrs="$target/framework-attrs.txt"
aapt dump resources "$fw" | sed -n 's/.*spec resource 0x0101[0-9a-f]* android:attr\/\([A-Za-z_]*\).*/\1/p' | sort -u > "$fwattrs"
resdirs=()
for d in "$target"/aar/*/; do
  r="$d/res"; [ -d "$r" ] || continue
  find "$r" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?$' -exec rm -rf {} +
  find "$r" -name '*.xml' -path '*/values*' -exec sed -i -E \
    -e 's|<id name="([^"]*)"\s*/>|<item type="id" name="\1"/>|g' \
    -e 's|<attr format="[^"]*" name="(android:[^"]*)"|<attr name="\1"|g' \
    -e 's|<attr name="(android:[^"]*)" format="[^"]*"|<attr name="\1"|g' \
    -e 's|<dimen name="([^"]*)">([0-9.]+%)</dimen>|<item name="\1" type="dimen">\2</item>|g' {} +
  find "$r" -name '*.xml' ! -path '*/values*' -exec sed -i 's|"@id/|"@+id/|g' {} +
  resdirs+=("$r")
done
# macros: inline every @macro/x with its value, then drop the definitions
macros="$target/macros.txt"; : > "$macros"
for r in "${resdirs[@]}"; do grep -rhoE '<macro name="[^"]+">[^<]*</macro>' "$r" 2>/dev/null >> "$macros" || true; done
if [ -s "$macros" ]; then
  sedf="$target/macros.sed"
  d=$'\x01'
  sed -E "s|<macro name=\"([^\"]+)\">([^<]*)</macro>|s${d}@macro/\\1\"${d}\\2\"${d}g; s${d}@macro/\\1<${d}\\2<${d}g|" "$macros" > "$sedf"
  for r in "${resdirs[@]}"; do
    { grep -rlE '@macro/|<macro ' "$r" 2>/dev/null || true; } | while read -r f; do sed -i -f "$sedf" -e '/<macro name=/d' "$f"; done
  done
fi
# framework attrs that API 29 lacks: declare a local android_X attr, and rename the references
missing="$target/missing-attrs.txt"; : > "$missing"
for r in "${resdirs[@]}"; do grep -rhoE 'name="android:[A-Za-z_]+"' "$r" 2>/dev/null | sed -E 's/name="android:([A-Za-z_]+)"/\1/' || true; done | sort -u | comm -23 - "$fwattrs" > "$missing"
{ echo '<?xml version="1.0" encoding="utf-8"?><resources>'
  while read -r a; do [ -n "$a" ] && echo "<attr name=\"android_$a\" format=\"float|reference|string|color|dimension|integer|boolean\"/>"; done < "$missing"
  echo '</resources>'; } > "$target/aar-compat-res/values/compat_attrs.xml"
while read -r a; do
  [ -n "$a" ] || continue
  for r in "${resdirs[@]}"; do
    { grep -rl "android:$a\"" "$r" 2>/dev/null || true; } | while read -r f; do
      sed -i -E -e "s|<attr name=\"android:$a\"\s*/>|<attr name=\"android_$a\"/>|g" -e "/<item name=\"android:$a\"/d" -e "s| android:$a=\"[^\"]*\"||g" "$f"
    done
  done
done < "$missing"

# 4. aapt: R for the app and each AAR package, and the resource apk.
pkgs=()
for d in "$target"/aar/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ -d "$d/res" ] && pkgs+=("$p")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx 'kz.velreno' | paste -sd: -)
rgen="$target/generated-sources/r"; rm -rf "$rgen"; mkdir -p "$rgen"
args=(package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$fw" -S "$base/src/main/res")
for r in "${resdirs[@]}"; do args+=(-S "$r"); done
args+=(-S "$target/aar-compat-res")
[ -d "$base/src/main/assets" ] && args+=(-A "$base/src/main/assets")
# the AARs' assets (e.g. threetenabp's TZDB.dat), as the Android build merges them into the apk
for d in "$target"/aar/*/; do if [ -d "$d/assets" ]; then args+=(-A "$d/assets"); fi; done
[ -n "$extra" ] && args+=(--extra-packages "$extra")
args+=(-J "$rgen" -F "$target/resources.ap_")
aapt "${args[@]}" || { echo "android-prep: aapt failed; rerun with -v to see why" >&2; exit 1; }

# 5. Robolectric: the app's manifest and resources.
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=kz.velreno
PROPS
