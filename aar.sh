#!/bin/sh
# Run by Maven in generate-sources: unpacks each AAR that target/aar holds, puts its classes into
# target/classes, then runs aapt once over the app's and the AARs' resources (R classes and
# target/app.apk, which Robolectric reads) and compiles the R classes into target/classes.
set -e
cd "$(dirname "$0")/target"
rm -rf aarx r
mkdir -p aarx r classes
res=""
packages=""
for aar in aar/*.aar; do
    dir=aarx/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d classes; fi
    if [ -d "$dir/res" ]; then res="$res -S $dir/res"; fi
    if [ -f "$dir/R.txt" ]; then
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
    fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S ../src/main/res $res -A ../src/main/assets -J r --extra-packages "${packages#:}" -F app.apk
javac -nowarn -d classes $(find r -name '*.java')
