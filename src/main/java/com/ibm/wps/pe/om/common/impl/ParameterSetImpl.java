/*
 * Keeps named string parameters in a map keyed by name. The init overloads fill it from a plain
 * map, from a deployment descriptor, from a servlet context or by merging two sources. The values
 * are read back as Parameter objects, as preference-style string values or as a plain map copy.
 * Every write goes through add, which first swaps the shared immutable empty map for a private
 * HashMap, so a set that is never filled allocates no map. A later add under the same name
 * replaces the earlier one, so the last source read wins. The init overloads add to what is
 * already held; only setAsMap clears first.
 */
package com.ibm.wps.pe.om.common.impl;

import com.ibm.portal.IterableListModel;
import com.ibm.portal.MetaData;
import com.ibm.portal.ModelException;
import com.ibm.portal.portletmodel.PortletPreferences;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.ServletDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.pe.om.common.Parameter;
import com.ibm.wps.pe.om.common.ParameterSet;
import com.ibm.wps.pe.pc.legacy.om.common.ParameterSetCtrl;

import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletContext;

/**
 * Collection of named parameter values.
 */
public class ParameterSetImpl implements ParameterSet, ParameterSetCtrl, PortletPreferences {
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Shared immutable placeholder used until the first write. prepareForWrite recognises it only
     * by identity, so the field must hold either this exact object or a private writable map,
     * never some other empty map.
     */
    private static final Map<String, ParameterImpl> EMPTY_PARAMS = Collections.emptyMap();
    private static final Logger logger = LogManager.getLogManager().getLogger(ParameterSetImpl.class);
    
    /** Starts with the shared empty parameter map. */
    public ParameterSetImpl() {
        // No map is allocated here; the first add replaces the placeholder.
        parameters = EMPTY_PARAMS;
    }

    /**
     * Initializes the parameters from a map.
     */
    public void init(Map<String, String> map) {
        if (logger.isLogging(112))
            logger.entry(112, "init (Map)", new Object[] {map});
        
        // Each entry goes through add, so keys already held are overwritten and new keys are
        // added; nothing is removed beforehand, and a null map throws NullPointerException.
        for (Map.Entry<String, String> mapEntry : map.entrySet())
            add(mapEntry.getKey(), mapEntry.getValue());
        
        if (logger.isLogging(112))
            logger.exit(112, "init (Map)");
    }

    /**
     * Initializes the parameters from a MetaData Map and a Map.
     */    
    public void init(MetaData<String, ?> firstMap, ParameterSetImpl secondParamSet, boolean order) {
        // Merges two sources, and the second set wins on shared keys in both modes. With order
        // false, all first entries are added and then every second entry overwrites them. With
        // order true, first entries are taken only for keys the second set lacks. A second entry
        // is then taken when the first value for its key is null or empty, or when its own value
        // is non-null. Example with order true, first {a=1,b=} and second {b=2,c=3}: a=1 comes
        // from the first loop, then b=2 and c=3 from the second.
        if (logger.isLogging(112))
            logger.entry(112, "init (Map,ParameterSetImpl,boolean)", new Object[] {firstMap, secondParamSet, Boolean.valueOf(order)});
        
        // getAsMap builds a fresh copy, so the second set is read as it stands here, and adding to
        // this set during the loops below cannot disturb the iteration.
        final Map<String, String> secondMap = secondParamSet.getAsMap();        
        
        try {
            // The raw MetaData iterator must yield Map.Entry objects with String keys and values;
            // any other element or value type fails with ClassCastException.
            for (Iterator iter = firstMap.iterator(); iter.hasNext();) {
                Map.Entry<String, String> entry = (Map.Entry<String, String>) iter.next();
                if (order == true) {
                    if (secondMap.containsKey(entry.getKey()) == false) {
                        if (logger.isLogging(112))
                            logger.text(112, "init(Map,ParameterSetImpl,boolean)", "secondMap does not contain key");
                        add(entry.getKey(), entry.getValue());
                    }
                } else {
                    add(entry.getKey(), entry.getValue());
                }
            }
        } catch (ModelException e) {
            // A model exception ends the first loop early but keeps the entries added so far, and
            // the second set is still merged below.
            logger.text(100, "init", "model exception occurred", e);
        }
        
        if (order == true) {
            for (Map.Entry<String,?> entry : secondMap.entrySet()) {
                if ((firstMap.getValue(entry.getKey()) == null) || "".equals(firstMap.getValue(entry.getKey())))
                    add(entry.getKey(), (String)entry.getValue());
                else {                    
                    if (entry.getValue() != null)
                        add(entry.getKey(), (String)entry.getValue());
                }                
            }
        } else {
            if (logger.isLogging(112))
                logger.text(112, "init(Map,ParameterSetImpl,boolean)", "calling init with secondMap");
            init(secondMap);
        }
        
        if (logger.isLogging(112))
            logger.exit(112, "init (Map,ParameterSetImpl,boolean)");
    }
    
