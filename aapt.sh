# Run by maven-antrun-plugin (generate-sources). Unzips each AAR listed in target/deps, puts its
# classes.jar content in target/classes, compiles app + AAR resources and assets into target/app.ap_
# (Robolectric reads it via src/test/resources/com/android/tools/test_config.properties)
# and compiles the app's and every AAR package's R class into target/classes.
set -e
cd target; mkdir -p aar r
for a in $(sed -n 's/.*:aar=//p' deps); do
  d=aar/${a##*/}; unzip -qo $a -d $d; unzip -qo $d/classes.jar -d classes
  [ -d $d/res ] && S="$S -S $d/res"
  P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $S \
  -A ../src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J r --extra-packages ${P#:} -F app.ap_
javac -d classes $(find r -name R.java)
