/* Stand-in for the application server's configuration model: a class loader's reference to a
 * shared library (com.ibm.websphere.models.config.classloader.LibraryRef): only the members the project calls. */
package com.ibm.websphere.models.config.classloader;

public class LibraryRef {
    private String libraryName;

    public String getLibraryName() {
        return libraryName;
    }

    public void setLibraryName(String libraryName) {
        this.libraryName = libraryName;
    }
}
