/*
 * Acts as the Eclipse extension for MashupDataSinkFactory. setInitializationData keeps nothing,
 * and create() hands back this proxy itself, so the caller gets an object that is also a
 * ContentOperationsRegistryFactory. Each call to create(cls, ctx) then builds a new
 * MashupDataSinkFactory from the given dependencies. Every method logs entry and exit, and only
 * when FINER is enabled.
 */
package com.ibm.wps.resolver.mashup;

import com.ibm.portal.resolver.cor.ContentOperationsRegistryDependencies;
import com.ibm.portal.resolver.cor.ContentOperationsRegistryFactory;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.core.runtime.IExecutableExtensionFactory;

/**
 * <p>
 * Create instances of {@link MashupDataSinkFactory}
 * </p>
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class MashupDataSinkFactoryProxy implements
	IExecutableExtensionFactory, IExecutableExtension,
	ContentOperationsRegistryFactory {

    protected static final String COPYRIGHT =
	    "Licensed Materials - Property of IBM, " +
	    "5724-E76, 5655-R17, and 5655-M44, " +
	    "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. " +
	    "US Government Users Restricted Rights - Use, duplication or " +
	    "disclosure restricted by GSA ADP Schedule Contract with " +
	    "IBM Corp.";

    private static final String LOG_CLASS =
	    MashupDataSinkFactoryProxy.class.getName();
    private static final Level LOG_LEVEL =
    Level.FINER;
    private static final Logger LOGGER =
	    Logger.getLogger(LOG_CLASS);

    /**
     * <p>
     * Returns this proxy as the executable extension.
     * </p>
     */
    @Override
    public Object create() throws CoreException {
	// Entry and exit are logged back to back because nothing else happens between them.
	if (LOGGER.isLoggable(LOG_LEVEL)) {
	    LOGGER.entering(LOG_CLASS, "create()");
	    LOGGER.exiting(LOG_CLASS, "create()");
	}
	// Returning this instead of a new object makes one proxy instance serve as both the executable
	// extension and the registry factory.
	return this;
    }

    /**
     * <p>
     * Accepts the initialization data; nothing is stored.
     * </p>
     * 
     * @param cr
     * @param property
     * @param data
     * @throws CoreException
     */
    public void setInitializationData(
	    final IConfigurationElement cr, final String property,
	    final Object data) throws CoreException {
	// The level check is done once and reused for both the entering and the exiting log calls.
	final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
	if (loggable) {
	    LOGGER.entering(LOG_CLASS,
		    "setInitializationData(cr, property, data)",
		    new Object[] { cr, property, data });
	}
	if (loggable) {
	    LOGGER.exiting(LOG_CLASS, "setInitializationData(cr, property, data)");
	}
    }

    /**
     * <p>
     * Creates a new {@link MashupDataSinkFactory} for the given dependencies.
     * </p>
     */
    public <S> S create(
	    final Class<S> cls, final ContentOperationsRegistryDependencies ctx)
	    throws CoreException {
	final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
	if (loggable) {
	    LOGGER.entering(LOG_CLASS, "create(cls, ctx)",
		    new Object[] { cls, ctx.getClass() });
	}
	// A fresh factory is built on every call; cls is only logged and never checked.
	final MashupDataSinkFactory factory =
		new MashupDataSinkFactory(ctx);
	if (loggable) {
	    LOGGER.exiting(LOG_CLASS, "create(cls, ctx)", factory.getClass());
	}
	// The cast is unchecked because of erasure, so a cls that the factory does not implement fails
	// with a ClassCastException where the caller uses the result, not here.
	return (S) factory;
    }
}
