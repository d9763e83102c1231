package com.ibm.wps.pe.pc.std.portal;

import com.ibm.wps.util.StringUtils;

import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.Cookie;

import org.apache.pluto.services.property.PortletResponseProperties;
import org.w3c.dom.Element;

/**
 * 
 * <p>PortletResponsePropertiesImpl.java
 * Implementation of PortletResponseProperties. Wraps a Map 
 * to implement a PortletResponseProperties object that allows both String and Element
 * values for a key.  
 *
 * WARNING: any repsons property value that is an Object[] will be assumed to be an array of additional values rather than an array as the value
 * 
 */
public class PortletResponsePropertiesImpl implements PortletResponseProperties {

    protected final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor"
        + " 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    //logging info
    private static final String LOG_CLASS = PortletResponsePropertiesImpl.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
    private final boolean bIsLogging; 

    // The internal map in which to store key Strings and their values
    private final Map<String, Object> responseProperties;
    
    /**
     * The map is held by reference, not copied, so every add or set writes straight into the
     * caller's map. When the map comes from getExplicitResponseProperties, values accumulate
     * across calls within the same request. Whether FINER tracing is on is read once here, so
     * later logger level changes do not affect this instance.
     */
    public PortletResponsePropertiesImpl(Map<String, Object> properties){
        this.bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        this.responseProperties = properties;
    }

    /**
     * Generic add method
     * 
     * @param key
     * @param value
     */
    private final void add(String key, Object value){
        // A null or empty key, or a null value, is dropped without notice.
        if (StringUtils.isStringNonEmpty(key) && (value != null)){
            //get the value
            Object obj = this.responseProperties.get(key);
            //if the object is in fact an array, then create a new array that is one element longer
            if (obj instanceof Object[]){
                // Any Object[] already stored is read as a list of values and grows by one. For
                // example, {"a","b"} plus "c" becomes {"a","b","c"}. The array is replaced rather
                // than changed in place, so earlier readers of the old array do not see the new
                // value.
                Object[] currentObjects = (Object[])obj;
                Object[] newObjects = new Object[currentObjects.length + 1];
                //copy objects from the previous array into the new one
                System.arraycopy(currentObjects, 0, newObjects, 0, currentObjects.length);
                //add the new object to the result array
                newObjects[currentObjects.length] = value;
                this.responseProperties.put(key, newObjects);
            //the current object is just an object
            }else if (obj instanceof Object){
                //add a new object array 
                this.responseProperties.put(key, new Object[] { obj, value });
            //the value does not exists yet on the map 
            }else{
                // The first value is stored bare, not wrapped in an array. A second add turns it
                // into {first, second}.
                this.responseProperties.put(key, value);
            }
        }
    }
    
    
    //---------------------------------------------------------
    // PortletResponseProperties interface
    //---------------------------------------------------------

    /**
     * @see org.apache.pluto.services.property.PortletResponseProperties#addProperty(Cookie) 
     */
    @Override
    public void addProperty(Cookie cookie) {
        // Cookies are only traced; nothing is stored in the map.
        if(bIsLogging){
            LOGGER.entering(LOG_CLASS, "addProperty(cookie)", new Object[]{cookie});
        }

        if(bIsLogging){
            LOGGER.exiting(LOG_CLASS, "addProperty(cookie)");
        }
    }


    /**
     * @see org.apache.pluto.services.property.PortletResponseProperties#addProperty(String, Element) 
     */
    @Override
    public void addProperty(String name, Element element) {
        if(bIsLogging){
            LOGGER.entering(LOG_CLASS, "addProperty(key, element)", new Object[]{name, element, toString(this.responseProperties)});
        }
        //pass to the add method
        this.add(name, element);
        if(bIsLogging){
            LOGGER.exiting(LOG_CLASS, "addProperty(key, element)", toString(this.responseProperties));
        }
    }


    /**
     * @see org.apache.pluto.services.property.PortletResponseProperties#addProperty(String, String)
     */
    @Override
    public void addProperty(String name, String value) {
        if(bIsLogging){
            LOGGER.entering(LOG_CLASS, "addProperty(key, element)", new Object[]{name, value, toString(this.responseProperties)});
        }
        //pass to the add method
        this.add(name, value);
        if(bIsLogging){
            LOGGER.exiting(LOG_CLASS, "addProperty(key, element)",toString(this.responseProperties));
        }
    }


    /**
     * @see org.apache.pluto.services.property.PortletResponseProperties#setProperty(String, String)
     */
    @Override
    public void setProperty(String name, String value) {
        // This replaces the whole entry, including an array built up by add. Unlike add, it does
        // not skip empty keys or null values.
        if(bIsLogging){
            LOGGER.entering(LOG_CLASS, "setProperty(key, element)", new Object[]{name, value, toString(this.responseProperties)});
        }
        //put the value in the map, overwritting any existing value that might exists
        this.responseProperties.put(name, value);
        if(bIsLogging){
            LOGGER.exiting(LOG_CLASS, "setProperty(key, element)", toString(this.responseProperties));
        }
    }


    /**
     * Handy method for printing the contents of this response properties
     */
    private final String toString(Map<?, ?> map){
        return StringUtils.printMap(map);
    }
    
}
