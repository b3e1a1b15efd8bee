#!/usr/bin/env bash
# The full compile: every file under src/main/java, whatever the staging list in pom.xml says,
# with Kotlin first and then Java; prints the errors of each file and their count.
# Run after `mvn compile` or `mvn test` so that target/classes holds the library classes and the
# Kotlin classes that are in the build. CI does not run it.
set -uo pipefail
cd "$(dirname "$0")/.."
out=target/compile-all
rm -rf $out && mkdir -p $out/kotlin-classes $out/java-classes
mvn -q -B -Dstage.all=true generate-sources dependency:build-classpath -Dmdep.outputFile=$out/cp.txt >/dev/null || exit 1
cp="target/classes:$(cat $out/cp.txt)"

cat > $out/pom.xml <<POM
<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>kotlinc</artifactId><version>1</version>
<dependencies><dependency><groupId>org.jetbrains.kotlin</groupId><artifactId>kotlin-compiler-embeddable</artifactId>
<version>$(sed -n 's#.*<kotlin.version>\(.*\)</kotlin.version>.*#\1#p' pom.xml)</version></dependency></dependencies></project>
POM
mvn -q -B -f $out/pom.xml dependency:build-classpath -Dmdep.outputFile=kotlinc-cp.txt >/dev/null || exit 1

find target/staged-src -name '*.kt' > $out/kt.txt
find target/staged-src -name '*.java' > $out/java.txt
java -Xmx3g -cp "$(cat $out/kotlinc-cp.txt)" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect \
  -jvm-target 17 -Xnullability-annotations=@android.annotation:warn -classpath "$cp" -d $out/kotlin-classes target/staged-src 2> $out/kotlin.log >/dev/null
javac -J-Xmx3g -nowarn -Xmaxerrs 100000 -proc:none -source 17 -target 17 -encoding UTF-8 -classpath "$out/kotlin-classes:$cp" \
  -d $out/java-classes @$out/java.txt 2> $out/java.log >/dev/null

grep -hoP '^target/staged-src/\S+?\.(kt|java):[0-9]+(:[0-9]+)?: error' $out/kotlin.log $out/java.log \
  | sed -E 's#^target/staged-src/##; s#:[0-9].*##' > $out/errors.txt
sort $out/errors.txt | uniq -c | sort -rn > $out/per-file.txt
cat $out/per-file.txt
echo "files with errors: $(wc -l < $out/per-file.txt)"
echo "errors: $(wc -l < $out/errors.txt) (kotlin $(grep -c '\.kt:[0-9:]*: error' $out/kotlin.log), java $(grep -c '\.java:[0-9]*: error' $out/java.log))"
