/*
 * Builds classpath information for web application directories. The nested ClasspathUtils walks a
 * WAR root and collects the root itself, WEB-INF/classes, the JAR files in WEB-INF/lib and the
 * entries named in the root's manifest Class-Path. It offers that list as File objects, URLs or a
 * single path-separated string. The outer singleton holds a map from project id to WAR root, which
 * getWarClasspathURLs reads to get a project's URLs. It also picks class loaders, using its own
 * loader for repository work and the thread context loader as the parent.
 */
package com.ibm.websphere.personalization.ui.managers;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.ui.PznContext;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

public class ClasspathManager {
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76 and 5724-E77, (C) Copyright Acme Software 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
    private static final Logger log = LogFactory.getLog(ClasspathManager.class);
    private static final String copyright = "Licensed Materials - Property of Acme Software\n"+
            "\n"+
            "5724-B88\n"+
            "\n"+
            "\u00a9 Copyright Acme Software  2001, 2002, 2003";
    
    private static Hashtable projectClassLoaders = new Hashtable();
    /**
     * Keyed by project id with the WAR root directory string as the value; getWarClasspathURLs
     * yields an empty array when the id has no entry.
     */
    private static Hashtable projectWarRoots = new Hashtable();
    
    private static ClasspathManager classpathManager = null;
    
    /**
     * Creates the single instance on the first call; the constructor is private, so this is the
     * only way to obtain one.
     */
    public static ClasspathManager getInstance() {
        if(classpathManager == null) {
            classpathManager = new ClasspathManager();
        }
        return classpathManager;
    }
    
    private ClasspathManager() {
    }
    
    private URL[] getWarClasspathURLs(String projectId){
        URL[] rtn = new URL[0];
        String warRoot = (String)projectWarRoots.get(projectId);
        if (warRoot!=null) {
            rtn = ClasspathUtils.getWarClasspathUrls(warRoot);
        }
        return rtn;
    }
    
    public void resetProjectClassLoader(PznContext context) {
    }
    
    public boolean initProjectClassLoader(PznContext context, String warRoot) {
        return false;
    }

    public ClassLoader getRepositoryClassLoader(PznContext context) {
        // Returns the loader that loaded this class, whatever context is passed.
        return this.getClass().getClassLoader();
    }

    public void removeProjectClassLoaders(String projectId) {
    }

    public void removeProjectClassLoader(String projectId, String workspace) {
    }

    protected ClassLoader getParentClassLoader( PznContext context ) {
        // Prefers the current thread's context loader and falls back to this class's own loader
        // when the thread has none.
        ClassLoader parentClassLoader = Thread.currentThread().getContextClassLoader();
        if (parentClassLoader == null) {
            parentClassLoader = getClass().getClassLoader();
        }
        return parentClassLoader;
    }

    /**
     * Static utility class that provides a mechanism for getting the classpath for
     * a WAR file.
     */
    public static class ClasspathUtils {
        private static final String copyright = "Licensed Materials - Property of Acme Software\n"+
        "\n"+
        "5724-B88\n"+
        "\n"+
        "\u00a9 Copyright Acme Software  2001, 2002";

        public static final String MANIFEST_FILE_NAME = "MANIFEST.MF";
        public static final String META_INF_DIR_NAME = "META-INF";
        public static final String WEB_INF_DIR_NAME = "WEB-INF";
        public static final String CLASSES_DIR_NAME = "classes";
        public static final String LIB_DIR_NAME = "lib";
    
        public static final String ZIP_DOT_EXTENSION = ".zip";
        public static final String JAR_DOT_EXTENSION = ".jar";
        public static final String CLASS_DOT_EXTENSION = ".class";
    

