#!/usr/bin/env bash
# Unzips the AARs that Maven copied and runs aapt: R for com.da.cf.phonecler2 and the libraries,
# and target/resources.ap_ that Robolectric reads. Installs aapt when the machine lacks it.
set -euo pipefail
target="$1"
base="$(cd "$(dirname "$0")/.." && pwd)"
framework=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$framework" ]; then
    sudo=""; [ "$(id -u)" = 0 ] || sudo=sudo
    $sudo apt-get update -qq && $sudo apt-get install -y -qq aapt android-framework-res >/dev/null
fi
rm -rf "$target/aars"
res_args=(); packages=()
for kind in main test; do
    [ -d "$target/aar-files/$kind" ] || continue
    for aar in "$target/aar-files/$kind"/*.aar; do
        dir="$target/aars/$kind/$(basename "$aar" .aar)"
        mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
        # AndroidX res clashes with the support library's attributes: its classes are enough.
        case "$(basename "$aar")" in androidx.*) continue ;; esac
        [ "$kind" = main ] || continue
        if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        [ -n "$pkg" ] && packages+=("$pkg")
    done
done
mkdir -p "$target/generated-sources/r"
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
    -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
