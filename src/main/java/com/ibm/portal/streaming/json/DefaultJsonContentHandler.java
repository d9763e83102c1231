package com.ibm.portal.streaming.json;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Map;

/**
 * The content handler a {@link JSONHandlerFactory} creates to serialize the events it receives
 * as JSON text.
 */
public interface DefaultJsonContentHandler extends JsonContentHandler {

    /**
     * @return a writer whose text is a value's characters, so text written between startString
     *         and endString lands inside that string
     */
    Writer getWriter() throws IOException;

    /** Writes a complete member: its name and the value as {@link #jsonObject(Object)} writes it. */
    void jsonMember(String aName, Object aValue) throws IOException;

    /**
     * Writes a value of its own JSON type: null, a boolean, a number, a string, a map as an
     * object, a collection or array as an array; any other object as the string of its text.
     */
    void jsonObject(Object aValue) throws IOException;

    /** Writes the values as an array. */
    void jsonArray(Object[] aValue) throws IOException;

    /** Writes a string value. */
    void jsonString(String aValue) throws IOException;

    /** Writes each element as a value of the array that is open. */
    void value(Collection<?> aValue) throws IOException;

    /** Writes each entry as a member of the object that is open. */
    void value(Map<String, ?> aValue) throws IOException;
}
