package com.ibm.wps.state.accessors.redirect;

import com.ibm.portal.ObjectID;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.AccessorBase;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.accessors.mappers.exceptions.InvalidStringRepresentationException;

/**
 * RedirectAccessorImpl implements the RedirectAccessor methods for redirect to Object ID.
 * The redirect selection is read from the value of the root node and mapped
 * to an ObjectID; an empty value means there is no selection.
 */
public class RedirectAccessorImpl
    extends AccessorBase
    implements RedirectAccessor, Constants
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp."
                                            + " 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure "
                                            + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(RedirectAccessorImpl.class);

    /** INSTANCE VARIABLES **/

    // Maps ObjectIDs to and from their string representation.
    final protected ObjectIDMapper idMapper;

    // The document model provides access to the underlying state information.
    protected DocumentModel iModel;

    // The node provides access to the underlying state information
    protected Node iRoot;

    /** CONSTRUCTION **/

    /**
     * Creates a Redirect Accessor which maps string representations
     * to / from Object IDs.
     */
    public RedirectAccessorImpl( ObjectIDMapper idMapper, ObjectPool pool )
    {
        super(pool);
        
        this.idMapper = idMapper;
    }

    /** RESET **/

    /**
     * General purpose reset method that {@link RedirectAccessorFactory}
     * implementations can take advantage of in order to support pooling on
     * this class.
     *
     * @param root the node that holds the redirect selection.
     * @param model the model under which this node resides.
     */
    public void reset( Node root, DocumentModel model )
    {
        // A null root is allowed and makes getRedirectSelection return null.
        this.iRoot = root;
        this.iModel = model;
    }

    /** IMPLEMENTATION **/

    /* (non-Javadoc)
     * @see com.ibm.wps.state.accessors.redirect.RedirectAccessor#getRedirectSelection()
     */
    public ObjectID getRedirectSelection()
    {
        ObjectID external = null;
        // The selection is read through a local copy of the field.
        final Node anchor = iRoot;

        if ((anchor != null))
        {
            final String stored = anchor.getNodeValue();

            // Null and empty values both mean there is no selection. The empty case matches what
            // the controller stores when the selection is cleared.
            if ((stored != null) && !stored.equals(""))
            {
                try
                {
                    external = idMapper.get(stored);
                }
                catch (InvalidStringRepresentationException e)
                {
                    // A stored value the mapper cannot parse surfaces as an unchecked exception.
                    // Only the message is carried over, and the original exception is not chained
                    // as the cause.
                    throw new IllegalStateException("An exception occured: " + e.getMessage());
                }
            }
        }

        return external;
    }

    /**
     * Return a string representation of this accessor.
     * @return The string representing this object.
     */
    public String toString()
    {
        // Identifies the accessor by the node it is bound to, which changes on every reset.
        return "RedirectAccessor@" + iRoot;
    }
}
