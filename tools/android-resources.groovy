// gmavenplus-plugin, phase generate-sources.
// 1) unzip each resolved AAR to target/aar/, patch its values XML for aapt v1, and point the artifact at its classes
//    so that kotlinc, javac and surefire see it (scope kept);
// 2) aapt v1 -> target/android/resources.ap_ + R.java (app) + one R.java per library package (its R.txt symbols);
// 3) com/android/tools/test_config.properties for Robolectric's binary-resources mode;
// 4) the compile source roots: the files of src/main/java that match the pom's build.includes (linked into
//    target/scope-src), stubs/java and the generated R classes; stubs/server/java as a test source root.
import java.nio.file.*
import java.util.zip.*
File base = project.basedir, target = new File(project.build.directory)
File gen = new File(target, 'generated-sources/aapt'), out = new File(target, 'android')
File manifest = new File(base, 'src/main/AndroidManifest.xml'), appRes = new File(session.userProperties.getProperty('android.res') ?: new File(base, 'src/main/res').path), assets = new File(base, 'src/main/assets')
String aapt = project.properties.getProperty('android.aapt', 'aapt'), framework = project.properties.getProperty('android.framework')
if (!new File(framework ?: '').isFile()) throw new IllegalStateException('android.framework not found: ' + framework)
def handler = new org.apache.maven.artifact.handler.DefaultArtifactHandler('aar')
handler.extension = 'jar'; handler.addedToClasspath = true; handler.language = 'java'
def pkgOf = { File m -> (m.getText('UTF-8') =~ /package="([^"]+)"/).with { it.find() ? it.group(1) : null } }
def copyZip = { File zip, Closure each -> new ZipFile(zip).withCloseable { z -> z.entries().each { e -> each(e, z) } } }

def libs = []
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    File dir = new File(target, "aar/${a.groupId}_${a.artifactId}"), stamp = new File(dir, ".unpacked-${a.version}")
    if (!stamp.exists()) {
        dir.deleteDir(); dir.mkdirs()
        copyZip(a.file) { e, z ->
            File f = new File(dir, e.name)
            if (!f.canonicalPath.startsWith(dir.canonicalPath)) throw new IOException('bad entry ' + e.name)
            if (e.directory) f.mkdirs() else { f.parentFile.mkdirs(); f.withOutputStream { it << z.getInputStream(e) } }
        }
        File res = new File(dir, 'res')   // aapt v1 knows neither <id name=".."/> nor format= on android: attrs in styleables
        if (res.isDirectory()) res.eachFileRecurse { f ->
            if (!f.name.endsWith('.xml') || !f.parentFile.name.startsWith('values')) return
            String s = f.getText('UTF-8'), t = s.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                                                 .replaceAll(/<attr format="[^"]*" name="android:/, '<attr name="android:')
            if (t != s) f.setText(t, 'UTF-8')
        }
        def jars = [new File(dir, 'classes.jar')] + (new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') } ?: [])
        File all = new File(dir, 'classes-all.jar'); def seen = [] as Set   // classes.jar + libs/*.jar in one jar
        new ZipOutputStream(all.newOutputStream()).withCloseable { zo -> jars.findAll { it.exists() }.each { j -> copyZip(j) { e, z ->
            if (!e.directory && seen.add(e.name)) { zo.putNextEntry(new ZipEntry(e.name)); zo << z.getInputStream(e); zo.closeEntry() } } } }
        stamp.text = ''
    }
    a.file = new File(dir, 'classes-all.jar'); a.artifactHandler = handler
    libs << [dir: dir, pkg: pkgOf(new File(dir, 'AndroidManifest.xml')), scope: a.scope]
}

