#!/usr/bin/env python3
"""The sources that the build compiles; the pom runs it in phase initialize.

usage: sources.py BASEDIR OUT_DIR

Links every file of BASEDIR/src/main/java and BASEDIR/stubs into OUT_DIR (the pom's
sourceDirectory) except those that README.md lists under "## Files out of the build": each
list line names a file, or a folder ending in "/", in backquotes. The list only shrinks as
files come into the build.
"""
import os
import re
import shutil
import sys


def out_of_build(readme):
    text = open(readme, encoding="utf-8").read()
    m = re.search(r"^## Files out of the build\n(.*?)(?=^## |\Z)", text, re.S | re.M)
    return [p for p in re.findall(r"^\s*[-*] `([^`]+)`", m.group(1) if m else "", re.M)]


def main():
    basedir, out = sys.argv[1:3]
    skip = out_of_build(os.path.join(basedir, "README.md"))
    shutil.rmtree(out, ignore_errors=True)
    count = 0
    for top in ("src/main/java", "stubs"):
        for d, _, files in os.walk(os.path.join(basedir, top)):
            for f in files:
                path = os.path.relpath(os.path.join(d, f), basedir)
                if not f.endswith((".kt", ".java")) or any(
                        path == s or (s.endswith("/") and path.startswith(s)) for s in skip):
                    continue
                dest = os.path.join(out, os.path.relpath(path, top))
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                os.symlink(os.path.abspath(path), dest)
                count += 1
    print("sources: %d files in the build, %d entries out of it (README.md)" % (count, len(skip)))


if __name__ == "__main__":
    main()