        /**
         * Utility method to convert the WAR file classpath to an array of URLs
         *
         * @return the URLs of the project files for this classpath
         */
        public static URL[] getWarClasspathUrls(String warRootDirString) {
            String methodName = "getWarClasspathUrls";
        
            ArrayList warClasspathFiles = getWarClasspathFiles(warRootDirString);

            // Holds one slot per file in getWarClasspathFiles order; a file whose toURL fails is
            // logged at debug level and its slot stays null, so callers can meet nulls in the
            // array.
            URL[] warClasspathUrls = new URL[warClasspathFiles.size()];
            for (int i = 0; i < warClasspathFiles.size(); i++) {
                try {
                    warClasspathUrls[i] = ((File)warClasspathFiles.get(i)).toURL();
                } catch(MalformedURLException murle) {
                   log.debug(methodName, murle.getLocalizedMessage() + " : " + ((File)warClasspathFiles.get(i)).getAbsolutePath());

                }
            }
            return warClasspathUrls;
        }
    
        /**
         * Utility method to get the classpath for a WAR file.
         *
         * @return ArrayList of the project files for this war file classpath
         */
        
        public static ArrayList getWarClasspathFiles(String warRootDirString) { 
            ArrayList warClasspathFiles = new ArrayList();
        
            try {
                // A null, empty or blank root yields an empty list.
                if((warRootDirString == null) || (warRootDirString.trim().length() == 0)) {
                    return warClasspathFiles;
                }
            
                // The root gets a trailing separator so that the WEB-INF paths below concatenate
                // correctly.
                if(!warRootDirString.endsWith(File.separator)) {
                    warRootDirString += File.separator;
                }
            
                File warRootDir = new File(warRootDirString);
                if(warRootDir.isDirectory()) {
                    // Order matters for class lookup: the root comes first, then WEB-INF/classes
                    // (added even if it does not exist), then each .jar in WEB-INF/lib.
                    warClasspathFiles.add(warRootDir);

                    File webInfClasses = new File(warRootDirString + WEB_INF_DIR_NAME + File.separator + CLASSES_DIR_NAME); 
                    warClasspathFiles.add(webInfClasses);
                
                    File warWebInfLib = new File(warRootDirString + WEB_INF_DIR_NAME + File.separator + LIB_DIR_NAME);
    
                    File[] projectClasspathJars = warWebInfLib.listFiles(new JarFileFilter());
                    // listFiles returns null when WEB-INF/lib is missing or unreadable, and then
                    // no JARs are added.
                    if(projectClasspathJars != null) {
                        for (int j = 0; j < projectClasspathJars.length; j++) {
                            warClasspathFiles.add(projectClasspathJars[j]);
                        }
                    }
                } else {
                    // A root that is not a directory, including a missing one, gives an empty list
                    // without consulting any manifest.
                    return warClasspathFiles;
                }
            
                // Class-Path entries from the root's META-INF/MANIFEST.MF go last.
                File[] manifestEntries = ClasspathUtils.getManifestFiles(warRootDir);
                for(int i = 0; i < manifestEntries.length; i++) {
                    warClasspathFiles.add(manifestEntries[i]);
                }
            } catch (Exception e) {
                // Any exception is printed and the list built so far is returned, so the classpath
                // can be partial.
                e.printStackTrace();
            }
        
            return warClasspathFiles;
        }

        /**
         * Utility method to get the classpath for a WAR file resource.
         *
         * @return a String classpath
         */
        public static String getProjectClasspathString(String warRootDirString) {
            StringBuffer classpath = new StringBuffer();
        
            ArrayList warClasspathFiles = ClasspathUtils.getWarClasspathFiles(warRootDirString);
            // Joins the paths with the platform path separator and leaves no trailing separator.
            // For example, on Unix a root /w gives /w:/w/WEB-INF/classes followed by any JARs, and
            // an empty list gives an empty string.
            for(int i = 0; i < warClasspathFiles.size() - 1; i++) {
                classpath.append(((File)warClasspathFiles.get(i)).getAbsolutePath() + File.pathSeparator);
            }
            if(warClasspathFiles.size() > 0) {
                classpath.append(((File)warClasspathFiles.get(warClasspathFiles.size()-1)).getAbsolutePath());
            }
            return classpath.toString();
        }
    
