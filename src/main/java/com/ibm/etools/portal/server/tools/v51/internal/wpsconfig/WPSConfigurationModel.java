package com.ibm.etools.portal.server.tools.v51.internal.wpsconfig;

import com.ibm.etools.portal.server.tools.v51.WPSDebugConstantsV51;
import com.ibm.etools.websphere.tools.v51.internal.wasconfig.WASConfigurationModel;
import com.ibm.websphere.models.config.classloader.Classloader;
import com.ibm.websphere.models.config.classloader.LibraryRef;
import com.ibm.websphere.models.config.libraries.Library;

import java.util.List;

import org.eclipse.emf.common.util.EList;

/**
 * This class is subClass of WASConfigurationModel Define whole configuration of
 * Portal Sever.
 */
public class WPSConfigurationModel extends WASConfigurationModel {

    /** This is default portal serverName */
    private transient String defaultServerName = null;

    /**
     * Get DefaultServerName.
     * 
     * @see com.ibm.etools.websphere.tools.v51.internal.wasconfig.WASConfigurationModel#getDefaultServerName
     * @return serverName
     */
    public String getDefaultServerName() {
        // Runs only on the first call. The result of setPortalServerName is ignored, so if no
        // server has the portal name, the superclass default stays as it was.
        if (defaultServerName == null) {
            defaultServerName = WPSDebugConstantsV51.PORTAL_SERVER_NAME;
            setPortalServerName(defaultServerName);
        }

        // The value comes from the superclass, so it is whatever setDefaultServerName last stored.
        return super.getDefaultServerName();
    }

    /**
     * If input serverName is present, then set the server to default.
     * 
     * @param serverName
     *            the name to set to
     * @return <code>true</code> if successful and <code>false</code>
     *         otherwise
     */
    public boolean setPortalServerName(String serverName) {
        // Scans every server of every node of every cell and stops at the first exact,
        // case-sensitive match. It returns false and changes nothing when the name is absent or
        // any list is empty.
        List cellNames = getCellNames();
        for (int i = 0; i < cellNames.size(); i++) {
            List nodeNames = getNodeNames((String) cellNames.get(i));
            for (int j = 0; j < nodeNames.size(); j++) {
                List serverNames = getServerNames((String) nodeNames.get(j));
                for (int k = 0; k < serverNames.size(); k++) {
                    if (((String) serverNames.get(k)).equals(serverName)) {
                        setDefaultServerName(serverName);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Replace the shared library of the given name, adding a class loader
     * reference to it if none exists.
     * 
     * @param libraryName
     *            library name
     * @param classPath
     *            library's classpath
     * @param nativePaths
     *            all of library's native path as array
     * @param dependencies
     *            all of Dependencies name as array.
     * @return result of addSharedLibrary.
     */
    public int setSharedLibrary(String libraryName, String classPath,
            String[] nativePaths, String[] dependencies) {
        // The break only leaves the inner loop, so the scan still visits every class loader.
        // ALL_LIBRARYREFS_ITEM ends as the last loader in the list.
        List ALL_LIBRARYREFS = getApplicationServerClassLoaders();
        Classloader ALL_LIBRARYREFS_ITEM = null;
        boolean libraryRefExist = false;
        for (int i = 0; i < ALL_LIBRARYREFS.size(); i++) {
            ALL_LIBRARYREFS_ITEM = (Classloader) ALL_LIBRARYREFS.get(i);
            EList libraryRefList = ALL_LIBRARYREFS_ITEM.getLibraries();
            for (int j = 0; j < libraryRefList.size(); j++) {
                if (((LibraryRef) libraryRefList.get(j)).getLibraryName()
                        .equals(libraryName)) {
                    libraryRefExist = true;
                    break;
                }
            }
        }

        // A missing reference is added to the last class loader visited, not to every loader.
        if (!libraryRefExist)
            addClassLoaderLibraryRef(ALL_LIBRARYREFS_ITEM, libraryName);

        // Only the first library with the same name is removed before addSharedLibrary runs, so
        // replacing it leaves one new entry instead of a duplicate. The break stops iteration
        // right after the removal.
        List SHARED_LIBRARIES = getSharedLibraries();
        Library SHARED_LIBRARIES_ITEM = null;
        for (int i = 0; i < SHARED_LIBRARIES.size(); i++) {
            SHARED_LIBRARIES_ITEM = (Library) SHARED_LIBRARIES.get(i);
            if (SHARED_LIBRARIES_ITEM.getName().equals(libraryName)) {
                SHARED_LIBRARIES.remove(SHARED_LIBRARIES_ITEM);
                break;
            }
        }

        return addSharedLibrary(libraryName, classPath, nativePaths,
                dependencies);
    }

}