    /**
     * Initializes the parameters from application deployment descriptor.
     * @param appDescriptor The application descriptor to add parameters
     * from.
     */
    public void init(ApplicationDescriptor appDescriptor) {
        if (logger.isLogging(112))
            logger.entry(112, "init(ApplicationDescriptor)", appDescriptor);
        
        // Names and values are cast to String, so a descriptor returning other types fails with
        // ClassCastException; values are stored as returned, null included.
        Collection parameterNames = appDescriptor.getParameterNames();
        for (Iterator iter = parameterNames.iterator(); iter.hasNext();) {
            String parameterName = (String)iter.next();
            String parameterValue = (String) appDescriptor.getParameterValue(parameterName);
            add(parameterName, parameterValue);
        }
                
        if (logger.isLogging(112))
            logger.exit(112, "init(ApplicationDescriptor)");
    }
    
    /**
     * Initializes the parameters from portlet deployment descriptor.
     * @param portletDescriptor The descriptor to add initParameters
     * from.
     */
    public void init(PortletDescriptor portletDescriptor) {
        if (logger.isLogging(112))
            logger.entry(112, "init(PortletDescriptor)", portletDescriptor);
        
        Collection paramNames = portletDescriptor.getInitParameterNames();
        for (Iterator iter = paramNames.iterator(); iter.hasNext();) {
            String paramName = (String)iter.next();
            String paramValue = (String) portletDescriptor.getInitParameterValue(paramName);
            add(paramName, paramValue);
        }
                
        if (logger.isLogging(112))
            logger.exit(112, "init(PortletDescriptor)");
    }
    
    /**
     * Initializes the parameters from servlet deployment descriptor.
     * @param servletDescriptor The descriptor to add initParameters
     * from.
     */
    public void init(ServletDescriptor servletDescriptor) {
        if (logger.isLogging(112))
            logger.entry(112, "init(ServletDescriptor)", servletDescriptor);
        // The double cast only reaches the generic type; the loop's String element type still
        // makes a non-String name fail with ClassCastException.
        Collection<String> paramNames = (Collection<String>) (Collection) servletDescriptor.getInitParameterNames();
        for (String paramName : paramNames) {
            String paramValue = servletDescriptor.getInitParameterValue(paramName);
            add(paramName, paramValue);
        }
                
        if (logger.isLogging(112))
            logger.exit(112, "init(ServletDescriptor)");
    }
    
    /**
     * Initializes the parameters from servlet context.
     * @param servletContext The context to add initParameters
     * from.
     */
    public void init(ServletContext servletContext) {
        if (logger.isLogging(112))
            logger.entry(112, "init(ServletContext)", servletContext);
        
        Enumeration<String> paramNames = servletContext.getInitParameterNames();
        while (paramNames.hasMoreElements()) {
            String paramName = paramNames.nextElement();
            String paramValue = servletContext.getInitParameter(paramName);
            add(paramName, paramValue);
        }
        
        if (logger.isLogging(112))
            logger.exit(112, "init(ServletContext)");
    }
    
