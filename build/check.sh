#!/usr/bin/env bash
# A developer's check: compiles the whole tree, left-out files included, and prints the errors of
# the files whose path (under src/main/java) starts with one of the arguments (all, with none).
# Kotlin is checked with every source; Java against the last good build (target/classes), so a
# Java file's errors about Kotlin classes that are still left out say only that.
set -u
cd "$(dirname "$0")/.."
# at most three checks at once on this machine (other work trees run them too)
while :; do
    for i in 1 2 3; do exec 9>/tmp/check-slot-$i.lock; flock -n 9 && break 2; done
    sleep 3
done
mvn -B -o -q generate-sources >/dev/null || { echo "generate-sources failed"; exit 1; }
M2=~/.m2/repository/org/jetbrains
KV=2.2.21
KC=$M2/kotlin/kotlin-compiler-embeddable/$KV/kotlin-compiler-embeddable-$KV.jar
for j in kotlin/kotlin-stdlib/$KV/kotlin-stdlib-$KV kotlin/kotlin-script-runtime/$KV/kotlin-script-runtime-$KV \
         kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10 kotlin/kotlin-daemon-embeddable/$KV/kotlin-daemon-embeddable-$KV \
         intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330 kotlinx/kotlinx-coroutines-core-jvm/1.8.0/kotlinx-coroutines-core-jvm-1.8.0; do
    KC=$KC:$M2/$j.jar
done
PLUGIN=$M2/kotlin/kotlin-serialization-compiler-plugin-embeddable/$KV/kotlin-serialization-compiler-plugin-embeddable-$KV.jar
CP=$(cat target/classpath.txt)
OUT=target/check; rm -rf $OUT; mkdir -p $OUT/kt $OUT/java
ROOTS="src/main/java stubs/libs target/generated-sources/r"
find $ROOTS -name '*.kt' 2>/dev/null > $OUT/kt.txt
find $ROOTS -name '*.java' 2>/dev/null > $OUT/java.txt
java -Xmx3g -cp "$KC" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -nowarn -no-stdlib -no-reflect \
    -Xplugin=$PLUGIN -jvm-target 17 -Xjvm-default=all-compatibility -cp "$CP" -d $OUT/kt \
    $(for r in $ROOTS; do [ -d $r ] && echo $r; done) > $OUT/kotlin.log 2>&1
javac -nowarn -proc:none -Xmaxerrs 100000 -d $OUT/java -cp "$CP:target/classes" \
    -sourcepath src/main/java:stubs/libs:target/generated-sources/r $(grep '^src/main/java' $OUT/java.txt) > $OUT/javac.log 2>&1
pat=""
for a in "$@"; do pat="$pat|src/main/java/$a"; done
pat=${pat#|}
grep -hE "^(${pat:-src/main/java/})[^:]*\.(kt|java):[0-9]+" $OUT/kotlin.log $OUT/javac.log | sed 's|^src/main/java/||'
