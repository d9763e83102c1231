/*
 * Loads a native library that is shipped as a class-path resource. load copies the resource into a
 * new temporary file while computing an Adler-32 checksum. It then scans that directory for an
 * earlier copy with the same name prefix, length and checksum, and loads that copy if one exists.
 * createPrefix and FindFilter share the "wps_" naming, which is what lets earlier copies be found.
 * setTemporaryDirectory changes the directory for every loader.
 */
package com.ibm.wps.depcheck;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.InputStream;
import java.util.MissingResourceException;
import java.util.zip.Adler32;
import java.util.zip.CheckedInputStream;
import java.util.zip.Checksum;

public class LibraryLoader
{
    private static final String COPYRIGHT =
       "Licensed Materials - Property of Example Vendor - All Rights reserved.";

    private static final String TEMP_FILE_PREFIX = "wps_";
    private static final int BUFFER_SIZE = 1024;
    /**
     * A null value means File.createTempFile uses the platform's default temporary directory.
     */
    private static File s_tempDirectory = null;
    String m_name;
    boolean m_loaded;

    public LibraryLoader(String name)
    {
        m_name = name;
        m_loaded = false;
    }

    /**
     * Returns true once a library has been loaded, and false if the resource is absent, the temp
     * file can't be created, or any exception occurs.
     */
    public boolean load()
    {
		boolean result = false;
		if (!m_loaded)
        {
			// The buffer is used both for the copy and for re-reading each candidate file.
			byte[] buf = new byte[BUFFER_SIZE];
			try
            {
				// The lookup goes to the system class path (String.class's would search only its own
				// module on a runtime with modules).
				InputStream libStream = ClassLoader.getSystemResourceAsStream(m_name);
				if (libStream != null)
                {
                    Checksum checksumObject = new Adler32();
                    CheckedInputStream checkedStream = new CheckedInputStream(libStream, checksumObject);
                    File useFile = null;

					File tmpFile = createTemporaryFile();
					if (tmpFile != null)
                    {
                        FileOutputStream outStream = new FileOutputStream(tmpFile);
                        int readCount = 0;
                        // read returns -1 at end of stream; zero-length reads write nothing.
                        while ((readCount = checkedStream.read(buf)) >= 0)
                        {
                            if (readCount > 0)
                                outStream.write(buf, 0, readCount);
                        }
                        checkedStream.close();
                        outStream.close();

                        // The Checksum object keeps its value after the stream is closed, so
                        // reading it here is valid.
                        long correctChecksum = checkedStream.getChecksum().getValue();
                        // The length serves as a cheap filter, so only files of equal size are
                        // checksummed.
                        final long correctLength = tmpFile.length();
                        String fileName = tmpFile.getName();

                        String path = tmpFile.getAbsolutePath();
                        // The directory comes from cutting the name off the absolute path; for
                        // example, "/tmp/wps_foo_dll1.tmp" minus "wps_foo_dll1.tmp" gives "/tmp/",
                        // with the trailing separator that the concatenation below relies on.
                        if (path.endsWith(fileName))
                        {
                            String dirOnly = path.substring(0, path.length() - fileName.length());
                            File tmpDir = new File(dirOnly);
                            // The prefix can also match other libraries whose names begin the same
                            // way; the length and checksum checks exclude those.
                            String[] filesToCheck = tmpDir.list(new FindFilter(m_name));

                            if (filesToCheck != null)
                            {
                                // The loop stops at the first matching file.
                                for (int index = 0; useFile == null && index < filesToCheck.length; index++)
                                {
                                    try
                                    {
                                        File aFile = new File(dirOnly + filesToCheck[index]);
                                        // Skips the file that was just written, because it would
                                        // always match itself.
                                        if (!aFile.getName().equals(tmpFile.getName()) &&
                                            aFile.length() == correctLength)
                                        {
                                            // The saved correctChecksum is unaffected; resetting
                                            // lets the candidate be summed from zero with the same
                                            // object.
                                            checksumObject.reset();
                                            checkedStream = new CheckedInputStream(new FileInputStream(aFile), checksumObject);

                                            while (checkedStream.read(buf) >= 0)
                                            {
                                                // just keep reading
                                            }
                                            checkedStream.close();

                                            if (checkedStream.getChecksum().getValue() == correctChecksum)
                                            {
                                                useFile = aFile;
                                            }
                                        }
                                    } catch (Exception te) {
                                        // A candidate that can't be read is skipped, and the
                                        // search continues.
                                        te.printStackTrace();
                                    }
                                }
                            }
                        }


                        if (useFile == null)
                        {
                            // No earlier copy exists, so the new copy is loaded and kept until the
                            // JVM exits.
                            Runtime.getRuntime().load(tmpFile.getPath());
                            result = true;
                            tmpFile.deleteOnExit();
                        }
                        else
                        {
                            Runtime.getRuntime().load(useFile.getPath());
                            result = true;
                            // An identical earlier copy was loaded, so the new duplicate is
                            // removed at once.
                            tmpFile.delete();
                        }
					}
				}
            }
            catch (MissingResourceException mre)
            {
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else
            result = true;

        return result;
    }

    /**
     * The setting is ignored when the directory doesn't exist or isn't writable, so the previous
     * setting remains.
     */
    public static void setTemporaryDirectory(String directory)
    {
        File dir = new File(directory);
        if (dir.exists() && dir.canWrite())
        {
            s_tempDirectory = dir;
        }
    }

    /**
     * Returns null on failure; a null suffix makes createTempFile end the name with ".tmp".
     */
    private File createTemporaryFile()
    {
        File result = null;
        try
        {
            if (s_tempDirectory == null)
                result = File.createTempFile(createPrefix(m_name), null);
            else
                result = File.createTempFile(createPrefix(m_name), null, s_tempDirectory);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return result;
    }

    private static String createPrefix(String name)
    {
        // For example, "foo.dll" becomes "wps_foo_dll".
        String libraryName = name.replace('.', '_');
        return TEMP_FILE_PREFIX + libraryName;
    }

    public static void main(String[] args)
    {
        // Any other number of arguments does nothing.
        if (args.length == 1)
        {
            LibraryLoader loader = new LibraryLoader(args[0]);
            loader.load();
        }
    }

    public static class FindFilter implements FilenameFilter
    {
        private String m_searchPrefix;

        public FindFilter(String libraryName)
        {
            m_searchPrefix = LibraryLoader.createPrefix(libraryName);
        }

        public boolean accept(File dir, String name)
        {
            boolean result = false;

            if (name.startsWith(m_searchPrefix))
            {
                result = true;
            }

            return result;
        }
    }
}
