/*
 * Writes a complete allowed-skin start tag. It copies the update attribute and swaps the source
 * skin name for the node number of the matching entry in the skin map. The tag is closed with >
 * after its attributes, so the caller receives a finished opening element.
 */
package com.ibm.wps.migration.xforms.xformers;

import com.ibm.wps.migration.xforms.elements.Element;
import com.ibm.wps.migration.xforms.helpers.OutputHandlerHelper;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.HashMap;

import org.xml.sax.Attributes;

/**
 * Processes the tag "allowed-skin". Starting tag only
 */
public class AllowedSkinTagXFormer implements TagXFormer {

    /*package*/ final static String EID_ALLOWED_SKIN = "allowed-skin"; //$NON-NLS-1$
    
	private BufferedWriter m_bw;
	private Attributes m_attrs;
	private String m_filePath;
	private HashMap m_skins;
	
    /**
	 * Constructor
	 */
	public AllowedSkinTagXFormer(BufferedWriter bw, Attributes attrs, String filepath, HashMap skins) {
		super();
		m_bw = bw;
		m_attrs = attrs;
		m_filePath = filepath;
		m_skins = skins;
	}

	/**
	 * @see com.ibm.wps.migration.xforms.xformers.TagXFormer#xformTag()
	 */
	public void xformTag() throws IOException {
		m_bw.write("<"); //$NON-NLS-1$
		m_bw.write(EID_ALLOWED_SKIN);
        OutputHandlerHelper.printAttr("update", m_attrs.getValue("update"), m_bw);

		String skin = null;
		if(m_attrs != null)
			skin = m_attrs.getValue("skin");
		
		// HashMap accepts a null key, so a missing skin attribute looks up null and, unless such a
		// key was stored, no skin attribute is written.
		Element skinEl = (Element)m_skins.get(skin);
		if(skinEl != null) {
			String nodeNumber = skinEl.getNodeNumber();
			if(nodeNumber != null)
				OutputHandlerHelper.printAttr("skin", nodeNumber, m_bw);
		}
		m_bw.write(">"); //$NON-NLS-1$
	}
}
