package com.ibm.wps.propertybroker.common.broadcast;

import com.ibm.portal.propertybroker.property.PropertyValue;

import java.io.Serializable;

/**
 *  The information about a broadcast.
 */
public final class BroadcastDetails
implements Serializable
{
    /** the copyright statement */
    private static final String COPYRIGHT = 
		"Licensed Materials - Property of IBM, " + 
        "5724-E76, 5724-E77, and 5655-M44, " +
		"(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. " + 
        "US Government Users Restricted Rights - Use, duplication or " + 
        "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";



	// instance attributes ----------------------------------------------------

	/** the attribute name prefix that this broadcast is for */
	private final String attribute_prefix;
	
	/** the preferences name prefix that this broadcast is for */
	private final String preference_prefix;
	
	/** the properties that this broadcast contains */
	private final PropertyValue [] property_values;
	
	/** the property personalization logic, may be null */
	private final Personalizer property_personalizer;



	// instance methods -------------------------------------------------------

	/**
	 *  Construct an instance.
	 * 
	 *  @param aprfx Attribute prefix to be used.
	 *  @param pprfx Preference prefix to be used.
	 *  @param data The property values.
	 */
	public BroadcastDetails(String aprfx, String pprfx, PropertyValue [] data)
	{
		// A broadcast without a personalizer returns the same values for every portlet.
		this(aprfx, pprfx, data, null);
	}


	/**
	 *  Construct an instance.
	 * 
	 *  @param aprfx Attribute prefix to be used.
	 *  @param pprfx Preference prefix to be used.
	 *  @param data The property values.
	 *  @param pers The personalizer.
	 */
	public BroadcastDetails(String aprfx, String pprfx, PropertyValue [] data, Personalizer pers)
	{
		this.attribute_prefix   = aprfx;
		this.preference_prefix  = pprfx;
		// The array is cloned so that later changes to the caller's array do not alter this
		// broadcast. The clone is shallow, so the element objects are shared.
		this.property_values    = data == null ? null : data.clone();
		this.property_personalizer = pers;
	}
	
	
	// accessors --------------------------------------------------------------
	
	/**
	 *  Returns the attribute prefix used for the properties in this broadcast.
	 *  @return The attribute prefix used.
	 */
	public final String getAttributePrefix()
	{
		return attribute_prefix;
	}

	/**
	 *  Returns the preference prefix used for the properties in this broadcast.
	 *  @return The preference prefix used.
	 */
	public final String getPreferencePrefix()
	{
		return preference_prefix;
	}

	/**
	 *  Returns the property values that comprise this broadcast.
	 *  @param portlet An optional portlet to personalize for.
	 *  @return The property values, may be null.
	 */
	public final PropertyValue [] getPropertyValues(Object portlet)
	{
		PropertyValue [] pv = property_values;
		// Personalization runs only when both a personalizer and a portlet are given. Otherwise
		// the stored array itself is returned, not a copy.
		if (property_personalizer != null && portlet != null)
		{
			// The personalizer may return the same array, a new one, or null.
			pv = property_personalizer.personalize(pv, portlet);
		}
		return pv;
	}
	
	/**
	 *  Prints the contents of this instance.
	 *  @return Debug output.
	 */
	public final String toString()
	{
		StringBuffer sb = new StringBuffer(200);
		// The output looks like "<class name>(attr/pref)[a=1,null / <personalizer>]". The
		// bracketed part, including the personalizer, is left out when there are no values.
		sb.append(getClass().getName()).append('(').append(attribute_prefix).append('/').append(preference_prefix).append(')');

		if (property_values != null)
		{
			sb.append('[');
			for (int i = 0; i < property_values.length; i++)
			{
				if (i > 0) { sb.append(','); }
				if (property_values[i] == null)
				{
					sb.append("null");
				}
				else
				{
					sb.append(property_values[i].getProperty().getName()).append('=').append(property_values[i].getValue());
				}
			}
			if (property_personalizer != null)
			{
				sb.append(" / ").append(property_personalizer);
			}
			sb.append(']');
		}

		return sb.toString();
	}


	// public types -----------------------------------------------------------

	/**
	 *  The interface for a property personalizer.
	 */
	public interface Personalizer
	extends Serializable
	{
		/**
		 *  Perform the personalization.
		 *  @param pvs Property values.
		 *  @param portlet The portlet instance (entity).
		 *  @return Property values, new or the same.
		 */
		public PropertyValue [] personalize(PropertyValue [] pvs, Object portlet);
	}

}
