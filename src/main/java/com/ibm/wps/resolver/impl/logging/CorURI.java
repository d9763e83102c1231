package com.ibm.wps.resolver.impl.logging;

import com.ibm.portal.resolver.uri.BaseURI;

import java.io.IOException;
import java.io.StringWriter;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * A content operations registry URI made of a type, an optional location ID
 * and an optional service ID.
 */

public class CorURI extends BaseURI implements Constants
{

    /**
     * File version and copyright information
     */

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Works, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Works 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Works.";

    /**
     * Returns a new CoR URI created from the specified scheme-specific part.
     * 
     * @param type The URI type.
     * @return A reference to a new CoR URI.
     * @throws IOException Iff an error occurs while transcoding the parameters.
     * @throws URISyntaxException Iff an error occurs while creating the URI instance.
     */

    public static final URI newInstance(final String type) throws IOException, URISyntaxException
    {
        return (newInstance(type, null, null));
    }

    /**
     * Returns a new CoR URI created from the specified scheme-specific part.
     * 
     * @param type The URI type.
     * @param locationID The location ID.
     * @return A reference to a new CoR URI.
     * @throws IOException Iff an error occurs while transcoding the parameters.
     * @throws URISyntaxException Iff an error occurs while creating the URI instance.
     */

    public static final URI newInstance(final String type, final String locationID)
        throws IOException, URISyntaxException
    {
        // The serviceID is only written when a locationID is given; see the three-argument
        // overload.
        return (newInstance(type, locationID, null));
    }

    /**
     * Returns a new CoR URI created from the specified scheme-specific part.
     * 
     * @param type The URI type.
     * @param locationID The location ID.
     * @param serviceID The service ID.
     * @return A reference to a new CoR URI.
     * @throws IOException Iff an error occurs while transcoding the parameters.
     * @throws URISyntaxException Iff an error occurs while creating the URI instance.
     */

    public static final URI newInstance(final String type, final String locationID, final String serviceID)
        throws IOException, URISyntaxException
    {
        final StringWriter writer;

        writer = new StringWriter();
        // Produces "com.ibm.content.operations.registry.api:type[/locationID[/serviceID]]".
        writer.write("com.ibm.content.operations.registry.api");
        writer.write(":");

        encode(writer, type);

        // A serviceID without a locationID is dropped, since the constructor reads the second
        // segment as the location ID.
        if (locationID != null)
        {
            writer.write("/");
            encode(writer, locationID);

            if (serviceID != null)
            {
                writer.write("/");
                encode(writer, serviceID);
            }
        }

        // Throws URISyntaxException if the assembled string is not a valid URI.
        return (new URI(writer.toString()));
    }

    /**
     * A reference to the service handler file name.
     */

    private final String fileName;

    /**
     * A reference to the location ID.
     */

    private final String locationID;

    /**
     * A reference to the original URI.
     */

    private final URI originalURI;

    /**
     * A reference to the service ID.
     */

    private final String serviceID;

    /**
     * A reference to the URI type.
     */

    private final String type;

    /**
     * Creates a new <code>CorURI</code> instance.
     * 
     * @param uri The original URI.
     * @throws IOException Iff a syntax error occurs while decoding the URI.
     */

    public CorURI(final URI uri) throws IOException
    {
        super();

        final int typeIndex;

        final StringWriter writer;

        final String sspp;

        // Kept unchanged and returned by toURI, so the decoded parts never need to be re-encoded.
        this.originalURI = uri;

        writer = new StringWriter();

        // The raw form is split, so an escaped slash inside a part is not taken as a separator.
        // Only literal '/' characters separate the parts.
        sspp = uri.getRawSchemeSpecificPart();

        // type
        typeIndex = sspp.indexOf('/');
        // For "t/loc/svc": type "t", locationID "loc", serviceID "svc", fileName "loc/svc". For
        // "t/loc": fileName equals locationID and serviceID is null. For "t": only type is set.
        if (typeIndex >= 0)
        {
            final int locationIndex;

            this.type = decode(sspp, 0, typeIndex, writer);

            // location ID
            locationIndex = sspp.indexOf('/', typeIndex + 1);
            if (locationIndex >= 0)
            {
                // Here decode takes a start offset and a length. The location segment starts after
                // the first slash and is locationIndex - typeIndex - 1 characters long.
                this.locationID = decode(sspp, typeIndex + 1, locationIndex - typeIndex - 1, writer);

                // service handler ID; the file name spans location ID and service ID
                this.serviceID = decode(sspp, locationIndex + 1, sspp.length() - locationIndex - 1, writer);
                // Everything after the second slash, further slashes included, becomes the service
                // ID. For example, "t/a/b/c" gives serviceID "b/c" and fileName "a/b/c".
                this.fileName = decode(sspp, typeIndex + 1, sspp.length() - typeIndex - 1, writer);
            }
            else
            {
                this.locationID = decode(sspp, typeIndex + 1, sspp.length() - typeIndex - 1, writer);
                this.fileName = this.locationID;
                this.serviceID = null;
            }
        }
        else
        {
            this.type = decode(sspp, writer);
            this.locationID = null;
            this.serviceID = null;
            this.fileName = null;
        }
    }

    /**
     * Returns the filename of the service handler XML file if this CoR URI represents a service handler entry; otherwise
     * returns <code>null</code>.
     * 
     * @return The filename of the service handler XML file if this CoR URI represents a service handler entry; otherwise
     * <code>null</code>.
     */

    public String getFileName()
    {
        return (this.fileName);
    }

    /**
     * Iff the CoR URI represents a service handler entry then this method returns the location ID associated with the
     * service handler.
     * 
     * @return The location ID associated with the service handler.
     */

    public String getLocationID()
    {
        return (this.locationID);
    }

    /**
     * Returns the service ID if this CoR URI represents a service handler entry; otherwise returns <code>null</code>.
     * 
     * @return The service ID if this CoR URI represents a service handler entry; otherwise <code>null</code>.
     */

    public String getServiceID()
    {
        return (this.serviceID);
    }

    /**
     * Returns the type of a URI.
     * 
     * @return The type of a URI.
     */

    public String getType()
    {
        return (this.type);
    }

    /**
     * Returns this <code>CorURI</code> instance as a standard <code>URI</code> object.
     * 
     * @return A reference to a standard <code>URI</code> object.
     */

    public URI toURI()
    {
        return (this.originalURI);
    }
}
