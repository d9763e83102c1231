/*
 * Describes a processing event whose name comes from the stored property, while its object ID
 * comes from a separate parameter record. The constructor hands the property and that parameter's
 * ID to the shared event base, which builds the datatype, and the name is cached here. Dump and
 * toString output go through the logging helpers.
 */
package com.ibm.wps.portletmodel;

import com.ibm.portal.portletmodel.ProcessingEventDefinition;
import com.ibm.wps.datastore.PBPortletParameter;
import com.ibm.wps.datastore.PBPortletProperty;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class ProcessingEventDefinitionImpl extends StandardEventDefinitionImpl implements ProcessingEventDefinition,
        DebugParser {

    protected static final String COPYRIGHT=//
    "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " + "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. " + "US Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

    private final String eventName;

    public ProcessingEventDefinitionImpl(final PBPortletProperty pbPortletProperty, final PBPortletParameter fullPBPortletParameter) {
        // The ID passed up belongs to the parameter, not the property, so getObjectID reports the
        // parameter record.
        super(pbPortletProperty, fullPBPortletParameter.getObjectID());
        this.eventName = pbPortletProperty.getPropertyName();
    }

    public String getName() {
        return this.eventName;
    }

    // ==========================================================
    // support for xDump
    // ==========================================================

    public XMLReader getDumpReader(final Map aArgumentsAsMap) {
        return new DebugParserBase(this, aArgumentsAsMap) {
            // Writes the event name, the object ID and the datatype, in that order.
            public void dump(final Object aObjectToDump) throws SAXException, IOException {
                dumpObject("Event Name", getName()); //$NON-NLS-1$
                dumpObject("ObjectID", getObjectID()); //$NON-NLS-1$
                dumpObject("Communication Datatype", getDatatype()); //$NON-NLS-1$
            }
        };
    }

    public String toString() {
        return Helper.toString(this);
    }

}
