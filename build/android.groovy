// Run by gmavenplus in generate-sources (pom.xml). It does what the Android Gradle plugin would:
// 1. resolves the AARs of the pom's lock list (aar.lock) with Maven's own resolver, unpacks them
//    under target/aars and puts their classes.jar (and libs/*.jar) on the project's class paths;
// 2. copies the AARs' res with the aapt2-only syntax rewritten for Debian's aapt (v1);
// 3. runs aapt over src/main/res, the AARs' res, src/main/assets and src/main/AndroidManifest.xml:
//    the app's R.java, one R per library package (from the library's R.txt, with the app's final
//    values), the resource apk, and Robolectric's test_config.properties.
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.resolution.ArtifactRequest

import java.util.zip.ZipFile

File base = project.basedir
File target = new File(project.build.directory)
File aarDir = new File(target, 'aars')
def system = session.container.lookup(RepositorySystem)
def handler = new DefaultArtifactHandler('jar')
handler.addedToClasspath = true

def unzip = { File zip, File dest ->
    new ZipFile(zip).withCloseable { z ->
        z.entries().each { e ->
            File out = new File(dest, e.name)
            if (e.directory) { out.mkdirs(); return }
            out.parentFile.mkdirs()
            out.withOutputStream { it << z.getInputStream(e) }
        }
    }
}

// ---- 1. AARs ----
def artifacts = new LinkedHashSet(project.artifacts)
def libraries = []   // [dir, groupId:artifactId]
project.properties['aar.lock'].split(/\s+/).findAll { it }.each { coord ->
    def (g, a, v) = coord.split(':')
    def scope = coord.split(':').size() > 3 ? coord.split(':')[3] : 'compile'
    File dir = new File(aarDir, "$g-$a-$v")
    if (!new File(dir, '.done').exists()) {
        def result = system.resolveArtifact(session.repositorySession, new ArtifactRequest(
                new org.eclipse.aether.artifact.DefaultArtifact(g, a, 'aar', v),
                project.remoteProjectRepositories, null))
        dir.deleteDir()
        unzip(result.artifact.file, dir)
        new File(dir, '.done').text = ''
    }
    def jars = [new File(dir, 'classes.jar')]
    if (new File(dir, 'libs').exists()) new File(dir, 'libs').eachFileMatch(~/.*\.jar/) { jars << it }
    jars.findAll { it.exists() }.eachWithIndex { File jar, int i ->
        def art = new DefaultArtifact(g, a, v, scope, 'jar', i == 0 ? null : "lib$i", handler)
        art.file = jar
        artifacts << art
    }
    libraries << [dir, "$g:$a"]
}
project.setResolvedArtifacts(artifacts)
target.mkdirs()
new File(target, 'classpath.txt').text = artifacts.findAll { it.scope != 'test' && it.file }
        .collect { it.file.path }.join(File.pathSeparator)

// ---- 2. resources ----
File manifest = new File(base, 'src/main/AndroidManifest.xml')
File appRes = new File(base, 'src/main/res')
File assets = new File(base, 'src/main/assets')
File apk = new File(target, 'resources.ap_')
File rDir = new File(target, 'generated-sources/r')
File stamp = new File(target, 'aapt.stamp')

def newest = { List<File> files ->
    long t = 0
    files.findAll { it.exists() }.each { f ->
        if (f.isDirectory()) f.eachFileRecurse { if (it.lastModified() > t) t = it.lastModified() }
        else if (f.lastModified() > t) t = f.lastModified()
    }
    t
}
def inputs = [manifest, appRes, assets, new File(base, 'pom.xml'), new File(base, 'build/android.groovy')]
if (stamp.exists() && apk.exists() && new File(target, 'test-classes/com/android/tools/test_config.properties').exists() &&
        stamp.lastModified() >= newest(inputs)) {
    log.info('aapt: resources unchanged')
    return
}

