package com.ibm.wps.state.accessors.url;

import com.ibm.portal.ObjectID;
import com.ibm.portal.state.accessors.Accessor;
import com.ibm.wps.state.accessors.mappers.exceptions.InvalidStringRepresentationException;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;

/**
 * Read-only view of a static page resource target in a state document model. It gives the resource
 * ID, the selected page, and an SPA URI built from both. Getters return null rather than throwing
 * when the model lacks the data, except where a selection string cannot be mapped to an object ID.
 */
public interface StaticPageResourceTargetAccessor extends Accessor {

    /**
     * Returns an immutable list of the URL parameters. This list is not guaranteed to hold any parameters at any point
     * in time!!!
     * 
     * @return <code>Map&lt;String, String[]&gt;</code>, never null.
     */
    public Map<String, String[]> getParameters();

    /**
     * Returns a URI instance encoding an SPA URI.
     * 
     * @param markupName
     *            the markup name associated with the static resource page.
     * @return <code>URI</code> a URI instance encoding the SPA URI for the static resource page, or null if the
     *         document model does not contain enough data.
     * @throws URISyntaxException
     *             if one of the components of the URI does not match the SPA URI definition.
     */
    public URI getURI(String markupName) throws URISyntaxException;

    /**
     * Returns the resource ID of the static resource target.
     * 
     * @return <code>String</code>, either null if no resource could be found, or a non-empty string.
     */
    public String getResource();

    /**
     * Returns the object ID for the selection.
     * 
     * @return <code>ObjectID</code> the object ID of the selection, or null, if no such information is available.
     * @throws InvalidStringRepresentationException
     *             in case of an illegal mapping using the provided object ID mapper.
     */
    public ObjectID getSelection() throws InvalidStringRepresentationException;

}