    /**
     * @see com.ibm.wps.pe.om.common.ParameterSet#iterator()
     */
    public Iterator<? extends ParameterImpl> iterator() {
        // Iterates the live map values, so adding a parameter while a filled set is being iterated
        // breaks the iterator with ConcurrentModificationException.
        return parameters.values().iterator();
    }
    
    /**
     * @see com.ibm.wps.pe.om.common.ParameterSet#get(String)
     */
    public Parameter get(String name) {
        // Returns null for an unknown name; this is the same lookup as findByParameterName.
        if (logger.isLogging(112))
            logger.entry(112, "get(String)", name);
        if (logger.isLogging(112))
            logger.exit(112, "get(String)", parameters.get(name));
        return parameters.get(name);
    }

    /**
     * @see com.ibm.wps.pe.om.common.ParameterSet#findByParameterName(String)
     */
    public Parameter findByParameterName(String parameterName) {
        if (logger.isLogging(112))
            logger.entry(112, "findByParameterName(String)", parameterName);
        if (logger.isLogging(112))
            logger.exit(112, "findByParameterName(String)", parameters.get(parameterName));
        return parameters.get(parameterName);
    }

    /**
     * @see com.ibm.portal.portletmodel.PortletPreferences#getNames()
     */
    public IterableListModel<String> getNames() {
        return ListModelHelper.from(parameters.keySet());
    }

    /**
     * @see com.ibm.portal.portletmodel.PortletPreferences#isReadOnly(java.lang.String)
     */
    public boolean isReadOnly(String key) {
        // Every key is reported writable, including one that is not held.
        return false;
    }

    /**
     * @see com.ibm.portal.portletmodel.PortletPreferences#isPreferenceDefined(java.lang.String)
     */
    public boolean isPreferenceDefined(String key) {
        if (logger.isLogging(112))
            logger.entry(112, "isPreferenceDefined(String)", key);
        if (logger.isLogging(112))
            logger.exit(112, "isPreferenceDefined(String)", parameters.containsKey(key));
        // True for any held name, even one whose value is null.
        return parameters.containsKey(key);
    }

    /**
     * @see com.ibm.portal.portletmodel.PortletPreferences#getStringValue(java.lang.String)
     */
    public String getStringValue(String key) {
        if (logger.isLogging(112))
            logger.entry(112, "getStringValue(String)", key);
        Parameter param = parameters.get(key);
        if (logger.isLogging(112))
            logger.text(112, "getStringValue(String)", "param is: " + param);
        if (logger.isLogging(112))
            logger.exit(112, "getStringValue(String)", (param == null) ? null : param.getValue());
        // Returns null both for an unknown key and for a parameter stored with a null value;
        // isPreferenceDefined tells the two apart.
        return (param == null) ? null : param.getValue();
    }

    public String getValue(String key){
        // Same result as getStringValue.
        return getStringValue(key);
    }



    /**
     * @see com.ibm.portal.portletmodel.PortletPreferences#getStringValues(java.lang.String)
     */
    public String[] getStringValues(String key) {
        final String pValue = getStringValue(key);
        // A parameter holds one value, so the array has one element: a=x gives {"x"}, while a
        // missing or null-valued parameter gives null rather than an empty array.
        return ((pValue == null) ? null : new String[] { pValue });
    }

    public MetaData getMetaData(){
        // Returns this same object, so metadata reads see the same parameters.
        return this;
    }

    //---------------------------------------------------------------
    // PRIVATE
    //---------------------------------------------------------------

    /**
     * Adds a parameter with name and value.
     * @param name The name.
     * @param value The value.
     * @return The parameter that has been created and added
     */
    private org.apache.pluto.om.common.Parameter add(String name, String value) {
        if (logger.isLogging(112))
            logger.entry(112, "add(String,String)", name, value);
        
        // The parameter is built before the map is switched, then it replaces any entry with the
        // same name; the returned object is the one now stored.
        ParameterImpl param = new ParameterImpl(name, value);
        prepareForWrite();
        parameters.put(name, param);
        
        if (logger.isLogging(112))
            logger.exit(112, "add(String,String)", param);
        
        return param;
    }

