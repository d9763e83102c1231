package com.ibm.wps.pe.mgr;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages;
import com.ibm.wps.pe.mgr.exceptions.WarIOException;
import com.ibm.wps.pe.mgr.util.ArchiveExtracter;
import com.ibm.wps.pe.mgr.util.Remover;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.deployment.DeploymentService;
import com.ibm.wps.util.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The ApplicationManagerHelper class is a utility that supports :
 * Expanding a given .war file.
 * 
 * Manages all temporary file & directory creation as well as deletion.
 */
public final class ApplicationManagerHelper {

    /**
     * Class logger
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(ApplicationManagerHelper.class);

    /**
     * Resolved once when the class loads. The temp dir, repository dir and delete flags below all
     * read from this service, so it must stay declared above them, because static initializers run
     * in textual order.
     */
    private static final DeploymentService deplService = (DeploymentService)ServiceManager.getService(DeploymentService.class, true);

    /**
     * Temporary files directory, taken from the deployment service.
     */
    private static final String REPOSITORY_TEMP_DIR = deplService.getRepositoryTempDir();
    
    /**
     * Directory where all portlet archives are stored, taken from the
     * deployment service.
     */
    private static final String REPOSITORY_DIR = deplService.getRepositoryDir();

    /**
     * True if all temporary files are to be deleted
     */
    public static final boolean DELETE_TEMP_FILES = deplService.deleteTempFiles();

    /**
     * True if temporary directories are to be deleted
     */
    private static final boolean removeTemp = deplService.deleteTempFiles();

    /**
     * Singleton instance
     */
    private static ApplicationManagerHelper amhInstance = null;

    /**
     * the system file separator
     */
    private static final String fileSeparator = System.getProperty("file.separator");

    private static final String M_SAS = "saveArchiveStream";

    /**
     * Singleton constructor.
     * 
     * @see #getInstance()
     */
    private ApplicationManagerHelper() {
        super();
    }

    /**
     * Get the singleton instance of this class.
     * 
     * @return ApplicationManagerHelper instance
     */
    public static ApplicationManagerHelper getInstance() {
        if (amhInstance == null)
            amhInstance = new ApplicationManagerHelper();
        return amhInstance;
    }

    /**
     * Builds REPOSITORY_TEMP_DIR + "/" + name + a numeric suffix that no existing path uses yet.
     * For example, with tmp/app.war.0 already present, "app.war" gives tmp/app.war.1. The
     * directory itself is created by the caller.
     */
    private String createUniqueWorkspace(String name) throws WarIOException {
        //build a unique workspace directory name for this archive
        StringBuffer wsnb = new StringBuffer(100);
        wsnb.append(REPOSITORY_TEMP_DIR);
        wsnb.append("/");
        wsnb.append(name);
        wsnb.append(getUniqueFileID(wsnb.toString()));
        return wsnb.toString();
    }

    /**
     * Probes name.0, name.1, ... until a path does not exist, and returns only the suffix (".1"),
     * not the full path. i starts at -1 so that the first probe uses 0.
     */
    private String getUniqueFileID(String name) {
        String base = new StringBuffer().append(name).append(".").toString();
        String candidate = base;

        int i = -1;
        File f = null;
        do {
            i += 1;
            candidate = new StringBuffer().append(base).append(Integer.toString(i)).toString();
            f = new File(candidate);
        } while (f.exists());
        return new StringBuffer().append(".").append(Integer.toString(i)).toString();
    }

    /**
     * Delete the given File(s) if the deleteTempFiles config parameter is true
     * 
     * @param name
     *            File to delete
     * @throws WarIOException
     */
    public void deleteFiles(File name) throws WarIOException {
        // Removal failures are at most logged. They never reach the caller, even though
        // WarIOException is declared.
        if (DELETE_TEMP_FILES) {
            try {
                Remover.getInstance().remove(name);
            } catch (IOException e) {
                if (logger.isLogging(111))
                    logger.message(111, M_SAS, DeploymentManagerMessages.DPM_DELETE_TEMP_FILE_INFO_1, new Object[] { name }, e);
            }
        }
    }

    /**
     * Extract (unpack) a war file given its name. Calls
     * extractArchive(String,String)
     * 
     * @see #extractArchive(String,String)
     */
    public File extractArchive(String filename) throws WarIOException {
        // The string is split at its last "/". A bare name such as "x.war" gets the directory
        // "./".
        return extractArchive(getPath(filename), getName(filename));
    }

    /**
     * Extract (unpack) a war file given its name. Calls
     * extractArchive(String,String)
     * 
     * @see #extractArchive(String,String)
     */
    public File extractArchive(File file) throws WarIOException {
        // The absolute path is used so that getPath finds a directory part instead of falling back
        // to "./".
        return extractArchive(getPath(file.getAbsolutePath()), getName(file.getAbsolutePath()));
    }

