#!/usr/bin/env python3
"""The resource step of the Maven build (called by maven-antrun-plugin in generate-sources).

  python3 tools/resources.py BASEDIR BUILDDIR

1. Unpacks the AARs that maven-dependency-plugin copied to BUILDDIR/aars/{main,test}; their classes (and Kotlin
   module files) go to BUILDDIR/classes (main) and BUILDDIR/test-classes (test), their res/ takes part in the
   aapt run.
2. Stages src/main/res with a public.xml that pins every resource defined there or in an AAR to the id the
   committed R.java files (kept in src/main/r, out of the compile) give it, and a values/aapt1-ids.xml that
   declares every id used.
3. Runs Debian's aapt (AAPT1) against ANDROID_FRAMEWORK_RES into BUILDDIR/aapt/resources.ap_ and R.txt.
   AAPT1 wants attr as the first type (0x01), while the committed R classes have anim at 0x01 and attr at
   0x04: the two type ids are swapped while aapt runs and swapped back in the apk and R.txt afterwards.
   src/main/assets, when there is one, goes into the apk's assets.
4. Writes the R class of each library package into BUILDDIR/generated-sources/aapt, with the final ids, and a
   whole R class for each package of the app that the sources use: its committed R.java, where it has one,
   with the resources it lacks added.
"""
import os, re, shutil, struct, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

BASE, BUILD = sys.argv[1], sys.argv[2]
FRAMEWORK = os.environ.get('ANDROID_FRAMEWORK_RES', '/usr/share/android-framework-res/framework-res.apk')
AAPT = shutil.which('aapt')
if not AAPT or not os.path.exists(FRAMEWORK):
    sys.exit('resources.py: needs Debian\'s aapt and android-framework-res (apt-get install -y aapt android-framework-res)')

AARS = os.path.join(BUILD, 'aars')
OUT = os.path.join(BUILD, 'aapt')
GEN = os.path.join(BUILD, 'generated-sources', 'aapt')
COMMITTED_R = os.path.join(BASE, 'src', 'main', 'r')
FILE_TYPES = {'layout', 'drawable', 'mipmap', 'anim', 'animator', 'color', 'xml', 'raw', 'menu', 'font',
              'interpolator', 'transition', 'navigation'}
VALUE_TAGS = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'style': 'style', 'attr': 'attr',
              'bool': 'bool', 'integer': 'integer', 'array': 'array', 'string-array': 'array',
              'integer-array': 'array', 'plurals': 'plurals', 'drawable': 'drawable', 'fraction': 'fraction',
              'id': 'id'}


# ---- 1. AARs -------------------------------------------------------------------------------------------
def unpack_aars():
    libs = []
    for scope, classes in (('main', 'classes'), ('test', 'test-classes')):
        src = os.path.join(AARS, scope)
        if not os.path.isdir(src):
            continue
        for name in sorted(os.listdir(src)):
            if not name.endswith('.aar'):
                continue
            dest = os.path.join(AARS, 'x', name[:-4])
            stamp = os.path.join(dest, '.unpacked2')
            if not os.path.exists(stamp):
                shutil.rmtree(dest, ignore_errors=True)
                with zipfile.ZipFile(os.path.join(src, name)) as z:
                    z.extractall(dest)
                jars = [os.path.join(dest, 'classes.jar')]
                if os.path.isdir(os.path.join(dest, 'libs')):
                    jars += [os.path.join(dest, 'libs', j) for j in os.listdir(os.path.join(dest, 'libs'))]
                jetify = not name.startswith(('androidx.', 'com.google.'))
                for jar in jars:
                    if os.path.exists(jar):
                        with zipfile.ZipFile(jar) as z:
                            for m in z.namelist():
                                if m.endswith('/') or m.startswith('META-INF/') and not m.endswith('.kotlin_module'):
                                    continue
                                out = os.path.join(BUILD, classes, m)
                                os.makedirs(os.path.dirname(out), exist_ok=True)
                                data = z.read(m)
                                with open(out, 'wb') as f:
                                    f.write(to_androidx(data) if jetify and m.endswith('.class') else data)
                fix_aapt2_forms(os.path.join(dest, 'res'))
                open(stamp, 'w').close()
            libs.append(dest)
    return libs


