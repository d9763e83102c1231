package com.ibm.wps.engine.tags;

import com.ibm.portal.resolver.service.PortalPocServiceHome;
import com.ibm.portal.resolver.xml.DisposableTransformer;
import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.portal.resolver.xml.exception.TransformerIOException;

import java.io.IOException;
import java.io.Writer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.jsp.JspException;
import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.stream.StreamResult;

/**
 *  Provides simple parsed XML content insertion into the response JSP stream. Input may be in any source form
 * supported and must conform to XML well-formedness.
 * 
 * XSLT transformation may also be applied to the source on its way out to the response.
 *
 */
public class XmlWriterTag extends WriterTag
{
    
    protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, " +
        "5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright IBM Corp. 2001, 2011 - All Rights reserved. " +
        "US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by " +
        "GSA ADP Schedule Contract with IBM Corp.";
    
    private static final String LOG_CLASS = XmlWriterTag.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
    
    /** Shared across instances. */
    private static PortalPocServiceHome pocServiceHome = null;

    private Source xmlSource;
    private Source xsltSource;

    /** Default constructor - looks up the service home if it is not set yet. */
    public XmlWriterTag() throws NamingException {
	super();
	
	// The service home is static and shared by all instances. The lookup is made only while it is
	// still null, and a NamingException fails construction.
	if (pocServiceHome == null) {
	    pocServiceHome = (PortalPocServiceHome) (new InitialContext())
		    .lookup("portal:service/resolver/PocService");
	}
    }

    /**
     * Constructor - dependencies provided.
     * 
     * @param aDependencies the dependencies providing the service home
     */
    public XmlWriterTag(Dependencies aDependencies) {
	super();
	assert aDependencies != null;

	// Replaces the shared service home for every instance, including ones already created.
	pocServiceHome = aDependencies.getPocServiceHome();
    }

    /**
     * Implements Tag.doEndTag().
     * Resets the state of this instance ready for reuse. 
     */
    public int doEndTag() throws JspException
    {
	// Clears the sources before the base end handling, so they are reset even when that throws a
	// JspException.
	init();
	return super.doEndTag();
    }

    private final PooledTemplates getTemplates() throws TransformerException {
	PooledTemplates templates;
	// Without an XSLT source the identity templates are used, so the XML is written without
	// transformation.
	if (xsltSource != null) {
	    templates = pocServiceHome.newPooledTemplates(xsltSource);
        } else {
	    templates = pocServiceHome.getIdentityTemplates();
	}

	return templates;
    }

    private final void init() {
	xmlSource = null;
	xsltSource = null;
    }

    /**
     * Implements Tag.release().
     * Resets the state of this instance ready for reuse. 
     */
    public void release()
    {
	init();
	super.release();
    }

    public void setXml(Source xmlSource) {
	this.xmlSource = xmlSource;
    }

    public void setXslt(Source xsltSource) {
	this.xsltSource = xsltSource;
    }

    private final void transform(final Writer aOut, final Source aSource)
	    throws TransformerException
    {
	final PooledTemplates pooledTemplates = getTemplates();
	final DisposableTransformer transformer = pooledTemplates
		.newTransformer();
	try {
	    transformer.transform(aSource, new StreamResult(aOut));
	} finally {
	    // The transformer is disposed even when the transform fails.
	    transformer.dispose();
	}
    }

    protected boolean writeValue(Writer aOut) throws IOException
    {
	boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

	if (bIsLogging) {
	    LOGGER.entering(LOG_CLASS, "writeValue(aOut)",
		    new Object[] { aOut });
	}

	boolean escaped;
	try {
	    // Either the result is written and true is returned, or an exception is thrown, so the
	    // base class never pushes a body. Without an XML source, UnsupportedOperationException is
	    // thrown, and doStartTag wraps it in a JspException.
	    if (xmlSource != null) {
		transform(aOut, xmlSource);
		escaped = true;
	    } else {
		throw new UnsupportedOperationException();
	    }
	} catch (TransformerException e) {
	    // Wrapped so the failure fits the IOException signature of writeValue.
	    throw new TransformerIOException(e);
	}

	if (bIsLogging) {
	    LOGGER.exiting(LOG_CLASS, "writeValue(aOut)", escaped);
	}
        
	return escaped;
    }

    /** Injected dependencies. */
    public interface Dependencies extends WriterTag.Dependencies {

	public PortalPocServiceHome getPocServiceHome();

    }

}
