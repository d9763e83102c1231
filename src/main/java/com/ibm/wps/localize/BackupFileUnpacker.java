/*
 * Extracts a zip archive into a target directory, sorting entries into three places: META-INF
 * entries stay at the top, names starting with "/" go under the absolute-prefix folder and all
 * others under the relative-prefix folder. unpack validates the settings, then for each entry
 * builds a platform path and checks by canonical path that it stays under the target directory. It
 * then encodes special characters in the part below the target, creates parent folders and writes
 * the file or folder. The setters must be called before unpack; main runs it with defaults and
 * maps the result to an exit code.
 */
package com.ibm.wps.localize;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class BackupFileUnpacker
{
    File m_sourceFile;
    File m_targetDir;
    String m_prefixAbsolute;
    String m_prefixRelative;
    String m_escape;
    String m_encodeChars;
    
    public BackupFileUnpacker(File sourceFile, File targetDir)
    {
        m_sourceFile = sourceFile;
        m_targetDir = targetDir;
        // Conventions
        m_prefixAbsolute = "abs";
        m_prefixRelative = "rel";
    }
    
    public void setAbsolutePrefix(String prefix)
    {
        m_prefixAbsolute = prefix;
    }

    public void setRelativePrefix(String prefix)
    {
        m_prefixRelative = prefix;
    }
        
    public void setEscapeChar(String escape)
    {
        m_escape = escape;
    }
    
    public void setNeedEncode(String encodeChars)
    {
        m_encodeChars = encodeChars;
    }
     
    /**
     * Creates, one level at a time, each directory whose path ends at a separator after the first
     * one; on Unix "/t/rel/a/b.txt" yields /t, /t/rel and /t/rel/a. A path ending in a separator
     * therefore also creates its last folder. mkdir results are not checked, so a folder that
     * cannot be made shows up later when the file is opened.
     */
    public void createParentDirectories(String path)
    throws java.io.IOException
    {
        int lastPos = 0;
        lastPos = path.indexOf(File.separator);
        if (lastPos >= 0) {  /* means there are parent directories that need
                                to be created */
            lastPos = path.indexOf(File.separator, lastPos+1);
            while (lastPos > 0)
            {
                File currentDir = new File(path.substring(0,lastPos));
                if (!currentDir.exists()) {
                    currentDir.mkdir();
                }
                lastPos = path.indexOf(File.separator, lastPos+1);
            }
        }
    }
    
    /**
     * Compares canonical paths, so ".." segments and links are resolved before the check. The
     * separator is appended to the base so that a sibling such as /tmp/out2 does not count as
     * inside /tmp/out.
     */
    private static boolean isWithinDirectory(String path, File dir)
    throws java.io.IOException
    {
        String base = dir.getCanonicalPath();
        String target = new File(path).getCanonicalPath();
        String basePrefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.equals(base) || target.startsWith(basePrefix);
    }
    
    /**
     * Returns false after printing a message when the source is missing or a directory, the target
     * is not an existing directory or the escape is not one character; a null source or target
     * returns false without a message. An IOException closes the archive and is rethrown after the
     * catch, while any other Throwable is printed and gives false.
     */
    public boolean unpack() throws java.io.IOException
    {
        java.io.IOException ioe = null;
        boolean success = false;
        
        // Do quick and obvious error checking in main line
        if ( (m_sourceFile != null) && (m_targetDir != null) )
        {
            // Verify input and output file
            if (!m_sourceFile.exists() || m_sourceFile.isDirectory())
            {
                System.err.println("Error: BackupFileUnpacker: " 
                                   + m_sourceFile.getAbsolutePath() 
                                   + " must exist and not be a directory");
            }
            else if (!m_targetDir.exists() || !m_targetDir.isDirectory())
            {
                System.err.println("Error: BackupFileUnpacker: " 
                                   + m_targetDir.getAbsolutePath() 
                                   + " must exist and be a directory");
            }
            else if (m_escape != null && m_escape.length() != 1)
            {
                System.err.println("Error: BackupFileUnpacker: escapeChar if specified must be a single character in length");
            }
            else
            {
                java.util.zip.ZipFile zipFile = null;
                try
                {
                    boolean ok = true;
                    BackupFileCharEncoderDecoder charCoder = null;
              
                    // Special characters are encoded only when a non-empty list is set; an escape
                    // was checked above to be one character, otherwise the coder's default is
                    // used.
                    if ((m_encodeChars != null) && (m_encodeChars.length() > 0))
                    {
                        if (m_escape != null)
                            charCoder = new BackupFileCharEncoderDecoder(m_escape.charAt(0), m_encodeChars);
                        else
                            charCoder = new BackupFileCharEncoderDecoder(m_encodeChars);
                    }
                    
                    byte [] buffer = new byte[100*1000];

                    // Ends with a separator, so taking the substring after it leaves exactly the
                    // path below the target, the only part that gets encoded.
                    String absTargetDir = m_targetDir.getAbsolutePath() + File.separator;
                    String baseDirPath = absTargetDir;

                    zipFile = new java.util.zip.ZipFile(m_sourceFile);
                    java.util.Enumeration entries = zipFile.entries();
                    
                    // The loop stops once ok turns false, so entries after a failing one are not
                    // extracted, while files already written stay on disk.
                    while (ok && entries.hasMoreElements())
                    {
                        java.util.zip.ZipEntry entry = (java.util.zip.ZipEntry) entries.nextElement();
                        String entryPath = entry.getName();
                        boolean isDir = entry.isDirectory();
                        
                        // Set baseDirPath accordingly:
                        String fullPath = "";
                        // A plain prefix test on the entry name decides the folder; for target /t
                        // with default prefixes, META-INF/MANIFEST.MF maps to
                        // /t/META-INF/MANIFEST.MF, /opt/x.cfg to /t/abs/opt/x.cfg and a/b.txt to
                        // /t/rel/a/b.txt.
                        if (entryPath.startsWith("META-INF"))
                            fullPath = baseDirPath + entryPath;
                        else if (entryPath.startsWith("/"))
                            fullPath = baseDirPath + m_prefixAbsolute + entryPath;
                        else
                            fullPath = baseDirPath + m_prefixRelative + "/" + entryPath;
                        
                        // Replace if needed...
                        if ('\\' == File.separatorChar)
                        {
                          // Turns the "/" separators of entry names into the platform separator
                          // before any path checks.
                          fullPath = fullPath.replace('/', '\\');
                        }
                        else if ('/' == File.separatorChar)
                        {
                          fullPath = fullPath.replace('\\', '/');
                        }
                        
                        // The entry must resolve to a location below the target directory
                        if (!isWithinDirectory(fullPath, m_targetDir))
                        {
                            System.err.println("Error: BackupFileUnpacker entry " + entryPath
                                               + " resolves to a location outside of " + absTargetDir);
                            ok = false;
                            // With ok now false, the loop condition ends extraction right after
                            // this entry.
                            continue;
                        }
                        
                        // Encode special characters in the path as needed
                        if (charCoder != null)
                            fullPath = absTargetDir + charCoder.encode(fullPath.substring(absTargetDir.length()));
                        
                        // Ensure parent directories are in place
                        createParentDirectories(fullPath);
                            
                        // fullPath now carries encoded names, with an escape plus hex digit in
                        // place of each special character, and its parents exist; for a directory
                        // entry the folder itself was already made.
                        if (!isDir)
                        {
                            // Create the file
                            // First check if exists and get upset if not writable
                            File outFile = new File(fullPath);
                            // An existing read-only file stops extraction, while an existing
                            // writable file is overwritten.
                            if (outFile.exists() && (!outFile.canWrite()))
                            {
                                System.err.println("Error: BackupFileUnpacker unable to write to file at" + fullPath);
                                ok = false;
                            }
                            if (ok)
                            {
                                // Both streams are closed in the finally even when copying fails
                                // part way.
                                OutputStream out = new FileOutputStream(outFile);
                                InputStream in = null;
                                try
                                {
                                    in = zipFile.getInputStream(entry);
                                    int read;
                                    while ((read = in.read(buffer)) != -1)
                                    {
                                        out.write(buffer, 0, read);
                                    }
                                }
                                finally
                                {
                                    if (in != null)
                                        in.close();
                                    out.close();
                                }
                            }
                        } // if (!isDir)
                        else
                        // is a directory...
                        {
                            // Build it and barf if cannot
                            // Note that will exist and must be a directory
                            // avoid trailing slash
                            String dirPath = fullPath.substring(0,fullPath.length()-1);
                            // dirPath drops the final character, the separator that ends a
                            // directory entry name, so this branch mainly checks that the path is
                            // a directory.
                            File dirFile = new File(dirPath);
                            if (dirFile.exists())
                            {
                                if (!dirFile.isDirectory())
                                {
                                    System.err.println("Error: BackupFileUnpacker needs to extract to " 
                                                       + dirPath + " but it exists and is not a directory");
                                    ok = false;
                                }
                            }
                            else
                            {
                                boolean rc = dirFile.mkdir();
                                // A failed mkdir is only reported and does not clear ok, so
                                // extraction goes on.
                                if (!rc)
                                    System.err.println("Error: BackupFileUnpacker unable to create directory" + dirPath);
                            }
                        }
                    }
                    
                    // Finished: Close .jar file
                    zipFile.close();
                    
                    // success reflects whether every entry passed its checks; exceptions are
                    // handled below.
                    success = ok;
                } // try
                catch (Throwable t)
                {
                    // Closes the archive on the error path, since the close above was skipped.
                    if (zipFile != null)
                    {
                        try { zipFile.close(); } catch (java.io.IOException e) { }
                    }
                    if (t instanceof java.io.IOException)
                    {
                        ioe = (java.io.IOException)t;
                    }
                    else
                    {
                        // Something really bad happened
                        t.printStackTrace();
                    }
                    success = false;
                }
            } // else
        } // if ( (m_sourceFile != null) && (m_targetDir != null) )
        
        if (ioe != null)
            throw ioe;
        
        return success;
    }
    
    /**
     * Expects the archive path and an existing target directory; with any other argument count
     * only the usage text is printed.
     */
    public static void main(String[] args)
    {
        int rc = -1;
        
        // Take two parms
        // 1 .jar source
        // 2 unpack directory target
        if (args.length != 2)
            System.err.println("Usage: java com.ibm.wps.localize.BackupFileUnpacker source_jar_file target_directory"); 
        else
        {
            // Build source file object, verify
            File sourceFile = new File(args[0]);
            
            if (!sourceFile.exists() || !sourceFile.canRead())
                System.err.println("Error: Cannot read source file: " + args[0]);
            else
            {
                // Build target dir object, check/verify
                File targetDir = new File(args[1]);
                if (!targetDir.exists() || !targetDir.isDirectory())
                    System.err.println("Error: args[1] must exist and be a directory");
                else
                {
                    long l1 = System.currentTimeMillis();
                    
                    // Construct unpacker
                    BackupFileUnpacker extractor = new BackupFileUnpacker(sourceFile,targetDir);
                    
                    try
                    {
                        boolean result = extractor.unpack();
                        
                        if (result)
                        {
                            rc = 0;
                            
                            long l2 = System.currentTimeMillis();
                            // Whole elapsed seconds plus one, so 2500 ms gives 2 + 1 = 3.
                            long secs = (l2-l1) / 1000l + 1;
                            System.out.println("Extraction took " + secs + " seconds");
                        }
                        else
                        {
                            rc = 1;
                        }
                    }
                    catch(Throwable t)
                    {
                        t.printStackTrace();
                    }
                }
            }
        }
        
        // Exit code is 0 on success, 1 when unpack returns false, and -1 for bad arguments or an
        // exception.
        System.exit(rc);
    }
}
