package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;

import java.security.Principal;

/** Implementation of a class that represents a specific option user selection component. It is used to display options for user selection on the content system.*/
class WCM_UserSelectionComponent extends WCM_AContentComponent implements UserSelectionComponent
{
    /** Constructor. */
    WCM_UserSelectionComponent()
    {
        super();
        // getUserSelectionComponentDelegate casts back to the delegate set here, so installing
        // another delegate type breaks the selection methods.
        setComponentDelegate(new WCM_UserSelectionComponentDelegate());
    }

    /** {@inheritDoc} */
    WCM_DocumentType getDocumentType()
    {
        return WCM_DocumentType.WCM_UserSelectionComponent;
    }

    /** Returns the component delegate as a user selection delegate. */
    WCM_UserSelectionComponentDelegate getUserSelectionComponentDelegate()
    {
        // Relies on the delegate type installed by the constructor.
        return (WCM_UserSelectionComponentDelegate)getComponentDelegate();
    }

    /** {@inheritDoc} */
    public Principal[] getSelections()
    {
        return getUserSelectionComponentDelegate().getSelections();
    }

    /** {@inheritDoc} */
    public void setSelections(Principal[] selections) throws OperationFailedException
    {
        getUserSelectionComponentDelegate().setSelections(selections);
    }
}
