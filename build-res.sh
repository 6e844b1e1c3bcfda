#!/bin/bash
# Run by Maven in generate-sources: unpacks the AARs that copy-dependencies put under target/,
# puts their classes on the class path, and makes R.java (for the app and each AAR package) and
# the resource APK that Robolectric loads, with Debian's aapt.
set -e
cd target
for dir in aar aar-test; do
  classes=classes; [ $dir = aar-test ] && classes=test-classes
  for f in $dir/*/*.aar; do
    [ -f "$f" ] || continue
    rm -rf "${f%.aar}"; unzip -qo "$f" -d "${f%.aar}"
    for jar in "${f%.aar}"/classes.jar "${f%.aar}"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d $classes
    done
  done
done
res= packages=
for d in aar/*/*/; do
  if [ -d "$d/res" ]; then
    # aapt 10 does not read the <id name="x"/> shorthand.
    find "$d/res" -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    res="$res -S $d/res"
  fi
  packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -A ../src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J generated-sources/r -F resources.ap_ --extra-packages "${packages#:}"
