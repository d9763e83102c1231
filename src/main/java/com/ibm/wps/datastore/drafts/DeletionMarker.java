/*
 * Declares a resource draft that can report whether it stands for a deletion.
 */
package com.ibm.wps.datastore.drafts;

public abstract interface DeletionMarker extends ResourceDraft {
    public abstract boolean isDeleted();
}
