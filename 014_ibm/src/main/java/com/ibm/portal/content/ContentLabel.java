package com.ibm.portal.content;

/**  
 *  Defines composition model label resources.
 */
public interface ContentLabel extends ContentNode, ThemeProvider
{
    
}
