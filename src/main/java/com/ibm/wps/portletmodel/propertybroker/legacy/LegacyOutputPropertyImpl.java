/*
 * Adapts a legacy output property, whose name, object ID, datatype and locales are held by the
 * abstract superclass, to the broker's Property interface. The identifier is the object ID, the
 * namespace comes from the datatype's qualified name, and both class-name accessors report the
 * runtime class of the datatype object. Locales are copied from the list model into an array.
 * Type, schema location, direction and owning definition ID throw UnsupportedOperationException
 * instead of returning a value.
 */
package com.ibm.wps.portletmodel.propertybroker.legacy;

import com.ibm.wps.datastore.PBPortletProperty;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.Helper;

import java.util.Locale;

/**
 *  Instances of this class represent legacy output profile properties in the portlet application model that are used
 *  in the Property Broker model.
 */
public class LegacyOutputPropertyImpl extends LegacyPropertyImpl implements LegacyOutputProperty, DebugParser, com.ibm.portal.propertybroker.property.Property
{
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Constructs a LegacyOutputPropertyImpl instance from
     * the datastore property.
     *
     * @param portletProperty the datastore portlet property
     */
    public LegacyOutputPropertyImpl(PBPortletProperty portletProperty)
    {
        super(portletProperty);
    }

    public org.xml.sax.XMLReader getDumpReader(java.util.Map properties)
    {
        return new com.ibm.wps.state.logging.DebugParserBase(this, properties)
        {
            public void dump(Object o) throws org.xml.sax.SAXException, java.io.IOException
            {
                dumpObject("PropertyName", LegacyOutputPropertyImpl.this.getName());
                dumpObject("ObjectID", LegacyOutputPropertyImpl.this.getObjectID());
                dumpObject("Communication Datatype", LegacyOutputPropertyImpl.this.getDatatype());
            }
        };
    }

    public String toString()
    {
        return Helper.toDebugString(this);
    }

    public Object getId()
    {
        // The ID is the object ID that the superclass constructor copied from the datastore
        // property.
        return getObjectID();
    }

    public String getType()
    {
        throw new UnsupportedOperationException("Property.getType : not supported");
    }

    public String getNamespace()
    {
        // Returns only the namespace URI part of the datatype's QName; the local part is not used.
        return getDatatype().getQName().getNamespaceURI();
    }

    public String getSchemaLocation()
    {
        throw new UnsupportedOperationException("Property.getSchemaLocation : not supported");
    }

    public com.ibm.portal.propertybroker.property.Direction getDirection()
    {
        throw new UnsupportedOperationException("Property.getDirection : not supported");
    }

    public String getClassname()
    {

        // Reports the class of the datatype object created by the factory, which is not
        // necessarily the Java type of the values it describes. getClassName below returns the
        // same string.
        return getDatatype().getClass().getName();
    }

    public String getClassName()
    {
        return getDatatype().getClass().getName();
    }
    public Object getOwningDefinitionId()
    {
        throw new UnsupportedOperationException("Property.getOwningDefinitionId : not supported");
    }

    public Locale[] getSupportedLocales()
    {
        // built from the locales of the underlying portlet property
        final java.util.List<Locale> locales = com.ibm.wps.model.impl.ListModelHelper.asList((com.ibm.portal.IterableListModel<Locale>) getLocales());
        // The array is presized to the list's length, so toArray fills it directly; an empty
        // locale list gives an empty array.
        return locales.toArray(new Locale[locales.size()]);
    }
}
