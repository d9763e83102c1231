package com.ibm.wps.state.accessors.redirect;

import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * An instance of the empty accessor implements an accessor that will
 * return <code>null</code> for all methods. This is done in order to
 * simplify the other accessor implementations, and empty accessor is thus
 * returned if a state document model is requested on an empty state holder.
 *
 */
public class EmptyRedirectAccessor
    implements RedirectAccessor
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp."
                                            + " 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure "
                                            + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(EmptyRedirectAccessor.class);

    /**
     * The shared empty accessor instance.
     */

    public final static RedirectAccessor SINGLETON = new EmptyRedirectAccessor();

    /** CONSTRUCTOR **/

    /**
     * Constructs the empty accessor; use {@link #SINGLETON} instead.
     */
    protected EmptyRedirectAccessor()
    {
    }

    /**
     * Returns <code>null</code>.
     * @return <code>null</code>.
     */
    public ObjectID getRedirectSelection()
    {
        // There is never a selection here, because no redirect node exists. Callers get the same
        // null that RedirectAccessorImpl returns for an empty stored value.
        return null;
    }

    /**
     * Returns immediately.
     */
    public void dispose()
    {
        // Do nothing
    }
}
