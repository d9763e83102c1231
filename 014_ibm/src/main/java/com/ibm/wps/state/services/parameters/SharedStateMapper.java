package com.ibm.wps.state.services.parameters;

import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.portletmodel.PortletWindow;

/**
 * A <code>SharedStateMapper</code> maps objects to the scope in which their
 * public parameters are shared.
 *
 * @see PortalSharedStateMapperHome
 * @see PortletSharedStateMapperProvider
 * @see CorSharedStateMapperHome
 */
public interface SharedStateMapper
{
    /**
     * Get the scope in which public parameters are shared for the given object ID.
     *
     * @param aObjectID An object ID.
     *
     * @return A String representing the scope of the specified object.
     */
     public String getPublicParameterScope(ObjectID aObjectID);

    /**
     * Get the scope in which public parameters are shared for the given content node.
     *
     * @param aContentNode A content node.
     *
     * @return A String representing the scope of the specified object.
     */
     public String getPublicParameterScope(ContentNode aContentNode);

    /**
     * Get the scope in which public parameters are shared for the given portlet window.
     *
     * @param portletWindow A portlet window.
     *
     * @return A String representing the scope of the specified object.
     */
     public String getPublicParameterScope(PortletWindow portletWindow);
}
