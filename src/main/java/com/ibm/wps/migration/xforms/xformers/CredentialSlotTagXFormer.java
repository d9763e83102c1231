/*
 * Writes the opening credential-slot element for one parsed tag. Seven source attributes are
 * copied in a fixed order, followed by a generated objectid, a uniquename resolved from the handle
 * through the maps lookup, and a portletinstanceref translated through the portlet-instance map.
 * Generated ids go into the shared printed-ids map that getPrintedIds returns, and the element is
 * left open for a later closing tag.
 */
package com.ibm.wps.migration.xforms.xformers;

import com.ibm.wps.migration.xforms.helpers.OutputHandlerHelper;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This class takes credential-slot Tag infomation and writes
 * the corresponding credential-slot tag.
 * 
 */
 
public class CredentialSlotTagXFormer implements TagXFormer
{


    private Attributes m_attrs;
    private BufferedWriter m_bw;
    private String m_filePath;
    private HashMap m_maps;
    private int m_nodeCount;
    /**
     * Maps a source portletinstanceref value to the value written in its place.
     */
    private HashMap m_portletInstances;
    private HashMap m_printedIds;

    /**
     * Constructor for this class.
     */
    public CredentialSlotTagXFormer(BufferedWriter bw, Attributes attrs, String filePath, int nodeNumber, HashMap maps, HashMap printedIds,HashMap portletInstances)
    {
        m_attrs = attrs;
        m_bw = bw;
        m_filePath = filePath;
        m_nodeCount = nodeNumber;
        m_maps = maps;
        m_printedIds = printedIds;
        m_portletInstances = portletInstances;
    }
    
    public HashMap getPrintedIds()
    {
        return m_printedIds;
    }

    public void xformTag() throws IOException, SAXException
    {
        m_bw.write("<");
        m_bw.write("credential-slot");
      
        // output attributes in correct order
        if ( m_attrs != null )
        {
            OutputHandlerHelper.printAttr("action", m_attrs.getValue("action"), m_bw);
            OutputHandlerHelper.printAttr("name", m_attrs.getValue("name"), m_bw);
            OutputHandlerHelper.printAttr("active", m_attrs.getValue("active"), m_bw);
            OutputHandlerHelper.printAttr("system", m_attrs.getValue("system"), m_bw);
            OutputHandlerHelper.printAttr("resource", m_attrs.getValue("resource"), m_bw);
            OutputHandlerHelper.printAttr("user", m_attrs.getValue("user"), m_bw);
            OutputHandlerHelper.printAttr("secrettype", m_attrs.getValue("secrettype"), m_bw);
        }

        // objectid attr data
        if (m_nodeCount > 0)
	  {
            // Only positive node numbers produce an id: node 12 writes and records N12, while 0
            // skips both.
            m_printedIds.put("N" + m_nodeCount, "N" + m_nodeCount);
            OutputHandlerHelper.printAttr("objectid", "N" + m_nodeCount, m_bw);
        }

        // uniquename attr data
        String uname  = OutputHandlerHelper.determineUniqueName(m_attrs.getValue("handle"), m_maps);
        if (uname != null)
            OutputHandlerHelper.printAttr("uniquename", uname, m_bw);
        
        
        // portletinstanceref
        if ( m_attrs != null )
        {
          // The reference is written only when the source carries it and the portlet-instance map
          // holds a translation for it; otherwise the attribute is dropped without error.
          String portletinstanceref = m_attrs.getValue("portletinstanceref");
		if ( portletinstanceref != null )
		{
	            String portletinstance = (String) m_portletInstances.get(portletinstanceref);
		     if ( portletinstance != null )
		         OutputHandlerHelper.printAttr("portletinstanceref", portletinstance, m_bw);
		}
        }

        // The tag is closed with a bare >, so child elements written afterwards nest inside it.
        m_bw.write(">");



    }
}
