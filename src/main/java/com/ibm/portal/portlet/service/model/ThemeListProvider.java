package com.ibm.portal.portlet.service.model;

import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.admin.ThemeList;
import com.ibm.portal.portlet.service.PortletService;

import javax.portlet.PortletRequest;

/** Public provider for theme list admin model objects.
 * An Instance of this provider is obtained as a portlet service and used like this:<br>
 * {@code
 *      ThemeListProvider provider = ...;
 *      ThemeList<ServerTheme> themeList = provider.getThemeList(request);
 * }
 * Make sure null is checked and catch exception if given from the ThemeListProvider.
 *
 * @ibm-api
 * @ibm-version $__VERSION__$
 */
public interface ThemeListProvider extends PortletService {

    /**
     * Delivers a theme list.
     * 
     * @param portletRequest the portlet request in with to look up the theme from, 
     *          cannot be <code>null</code>
     * @return new ThemeList instance.
     * @throws ModelException in error case
     * @ibm-api
     */
    public <T extends Object & Theme> ThemeList<T> getThemeList(PortletRequest portletRequest)
        throws ModelException;
}
