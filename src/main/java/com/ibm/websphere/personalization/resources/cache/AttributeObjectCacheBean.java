/*
 * Holds one cache entry, pairing a string key with any attribute value; both are set once in the
 * constructor and only read afterwards.
 */
package com.ibm.websphere.personalization.resources.cache;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.io.Serializable;

/**
 * The AttributeObjectCacheBean class is used to cache attribute data fetched for 
 * resource fixture instances/resources.
 */
public class AttributeObjectCacheBean implements Serializable {
    /**
     * Changing this number makes previously serialized entries fail to deserialize with an
     * InvalidClassException.
     */
    static final long serialVersionUID = 210982137019869745L;
    
    private static final Logger log = LogFactory.getLog(AttributeObjectCacheBean.class);

    private String key;
    private Object value;

    public AttributeObjectCacheBean(String key, Object value){
        // Checking first avoids building the argument array when entry and exit tracing is off.
        if (log.isEntryExitEnabled()) {
            log.entering(AttributeObjectCacheBean.class.getName(),
                         "AttributeObjectCacheBean", new Object[] {key, value});
        }
        
        this.key                    = key;
        this.value                  = value;

        if (log.isEntryExitEnabled()) {
            log.exiting(AttributeObjectCacheBean.class.getName(),
                        "AttributeObjectCacheBean");
        }
    }
  
    /**
     * returns an identifier for debug purposes
     */
    public String getInstanceId() {
        // Uses the inherited identity hash, so it tells instances apart but is not guaranteed
        // unique.
        return Integer.toString(hashCode());
    }
    public String getKey() {
        return key;
    }
    public Object getValue() {
        return value;
    }
    String getValueType() {
        // A null value yields null instead of throwing.
        if (value != null) {
            return value.getClass().getName();
        }
        return null;
    }
}
