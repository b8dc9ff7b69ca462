#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar/<scope>/, puts their classes on the class path,
# runs Debian's aapt once over the app's and the libraries' res (R for every package plus the
# resource apk), and writes Robolectric's test_config.properties.
# Usage: android-prepare.sh <basedir> <target dir> <framework-res.apk>
set -eu
base=$1; target=$2; framework=$3
aars=$target/aar
gen=$target/generated-sources/r
mkdir -p "$target/classes" "$target/test-classes" "$target/android" "$gen"

resdirs=(); packages=()
for aar in "$aars"/*/*.aar; do
    [ -e "$aar" ] || continue
    scope=$(basename "$(dirname "$aar")")
    dir=${aar%.aar}
    classes=$target/classes
    [ "$scope" = test ] && classes=$target/test-classes
    if [ ! -f "$dir/.unpacked" ] || [ ! -f "$classes/.aar-$(basename "$dir")" ]; then
        rm -rf "$dir"; mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        # aapt 1 reads neither the <id name=../> shorthand nor a format on redeclared android: attrs.
        if [ -d "$dir/res" ]; then
            find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
                -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
                -e 's#<attr format="[^"]*" name="(android:[^"]*)"\s*/>#<attr name="\1"/>#g' {} +
            find "$dir/res" -name '*.xml' -path '*/layout*' -exec sed -i -e 's#="@id/#="@+id/#g' {} +
        fi
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            [ -f "$jar" ] || continue
            unzip -q -o "$jar" -d "$classes" -x 'META-INF/*' || [ $? -eq 11 ]
        done
        touch "$dir/.unpacked" "$classes/.aar-$(basename "$dir")"
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        resdirs+=(-S "$dir/res")
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        # The app keeps its own androidx.cardview.R in its sources.
        [ -n "$pkg" ] && [ "$pkg" != androidx.cardview ] && packages+=("$pkg")
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
rm -rf "$gen"; mkdir -p "$gen"
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${resdirs[@]}" \
    --extra-packages "$extra" -I "$framework" \
    -J "$gen" -F "$target/android/resources.ap_"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/android/resources.ap_
android_custom_package=com.bratanor.singlegroupbuy
EOF
