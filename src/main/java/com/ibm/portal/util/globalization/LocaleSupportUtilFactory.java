/*
 * Keeps one LocaleSupportUtil for the whole class loader, built from a fixed implementation class
 * name. A private constructor and getInstance make the factory a singleton, and
 * getLocaleSupportUtil hands every caller that same shared object.
 */
package com.ibm.portal.util.globalization;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * Factory giving access to the portal's LocaleSupportUtil implementation,
 * which is loaded reflectively at class initialization.
 */
public class LocaleSupportUtilFactory {
    

    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, " +
        "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
        "(C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static LocaleSupportUtil util = null;
    private static final LocaleSupportUtilFactory INSTANCE = new LocaleSupportUtilFactory();
    /**
     * Declared above the static block so it is already set when the catch clauses log; static
     * initializers run in textual order, so moving it below would leave it null there.
     */
    private static final Logger logger =
      LogManager.getLogManager().getLogger(LocaleSupportUtilFactory.class);

    static {
        try {
            // Only the three checked reflection exceptions are caught and logged. Anything else,
            // such as a ClassCastException, escapes and fails class initialization.
            util = (LocaleSupportUtil) Class.forName("com.ibm.wps.util.globalization.LocaleSupportUtilImpl").newInstance();
        } catch (ClassNotFoundException cnfe) {
            if (logger.isLogging(112))
                logger.text(112, "initializer", "'com.ibm.wps.util.globalization.LocaleSupportUtilImpl' not found", cnfe);
        } catch (InstantiationException ie) {
            if (logger.isLogging(112))
                logger.text(112, "initializer", "Cannot instantiate 'com.ibm.wps.util.globalization.LocaleSupportUtilImpl'", ie);
        } catch (IllegalAccessException ia) {
            if (logger.isLogging(112))
                logger.text(112, "initializer", "Illegal access to 'com.ibm.wps.util.globalization.LocaleSupportUtilImpl'", ia);
        }
    }
    private LocaleSupportUtilFactory() {}

    /**
     * Returns the one object made at class load, or null if loading failed; nothing retries the
     * load later.
     */
    public LocaleSupportUtil getLocaleSupportUtil() {
        return util;
    }
    
    public static LocaleSupportUtilFactory getInstance() {
        return INSTANCE;
    }
    
}
