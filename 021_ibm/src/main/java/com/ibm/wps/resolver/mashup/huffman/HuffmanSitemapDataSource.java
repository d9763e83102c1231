/*
 * Serves sitemap XML decoded from a Huffman stream carried in a URI. reset takes the raw
 * scheme-specific part of the URI, such as abc from huffman:abc, and feeds it into the
 * HuffmannTree held by the instance. getSource then hands that same tree to a SAX source as the
 * parser input. reset must therefore run before getSource for the source to reflect the URI, and
 * every call on the instance shares the one tree.
 */
package com.ibm.wps.resolver.mashup.huffman;

import com.ibm.portal.resolver.data.XmlDataSource;
import com.ibm.portal.resolver.xml.Constants;
import com.ibm.wps.resolver.mashup.MashupSitemapUriHeadersDataSource;
import com.ibm.wps.resolver.xmlparser.CarstenSAXSource;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.utils.LeafReader;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.StringReader;
import java.net.URI;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.sax.SAXSource;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class HuffmanSitemapDataSource extends MashupSitemapUriHeadersDataSource implements XmlDataSource, Constants {
	protected static final String COPYRIGHT	=
	    "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " //$NON-NLS-1$
	  + "(C) Copyright Example Vendor 2001, 2009 - All Rights reserved. " //$NON-NLS-1$
	  + "US Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
	  + "restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	private static final String LOG_CLASS = HuffmanSitemapDataSource.class.getName();
	private static final Level  LOG_LEVEL = Level.FINER;
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
	/**
	 * Captured at construction and refreshed on each reset, so a change of log level is seen only
	 * after the next reset.
	 */
	private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
	
	public static interface Dependencies extends MashupSitemapUriHeadersDataSource.Dependencies {};
	
	/**
	 * Created once per instance over a LeafReader and reloaded in place by reset rather than
	 * replaced.
	 */
	private final HuffmannTree tree;
	
	private final static String EMPTY_TOKEN = "TOKEN";
	
	public HuffmanSitemapDataSource(long aHandle, Dependencies aDependencies) {
		super(aHandle, aDependencies);
		this.tree = new HuffmannTree(new LeafReader());
	}

@Override
	public void dispose() {
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "dispose()"); //$NON-NLS-1$

			// Called only when FINER logging is enabled; super.dispose runs either way.
			DisposableLogger.logDispose();
		}

		super.dispose();

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "dispose()"); //$NON-NLS-1$
		}
	}

	public Source getSource() throws TransformerException, SAXException, IOException {
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "getSource()"); //$NON-NLS-1$
		}

		SAXSource result = CarstenSAXSource.createSource(new InputSource(this.tree), 1024);

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "getSource()"); //$NON-NLS-1$
		}

		return result;
	}
	
	/**
	 * Enables the use of this data source for HUFFmann trees.
	 * 
	 * @param aHuffmanURI The URI containing the reference to the SMCE content and a huffman stream.
	 */
	@Override
	public void reset(URI aHuffmanURI) throws IOException {
		bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "reset(aHuffmanURI)", new Object[] { aHuffmanURI }); //$NON-NLS-1$
		}
		
		super.reset(aHuffmanURI);
		// Set after super.reset, so the XML content type is the one in place when reset returns.
		setContentType("application/xml"); //$NON-NLS-1$
		
		String encodedValue = aHuffmanURI.getRawSchemeSpecificPart();
		if (bIsLogging)	
			LOGGER.logp(LOG_LEVEL, LOG_CLASS, "reset(aHuffmanURI)",  //$NON-NLS-1$
					"Decoding the stream [{0}].", encodedValue); //$NON-NLS-1$
		// An empty part, or the word TOKEN in any case, skips decoding and leaves the tree with
		// whatever it held before, from construction or an earlier reset.
		if (StringUtils.isStringNonEmpty(encodedValue) && !EMPTY_TOKEN.equalsIgnoreCase(encodedValue))
			//Decode the Huffman stream.
			this.tree.reset(new StringReader(encodedValue));
		
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "reset(aHuffmanURI)"); //$NON-NLS-1$
		}
	}
}
