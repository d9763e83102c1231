/*
 * Stand-in for the Xalan 1 processor factory (org.apache.xalan.xslt), which no registry serves:
 * it hands out a processor that runs the transformation through JAXP (the served Xalan 2).
 */
package org.apache.xalan.xslt;

public class XSLTProcessorFactory
{
    public static XSLTProcessor getProcessor()
    {
        return new XSLTProcessor();
    }
}
