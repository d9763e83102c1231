/*
 * Writes the opening group element. Action is copied, name is rewritten through replaceDNSuffix,
 * and every group gets a generated objectid plus a uniquename built from it, with the id also
 * recorded in the shared printed-ids map.
 */
package com.ibm.wps.migration.xforms.xformers;

import com.ibm.wps.migration.xforms.helpers.OutputHandlerHelper;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.HashMap;

import org.xml.sax.Attributes;

/**
 * This class takes group Tag infomation and writes
 * the corresponding group tag.
 * 
 */
 
public class GroupTagXFormer implements TagXFormer
{


    private Attributes m_attrs;
    private BufferedWriter m_bw;
    private int m_nodeCount;
    private HashMap m_printedIds;

    /**
     * Constructor for this class.
     */
    public GroupTagXFormer(BufferedWriter bw, Attributes attrs,  int nodenumber, HashMap printedIds)
    {
        m_bw = bw;
        m_attrs = attrs;
        m_nodeCount = nodenumber;
        m_printedIds = printedIds;
    }

    
    public HashMap getPrintedIds()
    {
        return m_printedIds;
    }

    public void xformTag() throws IOException
    {
       
        m_bw.write("<");
        m_bw.write("group");
        // output attributes in correct order
        String val = m_attrs.getValue("action");
        // Missing action or name attributes are left out of the output.
        if (val != null)
             OutputHandlerHelper.printAttr("action", val, m_bw);

        val = m_attrs.getValue("name");
        if (val != null)
        {
	    String suffix = OutputHandlerHelper.replaceDNSuffix(val);
	    OutputHandlerHelper.printAttr("name", suffix, m_bw);
	}

	// objectid attr data
	String objectid = "N" + m_nodeCount;
	// No check on the node number applies here, so a node number of 0 still yields and records N0.
	m_printedIds.put(objectid, objectid);
	// The uniquename that follows is built from this id rather than looked up, so node 7 gives N7
	// and wps.migration.N7.
	OutputHandlerHelper.printAttr("objectid", objectid, m_bw);

	// uniquename attr data
	OutputHandlerHelper.printAttr("uniquename", "wps.migration." + objectid, m_bw);

	m_bw.write(">");
    }
}
