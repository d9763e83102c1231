/*
 * Wraps a stored portlet property together with its communication datatype, so one object serves
 * both as a portlet-model communication source and as a property-broker property. Names, titles,
 * descriptions, locales and IDs are read from the property on each call, while the class name
 * comes from the datatype. Two sources are equal when their names and datatypes match. The hash
 * code is fixed at construction from those same two inputs, which keeps it consistent with equals.
 */
package com.ibm.wps.portletmodel;

import com.ibm.portal.Identifiable;
import com.ibm.portal.IterableListModel;
import com.ibm.portal.ListModel;
import com.ibm.portal.ObjectID;
import com.ibm.portal.portletmodel.CommunicationDatatype;
import com.ibm.portal.portletmodel.CommunicationSource;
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

/**
 * Defines the Runtime Model interface representing any communication source.
 */
public abstract class CommunicationSourceImpl implements CommunicationSource, Property, Identifiable, DebugParser {
    /** Copyright notice. */
    protected static final String COPYRIGHT = "Licensed Materials - Property of Northwind Software, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
            + "(C) Copyright Northwind Software 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, "
            + "duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.";
    
    /**
     * Backing store record; every accessor except the datatype and class-name ones delegates to
     * it.
     */
    private final PBPortletProperty iPBPortletProperty;
    private final CommunicationDatatype iCommunicationDatatype;
    /**
     * Computed once, since both of its inputs are final fields.
     */
    private final int iHashCode;
    
    /**
     * Constructor sets the underlying source.
     * 
     * @param commType The communication type
     * @param pbProp The related property
     */
    public CommunicationSourceImpl(final CommunicationDatatype commType, final PBPortletProperty pbProp) {
        iPBPortletProperty = pbProp;
        iCommunicationDatatype = commType;
        // Both arguments are dereferenced here, so a null property, property name or datatype
        // fails construction with a NullPointerException. The XOR combines the two values that
        // equals compares, so equal sources get equal hashes as long as the datatype's hashCode
        // agrees with its equals.
        iHashCode = iPBPortletProperty.getPropertyName().hashCode() ^ iCommunicationDatatype.hashCode();
    }
    

    /**
     * {@inheritDoc}
     */
    public ObjectID getObjectID() {
        return iPBPortletProperty.getObjectID();
    }

    
    /**
     * {@inheritDoc}
     */
    public String getName() {
        return iPBPortletProperty.getPropertyName();
    }

    
    /**
     * {@inheritDoc}
     */
    public String toString() {
        return Helper.toDebugString(this);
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
    public ListModel getLocales() {
        // The property's locale collection is cast to the portal ListModel type;
        // getSupportedLocales reads the same collection and returns it as an array.
        return (ListModel)iPBPortletProperty.getLocales();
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

    /** {@inheritDoc} */
    @Override
    public boolean equals(final Object obj) {
        boolean equal = false;
        
        if (obj instanceof CommunicationSource) {
            final CommunicationSource source = (CommunicationSource) obj;

            // Accepts any CommunicationSource implementation, not just this class; a null name on
            // this side throws instead of returning false.
            equal = getName().equals(source.getName()) && getDatatype().equals(source.getDatatype());
        }

        return equal;
    }

    /** {@inheritDoc} */
    @Override
    public int hashCode() {
        return iHashCode;
    }
    
    /** {@inheritDoc} */
    public XMLReader getDumpReader(Map params) {       
        // When the dump runs, the anonymous parser writes three entries in order: the name, the
        // datatype and the database ObjectID.
        return new DebugParserBase( this, params) {
            public void dump(Object params) throws SAXException, IOException {
                dumpObject( "Name", getName() );
                dumpObject( "DataType", getDatatype() ); 
                dumpObject( "DB ObjectID", getObjectID() );
            };
        };
    }


    /** {@inheritDoc} */
    public Object getId() {
        // Returns the same ObjectID as getObjectID, exposed under the property-broker accessor.
        return iPBPortletProperty.getObjectID();
    }

    /** {@inheritDoc} */
    public String getType() {
        return iPBPortletProperty.getPropertyType();
    }
    
    /** {@inheritDoc} */
    public String getNamespace() {
        return iPBPortletProperty.getNamespace();
    }

    /** {@inheritDoc} */
    public String getSchemaLocation() {
        return iPBPortletProperty.getTypeSchemaLocation();
    }

    /** {@inheritDoc} */
    public Direction getDirection() {
        // a communication source always reports OUT
        return Direction.OUT;
    }

    /** {@inheritDoc} */
    public String getClassname() {
        // getClassname and getClassName return the same value, the class name held by the
        // datatype, so both spellings give one answer.
        return iCommunicationDatatype.getClassName();
    }

    /** {@inheritDoc} */
    public String getClassName() {
        return iCommunicationDatatype.getClassName();
    }

    /** {@inheritDoc} */
    public Object getOwningDefinitionId() {
        // Identifies the owning definition by the ObjectID of the property's portlet descriptor.
        return iPBPortletProperty.getPortletDescriptorObjectID();
    }

    /** {@inheritDoc} */
    public Locale[] getSupportedLocales() {
        // The locale list model is converted to a list and then into a new array sized exactly to
        // it, so callers get a separate array on each call.
        final IterableListModel<Locale> LocalList = (IterableListModel<Locale>) iPBPortletProperty.getLocales();
        final List<Locale> l2s = ListModelHelper.asList(LocalList);
        return l2s.toArray(new Locale[l2s.size()]);
    }


}
