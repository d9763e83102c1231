package com.ibm.portal.ibmportlet.service.model;

import com.ibm.portal.ModelException;
import com.ibm.portal.admin.ThemeList;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.service.PortletService;

/**
 * Portlet service looked up by its class name through the portlet context, as the example below
 * shows; iterating the list yields Theme items.
 */
public interface ThemeListProvider extends PortletService
{
    /**
     * Returns all supported themes for the user as a ThemeList.
     * <p/>
     * The following example shows the usage of this Service.
     * 
     * <pre>
     *    import com.ibm.portal.admin.Theme;
     *    
     *    ThemeListProvider service = (ThemeListProvider)portletConfig.getContext().getService( ThemeListProvider.class.getName() );
     *    ThemeList themeList = service.getThemeList(request);
     *    for (Iterator iter = themeList.iterator(); iter.hasNext();) {
     *       Theme theme = (Theme) iter.next();
     *       PrintWriter out = response.getWriter();
     *       out.println( "theme.getTitle()=" + theme.getTitle() );
     *       out.println( "theme.getDescription()=" + theme.getDescription() );
     *       out.println( "theme.getUniqueName()=" + theme.getUniqueName() );
     *    }
     *    
     * </pre>
     * 
     * @param request
     *            the current portlet request
     * @return <code>ThemeList</code> of supported themes
     */
    ThemeList getThemeList( PortletRequest request ) throws ModelException;
}
