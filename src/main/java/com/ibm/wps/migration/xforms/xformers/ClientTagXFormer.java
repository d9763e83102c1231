/*
 * Writes a complete client start tag, copying the descriptive client attributes and defaulting a
 * missing or empty ordinal to undefined. When a positive node number is present, it also emits an
 * objectid and records it in the shared printed-ids map. It then takes a unique name first from
 * the supplied list of client elements and only then from the handle through the shared maps. A
 * list entry is matched on manufacturer, markup, name, markup version and version together.
 */
package com.ibm.wps.migration.xforms.xformers;

import com.ibm.wps.migration.xforms.elements.ClientElement;
import com.ibm.wps.migration.xforms.helpers.OutputHandlerHelper;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Processes the tag "client". Starting tag only
 */
public class ClientTagXFormer implements TagXFormer {

	/*package*/ final static String EID_CLIENT = "client"; //$NON-NLS-1$


	private BufferedWriter m_bw;

	private Attributes m_attrs;

	private String m_filePath;

	private HashMap m_maps;

	private int m_nodeNumber;

	private HashMap m_printedIds;
	
	/**
	 * ClientElement entries whose unique names take precedence over the handle-based lookup; when
	 * null, no list match is attempted.
	 */
	private ArrayList m_uclients;

	/**
	 * Constructor
	 */
	public ClientTagXFormer(BufferedWriter bw, Attributes attrs, ArrayList uclients,
			String filepath, HashMap maps, HashMap printedIds) {
		super();
		m_bw = bw;
		m_attrs = attrs;
		m_uclients = uclients;
		m_filePath = filepath;
		m_maps = maps;
		m_printedIds = printedIds;
	}
    
    /*
    * Get unique name
    * @return a String representing the unique name of the client 
    */
	private String getClientUname(String objectid, String manuf,
			String markup, String name, String markupver, String version) {
		
		// All five values must be non-null and equal to the element's fields, so a null argument
		// matches nothing. The loop does not stop at a match, so if several elements match, the
		// last one's unique name is returned.
		String uname = null;

		if (m_uclients != null) {
			int size = m_uclients.size();
			for (int i = 0; i < size; i++) {
				if ((manuf != null) && manuf.equals(((ClientElement)m_uclients.get(i)).getManufacturer())) {
					if ((markup != null) && markup.equals(((ClientElement)m_uclients.get(i)).getMarkup())) {
						if ((name != null) && name.equals(((ClientElement)m_uclients.get(i)).getName())) {
							if ((markupver != null) && markupver.equals(((ClientElement)m_uclients.get(i)).getMarkupversion())) {
								if ((version != null) && version.equals(((ClientElement)m_uclients.get(i)).getVersion())) {
    								uname = ((ClientElement)m_uclients.get(i)).getUniqueName();
								}
							}
						}
					}
				}
			}
		}
		return uname;
	}
	
	/**
     * Returns m_printedIds.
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
		m_bw.write(EID_CLIENT); //$NON-NLS-1$
		
		String name			= m_attrs.getValue("name");
		String manuf		= m_attrs.getValue("manufacturer");
		String version		= m_attrs.getValue("version");
		String markup		= m_attrs.getValue("markup");
		String markupver	= m_attrs.getValue("markup-version");
            
		OutputHandlerHelper.printAttr("action",         m_attrs.getValue("action"), m_bw);
		OutputHandlerHelper.printAttr("name",           name, m_bw);
		OutputHandlerHelper.printAttr("manufacturer",   manuf, m_bw);
		OutputHandlerHelper.printAttr("version",        version, m_bw);
		OutputHandlerHelper.printAttr("markup",         markup, m_bw);
		OutputHandlerHelper.printAttr("markup-version", markupver, m_bw);
		
		String ordinal = m_attrs.getValue("ordinal");
		// The empty-string test comes first and is null-safe. An ordinal of 3 is written as 3,
		// while an absent or empty ordinal is written as undefined.
		if(!("".equals(ordinal)) && ordinal != null)
			OutputHandlerHelper.printAttr("ordinal",    ordinal, m_bw);
		else 
			OutputHandlerHelper.printAttr("ordinal",    "undefined", m_bw);

		if (m_nodeNumber > 0) {
			String objectid = "N" + m_nodeNumber; //$NON-NLS-1$
			// objectid are key and value are identical
			m_printedIds.put(objectid, objectid);
			String uname;
			OutputHandlerHelper.printAttr("objectid",
					objectid, m_bw);
			uname = getClientUname(objectid, manuf, markup, name, markupver, version);
			// Falls back to resolving the handle only when no client element matched all five
			// values.
			if (uname == null) {
			    uname = OutputHandlerHelper.determineUniqueName(m_attrs
			            .getValue("handle"), m_maps);
			}
			if (uname != null) {
			    OutputHandlerHelper.printAttr("uniquename",
			            uname, m_bw);
			}
		}

		m_bw.write(">"); //$NON-NLS-1$
	}
}
