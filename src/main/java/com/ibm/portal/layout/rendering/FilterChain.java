package com.ibm.portal.layout.rendering;

import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Skin;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.content.LayoutNode;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The chain of the filters that render a layout node: each filter hands the node on to the next.
 */
public interface FilterChain {

    /**
     * Renders the node through the next filter of the chain; does nothing after the last one.
     */
    public void doFilter(LayoutModel<LayoutNode> model, LayoutNode layoutNode, Skin skin, HttpServletRequest request,
            HttpServletResponse response) throws ModelException, IOException;
}
