/*
 * Loads classes and resources from an ordered list of directories and JAR files, consulting them
 * before the parent loader. The constructor builds one Loader per source: a DirectoryLoader for a
 * directory, a JARFileLoader otherwise. loadClass asks findClass, which turns the class name into
 * a path and takes the bytes from the first source that has them; only when no source has them
 * does it fall back to the inherited lookup. Resource streams opened from the sources are
 * remembered so that dispose can close them along with the JAR files.
 */
package com.ibm.wps.pe.mgr.deployment.util;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

/**
 * The scope of a DeploymentClassLoader instance is the extracted web application context.
 * Classes are looked up in the given sources before the parent class loader is asked.
 */
public class DeploymentClassLoader extends ClassLoader {
    /**
     * Streams handed out by getResourceAsStream from this loader's own sources, kept so that
     * dispose can close them.
     */
    private final List inputStreams = new ArrayList();
    /**
     * Searched in index order, so when two sources hold the same path, the earlier one wins.
     */
    private final Loader[] loader;

    private static final Logger logger = LogManager.getLogManager().getLogger(DeploymentClassLoader.class);
    private static final String M_LC = "loadClass";

    DeploymentClassLoader(ClassLoader parent, File[] sources) throws IOException {
        super(parent);
        loader = new Loader[sources.length];
        for (int i = 0; i < sources.length; i++) {
            try {
                loader[i] = createLoader(sources[i]);
            } catch (IOException e) {
                // If source i cannot be opened, the loaders already built for sources 0 to i-1 are
                // disposed, so no JAR file stays open when construction fails.
                for (int j = 0; j < i; j++) {
                    loader[j].dispose();
                }
                throw e;
            }
        }
    }

    protected Class findClass(String name) throws ClassNotFoundException {
        byte[] data = loadClassData(name);
        // Returning null instead of throwing is what loadClass checks to decide whether to fall
        // back to the parent.
        if (data == null) {
            return null;
        }
        return defineClass(name, data, 0, data.length);
    }

    private byte[] loadClassData(String name) {
        // Create the path to the class file
        // assuming that the name is canonical
        name = name.replace('.', '/') + ".class";

        // For example, com.acme.Foo is looked up as com/acme/Foo.class; a source that lacks the
        // entry or fails to read it is skipped, and the next source is tried.
        for (int i = 0; i < loader.length; i++) {
            try {
                byte[] data = loader[i].load(name);
                if (data == null) {
                    continue;
                }
                return data;
            } catch (IOException e) {
                continue;
            }
        }
        return null;
    }

    /**
     * Checks classes already defined by this loader, then the own sources, then the inherited
     * lookup; synchronized so the loaded-class check and the define run as one step for callers of
     * this method.
     */
    protected synchronized Class loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (logger.isLogging(111))
            logger.entry(111, M_LC, new Object[] { name, new Boolean(resolve) });

        Class c = findLoadedClass(name);
        if (c == null) {
            if (logger.isLogging(111)) logger.text(111, M_LC, "calling findClass({0})", new Object[] { name });
            c = findClass(name);
            if (c == null) {
                try {
                    if (logger.isLogging(111))
                        logger.text(111, M_LC, "calling super.loadClass({0}, {1})", new Object[] { name, new Boolean(resolve) });
                    c = super.loadClass(name, resolve);
                } catch (ClassNotFoundException e) {
                    if (logger.isLogging(111)) {
                        logger.message(102, M_LC, DeploymentManagerMessages.DPM_CLASS_NOT_FOUND_ERROR_1, new Object[] { name }, e);
                    }
                    throw e;
                }
            }
        }

        if (c == null) {
            if (logger.isLogging(111)) {
                logger.message(102, M_LC, DeploymentManagerMessages.DPM_CLASS_NOT_FOUND_ERROR_1, new Object[] { name });
            }
            throw new ClassNotFoundException(name);
        }

        if (resolve) {
            resolveClass(c);
        }

        if (logger.isLogging(111)) logger.exit(111, M_LC, c);

        return c;
    }

    public InputStream getResourceAsStream(String name) {
        // Resources visible to the inherited lookup come first; the own sources are tried only
        // when it finds nothing, in the same order as for classes.
        InputStream in = super.getResourceAsStream(name);
        for (int i = 0; in == null && i < loader.length; i++) {
            try {
                in = loader[i].getInputStream(name);
                if (in != null) {
                    inputStreams.add(in);
                }
            } catch (IOException e) {
                continue;
            }
        }
        return in;
    }

    /**
     * Closes each JAR file and each stream recorded by getResourceAsStream; directory sources hold
     * nothing to release.
     */
    public void dispose() {
        for (int i = 0; i < loader.length; i++) {
            loader[i].dispose();
        }

        for (Iterator iter = inputStreams.iterator(); iter.hasNext();) {
            InputStream in = (InputStream) iter.next();
            try {
                in.close();
            } catch (IOException e) {
            }
        }
    }

    private Loader createLoader(File file) throws IOException {
        // Anything that is not a directory is opened as a JAR, so a missing path or a non-JAR file
        // surfaces as an IOException from JarFile.
        if (file.isDirectory()) {
            return new DirectoryLoader(file);
        }
        return new JARFileLoader(file);
    }

    private static abstract class Loader {
        public abstract InputStream getInputStream(String name) throws IOException;

        protected abstract int getSize(String name) throws IOException;

        public byte[] load(String name) throws IOException {
            InputStream in = null;
            try {
                in = getInputStream(name);
                if (in == null) {
                    return null;
                }

                int size = getSize(name);
                // The expected size only presizes the buffer. An unknown size (-1 from a JAR entry
                // without a recorded size) or 0 falls back to 10240 bytes, and the buffer still
                // grows as needed.
                ByteArrayOutputStream out = new ByteArrayOutputStream(size > 0 ? size : 10240);

                byte[] buffer = new byte[4096];
                int length = 0;
                while ((length = in.read(buffer)) > 0) {
                    out.write(buffer, 0, length);
                }

                return out.toByteArray();
            } finally {
                try {
                    in.close();
                } catch (Exception e1) {}
            }
        }

        public abstract void dispose();
    }

    private static class JARFileLoader extends Loader {
        private final JarFile jarFile;

        public JARFileLoader(File jar) throws IOException {
            jarFile = new JarFile(jar);
        }

        public InputStream getInputStream(String name) throws IOException {
            ZipEntry entry = jarFile.getEntry(name);
            if (entry != null) {
                return jarFile.getInputStream(entry);
            }
            return null;
        }

        /**
         * Returns -1 both for a missing entry and for an entry whose size ZipEntry does not know.
         */
        public int getSize(String name) throws IOException {
            ZipEntry entry = jarFile.getEntry(name);
            if (entry != null) {
                return (int) entry.getSize();
            }
            return -1;
        }

        public void dispose() {
            try {
                jarFile.close();
            } catch (IOException e) {
            }
        }
    }

    private static class DirectoryLoader extends Loader {
        private final File baseDir;

        public DirectoryLoader(File baseDir) {
            this.baseDir = baseDir;
        }

        public InputStream getInputStream(String name) throws IOException {
            // On Windows, com/acme/Foo.class becomes com\acme\Foo.class under the base directory.
            File file = new File(baseDir, name.replace('/', File.separatorChar));
            if (file.exists()) {
                return new BufferedInputStream(new FileInputStream(file));
            }
            return null;
        }

        public int getSize(String name) throws IOException {
            // File.length gives 0 for a missing file, which load treats as an unknown size.
            return (int) new File(baseDir, name.replace('/', File.separatorChar)).length();
        }

        public void dispose() {}
    }
}