// aapt2-only syntax, rewritten in copies under target/aar-res
File resCopies = new File(target, 'aar-res')
resCopies.deleteDir()
def resDirs = []
libraries.each { dir, name ->
    File res = new File(dir, 'res')
    if (!res.exists() || !res.list()) return
    File copy = new File(resCopies, dir.name)
    def macros = [:]
    res.eachFileRecurse { File f ->
        if (f.isFile() && f.parentFile.name.startsWith('values') && f.name.endsWith('.xml')) {
            (f.text =~ /(?s)<macro name="([^"]+)">(.*?)<\/macro>/).each { macros[it[1]] = it[2].trim() }
        }
    }
    res.eachFileRecurse { File f ->
        if (!f.isFile()) return
        File out = new File(copy, f.path.substring(res.path.length()))
        out.parentFile.mkdirs()
        if (!f.name.endsWith('.xml')) { out.bytes = f.bytes; return }
        String text = f.text
        macros.each { k, val -> text = text.replace("@macro/$k", val) }
        if (f.parentFile.name.startsWith('values')) {
            text = text.replaceAll(/(?s)<macro name="[^"]+">.*?<\/macro>/, '')
            text = text.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
            text = text.replaceAll(/<id name="([^"]+)"\s*><\/id>/, '<item type="id" name="$1"/>')
            text = text.replaceAll(/<dimen name="([^"]+)">([^<]*%)<\/dimen>/,
                    '<item type="dimen" format="fraction" name="$1">$2</item>')
            text = text.replaceAll(/(?s)<declare-styleable[^>]*>.*?<\/declare-styleable>/) { String block ->
                def seen = new HashSet()
                block = block.replaceAll(/(<attr name="android:[^"]+")\s+format="[^"]*"/, '$1')
                block = block.replaceAll(/<attr format="[^"]*"\s+(name="android:[^"]+")/, '<attr $1')
                block.replaceAll(/(?s)<attr name="([^"]+)"(\s*\/>|[^\/]*?>.*?<\/attr>)/) { all, n, rest ->
                    seen.add(n) ? all : ''
                }
            }
        } else if (f.parentFile.name.startsWith('layout')) {
            text = text.replace('"@id/', '"@+id/')
        }
        out.text = text
    }
    resDirs << copy
}

// Framework symbols newer than Debian's framework-res (API 29): a stub "android" package with
// their real ids, read from android-all's android.R classes.
File stubDir = new File(target, 'framework-stub')
File stubApk = new File(stubDir, 'android-stub.apk')
def frameworkRes = project.properties['framework.res']
def allJar = project.artifacts.find { it.artifactId == 'android-all' }.file
def known = [:].withDefault { new HashSet() }
def aaptCmd = { List<String> args ->
    def p = (['aapt'] + args).execute()
    def err = new StringBuffer(), out = new StringBuffer()
    p.consumeProcessOutput(out, err)
    [p.waitFor(), (out.toString() + err.toString()).readLines().findAll { !it.contains('ResourceType W') }.join('\n')]
}
def (dumpRc, dump) = aaptCmd(['dump', 'resources', frameworkRes])
(dump =~ /spec resource 0x[0-9a-f]+ android:\^?([a-z]+)(?:-private)?\/(\w+):/).each { known[it[1]] << it[2] }
def loader = new URLClassLoader([allJar.toURI().toURL()] as URL[], (ClassLoader) null)
def typeByte = [attr: 0x01, id: 0x02, style: 0x03, string: 0x04, dimen: 0x05, color: 0x06, array: 0x07,
                drawable: 0x08, layout: 0x09, anim: 0x0a, animator: 0x0b, interpolator: 0x0c,
                mipmap: 0x0d, integer: 0x0e, transition: 0x0f, raw: 0x10, bool: 0x11, fraction: 0x12]
