/*
 * A JSP tag that writes an icon download URL: the server context's context path and public home,
 * then the parameters uri, verb=download, an optional height and an optional type. setPageContext
 * builds that server context from the request through the factory, so it has to run before
 * doEndTag writes. release clears the context and the height and then defers to the superclass.
 */
package com.ibm.wps.resolver.tags;

import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.wps.resolver.servlet.contexts.LazyContentHandlerServerContextFactory;
import com.ibm.wps.state.phases.ServerContextFactory;
import com.ibm.wps.state.phases.exceptions.ServerContextException;

import java.io.IOException;
import java.io.Writer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

public class IconUrlTag extends BaseUrlTag implements com.ibm.wps.state.accessors.url.Constants, com.ibm.wps.resolver.servlet.Constants {   
    
    protected final ServerContextFactory    handlerCtxFct;
    protected ServerContext handlerCtx;
    protected int           height  = 0;
    protected String        type;

    public IconUrlTag(ServerContextFactory lazyServerContextFactory) {
        handlerCtxFct   = lazyServerContextFactory;
    }
    
    public IconUrlTag() {
        this(LazyContentHandlerServerContextFactory.SINGLETON);
    }

    public void setPageContext(PageContext ctx) {
        super.setPageContext(ctx);
        try {
            // setPageContext cannot throw checked exceptions, so a failure to build the server
            // context is rethrown as a RuntimeException.
            handlerCtx    = handlerCtxFct.newServerContext((HttpServletRequest)ctx.getRequest());
        } catch (ServerContextException e) {
             throw new RuntimeException(e);
        }
    }

    public int doStartTag() throws JspException {
        return EVAL_BODY_INCLUDE;
    }   
    

    public int doEndTag()  throws JspException  {
        parent  = null;
        try {
            // Writes into the page's out stream; an IOException is wrapped in a JspException.
            write(ctx.getOut());
            return EVAL_PAGE;
        } catch (IOException e) {
            throw new JspException(e);
        }
    }
    
    protected Writer write(Writer out)  throws IOException {
        out.write(handlerCtx.getContextPath());    
        out.write(handlerCtx.getHomePublic());
        out.write("?");
        out.write("uri");
        out.write("=");
        // The value from getUri is written exactly as it is, with no URL encoding. For example,
        // uri "x", height 32 and no type give contextPath + homePublic +
        // "?uri=x&verb=download&height=32".
        out.write(getUri());
        out.write("&");
        out.write("verb");
        out.write("=");
        out.write("download");
        int height = getHeight();
        // The height parameter appears only when it is positive, so the default of 0 and negative
        // values leave it out.
        if (height>0) {
            out.write("&");
            out.write("height");
            out.write("=");
            out.write(String.valueOf(height));
        }
        String type= getType();
        // type is left out when null. release does not clear it, so a reused instance keeps its
        // last type.
        if (type!=null) {
            out.write("&");
            out.write("type");
            out.write("=");
            out.write(type);                
        }
        
        return out;
    }

    public void release () {
        handlerCtx  = null;
        height      = 0;
        super.release();
    }

    protected int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Parses the attribute text as an int; text that is not a number throws NumberFormatException.
     */
    public void setHeight(String height) {
        setHeight(Integer.parseInt(height));
    }

    protected String getType() {
        return type;
    }

    public void setType(String aType) {        
        type = aType;        
    }
    
}
