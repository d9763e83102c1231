package com.ibm.wps.pe.pc.legacy.service.proxysupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Test;

/**
 * The proxy support mains, run from their main with the arguments their start takes: the case
 * blind table puts, replaces and removes a header, the header field parses a value with its
 * parameters, the ignore-case string compares two spellings, the MIME header reads a header file
 * and looks headers up, and the fast tokenizer times its run against the JDK's tokenizer. A MIME
 * header of CRLF lines ends at its blank line.
 */
public class ProxySupportMainsTest {
	private static String run(Runnable main) {
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			main.run();
		} finally {
			System.setOut(old);
		}
		return out.toString().replace("\r", "");
	}

	@Test
	public void caseBlindTableMain() {
		String printed = run(() -> CIHashtable.main(new String[] {"Content-Type", "text/html", "text/plain", "CONTENT-TYPE"}));
		assertEquals("text/html\n{Content-Type=text/html}\n{Content-Type=text/html}\n{Content-Type=text/plain}\n"
			+ "{Content-Type=text/plain}\n{}\n", printed);
	}

	@Test
	public void headerFieldMain() {
		String printed = run(() -> {
			try {
				HeaderField.main(new String[] {"text/html; charset=UTF-8; level=1", "CHARSET", "level", "none"});
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		assertEquals("text/html; level=1; charset=UTF-8\ntext/html\n\"CHARSET\" = \"UTF-8\"\n\"level\" = \"1\"\n"
			+ "\"none\" = \"null\"\n", printed);
	}

	@Test
	public void ignoreCaseStringMain() {
		assertEquals("+++result is true\n", run(() -> IgnoreCaseComparableString.main(new String[0])));
	}

	@Test
	public void mimeHeaderMain() throws Exception {
		File file = File.createTempFile("header", ".txt");
		Files.write(file.toPath(), "Content-Type: text/html\nX-Long: a\n b\n\nbody: no\n".getBytes("US-ASCII"));
		String printed = run(() -> MimeHeaderAscii.main(new String[] {file.getPath(), "content-type", "x-long", "body"}));
		assertTrue(printed, printed.contains("\"content-type\": \"text/html\"\n\"x-long\": \"a b\"\n\"body\": \"null\"\n"));
		assertTrue(printed, printed.contains("x-touched: true\nX-Long: a b\nContent-Type: text/html\n\n") || printed.contains("\nx-touched: true\n"));
	}

	@Test
	public void mimeHeaderWithCrlfLinesEndsAtTheBlankLine() throws Exception {
		MimeHeaderAscii h = new MimeHeaderAscii("Content-Type: text/html\r\n\r\nbody: no\r\n");
		assertEquals("text/html", h.get("content-type"));
		assertEquals(null, h.get("body"));
	}

	@Test
	public void fastTokenizerMain() {
		String printed = run(() -> FastTokenizer.main(new String[] {"a,b,c", ",", "1000"}));
		assertTrue(printed, printed.matches("\\d+\n\\d+\n"));
	}
}
