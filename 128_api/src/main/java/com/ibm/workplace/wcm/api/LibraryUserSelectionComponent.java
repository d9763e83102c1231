/*
 * Library component that holds a selection of users, read and written either as Principal objects
 * or as plain name strings.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;

import java.security.Principal;

public interface LibraryUserSelectionComponent extends EditableLibraryComponent {

    Principal[] getSelections();
    
    void setSelections(Principal[] newSelections) throws OperationFailedException;
    
    String[] getSelectionNames();
    
    void setSelectionNames(String[] selectionNames) throws OperationFailedException;
}
