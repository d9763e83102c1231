/*
 * Declares a listener with two callbacks that each receive the servlet request and response, one
 * for the start of parallel rendering and one for its end.
 */
package com.ibm.portal.events;

import java.util.EventListener;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface ParallelRenderingEventListener extends EventListener
{
  public void beginParallelRendering(HttpServletRequest paramHttpServletRequest, HttpServletResponse paramHttpServletResponse);

  public void endParallelRendering(HttpServletRequest paramHttpServletRequest, HttpServletResponse paramHttpServletResponse);
}
