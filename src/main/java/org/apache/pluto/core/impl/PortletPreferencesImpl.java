/*
 * Implements the portlet preferences API as a buffer over a layered preference store held in a
 * WPPreferencesHierarchyImpl. setValue, setValues and reset only record pending work in two lazily
 * created collections: a map from key to new value array, and a set of reset keys. Reads consult
 * that map first, then the reset set, then the hierarchy, so pending work is visible before it is
 * saved. store() checks the request phase and read-only state, runs the portlet's validator over a
 * wrapper of this object, moves the pending work into the hierarchy's controller under that
 * controller's lock, and then asks the hierarchy to persist. init() is a separate call that hands
 * this object and the validator to the hierarchy.
 */
package org.apache.pluto.core.impl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.common.Preference;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.entity.PortletEntity;
import com.ibm.wps.pe.pc.std.core.InternalPortletPreferences;
import com.ibm.wps.pe.pc.std.core.impl.ValidatorPreferencesWrapper;
import com.ibm.wps.pe.pc.std.core.impl.WPPreferencesHierarchyImpl;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.portlet.PortletPreferences;
import javax.portlet.PreferencesValidator;
import javax.portlet.ReadOnlyException;
import javax.portlet.ValidatorException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.Constants;
import org.apache.pluto.om.common.PreferenceSetCtrl;
import org.apache.pluto.om.window.PortletWindow;
import org.apache.pluto.util.StringUtils;

/**
 * Keeps per-instance pending state without any locking of its own, so one instance is meant to
 * serve one request's thread.
 */
public class PortletPreferencesImpl implements PortletPreferences, InternalPortletPreferences
{
    // Home-grown storage
    private final WPPreferencesHierarchyImpl preferencesHierarchy;
    // What preferences are updated?
    private HashMap changedPreferences;
    /**
     * Keys reset since the last store; null until the first reset made without admin access. A key
     * is never in both this set and changedPreferences, because setValuesInternal drops it from
     * here and reset drops it from the map.
     */
    private HashSet removedPreferences;

    /**
     * Compared with Constants.METHOD_RENDER in store() to refuse storing during a render call.
     */
    private final Integer methodId;
    
    /**
     * Read once at construction from the portlet definition's preference set; when null, store()
     * skips validation.
     */
    private final PreferencesValidator validator;
    
    /**
     * Every method computes the trace flag once per call, so entry, exit and text calls cost
     * nothing when tracing is off.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(
            PortletPreferencesImpl.class);

    /**
     * The composite constructor - needs a portlet request.
     */
    public PortletPreferencesImpl(Integer methodId, PortletWindow portletWindow, HttpServletRequest request, HttpServletResponse response)
    {
        boolean traceexec = logger.isLogging(112);
        if (traceexec)
        {
            logger.entry(112,"PortletPreferencesImpl",new Object[]{methodId,portletWindow,request});
        }

        this.methodId = methodId;

        // Each step of this chain must return non-null or construction fails with a
        // NullPointerException.
        this.validator = portletWindow.getPortletEntity().getPortletDefinition().getPreferenceSet().getPreferencesValidator();
        
        // The window must also be the com.ibm.wps PortletWindow type, or this cast throws
        // ClassCastException.
        preferencesHierarchy = new WPPreferencesHierarchyImpl((com.ibm.wps.pe.om.window.PortletWindow)portletWindow, request, response);
        if (traceexec)
        {
            logger.exit(112, "PortletPreferencesImpl",this);
        }
    }
    
    public void init(){
    	// The constructor does not call this, so the hierarchy receives this object and the
    	// validator only when a caller invokes init().
    	preferencesHierarchy.init(this, validator);
    }

    /**
     * @see javax.portlet.PortletPreferences#isReadOnly(String)
     */
    public boolean isReadOnly(String key)
    {
        boolean traceexec = logger.isLogging(112);
        if (traceexec)
        {
            logger.entry(112,"isReadOnly", key);
        }

        if (key == null)
        {
            throw new IllegalArgumentException("key == null");
        }

        boolean isReadOnly = false;

        // An always-read-only hierarchy overrides every per-key flag.
        if (preferencesHierarchy.alwaysReadOnly())
        {
            isReadOnly = true;
        }
        else
        {
            // A key the hierarchy does not know is reported as writable, since isReadOnly stays
            // false.
            Preference preference = preferencesHierarchy.get(key);
			if (preference != null){
                isReadOnly = preference.isReadOnly();
			}
        }
        if (traceexec)
        {
            logger.exit(112, "isReadOnly",isReadOnly);
        }
        return isReadOnly;
    }


