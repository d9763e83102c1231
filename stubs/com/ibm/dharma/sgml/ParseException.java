// Stand-in for the SGML parser's parse failure (com.ibm.dharma.sgml.ParseException).
package com.ibm.dharma.sgml;

public class ParseException extends Exception {
    public ParseException(String message) {
        super(message);
    }
}
