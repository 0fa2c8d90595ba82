#!/bin/bash
# Builds R and the resource package with Debian's aapt, and puts the classes of every AAR
# dependency on the class path (Maven leaves AARs off it).
set -e
cd "$(dirname "$0")"
T=target
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
RES=""
PKGS=""
for aar in $(find $T/aar -name '*.aar' | sort); do
    d=${aar%.aar}
    rm -rf "$d" && unzip -qo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes
    [ -d "$d/res" ] && RES="$RES -S $d/res"
    PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res $RES -A src/main/assets \
    -J $T/generated-sources/r --extra-packages "${PKGS#:}" -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.lorleria.hdapps.lovecollagemakerr
END
