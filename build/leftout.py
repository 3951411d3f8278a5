#!/usr/bin/env python3
"""Keeps the pom's left-out list (the <excludes> of copy-built-sources) in step with the tree.

  build/leftout.py            compile; add every file the compilers reject to the list; repeat
                              until the build compiles
  build/leftout.py --retry    first take back into the build the listed files given as arguments
                              (or all of them, with no arguments), then as above
  build/leftout.py --list     print the list

A developer's tool: it rewrites the list between the LEFT-OUT LIST marker and </excludes>.
"""
import re, shutil, subprocess, sys, os

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
POM = os.path.join(ROOT, "pom.xml")
MARK = "<!-- LEFT-OUT LIST (README \"Files still left out\") -->"


def read_list():
    pom = open(POM).read()
    start = pom.index(MARK) + len(MARK)
    end = pom.index("</excludes>", start)
    return re.findall(r"<exclude>([^<]+)</exclude>", pom[start:end])


def write_list(files):
    pom = open(POM).read()
    start = pom.index(MARK) + len(MARK)
    end = pom.index("</excludes>", start)
    indent = " " * 40
    body = "".join(f"\n{indent}<exclude>{f}</exclude>" for f in sorted(set(files)))
    pom = pom[:start] + body + "\n" + " " * 36 + pom[end:]
    open(POM, "w").write(pom)


def compile_errors():
    # class files of an earlier round would stand in for sources that are left out now
    shutil.rmtree(os.path.join(ROOT, "target", "classes"), ignore_errors=True)
    cmd = ["mvn", "-B", "-o", "compile"]
    out = subprocess.run(cmd, cwd=ROOT, capture_output=True, text=True).stdout
    if "BUILD SUCCESS" in out:
        return set(), out
    bad = set()
    for line in out.splitlines():
        if line.startswith("[ERROR]"):
            for m in re.finditer(r"target/src-main/([^\s:\]]+\.(?:kt|java))", line):
                bad.add(m.group(1))
    if not bad:
        sys.stderr.write(out[-6000:])
        sys.exit("the build failed outside the sources")
    return bad, out


def main():
    args = sys.argv[1:]
    if args[:1] == ["--list"]:
        print("\n".join(read_list()))
        return
    files = set(read_list())
    if args[:1] == ["--retry"]:
        back = set(args[1:]) or set(files)
        files -= back
        write_list(files)
    rounds = 0
    while True:
        rounds += 1
        bad, _ = compile_errors()
        if not bad:
            break
        print(f"round {rounds}: {len(bad)} more left out")
        files |= bad
        write_list(files)
    print(f"compiles; {len(files)} files left out")


if __name__ == "__main__":
    main()
