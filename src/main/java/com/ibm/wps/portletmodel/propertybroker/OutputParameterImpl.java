/*
 * Extends the base parameter into an output parameter that also carries the communication source
 * of the property it belongs to, and adapts it to the broker's Parameter interface. The
 * constructor first lets the superclass resolve the datatype, then wraps that datatype and the
 * property in a private source type. It then computes its own hash, which adds the source's hash
 * to the name, datatype and binding type hashes. Equality likewise adds a comparison of sources,
 * so outputs with the same name on different properties stay distinct.
 */
package com.ibm.wps.portletmodel.propertybroker;

import com.ibm.portal.ObjectID;
import com.ibm.portal.portletmodel.CommunicationDatatype;
import com.ibm.portal.portletmodel.CommunicationSource;
import com.ibm.portal.propertybroker.property.Property;
import com.ibm.wps.datastore.PBPortletParameter;
import com.ibm.wps.datastore.PBPortletProperty;
import com.ibm.wps.portletmodel.CommunicationSourceImpl;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.Helper;

import java.util.Locale;

/**
 *  This class implements the {@link OutputParameter}
 *  interface.  It also represents a parameter used in the
 *  Property Broker programming model.
 */
public class OutputParameterImpl extends ParameterImpl implements OutputParameter, DebugParser, com.ibm.portal.propertybroker.property.Parameter
{

    /**
     * A communication source built from a datatype and a property, whose portlet definition object
     * ID accessor reads a field of its own.
     */
    private static class PropertyCommunicationSource extends CommunicationSourceImpl
    {

        public PropertyCommunicationSource(CommunicationDatatype datatype, PBPortletProperty property)
        {
            super(datatype, property);
        }

        /**
         * Returns the portlet definition ObjectID; it is never assigned here.
         */
        public ObjectID getPortletDefinitionObjectID()
        {
            return iPortletDefinitionObjectID;
        }

        private ObjectID iPortletDefinitionObjectID;
    }

    public OutputParameterImpl(PBPortletParameter pbPortletParameter, PBPortletProperty pbPortletProperty)
    {
        super(pbPortletParameter, pbPortletProperty);
        // We want one instance because it's used in the hashCode of the parameter to keep the possibility to distinguish between output parameters for different
        // properties with the same name
        iCommunicationSource = new PropertyCommunicationSource(getDatatype(), pbPortletProperty);
        // Must run after the source is assigned, because it reads the source's hash; run earlier,
        // it would throw a NullPointerException. When two outputs agree in name, datatype and
        // binding, only the source term differs. For example, source hashes that differ only in
        // their lowest bit give results that differ only in that bit.
        iHashCode = getParameterName().hashCode() ^ getDatatype().hashCode() ^ (getBindingType() == null ? 0 : getBindingType().hashCode()) ^ iCommunicationSource.hashCode();
    }

    /**
     * Returns whether this value should be passed as null and hence always
     * present, or if the parameter is not set when it is null.
     */
    public boolean isPresentIfNullValue()
    {
        // Reads the flag from the datastore record through the protected field of the superclass.
        return this.iPBPortletParameter.isPresentIfNull();
    }

    public CommunicationSource getCommunicationSource()
    {
        return iCommunicationSource;
    }

    public boolean equals(Object obj)
    {
        boolean result = false;
        // Only another OutputParameter can match, so a plain base parameter with the same name,
        // datatype and binding is never equal from this side.
        if (obj instanceof OutputParameter)
        {
            OutputParameter other = (OutputParameter) obj;
            result = getParameterName().equals(other.getParameterName())
                    && getDatatype().equals(other.getDatatype())
                    && (getBindingType() == null ? other.getBindingType() == null : getBindingType().equals(other.getBindingType()))
                    && getCommunicationSource().equals(other.getCommunicationSource());
        }

        return result;
    }

    public int hashCode()
    {
        return iHashCode;
    }

    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public String toString()
    {
        return Helper.toString(this);
    }

    public org.xml.sax.XMLReader getDumpReader(java.util.Map properties)
    {
        return new com.ibm.wps.state.logging.DebugParserBase(this, properties)
        {
            public void dump(Object o) throws org.xml.sax.SAXException, java.io.IOException
            {
                // Same dump order as the base class, with the communication source inserted before
                // the object ID.
                dumpObject("Parameter Name", OutputParameterImpl.this.getParameterName());
                dumpObject("Parameter Binding Type", OutputParameterImpl.this.getBindingType());
                dumpObject("Communication Source", OutputParameterImpl.this.getCommunicationSource());
                dumpObject("DB ObjectID", OutputParameterImpl.this.iPBPortletParameter.getObjectID());
            }
        };
    }

    public Property getProperty() {
        return null;
    }

    public com.ibm.portal.propertybroker.property.Action getAction()
    {
        return null;
    }

    public String getName()
    {
        // Makes the broker's getName return the same value as getParameterName.
        return this.getParameterName();
    }

    public Locale[] getSupportedLocales()
    {
        return null;
    }

    private final CommunicationSource iCommunicationSource;

    /**
     * Declared separately from the superclass field of the same name, which stays private there.
     * hashCode here returns this field, which includes the source term.
     */
    private final int iHashCode;

}
