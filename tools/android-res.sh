#!/usr/bin/env bash
# AAR handling and resource linking for a plain-Maven Android build (no Android SDK).
# Run by Maven (exec-maven-plugin, phase generate-sources) after dependency:list
# (phase initialize) wrote target/aar/main.list and target/aar/test.list.
#
#  1. unpacks every AAR (main and test) under target/aar/{main,test}/<group path>/<artifact>/<version>;
#  2. unzips each AAR's classes.jar (and libs/*.jar) into target/classes (main AARs) or
#     target/test-classes (test-only AARs such as androidx.test:monitor), so that javac,
#     surefire and Robolectric see them: Maven puts no AAR on a class path;
#  3. runs Debian's aapt once over the app's res and all AARs' res, which writes
#     R.java for the app package and for every library package (their classes.jar read
#     their own R at run time, e.g. android.support.v7.appcompat.R$styleable) and the
#     resources package target/resources.ap_ (resources.arsc, binary manifest and XML,
#     assets) that Robolectric reads in its default BINARY resources mode;
#  4. writes com/android/tools/test_config.properties (a test resource), which is how
#     Robolectric learns of the manifest, the .ap_ and the package.
#
# Usage: android-res.sh <basedir> <build dir>
set -euo pipefail

BASEDIR=$(cd "$1" && pwd)
mkdir -p "$2"
TARGET=$(cd "$2" && pwd)

MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
RES=$BASEDIR/src/main/res
ASSETS=$BASEDIR/src/main/assets
CLASSES=$TARGET/classes
TEST_CLASSES=$TARGET/test-classes
GEN=$TARGET/generated-sources/aapt
APK=$TARGET/resources.ap_
CFG_DIR=$TARGET/generated-test-resources/aapt
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}

for tool in "$AAPT" unzip; do
  if ! command -v "$tool" >/dev/null 2>&1; then
    echo "android-res.sh: '$tool' not found; install: apt-get update && apt-get install -y aapt android-framework-res unzip" >&2
    exit 1
  fi
done
if [ ! -f "$FRAMEWORK" ]; then
  echo "android-res.sh: $FRAMEWORK not found; install: apt-get install -y android-framework-res" >&2
  exit 1
fi

manifest_package() {
  sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$1" | head -n 1
}

# "   group:artifact:aar:version:scope:/abs/path.aar" -> "group artifact version path"
list_aars() {
  sed -n 's/^[[:space:]]*\([^:[:space:]]*\):\([^:]*\):aar:\([^:]*\):[a-z]*:\(\/.*\.aar\).*$/\1 \2 \3 \4/p' "$1"
}

# unpack <list> <aar root> <class output dir>; prints unpacked dirs in list order
unpack() {
  local list=$1 root=$2 out=$3 group artifact version file dir jar
  mkdir -p "$out"
  while read -r group artifact version file; do
    dir=$root/${group//.//}/$artifact/$version
    if [ ! -f "$dir/.unpacked" ] || [ "$file" -nt "$dir/.unpacked" ]; then
      rm -rf "$dir"
      mkdir -p "$dir"
      unzip -qq -o "$file" -d "$dir"
      touch "$dir/.unpacked"
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      # -u: only newer entries, so an unchanged build keeps its timestamps
      unzip -qq -u -o "$jar" -d "$out"
    done
    rm -f "$out/META-INF/MANIFEST.MF"
    echo "$dir"
  done < <(list_aars "$list")
}

mapfile -t MAIN_AARS < <(unpack "$TARGET/aar/main.list" "$TARGET/aar/main" "$CLASSES")
unpack "$TARGET/aar/test.list" "$TARGET/aar/test" "$TEST_CLASSES" >/dev/null

# Skip aapt when nothing it reads has changed, so that R.java keeps its timestamps and
# the compiler plugin does not recompile for nothing.
CFG=$CFG_DIR/com/android/tools/test_config.properties
inputs=("$MANIFEST" "${BASH_SOURCE[0]}")
[ -d "$RES" ] && inputs+=("$RES")
[ -d "$ASSETS" ] && inputs+=("$ASSETS")
FINGERPRINT=$({ "$AAPT" version; echo "$FRAMEWORK"; cat "$TARGET/aar/main.list";
  find "${inputs[@]}" -type f -printf '%p %s %T@\n' | sort; } | md5sum | cut -d' ' -f1)
if [ -f "$APK" ] && [ -f "$CFG" ] && [ -d "$GEN" ] && [ "$(cat "$TARGET/aapt.fingerprint" 2>/dev/null)" = "$FINGERPRINT" ]; then
  exit 0
fi

APP_PACKAGE=$(manifest_package "$MANIFEST")
res_args=()
[ -d "$RES" ] && res_args+=(-S "$RES")       # the first -S wins: the app overrides libraries
asset_args=()
[ -d "$ASSETS" ] && asset_args+=(-A "$ASSETS")
packages=()
for dir in "${MAIN_AARS[@]}"; do
  [ -f "$dir/AndroidManifest.xml" ] || continue
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  if [ -d "$dir/assets" ] && [ -n "$(ls -A "$dir/assets")" ]; then
    asset_args+=(-A "$dir/assets")
  fi
  # a library whose R.txt lists resources has code that reads <its package>.R
  if [ -s "$dir/R.txt" ]; then
    pkg=$(manifest_package "$dir/AndroidManifest.xml")
    if [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ] && [[ " ${packages[*]-} " != *" $pkg "* ]]; then
      packages+=("$pkg")
    fi
  fi
done

rm -rf "$GEN"
mkdir -p "$GEN" "$CFG_DIR/com/android/tools"
extra=()
if [ ${#packages[@]} -gt 0 ]; then
  extra=(--extra-packages "$(IFS=:; echo "${packages[*]}")")
fi

cmd=("$AAPT" package -f -m
  --auto-add-overlay
  --no-version-vectors
  -M "$MANIFEST"
  -I "$FRAMEWORK"
  -J "$GEN"
  -F "$APK"
  "${extra[@]}"
  "${asset_args[@]}"
  "${res_args[@]}")
printf '%q ' "${cmd[@]}" > "$TARGET/aapt-command.txt"
if ! "${cmd[@]}" > "$TARGET/aapt.log" 2>&1; then
  cat "$TARGET/aapt.log" >&2
  echo "android-res.sh: aapt failed; command in $TARGET/aapt-command.txt" >&2
  exit 1
fi

cat > "$CFG" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$APP_PACKAGE
EOF
echo "$FINGERPRINT" > "$TARGET/aapt.fingerprint"
