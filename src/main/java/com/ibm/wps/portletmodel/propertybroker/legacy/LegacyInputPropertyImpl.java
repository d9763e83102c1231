package com.ibm.wps.portletmodel.propertybroker.legacy;

import com.ibm.wps.datastore.PBPortletProperty;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.Helper;

/**
 *  Instances of this class represent legacy input profile properties in the portlet application model that are used
 *  in the Property Broker model.
 */
public class LegacyInputPropertyImpl extends LegacyPropertyImpl implements LegacyInputProperty, DebugParser
{
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Constructs a LegacyInputPropertyImpl instance from
     * the datastore property.
     *
     * @param portletProperty the datastore portlet property
     */
    public LegacyInputPropertyImpl(PBPortletProperty portletProperty)
    {
        // All state (name, datatype, object ID) is taken from the datastore property by the
        // superclass constructor.
        super(portletProperty);
    }

    /**
     * Dumps name, object ID and datatype; titles and descriptions are left out.
     */
    public org.xml.sax.XMLReader getDumpReader(java.util.Map properties)
    {
        return new com.ibm.wps.state.logging.DebugParserBase(this, properties)
        {
            public void dump(Object o) throws org.xml.sax.SAXException, java.io.IOException
            {
                dumpObject("Property Name", LegacyInputPropertyImpl.this.getName());
                dumpObject("ObjectID", LegacyInputPropertyImpl.this.getObjectID());
                dumpObject("Communication Datatype", LegacyInputPropertyImpl.this.getDatatype());
            }
        };
    }

    /**
     * Uses Helper.toDebugString, whereas the parameter classes use Helper.toString.
     */
    public String toString()
    {
        return Helper.toDebugString(this);
    }
}
