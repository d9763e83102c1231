/*
 * Prints SAX events to standard output in a readable form. Each startElement becomes a dashed
 * block listing URI, local name, qualified name and attributes, and each characters call becomes a
 * tab-prefixed text line, while endElement adds nothing. All output goes through one
 * OutputStreamWriter, and any IOException is rethrown to the SAX caller as NlsSAXIOException.
 */
package com.ibm.wps.state.logging;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.nls.xml.exceptions.NlsSAXIOException;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SystemOutLoggingHandler extends DefaultHandler {
	
	private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright Examplesoft 2001, 2008 - All Rights reserved. US Government Users "
			+ "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
			+ "Schedule Contract with Examplesoft.";

	private static final Logger LOGGER = LogManager.getLogManager().getLogger(SystemOutLoggingHandler.class);

	/**
	 * Encodes with the platform default charset. This class flushes the writer after each write and never closes it.
	 */
	protected final Writer out = new OutputStreamWriter(System.out);

	////////////////////////////////////////////////////////////
	private static int indent = 0;

	/**
	 * Prints straight to System.out rather than through out, so text still pending in out would
	 * appear after these spaces.
	 */
	protected void logIndent() {
		for (int i = 0; i < indent; i++) {
			System.out.print("  ");
		}
	}

	////////////////////////////////////////////////////////////
	@Override
	public void characters(final char[] ch, final int start, final int length) throws SAXException {
		try {
			// No newline follows the text; the blank line that opens the next startElement ends
			// it, so a result 42 from LoggingProxy shows as characters, a tab, then 42.
			write("characters:\t"); //$NON-NLS-1$

			this.out.write(ch, start, length);
			this.out.flush();
		} catch (final IOException e) {
			throw new NlsSAXIOException(e);
		}
	}

	@Override
	public void endElement(final String uri, final String localName, final String qname)

	throws SAXException {
		// DefaultHandler's endElement does nothing, so element ends leave no trace in the output.
		super.endElement(uri, localName, qname);

	}

	@Override
	public void startElement(final String uri, final String localName, final String qname, final Attributes attributes)
			throws SAXException {
		super.startElement(uri, localName, qname, attributes);

		try {
			// This leading newline also ends any pending characters line.
			writeln();

			writeln("----------------------------"); //$NON-NLS-1$

			// Writer.write(String) throws NullPointerException on null, so the URI, the names and
			// every attribute field must be non-null.
			write("uri:\t\t"); //$NON-NLS-1$
			writeln(uri);
			write("local name:\t"); //$NON-NLS-1$
			writeln(localName);
			write("qualified name:\t"); //$NON-NLS-1$
			writeln(qname);

			final int len = attributes.getLength();

			if (len > 0) {
				writeln("attributes:"); //$NON-NLS-1$
			}

			for (int i = 0; i < len; i++) {
				write(" - "); //$NON-NLS-1$

				// Each attribute prints as - name (type) = "value", for example - arg0
				// (java.lang.String) = "a".
				write(attributes.getLocalName(i));
				write(" ("); //$NON-NLS-1$
				write(attributes.getType(i));
				write(") = \""); //$NON-NLS-1$
				write(attributes.getValue(i));
				writeln("\""); //$NON-NLS-1$
			}
		} catch (final IOException e) {
			throw new NlsSAXIOException(e);
		}
	}

	//////////////////////////////////////////////////////////////////////////
	/**
	 * @param s
	 * @throws IOException
	 */
	private void writeln(final String s) throws IOException {
		this.out.write(s);
		writeln();
	}

	/**
	 * @throws IOException
	 */
	private void writeln() throws IOException {
		// Only line ends flush, so partial lines from write stay buffered until the next writeln.
		this.out.write("\n");
		this.out.flush();
	}

	/**
	 * @param s
	 * @throws IOException
	 */
	private void write(final String s) throws IOException {
		this.out.write(s);
	}

}
