#!/usr/bin/env bash
# Trial compile of the core cycle: run inside your worktree.
# Takes every file of build-tools/core-closure.txt (Logger and all it needs, 700+ files that can only come
# into the build together) off the left-out list in a COPY of pom.xml (trial-pom.xml), builds into
# target-trial/ (never into target/), and writes the errors per file to target-trial/errors-by-file.txt
# (count, path) and all error lines to target-trial/errors.txt. Extra args: more paths to take off.
set -uo pipefail
python3 - "$@" <<'PY'
import re, sys
s = open('pom.xml').read()
take = set(l.strip() for l in open('build-tools/core-closure.txt') if l.strip()) | set(sys.argv[1:])
s = re.sub(r'<exclude>(.*?)</exclude>\n', lambda m: '' if m.group(1) in take else m.group(0), s)
s = s.replace('<build>\n', '<build>\n    <directory>${project.basedir}/target-trial</directory>\n', 1)
open('trial-pom.xml', 'w').write(s)
PY
mkdir -p target-trial
mvn -o -q -f trial-pom.xml compile > target-trial/build.log 2>&1
rc=$?
grep -E 'ERROR.*in-build/' target-trial/build.log | sed -E 's#.*target-trial/in-build/##' > target-trial/errors.txt
sed -E 's#^([^:\[]+\.(kt|java)).*#\1#' target-trial/errors.txt | sort | uniq -c | sort -rn > target-trial/errors-by-file.txt
echo "rc=$rc; error lines: $(wc -l < target-trial/errors.txt); files with errors: $(wc -l < target-trial/errors-by-file.txt)"
if grep -q 'kotlin' target-trial/build.log && grep -q '\.java:\[' target-trial/errors.txt; then echo "(javac errors shown: Kotlin is clean)"; fi
