#!/usr/bin/env python3
"""Greedy fixpoint: the largest set of src/main/java files that compile together.
Needs target/compile-all/{cp.txt,kotlinc-cp.txt} (run build/compile-all.sh first) in the repo given."""
import os, re, subprocess, sys, shutil
repo = sys.argv[1] if len(sys.argv) > 1 else '.'
os.chdir(repo)
src = 'target/staged-src'   # staged with -Dstage.all by compile-all: all files + stubs + R
out = 'target/stage-fix'
cp = 'target/classes:' + open('target/compile-all/cp.txt').read().strip()
kcp = open('target/compile-all/kotlinc-cp.txt').read().strip()
allfiles = []
for d, _, fs in os.walk(src):
    for f in fs:
        if f.endswith(('.java', '.kt')):
            allfiles.append(os.path.relpath(os.path.join(d, f), src))
orig = set()
for d, _, fs in os.walk('src/main/java'):
    for f in fs:
        orig.add(os.path.relpath(os.path.join(d, f), 'src/main/java'))
S = set(allfiles)
pat = re.compile(r'^target/staged-src/(\S+?\.(?:kt|java)):\d+(?::\d+)?: error: (.*)((?:\n(?!target/staged-src/).*)*)', re.M)
why = {}

def reasons(log):
    found = {}
    for f, msg, rest in pat.findall(log):
        m = re.search(r"symbol:\s+(?:class|variable|method|static) (\w+)", rest) or re.search(r"unresolved reference '(\w+)'", msg)
        what = m.group(1) if m else re.sub(r'\s+', ' ', msg)[:60]
        found.setdefault(f, [])
        if what not in found[f]:
            found[f].append(what)
    return found
it = 0
while True:
    it += 1
    shutil.rmtree(out, ignore_errors=True); os.makedirs(out + '/k'); os.makedirs(out + '/j')
    files = sorted(S)
    open(out + '/srcs.txt', 'w').write('\n'.join(src + '/' + f for f in files) + '\n')
    kt = [src + '/' + f for f in files if f.endswith('.kt')]
    java = [src + '/' + f for f in files if f.endswith('.java')]
    bad = {}
    if kt:
        r = subprocess.run(['java', '-Xmx3g', '-cp', kcp, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '-no-stdlib', '-no-reflect',
                            '-jvm-target', '17', '-Xnullability-annotations=@android.annotation:warn', '-classpath', cp, '-d', out + '/k'] + kt + java, capture_output=True, text=True)
        bad = reasons(r.stderr)
    if not bad:
        open(out + '/java.txt', 'w').write('\n'.join(java) + '\n')
        r = subprocess.run(['javac', '-J-Xmx3g', '-nowarn', '-Xmaxerrs', '100000', '-proc:none', '-source', '17', '-target', '17',
                            '-encoding', 'UTF-8', '-classpath', out + '/k:' + cp, '-d', out + '/j', '@' + out + '/java.txt'],
                           capture_output=True, text=True)
        bad = reasons(r.stderr)
    bad = {b: w for b, w in bad.items() if b in S}
    for b, w in bad.items():
        why[b] = w
    print(f'iteration {it}: {len(S)} files, {len(bad)} with errors', flush=True)
    if not bad:
        break
    nonorig = [b for b in bad if b not in orig]
    if nonorig:
        print('errors outside src/main/java:', nonorig)
    S -= set(bad)
excluded = sorted(f for f in orig if f not in S)
open('target/stage-excluded.txt', 'w').write('\n'.join(excluded) + '\n')
open('target/stage-why.txt', 'w').write(''.join(f"{f}\t{', '.join(why.get(f, ['?'])[:4])}\n" for f in excluded))
print(f'in: {len(orig) - len(excluded)}  out: {len(excluded)}')
