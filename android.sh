# Run by Maven before compiling: unzips each aar's classes (the app's into target/classes, Robolectric's
# androidx.test ones into target/test-classes) and has Debian's aapt write R and the resource package.
set -e
cd target
for aar in aars/*.aar; do
  dir=aar/$(basename "$aar" .aar)
  mkdir -p "$dir"
  (cd "$dir" && jar xf "../../$aar")
  case $aar in *androidx*) out=test-classes ;; *) out=classes ;; esac
  mkdir -p $out
  (cd $out && jar xf "../$dir/classes.jar")
done
mkdir -p r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res \
  -S aar/com.android.support.recyclerview-v7-25.3.1/res --extra-packages android.support.v7.recyclerview \
  -J r -F resources.ap_
