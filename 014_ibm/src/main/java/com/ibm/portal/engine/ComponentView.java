/*
 * Renders the component described by a RenderAspect for a servlet request and response, with the
 * ViewContext supplying servlet context, layout model, client profile and locale.
 */
package com.ibm.portal.engine;

import com.ibm.portal.content.RenderAspect;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

public interface ComponentView
{
    boolean render( ServletRequest request,
                    ServletResponse response,
                    RenderAspect renderAspect,
                    ViewContext context )
                    throws IOException,
                        ServletException;
}
