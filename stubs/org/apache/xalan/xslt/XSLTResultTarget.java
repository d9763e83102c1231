/*
 * Stand-in for the Xalan 1 result target (org.apache.xalan.xslt), which no registry serves: a
 * writer as a JAXP result.
 */
package org.apache.xalan.xslt;

import java.io.Writer;

import javax.xml.transform.Result;
import javax.xml.transform.stream.StreamResult;

public class XSLTResultTarget
{
    private final Writer writer;

    public XSLTResultTarget(Writer writer)
    {
        this.writer = writer;
    }

    Result getResult()
    {
        return new StreamResult(writer);
    }
}
