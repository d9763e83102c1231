package com.ibm.wps.odc.editors.portletintegration.util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Utility methods for working with .zip files.
 *
 */
public class ZipUtils {

    /**
     * Zip entry names always use '/', whatever the platform separator is.
     */
    private static String separator = "/";
    
    /**
     * Unzips a .zip to the given target directory.  The target is created if it does not exist.
     * @param zipFile
     * @param targetDir
     * @throws IOException
     */
    public static void unzip(String zipFile, File targetDir) throws IOException {
        unzip(new File(zipFile), targetDir);
    }
    
    /**
     * Unzips a .zip to the given target directory.  The target is created if it does not exist.
     * @param zipFile
     * @param targetDir
     * @throws IOException
     */
    public static void unzip(File zipFile, File targetDir) throws IOException {
        if (!zipFile.isFile())
            throw new IOException("Not a file: " + zipFile.getAbsolutePath());
        
        FileInputStream fis = null;
        InputStream is = null;
        try {
            fis = new FileInputStream(zipFile);
            is = new BufferedInputStream(fis);
            unzip(is, targetDir);
        } finally {
            if (is != null)
                is.close();
            if (fis != null)
                fis.close();
        }
    }
    
    
    /**
     * Unzips an inputstream to the given target directory.  The target is created if it does not exist.
     * @param fis
     * @param targetDir
     * @throws IOException
     */
    public static void unzip (InputStream fis, File targetDir) throws IOException {
        // A plain file at the target path is rejected before any entry is read.
        if (targetDir.exists()) {
            if (!targetDir.isDirectory())
                throw new IOException("Not a directory: " + targetDir.getAbsolutePath());
        }
        else {
            if (!targetDir.mkdirs())
                throw new IOException("Failed to mkdir: " + targetDir.getAbsolutePath());
        }

        // Canonical paths resolve ".." and links, so the containment check below compares real
        // locations rather than the raw entry names.
        String targetPath = targetDir.getCanonicalPath();
        ZipInputStream zis = new ZipInputStream(fis);
        ZipEntry zipEntry;
        while ((zipEntry = zis.getNextEntry()) != null) {
            File outputFile = new File(targetDir, zipEntry.getName());
            // Reject entries that would be written outside the target directory.
            String outputPath = outputFile.getCanonicalPath();
            // Adding the separator keeps a sibling such as "out2" from passing as inside "out". An
            // entry that resolves to the target itself is allowed. The first entry outside the
            // target aborts, and entries already written stay on disk.
            if (!outputPath.equals(targetPath) && !outputPath.startsWith(targetPath + File.separator))
                throw new IOException("Entry outside target directory: " + zipEntry.getName());
            // A directory entry only creates the directory, and an existing one is reused.
            if (zipEntry.isDirectory()) {
                if (!outputFile.exists()) {
                    if (!outputFile.mkdirs())
                        throw new IOException("Failed to mkdir: " + outputFile.getPath());
                }
                continue;
            }
            
            // Ensure parent dirs exist.
            File outputDir = outputFile.getParentFile();
            // Parents are created here because an archive need not list a directory entry before
            // the files inside it.
            if (!outputDir.exists()) {
                if (!outputDir.mkdirs())
                    throw new IOException("Failed to mkdir: " + outputDir.getPath());
            }
            
            FileOutputStream fos = null;
            try {
                // An existing file is overwritten. zis.read returns -1 at the end of the current
                // entry, not at the end of the whole archive.
                fos = new FileOutputStream(outputFile);
                byte [] buf = new byte[512];
                int nread = 0;
                while ((nread = zis.read(buf)) != -1)
                    fos.write(buf, 0, nread);
            } finally {
                if (fos != null)
                    fos.close();
            }
        }
        
        // Closing the ZipInputStream also closes the stream that was passed in.
        zis.close();
    }




    /**
     * Zips a directory to the given file.
     * @param outputFile
     *        the zip file
     * @param dir
     *        a file directory
     * @throws IOException
     */
    public static void zip(String outputFile, File dir)
        throws IOException
    {
        zip(new File (outputFile), dir);
    }

    /**
     * Zips a directory to the given file.
     * @param outputFile
     *        the zip file
     * @param dir
     *        a file directory
     * @throws IOException
     */
    public static void zip(File outputFile, File dir)
        throws IOException
    {
        OutputStream os = null;
        try {
            os = new FileOutputStream (outputFile);
            zip(os, dir);
        } finally {
            if (os != null)
                os.close();
        }
    }


