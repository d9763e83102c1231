package com.ibm.portal.model;

import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.admin.ThemeList;

import javax.servlet.ServletRequest;

/** Public model object provider for theme list model object
 *
 * @ibm-javadoc-level 3
 */
public interface ThemeListProvider {

    /**
     * Delivers the theme list registered for a servlet request.
     * <p>
     * @param request containing the requested theme model attributes,
     *          cannot be <code>null</code>.
     * @return the available themes, cannot be <code>null</code>.
     * @throws ModelException in error case.
     * @ibm-api
     */
    public <T extends Object & Theme> ThemeList<T> getThemeList(ServletRequest request)
    throws ModelException;
    
    /**
     * Delivers the theme list registered for the server.
     * <p>
     * @return the available themes, cannot be <code>null</code>.
     * @throws ModelException in error case.
     */
    public <T extends Object & Theme> ThemeList<T> getThemeList()
    throws ModelException;
}
