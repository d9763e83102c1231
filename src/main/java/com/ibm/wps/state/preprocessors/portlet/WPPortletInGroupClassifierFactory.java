/*
 * Supplies the group that PortletInGroupClassifierFactory works with. It wraps a Locator and a
 * page ObjectID in GroupOnModelApi, whose membership test is whether the locator can find an
 * object ID. getGroup gets the locator from getPortletLocator and returns null instead of a group
 * when no locator is available. WPPortletPreProcessor builds this factory with a context that
 * forwards to its own context and then registers its portlet and page callbacks on it.
 */
package com.ibm.wps.state.preprocessors.portlet;

import com.ibm.portal.Locator;
import com.ibm.portal.ObjectID;
import com.ibm.portal.state.exceptions.PreProcessorException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.exceptions.UnavailablePrereqException;
import com.ibm.wps.state.keymanager.Group;

import javax.servlet.http.HttpServletRequest;

/** Extension of the PortletInGroupClassifierFactory that uses the Portal model API to get the group */
public class WPPortletInGroupClassifierFactory
extends
    PortletInGroupClassifierFactory
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
                                            "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US " +
                                            "Government Users Restricted Rights - Use, duplication or disclosure " +
                                            "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /** Class Logger. */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(WPPortletInGroupClassifierFactory.class);

    /**
     * Identity and membership come from separate sources: the page ID answers getObjectID and the
     * locator answers contains.
     */
    protected static class GroupOnModelApi implements Group
    {
        protected final Locator locator;

        protected final ObjectID pageID;

        public GroupOnModelApi(ObjectID id, Locator locator)
        {
            pageID = id;
            this.locator = locator;
        }

        /* (non-Javadoc)
         * @see com.ibm.wps.state.keymanager.Group#contains(com.ibm.portal.ObjectID)
         */
        public boolean contains(ObjectID oid)
        {
            // Membership depends only on the locator. An ID it resolves to any object counts as
            // contained, and one it cannot resolve does not; pageID is not compared.
            return this.locator.findByID(oid) != null;
        }

        /* (non-Javadoc)
         * @see com.ibm.wps.state.keymanager.Group#getObjectID()
         */
        public ObjectID getObjectID()
        {
            return pageID;
        }

    }

    /** @param ctx Factory context. */
    public WPPortletInGroupClassifierFactory(Context ctx) throws UnavailablePrereqException
    {
        super(ctx);
    }
    
    /**
     * Supplies the locator that getGroup wraps; a null result makes getGroup return null rather
     * than a group.
     */
    protected Locator getPortletLocator(final HttpServletRequest pRequest, final ObjectID id)
    {
        return null;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.state.preprocessors.portlet.PortletInGroupClassifierFactory#getGroup(javax.servlet.http.HttpServletRequest, com.ibm.portal.ObjectID)
     */
    protected Group getGroup(final HttpServletRequest pRequest, final ObjectID id)
            throws PreProcessorException
    {
        // Null is the value returned when no locator is found, so callers of getGroup must handle
        // a missing group.
        Group result = null;
        final Locator locator = getPortletLocator(pRequest, id);
        if (null != locator)
        {
            result = new GroupOnModelApi(id, locator);
        }
        return result;
    }
}
