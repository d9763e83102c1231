package com.ibm.portal.resolver.atom;

import java.io.IOException;
import java.util.Date;

/**
 * Parses the date of an Atom element from its characters.
 */
public interface AtomDateParser {

	void characters(char[] c, int start, int len);

	void characters(String str, int start, int len);

	Date finish() throws IOException;

	void reset();
}
