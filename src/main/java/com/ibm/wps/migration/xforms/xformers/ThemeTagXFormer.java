/*
 * Writes the opening theme element. Action, active, default, defaultlocale and resourceroot are
 * copied, then a generated objectid, a uniquename and, when it can be resolved, a defaultskinref
 * are added. The uniquename comes from getSkinUname with the uthemes list and falls back to the
 * handle lookup in the maps. The defaultskinref is translated by finding the skin Element in the
 * skins map and writing its node number. The objectid is recorded in the shared printed-ids map
 * that getPrintedIds returns.
 */
package com.ibm.wps.migration.xforms.xformers;

import com.ibm.wps.migration.xforms.elements.Element;
import com.ibm.wps.migration.xforms.helpers.OutputHandlerHelper;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This class takes theme Tag infomation and writes
 * the corresponding theme tag.
 * 
 */
 
public class ThemeTagXFormer implements TagXFormer
{


    private Attributes m_attrs;
    private BufferedWriter m_bw;
    private String m_filePath;
    private HashMap m_maps;
    private ArrayList m_uskins;
    private ArrayList m_uthemes;
    private int m_nodeNumber;
    private HashMap m_printedIds;
    /**
     * Maps a source skin reference to its Element, whose node number replaces the reference in the
     * output.
     */
    private HashMap m_skins;
    private static final String DEFAULTSKINREF ="defaultskinref";


    /**
     * Constructor for this class.
     */
    public ThemeTagXFormer(BufferedWriter bw, Attributes attrs, String filepath, ArrayList uskins, ArrayList uthemes, int nodenumber, HashMap maps, HashMap printedIds, HashMap skins)
    {
        m_bw = bw;
        m_attrs = attrs;
        m_filePath = filepath;
        m_uskins = uskins;
        m_uthemes = uthemes;
        m_nodeNumber = nodenumber;
        m_maps = maps;
        m_printedIds = printedIds;
        m_skins = skins;
    }

    public HashMap getPrintedIds()
    {
        return m_printedIds;
    }

    public void xformTag() throws IOException, SAXException
    {
        m_bw.write("<");
        m_bw.write("theme");

        String resourceRoot = m_attrs.getValue("resourceroot");
        String handle = m_attrs.getValue("handle");

        // start with output and populate accordingly  
        // action, active, default, defaultlocale, resourceroot, objectid, uniquename
        OutputHandlerHelper.printAttr("action", m_attrs.getValue("action"), m_bw);
        OutputHandlerHelper.printAttr("active", m_attrs.getValue("active"), m_bw);
        OutputHandlerHelper.printAttr("default", m_attrs.getValue("default"), m_bw);
        OutputHandlerHelper.printAttr("defaultlocale", m_attrs.getValue("defaultlocale"), m_bw);
        OutputHandlerHelper.printAttr("resourceroot", resourceRoot, m_bw);
        
        String objectid = "N" + m_nodeNumber;
        m_printedIds.put(objectid, objectid);
        OutputHandlerHelper.printAttr("objectid", objectid, m_bw);

        // The name is looked up through getSkinUname with m_uthemes first, with the handle map as
        // fallback.
        String uname = OutputHandlerHelper.getSkinUname(objectid, resourceRoot, handle, m_uthemes);
        if ( uname == null )
            uname = OutputHandlerHelper.determineUniqueName(handle, m_maps);

        // uname is passed to printAttr here even when both lookups have returned null.
        OutputHandlerHelper.printAttr("uniquename", uname, m_bw);

       // defaultskinref ( need to print obj id of the skin )
        String defaultSkin = m_attrs.getValue(DEFAULTSKINREF);
        // A missing or empty reference, a reference absent from the skins map, or a skin with no
        // node number each leave defaultskinref out.
        if ( defaultSkin != null && (!"".equals(defaultSkin)))
        {
             Element skinEl = (Element) m_skins.get(defaultSkin);
	        if ( skinEl != null )
	        {
	            String nodeName = skinEl.getNodeNumber();
		     if ( nodeName != null )
		         OutputHandlerHelper.printAttr(DEFAULTSKINREF, nodeName, m_bw);
	         }
         }
        
        m_bw.write(">");
    }
}
