package com.ibm.wps.resolver.mashup;

import com.ibm.portal.LocalizedStatus;
import com.ibm.portal.ModelException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.xml.SAXWithCauseException;
import com.ibm.wps.state.streams.xml.ContentHandlerWriter;
import com.ibm.wps.state.xml.utils.SAXGenerator;
import com.ibm.wps.state.xml.utils.XMLReaderBase;
import com.ibm.wps.util.LocaleUtils;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;
import java.net.URI;
import java.util.Iterator;
import java.util.Locale;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * <p>
 * <code>ExceptionXMLReader</code> is an <code>XMLReader</code> for converting a exception into a SOAP representation 
 * of the exception. The SOAP format provides a better mechanism for consumers to read and interpret error conditions 
 * than raw dumps of stack traces.
 * </p>
 */
public class ExceptionXMLReader extends XMLReaderBase implements com.ibm.portal.resolver.xml.Constants
{
	// Error code
	
	/**
	 * <p>
	 * <em>Qualified value written as the SOAP fault code.</em>
	 * </p>
	 */
	public static final String SOAP_ERROR_CODE = "env:Receiver";

	public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
	"(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - " +
	"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";	

	//Logger
	
	protected static final int LOG_LEVEL = 111;

	protected static final Logger LOGGER = LogManager.getLogManager().getLogger(ExceptionXMLReader.class);
	
	// SOAP namespace

	public static final String SOAP_NS = "http://www.w3.org/2003/05/soap-envelope";

	public static final String SOAP_PREFIX = "env";

	public static final String SOAP_FAULT_LOCALNAME = "Fault";

	public static final String SOAP_FAULT_QNAME = SOAP_PREFIX + ":" + SOAP_FAULT_LOCALNAME;

	public static final String SOAP_CODE_LOCALNAME = "Code";

	public static final String SOAP_CODE_QNAME = SOAP_PREFIX + ":" + SOAP_CODE_LOCALNAME;

	public static final String SOAP_SUBCODE_LOCALNAME = "Subcode";

	public static final String SOAP_SUBCODE_QNAME = SOAP_PREFIX + ":" + SOAP_SUBCODE_LOCALNAME;

	public static final String SOAP_VALUE_LOCALNAME = "Value";

	public static final String SOAP_VALUE_QNAME = SOAP_PREFIX + ":" + SOAP_VALUE_LOCALNAME;

	public static final String SOAP_REASON_LOCALNAME = "Reason";

	public static final String SOAP_REASON_QNAME = SOAP_PREFIX + ":" + SOAP_REASON_LOCALNAME;

	public static final String SOAP_TEXT_LOCALNAME = "Text";

	public static final String SOAP_TEXT_QNAME = SOAP_PREFIX + ":" + SOAP_TEXT_LOCALNAME;

	public static final String SOAP_ROLE_LOCALNAME = "Role";

	public static final String SOAP_ROLE_QNAME = SOAP_PREFIX + ":" + SOAP_ROLE_LOCALNAME;

	public static final String SOAP_DETAIL_LOCALNAME = "Detail";

	public static final String SOAP_DETAIL_QNAME = SOAP_PREFIX + ":" + SOAP_DETAIL_LOCALNAME;

	// HTTP namespace

	public static final String HTTP_NS = "http://www.w3.org/2004/08/wsdl/http";

	public static final String HTTP_PREFIX = "http";
	
	public static final String DEFAULT_TITLE = "no title set";

	public static final Attributes NULL_ATTRS = SAXGenerator.NULL_ATTRS;

	private static final class ExceptionInputSource extends InputSource
	{
		private final Throwable throwable;
		private final LocalizedStatus locStatus;
		private final URI uri;

		/**
		 * <p>
		 * Constructor for a new InputSource backed by this XMLReader.
		 * </p>
		 * 
		 * @param aUri
		 *            <code>URI</code> identifying the originator of the exception
		 * @param aLocStatus
		 *            localized status for the exception.
		 * @param aT
		 *            the throwable.
		 */
		public ExceptionInputSource(URI aUri, LocalizedStatus aLocStatus, Throwable aT)
		{
			this.uri = aUri;
			this.throwable = aT;
			this.locStatus = aLocStatus;
		}

		/**
		 * @return localized status
		 */
		public LocalizedStatus getLocalizedStatus()
		{
			return this.locStatus;
		}

		/**
		 * @return throwable
		 */
		public Throwable getThrowable()
		{
			return this.throwable;
		}
		
		/**
		 * @return Returns the uri for the resource
		 */
		public URI getURI()
		{
			return uri;			
		}
	}

	private final Writer out;

	{
		// Text written to out becomes character events inside whichever element is currently open,
		// so each write must sit between the matching start and end element calls.
		this.out = new ContentHandlerWriter(this);
	}

	// shared scratch pad

	private final AttributesImpl attrs = new AttributesImpl();

