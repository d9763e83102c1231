package com.ibm.portal.layout.rendering;

import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Skin;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.content.LayoutNode;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A filter that takes part in rendering a node of a page's layout.
 */
public interface LayoutNodeRenderFilter {

    public void init() throws ModelException;

    public void destroy() throws ModelException;

    /**
     * Renders (or decorates the rendering of) the node and hands it on through the chain.
     */
    public void doFilter(LayoutModel<LayoutNode> model, LayoutNode layoutNode, Skin skin, HttpServletRequest request,
            HttpServletResponse response, FilterChain chain) throws ModelException, IOException;
}
