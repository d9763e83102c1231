/*
 * Exposes one Property Broker parameter read from a datastore parameter record, together with a
 * communication datatype that is either passed in or built from the owning property. The parameter
 * name, titles, descriptions, locales and object ID are read from the record on each call. The
 * binding type is mapped from a persisted string on first use and then cached. Equality and the
 * hash both use the name, datatype and binding type, and the hash is computed once in the
 * constructor.
 */
package com.ibm.wps.portletmodel.propertybroker;

import com.ibm.portal.ListModel;
import com.ibm.portal.ObjectID;
import com.ibm.portal.portletmodel.CommunicationDatatype;
import com.ibm.portal.propertybroker.property.ParameterBindingType;
import com.ibm.wps.datastore.PBPortletParameter;
import com.ibm.wps.datastore.PBPortletProperty;
import com.ibm.wps.portletmodel.helper.CommunicationDataTypeFactory;
import com.ibm.wps.propertybroker.jsrevent.EventParameterBindingType;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.util.Locale;

/**
 *  This class implements the {@link Parameter}
 *  interface.  It also represents a parameter used in the
 *  Property Broker programming model.
 */

public class ParameterImpl implements Parameter, DebugParser
{

    public ParameterImpl(PBPortletParameter pbPortletParameter, PBPortletProperty pbPortletProperty)
    {
        // The datatype comes from the property through the factory, so a parameter built this way
        // is bound to the datatype that the property declares.
        this(pbPortletParameter, CommunicationDataTypeFactory.createDataType(pbPortletProperty));
    }

    public ParameterImpl(PBPortletParameter pbPortletParameter, CommunicationDatatype datatype)
    {
        iPBPortletParameter = pbPortletParameter;
        iCommunicationDatatype = datatype;
        // Calls getBindingType now, which fills its lazy cache during construction. The name and
        // datatype must be non-null here; a null binding type, as for ACTION_PARAMETER,
        // contributes 0. The hash is fixed from this point on.
        iHashCode = getParameterName().hashCode() ^ iCommunicationDatatype.hashCode() ^ (getBindingType() == null ? 0 : getBindingType().hashCode());
    }

    /**
     * Maps the persisted invocation binding string to a binding type constant; for example
     * "SESSION" gives SESSION_ATTRIBUTE. The persisted string must be non-null because equals is
     * called on it. A mapped result is kept in the field and reused, but ACTION_PARAMETER and any
     * unrecognised string leave the field null, so those cases compare the strings again on every
     * call and return null.
     */
    public ParameterBindingType getBindingType()
    {
        if (iParameterBindingType == null)
        {
            String bindingTypePersistent = iPBPortletParameter.getInvocationBindingType();
            if (bindingTypePersistent.equals("REQUEST_ATTRIBUTE"))
            {
                iParameterBindingType = ParameterBindingType.REQUEST_ATTRIBUTE;
            } else if (bindingTypePersistent.equals("REQUEST_PARAMETER"))
            {
                iParameterBindingType = ParameterBindingType.REQUEST_PARAMETER;
            } else if (bindingTypePersistent.equals("ACTION_PARAMETER"))
            {
                // ACTION_PARAMETER is not mapped to a binding type.
            } else if (bindingTypePersistent.equals("RENDER_PARAMETER"))
            {
                iParameterBindingType = ParameterBindingType.RENDER_PARAMETER;
            } else if (bindingTypePersistent.equals("SESSION"))
            {
                iParameterBindingType = ParameterBindingType.SESSION_ATTRIBUTE;
            } else if (bindingTypePersistent.equals("JSR_EVENT_BINDING"))
            {
                // This constant comes from the event binding type class and is stored in the same
                // field as the other constants.
                iParameterBindingType = EventParameterBindingType.JSR_EVENT_BINDING;
            }
        }

        return iParameterBindingType;
    }

    /**
     * Returns its datatype
     */
    public final CommunicationDatatype getDatatype()
    {
        return iCommunicationDatatype;
    }

    /**
     * returns the name of this parameter
     */
    public String getParameterName()
    {
        return iPBPortletParameter.getParameterName();
    }

    /**
     *  Parameter Descriptions 
     */
    public String getDescription(Locale locale)
    {
        return iPBPortletParameter.getDescription(locale);
    }

    /**
     *  Locales of the parameter titles and descriptions.
     */
    public ListModel getLocales()
    {
        // The locales from the datastore record are cast to ListModel without a check, so a value
        // of another type fails here with a ClassCastException.
        return (ListModel) iPBPortletParameter.getLocales();
    }

    /**
     *  Parameter Titles
     */
    public String getTitle(Locale locale)
    {
        return iPBPortletParameter.getTitle(locale);
    }

    public boolean equals(Object obj)
    {
        boolean result = false;
        if (obj instanceof Parameter)
        {
            Parameter other = (Parameter) obj;
            // Matches any Parameter implementation by calling its getters. Two null binding types
            // count as equal, while null and non-null do not, which mirrors the 0 that the
            // constructor uses in the hash.
            result = getParameterName().equals(other.getParameterName()) && getDatatype().equals(other.getDatatype()) && (getBindingType() == null ? other.getBindingType() == null : getBindingType().equals(other.getBindingType()));
        }

        return result;
    }

    public int hashCode()
    {
        // Returns the value fixed in the constructor instead of recomputing it, so it stays in
        // step with equals only while name, datatype and binding type stay as they were at
        // construction.
        return iHashCode;
    }

    public ObjectID getObjectID()
    {
        return iPBPortletParameter.getObjectID();
    }

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public String toString()
    {
        return Helper.toString(this);
    }

    public org.xml.sax.XMLReader getDumpReader(java.util.Map properties)
    {
        return new DebugParserBase(this, properties)
        {
            public void dump(Object o) throws org.xml.sax.SAXException, java.io.IOException
            {
                // Dumps the name, then the binding type, then the datastore object ID. Reading the
                // binding type here can fill the lazy cache.
                dumpObject("Parameter Name", ParameterImpl.this.getParameterName());
                dumpObject("Parameter Binding Type", ParameterImpl.this.getBindingType());
                dumpObject("DB ObjectID", ParameterImpl.this.iPBPortletParameter.getObjectID());
            }
        };
    }

    /**
     * Null means either not resolved yet or a persisted value that has no constant, as with
     * ACTION_PARAMETER.
     */
    private ParameterBindingType iParameterBindingType;

    private final CommunicationDatatype iCommunicationDatatype;

    private final int iHashCode;

    /**
     * Protected so that subclasses can read more of the record, such as the present-if-null flag.
     */
    protected final PBPortletParameter iPBPortletParameter;
}
