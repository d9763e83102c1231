/*
 * Does the same job as IdAttrBodyTagSupport for tags without a body, except that spaces in the id
 * become underscores and nothing is traced. HandlerTag extends this class and calls this
 * doPostConstructPreWriteHtml through super before writing its own setTargetVarName statement.
 */
package com.ibm.jsw.taglib;

import java.io.IOException;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

public abstract class IdAttrSupport extends JswTagSupport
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
        	// Only spaces are replaced, so an id of "my id" with a base of "x" gives "xmy_id"; a
        	// null id fails here and becomes the Error below.
        	String newId = getId().replace(' ', '_');
            String jsVarBaseName = (String) this.getClass().getField("jsVarBaseName").get(null);
            return jsVarBaseName.concat(newId);
        }
        catch( Exception e )   {
            throw new Error("Classes that extend IdAttrSupport should "
                +"define: static public String jsVarBaseName = \"aVarName\"");
        }
    }

    protected void doPostConstructPreWriteHtml() throws JspTagException
    {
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
    }
}
