/*
 * Opens a byte stream for reading or writing a file path, choosing the stream class from the
 * os.name system property. On "OS/400" it loads IFSFileInputStream or IFSFileOutputStream by
 * reflection and passes a newly built AS400 object; on any other value it uses FileInputStream or
 * FileOutputStream. Because the com.ibm.as400.access classes are looked up at run time, they must
 * be present only when that branch runs. Any failure, including a missing class, is printed and
 * rethrown as a RuntimeException naming the path. The caller owns the returned stream and must
 * close it.
 */
package com.ibm.wps.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

public class FileUtils {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Passed as the last int argument of the IFSFileOutputStream constructor; used only on the
     * OS/400 branch.
     */
    private final static int ASCII_CCSID = 819;

    /**
     * Create a new FileOutputStream on a file
     * new file is overwritten
     * @param filePath
     * @return OutputStream
     */
    public static OutputStream createFileOutputStream( String filePath ) {
        // Delegates with append=false, so an existing file is truncated rather than extended.
        return createFileOutputStream( filePath, false );
    }

    /**
     * Create a new FileOutputStream on a file
     * @param filePath
     * @param append
     * @return OutputStream
     */
    public static OutputStream createFileOutputStream( String filePath, boolean append ) {
        OutputStream fileoutputstream = null;
        try {
            String OSName = System.getProperty("os.name");
            // Exact, case-sensitive match; any other os.name value, or none at all, takes the
            // FileOutputStream branch.
            if ( (OSName != null) && (OSName.equals("OS/400")) ) {
                // Resolves a relative path against the JVM working directory before it reaches the
                // reflective constructor.
                filePath = new File(filePath).getAbsolutePath();

                Class as400 = Class.forName("com.ibm.as400.access.AS400");
                Object o1 = as400.newInstance();
                Class ifs = Class.forName("com.ibm.as400.access.IFSFileOutputStream");
                // Looks up the constructor taking (AS400, String, int, boolean, int); stringClass
                // is filled on first use and reused afterwards.
                Constructor construct = ifs.getDeclaredConstructor( new Class[] { o1.getClass(), stringClass == null ? (stringClass = classLiteral("java.lang.String")) : stringClass, Integer.TYPE, boolean.class, Integer.TYPE} );
                // SHARE_ALL is a static field, so getInt(null) can read it without an instance.
                Field f = ifs.getField("SHARE_ALL");

                // Arguments follow the constructor order: AS400 object, absolute path, share mode,
                // append flag, ASCII_CCSID.
                fileoutputstream = (OutputStream) construct.newInstance(new Object[] {o1, filePath, new Integer(f.getInt(null)), new Boolean(append), new Integer(ASCII_CCSID)});
            } else {
                fileoutputstream = new FileOutputStream( filePath, append );
            }
        } catch (java.lang.Throwable ex) {
            // Catching Throwable means class-loading and reflection errors are reported the same
            // way as I/O errors; the original is kept as the cause.
            ex.printStackTrace();
            throw new RuntimeException("Cannot open output file " + filePath, ex);
        }

        // Never null here: either a branch assigned the stream or the catch threw.
        return fileoutputstream;
    }

    /**
     * Create a new FileInputStream on a file
     * @param filePath
     * @return InputStream
     */
    public static InputStream createFileInputStream( String filePath ) {
        InputStream fileinputstream = null;
        try {
            String OSName = System.getProperty("os.name");
            if ( (OSName != null) && (OSName.equals("OS/400")) ) {
                filePath = new File(filePath).getAbsolutePath();

                Class as400 = Class.forName("com.ibm.as400.access.AS400");
                Object o1 = as400.newInstance();
                Class ifs = Class.forName("com.ibm.as400.access.IFSFileInputStream");
                // This constructor takes only (AS400, String), so the input side passes no share
                // mode or CCSID.
                Constructor construct = ifs.getDeclaredConstructor( new Class[] { o1.getClass(), stringClass == null ? (stringClass = classLiteral("java.lang.String")) : stringClass} );

                fileinputstream = (InputStream) construct.newInstance( new Object[] {o1, filePath} );
            } else {
                fileinputstream = new FileInputStream( filePath );
            }
        } catch (java.lang.Throwable ex) {
            ex.printStackTrace();
            throw new RuntimeException("Cannot open input file " + filePath, ex);
        }

        return fileinputstream;
    }

    /**
     * Cache for the String Class object, filled by whichever create method first takes the OS/400
     * branch.
     */
    static java.lang.Class stringClass;
    static java.lang.Class classLiteral(String s) {
        Class c;
        try {
            c = Class.forName(s);
        } catch (java.lang.ClassNotFoundException classnotfoundexception) {
            // Turns the checked ClassNotFoundException into a NoClassDefFoundError carrying the
            // original as its cause, so callers need no throws clause.
            throw (java.lang.NoClassDefFoundError) new java.lang.NoClassDefFoundError().initCause(classnotfoundexception);
        }
        return c;
    }
}
