package com.ibm.ws.wmm.db.dao;

import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifier;
import com.ibm.websphere.wmm.datatype.Attribute;
import com.ibm.websphere.wmm.datatype.Attributes;
import com.ibm.websphere.wmm.datatype.CompositeAttributeValue;
import com.ibm.ws.wmm.adapter.datatype.impl.ExternalMemberIdentifierFactory;
import com.ibm.ws.wmm.datatype.impl.AttributeFactory;
import com.ibm.ws.wmm.datatype.impl.AttributesFactory;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Table-name constants and static helpers shared by the DAO classes. Nothing here keeps state, so
 * every member is static.
 */
public class WMMDaoUtil {
	public static final String TABLE_NAME_FOR_WMMMBR = "WMMMBR";

	public static final String TABLE_NAME_FOR_WMMDBMBR = "WMMDBMBR";

	public static final String TABLE_NAME_FOR_WMMDBADTYP = "WMMDBADTYP";

	public static final String TABLE_NAME_FOR_WMMDBATR = "WMMDBATR";

	public static final String TABLE_NAME_FOR_WMMDBAMTYP = "WMMDBAMTYP";

	public static final String TABLE_NAME_FOR_WMMDBABVAL = "WMMDBABVAL";

	public static final String TABLE_NAME_FOR_WMMDBACVAL = "WMMDBACVAL";

	public static final String TABLE_NAME_FOR_WMMDBADVAL = "WMMDBADVAL";

	public static final String TABLE_NAME_FOR_WMMDBAIVAL = "WMMDBAIVAL";

	public static final String TABLE_NAME_FOR_WMMDBARVAL = "WMMDBARVAL";

	public static final String TABLE_NAME_FOR_WMMDBASVAL = "WMMDBASVAL";

	public static final String TABLE_NAME_FOR_WMMDBATVAL = "WMMDBATVAL";

	public static final String TABLE_NAME_FOR_WMMDBACOMP = "WMMDBACOMP";

	public static final String TABLE_NAME_FOR_WMMDBACMPV = "WMMDBACMPV";

	public static final String TABLE_NAME_FOR_WMMDBKEYS = "WMMDBKEYS";

	public static final String TABLE_NAME_FOR_WMMMBRREL = "WMMMBRREL";

	public static final String TABLE_NAME_FOR_WMMGRPMBR = "WMMGRPMBR";

	public static final String TABLE_NAME_FOR_WMMKEYS = "WMMKEYS";

	public static final String TABLE_NAME_FOR_WMMLAMBR = "WMMLAMBR";

	public static final String TABLE_NAME_FOR_WMMLAEXTID = "WMMLAEXTID";

	public static final String TABLE_NAME_FOR_WMMLAKEYS = "WMMLAKEYS";

	public static final String TABLE_NAME_FOR_WMMLAATR = "WMMLAATR";

	/**
	 * The value is WMMLADTYP, which differs from the constant's own name. SQL built from this
	 * constant uses that value.
	 */
	public static final String TABLE_NAME_FOR_WMMLAADTYP = "WMMLADTYP";

	public static final String TABLE_NAME_FOR_WMMLAAMTYP = "WMMLAAMTYP";

	public static final String TABLE_NAME_FOR_WMMLAABVAL = "WMMLAABVAL";

	public static final String TABLE_NAME_FOR_WMMLAACVAL = "WMMLAACVAL";

	public static final String TABLE_NAME_FOR_WMMLAADVAL = "WMMLAADVAL";

	public static final String TABLE_NAME_FOR_WMMLAAIVAL = "WMMLAAIVAL";

	public static final String TABLE_NAME_FOR_WMMLAARVAL = "WMMLAARVAL";

	public static final String TABLE_NAME_FOR_WMMLAASVAL = "WMMLAASVAL";

	public static final String TABLE_NAME_FOR_WMMLAATVAL = "WMMLAATVAL";

	public static final String TABLE_NAME_FOR_WMMLAACOMP = "WMMLAACOMP";

	public static final String TABLE_NAME_FOR_WMMLAACMPV = "WMMLAACMPV";

	/**
	 * This method is used to utility method to sort out composite attributes
	 * with their children and return them as Attributes
	 * 
	 * @param compAttrList
	 *            List, containing IDs for the Composite attributes
	 * @param compAttrs
	 *            HashMap, contains IDS as key & DTO for the Comp value as value
	 * @param compAttrNames
	 *            HashMap, contains IDs as keys and names of the attribute as
	 *            value
	 * @param compAttrsChildren
	 *            HashMap, containing IDS as keys and List as value.
	 * @return Attributes containing the composite Attribute's
	 */
	public static Attributes returnCompositeAttributes(final List compAttrList,
			final HashMap compAttrs, final HashMap compAttrNames,
			final HashMap compAttrsChildren) {
		// Builds one level of the composite tree and recurses for child ids using the same three
		// maps. Every id reached must appear in the maps, and the child lists must never lead back
		// to an id already on the path, or the recursion never ends. An empty list yields an empty
		// Attributes.
		Attributes attributes = Attributes.Factory.getInstance();
		Iterator iter = compAttrList.iterator();
		while (iter.hasNext()) {
			String compAttrId = (String) iter.next();
			String compAttrName = (String) compAttrNames.get(compAttrId);
			List compAttrChildren = (List) compAttrsChildren.get(compAttrId);
			Attribute attribute = null;
			// Reuses an Attribute already added under the same name, so two composite ids that
			// share a name become two values of one attribute.
			attribute = attributes.getAttribute(compAttrName);
			if (attribute == null) {
				attribute = Attribute.Factory.getInstance(compAttrName);
			}
			CompositeAttributeValue compAttrValue = (CompositeAttributeValue) compAttrs
					.get(compAttrId);
			// Children are attached to the parent value before that value is added, so the
			// returned tree is complete at every level.
			if (compAttrChildren != null && compAttrChildren.size() > 0) {
				compAttrValue
						.addAttributes(WMMDaoUtil.returnCompositeAttributes(
								compAttrChildren, compAttrs, compAttrNames,
								compAttrsChildren));
			}
			attribute.addValue(compAttrValue);
			attributes.addAttribute(attribute);
		}
		return attributes;
	}

	/**
	 * This method is used to utility method to covert the attribute values to their proper class types 
	 * 
	 * @param rs 
	 * @param index
	 * @param attributeType
	 * @param extIdIndex
	 * @param reposIdIndex
	 * @return Object
	 * @throws SQLException
	 */
	public static Object returnProperClassValue(ResultSet rs, int index,
			short attributeType, int extIdIndex, int reposIdIndex)
			throws SQLException {
		// The type code picks the JDBC getter. Any code not listed, including 5, falls through to
		// getObject.
		switch (attributeType) {
		case 0:
			return rs.getString(index);
		// getInt, getLong and getDouble give 0 for an SQL NULL, so these cases never return null;
		// a null column reads as 0.
		case 1:
			return new Integer(rs.getInt(index));
		case 2:
			return new Long(rs.getLong(index));
		case 3:
			return new Double(rs.getDouble(index));
		case 4:
			return rs.getTimestamp(index);
		// The index argument is ignored here. The identifier is built from the extIdIndex and
		// reposIdIndex columns, with null as the first factory argument.
		case 6:
			return ExternalMemberIdentifier.Factory.getInstance(null, rs
					.getString(extIdIndex), rs.getString(reposIdIndex));
		default:
			return rs.getObject(index);
		}
	}
}
