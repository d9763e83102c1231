package com.ibm.portal.content.runtime;

import com.ibm.portal.admin.Theme;
import com.ibm.portal.runtime.RuntimeContext;

/**
 * Optional interface for getting theme information.
 */
public interface RuntimeThemeProvider
{
   
    /**
     * The runtime form of ThemeProvider: the theme depends on the context passed.
     */
    public Theme getTheme(RuntimeContext rt);
    

}
