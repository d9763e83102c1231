/*
 * Writes the opening credential-segment element to the supplied writer, copying action, name,
 * user-mapped and adapter-type from the parsed SAX attributes in a fixed order, then adding a
 * generated objectid and a uniquename resolved from the handle. Each objectid written here is also
 * recorded in the shared printed-ids map, which the caller reads back through getPrintedIds. The
 * element is left open, so its closing tag must be written elsewhere.
 */
package com.ibm.wps.migration.xforms.xformers;

import com.ibm.wps.migration.xforms.helpers.OutputHandlerHelper;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This class takes Credential-Segment Tag infomation and writes
 * the corresponding credential-segment tag.
 * 
 */
 
public class CredentialSegmentTagXFormer implements TagXFormer
{


    Attributes m_attrs;
    BufferedWriter m_bw;
    String m_filePath;
    int m_nodeCount;
    /**
     * Map shared with the caller, in which each objectid written here is stored with itself as
     * both key and value.
     */
    private HashMap m_printedIds;
    private HashMap m_maps;

    /**
     * Constructor for this class.
     */
    public CredentialSegmentTagXFormer(BufferedWriter bw, Attributes attrs, String filePath, int nodeCount, HashMap maps, HashMap printedIds)
    {
        m_attrs = attrs;
        m_bw = bw;
        m_filePath = filePath;
        m_nodeCount = nodeCount;
        m_maps = maps;
        m_printedIds = printedIds;
    }
    
    public HashMap getPrintedIds()
    {
        return m_printedIds;
    }

    public void xformTag() throws IOException, SAXException
    {
        m_bw.write("<");
        m_bw.write("credential-segment");
       
        // output attributes in correct order
        if ( m_attrs != null )
        {
            OutputHandlerHelper.printAttr("action", m_attrs.getValue("action"), m_bw);
            OutputHandlerHelper.printAttr("name", m_attrs.getValue("name"), m_bw);
            OutputHandlerHelper.printAttr("user-mapped", m_attrs.getValue("user-mapped"), m_bw);
            OutputHandlerHelper.printAttr("adapter-type", m_attrs.getValue("adapter-type"), m_bw);
        }
  

        // objectid attr data
        if (m_nodeCount > 0)
	  {
            // A node count of 5 yields objectid N5, while a count of zero or less writes no
            // objectid and records nothing.
            m_printedIds.put("N" + m_nodeCount, "N" + m_nodeCount);
            OutputHandlerHelper.printAttr("objectid", "N" + m_nodeCount, m_bw);
        }
       
	  // uniquename attr data
        String uname  = OutputHandlerHelper.determineUniqueName(m_attrs.getValue("handle"), m_maps);
        if (uname != null)
            OutputHandlerHelper.printAttr("uniquename", uname, m_bw);

        m_bw.write(">");
    }
}
