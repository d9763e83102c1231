/*
 * Builds a user validator, a group validator and any number of extra keyed validators from class
 * names in the service properties, and hands them out through getters. init reads the two
 * mandatory class names and instantiates them by reflection. It then walks the "validator."
 * subset, loads each class, initializes it with properties read from the classpath file configured
 * under the same key in the "propertyfile." subset, and stores it in a map. The getters read
 * fields that init sets and destroy sets back to null.
 */
package com.ibm.wps.services.validation;

import com.ibm.portal.WpsException;
import com.ibm.portal.puma.GroupValidator;
import com.ibm.portal.puma.UserValidator;
import com.ibm.portal.puma.Validator;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.Messages;
import com.ibm.wps.services.Service;
import com.ibm.wps.util.Properties;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ValidationServiceImpl extends Service implements ValidationService {
    /**
     * Classpath resource read for any validator key that has no entry of its own in the
     * "propertyfile." subset.
     */
    private final static String DEFAULT_PROPERTYFILE = "/config/services/ValidationService.properties"; 
    private static final String COPYRIGHT = 
        "Licensed Materials - Property of Example Corp, " +
        "5724-E76, 5724-E77, and 5655-M44, " + 
        "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or " +
        "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final Logger cLogger = LogManager.getLogManager().getLogger( 
            ValidationServiceImpl.class );
         

    private static final String USER_VALIDATOR_CLASS = "user.validator.classname";
    private static final String GROUP_VALIDATOR_CLASS = "group.validator.classname";
    private static final String VALIDATOR_PREFIX = "validator.";
    private static final String FILE_PREFIX = "propertyfile.";
    
    /**
     * Set by init once both mandatory class names are present and both classes instantiate;
     * returned as is by the getter.
     */
    private UserValidator iU_Validator;
    private GroupValidator iG_Validator;

    /** Holds together a validators unique identifier, 
     *  and the validator itself.
     */
    private Map iValidators;
    
    /**
     * Missing mandatory class names raise a WpsException, and reflection errors for the two
     * mandatory classes propagate to the caller. Errors among the extra validators are caught and
     * logged, so init still returns normally.
     */
    protected void init(Properties aProperties) throws Exception {
        if (cLogger.isLogging(110)) {
            cLogger.entry(110, "init(Properties)", new Object[]{"aProperties ", aProperties});
        }
        String u_class_name = aProperties.getString(USER_VALIDATOR_CLASS);
        String g_class_name = aProperties.getString(GROUP_VALIDATOR_CLASS);
        
        // Both values go into the exception, so the message can show which of the two was null.
        if (u_class_name == null || g_class_name == null) {
            throw new com.ibm.portal.WpsException(
                    Messages.NO_GROUP_OR_USER_VALIDATOR_DEFINED_2, 
                        new Object[] { u_class_name, g_class_name });
        }
        if (cLogger.isLogging(112)) {
            cLogger.text(112, "init(Properties)", "Validator classes read from properties", 
                    new Object[]{"UserValidatorClass ", u_class_name, "GroupValidatorClass", g_class_name});
        }
        // Needs a public no-argument constructor; a class that does not implement UserValidator
        // fails here with a ClassCastException.
        this.iU_Validator = (UserValidator) Class.forName(u_class_name).newInstance();
        this.iG_Validator = (GroupValidator) Class.forName(g_class_name).newInstance();
        // A fresh map is built on each init, so validators from an earlier run are not carried
        // over.
        this.iValidators = new HashMap();
        
        // scan the properties for additional Validators,
        // instantiate, initialize and put them into a map
        Properties validators = aProperties.getSubSet(VALIDATOR_PREFIX);
        // property file names per validator key
        Properties filenames = aProperties.getSubSet(FILE_PREFIX);
        
        if (cLogger.isLogging(112)) {
            cLogger.text(112, "init(Properties)", "Other Validator classes read from properties", 
                    new Object[]{"Property input", validators});
        }
        
        // A single try around the whole loop means the first failing entry ends the scan:
        // validators stored before it stay in the map, and the entries after it are never
        // processed.
        try {
            Iterator it = validators.keys();
            while (it.hasNext()) {
                // The same key names the validator in the map and selects its file from the
                // filenames subset.
                String key = (String) it.next();
                String class_name = validators.getString(key);
                if (cLogger.isLogging(112)) {
                    cLogger.text(112, "init(Properties)", "processing " + key + 
                            " with classname " + class_name);
                }
                
                // Entries whose class name resolves to null are skipped rather than failing the
                // scan.
                if (class_name != null) {
                    Validator tmp = (Validator) Class.forName(class_name).newInstance();
                    // The validator is initialized before it is stored, so one whose init throws
                    // is never reachable through getValidator.
                    tmp.init(getPropertyForFile(key, filenames));
                    this.iValidators.put(key, tmp);
                }
            }
        } catch (Exception exc) {
            if (cLogger.isLogging(112)) {
                cLogger.text(112, "init(Properties)",
                        "Error during processing Other Validator classes", exc);
            }
        }
        
        if (cLogger.isLogging(110)) {
            cLogger.exit(110, "init(Properties");
        }
    }

    /**
     * Falls back to DEFAULT_PROPERTYFILE when aKey has no file configured. The path is resolved as
     * a classpath resource, and a leading slash anchors it at the classpath root. A missing
     * resource gives an empty Properties. A read error is logged and not rethrown, and the result
     * is returned either way.
     */
    private java.util.Properties getPropertyForFile(String aKey, Properties aProps) {
        
        // get the name of the property file configured for aKey
        String filename = aProps.getString(aKey, DEFAULT_PROPERTYFILE);

        // now read the file
        InputStream is = getClass().getResourceAsStream(filename);
        java.util.Properties result = new java.util.Properties();
        
        try{
            if (is != null) {
                result.load(is);
            }
        } catch (IOException e) {
            if (cLogger.isLogging(112)) {
                cLogger.text(112, "getPropertyForFile()", "Exception during property load ", e);
            }
        } finally {
            // Closing in finally releases the stream whether load succeeded or threw; a failure to
            // close is ignored.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
        
        return result;
    }

    public GroupValidator getGroupValidator() {
        return this.iG_Validator;
    }

    public UserValidator getUserValidator() {
        return this.iU_Validator;
    }

    /**
     * Returns null for an unknown key, including a key whose class failed during init.
     */
    public Validator getValidator(String aKey) {
        return (Validator) this.iValidators.get(aKey);
    }

    /**
     * References are dropped before the superclass teardown runs.
     */
    protected void destroy() throws Exception {
        this.iU_Validator = null;
        this.iG_Validator = null;
        this.iValidators = null;
        super.destroy();


    }
    

}
