/*
 * Writes the opening portlet element for a source portlet tag. Action, active, name and
 * defaultlocale are copied, the parentref is turned into a servletref through the portlet-template
 * map, and a generated objectid plus a handle-based uniquename are appended. Every objectid
 * written is stored in the shared printed-ids map.
 */
package com.ibm.wps.migration.xforms.xformers;

import com.ibm.wps.migration.xforms.helpers.OutputHandlerHelper;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This class takes portlet Tag infomation and writes
 * the corresponding portlet tag.
 * 
 */
 
public class PortletTagXFormer implements TagXFormer
{


    private Attributes m_attrs;
    private BufferedWriter m_bw;
    private String m_filePath;
    private HashMap m_maps;
    private int m_nodeNumber;
    private HashMap m_printedIds;
    /**
     * Maps a source parent reference to the value written as servletref.
     */
    private HashMap m_portlettemplates;

    /**
     * Constructor for this class.
     */
    public PortletTagXFormer(BufferedWriter bw, Attributes attrs, String filepath, int nodenumber, HashMap maps, HashMap printedIds, HashMap portlettemplates)
    {
        m_bw = bw;
        m_attrs = attrs;
        m_filePath = filepath;
        m_nodeNumber = nodenumber;
        m_maps = maps;
        m_printedIds = printedIds;
        m_portlettemplates = portlettemplates;
    }
    
    public HashMap getPrintedIds()
    {
        return m_printedIds;
    }

    public void xformTag() throws IOException, SAXException
    {

        
        m_bw.write("<");
        m_bw.write("portlet");

        // action, active, name, defaultlocale
        OutputHandlerHelper.printAttr("action", m_attrs.getValue("action"), m_bw);
        OutputHandlerHelper.printAttr("active", m_attrs.getValue("active"), m_bw);
        OutputHandlerHelper.printAttr("name", m_attrs.getValue("name"), m_bw);
        OutputHandlerHelper.printAttr("defaultlocale", m_attrs.getValue("defaultlocale"), m_bw);

        //servletref 
        String parentRef = m_attrs.getValue("parentref");
        // A parentref with no entry in this map gives a null id, so servletref is left out and no
        // error is raised.
        String id = (String) m_portlettemplates.get(parentRef);
       
        if (id != null)
        {
             OutputHandlerHelper.printAttr("servletref" , id, m_bw);
        }

        // unique id
	   String objectid = "N" + m_nodeNumber ;
	   // The id is written whatever the node number, so node 9 always yields and records N9.
	   m_printedIds.put(objectid, objectid);
	   OutputHandlerHelper.printAttr("objectid", objectid, m_bw);
	
	   // unique name
	   String uname  = OutputHandlerHelper.determineUniqueName(m_attrs.getValue("handle"), m_maps);
	   // uniquename is omitted when the handle lookup returns null.
	   if (uname != null)
	        OutputHandlerHelper.printAttr("uniquename", uname, m_bw);
        
        m_bw.write(">");
        
    }
}
