/*
 * Holds the contents of a transformation-preferences element: an ordered list of PreferenceData
 * entries and an optional validator class name. verify() checks every entry, but this class
 * records no messages itself, since getErrorMsg() and getMessageCodeList() return null, so a
 * parent gets only a boolean from it. toString() writes the element one indent level deeper than a
 * transformation element so it can be nested in that element's output.
 */
package com.ibm.wps.pe.mgr.deployment.xmlhandler.transformation;

import com.ibm.wps.pe.mgr.deployment.xmlhandler.IVerifiableData;
import com.ibm.wps.util.MessageCodeList;
import com.ibm.wps.util.StringUtils;

import java.util.Vector;

/**
 *  Encapsulates transformation preferences data of a portlet
 *  descriptor.
 */
public class TransformationPreferencesData implements IVerifiableData
{

    private Vector _preferences = null;

    private String _validator = null;

    private String _id = null;

    /**
     *  Creates transformation preferences data with the given id
     */
    public TransformationPreferencesData(final String id)
    {
        setId(id);
        // The list is created here, so addPreference() and verify() can use it without null
        // checks.
        _preferences = new Vector();
    }

    /**
     * @param pref
     */
    public void addPreference(final PreferenceData pref)
    {
        _preferences.add(pref);
    }

    /**
     * @return Vector
     */
    public Vector getPreferences()
    {
        return _preferences;
    }

    /**
     * @param id
     */
    public void setId(final String id)
    {
        _id = id;
    }

    /**
     * @return String
     */
    public String getId()
    {
        return _id;
    }

    /**
     * @param validator
     */
    public void setPreferencesValidator(final String validator)
    {
        _validator = validator;
    }

    /**
     * @return String
     */
    public String getPreferencesValidator()
    {
        return _validator;
    }

    /**
     * @return String, always null
     */
    public String getErrorMsg()
    {
        return null;
    }

    /**
     * @return MessageCodeList, always null
     */
    public MessageCodeList getMessageCodeList()
    {
        return null;
    }

    /**
     * Verifies all contained preferences
     * @return boolean
     */
    public boolean verify()
    {
        boolean status = true;

        // The loop keeps going after a failure so that every preference is verified; an empty list
        // passes.
        for (int i = 0; i < _preferences.size(); i++)
        {
            PreferenceData pref = (PreferenceData) _preferences.elementAt(i);
            if (!pref.verify())
                status = false;
        }

        return status;
    }

    /**
     * Returns String in xml format
     * @return String
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer(1024);

        // <transformation-preferences>
        sb.append("      <transformation-preferences>").append(StringUtils.lineSeparator);

        if (_preferences != null)
        {
            for (int i = 0; i < _preferences.size(); i++)
            {
                sb.append(_preferences.elementAt(i));
            }
        }

        if (_validator != null)
        {
            // The validator element is written after all preferences and only when a validator was
            // set.
            sb.append("         <preferences-validator>").append(_validator)
                    .append("</preferences-validator>").append(StringUtils.lineSeparator);
        }

        sb.append("      </transformation-preferences>").append(StringUtils.lineSeparator);

        return sb.toString();
    }
}
