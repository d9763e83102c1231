/* Stand-in for the application server's configuration model: a resource provider
 * (com.ibm.ejs.models.base.resources.J2EEResourceProvider): only the members the project calls. */
package com.ibm.ejs.models.base.resources;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

/**
 * Classpath, native path and factories are plain BasicELists. Adding a factory to them sets no
 * container on it, unlike the EMF containment lists of the application server's model.
 */
public class J2EEResourceProvider {
    private String name;
    private String description;
    private EList classpath = new BasicEList();
    private EList nativepath = new BasicEList();
    private EList factories = new BasicEList();
    private String implementationClassName;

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

    public EList getClasspath() {
        return classpath;
    }

    public EList getNativepath() {
        return nativepath;
    }

    /** The provider's resource factories. */
    public EList getFactories() {
        return factories;
    }

    public String getImplementationClassName() {
        return implementationClassName;
    }

    public void setImplementationClassName(String implementationClassName) {
        this.implementationClassName = implementationClassName;
    }
}
