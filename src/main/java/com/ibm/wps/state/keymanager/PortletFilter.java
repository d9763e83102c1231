package com.ibm.wps.state.keymanager;

import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.accessors.mappers.exceptions.InvalidStringRepresentationException;

import org.xml.sax.Attributes;

/**
 * An implementation of <code>Filter</code> detecting &lt;portlet&gt; elements.
 */
public class PortletFilter implements KeyManagerFilterBase.Filter, Constants {

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract "
			+ "with IBM Corp.";

	private static final Logger LOGGER = LogManager.getLogManager()
			.getLogger(PortletFilter.class);

	/**
	 * An object ID mapper for decoding object ID streams.
	 */
	protected final ObjectIDMapper idMapper;

	/**
	 * Default, keyed constructor.
	 * 
	 * @param idMapper
	 *            An object ID mapper for decoding object ID streams.
	 */
	public PortletFilter(final ObjectIDMapper idMapper) {
		super();
		this.idMapper = idMapper;
	}

	/**
	 * @see com.ibm.wps.state.keymanager.KeyManagerFilterBase.Filter#accept(java.lang.String,
	 *      java.lang.String, java.lang.String, org.xml.sax.Attributes)
	 */
	public ObjectID accept(
			final String uri,
			final String localName,
			final String qName,
			final Attributes attributes)
			throws
			InvalidStringRepresentationException {
		// Only the local name is compared, so a portlet element in any namespace matches; uri and
		// qName are ignored.
		if ("portlet".equals(localName)) {
			// A malformed id propagates InvalidStringRepresentationException to the caller. A
			// missing id attribute passes null to idMapper.get.
			return idMapper.get(attributes.getValue("id"));
		}
		// Null means the element carries no object ID.
		return null;
	}
}
