package com.ibm.portal.streaming.json;

/**
 * The content handler a {@link JSONHandlerFactory} creates to serialize the events it receives
 * as JSON text.
 */
public interface DefaultJsonContentHandler extends JsonContentHandler {
}