# The support-library classes that libraries built before AndroidX name, and their AndroidX classes.
ANDROIDX = [('android/support/annotation/', 'androidx/annotation/'),
            ('android/support/v4/app/ActivityCompat', 'androidx/core/app/ActivityCompat'),
            ('android/support/v4/app/ActivityOptionsCompat', 'androidx/core/app/ActivityOptionsCompat'),
            ('android/support/v4/app/Fragment', 'androidx/fragment/app/Fragment'),
            ('android/support/v4/content/ContextCompat', 'androidx/core/content/ContextCompat'),
            ('android/support/v4/view/animation/', 'androidx/interpolator/view/animation/'),
            ('android/support/v4/view/ViewPager', 'androidx/viewpager/widget/ViewPager'),
            ('android/support/v4/view/', 'androidx/core/view/'),
            ('android/support/v4/widget/NestedScrollView', 'androidx/core/widget/NestedScrollView'),
            ('android/support/v7/widget/RecyclerView', 'androidx/recyclerview/widget/RecyclerView'),
            ('android/support/design/widget/AppBarLayout', 'com/google/android/material/appbar/AppBarLayout'),
            ('android/support/design/widget/CoordinatorLayout',
             'androidx/coordinatorlayout/widget/CoordinatorLayout')]


def to_androidx(data):
    """Points a class file's support-library names at AndroidX, as the Android build's jetifier does."""
    if b'android/support/' not in data and b'android.support.' not in data:
        return data
    count = struct.unpack_from('>H', data, 8)[0]
    out, pos, i = [data[:10]], 10, 1
    while i < count:
        tag = data[pos]
        if tag == 1:
            length = struct.unpack_from('>H', data, pos + 1)[0]
            text = data[pos + 3:pos + 3 + length]
            for old, new in ANDROIDX:
                text = text.replace(old.encode(), new.encode())
                text = text.replace(old.replace('/', '.').encode(), new.replace('/', '.').encode())
            out.append(bytes([1]) + struct.pack('>H', len(text)) + text)
            pos += 3 + length
        else:
            size = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4,
                    19: 2, 20: 2}[tag]
            out.append(data[pos:pos + 1 + size])
            pos += 1 + size
            i += 1 if tag in (5, 6) else 0
        i += 1
    return b''.join(out) + data[pos:]


def fix_aapt2_forms(res):
    """Rewrites the values forms that only aapt2 reads, in the unpacked copy."""
    if not os.path.isdir(res):
        return
    for d in os.listdir(res):
        if not d.startswith('values'):
            continue
        for f in os.listdir(os.path.join(res, d)):
            p = os.path.join(res, d, f)
            s = open(p, encoding='utf-8').read()
            t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
            t = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', t)
            t = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', t)
            if t != s:
                open(p, 'w', encoding='utf-8').write(t)


# ---- 2. what the res folders define and use -----------------------------------------------------------
def scan_res(res, defined, used_ids, item_ids=None):
    if not os.path.isdir(res):
        return
    for d in os.listdir(res):
        kind = d.split('-')[0]
        for f in os.listdir(os.path.join(res, d)):
            p = os.path.join(res, d, f)
            if kind in FILE_TYPES:
                defined.setdefault(kind, set()).add(f.split('.')[0])
            if not f.endswith('.xml'):
                continue
            text = open(p, encoding='utf-8', errors='replace').read()
            used_ids.update(re.findall(r'@\+?id/([\w.]+)', text))
            if kind != 'values':
                continue
            for el in ET.fromstring(text.encode('utf-8')):
                name = el.get('name')
                if not name:
                    continue
                tag = el.tag
                if tag == 'item':
                    tag = el.get('type')
                    if tag == 'id' and item_ids is not None:
                        item_ids.add(name)
                elif tag == 'declare-styleable':
                    for a in el.findall('attr'):
                        if not a.get('name', '').startswith('android:'):
                            defined.setdefault('attr', set()).add(a.get('name'))
                    continue
                tag = VALUE_TAGS.get(tag, tag)
                if tag:
                    defined.setdefault(tag, set()).add(name)


