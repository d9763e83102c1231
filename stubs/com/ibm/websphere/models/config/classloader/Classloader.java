/* Stand-in for the application server's configuration model: a class loader of the application
 * server (com.ibm.websphere.models.config.classloader.Classloader): only the members the project calls. */
package com.ibm.websphere.models.config.classloader;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

public class Classloader {
    private final EList libraries = new BasicEList();
    private ClassLoadingMode mode;

    /** The shared library references of this class loader ({@link LibraryRef}). */
    public EList getLibraries() {
        return libraries;
    }

    public ClassLoadingMode getMode() {
        return mode;
    }

    public void setMode(ClassLoadingMode mode) {
        this.mode = mode;
    }
}