    /**
     * Zips a directory to the given output stream.
     * @param os
     *        the output stream
     * @param dir
     *        a file directory
     * @throws IOException
     */
    public static void zip(OutputStream os, File dir)
        throws IOException
    {
        // Entries are named relative to dir, with dir's own name left out: "dir/a.txt" is stored
        // as "a.txt".
        if (!dir.exists() || !dir.isDirectory())
            throw new IOException("No such directory: " + dir.getAbsolutePath());

        ZipOutputStream zos = new ZipOutputStream(os);
            zipDirectoryContents(zos, dir, null);
        // Closing writes the archive's central directory and closes os. Without it the output is
        // not a complete zip.
        zos.close();
    }



    //
    // zip methods that produce dir/child as the zipped name.
    //

    /**
     * Zips a directory to the given file.
     * @param outputFile
     *        the zip file
     * @param dir
     *        a file directory
     * @throws IOException
     */
    public static void zipDirectory(String outputFile, File dir)
        throws IOException
    {
        zipDirectory(new File (outputFile), dir);
    }

    /**
     * Zips a directory to the given file.
     * @param outputFile
     *        the zip file
     * @param dir
     *        a file directory
     * @throws IOException
     */
    public static void zipDirectory(File outputFile, File dir)
        throws IOException
    {
        OutputStream os = null;
        try {
            os = new FileOutputStream (outputFile);
            zipDirectory(os, dir);
        } finally {
            if (os != null)
                os.close();
        }
    }


    /**
     * Zips a directory to the given output stream.
     * @param os
     *        the output stream
     * @param dir
     *        a file directory
     * @throws IOException
     */
    public static void zipDirectory(OutputStream os, File dir)
        throws IOException
    {
        if (!dir.exists() || !dir.isDirectory())
            throw new IOException("No such directory: " + dir.getAbsolutePath());

        ZipOutputStream zos = new ZipOutputStream(os);
            // The directory itself becomes the first entry, "dir/", and every entry below it
            // carries that prefix, as in "dir/a.txt".
            String name = dir.getName() + separator;
            ZipEntry zipEntry = new ZipEntry (name);
            zos.putNextEntry(zipEntry);
            zos.closeEntry();
            zipDirectoryContents(zos, dir, name);
        zos.close();
    }









    /**
     * dirName is null at the root, or else a prefix ending in '/'. Each subdirectory gets its own
     * entry ending in '/' before its contents. Anything that is neither a file nor a directory
     * aborts the archive.
     */
    private static void zipDirectoryContents (ZipOutputStream zos, File dir, String dirName)
        throws IOException 
    {
        byte [] buf = new byte[512];

        File [] files = dir.listFiles();
        // listFiles gives no ordering guarantee, so entry order may differ between runs.
        for (int i=0; i<files.length; i++) {
            String entryName;
            if (dirName == null)
                entryName = files[i].getName();
            else
                entryName = dirName + files[i].getName();
            if (files[i].isFile()) {
                zos.putNextEntry(new ZipEntry (entryName));
                FileInputStream fis = new FileInputStream (files[i]);
                try {
                    int len;
                    while ((len = fis.read(buf)) > 0)
                        zos.write (buf, 0, len);
                    zos.closeEntry();
                } finally {
                    fis.close();
                }
            }
            else if (files[i].isDirectory()) {
                // Write the directory as a ZipEntry.
                String name = entryName + separator;
                zos.putNextEntry(new ZipEntry(name));
                zos.closeEntry();
                // Recurse.
                zipDirectoryContents (zos, files[i], name);
            }
            else
                throw new IOException ("Not a file or directory.");
        }
    }



    // debugging //
    public static void main (String [] args)
        throws IOException
    {
        // args are op, source and target. For "u", source is the zip and args[2] the directory to
        // extract into. For "z" and "zd", source is the zip to write and args[2] the directory to
        // pack. Any other op does nothing.
        String op = args[0];
        String source = args[1];
        File targ = new File (args[2]);
        if (op.equals("u"))
            unzip(source, targ);
        else if (op.equals("z"))
            zip(source, targ);
        else if (op.equals("zd"))
            zipDirectory(source, targ);
    }



}
