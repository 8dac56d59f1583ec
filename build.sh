set -e
C=node_modules/@capacitor/android/capacitor/src/main
npm ci
mvn -q dependency:copy-dependencies -DoutputDirectory=target/lib
mkdir -p target/gen
P=com.getcapacitor.android S=
for a in target/lib/*.aar; do
  d=${a%.aar}; unzip -qo $a -d $d; unzip -qo $d/classes.jar -d target/classes
  P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
  [ -d $d/res ] && S="$S -S $d/res" && find $d/res -name values.xml -exec sed -i 's/<id name=/<item type="id" name=/' {} +
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I target/lib/android-all-*.jar -S $C/res $S \
  -A src/main/assets -A $C/assets -F target/app.ap_ -J target/gen --extra-packages $P
rm target/gen/com/sydeto/app/R.java
javac -cp "target/classes:target/lib/*" -d target/classes $(find $C/java target/gen -name '*.java')
mvn test
