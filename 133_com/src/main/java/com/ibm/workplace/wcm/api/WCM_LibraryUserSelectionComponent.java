package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;

import java.security.Principal;

/**
 * 
 * This class provides implementation to objects of type
 * LibraryUserSelectionComponent. A Library User Selection component document is
 * a reusable component that allows a content author to select a list of users,
 * user groups, or roles.
 * 
 */

class WCM_LibraryUserSelectionComponent extends WCM_EditableLibraryComponent implements
        LibraryUserSelectionComponent
{

    WCM_LibraryUserSelectionComponent()
    {
        // Installs the delegate that getUserSelectionComponentDelegate casts to; any other
        // delegate type makes that cast throw ClassCastException.
        setComponentDelegate(new WCM_UserSelectionComponentDelegate());
    }


    WCM_DocumentType getDocumentType()
    {
        return WCM_DocumentType.WCM_UserSelectionComponent;

    }

    WCM_UserSelectionComponentDelegate getUserSelectionComponentDelegate()
    {
        return (WCM_UserSelectionComponentDelegate) getComponentDelegate();
    }


    public Principal[] getSelections()
    {
        return getUserSelectionComponentDelegate().getSelections();
    }


    public void setSelections(Principal[] selections) throws OperationFailedException
    {
        // Validation, and any OperationFailedException, comes from the delegate; this class adds
        // no checks.
        getUserSelectionComponentDelegate().setSelections(selections);
    }

}
