package com.ibm.wps.state.config.exceptions;

import com.ibm.portal.state.exceptions.InvalidPropertyException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.Properties;

/**
 * Names a property whose value is a class that could not be loaded. The key, collection and cause
 * go to the superclass; only the class name is kept here.
 */
public abstract class InvalidClassException extends InvalidPropertyException {
    private static final String COPYRIGHT         = "Licensed Materials - Property of Example Vendor - All Rights reserved.";
    private static final Logger LOGGER      = LogManager.getLogManager().getLogger(InvalidClassException.class);

    /** Attribute className */
    protected final String      className;

    /**
     * @param key The suspect property
     * @param cause The cause
     * @param className The class name
     * @param props The property collection
     */
    public InvalidClassException(final String key, final String className, final Properties props,
                                 final ClassNotFoundException cause) {
        super(key, props, cause);
        this.className = className;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getMessage() {
        // Built on each call rather than stored, so it reflects the current key, class name and
        // the collection's string form.
        return "The property \"" + this.getKey() + "\" refers to the missing class \"" + this.getClassName()
               + "\" in the property collection " + this.getProps();
    }

    /**
     * @return Returns the className.
     */
    public String getClassName() {
        return this.className;
    }
}
