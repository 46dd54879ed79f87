"""Rewrites the few AAR resource forms that Debian's aapt (v1) cannot read (see BUILD-NOTES)."""
import os
import re
import sys

root = sys.argv[1]


def fix_values(text):
    text = re.sub(r'<id\s+name=("[^"]*")\s*/>', r'<item type="id" name=\1/>', text)
    text = re.sub(r'<id\s+name=("[^"]*")\s*>\s*</id>', r'<item type="id" name=\1/>', text)

    def styleable(m):
        seen, out = set(), []
        for line in re.split(r'(?=<attr\b)', m.group(0)):
            a = re.match(r'<attr\b[^>]*?\sname="([^"]+)"', line)
            if a:
                if a.group(1) in seen and line.rstrip().endswith('/>'):
                    continue
                seen.add(a.group(1))
                if a.group(1).startswith('android:'):
                    tag = re.match(r'<attr\b[^>]*>', line).group(0)
                    line = re.sub(r'\s+format="[^"]*"', '', tag, count=1) + line[len(tag):]
            out.append(line)
        return ''.join(out)
    return re.sub(r'<declare-styleable\b.*?</declare-styleable>', styleable, text, flags=re.S)


for dirpath, _, files in os.walk(root):
    parts = dirpath.split(os.sep)
    if 'res' not in parts:
        continue
    kind = os.path.basename(dirpath)
    for f in files:
        if not f.endswith('.xml'):
            continue
        p = os.path.join(dirpath, f)
        text = open(p, encoding='utf-8').read()
        new = text
        if kind.startswith('values'):
            new = fix_values(text)
        elif kind.startswith('layout'):
            new = re.sub(r'"@id/', '"@+id/', text)
        if new != text:
            open(p, 'w', encoding='utf-8').write(new)
