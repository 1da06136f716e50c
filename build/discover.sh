#!/bin/bash
# Run from the project root (bash build/discover.sh [--fresh]). Finds which source files compile: compiles (Kotlin 2.2.21 for its
# error report, then javac), adds every file with an error to build/skip.txt, repeats until the
# build compiles. With --fresh it first empties the list (keeping comment lines and the kotlin/
# package), so files that compile now come back in. Writes logs to target/kc.log, target/jc.log.
set -u
root=$(pwd)
if [ "${1:-}" = "--fresh" ]; then
  { grep '^#' build/skip.txt; grep -E '^(kotlin/|com/vallario/widget/R\.java|com/calmevel/cloud/game/R\$|com/calmevel/multiapp/R\$|com/calmevel/permission/R\$|com/vallario/[a-z/]*/R\.java)' build/skip.txt; } > /tmp/skip.$$ && mv /tmp/skip.$$ build/skip.txt
fi
for i in $(seq 1 40); do
  rm -rf target/classes target/kapt-classes
  mvn -B -o -q -Dkotlin.version=2.2.21 generate-sources org.jetbrains.kotlin:kotlin-maven-plugin:2.2.21:compile@compile > target/kc.log 2>&1
  k=$(grep -oE "^\[ERROR\] file://$root/target/src/[^:]+" target/kc.log | sed 's|.*target/src/||' | sort -u)
  if [ -n "$k" ]; then echo "round $i: kotlin errors in $(echo "$k" | wc -l) files"; echo "$k" >> build/skip.txt; continue; fi
  if grep -q "ERROR" target/kc.log; then echo "kotlin failed otherwise (see target/kc.log)"; grep ERROR target/kc.log | head -20; exit 1; fi
  mvn -B -o -q -Dkotlin.version=2.2.21 generate-sources org.apache.maven.plugins:maven-compiler-plugin:3.13.0:compile -Dmaven.compiler.maxerrs=100000 > target/jc.log 2>&1
  j=$(grep -oE "^\[ERROR\] $root/target/src/[^:]+" target/jc.log | sed 's|.*target/src/||' | sort -u)
  if [ -n "$j" ]; then echo "round $i: java errors in $(echo "$j" | wc -l) files"; echo "$j" >> build/skip.txt; continue; fi
  if grep -q "ERROR" target/jc.log; then echo "javac failed otherwise (see target/jc.log)"; grep ERROR target/jc.log | head -20; exit 1; fi
  { grep '^#' build/skip.txt; grep -v '^#' build/skip.txt | sort -u; } > /tmp/skip.$$ && mv /tmp/skip.$$ build/skip.txt
  rm -rf target/classes target/kapt-classes
  echo "compiles after round $i; $(grep -vc '^#' build/skip.txt) paths skipped"; exit 0
done
