package com.ibm.wps.portletmodel.propertybroker.legacy;

import com.ibm.portal.ListModel;
import com.ibm.portal.ObjectID;
import com.ibm.portal.portletmodel.CommunicationDatatype;
import com.ibm.portal.portletmodel.CommunicationEndpoint;
import com.ibm.wps.datastore.PBPortletProperty;
import com.ibm.wps.portletmodel.helper.CommunicationDataTypeFactory;

import java.util.Locale;

/**
 *  Abstract superclass of {@link com.ibm.wps.portletmodel.propertybroker.legacy.LegacyInputPropertyImpl} and
 *  {@link com.ibm.wps.portletmodel.propertybroker.legacy.LegacyOutputPropertyImpl}, backed by a datastore
 *  portlet property.
 */
public abstract class LegacyPropertyImpl implements CommunicationEndpoint
{
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Constructs a LegacyPropertyImpl instance from
     * the datastore property.
     *
     * @param portletProperty the datastore portlet property
     */
    public LegacyPropertyImpl(PBPortletProperty portletProperty)
    {
        // Name, datatype and object ID are copied once here, and portletProperty must be non-null.
        // Titles, descriptions and locales are read from the datastore property on each call, so
        // later changes there show up.
        iCommunicationDatatype = CommunicationDataTypeFactory.createDataType(portletProperty);
        iPBPortletProperty = portletProperty;
        propertyName = portletProperty.getPropertyName();
        iObjectID = portletProperty.getObjectID();
    }

    /**
     * Fixed at construction; the factory runs once per instance.
     */
    public CommunicationDatatype getDatatype()
    {
        return iCommunicationDatatype;
    }

    public ObjectID getObjectID()
    {
        return iObjectID;
    }

    /**
     * The name of the property.
     *
     * @return the name of the property
     */
    public String getName()
    {
        return propertyName;
    }

    /**
     * Returns the human readable property title in the specified locale.
     *
     * @return a human readable property title in the specified locale.
     */
    public String getTitle(Locale locale)
    {
        return iPBPortletProperty.getTitle(locale);
    }

    /**
     * Returns the human readable property description in the specified locale.
     *
     * @return a human readable property description in the specified locale.
     */
    public String getDescription(Locale locale)
    {
        return iPBPortletProperty.getDescription(locale);
    }

    /**
     * Returns the locales that are supported in the descriptions and titles.
     *
     * @return the locales that are supported in the descriptions and titles.
     */
    public ListModel<Locale> getLocales()
    {
        // Unchecked cast; assumes the datastore returns a ListModel whose elements are Locale.
        return (ListModel<Locale>) iPBPortletProperty.getLocales();
    }

    private final String propertyName;
    private final CommunicationDatatype iCommunicationDatatype;
    private final PBPortletProperty iPBPortletProperty;
    private final ObjectID iObjectID;
}
