/*
 * Preference set whose data lives in a PreferencesSupport object and whose validator comes from a
 * portlet definition, both given through init, which must run before any other method. add writes
 * values into the data object and then returns a Preference for that name from FactoryAccess. The
 * validator is loaded lazily with the portlet class loader and the validator class name from the
 * servlet definition. equals compares object ID, last-modified value and per-name values, while
 * hashCode uses the object ID alone.
 */
package com.ibm.wps.pe.om.common.impl;

import com.ibm.wps.datastore.PreferencesSupport;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.factory.om.FactoryAccess;
import com.ibm.wps.pe.om.common.PreferenceSet;
import com.ibm.wps.pe.om.common.PreferenceSetCtrl;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.definition.ServletDefinition;
import com.ibm.wps.pe.pc.PortletContainerMessages;

import java.util.Iterator;
import java.util.List;

import javax.portlet.PreferencesValidator;

import org.apache.pluto.om.common.Preference;

/**
 * @see com.ibm.wps.pe.om.common.PreferenceSet
 * @see com.ibm.wps.pe.om.common.PreferenceSetCtrl
 * @see com.ibm.wps.pe.om.common.impl.BasePreferenceSetImpl
 */
public class PreferenceSetImpl extends BasePreferenceSetImpl implements PreferenceSet, PreferenceSetCtrl
{
    /**
     * Used only by loadValidator to report a failed load.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(PreferenceSetImpl.class);

    private PreferencesValidator validator;
    private boolean validatorLoaded = false;
    private PortletDefinition portletDefintion;

    /**
     * dataObject is inherited from BasePreferenceSetImpl, which also reads it.
     */
    public void init(PortletDefinition pd, PreferencesSupport inst)
    {
        dataObject = inst;
        portletDefintion = pd;
    }

    public PreferencesValidator getPreferencesValidator()
    {
        // Loaded once successfully. A null result is not kept and is retried, including one from a
        // failed load, such as a call made before the portlet class loader exists.
        if (!validatorLoaded)
        {
            validator = loadValidator();
            validatorLoaded = validator != null;
        }
        return validator;
    }

    public Preference add(String name, List values)
    {

        Preference preference = null;
        
        ((PreferencesSupport)dataObject).setPreference(name,values);

        // The Preference is looked up again after the write, so the caller gets what the data
        // object now holds for that name.
        preference = getPreference(name);
        return preference;
    }

    protected Preference getPreference(String name)
    {
        com.ibm.wps.pe.om.common.Preference preference = FactoryAccess.getPreference(name, (PreferencesSupport)dataObject);
        return preference;
    }

    /**
     * loads the validator class
     * 
     */
    private PreferencesValidator loadValidator()
    {
        try
        {
            ClassLoader cl = portletDefintion.getPortletClassLoader();
            
            // The exception is caught below, so the caller just sees null after an error message
            // is logged.
            if (cl == null)
                throw new IllegalStateException("Portlet class loader not yet available to load preferences validator.");
            
            String validatorClassName = ((ServletDefinition) portletDefintion.getServletDefinition()).getValidatorClassName();
            
            // No validator configured yields null without logging, so each getPreferencesValidator
            // call repeats this lookup.
            if (validatorClassName == null)
                return null;
            
            return (PreferencesValidator) cl.loadClass(validatorClassName).newInstance();
        }
        catch (Throwable t)
        {
            logger.message(100, "loadValidator", PortletContainerMessages.POM_ERROR_LOAD_VALIDATOR_1, new Object[]{portletDefintion.getId()}, t);
            // Couldn't load validator.
            return null;
        }
    }
    
    
    public int hashCode()
    {
        // Sets that are equal share an object ID, so hashing only the ID stays consistent with
        // equals.
        return dataObject.getObjectID().hashCode();
    }
    
    
    public boolean equals (Object o)
    {
        if (!(o instanceof PreferenceSetImpl))
        {
            return false;
        }
        
        PreferenceSetImpl other = (PreferenceSetImpl) o;
        
        // Two sets with the same ID but different last-modified values are unequal without any
        // value comparison.
        if (!dataObject.getObjectID().equals(other.dataObject.getObjectID()) ||
            !dataObject.getLastModified().equals(other.dataObject.getLastModified()))
        {
            return false;
        }
        
        // Values are checked for the names this object's data returns.
        for (Iterator it = dataObject.getPreferenceNames().iterator(); it.hasNext();)
        {
            String name = (String) it.next();
            Object value = ((PreferencesSupport) dataObject).getPreferenceValue(name);
            Object otherValue = ((PreferencesSupport) other.dataObject).getPreferenceValue(name);
            
            // A preference with a null value on this side matches only a null value on the other.
            if (value == null ? otherValue != null : !value.equals(otherValue))
            {
                return false;
            }
        }
        
        return true;
    }


}
