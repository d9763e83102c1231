package com.ibm.wps.state.accessors.url;

import com.ibm.portal.ObjectID;
import com.ibm.portal.state.EngineURL;

/**
 * Extension of <code>{@link EngineURL}</code> that allows addition
 * of query parameters and a fragment.
 */
public interface EngineUrlEx extends EngineURL
{
    /** Add fragment identifier.
     * @param portletWindowID   Identifier of the portlet window. The window controller must
     *                          belong to the hierachy this <tt>EngineURL</tt> serializes.
    */
    public void addFragmentID(ObjectID portletWindowID);

    /** Add a query parameter.
     * @param name      Name of the request parameter. Never <tt>null</tt>.
     * @param value     Desired value. Never <tt>null</tt>.
    */
    public void addQueryParameter(String name, String value);
}