String appPkg = pkgOf(manifest)
File apk = new File(out, 'resources.ap_')
def resDirs = [appRes] + libs.findAll { it.scope != 'test' && new File(it.dir, 'res').isDirectory() }.collect { new File(it.dir, 'res') }
def inputs = [manifest] + resDirs + (assets.isDirectory() ? [assets] : [])
long newest = inputs.collectMany { d -> def l = [d]; if (d.isDirectory()) d.eachFileRecurse { l << it }; l }*.lastModified().max()
File linked = new File(out, 'aapt-inputs.txt'); String inputList = resDirs*.path.join('\n')   // relink when the folders change too
if (!apk.exists() || apk.lastModified() < newest || !linked.exists() || linked.text != inputList) {
    gen.deleteDir(); gen.mkdirs(); out.mkdirs()
    def cmd = [aapt, 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest.path, '-I', framework,
               '-J', gen.path, '-F', apk.path, '--output-text-symbols', out.path] + resDirs.collectMany { ['-S', it.path] }
    if (assets.isDirectory()) cmd += ['-A', assets.path]   // Robolectric 4.18.1 reads assets only from the apk
    log.info("aapt: ${resDirs.size()} res folders, -I ${framework}")
    def proc = cmd.execute(), msg = new StringBuffer(); proc.consumeProcessOutput(msg, msg)
    if (proc.waitFor() != 0) { apk.delete(); throw new IllegalStateException("aapt failed:\n${msg}\n${cmd.join(' ')}") }
    linked.text = inputList
    def app = [:]; new File(out, 'R.txt').eachLine { l -> def f = l.split(' ', 4); app[f[1] + ' ' + f[2]] = f }
    libs.findAll { it.pkg && it.pkg != appPkg && new File(it.dir, 'R.txt').length() > 0 }.groupBy { it.pkg }.each { pkg, ls ->
        def byType = new TreeMap<String, Set>()   // library R: its own symbols, the app's ids, non-final (as AGP)
        ls.each { l -> new File(l.dir, 'R.txt').eachLine { line -> def f = line.split(' ', 4); def s = app[f[1] + ' ' + f[2]]
            if (s) byType.computeIfAbsent(f[1]) { [] as LinkedHashSet } << s } }
        def sb = new StringBuilder("package ${pkg};\n\npublic final class R {\n")
        byType.each { type, syms -> sb << "  public static final class ${type} {\n"
            syms.each { f -> sb << "    public static ${f[0]} ${f[2]} = ${f[3]};\n" }; sb << "  }\n" }
        File rf = new File(gen, pkg.replace('.', '/') + '/R.java'); rf.parentFile.mkdirs(); rf.text = (sb << "}\n").toString()
    }
}

File cfg = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = "android_resource_apk=${apk.path}\nandroid_merged_manifest=${manifest.path}\nandroid_custom_package=${appPkg}\n"

// the build scope: src/main/java files matching build.includes and not build.excludes, linked into target/scope-src
File src = new File(base, 'src/main/java'), scope = new File(target, 'scope-src')
def includes = (session.userProperties.getProperty('build.includes') ?: project.properties.getProperty('build.includes', '**')).split(/[,\s]+/).findAll { it }
def matchers = includes.collect { FileSystems.default.getPathMatcher('glob:' + it) }
def excludes = (session.userProperties.getProperty('build.excludes') ?: project.properties.getProperty('build.excludes', '')).split(/[,\s]+/).findAll { it }
    .collect { FileSystems.default.getPathMatcher('glob:' + it) }
scope.deleteDir(); scope.mkdirs()
src.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    Path rel = src.toPath().relativize(f.toPath())
    if (matchers.any { it.matches(rel) } && !excludes.any { it.matches(rel) }) {
        Path link = scope.toPath().resolve(rel); Files.createDirectories(link.parent); Files.createSymbolicLink(link, f.toPath())
    }
}
project.compileSourceRoots.clear()
[scope, new File(base, 'stubs/java'), gen].findAll { it.isDirectory() }.each { project.addCompileSourceRoot(it.path) }
File server = new File(base, 'stubs/server/java')   // the backend stand-in: tests and the start command run it
if (server.isDirectory()) project.addTestCompileSourceRoot(server.path)
