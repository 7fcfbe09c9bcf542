#!/usr/bin/env python3
"""Rewrites a library's res/ folder, in place, into what Debian's aapt (v1) reads:
<id> tags become <item type="id">, <macro>s are expanded where they are used, attributes that
framework-res 29 defines or lacks are not redefined, and forward @id references become @+id; folders for API levels past 29 go."""
import os, re, shutil, sys

res = sys.argv[1]
for d in os.listdir(res):
    if re.search(r'-v(3\d|[4-9]\d)\b', d):
        shutil.rmtree(os.path.join(res, d))
files = [os.path.join(d, f) for d, _, fs in os.walk(res) for f in fs if f.endswith('.xml')]
macros = {}
for path in files:
    if '/values' in path:
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(path, encoding='utf-8').read()):
            macros[name] = value.strip()

def expand(m):
    value = macros[m.group(1)]
    while value.startswith('@macro/'):
        value = macros[value[len('@macro/'):]]
    return value

for path in files:
    text = original = open(path, encoding='utf-8').read()
    text = re.sub(r'@macro/([A-Za-z0-9_.]+)', expand, text)
    if '/values' in path:
        text = re.sub(r'<id name="([^"]*)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<id name="([^"]*)">[^<]*</id>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<dimen name="([^"]*)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', text)
        text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
        text = re.sub(r'(<attr[^>]*name="android:[^"]*")\s+format="[^"]*"', r'\1', text)
        text = re.sub(r'(<attr)\s+format="[^"]*"(\s+name="android:[^"]*")', r'\1\2', text)
        text = re.sub(r'\s*<attr name="android:(lStar)"[^>]*/>', '', text)
    else:
        text = re.sub(r'"@id/', '"@+id/', text)
    if text != original:
        open(path, 'w', encoding='utf-8').write(text)
