/*
 * Writes the opening of an allowed-portlet element to the shared writer. It copies the source
 * update attribute and replaces the source portlet name with the node number of the matching
 * element in the supplied portlet map. If the map holds no element for that name, or the element
 * has no node number, no portlet attribute is written.
 */
package com.ibm.wps.migration.xforms.xformers;

import com.ibm.wps.migration.xforms.elements.Element;
import com.ibm.wps.migration.xforms.helpers.OutputHandlerHelper;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class AllowedPortletXFormer implements TagXFormer {

	private BufferedWriter m_writer;

	private String m_filepath;

	private Attributes m_attrs;

	/**
	 * Maps a portlet name to the Element whose node number replaces that name in the output.
	 */
	private HashMap m_portlets;

	public AllowedPortletXFormer(Attributes attrs, String filePath,
			BufferedWriter writer, HashMap portlets) {

		m_attrs = attrs;

		m_filepath = filePath;

		m_writer = writer;

		m_portlets = portlets;
	}

	public void xformTag() throws IOException, SAXException {

		m_writer.write("<");
		m_writer.write("allowed-portlet");

		// Update attribute
		//
		if (m_attrs != null) {
			OutputHandlerHelper.printAttr("update", m_attrs
					.getValue("update"), m_writer);
		}

		// Get the portlet name that is allowed
		//
		String portlet = m_attrs.getValue("portlet");

		if (portlet != null) {
			// Lookup the portlet in the allportlets map and get the node number
			//
			Element portletEl = (Element) m_portlets.get(portlet);

			if (portletEl != null) {
				String nodeNumber = portletEl.getNodeNumber();
				if (nodeNumber != null) {
					OutputHandlerHelper.printAttr("portlet",
							nodeNumber, m_writer);
				}
			}
		}
	}
}