def committed_ids():
    """(type, java name) -> id from every committed R.java, with attrs found through styleable arrays."""
    ids = {}
    for root, _, files in os.walk(COMMITTED_R):
        if 'R.java' not in files:
            continue
        text = open(os.path.join(root, 'R.java'), encoding='utf-8').read()
        arrays = {a: [int(v, 0) for v in re.findall(r'0x[0-9a-fA-F]+|\d+', vals)]
                  for a, vals in re.findall(r'int\[\] (\w+) = \{([^}]*)\}', text)}
        kind = None
        for line in text.splitlines():
            m = re.search(r'static final class (\w+)', line)
            if m:
                kind = m.group(1)
            m = re.search(r'int (\w+) = (0x[0-9a-fA-F]+|\d+);', line)
            if not m or not kind:
                continue
            field, value = m.group(1), int(m.group(2), 0)
            if kind != 'styleable':
                ids[(kind, field)] = value
                continue
            for a, vals in arrays.items():
                attr = field[len(a) + 1:]
                if field.startswith(a + '_') and value < len(vals) and not attr.startswith('android_'):
                    ids[('attr', attr)] = vals[value]
    return ids


def swap_type(v):
    """0x7f01xxxx <-> 0x7f04xxxx (anim and attr)."""
    if v >> 24 == 0x7f:
        t = (v >> 16) & 0xff
        if t in (1, 4):
            return (v & 0xff00ffff) | ((5 - t) << 16)
    return v


def stage(libs):
    staged = os.path.join(OUT, 'res')
    shutil.rmtree(OUT, ignore_errors=True)
    os.makedirs(OUT)
    app_res = os.path.join(BASE, 'src', 'main', 'res')
    if os.path.isdir(app_res):
        shutil.copytree(app_res, staged)
    os.makedirs(os.path.join(staged, 'values'), exist_ok=True)
    defined, used_ids, app_item_ids = {}, set(), set()
    scan_res(staged, defined, used_ids, app_item_ids)
    for lib in libs:
        scan_res(os.path.join(lib, 'res'), defined, used_ids)
    pins = committed_ids()
    declared_ids = (used_ids | {n for (k, n) in pins if k == 'id'}) - app_item_ids
    with open(os.path.join(staged, 'values', 'aapt1-ids.xml'), 'w') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        f.writelines(f'  <item type="id" name="{n}"/>\n' for n in sorted(declared_ids))
        f.write('</resources>\n')
    defined.setdefault('id', set()).update(declared_ids)
    public = []
    for (kind, field), value in sorted(pins.items(), key=lambda p: p[1]):
        real = {n.replace('.', '_'): n for n in defined.get(kind, ())}.get(field) if kind != 'id' else field
        if real is not None:
            public.append(f'  <public type="{kind}" name="{real}" id="0x{swap_type(value):08x}"/>\n')
    with open(os.path.join(staged, 'values', 'public.xml'), 'w') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        f.writelines(public)
        f.write('</resources>\n')
    return staged


# ---- 3. aapt and the swap back -------------------------------------------------------------------------
def swap_value(buf, off):
    """Swaps the data of the Res_value at off when it refers to a resource."""
    if buf[off + 3] in (0x01, 0x02, 0x07, 0x08):
        swap_u32(buf, off + 4)


def swap_u32(buf, off):
    struct.pack_into('<I', buf, off, swap_type(struct.unpack_from('<I', buf, off)[0]))


def swap_arsc(data):
    buf = bytearray(data)
    _, header, _ = struct.unpack_from('<HHI', buf, 0)
    pos = header
    while pos < len(buf):
        ctype, chead, csize = struct.unpack_from('<HHI', buf, pos)
        if ctype == 0x0200:
            swap_package(buf, pos, chead, csize)
        pos += csize
    return bytes(buf)