    /**
     * Prepare parameters collection for write operation
     */
    private final void prepareForWrite() {
        // Putting into the immutable placeholder would throw UnsupportedOperationException, so the
        // first write allocates a private map with initial capacity five.
        if (parameters == EMPTY_PARAMS)
            parameters = new HashMap(5);        
    }

    /**
     * Gets parameters as simple map
     */
    public Map<String, String> getAsMap() {
        if (logger.isLogging(112))
            logger.entry(112, "getAsMap()");
        
        // A capacity of size/0.75+1 keeps the copy under HashMap's default load factor without
        // rehashing; for example, 6 parameters give capacity 9.
        Map<String, String> pMap = new HashMap<String, String>((int) (parameters.size() / 0.75 + 1));
        for (Iterator iter = parameters.values().iterator(); iter.hasNext();) {
            Parameter param = (Parameter) iter.next();
            if (logger.isLogging(112))
                logger.text(112, "getAsMap()", "param name: " + param.getName() + ", param value: " + param.getValue());
            // Keys come from each parameter's own name, which add makes equal to its map key; the
            // result is a copy, so changing it leaves this set untouched.
            pMap.put(param.getName(), param.getValue());
        }

        if (logger.isLogging(112))
            logger.exit(112, "getAsMap()");        

        return pMap;
    }

    /**
     * Sets parameter set with given map object.
     * 
     * @param pMap
     *            map object which holds paramter name value pair
     */
    public void setAsMap(Map pMap) {
        // Dropping back to the placeholder discards every held parameter before the map is read,
        // so afterwards the set holds exactly the map's entries; the raw map must hold String keys
        // and values.
        if (logger.isLogging(112))
            logger.entry(112, "setAsMap(Map)", pMap);
        
        // clear parameterset 
        parameters = EMPTY_PARAMS;
        // initialize it with given map 
        init(pMap);
        
        if (logger.isLogging(112))
            logger.exit(112, "setAsMap(Map)");
    }    
    
    /**
     * Checks if the ParameterSet equals another one.
     * @param obj The object to check for equality
     * @return true if the object equals this ParameterSet
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any ParameterSet implementation can compare equal, not only this class.
        if (!(obj instanceof ParameterSet)) {
            return false;
        }
        final ParameterSet set2 = (ParameterSet)obj;
        int numEquals = 0;
        // Each parameter of the other set must be found here by name and be equal, and the match
        // count must then equal this set's size, which rules out extra names here. Example: this
        // set holds {a,b} and the other holds {a}; a matches, but the count of 1 is not 2, so the
        // result is false.
        for (Iterator iter = set2.iterator(); iter.hasNext();) {
            Parameter param1 = (Parameter)iter.next();
            Parameter param2 = (Parameter) parameters.get(param1.getName());
            if ((param2 == null) || (!param2.equals(param1))) {
                return false;
            }
            numEquals++;
        }
        if (numEquals != parameters.size()) {
            return false;
        }
        return true;
    }

    /**
     * Prints a comprehensive description of this collection of
     * Parameters as String.
     * @return The description.
     */
    public String toString()
    {
        // super.hashCode() is Object's identity hash; calling this class's hashCode would trip its
        // assertion.
        StringBuffer result = new StringBuffer(
        this.getClass().getName() + '@' + Integer.toHexString(super.hashCode()));
        result.append("{");
        for (Iterator iter = iterator(); iter.hasNext();) {
            result.append(iter.next());
            if (iter.hasNext()) {
                result.append(",");
            }
        }
        result.append("}");
        return result.toString();
    }

    /**
     * Hashing is not designed for this class; asserts and returns a constant.
     * @return The hash code.
     */
    public int hashCode()
    {
        // With assertions enabled this throws AssertionError. Otherwise every instance hashes to
        // 42, so equal sets still share a hash, but all sets land in one bucket of a hashed
        // collection.
        assert(false) : "hashCode not designed";
        return 42;
    }
    
    /** The map of parameters. */
    private Map<String, ParameterImpl> parameters;
}
