#!/usr/bin/env bash
# Run by Maven in target/: unpacks the AARs copied to target/aar (their classes into
# target/classes), then has Debian's aapt make R for the app and each library in target/gen and
# link the resources into target/resources.ap_, which Robolectric loads.
set -eu
rm -rf exploded gen && mkdir -p exploded gen classes
res=() assets=() packages=()
for aar in aar/*.aar; do
  dir=exploded/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d classes -x 'META-INF/*'; fi
  if [ -d "$dir/res" ]; then
    # aapt v1 does not read the <id name=...> form that lifecycle and savedstate use.
    if [ -f "$dir/res/values/values.xml" ]; then sed -i 's/<id name=/<item type="id" name=/g' "$dir/res/values/values.xml"; fi
    res+=(-S "$dir/res")
  fi
  if [ -d "$dir/assets" ]; then assets+=(-A "$dir/assets"); fi
  if [ -s "$dir/R.txt" ]; then packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"); fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res -A ../src/main/assets \
  "${res[@]}" "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -J gen -F resources.ap_ --extra-packages "$(IFS=:; echo "${packages[*]}")"
