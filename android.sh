# Unpacks the support library's AARs into the class folders and makes R and the resource apk
# with Debian's aapt; Maven runs it before compiling.
set -e
cd target
res=()
for aar in aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
    case $aar in *androidx.test*) classes=test-classes ;; *) classes=classes ;; esac
    mkdir -p $classes
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d $classes; fi
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
    --extra-packages android.support.v7.appcompat:android.support.compat:android.support.coordinatorlayout \
    -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F resources.ap_
