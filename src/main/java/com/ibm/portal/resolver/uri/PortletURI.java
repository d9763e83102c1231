package com.ibm.portal.resolver.uri;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.identification.Identification;
import com.ibm.portal.resolver.Constants;
import com.ibm.portal.serialize.SerializationException;

import java.io.IOException;
import java.io.StringWriter;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * A URI that addresses a POC URI through a portlet: <code>portlet:RESOURCE/PAGE/POC</code>, each
 * part escaped. RESOURCE is the serialized ID of the portlet window, entity, portlet definition or
 * servlet definition; PAGE is the serialized ID of the page (empty unless a window is addressed);
 * POC is the wrapped URI.
 */
public class PortletURI extends BaseURI {

    /**
     * Returns a new portlet URI that addresses a portlet window on a page.
     */
    public static URI newInstance(final ObjectID windowID, final ObjectID pageID, final URI pocURI,
            final Identification identification) throws SerializationException, URISyntaxException, IOException {
        final StringWriter writer = new StringWriter();
        writer.write(Constants.SCHEME_PORTLET);
        writer.write(':');
        encode(writer, identification.serialize(windowID));
        writer.write('/');
        if (pageID != null) {
            encode(writer, identification.serialize(pageID));
        }
        writer.write('/');
        encode(writer, pocURI.toString());
        return new URI(writer.toString());
    }

    /**
     * Returns a new portlet URI that addresses a portlet entity, portlet definition or servlet
     * definition (no page).
     */
    public static URI newInstance(final ObjectID resourceID, final URI pocURI, final Identification identification)
            throws SerializationException, URISyntaxException, IOException {
        return newInstance(resourceID, null, pocURI, identification);
    }

    private final ObjectID objectID;

    private final ObjectID pageID;

    private final URI pocURI;

    /**
     * Decodes a portlet URI.
     * 
     * @throws URISyntaxException if the URI is no portlet URI
     */
    public PortletURI(final URI uri, final Identification identification)
            throws SerializationException, URISyntaxException, IOException {
        if (!Constants.SCHEME_PORTLET.equals(uri.getScheme())) {
            throw new URISyntaxException(uri.toString(), "Not a " + Constants.SCHEME_PORTLET + " URI");
        }
        final String ssp = uri.getRawSchemeSpecificPart();
        final int first = ssp.indexOf('/');
        final int second = first < 0 ? -1 : ssp.indexOf('/', first + 1);
        if (second < 0) {
            throw new URISyntaxException(uri.toString(), "Missing part");
        }
        final StringWriter buffer = new StringWriter();
        this.objectID = identification.deserialize(decode(ssp, 0, first, buffer));
        this.pageID = second == first + 1 ? null
                : identification.deserialize(decode(ssp, first + 1, second - first - 1, buffer));
        this.pocURI = new URI(decode(ssp, second + 1, ssp.length() - second - 1, buffer));
    }

    /**
     * Decodes a portlet URI; any other URI addresses the object of the given service.
     */
    public PortletURI(final URI uri, final Identification identification, final Identifiable service)
            throws SerializationException, URISyntaxException, IOException {
        this(Constants.SCHEME_PORTLET.equals(uri.getScheme()) ? uri
                : newInstance(service.getObjectID(), uri, identification), identification);
    }

    /**
     * @return the ID of the addressed window, entity, portlet definition or servlet definition
     */
    public ObjectID getObjectID() {
        return objectID;
    }

    /**
     * @return the ID of the addressed portlet window (the addressed object)
     */
    public ObjectID getPortletWindowID() {
        return objectID;
    }

    /**
     * @return the ID of the page, or <code>null</code> if the URI names none
     */
    public ObjectID getPageID() {
        return pageID;
    }

    /**
     * @return the wrapped POC URI
     */
    public URI getPocURI() {
        return pocURI;
    }
}
