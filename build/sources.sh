#!/usr/bin/env bash
# Mirrors src/main/java into target/src, less the paths listed in build/skip.txt.
set -euo pipefail
rm -rf target/src && mkdir -p target/src && cp -al src/main/java/. target/src/
if [ -f build/skip.txt ]; then { grep -v '^\s*\(#\|$\)' build/skip.txt || true; } | while read -r p; do rm -rf "target/src/$p"; done; fi
