/*
 * Keeps an ordered list of filters that is fixed at construction and gives each helper method its
 * own new iterator over it, so separate or nested calls never share a position in the chain. A
 * filter receives the iterator it was taken from, already past itself, and the call goes no
 * further if that filter does not pass it on. Each method maps to one filter method of the same
 * name, except destroyDraftedVersion, which goes to destroyDrafts.
 */
package com.ibm.wps.datastore.projects;

import com.ibm.portal.Identifiable;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The project helper that ProjectHelperFactory creates: each call is handed to the first filter of
 * the chain with an iterator over the rest, and each filter passes it on (see
 * ProjectHelperFilterAdapter). Without explicit filters the chain is empty, so a call does nothing.
 */
public class ProjectHelperFilterChainImpl implements PortalProjectHelper
{
    private final List<ProjectHelperFilter> filters;

    public ProjectHelperFilterChainImpl()
    {
        // Collections.emptyList is immutable, so no filter can be added to this chain later.
        this.filters = Collections.emptyList();
    }

    public ProjectHelperFilterChainImpl(ProjectHelperFilter[] filters)
    {
        // Arrays.asList wraps the given array without copying it, so the list sees later writes to
        // the array; a null array fails here.
        this.filters = Arrays.asList(filters);
    }

    public void publishProjectDrafts() throws DataBackendException, ConcurrentModificationException
    {
        Iterator<ProjectHelperFilter> chain = filters.iterator();
        // The filter gets the iterator already past itself and calls next() on it to pass the call
        // on.
        if (chain.hasNext()) chain.next().publishProjectDrafts(chain);
    }

    public void destroyProjectDrafts() throws DataBackendException, ConcurrentModificationException
    {
        Iterator<ProjectHelperFilter> chain = filters.iterator();
        if (chain.hasNext()) chain.next().destroyProjectDrafts(chain);
    }

    public void ensureDraftedVersionsExist(Identifiable resource) throws DataBackendException, ConcurrentModificationException
    {
        Iterator<ProjectHelperFilter> chain = filters.iterator();
        if (chain.hasNext()) chain.next().ensureDraftedVersionsExist(resource, chain);
    }

    public void destroyDraftedVersion(Identifiable resource) throws DataBackendException, ConcurrentModificationException
    {
        Iterator<ProjectHelperFilter> chain = filters.iterator();
        // The filter method has a different name, destroyDrafts.
        if (chain.hasNext()) chain.next().destroyDrafts(resource, chain);
    }

    public void ensureDraftDeletionMarker(Identifiable resource) throws DataBackendException, ConcurrentModificationException
    {
        Iterator<ProjectHelperFilter> chain = filters.iterator();
        if (chain.hasNext()) chain.next().ensureDraftDeletionMarker(resource, chain);
    }

    public void publishPage(Identifiable page) throws DataBackendException, ConcurrentModificationException
    {
        Iterator<ProjectHelperFilter> chain = filters.iterator();
        if (chain.hasNext()) chain.next().publishPage(page, chain);
    }

    public void deletePublishedPage(Identifiable page) throws DataBackendException, ConcurrentModificationException
    {
        Iterator<ProjectHelperFilter> chain = filters.iterator();
        if (chain.hasNext()) chain.next().deletePublishedPage(page, chain);
    }

    public void modifiedPage(Identifiable page) throws DataBackendException
    {
        Iterator<ProjectHelperFilter> chain = filters.iterator();
        // Like modifiedAccessControlForPage, this call declares only DataBackendException.
        if (chain.hasNext()) chain.next().modifiedPage(page, chain);
    }

    public void modifiedAccessControlForPage(Identifiable page) throws DataBackendException
    {
        Iterator<ProjectHelperFilter> chain = filters.iterator();
        if (chain.hasNext()) chain.next().modifiedAccessControlForPage(page, chain);
    }
}
