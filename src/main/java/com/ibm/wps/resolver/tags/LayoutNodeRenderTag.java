/*
 * Renders the layout node that is mapped to the currently selected page. doStartTag finds the
 * content model and the portal state manager through JNDI. It then reads the request's state
 * holder to get the selected page and that page's selection mapping to a layout node, finds the
 * page and the node in the content and layout models, and renders the node while a RunDataWrapper
 * over the page context is open. The body is always skipped, no parent is kept, and release does
 * nothing.
 */
package com.ibm.wps.resolver.tags;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.model.ContentModelHome;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.accessors.StateAccessor;
import com.ibm.portal.state.accessors.StateAccessorFactory;
import com.ibm.portal.state.accessors.selection.SelectionAccessor;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.service.PortalStateManagerService;
import com.ibm.portal.state.service.PortalStateManagerServiceHome;
import com.ibm.wps.engine.RunDataWrapper;

import java.io.IOException;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

public class LayoutNodeRenderTag implements Tag {

    protected PageContext pageCtx;

    public void setPageContext(PageContext pc) {
        pageCtx=pc;
    }

    /**
     * The parent is ignored, and getParent always returns null.
     */
    public void setParent(Tag t) {
    }
    public Tag getParent() {
        return null;
    }

    public int doStartTag()
        throws JspException {

        try {
            HttpServletRequest request=(HttpServletRequest)pageCtx.getRequest();
            HttpServletResponse response=(HttpServletResponse)pageCtx.getResponse();

            // The naming context is closed in the finally block as soon as both lookups are done;
            // the returned homes are used after it is closed.
            Context ctx=new InitialContext();
            ContentModel contentModel;
            PortalStateManagerServiceHome pssHome;
            try {
                ContentModelHome cmHome=(ContentModelHome)ctx.lookup("portal:service/model/ContentModel");
                contentModel=cmHome.getContentModelProvider().getContentModel(request, response);

                pssHome=(PortalStateManagerServiceHome)ctx.lookup("portal:service/state/PortalStateManager");
            } finally {
                ctx.close();
            }
            PortalStateManagerService pss=pssHome.getPortalStateManagerService(request, response);

            StateAccessorFactory sAccFact=pss.getAccessorFactory(StateAccessorFactory.class);
            StateAccessor stateAccessor=sAccFact.getStateAccessor();
            StateHolder stateHolder=stateAccessor.getStateHolder(request);
            // The state accessor is disposed as soon as the state holder has been read; the holder
            // is still used to build the selection accessor.
            stateAccessor.dispose();

            SelectionAccessorFactory selAccFact=pss.getAccessorFactory(SelectionAccessorFactory.class);
            SelectionAccessor selAccessor=selAccFact.getSelectionAccessor(stateHolder);

            ObjectID pageID=selAccessor.getSelection();
            // The selection mapping of the selected page gives the ID of the layout node to
            // render; the accessor is disposed once both IDs are known.
            ObjectID nodeID=selAccessor.getSelectionMapping(pageID);
            selAccessor.dispose();

            ContentPage page=(ContentPage)contentModel.getLocator().findByID(pageID);
            LayoutModel layoutModel=contentModel.getLayoutModel(page);
            LayoutNode node=(LayoutNode)layoutModel.getLocator().findByID(nodeID);

            // The wrapper is opened over the page context before render and closed in finally, so
            // it is released even when render throws.
            RunDataWrapper runDataWrapper=new RunDataWrapper(pageCtx);
            try {
                layoutModel.render(node);
            } finally {
                runDataWrapper.close();
            }
        } catch (NamingException e) {
            throw new JspException(e);
        } catch (ModelException e) {
            throw new JspException(e);
        } catch (StateException e) {
            throw new JspException(e);
        } catch (IOException e) {
            throw new JspException(e);
        }

        return SKIP_BODY;
    }

    public int doEndTag()
        throws JspException {
        return EVAL_PAGE;
    }

    public void release() {
    }
}
