/*
 * Writes the opening skin element: action, active, default, defaultlocale and resourceroot are
 * copied, followed by a generated objectid, a uniquename and a fixed type of default. The
 * uniquename is first sought with getSkinUname using the objectid, resource root, handle and the
 * uskins list. Only if that returns null is the handle lookup in the maps used. The objectid is
 * also recorded in the shared printed-ids map.
 */
package com.ibm.wps.migration.xforms.xformers;

import com.ibm.wps.migration.xforms.helpers.OutputHandlerHelper;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This class takes skin Tag infomation and writes
 * the corresponding skin tag.
 * 
 */
 
public class SkinTagXFormer implements TagXFormer
{


    private Attributes m_attrs;
    private BufferedWriter m_bw;
    private String m_filePath;
    private HashMap m_maps;
    private HashMap m_printedIds;
    /**
     * List consulted by getSkinUname before the general handle lookup.
     */
    private ArrayList m_uskins;
    private int m_nodeNumber;

    /**
     * Constructor for this class.
     */
    public SkinTagXFormer(BufferedWriter bw, Attributes attrs, String filepath, ArrayList uskins, int nodenumber, HashMap maps, HashMap printedIds)
    {
        m_bw = bw;
        m_attrs = attrs;
        m_filePath = filepath;
        m_uskins = uskins;
        m_nodeNumber = nodenumber;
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
        m_bw.write("skin");

        String resourceRoot = m_attrs.getValue("resourceroot");
        String handle = m_attrs.getValue("handle");

        // start with output and populate accordingly  
        // action, active, default, defaultlocale, resourceroot, objectid, uniquename, type
        OutputHandlerHelper.printAttr("action", m_attrs.getValue("action"), m_bw);
        OutputHandlerHelper.printAttr("active", m_attrs.getValue("active"), m_bw);
        OutputHandlerHelper.printAttr("default", m_attrs.getValue("default"), m_bw);
        OutputHandlerHelper.printAttr("defaultlocale", m_attrs.getValue("defaultlocale"), m_bw);
        OutputHandlerHelper.printAttr("resourceroot", resourceRoot, m_bw);
        
        String objectid = "N" + m_nodeNumber;
        // The id goes into the map before the name lookup, and the lookup also receives it.
        m_printedIds.put(objectid, objectid);
        OutputHandlerHelper.printAttr("objectid", objectid, m_bw);

        String uname = OutputHandlerHelper.getSkinUname(objectid, resourceRoot , handle , m_uskins);
        if (uname == null )
             uname  = OutputHandlerHelper.determineUniqueName(handle, m_maps);
        
        // If both lookups return null, uniquename is left out.
        if (uname != null )
             OutputHandlerHelper.printAttr("uniquename", uname, m_bw);
        

        // Every skin gets type default, whatever the source tag holds.
        OutputHandlerHelper.printAttr("type", "default", m_bw);
        m_bw.write(">");
        
    }
}
