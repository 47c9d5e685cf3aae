#!/bin/sh
# Run by Maven at generate-sources: puts the classes of each AAR in target/aar on the class path
# (target/classes) and makes R.java and the resources package (target/app.ap_) with aapt.
set -e
mkdir -p target/classes target/generated-sources/aapt
RES=""
PACKAGES=""
for aar in target/aar/*.aar; do
	dir="${aar%.aar}"
	rm -rf "$dir"
	unzip -q -o "$aar" -d "$dir"
	[ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d target/classes
	if [ -d "$dir/res" ]; then
		RES="$RES -S $dir/res"
		PACKAGES="$PACKAGES:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
	fi
done
aapt package -f -m --auto-add-overlay --extra-packages "${PACKAGES#:}" \
	-M src/main/AndroidManifest.xml -S src/main/res $RES -A src/main/assets \
	-I /usr/share/android-framework-res/framework-res.apk \
	-J target/generated-sources/aapt -F target/app.ap_
