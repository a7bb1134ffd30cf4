#!/bin/bash
# Run by Maven at generate-sources: unpacks the AARs in target/aar, puts their classes in
# target/classes and makes R and the resource apk with Debian's aapt.
set -e
cd "$(dirname "$0")/target"
rm -rf aar-unpacked
mkdir -p aar-unpacked
res=()
pkgs=()
for aar in aar/*.aar; do
    dir=aar-unpacked/$(basename "$aar" .aar)
    unzip -q "$aar" -d "$dir"
    unzip -q -o "$dir/classes.jar" -d classes
    if [ -n "$(ls "$dir/res" 2>/dev/null)" ]; then
        # aapt 1 rejects <id name="x"/>, written by newer tools.
        find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/g' {} +
        res+=(-S "$dir/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
    fi
done
mkdir -p generated-sources/r
aapt package -f -m -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" --auto-add-overlay \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -I /usr/share/android-framework-res/framework-res.apk \
    -J generated-sources/r -F resources.ap_
