package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.IllegalTypeChangeException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;

/**
 * A reference from one document (the referer) to another, which may be cleared or replaced.
 */
public interface Reference
{
    public DocumentId getRefererDocumentId();

    public boolean canClear();

    public boolean canReplace();

    public void clear() throws AuthorizationException, OperationFailedException;

    public void replace(DocumentId replacementId)
        throws AuthorizationException, OperationFailedException, IllegalTypeChangeException;
}
