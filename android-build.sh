#!/usr/bin/env bash
# Build step run by Maven in generate-sources (pom.xml): unpacks the AARs that maven-dependency-plugin copied,
# mends the three things Debian's aapt 1 can't read in them, links the app's resources with aapt into R classes
# and target/resources.ap_, writes BuildConfig, puts the AARs' classes on the class path (target/classes) and
# tells Robolectric where the linked resources are.
set -euo pipefail
cd "$(dirname "$0")"
T=target; AARS=$T/aars; GEN=$T/generated-sources/aapt
mkdir -p "$AARS" "$GEN" $T/classes/com/android/tools
for f in $T/aar-files/*.aar; do
  d=$AARS/$(basename "$f" .aar)
  [ -e "$d/.done" ] && continue
  rm -rf "$d"; unzip -qo "$f" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' -d "$d" 2>/dev/null || true
  if [ -d "$d/res" ]; then
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr)\s+format="[^"]*"\s+(name="android:)#\1 \2#g' \
      -e 's#(<attr\s+name="android:[^"]+")\s+format="[^"]*"#\1#g' {} +
    find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's#="@id/#="@+id/#g' {} +
  fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -x 'META-INF/MANIFEST.MF' -d $T/classes; done
  touch "$d/.done"
done
S=(); for r in "$AARS"/*/res; do S+=(-S "$r"); done
PKGS=androidx.appcompat:androidx.appcompat.resources:androidx.cardview:androidx.constraintlayout.widget:androidx.coordinatorlayout:androidx.core:androidx.fragment:androidx.lifecycle.runtime:androidx.lifecycle.viewmodel:androidx.navigation:androidx.navigation.common:androidx.navigation.fragment:androidx.recyclerview:androidx.savedstate:androidx.swiperefreshlayout:androidx.transition:androidx.viewpager2:com.airbnb.lottie:com.facebook.shimmer:com.bumptech.glide:com.google.android.gms.base:com.google.android.gms.common:com.google.android.material
aapt package -f -m -J "$GEN" -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" -A src/main/assets \
  --auto-add-overlay --extra-packages $PKGS -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_
mkdir -p "$GEN/id/lanmerio/sp630"
cat > "$GEN/id/lanmerio/sp630/BuildConfig.java" <<'JAVA'
package id.lanmerio.sp630;
public final class BuildConfig {
  public static final String APPLICATION_ID = "id.lanmerio.sp630";
}
JAVA
cat > $T/classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=id.lanmerio.sp630
PROPS
