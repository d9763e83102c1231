package com.ibm.portal.content;

/**
 * Defines composition model nodes.
 */
public interface ContentPage extends ContentNode, ThemeProvider
{
}
