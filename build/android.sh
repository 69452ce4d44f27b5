#!/usr/bin/env bash
# Called by Maven, after installing from Debian what is missing (aapt, android-framework-res, unzip);
# "install" does only that. "main": unpacks the app's AARs into target/classes and links src/main/res, the
# assets and the AARs' res with Debian's aapt into R (target/generated-sources/r) and the resources
# .ap_ that Robolectric loads. "test": unpacks the test AARs into target/test-classes.
set -euo pipefail
cd "$(dirname "$0")/.."

framework=/usr/share/android-framework-res/framework-res.apk

install_missing() {
  missing=()
  command -v aapt >/dev/null || missing+=(aapt)
  command -v unzip >/dev/null || missing+=(unzip)
  [ -f "$framework" ] || missing+=(android-framework-res)
  if [ ${#missing[@]} -gt 0 ]; then
    sudo=""
    [ "$(id -u)" = 0 ] || sudo=sudo
    $sudo apt-get update -qq
    $sudo apt-get install -y -qq "${missing[@]}"
  fi
}

unpack() { # $1: folder of AARs, $2: where their classes go
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    dir=${aar%.aar}
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
    done
  done
}

install_missing
if [ "$1" = install ]; then
  exit 0
fi
if [ "$1" = test ]; then
  unpack target/aar-test target/test-classes
  exit 0
fi

unpack target/aar target/classes
res=()
for dir in target/aar/*/res; do res+=(-S "$dir"); done
mkdir -p target/generated-sources/r target/aapt
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I "$framework" \
  --extra-packages androidx.recyclerview:androidx.core:com.gyf.immersionbar \
  -J target/generated-sources/r -F target/aapt/resources.ap_
