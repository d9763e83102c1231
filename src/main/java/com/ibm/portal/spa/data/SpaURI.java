package com.ibm.portal.spa.data;

import com.ibm.portal.resolver.uri.BaseURI;

import java.io.IOException;
import java.io.StringWriter;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * The URI of a resource of a static page: <code>spa:selection/resource</code>, with
 * <code>?markup</code> appended when a markup is given. Each part is percent-encoded.
 */
public class SpaURI extends BaseURI {

    /** The scheme of static page URIs. */
    public static final String SCHEME = "spa";

    private SpaURI() {
    }

    /**
     * @param selection the serialized ID of the selected page
     * @param markup the markup name, may be <code>null</code>
     * @param resource the ID of the resource of the static page
     * @return the URI of the resource
     */
    public static URI newInstance(final String selection, final String markup, final String resource)
            throws URISyntaxException {
        final StringWriter writer = new StringWriter();
        try {
            writer.write(SCHEME);
            writer.write(':');
            encode(writer, selection);
            writer.write('/');
            encode(writer, resource);
            if (markup != null) {
                writer.write('?');
                encode(writer, markup);
            }
        } catch (final IOException e) {
            // a StringWriter does not fail
            throw new IllegalStateException(e);
        }
        return new URI(writer.toString());
    }
}
