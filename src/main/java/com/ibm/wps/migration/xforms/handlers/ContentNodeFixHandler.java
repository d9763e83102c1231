package com.ibm.wps.migration.xforms.handlers;

import com.ibm.wps.migration.xforms.helpers.OutputHandlerHelper;
import com.ibm.wps.migration.xforms.helpers.ParserHelper;

import java.io.IOException;
import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This class is used to fix a problem where content nodes have flattened components in them instead of one
 * nested container around many real components.
 * 
 * Using this class to handle a document requires two passes: First with a ContentNodeFixFindHandler to get the 
 * content nodes which need to be fixed. This information is then passed to this class which scans the document
 * for those content nodes. Once it finds a node to fix it adds a container component inside
 * the content node, around all the components which currently are in that node.
 */
public class ContentNodeFixHandler extends OutputHandler
{
    /**
     * Object ids found by ContentNodeFixFindHandler. A content node is wrapped only if its
     * objectid is in this list.
     */
    ArrayList cnodesToFix;

    boolean inCnodeToFix;

    /**
     * Set on entering a listed content node and cleared once the wrapper start tag is written, so
     * only the first component opens a wrapper.
     */
    boolean justDidCnode;

    String oid;

    public ContentNodeFixHandler( String outfile, String publicid, String dtd, ArrayList cnodes )
    {
        m_outFilepath = outfile;
        cnodesToFix = cnodes;
        inCnodeToFix = false;
        justDidCnode = false;
        oid = null;
        m_noNewLine = true;
    }

    public void endElement( String namespaceURI, String sName, // simple name
                            String qName // qualified name
    ) throws SAXException
    {

        String element = ParserHelper.getElementName(sName,qName);

        // The wrapper closes just before the content node's own end tag, so every child after the
        // first component ends up inside it, component or not. Listed nodes have at least two
        // components, so a wrapper start tag was always written.
        if (inCnodeToFix && "content-node".equals(element))
        {
            inCnodeToFix = false;
            try
            {
                m_writer.write("</component>");
            } catch (IOException e)
            {
                throw new SAXException(e);
            }
        }
        try
        {
            writeText();
            m_writer.write("</");
            m_writer.write(element);
            m_writer.write(">");
        } catch (IOException e)
        {
            throw new SAXException(e);
        }

    }

    public void startElement( String namespaceURI, String sName, // simple name
                              String qName, // qualified name
                              Attributes attrs ) throws SAXException
    {

        String element = ParserHelper.getElementName(sName,qName);
        // Text buffered before a start tag is dropped. Only text directly before an end tag is
        // written, so whitespace between sibling elements is not copied.
        m_convertBuff = null;
        if (attrs != null)
        {
            if ("content-node".equals(element))
            {

                oid = attrs.getValue("objectid");

                if (oid != null && cnodesToFix.contains(oid))
                {
                    inCnodeToFix = true;
                    justDidCnode = true;

                }

            }
        }

        try
        {
            if (inCnodeToFix && justDidCnode && "component".equals(element))
            {
                justDidCnode = false;
                // The wrapper's ids come from the node's objectid. An objectid X12 gives objectid
                // FX12 and uniquename wps.migration.componentFX12. It is written before the first
                // component's own tag.
                m_writer.write("<component action=\"update\" active=\"true\" deletable=\"undefined\" maxsize=\"undefined\" modifiable=\"undefined\" movable=\"undefined\" nestable=\"undefined\" ordinal=\"-1\" orientation=\"H\" width=\"undefined\" skinref=\"undefined\" objectid=\""
                               + new StringBuffer().append("F").append(oid).append("\" uniquename=\"wps.migration.componentF").append(oid).append(
                                                                                                                                                   "\" type=\"container\">")
                                                                                                                .toString());

            }

            // The request root tag is replaced by a fixed one with an update type, its own
            // namespace and schema attributes, and create-oids and export-mapping set. Its input
            // attributes are discarded.
            if ("request".equals(element))
            {

                m_writer.write("<request xmlns:xalan=\"http://xml.apache.org/xalan\" type=\"update\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:noNamespaceSchemaLocation=\"PortalConfig_1.2.xsd\" create-oids=\"true\" export-mapping=\"true\">");

            } else
            {
                m_writer.write("<");
                m_writer.write(element);
                if (attrs != null) OutputHandlerHelper.printAttributes(attrs, m_writer);
                m_writer.write(">");
            }
        } catch (IOException e)
        {
            throw new SAXException(e);
        }

    }

    public void startDocument() throws SAXException
    {
        try
        {
            m_writer.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        } catch (IOException e)
        {
            throw new SAXException(e);
        }
    }

    public void writeText() throws SAXException
    {
        if (m_convertBuff == null) return;
        m_noNewLine = true;

        try
        {
            m_writer.write(m_convertBuff.toString());

        } catch (IOException e)
        {
            throw new SAXException(e);
        }

        m_convertBuff = null;
    }

}
