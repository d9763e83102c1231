/*
 * Stand-in for the document manager content API (com.ibm.dm), outside code that is not to be had:
 * the versions of a document.
 */
package com.ibm.dm.services;

import com.ibm.dm.ContentAPIEnvironment;
import com.ibm.dm.content.ContentItem;

import java.util.List;

public interface DMVersionService {
    /** the saved versions of the document, the oldest first */
    List getVersionHistory(ContentAPIEnvironment env, ContentItem item) throws DMServiceException;
}