    /**
     * Extract (unpack) a war file given its root directory and name.
     * 
     * @param srcdir -
     *            the directory in which the war resides.
     * @param filename -
     *            the name of the war (including .war suffix!)
     * @return File - the File object pointing to the directory structure of the
     *         unpacked war.
     * @throws WarIOException
     */
    public File extractArchive(String srcdir, String filename) throws WarIOException {
        // Only the last segment of filename is kept, so the archive is always looked up directly
        // inside srcdir.
        String name = getName(filename);
        String dir = substituteFileSeparator(srcdir);
        //create unique working directory and ensure it exists
        File extractRootDir = new File(createUniqueWorkspace(name));
        try {
            extractRootDir.mkdirs();
            InputStream is = new FileInputStream(StringUtils.pathOf(dir, name));
            ArchiveExtracter.getInstance().extract(is, extractRootDir);
            return extractRootDir;
        } catch (IOException e) {
            // On an I/O failure the partly filled workspace is removed (only when
            // DELETE_TEMP_FILES is set) before the exception is wrapped and rethrown.
            if (extractRootDir != null && extractRootDir.exists())
                deleteFiles(extractRootDir);
            throw new WarIOException( DeploymentManagerMessages.DPM_WAR_EXTRACT_STREAM_ERROR_2, new Object[] { name, extractRootDir }, e);
        }
    }

    /**
     * extract the name from a file name String unix or dos style
     * 
     * @param filename
     * @return String the filename without directory path
     */
    String getName(String filename) {
        String name = substituteFileSeparator(filename);
        // If there is no "/", the whole string is returned. A trailing "/" yields an empty name.
        int i = name.lastIndexOf("/");
        if (i > -1)
            name = name.substring(i + 1);
        return name;
    }

    /**
     * extract the path (directory) from a file name String unix or dos style
     * 
     * @param filename
     * @return String the directory path of the filename
     */
    String getPath(String filename) {
        String name = substituteFileSeparator(filename);
        // "dir/sub/x.war" gives "dir/sub", "x.war" gives "./", and "/x.war" gives an empty string.
        int i = name.lastIndexOf('/');
        if (i > -1) {
            name = name.substring(0, i);
        } else {
            name = "./";
        }
        return name;
    }

    private String substituteFileSeparator(String name) {
        //convert to / file name
        String s = null;
        // On a backslash platform each backslash is replaced one character at a time. A lone "\"
        // cannot be used as a replaceAll pattern, because it is an incomplete regex escape.
        if (!fileSeparator.equals("\\"))
            s = name.replaceAll(fileSeparator, "/");
        else {
            StringBuffer sb = new StringBuffer(name);
            int i;
            while ((i = sb.indexOf(fileSeparator)) > -1)
                sb.setCharAt(i, '/');
            name = sb.toString();
        }
        return name;
    }

    /**
     * Store the given war archive input stream in the war repository.
     * 
     * @param istream
     *            war input stream.
     * @return File pointer to archive being stored.
     * @throws WarIOException
     *             if there is a problem writing the file.
     */
    public File storeArchiveStream(InputStream istream, String fileName) throws WarIOException {

        File repositoryDir = new File(REPOSITORY_DIR);

        if (!repositoryDir.exists())
            repositoryDir.mkdirs();
        //open the File and write the data
        File targetName = new File(repositoryDir, getName(fileName));
        
        FileOutputStream file = null;
        try {
            file = new FileOutputStream(targetName);
            if (logger.isLogging(111))
                logger.text(111, M_SAS, "File output stream: {0}", new Object[] { file });
            byte[] buffer = new byte[1024];
            int length = 0;
            // read returns -1 at end of stream, and up to 1024 bytes are copied per pass. istream
            // is not closed here; closing it is left to the caller.
            while ((length = istream.read(buffer)) >= 0)
                file.write(buffer, 0, length);
            file.flush();
            file.close();
            return targetName;

        } catch (IOException ioe) {
            throw new WarIOException( DeploymentManagerMessages.DPM_WAR_READ_PORTLET_XML_WRITE_STREAM_ERROR_1, new Object[] { fileName}, ioe);
        } finally {
            if (file != null) {
                try {
                    file.close();
                } catch (IOException ce) {
                }
            }
        }
    }

    /**
     * Get String representation of this object.
     * 
     * @return String representation of this ApplicationManagerHelper instance.
     * @overrides java.lang.Object#toString()
     */
    public String toString() {
        return super.toString();
    }

}
