package com.ibm.wps.state.accessors.redirect;

import com.ibm.portal.ObjectID;
import com.ibm.portal.state.accessors.Accessor;
import com.ibm.portal.state.accessors.exceptions.InvalidSelectionNodeIdException;

/**
 * The RedirectAccessor retrieves the redirect selection of the user
 * as an ObjectID.
 * 
 * 
 */
public interface RedirectAccessor extends Accessor {

    /**
     * Returns null when no redirect is selected in the state.
     */
    public ObjectID getRedirectSelection() throws InvalidSelectionNodeIdException;

}
