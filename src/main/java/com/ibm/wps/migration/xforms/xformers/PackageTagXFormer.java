/*
 * Converts a source package tag into an opening web-app element. Action, active, removable and
 * debug are copied, globalid is renamed to uid, and a generated objectid and a uniquename looked
 * up from the handle are added. Each objectid is recorded in the shared printed-ids map that
 * getPrintedIds hands back.
 */
package com.ibm.wps.migration.xforms.xformers;

import com.ibm.wps.migration.xforms.helpers.OutputHandlerHelper;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This class takes package Tag infomation and writes
 * the corresponding web-app tag.
 * 
 */
 
public class PackageTagXFormer implements TagXFormer
{

    private Attributes m_attrs;
    private BufferedWriter m_bw;
    private int m_nodeNumber;
    private HashMap m_maps;
    private String m_filePath;
    private HashMap m_printedIds;

    /**
     * These attribute names are the same in input and output, so each is read and written under
     * one key.
     */
    private final static String REMOVABLE = "removable";
    private final static String DEBUG = "debug";

    /**
     * Constructor for this class.
     */

    public PackageTagXFormer(BufferedWriter bw, Attributes attrs, String filepath, int nodenumber, HashMap maps, HashMap printedIds)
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
        m_bw.write("web-app");

        //  action
        OutputHandlerHelper.printAttr("action", m_attrs.getValue("action"), m_bw);

        //  active
        OutputHandlerHelper.printAttr("active", m_attrs.getValue("active"), m_bw);

        //  removable
        OutputHandlerHelper.printAttr(REMOVABLE, m_attrs.getValue(REMOVABLE), m_bw);

        //  debug
        OutputHandlerHelper.printAttr(DEBUG, m_attrs.getValue(DEBUG), m_bw);

        // uid
        String globalid = m_attrs.getValue("globalid");
        // uid is written only when the source has a globalid, whereas the copied attributes above
        // are handed to printAttr even when absent.
        if (globalid != null)
        {
            OutputHandlerHelper.printAttr("uid", globalid, m_bw);
        }

        // objectid
        String objectid = "N" + m_nodeNumber;
        // The id is written unconditionally, so node number 3 always gives N3, and the map records
        // it before it is printed.
        m_printedIds.put(objectid, objectid);
        OutputHandlerHelper.printAttr("objectid", objectid, m_bw);

        // uniquename
        String uname = OutputHandlerHelper.determineUniqueName(m_attrs.getValue("handle"), m_maps);
        // When determineUniqueName finds nothing for the handle, the uniquename attribute is
        // omitted.
        if (uname != null)
        {
            OutputHandlerHelper.printAttr("uniquename", uname, m_bw);
        }


        m_bw.write(">");
        
    }
}
