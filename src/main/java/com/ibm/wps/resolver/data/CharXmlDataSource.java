/*
 * Exposes an XmlDataSource as character data. Its Source runs through a pooled transformer into an
 * XmlSerializerContentHandler that writes to the caller's Writer. The handler is created once with
 * the given buffer size and owns the charset. reset stores the delegate and stamps the handler's
 * charset into the content type. write borrows a transformer, points a reusable leaf writer and
 * the handler at the output, and rethrows XML failures as I/O exception types. reset must precede
 * write, and dispose clears the delegate so the instance can be reused.
 */
package com.ibm.wps.resolver.data;

import com.ibm.portal.resolver.data.CharDataSource;
import com.ibm.portal.resolver.data.XmlDataSource;
import com.ibm.portal.resolver.helper.AbstractDataSource;
import com.ibm.portal.resolver.xml.DisposableTransformer;
import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.utilities.streams.LeafWriter;
import com.ibm.utilities.streams.ResettableWriter;
import com.ibm.wps.resolver.servlet.exceptions.SAXIOException;
import com.ibm.wps.resolver.servlet.exceptions.TransformerIOException;
import com.ibm.wps.resolver.xml.XmlSerializerContentHandler;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.mail.internet.ContentType;
import javax.mail.internet.ParseException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.sax.SAXResult;

import org.xml.sax.SAXException;

public class CharXmlDataSource extends AbstractDataSource implements CharDataSource
{
	protected static final String COPYRIGHT = "Licensed Materials - Property of Example, 5724-E76, 5655-R17, and 5655-M44, " +
		"(C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, " +
		"duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; 

    private static final String LOG_CLASS = CharXmlDataSource.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
    /**
     * Refreshed only in reset, so dispose and write use the value read at construction or at the
     * last reset.
     */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

	/**
	 * Content type.
	 */
	private String contentType;
	
	/**
	 * The XML data source.
	 */
	private XmlDataSource xmlDataSource;
	
	/**
	 * The sax writer handler. The handler handles all the
	 * serialization details.
	 */
	private final XmlSerializerContentHandler handler;
	
	/**
	 * The pool for the templates.
	 */
	private final PooledTemplates pooledTemplates;

	/**
	 * The leaf writer passed to the serializer handler.
	 */
	private final ResettableWriter<Writer> leafWriter = new LeafWriter();

	/**
	 * The required dependencies.
	 * 
	 */
	public interface Dependencies
	{
		/**
		 * Read once in the constructor; the pool it returns supplies a new transformer on every
		 * write.
		 */
		PooledTemplates getPooledTemplates();		
	}
	
	public CharXmlDataSource(
			int bufferSize,
			Dependencies dependencies
	)
	{
		// The handler lives as long as this object; getCharset and setCharset both go to it, and
		// each write resets it onto the current output.
		this.handler = new XmlSerializerContentHandler(bufferSize);
		this.pooledTemplates = dependencies.getPooledTemplates();
	}

	/**
	 * Disposes all resources used by this output. This output can
     * be reused by calling reset again.
	 */
	@Override
	public void dispose()
	{
        if (bIsLogging) {
        	LOGGER.entering(LOG_CLASS, "dispose()");
        	DisposableLogger.logDispose();
        }
		// Without the delegate, write fails until reset is called again.
		this.xmlDataSource = null;
		super.dispose();
        if (bIsLogging) {
        	LOGGER.exiting(LOG_CLASS, "dispose()");
        }
	}

	/**
	 * Returns the character set used for serialization. 
	 */
	public Charset getCharset()
	{
		return handler.getCharset();
	}
	
	/**
	 * Returns the complete content type with all its parameters.
	 */
	@Override
	public String getContentType()
	{
		return contentType;
	}

	/**
	 * Resets this data source to wrap the given XML data source. 
	 */
	public void reset(XmlDataSource xmlDataSource) throws ParseException
	{
		assert xmlDataSource != null;
        this.bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) {
        	LOGGER.entering(LOG_CLASS, "reset(aDelegate)", new Object[] {xmlDataSource.getClass()});
        }
		super.reset(xmlDataSource);
		this.xmlDataSource = xmlDataSource;
	    
		// Read after super.reset, so it is the content type the superclass holds for the new
		// delegate; an empty value falls back to text/plain.
		String dataSourceContentType = super.getContentType();
	    final ContentType contentType;
	    if (StringUtils.isStringNonEmpty(dataSourceContentType)) {
	    	contentType = new ContentType(dataSourceContentType);
	    }
	    else {
	    	contentType = new ContentType("text/plain");
	    }
        // The handler's charset always replaces any charset in the source type: "application/xml;
        // charset=ISO-8859-1" with a UTF-8 handler reports UTF-8. The string is built only here,
        // so setCharset after reset leaves getContentType out of step until the next reset; call
        // setCharset first.
        contentType.setParameter("charset", getCharset().name());
		this.contentType = contentType.toString();
        if (bIsLogging) {
        	LOGGER.exiting(LOG_CLASS, "reset(aDelegate)");
        }
	}

	public void setCharset(Charset charset) {
		handler.setCharset(charset);
	}

	@Override
	public Writer write(Writer out) throws IOException
	{
		assert out != null;
        if (bIsLogging) {
        	LOGGER.entering(LOG_CLASS, "write(out)", new Object[] {out.getClass()});
        }
		try {
			// Each call borrows its own transformer, and the outer finally disposes it whether or
			// not the transform succeeds.
			final DisposableTransformer transformer = pooledTemplates.newTransformer();
			try {
				// The leaf writer is aimed at out before the handler is aimed at the leaf writer,
				// so transform output reaches out. Both are fields reused by every call, so writes
				// on one instance must not overlap.
				leafWriter.reset(out);
				handler.reset(leafWriter);
				try {
					transformer.transform(xmlDataSource.getSource(), new SAXResult(handler));
				}
				finally {
					// The handler is closed even when transform throws, and this happens before
					// the transformer is disposed.
					handler.close();
				}
			}
			finally {
				transformer.dispose();
			}
		}
		catch (TransformerException e) {
			// Both checked XML exceptions are wrapped so that write declares only IOException.
			throw new TransformerIOException(e);
		}
		catch (SAXException e) {
			throw new SAXIOException(e);
		}
        if (bIsLogging) {
        	LOGGER.exiting(LOG_CLASS, "write(out)");
        }
		// The caller's writer is returned as is.
		return out;
	}
}
