package com.ibm.wps.resolver.xml;

import com.ibm.portal.resolver.xml.DisposableTransformer;
import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamException;
import java.io.Serializable;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.sax.SAXResult;

public class SaxCopyFactory implements XmlCopyFactory, Serializable
{
    private static final long serialVersionUID = 70L;

    public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, " + 
                                           "5724-E76, 5655-R17, and 5655-M44, " +
                                           "(C) Copyright Example Vendor 2001, 2009 - All Rights reserved. " + 
                                           "US Government Users Restricted Rights - Use, duplication or disclosure restricted " + 
                                           "by GSA ADP Schedule Contract with Example Vendor.";

    protected static final int      LOG_LEVEL   = 111;

    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(SaxCopyFactory.class);
    
    /**
     * The default factory copies through PooledIdentityTemplates.SINGLETON.
     */
    public static final XmlCopyFactory SINGLETON = new SaxCopyFactory();
    
    private final PooledTemplates templates;
    
    public SaxCopyFactory() {
        this(PooledIdentityTemplates.SINGLETON);
    }
    
    public SaxCopyFactory(final PooledTemplates templates)
    {
        this.templates = templates;
    }
    
    /**
     * Copy the contents of the XML and store the contents in an implementation of the XmlCopy Interface.
     * @param xml the XML source.
     * @return the XML contents.
     * @throws TransformerException if there is a problem transforming the XML.
     * @throws IOException Unclear why this Exception is required.
     */
    public XmlCopy createXmlCopy(Source xml) throws TransformerException, IOException
    {
        // The source must not be null; this is checked only when assertions are enabled.
        assert null != xml;
        SaxCopy xmlCopy = new SaxCopy();
        // The transformer is taken before the try, so a failure to obtain one never reaches
        // dispose.
        final DisposableTransformer transformer = templates.newTransformer();
        try
        {
            transformer.transform(xml, new SAXResult(xmlCopy));
        }
        finally
        {
            // Disposes of the transformer even when the transform fails. The copy holds recorded
            // events only, so it stays usable afterwards.
            transformer.dispose();
        }
        return xmlCopy;
    }
    
    /**
     * Any deserialised factory becomes SINGLETON, so a factory built with other templates comes
     * back using the default ones.
     */
    private Object readResolve() throws ObjectStreamException
    {
        return SINGLETON;
    }

    private void writeObject(ObjectOutputStream out) throws IOException
    {
        // no state is written; readResolve returns the singleton
    }

}
