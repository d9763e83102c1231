/*
 * Static helpers for XML output. getIdentity builds an identity Transformer from a shared factory.
 * The write overloads use it to run a SAX reader over an input and serialize the resulting events
 * to a byte stream. A separate write overload renders a SAX Attributes list as bracketed text for
 * logs. The private constructor keeps the class from being instantiated.
 */
package com.ibm.wps.state.xml.utils;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public final class XMLUtil
{
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM, "
											+ "5724-E76, 5655-R17, and 5655-M44, "
											+ "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. "
											+ "US Government Users Restricted Rights - Use, duplication or disclosure "
											+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Created once when the class loads and shared by every getIdentity call.
	 */
	protected static final TransformerFactory FACTORY = newDefaultFactory();

	private static final TransformerFactory newDefaultFactory()
	{
		return TransformerFactory.newInstance();
	}

	protected static final int LOG_LEVEL = 111;

	protected static final Logger LOGGER = LogManager.getLogManager().getLogger(XMLUtil.class);

	public static Transformer getIdentity(final boolean indent) throws TransformerConfigurationException
	{
		// A transformer made without a stylesheet is the identity transform, so it copies its
		// input to its output unchanged.
		final Transformer t = FACTORY.newTransformer();

		t.setOutputProperty(OutputKeys.INDENT, (indent ? "yes" : "no"));
		// The step is two spaces. The key is namespace-qualified, so a processor that does not
		// know it can ignore it; it is set even when indent is false, where it has no visible
		// effect.
		t.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");

		return t;
	}

	public static void write(final XMLReader reader, final InputSource source, final OutputStream stream) throws TransformerConfigurationException,
																										TransformerException

	{
		// Output from both stream overloads is always indented.
		final Transformer t = getIdentity(true);

		// The SAXSource pairs the reader with the input, so the transformer drives the reader's
		// parse and serializes its events; the stream is left open.
		t.transform(new SAXSource(reader, source), new StreamResult(stream));
	}

	public static void write(final XMLReader reader, final Reader reader2, final OutputStream stream) throws TransformerConfigurationException,
																										TransformerException
	{
		// Wraps the character Reader in an InputSource and delegates to the overload above.
		write(reader, new InputSource(reader2), stream);
	}

	/**
	 * Uses local names, not qualified names, and returns the same writer for chaining. For
	 * example, attributes a=1 and b=2 give ['a' = '1', 'b' = '2'], and an empty list gives [].
	 */
	public static Writer write(final Writer writer, final Attributes attributes) throws IOException
	{
		writer.write("[");

		for (int i = 0, size = attributes.getLength(); i < size; ++i)
		{
			// The separator goes only before the second and later entries, so the list has no
			// trailing comma.
			if (0 < i)
			{
				writer.write(", ");
			}

			final String n = attributes.getLocalName(i);
			final String v = attributes.getValue(i);

			writer.write("'");
			writer.write((n != null) ? n : "(null)");
			writer.write("' = '");
			writer.write((v != null) ? v : "(null)");
			writer.write("'");
		}

		writer.write("]");

		return writer;
	}

	private XMLUtil()
	{
	}
}
