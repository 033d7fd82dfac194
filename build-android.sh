#!/usr/bin/env bash
# The Android build steps Maven lacks: unpack AARs onto the class paths, jetify ARouter,
# and let Debian's aapt compile the resources into R.java and target/resources.apk.
set -euo pipefail
target="$1"
base="$(cd "$(dirname "$0")" && pwd)"
aar="$target/aar"
tools="$target/tools"
apt="$target/apt"
mkdir -p "$target/classes" "$target/test-classes" "$apt" "$target/generated-sources/r"

jetify() {
    printf '%s\n' \
        'rule android.support.annotation.** androidx.annotation.@1' \
        'rule android.support.v4.app.Fragment androidx.fragment.app.Fragment' \
        'rule android.support.v4.app.ActivityCompat androidx.core.app.ActivityCompat' \
        'rule android.support.v4.app.ActivityOptionsCompat androidx.core.app.ActivityOptionsCompat' > "$tools/jetify.rules"
    java -cp "$tools/jarjar.jar:$tools/asm.jar:$tools/asm-commons.jar:$tools/asm-tree.jar" \
        org.pantsbuild.jarjar.Main process "$tools/jetify.rules" "$1" "$2"
}

# unpack one AAR ($1) into its folder and its classes into $2
unpack() {
    local dir="$aar/x/$(basename "$1" .aar)"
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$1" -d "$dir"
    if [[ "$1" == *arouter-api* ]]; then
        jetify "$dir/classes.jar" "$dir/classes-jetified.jar"
        mv "$dir/classes-jetified.jar" "$dir/classes.jar"
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] || continue
        local tmp="$dir/unjar"
        rm -rf "$tmp" && mkdir -p "$tmp" && unzip -qo "$jar" -d "$tmp"
        if [ -d "$tmp/META-INF/services" ]; then
            mkdir -p "$2/META-INF/services"
            for s in "$tmp"/META-INF/services/*; do cat "$s" >> "$2/META-INF/services/$(basename "$s")"; done
            rm -rf "$tmp/META-INF/services"
        fi
        cp -r "$tmp"/. "$2"/
        rm -rf "$tmp"
    done
    if [ -d "$dir/res/values" ]; then
        sed -i 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' "$dir"/res/values*/*.xml
    fi
}

stamp="$aar/unpacked.stamp"
if [ ! -f "$stamp" ]; then
    for f in "$aar"/main/*.aar; do unpack "$f" "$target/classes"; done
    for f in "$aar"/test/*.aar; do [ -f "$f" ] && unpack "$f" "$target/test-classes"; done
    jetify "$tools/arouter-compiler.jar" "$apt/arouter-compiler.jar"
    touch "$stamp"
fi

res=(-S "$base/src/main/res")
packages="com.blizzard.tool.web:com.qq.e"
for dir in "$aar"/x/*; do
    case "$dir" in "$aar"/x/monitor-*|"$aar"/x/espresso-*) continue;; esac
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages="$packages:$pkg"
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res[@]}" \
    -A "$base/src/main/assets" -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$packages" -J "$target/generated-sources/r" -F "$target/resources.apk"
