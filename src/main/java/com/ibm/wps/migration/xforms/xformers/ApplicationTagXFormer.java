/*
 * Writes a complete portlet-app start tag from the source attributes. Action, active and name are
 * copied, globalid becomes uid, and a positive node number becomes an objectid. A unique name is
 * resolved from the handle through the shared maps. Each objectid written is also recorded in the
 * printed-ids map, which the caller supplies and can read back through getPrintedIds.
 */
package com.ibm.wps.migration.xforms.xformers;

import com.ibm.wps.migration.xforms.helpers.OutputHandlerHelper;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ApplicationTagXFormer implements TagXFormer {

	private final static String EID_PORTLETAPP = "portlet-app"; //$NON-NLS-1$

	private HashMap m_maps;

	private Attributes m_attrs;

	private BufferedWriter m_bw;

	private String m_filePath;

	private int m_nodeNumber;

	private HashMap m_printedIds;

	/**
	 * Constructor
	 */
	public ApplicationTagXFormer(BufferedWriter bw, Attributes attrs,
			String filePath, int nodeNumber, HashMap maps, HashMap printedIds) {
		super();
		m_bw = bw;
		m_attrs = attrs;
		m_filePath = filePath;
		m_nodeNumber = nodeNumber;
		m_maps = maps;
		m_printedIds = printedIds;
	}

	/**
	 * Returns m_printedIds.
	 * 
	 * @return HashMap
	 */
	public HashMap getPrintedIds() {
		return m_printedIds;
	}

	/**
	 * @see com.ibm.wps.migration.xforms.xformers.TagXFormer#xformTag()
	 */
	public void xformTag() throws IOException, SAXException {

		// First we grab the attributes we need and output them
		m_bw.write("<"); //$NON-NLS-1$
		m_bw.write(EID_PORTLETAPP); //$NON-NLS-1$
		OutputHandlerHelper.printAttr("action", m_attrs.getValue("action"),
				m_bw);
		OutputHandlerHelper.printAttr("active", m_attrs.getValue("active"),
				m_bw);
		OutputHandlerHelper.printAttr("name", m_attrs.getValue("name"), m_bw);

		String globalid = m_attrs.getValue("globalid");
		if (globalid != null) {
			OutputHandlerHelper.printAttr("uid", globalid,
					m_bw);
		}

		// A node number of zero or below produces no objectid. For node number 12 the id is N12,
		// stored under itself in the shared printed-ids map so later steps can see it was emitted.
		if (m_nodeNumber > 0) {
			String objectid = "N" + m_nodeNumber; //$NON-NLS-1$
			// objectid are key and value are identical
			m_printedIds.put(objectid, objectid);
			OutputHandlerHelper.printAttr("objectid",
					objectid, m_bw);
		}

		String uname = OutputHandlerHelper.determineUniqueName(m_attrs
				.getValue("handle"), m_maps);
		if (uname != null) {
			OutputHandlerHelper.printAttr("uniquename",
					uname, m_bw);
		}

		m_bw.write(">"); //$NON-NLS-1$
	}
}
