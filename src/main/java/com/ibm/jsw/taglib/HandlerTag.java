package com.ibm.jsw.taglib;

import java.io.IOException;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

/**
 * Writes one script block across both tag calls. The start tag opens it and declares the mapping
 * array. The body is included so nested mapping tags can add to that array. The end tag builds the
 * handler and closes the block.
 */
public class HandlerTag extends IdAttrSupport implements com.ibm.jsw.taglib.Handler
{
    static private final String copyright =
      "Licensed Materials - Property of Example Vendor\n\n"+
      "5724-B88\n\n"+
      "\u00A9 Copyright Example Vendor Corp.  2001, 2002";

    /**
     * getJsVarName reads this by reflection, so it must stay public and static. With id "nav" the
     * handler variable is jswHandlernav.
     */
    public static String jsVarBaseName = "jswHandler";

    private String target = "";    // key identifying this handler
    private String targetWin = ""; // name of the window passed to the javascript handler
    private String eventType = "";

    /*
     * The target attribute identifies this handler; it is also appended to the
     * target variable base name to build the javascript target variable name.
     */
    public void setTarget(String value) { target = value; }
    public String getTarget() { return target; }

    /*
     * The targetWin attribute is the name of a window, passed on to the
     * javascript handler.
     */
    public void setTargetWin(String value) { targetWin = value; }
	public String getTargetWin() { return targetWin; }
	
    public void setEventType(String value) { eventType = value; }
	public String getEventType() { return eventType; }
	
    public int doStartTag() throws JspTagException
    {
        Logger.traceEntry(pageContext.getServletContext(), this, "doStartTag");
        try
        {
            JspWriter out = pageContext.getOut();
            // This is closed only in doEndTag, so everything the body writes lands inside this
            // script.
            out.println("<script>");

            // With id "nav" this declares jswMappingsnav and jswMappingsCountnav. The constructor
            // call in doEndTag names the same array.
            out.print("var jswMappings");
            out.print(getId());
            out.println(" = [];");
            out.print("var jswMappingsCount");
            out.print(getId());
            out.println(" = 0;");

            // Runs after the declarations because the mappings add to those variables.
            doPredefinedMappings();
        }
        catch (IOException ex) 
        {
            throw new JspTagException("Jsp tag error writing to response stream.");
        }
        Logger.traceExit(pageContext.getServletContext(), this, "doStartTag");
        return EVAL_BODY_INCLUDE;
    }
    
    public int doEndTag() throws JspTagException
    {
        Logger.traceEntry(pageContext.getServletContext(), this, "doEndTag");
        try
        {
            JspWriter out = pageContext.getOut();

            out.print("var ");
            out.print(getJsVarName());
            out.print(" = new ");
            out.print(getJsHandlerClassName());
            out.print("(\"");
            out.print(getId());
            out.print("\", \"");
            out.print(target);
            out.print("\", \"");
            out.print(targetWin);
            out.print("\", ");
            out.print("jswMappings");
            out.print(getId());
            out.println(");");

            // Setup calls are written between construction and writeHtml, so the object is
            // configured before it writes its HTML.
            doPostConstructPreWriteHtml();

            out.print(getJsVarName());
            out.println(".writeHtml();");
                        
            out.println("</script>");

            doFinalEndTag();    
        }
        catch (IOException ex) 
        {
            throw new JspTagException("Jsp tag error writing to response stream.");
        }
        Logger.traceExit(pageContext.getServletContext(), this, "doEndTag");
        return EVAL_PAGE;
    }

    // Subclasses may override this to use a different javascript handler class
    public String getJsHandlerClassName()
    {
        return "jswHandler";
    }

    protected void doPostConstructPreWriteHtml() throws JspTagException
    {
        Logger.traceEntry(pageContext.getServletContext(), this, "doPostConstructPreWriteHtml");
        try
        {
            // Writes setVarName first, so it comes before setTargetVarName.
            super.doPostConstructPreWriteHtml();

            JspWriter out = pageContext.getOut();
     
            out.print(getJsVarName());
            out.print(".setTargetVarName(\"");
            out.print(getJsTargetVarName());
            out.println("\");");
        }
        catch (IOException ex)
        {
            throw new JspTagException("Jsp tag error writing to response stream.");
        }
        Logger.traceExit(pageContext.getServletContext(), this, "doPostConstructPreWriteHtml");
    }
    
    protected void doFinalEndTag() throws JspTagException
    {
    }

    protected void doPredefinedMappings() throws JspTagException
    {
        HandlerMappingTag[] pdMappings = getPredefinedMappings();
        if (pdMappings == null) return;
        for( int i = 0; i < pdMappings.length; ++i )
        {
            // Each mapping is run as a child tag of this handler
            pdMappings[i].setParent(this);
            pdMappings[i].setPageContext(pageContext);
            pdMappings[i].doStartTag();
            pdMappings[i].doEndTag();
        }
    }


    /**
      * Mappings written out when the tag starts. None by default; subclasses
      * may return their own.
      */
    public HandlerMappingTag[] getPredefinedMappings()
    {
        return null;
    }    


    /*
     * The target base name followed by the target, or an empty string when
     * there is no base name.
     */
    protected String getJsTargetVarName()
    {
        // Base "jswTarget" with target "frame1" gives "jswTargetframe1". The default base is
        // empty, so this stays empty unless a subclass overrides the base.
        String jsVarName = "";
        String jsVarBase = getJsTargetVarBaseName();
        if( jsVarBase != null && jsVarBase.length() != 0 )
            jsVarName = jsVarBase + target;
        return jsVarName;
    }

    /*
     * Base name of the javascript target variable. Subclasses using a different
     * global variable base name should override this method.
     */
    public String getJsTargetVarBaseName()
    {
    	return "";
    }	
}
