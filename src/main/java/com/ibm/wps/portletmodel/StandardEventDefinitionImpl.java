/*
 * Shared base for event endpoints. It keeps a stored portlet property, derives the communication
 * datatype from it once at construction, and answers title, description and locale queries by
 * delegating to the property. Each subclass supplies the ObjectID separately, so it need not be
 * the property's own ID.
 */
package com.ibm.wps.portletmodel;

import com.ibm.portal.ListModel;
import com.ibm.portal.ObjectID;
import com.ibm.portal.portletmodel.CommunicationDatatype;
import com.ibm.portal.portletmodel.CommunicationEndpoint;
import com.ibm.wps.datastore.PBPortletProperty;
import com.ibm.wps.portletmodel.helper.CommunicationDataTypeFactory;

import java.util.Locale;

public abstract class StandardEventDefinitionImpl implements CommunicationEndpoint {
    
    /** Copyright notice. */
    protected static final String COPYRIGHT = "Licensed Materials - Property of Northwind Software, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
            + "(C) Copyright Northwind Software 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, "
            + "duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.";
    
    private final CommunicationDatatype iCommunicationDatatype;
    private final PBPortletProperty iPBPortletProperty;
    private final ObjectID iObjectID;

    /**
     * 
     * Constructs a new StandardEventDefinitionImpl.
     * 
     * @param portletProperty the underlying portlet property
     * @param objectID the ObjectID of the endpoint
     */
    public StandardEventDefinitionImpl(PBPortletProperty portletProperty, ObjectID objectID) {
        // The datatype is built once per endpoint from the property; every later getDatatype call
        // returns this same instance.
        iCommunicationDatatype = CommunicationDataTypeFactory.createDataType(portletProperty);
        this.iPBPortletProperty = portletProperty;
        this.iObjectID = objectID;
    }

    /**
     * {@inheritDoc}
     */
    public CommunicationDatatype getDatatype() {
        return iCommunicationDatatype;
    }

    /**
     * {@inheritDoc}
     */
    public ObjectID getObjectID() {
        return iObjectID;
    }

    /**
     * {@inheritDoc}
     */
    public String getTitle(final Locale locale) {
        return iPBPortletProperty.getTitle(locale);
    }

    /**
     * {@inheritDoc}
     */
    public String getDescription(final Locale locale) {
        return iPBPortletProperty.getDescription(locale);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ListModel<Locale> getLocales() {
        // Unchecked cast of the property's locale collection; subclasses build their
        // supported-locale arrays from it.
        return (ListModel<Locale>) iPBPortletProperty.getLocales();
    }
    
}
