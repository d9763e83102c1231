/*
 * Wiring contract for a merger of one resource type. It is handed a published home and a draft
 * home, each through a plain setter and a merger-specific setter. It then makes drafts, makes
 * deleted drafts, and assigns drafts to the published home.
 */
package com.ibm.wps.datastore.drafts.merger;

import com.ibm.wps.datastore.Resource;
import com.ibm.wps.datastore.ResourceHome;
import com.ibm.wps.datastore.drafts.ResourceDraft;
import com.ibm.wps.datastore.drafts.ResourceDraftHome;
import com.ibm.wps.util.DataBackendException;

public abstract interface ResourceDraftMergerHome<R extends Resource> {
    public abstract void setPublishedHome(ResourceHome<R> resourcehome);

    public abstract void setPublishedHomeForMerger(ResourceHome<R> resourcehome);

    public abstract void setDraftHome(ResourceDraftHome<R> resourcedrafthome);

    public abstract void setDraftHomeForMerger(ResourceDraftHome<R> resourcedrafthome);

    /**
     * Declares DataBackendException, while makeDeletedDraft declares no checked exception.
     */
    public abstract void makeDraft(ResourceDraft resourcedraft) throws DataBackendException;

    public abstract void makeDeletedDraft(ResourceDraft resourcedraft);

    public abstract void assignDraftToPublishedHome(ResourceDraft resourcedraft1, ResourceDraft resourcedraft2) throws DataBackendException;
}