def pub = new StringBuilder('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
def defs = new StringBuilder('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
typeByte.each { type, tb ->
    def cls
    try { cls = loader.loadClass("android.R\$$type") } catch (ClassNotFoundException e) { return }
    cls.fields.each { fld ->
        if (fld.type != int) return
        int id = fld.getInt(null)
        if (((id >> 16) & 0xff) != tb || known[type].contains(fld.name)) return
        pub << "  <public type=\"$type\" name=\"${fld.name}\" id=\"0x${Integer.toHexString(id)}\"/>\n"
        switch (type) {
            case 'attr': defs << "  <attr name=\"${fld.name}\" format=\"reference|color|dimension|boolean|integer|float|string|enum|flags|fraction\"/>\n"; break
            case 'id': defs << "  <item type=\"id\" name=\"${fld.name}\"/>\n"; break
            case 'style': defs << "  <style name=\"${fld.name}\"/>\n"; break
            case 'string': defs << "  <string name=\"${fld.name}\"></string>\n"; break
            case 'dimen': defs << "  <dimen name=\"${fld.name}\">0dp</dimen>\n"; break
            case 'color': defs << "  <color name=\"${fld.name}\">#000000</color>\n"; break
            case 'integer': defs << "  <integer name=\"${fld.name}\">0</integer>\n"; break
            case 'bool': defs << "  <bool name=\"${fld.name}\">false</bool>\n"; break
            default: defs << "  <item type=\"$type\" name=\"${fld.name}\">@null</item>\n"
        }
    }
}
pub << '</resources>\n'; defs << '</resources>\n'
stubDir.deleteDir()
new File(stubDir, 'res/values').mkdirs()
new File(stubDir, 'res/values/public.xml').text = pub.toString()
new File(stubDir, 'res/values/values.xml').text = defs.toString()
new File(stubDir, 'AndroidManifest.xml').text =
        '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n'
def (stubRc, stubOut) = aaptCmd(['package', '-f', '-x', '-M', "$stubDir/AndroidManifest.xml",
                                 '-S', "$stubDir/res", '-I', frameworkRes, '-F', stubApk.path])
if (stubRc != 0) throw new RuntimeException("aapt (framework stub) failed:\n$stubOut")

// The app's R, the resource apk and R.txt.
rDir.deleteDir(); rDir.mkdirs()
File symbols = new File(target, 'r-symbols'); symbols.deleteDir(); symbols.mkdirs()
def args = ['package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
            '-M', manifest.path, '-I', frameworkRes, '-I', stubApk.path,
            '-J', rDir.path, '--output-text-symbols', symbols.path, '-F', apk.path,
            // the paywall module's R (app.zalrilio.R) holds the app's resources, as a library module's would
            '--extra-packages', 'app.zalrilio',
            // the predictor opens its model with openFd, which needs it stored uncompressed
            '-0', 'tflite']
if (appRes.exists()) args += ['-S', appRes.path]
resDirs.each { args += ['-S', it.path] }
if (assets.exists()) args += ['-A', assets.path]
def (rc, out) = aaptCmd(args)
if (rc != 0) throw new RuntimeException("aapt failed:\n$out")

// One R per library package, with the app's values (the app's R.txt).
def values = [:]
new File(symbols, 'R.txt').eachLine { line ->
    def m = line =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/
    if (m) values[(m[0][2] + "/" + m[0][3])] = m[0][4]
}
def perPackage = [:].withDefault { new LinkedHashMap() }
libraries.each { dir, name ->
    File rTxt = new File(dir, 'R.txt')
    File libManifest = new File(dir, 'AndroidManifest.xml')
    if (!rTxt.exists() || !libManifest.exists()) return
    def pkg = (libManifest.text =~ /package="([^"]+)"/)[0][1]
    rTxt.eachLine { line ->
        def m = line =~ /^(int(?:\[\])?) (\w+) (\w+) /
        if (m && values.containsKey((m[0][2] + "/" + m[0][3]))) perPackage[pkg][(m[0][2] + "/" + m[0][3])] = m[0][1]
    }
}
def appPackage = (manifest.text =~ /package="([^"]+)"/)[0][1]
perPackage.each { pkg, entries ->
    if (pkg == appPackage) return
    def byType = entries.keySet().groupBy { it.split('/')[0] }
    def src = new StringBuilder("package $pkg;\n\npublic final class R {\n")
    byType.each { type, keys ->
        src << "    public static final class $type {\n"
        keys.each { key ->
            def n = key.split('/')[1]
            src << "        public static ${entries[key]} $n = ${values[key]};\n"
        }
        src << "    }\n"
    }
    src << "}\n"
    File f = new File(rDir, pkg.replace('.', '/') + '/R.java')
    f.parentFile.mkdirs()
    f.text = src.toString()
}

// Robolectric's binary-resource configuration.
File config = new File(target, 'test-classes/com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = "android_merged_manifest=${manifest.absolutePath}\n" +
        "android_resource_apk=${apk.absolutePath}\n" +
        "android_custom_package=$appPackage\n"
stamp.text = ''
log.info("aapt: R for $appPackage and ${perPackage.size()} library packages")
