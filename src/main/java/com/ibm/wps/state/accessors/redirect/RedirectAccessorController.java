package com.ibm.wps.state.accessors.redirect;

import com.ibm.portal.ObjectID;
import com.ibm.portal.state.accessors.exceptions.MissingUniqueNameException;
import com.ibm.portal.state.accessors.exceptions.UnknownUniqueNameException;

/**
 * The RedirectAccessorController interface allows to modify the content of the redirect accessor.
 * 
 * 
 */
public interface RedirectAccessorController extends RedirectAccessor {

    /**
     * A null id clears the redirect. The String form first maps a unique name to an ObjectID.
     */
    public void setRedirectSelection(ObjectID id);
    public void setRedirectSelection(String uniqueNameID) throws MissingUniqueNameException, UnknownUniqueNameException;
}
