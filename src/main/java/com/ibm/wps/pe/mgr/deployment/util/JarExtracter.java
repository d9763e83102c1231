/*
 * Reads ZIP/JAR data from streams the caller supplies, in one forward pass, and either writes the
 * entries to disk or pulls selected entries out. extract sends each entry to one of two
 * directories, depending on whether its name contains WEB-INF, and uses isWithin to refuse any
 * entry whose resolved path falls outside the chosen directory. The collection methods filter
 * entries by name suffix and copy each match fully into memory through loadBytesFromStream, so the
 * results stay usable after the source stream is used up. Instances come from getInstance; methods
 * use no instance state, only the shared static logger.
 */
package com.ibm.wps.pe.mgr.deployment.util;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class JarExtracter {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2003 - All Rights reserved. "
                                              + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor";

    /**
     * Created on the first getInstance call and returned by every later call.
     */
    private static JarExtracter jarExtInstance = null;

    /**
     * Method names passed to the logger as the source of entry, text and exit records;
     * getPropertiesResourceAsStreamCollection logs under M_GJRASC as well.
     */
    private static final String M_E = "extract";

    private static final String M_GRAS = "getResourceAsStream";

    private static final String M_GJRASC = "getJarResourceAsStreamCollection";

    private static final String M_GCRASM = "getClassResourceAsStreamMap";

    private static final String M_LBFS = "loadBytesFromStream";

    private static final String M_LJS = "listJarStream";

    //Get Logger from LogManager
    private final static Logger logger = LogManager
            .getLogManager().getLogger(JarExtracter.class);

    /**
     * Private, so instances come only from getInstance.
     */
    private JarExtracter() {
    }

    public static JarExtracter getInstance() {
        if (jarExtInstance == null) {
            jarExtInstance = new JarExtracter();
        }
        return jarExtInstance;
    }

    public void extract(InputStream source, File noProtection, File withProtection)
            throws IOException, FileNotFoundException {
        // Each log call is guarded by isLogging at the level used throughout the class, so
        // argument arrays and path strings are built only when tracing is on.
        if (logger.isLogging(111))
            logger.entry(111, M_E, new Object[] { source });
        if (logger.isLogging(111))
            logger
                    .text(
                          111,
                          M_E,
                          "Extracting JAR to file {0} without protection and to file {1} with protection.",
                          new Object[] { noProtection.getAbsolutePath(),
                                        withProtection.getAbsolutePath() });

        File destination = null;
        // The ZipInputStream wraps the caller's stream and is closed on normal completion and
        // before any IOException propagates; closing it also closes source.
        ZipInputStream zis = new ZipInputStream(source);
        ZipEntry ze = null;
        FileOutputStream fos = null;

        while ((ze = zis.getNextEntry()) != null) {

            if (logger.isLogging(111))
                logger.text(111, M_E, "File {0} found in JAR resource.",
                            new Object[] { ze.getName() });
            
            // Routing is by substring, not by prefix: a name containing WEB-INF anywhere, such as
            // WEB-INF/web.xml or lib/WEB-INF/x, goes to withProtection, and others, such as
            // images/a.gif, go to noProtection.
            if (ze.getName().indexOf("WEB-INF") > -1) {
                destination = withProtection;
            } else {
                destination = noProtection;
            }
            
            try {
                File file = new File(destination, ze.getName());
                // Rejects names such as ../../etc/x that resolve outside destination; the
                // IOException thrown here is caught below, which closes the streams and rethrows
                // it.
                if (!isWithin(destination, file)) {
                    zis.close();
                    throw new IOException("Entry " + ze.getName()
                            + " lies outside of " + destination.getPath());
                }
                // Parent directories are created first because an archive need not list directory
                // entries before the files inside them.
                File dirF = new File(file.getParent());
                dirF.mkdirs();

                // Directory entries, whose names end in a slash, produce only a directory; file
                // entries are copied in 1 KB chunks.
                if (ze.isDirectory()) {
                    file.mkdirs();
                } else {
                    byte[] buffer = new byte[1024];
                    int length = 0;
                    fos = new FileOutputStream(file);
                    // zis.read returns data of the current entry only and -1 at its end, so the
                    // loop stops at the entry boundary, not at the end of the archive.
                    while ((length = zis.read(buffer)) >= 0) {
                        fos.write(buffer, 0, length);
                    }
                    fos.close();
                }
            } catch (IOException e) {
                zis.close();
                if (fos != null) {
                    fos.close();
                }
                throw e;
            }
        }
        zis.close();
        if (logger.isLogging(111))
            logger.exit(111, M_E);
    }

    /**
     * Scans forward for the first entry whose name equals pathName exactly, case-sensitive and
     * without a leading slash, and returns the ZipInputStream itself positioned at that entry, so
     * reads yield only that entry's bytes until -1. The caller must close the returned stream,
     * which also closes source. If no entry matches, the source is read to its end and the
     * FileNotFoundException carries the requested name.
     */
    public InputStream getResourceAsStream(InputStream source, String pathName)
            throws IOException {

        if (logger.isLogging(111)) {
            logger.entry(111, M_GRAS, new Object[] { source, pathName });
            logger
                    .text(111, M_GRAS, "Getting file {0} from JAR input stream {1}.",
                          new Object[] { pathName, source });
        }

        ZipInputStream zis = new ZipInputStream(source);
        ZipEntry ze = null;

        while ((ze = zis.getNextEntry()) != null) {
            if (logger.isLogging(111))
                logger.text(111, M_GRAS, "Entry {0} found in JAR archive.",
                            new Object[] { ze.getName() });

            if (ze.getName().equals(pathName)) {
                if (logger.isLogging(111))
                    logger.text(111, M_GRAS, "File {0} found.", new Object[] { pathName });
                return zis;
            }
        }
        throw new FileNotFoundException(pathName);
    }

    /**
     * Collects each entry whose name ends with .jar, at any depth such as WEB-INF/lib/a.jar, as an
     * in-memory ByteArrayInputStream in archive order; an archive with none gives an empty Vector,
     * not null.
     */
    public Vector getJarResourceAsStreamCollection(InputStream source) throws IOException {
        if (logger.isLogging(111))
            logger.entry(111, M_GJRASC, source);

        String fileName = ".jar";
        if (logger.isLogging(111))
            logger.text(111, M_GJRASC, "Reading *{0} resources from WAR input stream",
                        new Object[] { fileName });

        ZipInputStream zis = new ZipInputStream(source);
        ZipEntry ze = null;
        // we'll hope there aren't many jars...
        Vector zisv = new Vector(5);
        // we don't need to keep any zipstreams open, we just want a copy of the
        // bytes
        // for each jar
        int i = 0;

        while ((ze = zis.getNextEntry()) != null) {
            if (logger.isLogging(111)) {
                logger.text(111, M_GJRASC, "Entry {0} found in input stream.",
                            new Object[] { ze.getName() });
            }
            if (ze.getName().endsWith(fileName)) {
                if (logger.isLogging(111)) {
                    logger.text(111, M_GJRASC,
                                "Adding JAR entry {0} to array of byte input streams.",
                                new Object[] { ze.getName() });
                }
                // loadBytesFromStream reads only to the end of the current entry, so the outer
                // loop can go on with getNextEntry afterwards.
                zisv.add(new ByteArrayInputStream(loadBytesFromStream(zis)));
            }
        }

        if (zisv.isEmpty()) {
            if (logger.isLogging(111)) {
                logger.text(111, M_GJRASC, "No *.jar found in input stream.");
            }
        }

        if (logger.isLogging(111))
            logger.exit(111, M_GJRASC);

        return zisv;
    }

    /**
     * Works like the JAR variant but keeps only .properties entries under WEB-INF/classes/, keyed
     * by the full entry name, such as WEB-INF/classes/nls/Msg.properties; if a name occurs twice,
     * the last entry read wins.
     */
    public HashMap getPropertiesResourceAsStreamCollection(InputStream source)
            throws IOException {
        if (logger.isLogging(111))
            logger.entry(111, M_GJRASC, source);

        String fileName = ".properties";
        if (logger.isLogging(111))
            logger.text(111, M_GJRASC, "Reading *{0} resources from WAR input stream",
                        new Object[] { fileName });

        ZipInputStream zis = new ZipInputStream(source);
        ZipEntry ze = null;
        HashMap zisv = new HashMap();
        int i = 0;

        while ((ze = zis.getNextEntry()) != null) {
            if (logger.isLogging(111)) {
                logger.text(111, M_GJRASC, "Entry {0} found in input stream.",
                            new Object[] { ze.getName() });
            }
            if (ze.getName().endsWith(fileName)
                    && ze.getName().startsWith("WEB-INF/classes/")) {
                if (logger.isLogging(111)) {
                    logger.text(111, M_GJRASC,
                                "Adding Resource Bundle entry {0} to array of byte input streams.",
                                new Object[] { ze.getName() });
                }
                zisv.put(ze.getName(), new ByteArrayInputStream(
                                                                loadBytesFromStream(zis)));
            }
        }

        if (zisv.isEmpty()) {
            if (logger.isLogging(111)) {
                logger.text(111, M_GJRASC, "No *.properties found in input stream.");
            }
        }

        if (logger.isLogging(111))
            logger.exit(111, M_GJRASC);

        return zisv;
    }

    /**
     * Maps class names to raw class bytes for every entry ending in .class; unlike the other
     * collection methods, the values are byte arrays, not streams.
     */
    public HashMap getClassResourceAsStreamMap(InputStream source) throws IOException {
        if (logger.isLogging(111))
            logger.entry(111, M_GCRASM, source);

        String fileName = ".class";
        if (logger.isLogging(111))
            logger.text(111, M_GCRASM, "Reading *{0} resources from WAR input stream",
                        new Object[] { fileName });

        ZipInputStream zis = new ZipInputStream(source);
        ZipEntry ze = null;
        HashMap cism = new HashMap();
        int i = 0;

        while ((ze = zis.getNextEntry()) != null) {
            if (logger.isLogging(111)) {
                logger.text(111, M_GCRASM, "Entry {0} found in input stream.",
                            new Object[] { ze.getName() });
            }
            // The name drops the first 16 characters, the length of WEB-INF/classes/, and
            // everything from the first .class on, then turns slashes into dots:
            // WEB-INF/classes/com/acme/Foo$Bar.class becomes com.acme.Foo$Bar.
            if (ze.getName().endsWith(fileName)) {
                // remove "WEB-INF/classes/" from file-name
                String name = ze.getName().substring("WEB-INF/classes/".length(),
                                                     ze.getName().indexOf(".class")).replace('/',
                                                                                              '.');

                if (logger.isLogging(111)) {
                    logger.text(111, M_GCRASM,
                                "Adding CLASS entry {0} to array of byte input streams.",
                                new Object[] { name });
                }

                cism.put(name, loadBytesFromStream(zis));
            }
        }

        if (cism.isEmpty()) {
            if (logger.isLogging(111)) {
                logger.text(111, M_GCRASM, "No *{0} found in input stream.",
                            new Object[] { fileName });
            }
        }

        if (logger.isLogging(111))
            logger.exit(111, M_GCRASM);

        return cism;
    }

    /**
     * Both paths are made canonical, so .. segments and symbolic links are resolved before the
     * comparison; the base itself or anything under it passes. The separator is added to the
     * prefix so that a base of /data/out rejects /data/output/x but accepts /data/out/a/b.
     */
    private static boolean isWithin(File base, File file) throws IOException {
        String basePath = new File(base, "").getCanonicalPath();
        String filePath = file.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return filePath.equals(basePath) || filePath.startsWith(prefix);
    }

    /**
     * Drains the stream into a growing memory buffer and returns everything read; in is not closed
     * here, and for a ZipInputStream this means the rest of the current entry.
     */
    private byte[] loadBytesFromStream(InputStream in) throws IOException {
        if (logger.isLogging(111)) {
            logger.entry(111, M_LBFS, new Boolean((in != null)));
        }

        byte[] buffer = new byte[1024];
        int length = 0;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // With a non-empty buffer, read blocks until it returns at least one byte or -1, so the
        // test > 0 ends the loop exactly at end of stream.
        while ((length = in.read(buffer)) > 0) {
            baos.write(buffer, 0, length);
        }

        // Closing a ByteArrayOutputStream has no effect; toByteArray still works after it.
        baos.close();

        if (logger.isLogging(111)) {
            logger.exit(111, M_LBFS);
        }

        return baos.toByteArray();
    }

    /**
     * Lists all the file names contained in the ZIP input stream.
     * 
     * @param source
     * @throws IOException
     */
    public void listJarStream(InputStream source) throws IOException {
        // A null name makes every entry match.
        listJarStream(source, null);
    }

    /**
     * Lists all the file names ending with 'name', contained in the ZIP input
     * stream.
     * 
     * @param source
     * @param name
     * @throws IOException
     */
    public void listJarStream(InputStream source, String name) throws IOException {
        if (logger.isLogging(111)) {
            logger.entry(111, M_LJS, new Object[] { source, name });
        }

        ZipInputStream zis = new ZipInputStream(source);
        ZipEntry ze = null;

        // The loop only writes trace records; nothing is returned, and the stream is read to its
        // end without being closed.
        while ((ze = zis.getNextEntry()) != null) {
            if (logger.isLogging(111)) {
                logger.text(111, M_LJS, "Entry {0} found in input stream.",
                            new Object[] { ze.getName() });
            }
            if (name == null || ze.getName().endsWith(name)) {
                if (logger.isLogging(111)) {
                    logger.text(111, M_LJS, "Entry {0} ends with {1}.",
                                new Object[] { ze.getName(), name });
                }
            }
        }
        if (logger.isLogging(111)) {
            logger.exit(111, M_LJS);
        }
    }
}
