#!/bin/bash
# Build step run by Maven (exec-maven-plugin, generate-sources): puts the classes of the AAR
# dependencies that target/aars holds into target/classes, links src/main/res with each AAR's res/
# by Debian's aapt into target/siphon.ap_ (read by Robolectric) and writes the libraries' R classes
# to target/gen. src keeps the app's own R.java, so aapt's copy of it is dropped.
set -e
cd "$(dirname "$0")/target"
rm -rf aar gen && mkdir -p aar gen classes
res=() packages=()
for f in aars/*.aar; do
    d=aar/$(basename "$f" .aar)
    unzip -qo "$f" -d "$d"
    unzip -qo "$d/classes.jar" -d classes
    if [ -d "$d/res" ]; then
        res+=(-S "$d/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
    fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J gen \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -F siphon.ap_
rm gen/free/vpn/siphon/R.java
