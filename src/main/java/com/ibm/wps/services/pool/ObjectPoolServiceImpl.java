package com.ibm.wps.services.pool;

import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.pool.service.ObjectPoolService;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.services.PropertiesCopy;
import com.ibm.wps.util.Properties;
import com.ibm.wps.util.pool.DefaultObjectPoolFactory;
import com.ibm.wps.util.pool.SimpleObjectPoolFactory;
import com.ibm.wps.util.pool.SoftObjectPoolFactory;

import java.io.IOException;

/**
 * This is the implementation of the object pool service for Portal
 */
public class ObjectPoolServiceImpl extends ObjectPoolService implements Constants {

    /**
     * Sets the license and copyright notice.
     */
    public static final String COPYRIGHT =
            "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or "
            + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /** The logging level */
    protected static final int LOG_LEVEL = 111;

    /** The logger handling info and config messages */
    protected static final Logger LOGGER =
            LogManager.getLogManager().getLogger(ObjectPoolServiceImpl.class);

    /** 
     * The hysteresis which controls whether an object instance is kept for later use in the pool or if it is
     * destroyed rather merely to free up memory. 
     */
    protected int hysteresis = DEFAULT_HYSTERESIS;
    
    /** Indicates if weak references should be used on the object pool */
    protected boolean useWeakReferences = false;

    /**
     * Loads the default properties of this service and overlays them with the given ones
     *
     * @param props the given start properties
     *
     * @return the revised properties
     *
     * @throws IOException if the properties are unable to be
     *  read
     */
    protected Properties getRealProperties(Properties props)
        throws IOException {

        // Defaults are read from ObjectPoolService.properties, loaded from the class path next to
        // this class.
        PropertiesCopy defaultProperties = new PropertiesCopy(ObjectPoolServiceImpl.class.
                                           getResourceAsStream("ObjectPoolService.properties"));
        // The given properties are overlaid on the defaults. A key present in both takes the
        // caller's value.
        return
            new PropertiesCopy(defaultProperties, props);
    }


    /**
     * Override init() and initialize the properties
     *
     * @param props the properties to process
     *
     * @throws Exception if the properties cause an exception
     */
    protected void init(Properties props)
        throws Exception {

        boolean trace = LOGGER.isLogging(LOG_LEVEL);
        if (trace) {
        	LOGGER.entry(LOG_LEVEL, "init(props)", new Object[] {props});
        }
        
        // The merged set is used, not the raw one, so keys the caller omits still get the file
        // defaults. This applies both for the superclass and for the lookups below.
        Properties realProperties = getRealProperties(props);

        // lets let the superclass do some work
        super.init(realProperties);

        // An absent or empty value keeps useWeakReferences at false. Any text other than "true"
        // (case ignored) also turns it off.
        String bp = realProperties.getString(ENABLE_WEAK_REFERENCES); 
        if (bp != null && bp.length() > 0) {
            useWeakReferences = Boolean.valueOf(bp).booleanValue();
        }
        if (trace) {
        	LOGGER.text(LOG_LEVEL, "init(props)", "useWeakReferences = [{0}].", 
        	        new Object[] {Boolean.valueOf(useWeakReferences)});
        }
        
        // An absent or empty value keeps DEFAULT_HYSTERESIS (10). Non-numeric text makes parseInt
        // throw NumberFormatException, which ends init. Zero or negative numbers are accepted as
        // they are.
        bp = realProperties.getString(HYSTERESIS_STRENGTH);
        if (bp != null && bp.length() > 0) {
            hysteresis = Integer.parseInt(bp);
        }
        if (trace) {
            LOGGER.text(LOG_LEVEL, "init(props)", "hysteresisStrength = [{0}].", 
                    new Object[] {new Integer(hysteresis)});
        }
        if (trace) {
        	LOGGER.exit(LOG_LEVEL, "init(props)");
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.pool.service.ObjectPoolService#newObjectPoolFactory()
     */
    public ObjectPoolFactory newObjectPoolFactory() {
        // Each call returns a new factory. The weak-reference setting selects the soft-reference
        // pool factory; otherwise the simple one is used.
        if (useWeakReferences) {
            return new SoftObjectPoolFactory();
        } else {
            return new SimpleObjectPoolFactory();
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.pool.service.ObjectPoolService#newObjectPoolWithHysteresisFactory()
     */
    public ObjectPoolFactory newObjectPoolWithHysteresisFactory() {
        // Uses the strength read in init, or 10 when the property was absent or empty.
        return newObjectPoolWithHysteresisFactory(hysteresis);
    }

    /**
     * Creates a pool factory with the given hysteresis strength.
     */
    public ObjectPoolFactory newObjectPoolWithHysteresisFactory(final int hysteresisStrength) {
        // Each call returns a new factory, and the strength is not range-checked here.
        return new DefaultObjectPoolFactory(hysteresisStrength); 
    }

}
