/*
 * Stand-in for the web component library (com.ibm.psw.wcl), outside code that is not to be had:
 * the outermost tag of a component page. It holds the components that the tags in its body add and,
 * when it ends, writes its body and then each component as rendered by the renderer factory of the
 * facade found under the name its "facade" attribute gives (a plain factory without one, or when
 * the facade has none).
 */
package com.ibm.psw.wcl.tags.core;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.renderer.DefaultRendererFactory;
import com.ibm.psw.wcl.core.renderer.IRendererFactory;
import com.ibm.psw.wcl.portlet.WclPortletFacade;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class FoundationTag extends BodyTagSupport {
    private String facade;
    private WContainer components;

    /** the scope the components of the page are kept in (page, request or session): the page here */
    public String getObjectScope() { return "page"; }
    public void setFacade(String name) { facade = name; }

    public void add(WComponent component) { components.add(component); }

    public int doStartTag() throws JspException {
        components = new WContainer();
        return EVAL_BODY_BUFFERED;
    }

    public int doEndTag() throws JspException {
        RenderingContext rc = new RenderingContext(pageContext.getRequest(), pageContext.getResponse());
        WclPortletFacade wclFacade = facade == null ? null : (WclPortletFacade) pageContext.findAttribute(facade);
        IRendererFactory factory = wclFacade == null ? null : wclFacade.getRendererFactory(rc);
        rc.setRendererFactory(factory != null ? factory : new DefaultRendererFactory());
        try {
            if (getBodyContent() != null)
                pageContext.getOut().write(getBodyContent().getString());
            for (int i = 0; i < components.getChildComponentCount(); i++)
                if (components.getChildComponent(i).isVisible())
                    pageContext.getOut().write(components.getChildComponent(i).getOutput(rc).toString());
        } catch (IOException e) {
            throw new JspTagException(e.toString());
        } catch (Exception e) {
            throw new JspTagException("cannot render the components", e);
        }
        return EVAL_PAGE;
    }
}
