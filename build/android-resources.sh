#!/usr/bin/env bash
# The Android part of the build, run by maven-antrun (root pom, pluginManagement):
#   main <module> <target> [extra packages]: unzip the compile-scope AARs, put their classes on the class path,
#     run aapt over the module's res and every AAR's res (R for the app and each AAR package), and write
#     Robolectric's test_config.properties;
#   test <module> <target>: put the classes of the test-only AARs (androidx.test:monitor) into target/test-classes.
set -euo pipefail
mode=$1; module=$2; target=$3; extra=${4:-}
framework=/usr/share/android-framework-res/framework-res.apk

unpack() { # <aar> -> prints the folder it was unpacked into
  local rel=${1#$target/aars/*/}
  local dir=$target/aars/x/${rel//\//_}
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$1" -d "$dir"; touch "$dir/.done"
  fi
  echo "$dir"
}

classes_into() { # <folder> <classes dir>
  mkdir -p "$2"
  for jar in "$1"/classes.jar "$1"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
  done
  return 0
}

if [ "$mode" = test ]; then
  [ -d "$target/aars/test" ] || exit 0
  find "$target/aars/test" -name '*.aar' | sort | while read -r aar; do
    [ -f "$target/aars/main/${aar#$target/aars/test/}" ] && continue
    classes_into "$(unpack "$aar")" "$target/test-classes"
  done
  exit 0
fi

res=(); packages=()
[ -n "$extra" ] && packages+=("$extra")
if [ -d "$target/aars/main" ]; then
  while read -r aar; do
    dir=$(unpack "$aar")
    classes_into "$dir" "$target/classes"
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      # aapt 10 reads ids written by AAPT2 only as <item type="id">
      { grep -rl '<id name=' "$dir/res" || true; } | xargs -r sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g'
      res+=(-S "$dir/res")
    fi
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$pkg" ] && packages+=("$pkg")
  done < <(find "$target/aars/main" -name '*.aar' | sort)
fi

manifest=$module/src/main/AndroidManifest.xml
assets=(); [ -d "$module/src/main/assets" ] && assets=(-A "$module/src/main/assets")
rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r" "$target/test-classes/com/android/tools"
extra_packages=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$manifest" -S "$module/src/main/res" "${res[@]}" "${assets[@]}" \
  -I "$framework" ${extra_packages:+--extra-packages "$extra_packages"} \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"

app_package=$(grep -o 'package="[^"]*"' "$manifest" | head -1 | cut -d'"' -f2)
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$manifest
android_custom_package=$app_package
PROPS
