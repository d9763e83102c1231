/*
 * Writes a two-portlet descriptor to a temporary file, runs the reader's main on its path and
 * captures System.out. The output must be a header line and one line per portlet name, in document
 * order.
 */
package com.ibm.wps.pb.utils.portlet;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Test;

/** The portlet descriptor reader's main prints the name of each portlet in a portlet.xml. */
public class PortletXMLHandlerTest {
	@Test
	public void mainPrintsThePortletNames() throws Exception {
		File xml = File.createTempFile("portlet", ".xml");
		Files.write(xml.toPath(), ("<portlet-app><portlet><portlet-name>Weather</portlet-name></portlet>"
			+ "<portlet><portlet-name><![CDATA[News]]></portlet-name></portlet></portlet-app>").getBytes());
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Autoflush makes each println reach the buffer before it is read.
		System.setOut(new PrintStream(out, true));
		try {
			PortletXMLHandler.main(new String[] {xml.getPath()});
		} finally {
			// System.out is restored in finally, so a failing main does not leave later tests
			// writing into the buffer.
			System.setOut(old);
		}
		// Carriage returns are removed so the check holds on platforms whose line separator is
		// CRLF.
		assertEquals("------------- PRINTING PORTLETS ----------------\nPORTLET NAME: Weather\nPORTLET NAME: News\n",
			out.toString().replace("\r", ""));
	}
}
