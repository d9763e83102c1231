package com.ibm.portal.engine;

import com.ibm.portal.content.RenderAspect;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * Renders one component with this view. render returns true only when the page was rendered and
 * false otherwise. ServletException is raised only when error propagation is requested; failed
 * writes surface as IOException.
 */
public interface ComponentView {

  String COPYRIGHT =
  "Licensed Materials - Property of Acme Portal Works, 5724-E76 and "
  + "5724-E77, (C) Copyright Acme Portal Works 2001, 2003 - All Rights "
  + "reserved. US Government Users Restricted Rights - Use, "
  + "duplication or disclosure restricted by GSA ADP Schedule "
  + "Contract with Acme Portal Works.";


  /**
   * Render the given component with this view. 
   * 
   * @param request The current request
   * @param response The current response
   * @param content The component to render with this view
   * @param context The view context
   * @return <code>true</code> if page was rendered, <code>false</code> otherwise.
   * @throws IOException In case IO operations yielded an error
   * @throws ServletException In case propagation of errors is requested
   */
  public boolean render(ServletRequest request, ServletResponse response,
      RenderAspect content, ViewContext context) throws IOException,
      ServletException;

}
