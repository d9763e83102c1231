package com.ibm.portal.wcm.access.service;

import com.ibm.portal.Identifiable;
import com.ibm.portal.Localized;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.portal.services.contentmapping.exceptions.ContentMappingException;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;

/**
 * Home interface for the managed pages service.
 */
public interface ManagedPagesServiceHome
{
    /**
     * Name to pass to a JNDI lookup to obtain this home. As a compile-time String constant it is
     * inlined into every class that reads it, so a changed value only reaches those classes once
     * they are recompiled. Like every interface field, it is public, static and final whether or
     * not the modifiers are written.
     */
    final static public String JNDI_NAME =
            "portal:service/wcm/ManagedPagesServiceHome";

    /**
     * Name of the current workspace used by the Portal user making current request.
     * <br/>
     * To discover workspace associated with given virtual portal call
     * {@link #getVirtualPortalWorkspaceName(Identifiable)} method. 
     * @return Current workspace name.
     */
    public String getCurrentWorkspace() throws SerializationException;

    /**
     * Name of the workspace associated with given virtual portal.
     * @param vp Virtual portal ID.
     * @return Workspace name.
     */
    String getVirtualPortalWorkspaceName(Identifiable vp)
            throws SerializationException;

    /**
     * Constructs and returns an {@link Localized} object from the
     * given source.
     * <br/>
     * The source must be valid XML that is either <code>lng</code>
     * formated or not. In the case of <code>lng</code> formated
     * XML the Localized will contain all values inserted in the
     * XML localized source. Embedded values are recognized by
     * having a lng attached. Simple string nodes will be imported
     * into the default locale used by this instance.
     * @param source The XML source to create a Localized from as
     *               {@link Source}.
     * @return The new Localized object created from the given XML source
     *         as {@link Localized}.
     * @throws TransformerException
     */
    Localized getLocalized(Source source) throws TransformerException;

    /**
     * Returns a content handler that builds new Localized objects from content
     * added to it with embedded language artifacts.
     *
     * @return LocalizedContentHandler content handler to build localized
     * objects from content added to it.
     */
    public LocalizedContentHandler getLocalizedContentHandler();

    /**
     * UUID of Page Library used to store managed pages.
     * @return UUID of Page Library used to store managed pages.
     */
    public String getPageLibraryUUID();

    /**
     * Tells whether management of pages in core portal is enabled.
     *
     * @return True if management of pages stored in core pages library is enabled.
     */
    public boolean isManagePagesEnabled();

    /**
     * Check is the content node managed.
     *
     * @return True if the node is managed, false otherwise.
     */
    public boolean isContentNodeManaged( Identifiable identifiable ) throws ContentMappingException;
}
