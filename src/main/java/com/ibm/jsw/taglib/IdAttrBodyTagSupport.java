/*
 * Stores a tag's id attribute and derives a javascript variable name from it by joining the public
 * static String field jsVarBaseName, found by reflection on the runtime class, with the id.
 * doPostConstructPreWriteHtml writes a statement that tells the javascript object its own variable
 * name, so the id must be set before it runs.
 */
package com.ibm.jsw.taglib;

import java.io.IOException;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

public abstract class IdAttrBodyTagSupport extends JswBodyTagSupport
{
    static private final String copyright =
      "Licensed Materials - Property of Example Vendor\n\n"+
      "5724-B88\n\n"+
      "\u00A9 Copyright Example Vendor Corp.  2001, 2002";

    private String id = null;
    
    public void setId(String value) {
        id = value;
    }
    
    public String getId() {
        return id;
    }
    
    protected String getJsVarName() {
        
        try  {
            // getField also finds public fields inherited from superclasses, and get(null) works
            // only because the field is static; a base of "x" and an id of "a1" give "xa1".
            String jsVarBaseName = (String) this.getClass().getField("jsVarBaseName").get(null);
            return jsVarBaseName.concat(getId());
        }
        catch( Exception e )   {
            throw new Error("Classes that extend IdAttrBodyTagSupport should "
                +"define: static public String jsVarBaseName = \"aVarName\"");
        }
    }

    protected void doPostConstructPreWriteHtml() throws JspTagException
    {
        Logger.traceEntry(pageContext.getServletContext(), this, "doPostConstructPreWriteHtml");
        try
        {
            JspWriter out = pageContext.getOut();
     
            out.print(getJsVarName());
            out.print(".setVarName(\"");
            out.print(getJsVarName());
            out.println("\");");
        }
        catch (IOException ex)
        {
            throw new JspTagException("Jsp tag error writing to response stream.");
        }
        Logger.traceExit(pageContext.getServletContext(), this, "doPostConstructPreWriteHtml");
    }
}
