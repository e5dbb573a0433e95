#!/bin/bash
# Turns the copied .aar files into what javac, kotlinc, aapt and Robolectric read, then runs aapt.
#   $1 = target directory, $2 = framework-res.apk, $3 = project directory
# Maven's own unpacker does not take .aar, so unzip does it.
set -euo pipefail
TARGET=$1
FRAMEWORK=$2
PROJECT=$3
AARS=$TARGET/aar
UNPACKED=$TARGET/aar-unpacked
GEN=$TARGET/generated-sources/r
APPRES=$TARGET/app-res

rm -rf "$UNPACKED" "$GEN" "$APPRES"
mkdir -p "$UNPACKED" "$GEN" "$TARGET/classes" "$TARGET/test-classes/com/android/tools"

RES_ARGS=()
PACKAGES=()
for aar in "$AARS"/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$UNPACKED/$name
  unzip -q -o "$aar" -d "$dir"
  # Test-scope libraries that Robolectric brings go to the test classes only.
  case "$name" in
    androidx.test.*) out=$TARGET/test-classes ;;
    *) out=$TARGET/classes ;;
  esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$out" -x 'META-INF/*'
  done
  case "$name" in androidx.test.*) continue ;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    RES_ARGS+=(-S "$dir/res")
    PACKAGES+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

# aapt 1 does not know res/navigation: the graphs go under xml/ with a navigation alias each.
cp -r "$PROJECT/src/main/res" "$APPRES"
if [ -d "$APPRES/navigation" ]; then
  mkdir -p "$APPRES/xml" "$APPRES/values"
  {
    echo '<?xml version="1.0" encoding="utf-8"?>'
    echo '<resources>'
    for f in "$APPRES"/navigation/*.xml; do
      n=$(basename "$f" .xml)
      mv "$f" "$APPRES/xml/$n.xml"
      echo "  <item type=\"navigation\" name=\"$n\">@xml/$n</item>"
    done
    echo '</resources>'
  } > "$APPRES/values/navigation_aliases.xml"
  rmdir "$APPRES/navigation"
fi

EXTRA=$(IFS=:; echo "${PACKAGES[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$PROJECT/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  -S "$APPRES" "${RES_ARGS[@]}" \
  --extra-packages "$EXTRA" \
  -J "$GEN" \
  -F "$TARGET/resources.ap_"

cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$TARGET/resources.ap_
android_merged_manifest=$PROJECT/src/main/AndroidManifest.xml
android_custom_package=com.zenbemex.loancalculator
EOF
