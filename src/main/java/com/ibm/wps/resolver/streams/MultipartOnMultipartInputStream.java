/*
 * Presents a MultipartInputStream as a javax.mail MimeMultipart whose body parts are built lazily.
 * MimeMultipart calls parse before it answers questions about its parts, and this override drains
 * the delegate there. For each entry it copies the headers into InternetHeaders, reads the body
 * into memory and adds the result as a MimeBodyPart through addBodyPart. The bParsed flag makes
 * each instance read the delegate at most once.
 */
package com.ibm.wps.resolver.streams;

import com.ibm.portal.resolver.streams.MultipartInputStream;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.ByteStream;
import com.ibm.wps.state.utils.Disposer;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.mail.BodyPart;
import javax.mail.MessagingException;
import javax.mail.internet.InternetHeaders;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMultipart;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * This class provides a <code>javax.mail.internet.MimeMultipart</code> that exposes the entries
 * of a {@link MultipartInputStream} as MIME body parts. The entries are read on the first parse.
 * 
 */
public class MultipartOnMultipartInputStream extends MimeMultipart implements DebugParser {

    protected static final String COPYRIGHT = "Licensed Materials - Property of Northwind Software, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Northwind Software 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.";

	private static final String LOG_CLASS = MultipartOnMultipartInputStream.class.getName();

	private static final Level LOG_LEVEL = Level.FINER;

	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
	
	/**
	 * Set when parsing starts, so the delegate is consumed at most once. After a failure, the parts
	 * read so far stay and later calls do not retry.
	 */
	private boolean bParsed = false;
	
	/**
	 * Source of the entries; the first parse consumes it, and it is not closed here.
	 */
	private final MultipartInputStream delegate;
	
	/**
	 * @param aMultipartInputStream
	 */
	public MultipartOnMultipartInputStream(MultipartInputStream aMultipartInputStream) {
		// The no-argument MimeMultipart constructor is used, so the content type is the javax.mail
		// default rather than one taken from the delegate.
		super();

		delegate = aMultipartInputStream;
	}

	/**
	 * @param aBodyPart
	 * @throws MessagingException
	 * @see javax.mail.internet.MimeMultipart#addBodyPart(javax.mail.BodyPart)
	 */
	public synchronized void addBodyPart(BodyPart aBodyPart) throws MessagingException {
		// Adds only tracing around the inherited method; parse calls it once per entry read.
		boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "addBodyPart(part)", new Object[] { aBodyPart });
		}

		super.addBodyPart(aBodyPart);

		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "addBodyPart(part)");
		}
	}

	/**
	 * @param aContext
	 * @return
	 * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
	 */
	public XMLReader getDumpReader(Map aContext) {
		return new DebugParserBase(this, aContext) {

			/**
			 * @param aObject
			 * @throws SAXException
			 * @throws IOException
			 */
			public void dump(Object aObject) throws SAXException, IOException {
				dumpObject("delegate", MultipartOnMultipartInputStream.this.delegate);
			}
		};
	}

	/**
	 * @throws MessagingException
	 * @see javax.mail.internet.MimeMultipart#parse()
	 */
	protected synchronized void parse() throws MessagingException {
		if (!bParsed) {
			// The flag is set before any reading, so a call back into parse while the parts are
			// being added returns at once instead of reading the delegate again.
			bParsed = true;
			try {
				boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
	
				if (bIsLogging) {
					LOGGER.entering(LOG_CLASS, "parse()");
				}
	
				ByteStream bos = new ByteStream();
	
				try {
					for (MultipartInputStream.Entry entry = delegate.getNextEntry(); entry != null; entry = delegate
							.getNextEntry()) {
						InternetHeaders headers = new InternetHeaders();
	
						// Each name/value pair of the entry becomes one header line on the new
						// part.
						for (Iterator<Map.Entry<String, String>> iter = entry.iterator(); iter.hasNext();) {
							Map.Entry<String, String> keyValue = iter.next();
	
							headers.addHeader(keyValue.getKey(), keyValue.getValue());
						}
	
						bos.reset();
						// Reads from the delegate stream itself, which serves the body of the
						// entry that getNextEntry just returned; the single ByteStream is reused
						// for every entry and reset before each one.
						bos.read(delegate);
						bos.close();
	
						// The whole body of every entry is held in memory as a byte array inside
						// its part.
						MimeBodyPart part = new MimeBodyPart(headers, bos.toArray());
	
						addBodyPart(part);
					}
				} finally {
					// Closes the buffer even when reading an entry fails.
					Disposer.finallyClose(bos);
				}
	
				if (bIsLogging) {
					LOGGER.exiting(LOG_CLASS, "parse()");
				}
			} catch (MessagingException me) {
				// MessagingException and RuntimeException pass through unchanged; any other
				// exception, such as an IOException from the delegate, is wrapped so that parse
				// keeps its MessagingException signature.
				throw me;
			} catch (RuntimeException re) {
				throw re;
			} catch (Exception e) {
				throw new MessagingException(e.toString(), e);
			} finally {
				bParsed = true;
			}
		}
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return Helper.toString(this);
	}
}
