package com.ibm.wps.command.propertybroker.action;

import com.ibm.portal.ObjectID;
import com.ibm.wps.command.propertybroker.LocalizedStub;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

/**
 * <p>
 * This class is a descriptor for a Portlet Property entity.
 * </p>
 *
 */
public class PropertyStub
{
    private static final String COPYRIGHT =
            "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    private ObjectID   iGuid          = null;
    private ObjectID   iCpid          = null;
    private String iVersion       = null;
    private String iPropertyName  = null;
    private String iPropertyType  = null;
    private String iNamespace     = null;
    /**
     * Direction and binding type read null until set.
     */
    private String iDirection     = null;
    private String iXmlBindingType= null;
    private String iJavaClass     = null;
    private String iDefaultValue  = null;
    private String iExtraData     = null;

    /**
     * Display data keyed by Locale, one LocalizedStub per locale. This map is not part of the dump
     * output.
     */
    private Map displayLocaleMap = new HashMap();

    /**
     * The other names (namespace and type) of this property's type.
     */
    private Collection<QName> iAliases = new ArrayList<QName>();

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
     * <p>getCpid.</p>
     *
     * @return a {@link com.ibm.portal.ObjectID} object.
     */
    public ObjectID getCpid()
    {
        return iCpid;
    }

    /**
     * <p>Getter-Method for PropertyName object.</p>
     *
     * @return a {@link java.lang.String} object.
     */
    public String getPropertyName()
    {
        return iPropertyName;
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
     * <p>getPropertyType.</p>
     *
     * @return a {@link java.lang.String} object.
     */
    public String getPropertyType()
    {
        return iPropertyType;
    }

    /**
     * <p>getNamespace.</p>
     *
     * @return a {@link java.lang.String} object.
     */
    public String getNamespace()
    {
        return iNamespace;
    }

    /**
     * <p>getPropertyDirection.</p>
     *
     * @return the direction, IN, OUT or INOUT.
     */
    public String getPropertyDirection()
    {
        return iDirection;
    }

    /**
     * <p>getXmlBindingType.</p>
     *
     * @return the binding type, JAXB or CUSTOM.
     */
    public String getXmlBindingType()
    {
        return iXmlBindingType;
    }

    /**
     * <p>getJavaClass.</p>
     *
     * @return a {@link java.lang.String} object.
     */
    public String getJavaClass()
    {
        return iJavaClass;
    }

    /**
     * <p>getDefaultValue.</p>
     *
     * @return a {@link java.lang.String} object.
     */
    public String getDefaultValue()
    {
        return iDefaultValue;
    }


    /**
     * <p>getAllLocales.</p>
     *
     * @return a {@link java.util.Set} object.
     */
    public Set getAllLocales()
    {
        // This is the live key view of the locale map. Removals through it affect the stub, and
        // later adds appear in it.
        return displayLocaleMap.keySet();
    }

    // Handling of locales
    /**
     * <p>getLocalizedStub.</p>
     *
     * @param _locale a {@link java.util.Locale} object.
     * @return a {@link com.ibm.wps.command.propertybroker.LocalizedStub} object.
     */
    public LocalizedStub getLocalizedStub( final Locale _locale )
    {
        // Null means no entry for the locale, since addLocalizedStub never stores a null stub.
        return (LocalizedStub) displayLocaleMap.get( _locale );
    }

    /**
     * <p>addLocalizedStub.</p>
     *
     * @param _localizedStub a {@link com.ibm.wps.command.propertybroker.LocalizedStub} object.
     */
    public void addLocalizedStub( final LocalizedStub _localizedStub )
    {
        if ( _localizedStub != null )
        {
            // Null is ignored. A stub for a locale already present replaces the earlier one, keyed
            // by whatever getLocale returns.
            displayLocaleMap.put( _localizedStub.getLocale(), _localizedStub );
        }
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
     * <p>setGuid.</p>
     *
     * @param _Guid a {@link com.ibm.portal.ObjectID} object.
     */
    public void setGuid(ObjectID _Guid)
    {
        this.iGuid = _Guid;
    }

    /**
     * <p>setCpid.</p>
     *
     * @param _Cpid a {@link com.ibm.portal.ObjectID} object.
     */
    public void setCpid(ObjectID _Cpid)
    {
        this.iCpid = _Cpid;
    }

    /**
     * <p>Setter-Method for PropertyName object.</p>
     *
     * @param _PropertyName a {@link java.lang.String} object.
     */
    public void setPropertyName(String _PropertyName)
    {
        this.iPropertyName = _PropertyName;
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
     * <p>setPropertyType.</p>
     *
     * @param _PropertyType a {@link java.lang.String} object.
     */
    public void setPropertyType(String _PropertyType)
    {
        this.iPropertyType = _PropertyType;
    }

    /**
     * <p>setNamespace.</p>
     *
     * @param _Namespace a {@link java.lang.String} object.
     */
    public void setNamespace(String _Namespace)
    {
        this.iNamespace = _Namespace;
    }

    /**
     * <p>setDirection.</p>
     *
     * @param _Direction IN, OUT or INOUT.
     */
    public void setDirection(String _Direction)
    {
        this.iDirection = _Direction;
    }

    /**
     * <p>setXmlBindingType.</p>
     *
     * @param _XmlBindingType JAXB or CUSTOM.
     */
    public void setXmlBindingType(String _XmlBindingType)
    {
        this.iXmlBindingType = _XmlBindingType;
    }

    /**
     * <p>setJavaClass.</p>
     *
     * @param _JavaClass a {@link java.lang.String} object.
     */
    public void setJavaClass(String _JavaClass)
    {
        this.iJavaClass = _JavaClass;
    }

    /**
     * <p>setDefaultValue.</p>
     *
     * @param _DefaultValue a {@link java.lang.String} object.
     */
    public void setDefaultValue(String _DefaultValue)
    {
        this.iDefaultValue = _DefaultValue;
    }

    /**
     * <p>setExtraData.</p>
     *
     * @param _iExtraData a {@link java.lang.String} object.
     */
    public void setExtraData(String _iExtraData)
    {
        this.iExtraData = _iExtraData;
    }


    /**
     * Returns the aliases collection itself, so the caller's additions show in this stub.
     */
    public Collection<QName> getAliases()
    {
        return iAliases;
    }

    public void setAliases(Collection<QName> aliases)
    {
        this.iAliases = aliases;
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
        // Removing a locale without an entry changes nothing.
        displayLocaleMap.remove(locale);
    }


    /**
     * Debug text for a whole array. A null array gives "(null)", and an empty one gives an empty
     * string.
     */
    static String dumpArray(final PropertyStub[] array)
    {
        if(array==null)
            return "(null)";
        // Reserves 100 characters per stub, so 3 stubs start at 300. The buffer grows if entries
        // run longer.
        StringBuffer buffer = new StringBuffer(100*array.length);
        for(int n=0; n<array.length; n++)
            array[n].dump(buffer);
        return buffer.toString();
    }

    /**
     * Appends one bracketed entry with no separator after it, so dumpArray output runs entries
     * together as [...][...]. Package-private, so only this package calls it.
     */
    void dump(final StringBuffer buffer)
    {
        buffer.append("[iGuid=").append(iGuid);
        buffer.append(", iCpid=").append(iCpid);
        buffer.append(", iVersion=").append(iVersion);
        buffer.append(", iPropertyName=").append(iPropertyName);
        buffer.append(", iPropertyType=").append(iPropertyType);
        buffer.append(", iNamespace=").append(iNamespace);
        buffer.append(", iDirection=").append(iDirection);
        buffer.append(", iXmlBindingType=").append(iXmlBindingType);
        buffer.append(", iJavaClass").append(iJavaClass);
        buffer.append(", iDefaultValue").append(iDefaultValue);
        buffer.append(", iExtraData").append(iExtraData).append("]");
    }
}
