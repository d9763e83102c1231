package com.ibm.mm.proxy.extension;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;

/**
 * A generic proxy for extensions that manages the context-specific extension instantiation.
 * 
 */
public class ExtensionProxy<T> {

    // Copyright output in JAR
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, , (C) 5724-U69 Copyright Example Vendor 2008, 2010, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    // Logging
    private static final String LOG_CLASS = ExtensionProxy.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * A configuration element declaration that is returned by the expression
     * language from the plug-in manifest (extension point).
     */
    private final IConfigurationElement ce;

    /**
     * The name of the attribute that is used to create the extension implementation.
     */
    private final String attribute;

    /**
     * The reference to the extension that is used in a specific context.
     */
    private Reference<T> ref;

    /**
     * Constructor.
     * 
     * @param attribute
     *            the name of the attribute that is used to create the extension
     *            implementation
     * @param ce
     *            an extension implementation declaration
     */
    public ExtensionProxy(String attribute, IConfigurationElement ce) {
        super();
        assert (attribute != null);
        assert (ce != null);
        this.ce = ce;
        this.attribute = attribute;
    }

    /**
     * Instantiate the extension using the configuration element.
     * 
     * @return an implementation of the proxied extension interface
     * @throws CoreException
     *             an exception that indicates that an error has occure
     */
    private final T createExtension() throws CoreException {

        assert (this.ce != null);
        boolean bLog = LOGGER.isLoggable(LOG_LEVEL);
        if (bLog) {
            LOGGER.entering(LOG_CLASS, "createExtension()", new Object[] { this.attribute, this.ce });
        }

        Object newExtension = null;
        if (ce.isValid()) {
            newExtension = ce.createExecutableExtension(this.attribute);
            if (newExtension != null) {
                if (bLog) {
                    LOGGER.log(LOG_LEVEL, "Constructed object of type [{0}].", newExtension.getClass());
                }
            } else {
                if (bLog) {
                    LOGGER.log(LOG_LEVEL, "The object could not be created by the configuration element [{0}].", this.ce);
                }
            }
        } else {
            if (bLog) {
                LOGGER.log(LOG_LEVEL, "The configuration element [{0}] is invalid.", this.ce);
            }
        }
        if (bLog) {
            LOGGER.exiting(LOG_CLASS, "createExtension()", (newExtension != null) ? newExtension.getClass() : null);
        }
        return (T) newExtension;
    }

    /**
     * Create a weak reference to the extension instance to make it easy for the
     * Java garbage collector to remove the object.
     * 
     * @param o
     *            the extension implementation
     * @return a weak reference to the extension implementation
     */
    private final Reference<T> createReference(T o) {
        return new WeakReference<T>(o);
    }

    public IConfigurationElement getConfigurationElement() {
        return this.ce;
    }

    /**
     * Returns the cached extension instance or create a new extension instance
     * using the configuration element.
     * 
     * @return an implementation of the proxied extension interface
     * @throws CoreException
     *             an exception that indicates that an error has occure
     */
    public T getExtension() throws CoreException {
        T newExtension;
        if (this.ref == null) {
            newExtension = createExtension();
            if (newExtension != null) {
                this.ref = createReference(newExtension);
            }
        } else {
            T tempRef = this.ref.get();
            if (tempRef != null) {
                newExtension = tempRef;
            } else {
                newExtension = createExtension();
                if (newExtension != null) {
                    this.ref = createReference(newExtension);
                } else {
                    this.ref = null;
                }
            }
        }
        return newExtension;
    }
}
