/*
 * Loads this package's "messages" resource bundle once and formats localized strings from it
 * through the shared INSTANCE. The static block derives the bundle path before INSTANCE is built,
 * and the constructor then loads the bundle. A lookup that fails returns a marked key instead of
 * throwing.
 */
package com.ibm.wps.app.cai.internal.utils;

import java.text.MessageFormat;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

public class MessageHelper {

	private static Logger LOGGER = Logger.getLogger("com.ibm.portal.app");
    
    private static final String PACKAGE_NAME, CLASS_NAME, BUNDLE_PATH;
    private static ResourceBundle BUNDLE = null;

    static Class messageHelperClass = null;

    static {
        final Class classToUse;
        if (messageHelperClass == null) {
            try {
                classToUse = Class.forName("com.ibm.wps.app.cai.internal.utils.MessageHelper");
            }
            catch (final ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
            messageHelperClass = classToUse;
        }
        else {
            classToUse = messageHelperClass;
        }
        CLASS_NAME = classToUse.getName();
        // Example: "com.ibm.wps.app.cai.internal.utils.MessageHelper" yields
        // "com.ibm.wps.app.cai.internal.utils.", so BUNDLE_PATH becomes
        // "com.ibm.wps.app.cai.internal.utils.messages".
        PACKAGE_NAME = CLASS_NAME.substring(0, CLASS_NAME.lastIndexOf('.') + 1);
        BUNDLE_PATH = new StringBuffer(PACKAGE_NAME).append("messages").toString();
    }
    
    private MessageHelper() {
        super();
        try {
            // On failure BUNDLE stays null and the error is only logged, so every later lookup
            // fails and takes the marker path.
            BUNDLE = ResourceBundle.getBundle(BUNDLE_PATH);
        }
        catch (final Exception e) {
        	LOGGER.log(Level.SEVERE,"",e); 
        }
    }
    

	
    public String getString(final String key) {
    	return this.getString(key, null);
    }
    
    /**
     * With params null the raw text is returned unformatted; otherwise MessageFormat fills
     * placeholders such as {0} from params in order.
     */
    public String getString(final String key, final Object[] params) {
    	final String rc;
    	try {
    		if (key == null) {
    			rc = "@@null@@";
    		}
    		else if (params == null) {
    			rc = BUNDLE.getString(key); 
    		}
    		else {
    			rc = MessageFormat.format(BUNDLE.getString(key), params);
    		}
    	}
    	catch (final Throwable m) {
    		LOGGER.log(Level.SEVERE,key,m); 
   		
    		if (m instanceof ThreadDeath)
    			throw (ThreadDeath) m; // respect blessed death
    		// For a missing key "abc" the caller gets "@@abc@@".
    		return new StringBuffer("@@").append(key).append("@@").toString();
    	}
    	return rc;
    }

    /**
     * Must stay declared after BUNDLE, because otherwise BUNDLE's null initializer would run after
     * this constructor and erase the loaded bundle.
     */
    public final static MessageHelper INSTANCE = new MessageHelper();
    
}
