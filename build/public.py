"""Writes public.xml: the resources of the committed R.java that the first link found keep R.java's
ids; every other type gets one public entry too, at a free type id, so that aapt v1 leaves type ids
1 and 2 empty and writes attr (0x03 in R.java) as its first type.
Usage: public.py R.java R.txt public.xml"""
import re, sys

rjava, rtxt, out = sys.argv[1:]
ids, kind = {}, None
for line in open(rjava):
    m = re.search(r'static final class (\w+)', line)
    if m:
        kind = m.group(1)
    m = re.search(r'public static int (\w+) = (\d+);', line)
    if m and kind != 'styleable':
        ids.setdefault(kind, {})[m.group(1)] = int(m.group(2))
linked = {}
for line in open(rtxt):
    _, t, name = line.split()[:3]
    if t != 'styleable':
        linked.setdefault(t, []).append(name)
used_types = {(i >> 16) & 0xff for names in ids.values() for i in names.values()} | {1, 2}
rows = []
for t, names in linked.items():
    known = ids.get(t, {})
    rows += [(t, n, known[n]) for n in names if n in known]
    if any(n in known for n in names):
        continue
    if known:  # R.java's type id, at an entry index that R.java leaves free
        type_id = (next(iter(known.values())) >> 16) & 0xff
        entry = min(set(range(len(known) + 1)) - {i & 0xffff for i in known.values()})
    else:
        type_id = min(set(range(1, 256)) - used_types)
        used_types.add(type_id)
        entry = 0
    rows.append((t, names[0], 0x7f000000 | type_id << 16 | entry))
with open(out, 'w') as f:
    f.write('<resources>\n')
    for t, n, i in rows:
        if t == 'id':  # an id that only a layout makes (@+id) can't be public: it is declared here
            f.write('<item type="id" name="%s"/>\n' % n)
        f.write('<public type="%s" name="%s" id="0x%08x"/>\n' % (t, n.replace('_', '.') if t == 'style' else n, i))
    f.write('</resources>\n')
