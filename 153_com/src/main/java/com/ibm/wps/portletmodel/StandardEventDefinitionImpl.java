/*
 * Shared base for event definitions. It holds the stored property, the datatype built from that
 * property once at construction, and an object ID chosen by the subclass. Titles, descriptions and
 * locales are read from the property on each call, while the datatype and ID stay fixed.
 */
package com.ibm.wps.portletmodel;

import com.ibm.portal.ListModel;
import com.ibm.portal.ObjectID;
import com.ibm.portal.portletmodel.CommunicationDatatype;
import com.ibm.portal.portletmodel.CommunicationEndpoint;
import com.ibm.wps.datastore.PBPortletProperty;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.portletmodel.helper.CommunicationDataTypeFactory;

import java.util.Locale;

public abstract class StandardEventDefinitionImpl implements CommunicationEndpoint {

    protected static final String COPYRIGHT=//
    "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

    private final CommunicationDatatype iCommunicationDatatype;

    private final PBPortletProperty iPBPortletProperty;

    private final ObjectID iObjectID;

    public StandardEventDefinitionImpl(final PBPortletProperty pbPortletProperty, final ObjectID objectID) {
        // The factory runs once per instance, so getDatatype always returns the same object.
        this.iCommunicationDatatype = CommunicationDataTypeFactory.createDataType(pbPortletProperty);
        this.iPBPortletProperty = pbPortletProperty;
        // Kept apart from the property so a subclass can supply the ID of another record, as the
        // processing variant does with its parameter.
        this.iObjectID = objectID;
    }

    public CommunicationDatatype getDatatype() {
        return this.iCommunicationDatatype;
    }

    public ObjectID getObjectID() {
        return this.iObjectID;
    }

    public String getTitle(final Locale defaultLocale) {
        return this.iPBPortletProperty.getTitle(defaultLocale);
    }

    public String getDescription(final Locale defaultLocale) {
        return this.iPBPortletProperty.getDescription(defaultLocale);
    }

    public ListModel getLocales() {
        // Creates a new wrapper on every call, over the property's current locale list.
        return ListModelHelper.from(this.iPBPortletProperty.getLocales());
    }
}
