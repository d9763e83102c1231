/*
 * Home for resource drafts of one resource type. It adds the ResourceHome operations for that type
 * and the project-aware and cross-project contracts. It also binds drafts and deleted drafts,
 * prepares a draft for publishing and destroys drafts.
 */
package com.ibm.wps.datastore.drafts;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.Resource;
import com.ibm.wps.datastore.ResourceHome;
import com.ibm.wps.datastore.projects.CrossProjectResourceDraftHome;
import com.ibm.wps.datastore.projects.ProjectAwareHome;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;

public abstract interface ResourceDraftHome<E extends Resource> extends ResourceHome<E>, ProjectAwareHome, CrossProjectResourceDraftHome {
    public abstract void bindDraft(ResourceDraft resourcedraft) throws DataBackendException;

    /**
     * Unlike bindDraft, this declares no checked exception.
     */
    public abstract void bindDeletedDraft(ResourceDraft resourcedraft);

    public abstract void preparePublish(ResourceDraft resourcedraft) throws DataBackendException;

    /**
     * Takes no argument and answers with the ObjectIDs as a collection.
     */
    public abstract Collection<ObjectID> destroyDrafts() throws DataBackendException;

    /**
     * Gets the drafts as identifiables. Unlike destroyDrafts, it may also throw
     * ConcurrentModificationException.
     */
    public abstract void destroyDraftsWithoutHooks(Collection<? extends Identifiable> collection) throws DataBackendException, ConcurrentModificationException;
}
