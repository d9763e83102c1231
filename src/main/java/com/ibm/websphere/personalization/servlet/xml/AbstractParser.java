package com.ibm.websphere.personalization.servlet.xml;

import java.util.StringTokenizer;
import java.util.Vector;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/** The base class for all Parsing utilities.
  * This class contains utilities for logging messages
  * and convenience funtions for SAX parsing.
  */
public abstract class AbstractParser extends DefaultHandler {

	private static final String COPYRIGHT					= 
		"Licensed Materials - Property of Example Vendor, " 
		+ "\u00a9 Copyright Example Vendor - All Rights reserved.";
    
	//constants common among the XML Parsers
	
	public static final String TRUE = "true";
	public static final String FALSE = "false";

	
	public static final String PLUGIN = "plugin";
	public static final String PLUGIN_ID = "id";
	public static final String PLUGIN_NAME = "name";
	public static final String PLUGIN_VENDOR = "vendor-name";
	public static final String PLUGIN_PROVIDER = "provider-name";
	public static final String PLUGIN_VERSION = "version";
	public static final String PLUGIN_CLASS = "class";
	
	
	/**
	 * _factory : factory for constructing objects from xml responses
	 */
	private XmlObjectFactory _factory;

	protected String locationName = null;

	/** compatibilityMode
	 *  if true, warnings and internal errors are suppressed
	 */
	protected boolean compatibilityMode;

	/** The SAX Locator.
	 */
	protected Locator locator = null;


	/** Constructs a new AbstractParser.
	 */
	public AbstractParser(XmlObjectFactory factory) {
		_factory = factory;
	}

	/** Parser Error logging function.
	 *  @param message the message.
	 *  @param locator the SAX Locator object showing the location.
	 */
	public void error(String message, Locator locator) {
		// Records through the factory's error path, which marks the whole parse as failed, but
		// does not throw, so parsing goes on.
		logStatus(message, locator);
	}
	
	/** Parser Error logging function.
	 *  @param ex the exception.
	 */
	public void error(SAXParseException ex) {
		// Does not rethrow: the parse continues, but hasErrors() on the factory will report true.
		logStatus(ex);
	}

	/** Parser Error logging function.
	 *  @param message the message.
	 *  @param locator the SAX Locator object showing the location.
	 */
	public void fatalError(String message, org.xml.sax.Locator locator) throws SAXException {
		// The exception is built before logging so it carries the same message and position that
		// get recorded; it is thrown afterwards so the parse stops once the failure is on file.
		SAXException se = new SAXParseException(message, locator);
		logStatus(message, locator);
		throw se;
	}
	
	/** Parser Error logging function.
	 *  @param ex the exception.
	 */
	public void fatalError(SAXParseException ex) throws SAXException {
		logStatus(ex);
		throw ex;
	}
	
	/** Parser Error logging function.
	 *  @param ex the exception.
	 */
	private void logStatus(SAXParseException ex) {
		String message = null;
		if ( ex != null ) message = ex.getMessage();
		// Passes the locator field, not the exception's position. The factory prefers a non-null
		// locator, so the exception's own line and column are used only before setDocumentLocator
		// has run.
		getObjectFactory().error(message,null,ex,locator);
	}
	
	/** Parser Error logging function.
	 *  @param message the message.
	 *  @param locator the SAX Locator object showing the location.
	 */
	private void logStatus(String message, Locator locator) {
		getObjectFactory().error(message, null, null, locator);
	}

	/** Gets the factory used for XML parsing.
	 * @return the factory to be used for parsing.
	 */
	protected SAXParserFactory acquireXMLParsing() {
		// A new factory is created on each call. Subclasses may override this together with
		// releaseXMLParsing to hand out a shared one.
		return SAXParserFactory.newInstance();
	}
	
	/** Releases access to the parser. Does nothing here.
	 */
	protected void releaseXMLParsing() {
		//do nothing
	}

	/** Handles ignored whitespace.
	 *  Does nothing.
	 * @params ch, start, length - whitespace information.
	 */
	public void ignoreableWhitespace(char[] ch, int start, int length) {
		//do nothing
	}

	/** Handles warnings.
	 * If the compatibility mode is disabled, log an error message.
	 * @param message Message logged.
	 * @param locator Document location of this message.
	 */
	public void warning(String message, Locator locator) {
		// Warnings go through the same path as errors, so outside compatibility mode a warning
		// also makes hasErrors() true.
		if (!compatibilityMode) {
			logStatus(message, locator); 
		}
	}

	/** Handles warnings.
	 * If the compatibility mode is disabled, log an error message.
	 */
	public void warning(SAXParseException ex) {
		if (!compatibilityMode) {
			logStatus(ex);
		}
	}

	/**
	 * @see org.xml.sax.ContentHandler#setDocumentLocator(Locator)
	 */
	public void setDocumentLocator(Locator locator) {
		// Kept so that later error and warning reports can carry the current document position.
		this.locator = locator;
	}

	/** A convenience logging function.
	 *  This function does nothing now.
	 *  @param message The message to log.
	 */
	protected void log(String message) {
		 //do nothing
	}

	/** Convenience function to handle an internal error.
	 *  Log an internal error message if compatibility mode is not enabled.
	 *  @param messageKey the key of the message to log.
	 *  @param arguments the arguments of the message.
	 */
	protected void internalError(String messageKey, Object[] arguments) {
		// Internal errors are recorded as factory warnings, so they never mark the parse as
		// failed.
		if (compatibilityMode) return;
		getObjectFactory().warn(messageKey, arguments, null, locator);
	}

	

	/** Returns an array package which contains all the splits based on the "," separator.
	 *  This method checks for null before continuing - and returns null if the argument is null or empty.
	 *  @param line the String to split
	 *  @return the array of String(s).
	 */
	protected static String[] getArrayFromList(String line) {
		// Null, empty or all-blank input yields null rather than an empty array, so callers must
		// check for null.
		if (line == null || line.trim().length() == 0) {
			return null;
		}

		Vector v = new Vector();

		// StringTokenizer already skips empty runs between adjacent commas. Tokens holding only
		// spaces are dropped after trimming, e.g. " a, ,b,, " gives {"a","b"}.
		StringTokenizer st = new StringTokenizer(line, ",");

		while (st.hasMoreTokens()) {
			String token = st.nextToken().trim();

			if (token.length() != 0) {
				v.addElement(token);
			} //discard blank elements
		}

		// Input made only of separators and spaces, such as ",, ,", also returns null.
		return v.isEmpty() ? null : (String[]) v.toArray(new String[0]);
	}

	/** Returns a string with a replaced value.
	 *  @param s the string to search.
	 *  @param from the string to replace.
	 *  @param to the string to replace with.
 	 *  @return the String with ALL replacements made. The original String remains intact.
	 */
	protected static String replace(String s, String from, String to) {
		// Each match builds a new string; the argument itself is never altered.
		String str = s;
		int fromLen = from.length();
		int toLen = to.length();

		// The search resumes just past the inserted text, so a replacement that contains the
		// search string is not rescanned. For example, replacing "&" with "&amp;" in "a&b&c" finds
		// index 1, resumes at 6 and gives "a&amp;b&amp;c".
		for (int ix = str.indexOf(from); ix != -1; ix = str.indexOf(from, ix + toLen)) {
			str = 
				new StringBuffer().append(str.substring(0, ix)).append(to).append(
					str.substring(ix + fromLen)).toString();
		}

		return str;
	}


	/**
	 * @return factory to be used for constructing parse results
	 */
	protected XmlObjectFactory getObjectFactory() {
		return _factory;
	}


}