def swap_package(buf, start, head, size):
    type_strings = struct.unpack_from('<I', buf, start + 268)[0]
    offsets = start + type_strings + struct.unpack_from('<H', buf, start + type_strings + 2)[0]
    first, fourth = struct.unpack_from('<I', buf, offsets)[0], struct.unpack_from('<I', buf, offsets + 12)[0]
    struct.pack_into('<I', buf, offsets, fourth)
    struct.pack_into('<I', buf, offsets + 12, first)
    pos = start + head
    while pos < start + size:
        ctype, chead, csize = struct.unpack_from('<HHI', buf, pos)
        if ctype in (0x0201, 0x0202) and buf[pos + 8] in (1, 4):
            buf[pos + 8] = 5 - buf[pos + 8]
        if ctype == 0x0201:
            count, entries_start = struct.unpack_from('<II', buf, pos + 12)
            for i in range(count):
                off = struct.unpack_from('<I', buf, pos + chead + 4 * i)[0]
                if off == 0xFFFFFFFF:
                    continue
                e = pos + entries_start + off
                esize, flags = struct.unpack_from('<HH', buf, e)
                if flags & 0x0001:
                    swap_u32(buf, e + 8)
                    n = struct.unpack_from('<I', buf, e + 12)[0]
                    m = e + esize
                    for _ in range(n):
                        swap_u32(buf, m)
                        swap_value(buf, m + 4)
                        m += 12
                else:
                    swap_value(buf, e + esize)
        pos += csize


def swap_xml(data):
    buf = bytearray(data)
    if len(buf) < 8 or struct.unpack_from('<H', buf, 0)[0] != 0x0003:
        return data
    pos = struct.unpack_from('<H', buf, 2)[0]
    while pos < len(buf):
        ctype, chead, csize = struct.unpack_from('<HHI', buf, pos)
        if ctype == 0x0180:
            for off in range(pos + chead, pos + csize, 4):
                swap_u32(buf, off)
        elif ctype == 0x0102:
            ext = pos + chead
            astart, asize, acount = struct.unpack_from('<HHH', buf, ext + 8)
            for i in range(acount):
                swap_value(buf, ext + astart + i * asize + 12)
        elif ctype == 0x0104:
            swap_value(buf, pos + chead + 4)
        pos += csize
    return bytes(buf)