	/**
	 * <p>
	 * Creates a new InputSource for the <code>ExceptionXMLReader</code>.
	 * </p>
	 * 
	 * @param uri
	 *            <code>URI</code> of the resource producing the exception
	 * @param status
	 *            { Message Exception } resource status
	 * @param t
	 *            { StreamException } throwable causing the exception
	 * @return new input source
	 */
	public static final InputSource createInputSource(URI uri, LocalizedStatus status, Throwable t)
	{
		assert uri != null;
		assert status != null;
		assert t != null;

		return new ExceptionInputSource(uri, status, t);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.xml.sax.XMLReader#parse(org.xml.sax.InputSource)
	 */
	public void parse(InputSource input) throws SAXException, IOException
	{
		assert input != null;
		// Only inputs from createInputSource are accepted; any other InputSource fails with a
		// ClassCastException on the next cast when assertions are off.
		assert input instanceof ExceptionInputSource;

		try
		{
			ExceptionInputSource eis = (ExceptionInputSource) input;
			LocalizedStatus status = eis.getLocalizedStatus();

			startDocument();

			// SOAP fault declaration
			startPrefixMapping(SOAP_PREFIX, SOAP_NS);
			// End events below close elements in exact reverse order of these starts, keeping
			// Fault > Code > Subcode > Value properly nested.
			startElement(SOAP_NS, SOAP_FAULT_LOCALNAME, SOAP_FAULT_QNAME, NULL_ATTRS);

			// code
			startElement(SOAP_NS, SOAP_CODE_LOCALNAME, SOAP_CODE_QNAME, NULL_ATTRS);

			// TODO. Should we use soap:receiver or should this be configurable?
			startElement(SOAP_NS, SOAP_VALUE_LOCALNAME, SOAP_VALUE_QNAME, NULL_ATTRS);
			// The fault code is fixed; the HTTP status travels only in the subcode.
			out.write(SOAP_ERROR_CODE);
			endElement(SOAP_NS, SOAP_VALUE_LOCALNAME, SOAP_VALUE_QNAME);

			// subcode, provives the HTTP status code
			startPrefixMapping(HTTP_PREFIX, HTTP_NS);
			startElement(SOAP_NS, SOAP_SUBCODE_LOCALNAME, SOAP_SUBCODE_QNAME, NULL_ATTRS);
			startElement(SOAP_NS, SOAP_VALUE_LOCALNAME, SOAP_VALUE_QNAME, NULL_ATTRS);
			// The subcode value is a qualified name, for example status 404 gives "http:404", so
			// the http prefix mapping must stay open until this value is closed.
			out.write(HTTP_PREFIX);
			out.write(":");

			int code = status.getStatus();
			out.write(Integer.toString(code));
			endElement(SOAP_NS, SOAP_VALUE_LOCALNAME, SOAP_VALUE_QNAME);
			endElement(SOAP_NS, SOAP_SUBCODE_LOCALNAME, SOAP_SUBCODE_QNAME);
			endPrefixMapping(HTTP_PREFIX);
			endElement(SOAP_NS, SOAP_CODE_LOCALNAME, SOAP_CODE_QNAME);

			// reason
			startElement(SOAP_NS, SOAP_REASON_LOCALNAME, SOAP_REASON_QNAME, NULL_ATTRS);

			// now output any localized text
			attrs.clear();
			// One xml:lang attribute is added once and only its value at index 0 is replaced per
			// locale. The list must be cleared first so index 0 is this attribute. The list is
			// shared per instance, so one reader cannot run two parses at once.
			attrs.addAttribute("", "lang", "xml:lang", "NMTOKEN", "");

			for (Iterator i = status.getLocales().iterator(); i.hasNext();)
			{
				Locale locale = (Locale) i.next();
				assert locale != null;

				String title = status.getTitle(locale);

				// Locales with a null or empty title are skipped; if none has a title, Reason is
				// written with no Text child.
				if (StringUtils.isStringNonEmpty(title))
				{
					attrs.setValue(0, LocaleUtils.toStringForXml(locale));
					startElement(SOAP_NS, SOAP_TEXT_LOCALNAME, SOAP_TEXT_QNAME, attrs);
					out.write(title);
					endElement(SOAP_NS, SOAP_TEXT_LOCALNAME, SOAP_TEXT_QNAME);
				}

			}
			endElement(SOAP_NS, SOAP_REASON_LOCALNAME, SOAP_REASON_QNAME);
			
			// Role
			startElement(SOAP_NS, SOAP_ROLE_LOCALNAME, SOAP_ROLE_QNAME, NULL_ATTRS);
			URI uri = eis.getURI();
			// createInputSource asserts a non-null URI, but with assertions disabled a null URI
			// writes DEFAULT_TITLE as the role.
			if(uri != null)
			{
				out.write(uri.toString());
			}
			else
			{
				out.write(DEFAULT_TITLE);				
			}
			endElement(SOAP_NS, SOAP_ROLE_LOCALNAME, SOAP_ROLE_QNAME);

			// details
			startElement(SOAP_NS, SOAP_DETAIL_LOCALNAME, SOAP_DETAIL_QNAME, NULL_ATTRS);

			// The stack trace is printed through out, so it becomes the character content of
			// Detail.
			eis.getThrowable().printStackTrace(new PrintWriter(out));
			endElement(SOAP_NS, SOAP_DETAIL_LOCALNAME, SOAP_DETAIL_QNAME);

			endElement(SOAP_NS, SOAP_FAULT_LOCALNAME, SOAP_FAULT_QNAME);
			endPrefixMapping(SOAP_PREFIX);

			endDocument();
		}
		catch (ModelException e)
		{
			// ModelException from the status accessors is wrapped, so callers only see
			// SAXException or IOException.
			throw new SAXWithCauseException(e);
		}
	}
}
