#!/usr/bin/env python3
"""Resolves tools/deps.txt the way Gradle does and writes the flat, locked list into pom.xml.

Walks the POM graph (compile and runtime scopes, no optional dependencies); the highest requested
version wins, '[x]' means x, the <dependencyManagement> entries of POMs in the graph are version floors,
and a line '=g:a:v' in deps.txt pins a version. Types come from each POM's <packaging>. POMs are fetched
with Maven (dependency:copy). Run it when a version changes: python3 tools/lock-deps.py
"""
import os, re, subprocess, sys, tempfile, xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
REPO = os.path.expanduser('~/.m2/repository')
EXCLUDED = re.compile(r'^(com\.android\.support:.*|org\.jetbrains\.kotlin:kotlin-stdlib-common|com\.google\.guava:listenablefuture)$')


def vkey(v):
    return [(0, int(p), '') if p.isdigit() else (-1, 0, p) for p in re.split(r'[.\-]', v)]


def pom_path(g, a, v):
    return os.path.join(REPO, *g.split('.'), a, v, f'{a}-{v}.pom')


def fetch(coords):
    coords = [c for c in coords if not os.path.exists(pom_path(*c))]
    if not coords:
        return
    items = ''.join(f'<artifactItem><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
                    f'<type>pom</type></artifactItem>' for g, a, v in coords)
    with tempfile.TemporaryDirectory() as d:
        with open(os.path.join(d, 'pom.xml'), 'w') as f:
            f.write('<project><modelVersion>4.0.0</modelVersion><groupId>t</groupId><artifactId>t</artifactId>'
                    '<version>1</version><packaging>pom</packaging><build><plugins><plugin>'
                    '<artifactId>maven-dependency-plugin</artifactId><version>3.8.1</version><configuration>'
                    f'<outputDirectory>{d}/out</outputDirectory><artifactItems>{items}</artifactItems>'
                    '</configuration></plugin></plugins></build></project>')
        r = subprocess.run(['mvn', '-B', '-q', '-f', os.path.join(d, 'pom.xml'), 'dependency:copy'], capture_output=True)
        if r.returncode and len(coords) > 1:
            for c in coords:
                fetch([c])
        elif r.returncode:
            print('no pom:', ':'.join(coords[0]), file=sys.stderr)


def strip(tag):
    return tag.split('}', 1)[-1]


def child(e, name):
    for c in e:
        if strip(c.tag) == name:
            return c
    return None


def text(e, name, default=None):
    c = child(e, name)
    return c.text.strip() if c is not None and c.text else default


POMS = {}


def load(g, a, v):
    key = (g, a, v)
    if key in POMS:
        return POMS[key]
    fetch([key])
    p = pom_path(g, a, v)
    if not os.path.exists(p):
        POMS[key] = None
        return None
    root = ET.parse(p).getroot()
    props, mgmt = {}, {}
    parent = child(root, 'parent')
    if parent is not None:
        pp = load(text(parent, 'groupId'), text(parent, 'artifactId'), text(parent, 'version'))
        if pp:
            props.update(pp['props'])
            mgmt.update(pp['mgmt'])
    props.update({'project.version': v, 'project.groupId': g, 'pom.version': v, 'version': v})
    pr = child(root, 'properties')
    if pr is not None:
        for c in pr:
            props[strip(c.tag)] = (c.text or '').strip()

    def sub(s):
        for _ in range(5):
            s = re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s or '')
        return s

    dm = child(root, 'dependencyManagement')
    deps_e = child(dm, 'dependencies') if dm is not None else None
    for d in (deps_e if deps_e is not None else []):
        dg, da, dv = sub(text(d, 'groupId')), sub(text(d, 'artifactId')), sub(text(d, 'version', ''))
        if text(d, 'scope') == 'import':
            bom = load(dg, da, dv)
            if bom:
                mgmt.update({k: x for k, x in bom['mgmt'].items() if k not in mgmt})
        else:
            mgmt[(dg, da)] = dv
    deps = []
    de = child(root, 'dependencies')
    for d in (de if de is not None else []):
        if text(d, 'optional') == 'true' or text(d, 'scope', 'compile') not in ('compile', 'runtime'):
            continue
        dg, da = sub(text(d, 'groupId')), sub(text(d, 'artifactId'))
        dv = sub(text(d, 'version', '')) or mgmt.get((dg, da), '')
        deps.append((dg, da, dv))
    packaging = text(root, 'packaging', 'jar')
    POMS[key] = {'props': props, 'mgmt': mgmt, 'deps': deps, 'packaging': packaging}
    return POMS[key]


def clean(v):
    m = re.match(r'^\[([^,\]]+)\]$', v) or re.match(r'^[\[(]([^,]+),', v)
    return m.group(1) if m else v


def main():
    roots, pins = [], {}
    for line in open(os.path.join(ROOT, 'tools/deps.txt')):
        line = line.split('#')[0].strip()
        if not line:
            continue
        pin = line.startswith('=')
        g, a, v = line.lstrip('=').split(':')
        (pins.__setitem__((g, a), v) if pin else roots.append((g, a, v)))
    versions = {}
    while True:
        before = dict(versions)
        order, seen, queue = [], set(), [(g, a) for g, a, v in roots]
        for g, a, v in roots:
            versions[(g, a)] = max([versions.get((g, a), v), v], key=vkey)
        while queue:
            ga = queue.pop(0)
            if ga in seen:
                continue
            seen.add(ga)
            v = pins.get(ga, versions[ga])
            pom = load(ga[0], ga[1], v)
            order.append(ga)
            if not pom:
                continue
            for (mg, ma), mv in pom['mgmt'].items():
                if (mg, ma) in versions and mv and '$' not in mv:
                    versions[(mg, ma)] = max(versions[(mg, ma)], clean(mv), key=vkey)
            for dg, da, dv in pom['deps']:
                if EXCLUDED.match(f'{dg}:{da}') or not dv or '$' in dv:
                    continue
                versions[(dg, da)] = max([versions.get((dg, da), clean(dv)), clean(dv)], key=vkey)
                queue.append((dg, da))
        if versions == before:
            break
    out = []
    for ga in order:
        v = pins.get(ga, versions[ga])
        pom = POMS.get((ga[0], ga[1], v))
        if not pom or pom['packaging'] == 'pom':
            continue
        t = '<type>aar</type>' if pom['packaging'] == 'aar' else ''
        out.append(f'    <dependency><groupId>{ga[0]}</groupId><artifactId>{ga[1]}</artifactId><version>{v}</version>{t}'
                   '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')
    pom_file = os.path.join(ROOT, 'pom.xml')
    s = open(pom_file).read()
    s = re.sub(r'(<!-- BEGIN locked[^\n]*\n).*?( *<!-- END locked)', lambda m: m.group(1) + ''.join(o + '\n' for o in out) + m.group(2), s, flags=re.S)
    open(pom_file, 'w').write(s)
    print(f'{len(out)} artifacts locked')


main()
