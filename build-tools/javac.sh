#!/usr/bin/env bash
# Hand javac over the core cycle's .java files (run inside your worktree, after one `bash build-tools/trial.sh`
# so that target-trial/in-build exists). Kotlin classes are not compiled, so errors that only name a Kotlin
# class are dropped. Output: target-trial/javac-by-file.txt (count, path), target-trial/javac.txt (errors).
set -uo pipefail
[ -d target-trial/in-build ] || { echo "run bash build-tools/trial.sh first"; exit 1; }
[ -f target-trial/cp.txt ] || mvn -o -q -f trial-pom.xml dependency:build-classpath -Dmdep.outputFile=target-trial/cp.txt >/dev/null 2>&1
python3 - <<'PY'
import os, re, subprocess
closure = [l.strip() for l in open('build-tools/core-closure.txt') if l.strip().endswith('.java')]
files = ['target-trial/in-build/' + f for f in closure if os.path.exists('target-trial/in-build/' + f)]
kt = set()
for dp, _, fs in os.walk('target-trial/in-build'):
    for f in fs:
        if f.endswith('.kt'):
            s = open(os.path.join(dp, f), encoding='utf-8', errors='replace').read()
            kt |= set(re.findall(r'(?:class|object|interface)\s+(\w+)', s))
            kt.add(f[:-3] + 'Kt'); kt.add(f[:-3])
cp = open('target-trial/cp.txt').read().strip() + ':target/classes'
os.makedirs('/tmp/javac-out-' + str(os.getpid()), exist_ok=True)
r = subprocess.run(['javac', '-Xmaxerrs', '100000', '-proc:none', '-nowarn', '-encoding', 'UTF-8',
                    '-d', '/tmp/javac-out-' + str(os.getpid()), '-cp', cp,
                    '-sourcepath', 'target-trial/in-build:target/generated-sources/r'] + files,
                   capture_output=True, text=True)
out = r.stderr.split('\n')
errs, cur = [], None
for line in out:
    m = re.match(r'(target-trial/in-build/\S+\.java):(\d+): error: (.*)', line)
    if m:
        cur = [m.group(1)[len('target-trial/in-build/'):], m.group(2), m.group(3), []]
        errs.append(cur)
    elif cur is not None:
        cur[3].append(line)
keep = []
for f, ln, msg, rest in errs:
    text = msg + ' ' + ' '.join(rest)
    sym = re.findall(r'symbol:\s+(?:class|variable|method)\s+(\w+)', text) + re.findall(r'package ([\w.]+) does not exist', text)
    loc = re.findall(r'location:\s+(?:class|variable \w+ of type)\s+([\w.]+)', text)
    names = set(sym) | {l.split('.')[-1] for l in loc} | {p.split('.')[-1] for p in re.findall(r'package ([\w.]+)', text)}
    names |= set(re.findall(r'import (?:static )?[\w.]*\.(\w+);', text))
    if names & kt:
        continue
    keep.append((f, ln, msg, rest))
with open('target-trial/javac.txt', 'w') as o:
    for f, ln, msg, rest in keep:
        o.write(f'{f}:{ln}: {msg}\n' + '\n'.join(rest[:3]) + '\n')
from collections import Counter
c = Counter(f for f, *_ in keep)
with open('target-trial/javac-by-file.txt', 'w') as o:
    for f, n in c.most_common():
        o.write(f'{n:6d} {f}\n')
print(f'javac errors not from Kotlin: {len(keep)} in {len(c)} files (all: {len(errs)})')
PY
