/*
 * Stand-in for the Xalan 1 input source (org.apache.xalan.xslt), which no registry serves: a DOM
 * node as a JAXP source.
 */
package org.apache.xalan.xslt;

import javax.xml.transform.Source;
import javax.xml.transform.dom.DOMSource;

import org.w3c.dom.Node;

public class XSLTInputSource
{
    private final Node node;

    public XSLTInputSource(Node node)
    {
        this.node = node;
    }

    Source getSource()
    {
        return new DOMSource(node);
    }
}
