package com.ibm.portal.resolver.friendly;

import com.ibm.portal.ObjectID;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.exceptions.StateException;

/**
 * A URL that addresses the selected page by its friendly path.
 */
public interface FriendlyURL extends EngineURL
{
    /**
     * @param aSelection the page or navigation node that the URL selects
     */
    public void setSelection(ObjectID aSelection) throws StateException;
}
