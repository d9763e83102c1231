/*
 * Turns a source portlet-template tag into a servlet element, copying action, active and
 * referenceid and then adding a generated objectid and a handle-based uniquename. The objectid is
 * recorded in the shared printed-ids map returned by getPrintedIds. The element is self-closed, so
 * nothing may be nested inside it.
 */
package com.ibm.wps.migration.xforms.xformers;

import com.ibm.wps.migration.xforms.helpers.OutputHandlerHelper;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This class takes portlet-template Tag infomation and writes
 * the corresponding servlet tag.
 * 
 */
 
public class PortlettemplateTagXFormer implements TagXFormer
{

    private Attributes m_attrs;
    private BufferedWriter m_bw;
    private String m_filePath;
    private HashMap m_maps;
    private int m_nodeNumber;
    private HashMap m_printedIds;
      /**
       * The same key is used for reading and writing, so referenceid passes through unchanged.
       */
      private static final String REFERENCEID="referenceid";

    /**
     * Constructor for this class.
     */
    public PortlettemplateTagXFormer(BufferedWriter bw, Attributes attrs, String filepath, int nodenumber, HashMap maps, HashMap printedIds)
    {
        m_bw = bw;
        m_attrs = attrs;
        m_filePath = filepath;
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
        m_bw.write("servlet");

        // action, active, referenceid
        OutputHandlerHelper.printAttr("action", m_attrs.getValue("action"), m_bw);
        OutputHandlerHelper.printAttr("active", m_attrs.getValue("active"), m_bw);
        OutputHandlerHelper.printAttr(REFERENCEID, m_attrs.getValue(REFERENCEID), m_bw);

        // unique id
        String objectid = "N" + m_nodeNumber;
        // Node 4 gives objectid N4, which is recorded in the map before it is written.
        m_printedIds.put(objectid, objectid);
        OutputHandlerHelper.printAttr("objectid", objectid, m_bw);

        // unique name
        String uname  = OutputHandlerHelper.determineUniqueName(m_attrs.getValue("handle"), m_maps);
        if (uname != null)
             OutputHandlerHelper.printAttr("uniquename", uname, m_bw);
       
        // Writing / before > makes the servlet element empty, so no separate closing tag should be
        // emitted for it.
        m_bw.write("/");
        m_bw.write(">");
        
    }
}
