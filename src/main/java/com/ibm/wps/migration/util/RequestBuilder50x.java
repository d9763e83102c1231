package com.ibm.wps.migration.util;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Writes the XML access request that exports, from a 5.0.x portal, the resources a filter task
 * selected: a request of type "export" that locates the portal and exports one element per
 * selected value, named by the request attribute. Each parameter (export-users, create-oids,
 * omitExternalAccessControl) becomes an attribute of the request.
 */
public class RequestBuilder50x
{
    private final String m_requestFile;
    private final Hashtable m_parameters;

    public RequestBuilder50x(String requestFile, Hashtable parameters)
    {
        m_requestFile = requestFile;
        m_parameters = parameters;
    }

    public void buildRequest(ArrayList values, String element, String requestAttr) throws IOException
    {
        Document doc;
        try
        {
            doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        }
        catch (ParserConfigurationException e)
        {
            throw new IOException(e.getMessage());
        }
        Element request = doc.createElement("request");
        request.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
        request.setAttribute("xsi:noNamespaceSchemaLocation", "PortalConfig_1.2.xsd");
        request.setAttribute("type", "export");
        for (Iterator it = new TreeMap(m_parameters).entrySet().iterator(); it.hasNext();)
        {
            Map.Entry parameter = (Map.Entry) it.next();
            request.setAttribute((String) parameter.getKey(), (String) parameter.getValue());
        }
        doc.appendChild(request);
        Element portal = doc.createElement("portal");
        portal.setAttribute("action", "locate");
        request.appendChild(portal);
        for (Iterator it = values.iterator(); it.hasNext();)
        {
            Element resource = doc.createElement(element);
            resource.setAttribute("action", "export");
            resource.setAttribute(requestAttr, (String) it.next());
            portal.appendChild(resource);
        }
        Writer writer = HelperIO.openOutputStreamWriter(m_requestFile, null);
        try
        {
            XMLWriter.printDOM(doc, writer);
        }
        finally
        {
            writer.close();
        }
    }
}
