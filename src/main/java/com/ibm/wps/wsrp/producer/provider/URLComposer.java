package com.ibm.wps.wsrp.producer.provider;

import java.io.IOException;
import java.io.Writer;

import oasis.names.tc.wsrp.v1.types.PortletContext;
import oasis.names.tc.wsrp.v1.types.RuntimeContext;
import oasis.names.tc.wsrp.v1.types.UserContext;

/**
 * <p>
 * URL composer interface
 * </p>
 */
public interface URLComposer {
    /**
     * <p>
     * create a blocking action URL and write it to the writer.
     * </p>
     *
     * @param aWriter
     *            the writer to write content to
     * @param aPortletHandle
     *            the portlet handle represents the portlet instance that is the target of the blocked action URL
     * @param aNavigationalState
     *            the navigational state associated with the blocked action URL
     * @param aInteractionState
     *            the interaction state associated with the blocked action URL
     * @param aMarkupCharset
     *            the preferable markup character set
     * @param aIsSecure
     *            a flag
     * @param aRuntimeContext
     *            runtime context of the portlet container runtime
     * @param aPortletContext
     *            the portlet context
     * @param aUserContext
     *            the user context
     */
    public void createBlockingActionURL(final Writer aWriter,
                                        final String aPortletHandle,
                                        final String aNavigationalState,
                                        final String aInteractionState,
                                        final String aMarkupCharset,
                                        final boolean aIsSecure,
                                        final RuntimeContext aRuntimeContext,
                                        final PortletContext aPortletContext,
                                        final UserContext aUserContext)
            throws IOException;

    /**
     * <p>
     * create a render URL and write it to the writer
     * </p>
     *
     * @param aWriter
     *            the writer to write content to
     * @param aPortletHandle
     *            the portlet handle represents the portlet instance that is the target of the render URL
     * @param aNavigationalState
     *            the navigational state associated with the render URL
     * @param aMarkupCharset
     *            the preferable markup character set
     * @param aIsSecure
     *            a flag
     * @param aRuntimeContext
     *            runtime context of the portlet container runtime
     * @param aPortletContext
     *            the portlet context
     * @param aUserContext
     *            the user context
     */
    public void createRenderURL(final Writer aWriter,
                                final String aPortletHandle,
                                final String aNavigationalState,
                                final String aMarkupCharset,
                                final boolean aIsSecure,
                                final RuntimeContext aRuntimeContext,
                                final PortletContext aPortletContext,
                                final UserContext aUserContext)
            throws IOException;

    /**
     * <p>
     * create a resource URL and write it to the writer
     * </p>
     *
     * @param aWriter
     *            the writer to write content to
     * @param aResourceID
     *            the identifier of the resource being requested
     * @param aIsForWebUrl
     *            a flag
     * @param aIsSecure
     *            a flag
     * @param aRuntimeContext
     *            runtime context of the portlet container runtime
     * @param aPortletContext
     *            the portlet context
     * @param aUserContext
     *            the user context
     */
    public void createResourceURL(final Writer aWriter,
                                  final String aResourceID,
                                  final boolean aIsForWebUrl,
                                  final boolean aIsSecure,
                                  final RuntimeContext aRuntimeContext,
                                  final PortletContext aPortletContext,
                                  final UserContext aUserContext)
            throws IOException;

    /**
     * <p>
     * creates a namespaced token and writes it to the writer
     * </p>
     *
     * @param aWriter
     *            the writer to write content to
     * @param aNamespaceToken
     *            the namespace token
     * @param aRuntimeContext
     *            the runtime context
     */
    public void createNamespacedToken(final Writer aWriter,
                                      final String aNamespaceToken,
                                      final RuntimeContext aRuntimeContext)
            throws IOException;
}
