package com.ibm.wps.command.propertybroker.action;

import com.ibm.portal.ObjectID;
import com.ibm.wps.command.propertybroker.LocalizedStub;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * <p>
 * This class is a descriptor for a Portlet Parameter entity in the PersonalPortal
 * Datastore.
 * </p>
 *
 */
public class ParameterStub
{
    private static final String COPYRIGHT =
            "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    private ObjectID   iGuid                 = null;
    private String iVersion              = null;
    private ObjectID   iActionId             = null;
    /**
     * Holds the referenced property descriptor itself, not its ObjectID.
     */
    private PropertyStub   iProperty             = null;
    private String iParameterName        = null;
    /**
     * Reads null until set.
     */
    private String iInvocationBindingType= null;
    private String iExtraData            = null;

    /**
     * Display data keyed by Locale. Each locale holds at most one LocalizedStub.
     */
    private Map displayLocaleMap = new HashMap();

    /**
     * <p>getGuid.</p>
     *
     * @return a {@link com.ibm.portal.ObjectID} object.
     */
    public ObjectID getGuid()
    {
        return iGuid;
    }

    /**
     * <p>getVersion.</p>
     *
     * @return a {@link java.lang.String} object.
     */
    public String getVersion()
    {
        return iVersion;
    }

    /**
     * <p>getActionId.</p>
     *
     * @return a {@link com.ibm.portal.ObjectID} object.
     */
    public ObjectID getActionId()
    {
        return iActionId;
    }

    /**
     * <p>Getter-Method for PortletProperty object.</p>
     *
     * @return a {@link com.ibm.wps.command.propertybroker.action.PropertyStub} object.
     */
    public PropertyStub getProperty()
    {
        return iProperty;
    }

    /**
     * <p>getParameterName.</p>
     *
     * @return a {@link java.lang.String} object.
     */
    public String getParameterName()
    {
        return iParameterName;
    }

    /**
     * <p>getBindingType.</p>
     *
     * @return the invocation binding type, such as REQUEST_ATTRIBUTE.
     */
    public String getBindingType()
    {
        return iInvocationBindingType;
    }

    /**
     * <p>getExtraData.</p>
     *
     * @return a {@link java.lang.String} object.
     */
    public String getExtraData()
    {
        return iExtraData;
    }

    /**
     * <p>getAllLocales.</p>
     *
     * @return a {@link java.util.Set} object.
     */
    public Set getAllLocales()
    {
        // This is the map's live key view. Removing a key from it removes that stub, and later
        // adds show up in it.
        return displayLocaleMap.keySet();
    }

    /**
     * <p>removeAllLocales.</p>
     */
    public void removeAllLocales()
    {
        displayLocaleMap.clear();
    }

    /**
     * <p>removeLocale.</p>
     *
     * @param locale a {@link java.util.Locale} object.
     */
    public void removeLocale(Locale locale)
    {
        // Removing a locale that has no entry changes nothing.
        displayLocaleMap.remove(locale);
    }

    /**
     * <p>setGuid.</p>
     *
     * @param _Guid a {@link com.ibm.portal.ObjectID} object.
     */
    public void setGuid(ObjectID _Guid)
    {
        this.iGuid = _Guid;
    }

    /**
     * <p>setVersion.</p>
     *
     * @param _Version a {@link java.lang.String} object.
     */
    public void setVersion(String _Version)
    {
        this.iVersion = _Version;
    }

    /**
     * <p>setActionId.</p>
     *
     * @param _ActionId a {@link com.ibm.portal.ObjectID} object.
     */
    public void setActionId(ObjectID _ActionId)
    {
        this.iActionId = _ActionId;
    }

    /**
     * <p>Setter-Method for PortletProperty object.</p>
     *
     * @param _Property a {@link com.ibm.wps.command.propertybroker.action.PropertyStub} object.
     */
    public void setProperty(PropertyStub _Property)
    {
        this.iProperty = _Property;
    }

    /**
     * <p>setParameterName.</p>
     *
     * @param _ParameterName a {@link java.lang.String} object.
     */
    public void setParameterName(String _ParameterName)
    {
        this.iParameterName = _ParameterName;
    }

    /**
     * <p>setInvocationBindingType.</p>
     *
     * @param _InvocationBindingType the invocation binding type, such as REQUEST_ATTRIBUTE.
     */
    public void setInvocationBindingType(String _InvocationBindingType)
    {
        this.iInvocationBindingType = _InvocationBindingType;
    }

    /**
     * <p>setExtraData.</p>
     *
     * @param _ExtraData a {@link java.lang.String} object.
     */
    public void setExtraData(String _ExtraData)
    {
        this.iExtraData = _ExtraData;
    }

    //-----------------------------------------------------------------
    //
    // Handling of locales.
    //
    //-----------------------------------------------------------------
    /**
     * <p>getLocalizedStub.</p>
     *
     * @param _locale a {@link java.util.Locale} object.
     * @return a {@link com.ibm.wps.command.propertybroker.LocalizedStub} object.
     */
    public LocalizedStub getLocalizedStub( final Locale _locale )
    {
        // Null always means no entry for this locale, because addLocalizedStub never stores null.
        return (LocalizedStub) displayLocaleMap.get( _locale );
    }

    /**
     * <p>addLocalizedStub.</p>
     *
     * @param _localizedStub a {@link com.ibm.wps.command.propertybroker.LocalizedStub} object.
     */
    public void addLocalizedStub( final LocalizedStub _localizedStub )
    {
        // Null stubs are ignored. Whatever getLocale returns becomes the key, null included, since
        // HashMap permits a null key. A second stub for the same locale replaces the first.
        if ( _localizedStub != null )
        {
            displayLocaleMap.put( _localizedStub.getLocale(), _localizedStub );
        }
    }

}
