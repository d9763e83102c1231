/* Stand-in for the application server's configuration model: a shared library
 * (com.ibm.websphere.models.config.libraries.Library): only the members the project calls. */
package com.ibm.websphere.models.config.libraries;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

public class Library {
    private String name;
    private String description;
    /**
     * A plain BasicEList: adding or removing entries notifies nothing, unlike the server's EMF
     * model lists.
     */
    private final EList classPath = new BasicEList();
    private final EList nativePath = new BasicEList();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public EList getClassPath() {
        return classPath;
    }

    public EList getNativePath() {
        return nativePath;
    }
}
