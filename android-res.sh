#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that it copied to target/aars, puts their
# classes on the class path, and has Debian's aapt make R for the app and every library package
# and the resource apk that Robolectric reads (src/test/resources/com/android/tools).
set -e
t=target
res=() pkgs=()
for d in $t/aars/*/; do
    (cd "$d" && unzip -qo ./*.aar)
    case "$d" in
        *monitor*|*espresso*) out=$t/test-classes ;;
        *)
            out=$t/classes
            pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)")
            if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi ;;
    esac
    mkdir -p "$out"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$j" ]; then unzip -qo "$j" -d "$out" -x 'META-INF/*'; fi
    done
done
# aapt v1 rejects <id name="x"/> in values.
sed -i -E 's#<id name="([^"]*)" ?/>#<item type="id" name="\1"/>#g' $t/aars/*/res/values/values.xml
mkdir -p $t/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
    -A src/main/assets --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -J $t/generated-sources/r -F $t/resources.ap_