    /**
     * @see javax.portlet.PortletPreferences#getValue(String, String)
     */
    public String getValue(String key, String defaultValue)
    {
        boolean traceexec = logger.isLogging(112);
        if (traceexec)
        {
            logger.entry(112,"getValue", key, defaultValue);
        }
        if (key == null)   
        {
            throw new IllegalArgumentException("key == null");
        }
                      
        String value = null;
        
        // first we check to see if it was modified.
        if (changedPreferences != null)
        {
            // A pending set wins over both the reset set and the stored layers.
            String[] aString = (String[]) changedPreferences.get(key);
            if (aString != null)
            {
                if (traceexec)
                {
                    logger.text(112,"getValues","The preference " + key + " has recently changed");
                    logger.exit(112,"getValues",aString);
                }
                // An empty pending array, as from setValues(key, new String[0]), yields null here
                // rather than defaultValue.
                return aString.length > 0 ? aString[0] : null;
            }
        }
        
        // Second we check to see if it was removed.
        Preference preferenceByName = null;
        // A reset key is read through getDefault instead of get, so the post-reset value is
        // visible before store() runs.
        if (removedPreferences != null && removedPreferences.contains(key))
        {
            preferenceByName = preferencesHierarchy.getDefault(key);
        }
        else
        {
        	preferenceByName = preferencesHierarchy.get(key);
        }
        
        // Finally, we look at the "real" Preferences
        if (preferenceByName != null && preferenceByName.getValues() != null)
        {
            List internalValue = preferenceByName.getValues();
            if (internalValue != null && !internalValue.isEmpty())
            {
                value = (String)internalValue.get(0);
            }
            if (traceexec)
            {
                logger.text(112,"getValues","The preference "+ key +" exists");
                logger.exit(112,"getValues",value);
            }
            return value;
        }
        
        // There is no value so we use the default value.
        if (traceexec)
        {
            logger.text(112,"getValues","The preference "+ key +" has no value");
            logger.exit(112,"getValues",defaultValue);
        }
        return defaultValue;
    }

    /**
     * @see javax.portlet.PortletPreferences#getValues(String, String[])
     */
    public String[] getValues(String key, String[] defaultValue)
    {
        boolean traceexec = logger.isLogging(112);
        if (traceexec)
        {
            logger.entry(112,"getValues", key, defaultValue);
        }
        if (key == null)   
        {
            throw new IllegalArgumentException("key == null");
        }
            
        String[] value = null;
        
        // first we check to see if it was modified.
        if (changedPreferences != null)
        {
            String[] aString = (String[]) changedPreferences.get(key);
            if (aString != null)
            {
                if (traceexec)
                {
                    logger.text(112,"getValues","The preference " + key + " has been modified");
                    logger.exit(112,"getValues",aString);
                }
                // Returns a copy so a caller that edits the array cannot change the pending value.
                return StringUtils.copy(aString);
            }
        }
        
        // Second we check to see if it was removed.
        Preference preferenceByName = null;
        if (removedPreferences != null && removedPreferences.contains(key))
        {
            preferenceByName = preferencesHierarchy.getDefault(key);
        }
        else
        {
        	preferenceByName = preferencesHierarchy.get(key);
        }
        
        // Finally, we look at the "real" Preferences
        if (preferenceByName != null && preferenceByName.getValues() != null)
        {	
           	// An empty value list becomes an empty array here, so defaultValue is not used for a
           	// preference that exists with no values.
           	value = getValuesFromPreference(preferenceByName);
            if (traceexec)
            {
                logger.text(112,"getValues","The preference "+ key +" exists");
                logger.exit(112,"getValues",value);
            }
            return value;
        }

        // There is no value so we use the default value.
        if (traceexec)
        {
            logger.text(112,"getValues","The preference "+ key +" has no value");
            logger.exit(112,"getValues",defaultValue);
        }
        return defaultValue;
    }
	


    /**
     * @see javax.portlet.PortletPreferences#setValue(String, String)
     */
    public void setValue(String key, String value) throws ReadOnlyException
    {
        // Wraps the value in a new one-element array, which needs no further copy; a null value is
        // stored as {null}, and getValue then returns null.
        setValuesInternal(key, new String[] {value});
    }

    /**
     * @see javax.portlet.PortletPreferences#setValues(String, String[])
     */
    public void setValues(String key, String[] values) throws ReadOnlyException
    {
        // Copies so later edits to the caller's array do not reach the pending map.
        String[] varValue = StringUtils.copy(values);   
        setValuesInternal(key, varValue);
    }
    
