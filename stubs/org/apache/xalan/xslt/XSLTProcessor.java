/*
 * Stand-in for the Xalan 1 XSLT processor (org.apache.xalan.xslt), which no registry serves: the
 * stylesheet parameters and the transformation are handed to a JAXP transformer (the served
 * Xalan 2); a parameter's value is passed as a string.
 */
package org.apache.xalan.xslt;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;

import org.xml.sax.SAXException;

public class XSLTProcessor
{
    private final Map<String, String> parameters = new LinkedHashMap<String, String>();

    public void setStylesheetParam(String name, String value)
    {
        parameters.put(name, value);
    }

    public void process(XSLTInputSource xml, XSLTInputSource xsl, XSLTResultTarget result) throws SAXException
    {
        try
        {
            Transformer transformer = TransformerFactory.newInstance().newTransformer(xsl.getSource());
            for (Map.Entry<String, String> parameter : parameters.entrySet())
                transformer.setParameter(parameter.getKey(), parameter.getValue());
            transformer.transform(xml.getSource(), result.getResult());
        }
        catch (TransformerException e)
        {
            throw new SAXException(e);
        }
    }
}
