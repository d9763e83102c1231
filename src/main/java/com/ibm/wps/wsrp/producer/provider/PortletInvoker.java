package com.ibm.wps.wsrp.producer.provider;

import com.ibm.wps.wsrp.exception.WSRPException;

import oasis.names.tc.wsrp.v1.types.BlockingInteractionResponse;
import oasis.names.tc.wsrp.v1.types.MarkupResponse;
import oasis.names.tc.wsrp.v1.types.PortletDescription;
import oasis.names.tc.wsrp.v1.types._getMarkup;
import oasis.names.tc.wsrp.v1.types._performBlockingInteraction;

/**
 * <p>
 * Portlet invoker interface.
 * </p>
 */
public interface PortletInvoker {
    /**
     * <p>
     * Invoke a portlet to get its markup
     * </p>
     *
     * @param aPortlet
     *            the portlet description
     * @param aGetMarkupRequest
     *            a <code>_getMarkup</code> data structure which contains all required parameters
     * @return the portlet markup
     * @throws WSRPException
     */
    public MarkupResponse invokeGetMarkup(final PortletDescription aPortlet, final _getMarkup aGetMarkupRequest) throws WSRPException;

    /**
     * Invoke a portlet to perform a blocking interaction
     *
     * @param aPortlet
     *            the portlet description
     * @param aPerformBlockingInteractionRequest
     *            a <code>_performBlockingInteraction</code> data structure which contains all required parameters
     * @return the blocking interaction response
     * @throws WSRPException
     */
    public BlockingInteractionResponse invokePerformBlockingInteraction(final PortletDescription aPortlet,
                                                                        final _performBlockingInteraction aPerformBlockingInteractionRequest) throws WSRPException;
}
