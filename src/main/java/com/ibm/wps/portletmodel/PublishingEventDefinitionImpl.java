/*
 * Represents an event a portlet can send, built from a single stored portlet property whose own
 * ObjectID becomes the endpoint ID. It also serves as a property-broker property. The name comes
 * from the property name, the namespace and class names from the datatype that the base class
 * built, and the supported locales from the property's locales. The accessors for type, schema
 * location, direction and owning definition throw UnsupportedOperationException, so callers that
 * treat this object as a Property must not call them.
 */
package com.ibm.wps.portletmodel;

import com.ibm.portal.IterableListModel;
import com.ibm.portal.portletmodel.PublishingEventDefinition;
import com.ibm.portal.propertybroker.property.Direction;
import com.ibm.portal.propertybroker.property.Property;
import com.ibm.wps.datastore.PBPortletProperty;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class PublishingEventDefinitionImpl extends StandardEventDefinitionImpl implements PublishingEventDefinition, 
        DebugParser, Property {
    
    /** Copyright notice. */
    protected static final String COPYRIGHT = "Licensed Materials - Property of Northwind Software, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
            + "(C) Copyright Northwind Software 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, "
            + "duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.";
    
    private final String eventName;   

    public PublishingEventDefinitionImpl(PBPortletProperty portletProperty) {
        super(portletProperty, portletProperty.getObjectID());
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
    public Object getId() {
        // Same ObjectID that getObjectID returns, taken from the portlet property at construction.
        return getObjectID();
    }

    /** {@inheritDoc} */
    public String getType() {
        throw new UnsupportedOperationException("Property.getType : not supported");
    }

    /** {@inheritDoc} */
    public String getNamespace() {
        // Taken from the namespace URI of the datatype's qualified name, not from the stored
        // property.
        return this.getDatatype().getQName().getNamespaceURI();
    }

    /** {@inheritDoc} */
    public String getSchemaLocation() {
        throw new UnsupportedOperationException("Property.getSchemaLocation : not supported");
    }

    /** {@inheritDoc} */
    public Direction getDirection() {
        throw new UnsupportedOperationException("Property.getDirection : not supported");
    }

    /** {@inheritDoc} */
    public String getClassname() {
        // Both class-name accessors return the name of the datatype object's runtime Java class,
        // not the value of the datatype's own getClassName.
        return getDatatype().getClass().getName();
        
    }

    /** {@inheritDoc} */
    public String getClassName() {
        return getDatatype().getClass().getName();
        
    }

    /** {@inheritDoc} */
    public Object getOwningDefinitionId() {
        throw new UnsupportedOperationException("Property.getOwningDefinitionId : not supported");
    }

    /** {@inheritDoc} */
    public Locale[] getSupportedLocales() {
        // build the array from the locales of the underlying portlet property
        final List<Locale> l2s = ListModelHelper.asList((IterableListModel<Locale>) getLocales());
        // The list is copied into a new array sized exactly to it; the cast above assumes the
        // locale model returned by the base class is iterable.
        return l2s.toArray(new Locale[l2s.size()]);
    }



}
