/* Stand-in for the application server's configuration change event
 * (com.ibm.websphere.management.repository.ConfigRepositoryEvent): the documents that changed. */
package com.ibm.websphere.management.repository;

import java.util.EventObject;

public class ConfigRepositoryEvent extends EventObject {
    private final String[] changedDocuments;

    public ConfigRepositoryEvent(Object source, String[] changedDocuments) {
        super(source);
        this.changedDocuments = changedDocuments;
    }

    public String[] getChangedDocuments() {
        return changedDocuments;
    }
}
