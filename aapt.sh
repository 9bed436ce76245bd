#!/usr/bin/env bash
# Run by the build (generate-sources): unpacks the aars that Maven copied to target/aar, puts each
# one's classes.jar on the classpath (target/classes), runs Debian's aapt once over the app's and
# the aars' resources to make R and the resource apk, and tells Robolectric where they are.
set -e
cd target
rm -rf aars && mkdir -p aars classes generated-sources/r test-classes/com/android/tools
res=() pkgs=()
for aar in aar/*.aar; do
    dir=aars/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d classes
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
    -A ../src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J generated-sources/r -F app.ap_ --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/app.ap_
android_merged_manifest=$PWD/../src/main/AndroidManifest.xml
android_custom_package=com.lorbevik.callerid.callblocker.mobilenumbertracker
PROPS
