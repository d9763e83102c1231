package com.ibm.portal.layout.rendering;

import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Skin;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.content.LayoutNode;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Renders the layout of a page, or one node of a layout, into the response.
 */
public interface LayoutModelRenderService {

    /**
     * Renders the whole layout of the page.
     */
    public void render(ContentModel<ContentNode> model, ContentPage page, Skin skin, HttpServletRequest request,
            HttpServletResponse response) throws ModelException, IOException;

    /**
     * Renders the given node of the layout.
     */
    public void render(LayoutModel<LayoutNode> model, LayoutNode layoutNode, Skin skin, HttpServletRequest request,
            HttpServletResponse response) throws ModelException, IOException;
}
