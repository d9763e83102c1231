/*
 * Adapts a stored portlet property record into an outbound communication source that also acts as
 * a property-broker property and a dump source. Every getter reads either from the wrapped record
 * or from the datatype passed in at construction, and neither field changes afterwards. Identity
 * rests on the pair of property name and datatype: equals compares those two values, and the hash
 * is computed once from the same two values.
 */
package com.ibm.wps.portletmodel;

import com.ibm.portal.Identifiable;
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
import java.util.Locale;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public abstract class CommunicationSourceImpl implements CommunicationSource,
		Property, Identifiable, DebugParser {

	protected static final String COPYRIGHT=//
	"Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "//$NON-NLS-1$
			+"(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. "//$NON-NLS-1$
			+"US Government Users Restricted Rights - Use, duplication or disclosure "//$NON-NLS-1$
			+"restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	private final PBPortletProperty iPBPortletProperty;

	private final CommunicationDatatype iCommunicationDatatype;

	private final int iHashCode;

	public CommunicationSourceImpl(CommunicationDatatype datatype,
			PBPortletProperty pbPortletProperty) {

		iPBPortletProperty = pbPortletProperty;
		iCommunicationDatatype = datatype;

		// Computed once because both inputs are final: it is the XOR of the name's hash and the
		// datatype's hash, the same two values equals compares. A null property record or a null
		// datatype fails here with a NullPointerException.
		iHashCode = iPBPortletProperty.getPropertyName().hashCode()
				^ iCommunicationDatatype.hashCode();
	}

	public ObjectID getObjectID() {
		return iPBPortletProperty.getObjectID();
	}

	public String getName() {
		return iPBPortletProperty.getPropertyName();
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return Helper.toString(this);
	}

	public CommunicationDatatype getDatatype() {
		return iCommunicationDatatype;
	}

	public ListModel getLocales() {

		return ListModelHelper.from(iPBPortletProperty.getLocales());
	}

	public String getTitle(Locale defaultLocale) {
		return iPBPortletProperty.getTitle(defaultLocale);
	}

	public String getDescription(Locale defaultLocale) {
		return iPBPortletProperty.getDescription(defaultLocale);
	}

	public boolean equals(Object object) {
		boolean result = false;
		// Any CommunicationSource implementation can match, not only this class; null and objects
		// of other types leave the result false.
		if (object instanceof CommunicationSource) {
			CommunicationSource other = (CommunicationSource) object;
			// datatype and names are unique.
			if (this.getName().equals(other.getName())
					&& this.getDatatype().equals(other.getDatatype())) {
				result = true;
			} else {
				result = false;
			}
		}

		return result;
	}

	public int hashCode() {
		return iHashCode;
	}

	// ==========================================================
	// support for xDump
	// ==========================================================
	public XMLReader getDumpReader(Map aArgumentsAsMap) {
		// The dump writes the name, the datatype and the database object ID, in that order.
		return new DebugParserBase(this, aArgumentsAsMap) {
			public void dump(Object aObjectToDump) throws SAXException,
					IOException {
				dumpObject("Name", getName());//$NON-NLS-1$
				dumpObject("DataType", getDatatype());//$NON-NLS-1$
				dumpObject("DB ObjectID", getObjectID());//$NON-NLS-1$
			}
		};
	}

	/**
	 * Returns the same stored object ID as getObjectID.
	 */
	public Object getId() {
		return iPBPortletProperty.getObjectID();
	}

	public String getType() {
		return iPBPortletProperty.getPropertyType();
	}

	public String getNamespace() {
		return iPBPortletProperty.getNamespace();
	}

	public String getSchemaLocation() {
		return iPBPortletProperty.getTypeSchemaLocation();
	}

	public Direction getDirection() {
		// Fixed value: a communication source is always reported as outbound, whatever the stored
		// property holds.
		return Direction.OUT;
	}

	public String getClassname() {
		// Both spellings of this method return the class name held by the datatype, not the
		// property's type string.
		return iCommunicationDatatype.getClassName();
	}
	
	public String getClassName() {
		return iCommunicationDatatype.getClassName();
	}

	public Object getOwningDefinitionId() {
		return iPBPortletProperty.getPortletDescriptorObjectID();
	}

	public Locale[] getSupportedLocales() {
		// The array is sized to the list, so toArray can fill it in place instead of allocating a
		// new one; an empty locale list yields an empty array.
		return (Locale[]) iPBPortletProperty.getLocales().toArray(
				new Locale[iPBPortletProperty.getLocales().size()]);
	}
}
