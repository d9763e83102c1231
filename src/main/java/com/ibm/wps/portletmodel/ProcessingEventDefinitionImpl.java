/*
 * Represents an event a portlet can receive, built from a stored portlet property and one of its
 * parameters. The base class derives the datatype, titles and locales from the property. The
 * endpoint's ObjectID comes from the parameter, and the event name comes from the property name.
 * The same parameter object is returned both as the broker parameter and as the resource.
 */
package com.ibm.wps.portletmodel;

import com.ibm.portal.portletmodel.ProcessingEventDefinition;
import com.ibm.wps.datastore.PBPortletParameter;
import com.ibm.wps.datastore.PBPortletProperty;
import com.ibm.wps.datastore.Resource;
import com.ibm.wps.propertybroker.globalendpoint.PBPortletParameterProvider;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class ProcessingEventDefinitionImpl extends StandardEventDefinitionImpl implements ProcessingEventDefinition, DebugParser, PBPortletParameterProvider {

    /** Copyright notice. */
    protected static final String COPYRIGHT = "Licensed Materials - Property of Northwind Software, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
            + "(C) Copyright Northwind Software 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, "
            + "duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.";
    
    private final String eventName;    
    private final PBPortletParameter pbPortletParameter;
    
    public ProcessingEventDefinitionImpl(PBPortletProperty portletProperty, PBPortletParameter property) {
        // The parameter's ObjectID, not the property's, becomes this endpoint's ObjectID. The
        // parameter is dereferenced before any field is set, so a null parameter fails here.
        super( portletProperty, property.getObjectID() );
        this.pbPortletParameter = property;
        // Captured once, so later changes to the property's name are not seen by getName.
        eventName = portletProperty.getPropertyName();        
    }

    /** {@inheritDoc} */
    public String getName() {
        return eventName;
    }

    /** {@inheritDoc} */
    public XMLReader getDumpReader(Map params) {       
        return new DebugParserBase( this ,params ) {
            
            public void dump(Object params) throws SAXException, IOException {
                dumpObject( "Event Name", getName() );
                dumpObject( "ObjectID", getObjectID() );
                dumpObject( "Communication Datatype", getDatatype() );
                
            }
        };
    }
    
    /** {@inheritDoc} */
    public String toString() {
        return Helper.toDebugString(this);
    }

    /** {@inheritDoc} */
    public PBPortletParameter getPBPortletParameter() {
        return this.pbPortletParameter;
    }
    

    
    /**
     * Returns the same object as getPBPortletParameter, viewed as a Resource.
     */
    public Resource getResource() {
        return this.pbPortletParameter;
    }

}
