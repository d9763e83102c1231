package com.ibm.portal.content;

import com.ibm.portal.admin.Theme;

/**
 * Optional interface for getting theme information.
 */
public interface ThemeProvider
{
    /**
     * Return the theme.
     *  
     * @return the theme
     */
    
    public Theme getTheme();    
}
