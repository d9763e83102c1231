package com.ibm.portal.struts.command;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import javax.portlet.PortletException;
import javax.portlet.PortletRequest;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * Renders an XML document of a Struts portlet: the document (a path in the portlet application,
 * or an absolute URL) is transformed with the stylesheet that the action named in the request
 * attribute "wps_struts_stylesheet_uri", or written as it is when none was named.
 */
public class StrutsViewXmlCommand extends StrutsViewCommand {

    protected static final String XML_URI = "StrutsViewXmlCommand.XML_URI";
    protected static final String XSL_URI = "StrutsViewXmlCommand.XSL_URI";

    private static ArrayList s_xmlCommandAttributeNames = new ArrayList();
    private static ArrayList s_xmlCommandAttributeTypes = new ArrayList();

    static {
        addAttribute(XML_URI, s_xmlCommandAttributeNames);
        addAttribute(XSL_URI, s_xmlCommandAttributeNames);
    }

    public StrutsViewXmlCommand(String uri, PortletRequest request, ViewCommandExecutionContext context) {
        super(request);
        request.setAttribute(XML_URI, uri);
        String stylesheet = (String) request.getAttribute("wps_struts_stylesheet_uri");
        if (stylesheet != null)
            request.setAttribute(XSL_URI, stylesheet);
    }

    public void execute(RenderRequest request, RenderResponse response, ViewCommandExecutionContext context)
            throws PortletException {
        super.execute(request, response, context);
        String xmlUri = (String) request.getAttribute(XML_URI);
        String xslUri = (String) request.getAttribute(XSL_URI);
        InputStream xml = null;
        InputStream xsl = null;
        try {
            xml = open(xmlUri, context);
            TransformerFactory factory = TransformerFactory.newInstance();
            Transformer transformer;
            if (xslUri != null && xslUri.length() > 0) {
                xsl = open(xslUri, context);
                transformer = factory.newTransformer(new StreamSource(xsl));
            } else {
                transformer = factory.newTransformer();
            }
            transformer.transform(new StreamSource(xml), new StreamResult(response.getWriter()));
        } catch (Exception e) {
            throw new PortletException(e);
        } finally {
            close(xml);
            close(xsl);
        }
    }

    public void saveAttributes(PortletRequest request, ViewCommandExecutionContext context) {
        super.saveAttributes(request, context);
        saveAttributes(request, context, s_xmlCommandAttributeNames, s_xmlCommandAttributeTypes);
    }

    /** An absolute URL is opened as such, any other path as a resource of the portlet application. */
    private static InputStream open(String uri, ViewCommandExecutionContext context) throws Exception {
        InputStream in;
        try {
            in = new URL(uri).openStream();
        } catch (java.net.MalformedURLException e) {
            in = context.getPortletContext().getResourceAsStream(uri);
        }
        if (in == null)
            throw new java.io.FileNotFoundException(uri);
        return in;
    }

    private static void close(InputStream in) {
        try {
            if (in != null)
                in.close();
        } catch (java.io.IOException e) {
            // nothing more to do with a stream that is done
        }
    }
}
