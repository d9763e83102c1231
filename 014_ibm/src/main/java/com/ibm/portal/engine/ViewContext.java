/*
 * Adds the servlet context and runtime layout model to the client profile and locale access of
 * ComponentViewContext.
 */
package com.ibm.portal.engine;

import com.ibm.portal.content.runtime.RuntimeLayoutModel;

import javax.servlet.ServletContext;

public interface ViewContext extends ComponentViewContext
{
    ServletContext getServletContext();
    
    public RuntimeLayoutModel getRuntimeLayoutModel();
}
