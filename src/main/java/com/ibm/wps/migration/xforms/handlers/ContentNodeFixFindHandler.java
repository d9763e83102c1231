/*
 * Finds content-node elements that hold more than one top-level component and collects their
 * objectid values, in document order, into the list that getOIDs returns; that list has the form
 * ContentNodeFixHandler's constructor takes. A depth counter separates direct child components
 * from nested ones, and the per-node counters reset at each content-node start.
 */
package com.ibm.wps.migration.xforms.handlers;

import com.ibm.wps.migration.xforms.helpers.ParserHelper;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ContentNodeFixFindHandler extends DefaultHandler
{

    private int depth = 0;

    private String oid = null;

    private boolean inContentNode = false;

    private int zeroDepthComponents;

    private ArrayList cnodeToFix = new ArrayList();

    public void endElement( String namespaceURI, String sName, // simple name
                            String qName // qualified name
    ) throws SAXException
    {

        String element = ParserHelper.getElementName(sName,qName);
        if ("content-node".equals(element))
        {
            // Components nested inside another component do not count. A node holding A, with B
            // nested in A, then C reaches 2 here and is recorded, while a node holding only A with
            // B inside it stays at 1.
            if (zeroDepthComponents > 1)
            {
                cnodeToFix.add(oid);
            }
        } else if (inContentNode && "component".equals(element)) depth--;

    }

    public ArrayList getOIDs()
    {
        return cnodeToFix;
    }

    public void startElement( String namespaceURI, String sName, // simple name
                              String qName, // qualified name
                              Attributes attrs ) throws SAXException
    {

        String element = ParserHelper.getElementName(sName,qName);
        if (inContentNode && "component".equals(element))
        {

            if (depth == 0)
            {
                zeroDepthComponents++;
            }
            depth++;

        } else if ("content-node".equals(element))
        {
            if (attrs != null)
            {
                oid = attrs.getValue("objectid");
            }
            depth = 0;
            zeroDepthComponents = 0;
            inContentNode = true;
        }

    }

}
