package com.ibm.mm.proxy.extension.util;

import com.ibm.mashups.proxy.AjaxProxyServiceHome;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.InitialContext;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class Helper {

    protected static final String COPYRIGHT = 
    	"Licensed Materials - Property of IBM, , (C) 5724-U69 Copyright IBM Corp. 2008 - All Rights reserved."
    	+ " US Government Users Restricted Rights - Use, duplication or"
    	+ " disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final String LOG_CLASS = Helper.class.getName();
    
    private static final Level LOG_LEVEL = Level.FINER;
    
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
    
	/**
	 * Extension point attribute: <code>class</code>
	 */
	private static final String ATTR_CLASS = "class";
	
	/**
	 * Load the AjaxProxyServiceHome. Without having to know the complete fully qualified extension id.
	 * 
	 * @return the default AjaxProxyServiceHome
	 */
	public static AjaxProxyServiceHome getDefaultAjaxProxyServiceHome() {
		// The extension id is fixed here; a home registered under any other id is reachable only
		// through the one-argument overload.
		return getAjaxProxyServiceHome("com.ibm.mm.proxy.common.defaultAjaxProxyServiceHome");
	}

	/**
	 * Give the extension id to load the registered AjaxProxyServiceHome Extension.
	 * 
	 * @param extID
	 *            the extension ID of the AjaxProxyServiceHome Extension
	 * @return the extension instance of the AjaxProxyServiceHome Extension or
	 *         null if the specified extension id wasn't found
	 */
	public static AjaxProxyServiceHome getAjaxProxyServiceHome(String extID) {
		
		IExtensionRegistry extReg = null;
		IExtensionPoint extPt = null;
		
		// first try getting the extension registry through JNDI
        extReg = getExtensionRegistry(true);
        // getExtensionRegistry(true) returns null on any lookup failure, so the extension point is
        // only queried when a registry came back.
        if(extReg != null) {
            extPt = extReg.getExtensionPoint("com.ibm.mm.proxy.common.ajaxProxyServiceHome");
        }

        // if the extension point wasn't found (possibly because of no JNDI being
        // available), try again using the Platform directly
        if(extPt == null) {
        	// This falls back to the Platform registry when JNDI gave no registry, and also when
        	// the JNDI registry lacks the extension point.
        	extReg = getExtensionRegistry(false);
            if(extReg != null) {
                extPt = extReg.getExtensionPoint("com.ibm.mm.proxy.common.ajaxProxyServiceHome");
            }
        }

        AjaxProxyServiceHome home = null;
        if (extPt != null) {
			IExtension ext = extPt.getExtension(extID);
			if (ext != null) {
				try {
					home = getAjaxProxyServiceHome(ext);
				} catch (CoreException cx) {
					// A failure to instantiate the class is treated like an unknown id: the caller
					// gets null either way and nothing is logged.
					home = null;
				}
			}
        } else {
        	// Only a missing extension point is logged; an unknown extID returns null silently.
        	LOGGER.warning("Extension point com.ibm.mm.proxy.common.ajaxProxyServiceHome not found.");
        	home = null;
        }

		return home;
	}
	
    /**
     * Obtains the extension registry. This method will first try to get the extension registry using
     * JNDI, then it falls back to getting it from the platform directly. Consider using the
     * one argument version of getExtensionRegistry instead.
     *
     * @return an IExtensionRegistry instance, or null if it can't be obtained
     */
    public static IExtensionRegistry getExtensionRegistry() {
        IExtensionRegistry extReg = null;

        // first try getting the extension registry through JNDI
        extReg = getExtensionRegistry(true);

        // if the extension registry wasn't found (possibly because of no JNDI being
        // available), try again using the Platform directly
        if(extReg == null) {
            // Unlike getAjaxProxyServiceHome, this falls back only when no JNDI registry is
            // returned, not when that registry lacks a particular extension point.
            extReg = getExtensionRegistry(false);
        }

        return extReg;
    }

    /**
     * Obtains the extension registry either by using JNDI, or from the Platform.
     *
     * @param useJNDI  <code>true</code> to obtain the extension registry via
     *                 JNDI, or <code>false</code>to obtain it directly
     *                 from the Platform
     * @return an IExtensionRegistry instance, or null if it can't be obtained
     */
    public static IExtensionRegistry getExtensionRegistry(boolean useJNDI) {

        // Checked once so the argument arrays and trace calls are skipped when FINER is off.
        boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if(bIsLogging)
        	LOGGER.entering(LOG_CLASS, "getExtensionRegistry(useJNDI)", new Object[] {useJNDI});

        IExtensionRegistry registry = null;
        if(useJNDI) {
            try {
                InitialContext ic = new InitialContext();
                registry = (IExtensionRegistry)ic.lookup("services/extensionregistry/global");
            }
            catch(Throwable t) {
            	if(bIsLogging)
            		LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getExtensionRegistry(useJNDI)", "Extension registry lookup failed. ", t);
            }
        }
        else {
            registry = Platform.getExtensionRegistry();
        }

        if(bIsLogging)
        	LOGGER.exiting(LOG_CLASS, "getExtensionRegistry(useJNDI)", registry);

        return registry;
    }
    
	/**
	 * Helper method, which converts a valid {@link IExtension} to an
	 * {@link AjaxProxyServiceHome} instance.
	 * 
	 * @param ext
	 *            the extension which will be converted
	 * @return the corresponding {@link AjaxProxyServiceHome} for the given
	 *         extension
	 * @throws CoreException
	 *             if <code>ext</code> is unusable
	 */
	private static AjaxProxyServiceHome getAjaxProxyServiceHome(IExtension ext) throws CoreException {
        boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if(bIsLogging)
        	LOGGER.entering(LOG_CLASS, "getExtensionRegistry(ext)", new Object[] {ext});

		// the class of the first configuration element is instantiated
		IConfigurationElement[] cfgElems = ext.getConfigurationElements();
		// Only the first configuration element is used and any others are ignored. The extension
		// needs at least one element whose class attribute names an AjaxProxyServiceHome
		// implementation. Otherwise an unchecked exception escapes, which the CoreException
		// handler in the caller does not catch.
		AjaxProxyServiceHome svcHome = (AjaxProxyServiceHome)cfgElems[0].createExecutableExtension(ATTR_CLASS);

		if(bIsLogging)
			LOGGER.exiting(LOG_CLASS, "getExtensionRegistry(ext)", svcHome);
		
		return svcHome;
	}
    
}