    /**
     * Internal version of setValues which does not copy the array again, because
     * the callers already pass a fresh array.
     */
    private void setValuesInternal(String key, String[] values) throws ReadOnlyException
    {
        boolean traceexec = logger.isLogging(112);
        if (traceexec)
        {
            logger.entry(112,"setValues", key, values);
        }
        
        if (key == null)
        {
            throw new IllegalArgumentException("key == null");
        }
    	 
        // The read-only check runs before any state changes, so a refused write leaves pending
        // work as it was.
        if (cannotWrite(key))
        {
        	throw new ReadOnlyException("Preference attribute called " + key + " may not be modified");
        }
           
        // A second set for the same key replaces the first pending array.
        getChangedPreferences().put(key, values);
        // Setting a key cancels any pending reset of it, keeping the two collections disjoint.
        if (removedPreferences != null)
        {
            removedPreferences.remove(key);
        }
        if (traceexec)
        {
            logger.exit(112, "setValues");
        }
    }


    /**
     * @see javax.portlet.PortletPreferences#getNames()
     */
    public Enumeration getNames()
    {
        boolean traceexec = logger.isLogging(112);
        if (traceexec)
        {
            logger.entry(112,"getNames");
        }

        HashSet resultSet = new HashSet();
        // The hierarchy fills the set from its layers and also receives the reset keys, which may
        // be null.
        preferencesHierarchy.collectNames(resultSet, removedPreferences);

        // add the changed ones
        if (changedPreferences != null)
        {
            // The HashSet merges a pending key that already exists in the hierarchy; enumeration
            // order is unspecified.
            resultSet.addAll(changedPreferences.keySet());
        }
        

        if (traceexec)
        {
            logger.exit(112, "getNames",resultSet);
        }
        return Collections.enumeration(resultSet);
    }

    /**
     * @see javax.portlet.PortletPreferences#getMap()
     */
    public Map getMap()
    {
        boolean traceexec = logger.isLogging(112);
        if (traceexec)
        {
            logger.entry(112,"getMap");
        }

        HashMap resultMap = new HashMap();
        
        // Each name is resolved through getValues with a null default, so a name without values
        // maps to null and pending arrays arrive as copies.
        for (Enumeration names = getNames()
            ; names.hasMoreElements()
            ; )
        {
            String name = (String)names.nextElement();
            resultMap.put(name, getValues(name, null)) ;
        }
        
        if (traceexec)
        {
            logger.exit(112, "getMap",resultMap);
        }
        return resultMap;
    }

    public void reset(String key) throws ReadOnlyException
    {
        boolean traceexec = logger.isLogging(112);
        if (traceexec)
        {
            logger.entry(112,"reset", key);
        }

        if (key == null)
        {
            throw new IllegalArgumentException("key == null");
        }
    		    
        // Same admin bypass as in setValuesInternal.
        if (cannotWrite(key))
        {
                throw new ReadOnlyException("preference attribute called " + key + " may not be modified");
        }

        // Discards a pending set, so whichever of set or reset comes last decides the key's fate.
        if (changedPreferences !=null)
        {
            changedPreferences.remove(key);
        }
        // the preference or its value should be removed:
        if(!preferencesHierarchy.hasAdminAccess()){
        	// only store removal, if not in admin layer
        	getRemovedPreferences().add(key);
    	}
        if (traceexec)
        {
            logger.exit(112, "reset");
        }
    }

    /**
     * @see javax.portlet.PortletPreferences#store()
     */
    public void store() throws IOException, ValidatorException
    {
        boolean traceexec = logger.isLogging(112);
        if (traceexec)
        {
            logger.entry(112,"store", changedPreferences, removedPreferences);
        }

		// store is not allowed inside a render call.
		if( this.methodId.equals(Constants.METHOD_RENDER)){
			// Both phase checks throw before validation or transfer, so pending work survives
			// them.
			throw new IllegalStateException("store is not allowed inside a render call");
		}
		// store is any case not allowed, if the preferences are read-only
		if( this.preferencesHierarchy.alwaysReadOnly()){
			throw new IllegalStateException("Preferences are read-only");
		}
        if (traceexec)
        {
            logger.text(112,"store", "PreferencesValidator found is "+ this.validator);
        }
        
        // The validator sees this object through the wrapper, including pending values; a
        // ValidatorException leaves store() before transferChanges, so pending work stays for
        // another attempt.
        if(this.validator != null){
        	//call the portlet mechanism to validate the values
        	this.validator.validate(new ValidatorPreferencesWrapper(this));
        }
        
        PreferenceSetCtrl prefCtrl = preferencesHierarchy.getController();
        // Locks the shared controller so concurrent stores into the same preference set do not
        // interleave their adds and removes.
        synchronized( prefCtrl ){
        	transferChanges(prefCtrl);
        }
        // Persists outside the lock, after the pending collections have been emptied.
        preferencesHierarchy.store();

        if (traceexec)
        {
            logger.exit(112, "store", prefCtrl);
        }
    }


