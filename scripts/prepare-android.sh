#!/usr/bin/env bash
# Build step run by Maven in generate-sources (see pom.xml):
#  1. copies src/main/java to target/main-src, less the files named in pending.txt;
#  2. unpacks the AARs that Maven resolved (target/aars.txt) and puts their classes on the class path;
#  3. builds a stub of the newer framework resources that Debian's API 29 framework-res.apk lacks;
#  4. runs aapt: R for the app and every library package, and target/app.ap_ for Robolectric.
set -e -o pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
t="$root/target"
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t" "$t/tmp"

# 1. sources
rm -rf "$t/main-src"
cp -r "$root/src/main/java" "$t/main-src"
if [ -f "$root/pending.txt" ]; then
  while IFS= read -r line; do
    line="${line%%#*}"; line="${line%"${line##*[![:space:]]}"}"
    [ -n "$line" ] || continue
    rm -rf "$t/main-src/${line#src/main/java/}"
  done < "$root/pending.txt"
fi

# 2. AARs
aars=$(tr ':' '\n' < "$t/aars.txt" | grep -v '^$' || true)
stamp=$(echo "$aars kotlin_module" | md5sum | cut -d' ' -f1)
if [ "$(cat "$t/aars.stamp" 2>/dev/null)" != "$stamp" ]; then
  rm -rf "$t/aars" "$t/classes"
  mkdir -p "$t/aars" "$t/classes"
  for a in $aars; do
    d="$t/aars/$(basename "$a" .aar)"
    mkdir -p "$d"
    unzip -q -o "$a" -d "$d"
    if [ -f "$d/classes.jar" ]; then (cd "$t/classes" && unzip -q -o "$d/classes.jar" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]); fi
    # Kotlin finds top-level functions (androidx.core.view.isVisible ...) through the module files
    if [ -f "$d/classes.jar" ]; then (cd "$t/classes" && unzip -q -o "$d/classes.jar" 'META-INF/*.kotlin_module' 2>/dev/null || true); fi
    for j in "$d"/libs/*.jar; do
      [ -f "$j" ] && (cd "$t/classes" && unzip -q -o "$j" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ])
    done
    if [ -d "$d/res" ]; then
      # aapt v1 does not read some aapt2-only forms
      find "$d/res" -name '*.xml' -path '*values*' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*"\s+(name="android:[^"]*")#<attr \1#g' \
        -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen">\2</item>#g'
      find "$d/res" -name '*.xml' -path '*layout*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
      macros=$(grep -rhoE '<macro name="[^"]*">[^<]*</macro>' "$d/res" || true)
      if [ -n "$macros" ]; then
        while IFS= read -r m; do
          n=$(echo "$m" | sed -E 's#<macro name="([^"]*)">.*#\1#'); v=$(echo "$m" | sed -E 's#.*">([^<]*)</macro>#\1#')
          grep -rlF "@macro/$n\"" "$d/res" | xargs -r sed -i "s#@macro/$n\"#$v\"#g" || true
          grep -rlF "@macro/$n<" "$d/res" | xargs -r sed -i "s#@macro/$n<#$v<#g" || true
        done <<< "$macros"
        find "$d/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E 's#<macro name="[^"]*">[^<]*</macro>##g'
      fi
    fi
  done
  echo "$stamp" > "$t/aars.stamp"
fi

# 3. framework stub: public resources of android-all 15 that framework-res.apk (API 29) lacks
if [ ! -f "$t/framework-stub.apk" ]; then
  s="$t/framework-stub"; rm -rf "$s"; mkdir -p "$s/res/values"
  aapt dump resources "$fw" 2>/dev/null | grep -oE 'android:\^?[a-z-]+/[A-Za-z0-9_.]+' | sed 's/^android://; s/^\^attr-private/attr/' | sort -u > "$s/have.txt"
  jar=$(cat "$t/android-all.txt")
  {
    echo '<?xml version="1.0" encoding="utf-8"?><resources>'
    for ty in attr color dimen string integer bool id drawable; do
      javap -cp "$jar" -constants "android.R\$$ty" 2>/dev/null | grep -oE 'int [A-Za-z0-9_]+ = [0-9-]+' | while read -r _ n _ v; do
        rn="$n"
        grep -qxF "$ty/$rn" "$s/have.txt" && continue
        printf '<public type="%s" name="%s" id="0x%08x"/>\n' "$ty" "$rn" "$v"
        case $ty in
          attr) echo "<attr name=\"$rn\" format=\"float|reference|color|dimension|string|integer|boolean\"/>";;
          color) echo "<color name=\"$rn\">#000000</color>";;
          dimen) echo "<dimen name=\"$rn\">0dp</dimen>";;
          string) echo "<string name=\"$rn\">x</string>";;
          integer) echo "<integer name=\"$rn\">0</integer>";;
          bool) echo "<bool name=\"$rn\">false</bool>";;
          id) echo "<item type=\"id\" name=\"$rn\"/>";;
          drawable) echo "<drawable name=\"$rn\">#00000000</drawable>";;
        esac
      done
    done
    echo '</resources>'
  } > "$s/res/values/public.xml"
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$s/AndroidManifest.xml"
  aapt package -f -x -M "$s/AndroidManifest.xml" -S "$s/res" -I "$fw" -F "$t/framework-stub.apk" 2>&1 | grep -v 'entry count inconsistent' || true
fi

# 4. aapt
resargs=(-S "$root/src/main/res"); pkgs=(); rm -rf "$t/merged-assets"; mkdir -p "$t/merged-assets"
[ -d "$root/src/main/assets" ] && cp -r "$root/src/main/assets/." "$t/merged-assets/"
for a in $aars; do
  d="$t/aars/$(basename "$a" .aar)"
  [ -d "$d/res" ] && resargs+=(-S "$d/res")
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$t/merged-assets/"
  if [ -s "$d/R.txt" ]; then
    p=$(grep -oE 'package="[^"]+"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
rm -rf "$t/generated-sources/r"; mkdir -p "$t/generated-sources/r"
pkgs+=(com.hjq.base)  # R of the hjq base module (stand-in in stubs/): its colours and dimens are in src/main/res
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
set +e
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" "${resargs[@]}" -A "$t/merged-assets" \
  -I "$fw" -I "$t/framework-stub.apk" --extra-packages "$extra" \
  -J "$t/generated-sources/r" -F "$t/app.ap_" 2>&1 | grep -vE 'entry count inconsistent|Package not found for resource|ResourceType W|^$' 
st=${PIPESTATUS[0]}
set -e
exit "$st"
