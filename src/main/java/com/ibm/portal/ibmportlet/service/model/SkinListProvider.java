package com.ibm.portal.ibmportlet.service.model;

import com.ibm.portal.ModelException;
import com.ibm.portal.admin.SkinList;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.service.PortletService;

/**
 * Portlet service looked up by its class name through the portlet context, as the example below
 * shows; iterating the list yields Skin items.
 */
public interface SkinListProvider extends PortletService
{
    /**
     * Returns all supported skins for the user as a SkinList.
     * <p/>
     * The following example shows the usage of this Service.
     * 
     * <pre>
     *    import com.ibm.portal.admin.Skin;
     *    
     *    SkinListProvider service = (SkinListProvider)portletConfig.getContext().getService( SkinListProvider.class.getName() );
     *    SkinList skinList = service.getSkinList(request);
     *    for (Iterator iter = skinList.iterator(); iter.hasNext();) {
     *       Skin skin = (Skin) iter.next();
     *       PrintWriter out = response.getWriter();
     *       out.println( "skin.getTitle()=" + skin.getTitle() );
     *       out.println( "skin.getDescription()=" + skin.getDescription() );
     *       out.println( "skin.getName()=" + skin.getName() );
     *    }
     *    
     * </pre>
     * 
     * @param request
     *            the current portlet request
     * @return <code>SkinList</code> of supported skins
     */
    SkinList getSkinList( PortletRequest request ) throws ModelException;
}