	/**
	 * Applies pending sets first, then pending resets; because the two collections never share a
	 * key, that order does not change the outcome.
	 */
	private void transferChanges(PreferenceSetCtrl psc){
		if (changedPreferences != null)
		{
			// for all stored preferences...
		    for (Iterator entries = changedPreferences.keySet().iterator(); entries.hasNext();)
			{
		    	String key = (String) entries.next();
		        String[] values = (String[])changedPreferences.get(key);
		        List variableValues = null;
		        if (values != null)
		        {
		            // Arrays.asList gives a fixed-size view over the pending array rather than a
		            // copy.
		            variableValues = Arrays.asList(values);
		        }	 		           
		       
		        // setValues, or add Preference + values: the set's add replaces a preference it holds
		        psc.add(key, variableValues);
			}
		    // Cleared only after every entry is added, so a later store with no new calls
		    // transfers nothing.
		    changedPreferences.clear();
		}		
		
		if( this.removedPreferences != null ){
			// for all removed preferences...
			for(Iterator entries = removedPreferences.iterator(); entries.hasNext();){
				String key = (String) entries.next();
				// remove it from the set, if it exists:
				psc.remove(key);
			}
			// After both clears, reads fall through to the hierarchy alone.
			removedPreferences.clear();
		}
	}

	/**
	 * Delegates to the hierarchy, which holds the window passed to the constructor.
	 */
	public PortletEntity getPortletEntity()
	{
		return preferencesHierarchy.getPortletEntity();
	}


	public PortletDefinition getPortletDefinition()
	{
		return preferencesHierarchy.getPortletDefinition();
	}

	/**
	 * Extracts an array of String values from a Preference object.
	 * @param preference
	 *		the preference object
	 * @return an array of String values; <code>null</code> if the preference is <code>null</code>;<br>
	 * an empty array, if the preference has no values.
	 */
	private String[] getValuesFromPreference(Preference preference){
		// Null input or a null value list gives null, which getValues never hits because it checks
		// both first.
		if (preference == null){
			return null;
		}
		List list = preference.getValues();
		if (list == null){
			return null;
		}
		if (list.isEmpty()){
			return new String[0];
		}
		// Casting the result is valid because a String[] is passed to toArray; a non-String
		// element would cause an ArrayStoreException.
		return (String[]) list.toArray(new String[list.size()]);
	}
	/**
     * Returns the list of the changed Values.
     * <br>
     * if the list is null, this method will create it.
     * 
     * @return the changed Values.
     */
    private Map getChangedPreferences()
    {
    	// Lazily creates the map, so changedPreferences stays null until the first successful set.
    	if (changedPreferences == null)
    	{
    		changedPreferences = new HashMap();
    	}
    	return changedPreferences;
    }

    /**
     * Returns the list of the removed Values.
     * <br>
     * if the list is null, this method will create it.
     * 
     * @return the removed Values.
     */
    private Set getRemovedPreferences()
    {
    	// Lazily creates the set, so removedPreferences stays null until the first reset without
    	// admin access.
    	if (removedPreferences == null)
    	{
    		removedPreferences = new HashSet();
    	}
    	return removedPreferences;
    }

	private boolean cannotWrite(String key)
	{
	    // Admin access bypasses both the always-read-only state and each key's read-only flag.
	    if( preferencesHierarchy.hasAdminAccess()) {
	    	return false;
	    }
	    
		// Without admin access, writability follows isReadOnly, including its always-read-only
		// check.
		return isReadOnly(key);
	}


	/**
	 * Delegates to the hierarchy's report of whether it has an invisible layer.
	 */
	public boolean hasInvisiblePreferences()
	{
		return preferencesHierarchy.hasInvisibleLayer();
	}
	
    public String toString()
    {
        // Reports the pending sets, the pending resets and the hierarchy's layers for tracing
        // output.
        StringBuffer sb = new StringBuffer(200);
        sb.append(super.toString());
        
        sb.append("\n\tmodified: ")
        .append(com.ibm.wps.util.StringUtils.printMap(changedPreferences));
        sb.append("\n\treset: ")
        .append(com.ibm.wps.util.StringUtils.printCollection(removedPreferences));
        sb.append("\n\tlayers: ")
        .append(preferencesHierarchy);
        sb.append("\n");

        return sb.toString();
    }
    
    static private <T extends Throwable> RuntimeException rethrow(Throwable cause) throws T
    {
        throw (T)cause;
    }

   
}
