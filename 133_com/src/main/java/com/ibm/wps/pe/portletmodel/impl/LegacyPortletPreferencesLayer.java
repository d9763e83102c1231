package com.ibm.wps.pe.portletmodel.impl;

import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.portletmodel.PortletPreferences;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.common.Parameter;
import com.ibm.wps.pe.om.common.ParameterSet;

import java.util.Iterator;

/**<p>
 * Implementation of portlet preferences layer based on model runtime preferences OM objects.
 * This class is responsible to handle the portlet preferences in the new model if the OM
 * objects behind are of legacy type, backed by a <code>ParameterSet</code>.</p>
 *
 */
public class LegacyPortletPreferencesLayer implements 
        PortletPreferences, 
        InternalPreferencesLayer {

    public static final String  COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76 and 5655-R17, " +
        "(C) Copyright Example Vendor 2001, 2006 - All Rights reserved. "+
        "US Government Users Restricted Rights - "+
        "Use, duplication or disclosure restricted by GSA ADP Schedule "+
        "Contract with Example Vendor.";

    private static final Logger logger = LogManager.getLogManager().getLogger(
            LegacyPortletPreferencesLayer.class);
    
    /** The runtime parameter/set */
    private ParameterSet parameterSet;
    
    /**
     * Create a new PortletPreferenceslayer bbased on the legacy om object ParameterSet
     * @param parameterSet Input parameterSet
     */
    public LegacyPortletPreferencesLayer(ParameterSet parameterSet) {
        // The set is rejected here, so later lookups need no null check of their own.
        if (parameterSet==null) {
            throw new IllegalArgumentException("Constructor input parameters <parameterSet> cannot not be null");
        }
        this.parameterSet  = parameterSet; 
    }
    
    /**
     * This method always returns <code>false</code>.
     * 
     * @see PortletPreferences#isReadOnly(String)
     */
    public boolean isReadOnly(String key)
    {
        // Every legacy parameter is reported as writable.
        return false;
    }

    /** 
     * Gets the parameter value as string.
     * @see PortletPreferences#getValue(String)
     */
    public Object getValue(String key) {
        // Legacy parameters hold only strings, so the object value is the string value.
        return getStringValue(key);        
    }

    /**
     * Return parameter value explicitly as String.
     * 
     * @see PortletPreferences#getStringValue(String)
     */
    public String getStringValue(String key) {
        if(logger.isLogging(112)) logger.entry(112, "getStringValue()", key);
        String value = null;
        Parameter param = (Parameter) parameterSet.get(key);
        if(logger.isLogging(112)) logger.text(112, "getStringValue()", "param is"+param);
        // A missing key yields null, not an empty string.
        if(param != null) {
            value = param.getValue();  
        }
        if(logger.isLogging(112)) logger.exit(112, "getStringValue()", value);
        return value;
    }

    /**
     * The returned array will always have only one value.
     * 
     * @see PortletPreferences#getStringValues(String)
     */
    public String[] getStringValues(String key) {
        if (logger.isLogging(112)) logger.entry(112, "getStringValue()", key);
        String s = getStringValue(key);
        // Legacy parameters are single-valued. For example, a value "a" gives {"a"}, and a missing
        // key gives null rather than an empty array.
        String r[] = (s==null)?null:new String[] { s };
        if (logger.isLogging(112)) logger.exit(112, "getStringValues()", r);
        return r;
    }

    /**
     * Return a list model over the Parameter names.
     * 
     * @see PortletPreferences#getNames()
     */
    public ListModel getNames() {
        // Names are read from the parameter set each time iterator() is called, so each iteration
        // sees the set's current contents.
        return new MappedListModel() {

          protected Iterator getBaseIterator() {
            return parameterSet.iterator();
          }

          protected Object mapObject(Object o) {
            return ((Parameter)o).getName();
          }
          
        } ;
    }
  
    public Iterator iterator() throws ModelException {
        // Iterates this layer's preferences through the generic preferences iterator.
        return new PortletPreferencesIterator(this);
    }

    /**
     * Checks of a preference parameter is defined inthis layer.
     * 
     * @param key
     *            Key of the preference.
     * @return boolean true, if preference defined in <code>parameterSet</code>.
     */
    public boolean isPreferenceDefined(String key) {
        if (logger.isLogging(112)) {
            logger.entry(112, "isPreferenceDefined()", key);
        }
        // A key counts as defined whenever the set holds a Parameter object for it.
        boolean r = parameterSet.get(key) != null;
        if (logger.isLogging(112)) {
            logger.exit(112, "isPreferenceDefined()", r);
        }
        return r;
    }

}