        /**
         * Get the manifest files
         *
         * @param path the root War file path
         */
        public static File[] getManifestFiles(File path) {
            String methodName = "getManifestFiles";
        
            ArrayList manifestPaths = new ArrayList();
    
            // A null or missing path has no manifest and gives an empty array.
            if(path == null || !path.exists()) 
                return new File[0];
        
            // A directory is read through its META-INF/MANIFEST.MF; anything else is opened as a
            // JAR and its embedded manifest is used.
            if(path.isDirectory()) {
                File manifestFile = new File(path +File.separator+META_INF_DIR_NAME+File.separator+MANIFEST_FILE_NAME);
                if (manifestFile.exists())
                    try {
                        FileInputStream manifestStream = new FileInputStream(manifestFile);
                        try {
                            Manifest manifest = new Manifest(manifestStream);
                            // Relative Class-Path entries resolve against the parent of the given
                            // path, not the path itself, so for a root of /apps/site they resolve
                            // under /apps.
                            manifestPaths = getManifestClasspathFiles(manifest, path.getParent());
                        } finally {
                            // The stream is closed even when parsing fails; an IOException is only
                            // logged and leaves the result empty.
                            manifestStream.close();
                        }
                    } catch(IOException ioe) {
                    	 log.debug(methodName, ioe.getLocalizedMessage() + " : " + path);
                    }
            } else {
                try {
                    JarFile jarFile = new JarFile(path);
                    try {
                        Manifest manifest = jarFile.getManifest();
                        // A JAR without a manifest contributes nothing.
                        if(manifest != null) {
                            manifestPaths = getManifestClasspathFiles(manifest, path.getParent());
                        }
                    } finally {
                        jarFile.close();
                    }
                } catch(IOException ioe) {
                	 log.debug(methodName, ioe.getLocalizedMessage() + " : " + path);
                }
        
            }

            //return dependencies
            return ((File[]) (manifestPaths.toArray(new File[0])));
        }
    
        /*
         *  Get the files listed in the Class-Path attribute of the manifest
         *  @param manifest the JAR manifest
         *  @param archivePath the directory relative entries are resolved against
         * @return  ArrayList of files
         */
        protected static ArrayList getManifestClasspathFiles(Manifest manifest, String archivePath) {
            ArrayList pathList = new ArrayList();
            Attributes main = manifest.getMainAttributes();
            String classpath = main.getValue(Attributes.Name.CLASS_PATH);
            if(classpath != null) {
                // StringTokenizer treats a run of spaces as one separator, so empty entries never
                // appear.
                StringTokenizer st = new StringTokenizer(classpath, " ");
                while(st.hasMoreTokens()) {
                    String nextEntry = st.nextToken();
                    String simplePath = nextEntry.replace(File.separatorChar, '/');
                    // Anything up to the first colon is dropped before the leading-slash test, so
                    // a Windows entry like C:\lib\a.jar becomes /lib/a.jar and counts as absolute.
                    int i = simplePath.indexOf(":");
                    if(i != -1) 
                        simplePath = simplePath.substring(i+1);
                    String path = null;
                    // Absolute entries are used as written; relative ones are prefixed with
                    // archivePath, so lib/a.jar with an archivePath of /apps becomes
                    // /apps/lib/a.jar.
                    if(simplePath.length() > 0 && simplePath.charAt(0) == '/')
                        path = nextEntry;
                    else 
                        path = archivePath + File.separator + nextEntry;
            
                    File entry = new File(path);
                    try{
                        // Canonicalizing resolves segments such as "..", and if it fails the
                        // uncanonical File is kept.
                        entry = entry.getCanonicalFile();
                    } catch(Exception ex) {}
                    pathList.add(entry);
                }
            }
    
            return pathList;
        }

        /**
         * File filter that accepts JAR files
         */
        private static class JarFileFilter implements FileFilter {
            public boolean accept(File file) {
                // Matches only a case-sensitive .jar suffix on the absolute path, so names ending
                // in .JAR or .zip are skipped, and a directory whose name ends in .jar would be
                // accepted.
                return file.getAbsolutePath().endsWith(".jar");
            }
        }
    }
}
