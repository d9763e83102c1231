package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;

import java.security.Principal;

/**
 * A library component holding a selection of users and groups.
 */
public interface LibraryUserSelectionComponent extends EditableLibraryComponent
{
    public Principal[] getSelections();

    public void setSelections(Principal[] selections) throws OperationFailedException;
}
