#!/usr/bin/env bash
# Run by Maven (generate-sources), after the AARs are copied to target/aar:
# puts each AAR's classes into target/classes, links the AARs' res/ and src/main/res with aapt2
# into target/resources.apk, writes the libraries' R sources, and tells Robolectric where the
# apk and the manifest are.
set -euo pipefail
AAPT2=/usr/lib/android-sdk/build-tools/debian/aapt2
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
T=target
rm -rf "$T/aar-x" "$T/res-flat" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/res-flat" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"

overlays=()
packages=()
for aar in "$T"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$T/aar-x/$name"
    unzip -qo "$aar" -d "$dir"
    unzip -qo "$dir/classes.jar" -d "$T/classes"
    for jar in "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$T/classes"
    done
    if [ -d "$dir/res" ]; then
        "$AAPT2" compile --dir "$dir/res" -o "$T/res-flat/$name.zip"
        overlays+=(-R "$T/res-flat/$name.zip")
    fi
    package=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)
    # RecyclerView's R is the committed src/main/java/androidx/recyclerview/R.java.
    [ "$package" != androidx.recyclerview ] && packages+=("$package")
done

"$AAPT2" compile --dir src/main/res -o "$T/res-flat/app.zip"
"$AAPT2" link -o "$T/resources.apk" -I "$FRAMEWORK" --manifest src/main/AndroidManifest.xml \
    --auto-add-overlay "$T/res-flat/app.zip" "${overlays[@]}" \
    --java "$T/generated-sources/r" --output-text-symbols "$T/R.txt" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
# The app's own R is the committed src/main/java/com/example/ganeshringtone/R.java.
rm "$T/generated-sources/r/com/example/ganeshringtone/R.java"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$PWD/$T/resources.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.example.ganeshringtone
EOF
