package com.ibm.wps.pe.mgr.deployment.xmlhandler.std;

import com.ibm.wps.pe.mgr.deployment.xmlhandler.IVerifiableData;
import com.ibm.wps.util.MessageCodeList;
import com.ibm.wps.util.StringUtils;

import java.util.Vector;

/**
 * PortletPreferencesData holds the values for the &lt;portlet-preferences&gt;
 * section of the portlet.xml deployment descriptor. This section is optional.
 * Every &lt;preference&gt; element is stored in an instance of the PreferenceData class and
 * the reference to the validator class is stored using a string.
 */
public class PortletPreferencesData
	implements IVerifiableData
{
    
    /*
     * stores the collection of PreferenceData objects
     */
    private Vector _preferences = null;
    
    /*
     * Stores the value of the preference validator
     */
    private String _validator = null;
    
    /*
     * Holds the id attribute of this portlet-preferences
     * element, if it exists.
     */
    private String _id = null;
    
    /**
     * <p>
     * Constructor.
     * <p>
     */
    public PortletPreferencesData(String id)
    {
        setId(id);
        
        // The vector is created here and never replaced, so addPreference() and verify() need no
        // null check.
        _preferences = new Vector();
    }

    /**
     * <p>
     * Adds a PreferenceData object to the collection container of this PortletPreferencesData object.
     * <p>
     * 
     * @param pref							the PreferenceData object to add to the collection
     */
    public void addPreference(PreferenceData pref)
    {
        _preferences.add(pref);
    }
    
    /**
     * <p>
     * Retrieves the collection of existing PreferenceData objects from this PortletPreferencesData object.
     * <p>
     * 
     * @return 							the Vector holding all PreferenceData objects of this class
     */
    public Vector getPreferences()
    {
        return _preferences;
    }
    
    /**
     * <p>
     * Adds the id of the <code>PortletPreferences</code> entry in the <code>portlet.xml</code>
     * file.
     * <p>
     */
    public void setId(String id)
    {
        _id = id;
    }

    /**
     * <p>
     * Returns the id of the <code>PortletPreferences</code> entry in the <code>portlet.xml</code>
     * file.
     * <p>
     */
    public String getId()
    {
        return _id;
    }

    /**
     * Sets the preference validator as given in the <code>preferences-validator</code> element.
     * 
     * @param	validator							the name of the <code>PreferencesValidator</code> implementing class
     */
    public void setPreferencesValidator(String validator)
    {
        _validator = validator;
    }
    
    /**
     * retrieves the preference validator as given in the <code>preferences-validator</code> element.
     */
    public String getPreferencesValidator()
    {
        return _validator;
    }
    
    /**
     * @see IVerifiableData#getErrorMsg()
     */
    public String getErrorMsg()
    {
        // This element keeps no messages of its own and returns null. Callers must cope with a
        // null string.
        return null;
    }

    /**
     * @see IVerifiableData#getMessageCodeList()
     */
    public MessageCodeList getMessageCodeList()
    {
        // No list is kept here. A failure is reported only through verify()'s return value, and
        // each preference keeps its own messages.
        return null;
    }

    /**
     * @see IVerifiableData#verify()
     */
    public boolean verify()
    {
        boolean status = true;
        PreferenceData pref = null;
        // Every preference is verified, even after one fails, so each one collects its own
        // messages.
        for (int i=0; i<_preferences.size(); ++i)
        {
            pref = (PreferenceData)_preferences.elementAt(i);
            if (!pref.verify())
            {
                status = false;
            }
        }
        
        return status;
    }
    
    /**
     * Returns a string of the portlet preferences data in deployment descriptor format.
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer(1024);
        sb.append("      <portlet-preferences>").append(StringUtils.lineSeparator);
        
        if (_preferences != null)
        {
            for (int i=0; i<_preferences.size(); ++i)
            {
                sb.append(_preferences.elementAt(i));
            }
        }
        // The validator element is optional and is written after all preferences.
        if (_validator != null)
        {
            sb.append("         <preferences-validator>").append(_validator).append("</preferences-validator>").append(StringUtils.lineSeparator);
        }
        sb.append("      </portlet-preferences>").append(StringUtils.lineSeparator);
        
        return sb.toString();
    }

}
