package com.ibm.wps.resolver.friendly;

import com.ibm.portal.ModelException;
import com.ibm.portal.resolver.friendly.FriendlyURL;

/**
 * A friendly URL that tells whether it is written with a friendly path.
 */
public interface FriendlyURLEx extends FriendlyURL
{
    /**
     * @return <code>TRUE</code> if the selected node has a friendly path, <code>FALSE</code> if
     *         it has none or is not in the navigation model, <code>null</code> if no selection is set
     */
    public Boolean isFriendlyURL() throws ModelException;
}
