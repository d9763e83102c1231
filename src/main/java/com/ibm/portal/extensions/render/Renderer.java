package com.ibm.portal.extensions.render;

import com.ibm.portal.Disposable;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Writes the markup of one object of the page (a layout node, a portlet's fragment or title, a
 * single-page application) to the response. A renderer is set to its object with
 * <code>reset</code>, may be reused for another object, and is disposed when done.
 */
public interface Renderer extends Disposable {

    /** Sets the object that the next <code>render</code> writes. */
    public void reset(Object renderObject);

    /** Writes the markup of the current object. */
    public void render(HttpServletRequest request, HttpServletResponse response) throws RenderException, IOException;
}
