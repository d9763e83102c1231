package com.ibm.websphere.personalization.ui.documents;

/**
 * Collects the temporary paths written for a document's content, and deletes them when
 * triggered.
 */
public interface IDeletionManager {

    void markPathForDeletion(String path);

    void trigger();
}
