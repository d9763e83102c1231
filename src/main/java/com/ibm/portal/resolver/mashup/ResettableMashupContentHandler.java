package com.ibm.portal.resolver.mashup;

/**
 * This interface defines an extended <code>MashupContentHandler</code> interface that delegates to an
 * inner <code>MashupContentHandler</code>, allowing the handler to swapped on-the-fly.
 */
public interface ResettableMashupContentHandler extends MashupContentHandler {

    /**
     * Get the delegate ContentHandler.
     * @return MashupContentHandler the delegate <code>MashupContentHandler</code>
     */
    MashupContentHandler getMashupContentHandler();

    /**
     * Set the delegate <code>MashupContentHandler</code> for this handler, and bind it as the XML parser's <code>ContentHandler</code>.
     * @param delegate <code>MashupContentHandler</code> receiving the SAX events.
     */
    void setMashupContentHandler(MashupContentHandler delegate);

}