def run_aapt(staged, libs):
    cmd = [AAPT, 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(BASE, 'src', 'main', 'AndroidManifest.xml'), '-I', FRAMEWORK, '-S', staged]
    for lib in libs:
        if os.path.isdir(os.path.join(lib, 'res')):
            cmd += ['-S', os.path.join(lib, 'res')]
    assets = os.path.join(BASE, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    os.makedirs(os.path.join(OUT, 'r-unused'))
    cmd += ['-J', os.path.join(OUT, 'r-unused'), '--output-text-symbols', OUT, '-F', os.path.join(OUT, 'aapt.ap_')]
    subprocess.run(cmd, check=True)
    with zipfile.ZipFile(os.path.join(OUT, 'aapt.ap_')) as zin, \
            zipfile.ZipFile(os.path.join(OUT, 'resources.ap_'), 'w') as zout:
        for info in zin.infolist():
            data = zin.read(info)
            if info.filename == 'resources.arsc':
                data = swap_arsc(data)
            elif info.filename.endswith('.xml'):
                data = swap_xml(data)
            zout.writestr(info, data)
    rtxt = os.path.join(OUT, 'R.txt')
    text = open(rtxt).read()
    text = re.sub(r'0x7f0[14][0-9a-f]{4}', lambda m: '0x%08x' % swap_type(int(m.group(0), 16)), text)
    open(rtxt, 'w').write(text)
    return text


# ---- 4. library R classes ------------------------------------------------------------------------------
def write_library_r(libs, rtxt):
    final = {}
    for line in rtxt.splitlines():
        parts = line.split(' ', 3)
        if len(parts) == 4:
            final[(parts[1], parts[2])] = (parts[0], parts[3])
    by_package = {}
    for lib in libs:
        lib_r = os.path.join(lib, 'R.txt')
        manifest = os.path.join(lib, 'AndroidManifest.xml')
        if not os.path.exists(lib_r) or not os.path.exists(manifest):
            continue
        pkg = re.search(r'package="([^"]+)"', open(manifest).read())
        if not pkg:
            continue
        symbols = by_package.setdefault(pkg.group(1), set())
        for line in open(lib_r):
            parts = line.split(' ', 3)
            if len(parts) == 4 and (parts[1], parts[2]) in final:
                symbols.add((parts[1], parts[2]))
    shutil.rmtree(GEN, ignore_errors=True)
    for pkg, symbols in by_package.items():
        if not symbols or committed_r(pkg):
            continue
        folder = os.path.join(GEN, *pkg.split('.'))
        os.makedirs(folder, exist_ok=True)
        with open(os.path.join(folder, 'R.java'), 'w') as f:
            f.write(f'package {pkg};\n\npublic final class R {{\n')
            for kind in sorted({k for k, _ in symbols}):
                f.write(f'  public static final class {kind} {{\n')
                for _, name in sorted(s for s in symbols if s[0] == kind):
                    jtype, value = final[(kind, name)]
                    f.write(f'    public static final {jtype} {name} = {value};\n')
                f.write('  }\n')
            f.write('}\n')


def app_r_packages():
    """Packages of the app's sources whose R the code names (imported, qualified or from its own package)."""
    wanted = set()
    src = os.path.join(BASE, 'src', 'main', 'java')
    for root, _, files in os.walk(src):
        for name in files:
            if not name.endswith(('.kt', '.java')):
                continue
            text = open(os.path.join(root, name), encoding='utf-8').read()
            wanted.update(re.findall(r'\b((?:com\.melremex|com\.ws|com\.luck)[\w.]*)\.R\b', text))
            pkg = re.search(r'^package ([\w.]+)', text, re.M)
            if pkg and not re.search(r'^import [\w.]+\.R;?$', text, re.M) and re.search(r'(?<![\w.])R\.\w+\.', text):
                wanted.add(pkg.group(1))
    return wanted | {os.path.relpath(root, COMMITTED_R).replace(os.sep, '.')
                     for root, _, files in os.walk(COMMITTED_R) if 'R.java' in files}


def committed_r(pkg):
    path = os.path.join(COMMITTED_R, *pkg.split('.'), 'R.java')
    return open(path, encoding='utf-8').read() if os.path.exists(path) else None


def add_to_committed(text, rows):
    """The committed R class with the rows of R.txt that it lacks added to their type's class."""
    for kind in sorted({r[1] for r in rows}):
        head = re.search(r'static final class ' + kind + r' \{\n', text)
        if not head:
            end = text.rstrip().rfind('}')
            text = text[:end] + f'    public static final class {kind} {{\n    }}\n' + text[end:]
            head = re.search(r'static final class ' + kind + r' \{\n', text)
        start = head.end()
        body = text[start:text.find('\n    }', start)]
        have = set(re.findall(r'int(?:\[\])? (\w+) =', body))
        lines = ''.join(f'        public static final {r[0]} {r[2]} = {r[3]};\n'
                        for r in rows if r[1] == kind and r[2] not in have)
        text = text[:start] + lines + text[start:]
    return text


def write_app_r(rtxt):
    rows = [line.split(' ', 3) for line in rtxt.splitlines() if line.count(' ') >= 3]
    for pkg in sorted(app_r_packages()):
        folder = os.path.join(GEN, *pkg.split('.'))
        os.makedirs(folder, exist_ok=True)
        committed = committed_r(pkg)
        if committed is not None:
            with open(os.path.join(folder, 'R.java'), 'w') as f:
                f.write(add_to_committed(committed, rows))
            continue
        with open(os.path.join(folder, 'R.java'), 'w') as f:
            f.write(f'package {pkg};\n\npublic final class R {{\n')
            for kind in sorted({r[1] for r in rows}):
                f.write(f'  public static final class {kind} {{\n')
                f.writelines(f'    public static final {r[0]} {r[2]} = {r[3]};\n' for r in rows if r[1] == kind)
                f.write('  }\n')
            f.write('}\n')


def main():
    libs = unpack_aars()
    staged = stage(libs)
    rtxt = run_aapt(staged, libs)
    write_library_r(libs, rtxt)
    write_app_r(rtxt)


main()
