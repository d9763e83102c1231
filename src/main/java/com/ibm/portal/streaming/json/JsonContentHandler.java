package com.ibm.portal.streaming.json;

import java.io.IOException;

/**
 * Receives a JSON document as events, the way a SAX content handler receives XML: each value is
 * framed by its start and end event, a member by startMember(name) and endMember, and the content
 * of a string, number or boolean comes through the value calls between its start and end (a
 * string may come in several character chunks).
 */
public interface JsonContentHandler {

    void startDocument() throws IOException;

    void endDocument() throws IOException;

    void startObject() throws IOException;

    void endObject() throws IOException;

    void startArray() throws IOException;

    void endArray() throws IOException;

    void startMember(String aName) throws IOException;

    void endMember() throws IOException;

    void startString() throws IOException;

    void endString() throws IOException;

    void startNumber() throws IOException;

    void endNumber() throws IOException;

    void startBoolean() throws IOException;

    void endBoolean() throws IOException;

    void startNull() throws IOException;

    void endNull() throws IOException;

    void value(boolean aValue) throws IOException;

    void value(char[] aCharacters, int aOffset, int aLength) throws IOException;

    void value(double aValue) throws IOException;

    void value(long aValue) throws IOException;
}
