/*
 * Models a published event and also exposes it as a property-broker property. Like the processing
 * variant, it caches the property name and relies on the shared event base for datatype, titles
 * and locales, but here the object ID passed up is the property's own. Property methods that can
 * answer derive their result from the object ID, the datatype or the base's locale list; the rest
 * throw UnsupportedOperationException, so callers going through the Property interface must avoid
 * those.
 */
package com.ibm.wps.portletmodel;

import com.ibm.portal.portletmodel.PublishingEventDefinition;
import com.ibm.portal.propertybroker.property.Direction;
import com.ibm.portal.propertybroker.property.Property;
import com.ibm.wps.datastore.PBPortletProperty;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.util.Collection;
import java.util.Locale;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/** 
 * Some unsupported methods of the Property interface: 
 * <ul><li><code>getType</code></li>
 *     <li><code>getSchemaLocation</code></li>
 *     <li><code>getOwningDefinitionId</code></li> 
 *     <li><code>getDirection</code></li>    
 * </ul>
 */
public class PublishingEventDefinitionImpl extends StandardEventDefinitionImpl implements PublishingEventDefinition,
        DebugParser, Property {

    protected static final String COPYRIGHT=//
    "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " + "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. " + "US Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

    private final String eventName;

    public PublishingEventDefinitionImpl(final PBPortletProperty pbPortletProperty) {
        // The one property record supplies both the source for the datatype and the object ID.
        super(pbPortletProperty, pbPortletProperty.getObjectID());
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
            public void dump(final Object aObjectToDump) throws SAXException, IOException {
                // Same dump order as the processing variant: name, object ID, datatype.
                dumpObject("Event Name", getName()); //$NON-NLS-1$
                dumpObject("ObjectID", getObjectID()); //$NON-NLS-1$
                dumpObject("Communication Datatype", getDatatype()); //$NON-NLS-1$
            }
        };
    }

    public String toString() {
        return Helper.toString(this);
    }

    // ==========================================================
    // implementation of the Property interface
    // ==========================================================

    public Object getId() {
        // Same value as getObjectID, which is the property record's own ID.
        return getObjectID();
    }

    public String getType() {
        throw new UnsupportedOperationException("Property.getType : not supported"); //$NON-NLS-1$
    }

    public String getNamespace() {

        // Namespace URI of the datatype's qualified name; a datatype without a QName causes a
        // NullPointerException here.
        return this.getDatatype().getQName().getNamespaceURI();

    }

    public String getSchemaLocation() {
        throw new UnsupportedOperationException("Property.getSchemaLocation : not supported"); //$NON-NLS-1$
    }

    public Direction getDirection() {
        throw new UnsupportedOperationException("Property.getDirection : not supported"); //$NON-NLS-1$

    }

    public String getClassname() {
        // Both spellings return the name of the datatype object's runtime class, obtained through
        // getClass().
        return this.getDatatype().getClass().getName();
    }
    
    public String getClassName() {
        return this.getDatatype().getClass().getName();
    }

    public Object getOwningDefinitionId() {
        throw new UnsupportedOperationException("Property.getOwningDefinitionId : not supported"); //$NON-NLS-1$

    }

    public Locale[] getSupportedLocales() {
        // The superclass has no such method; the locales come from its list model, a collection.
        return (Locale[]) ((Collection) getLocales()).toArray(new Locale[0]);
    }

}
