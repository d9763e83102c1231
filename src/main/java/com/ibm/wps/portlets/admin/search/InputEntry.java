/*
 * Holds one text input of a search form: the request parameter name it reads, the bundle key for
 * its label, and the last value taken from the request. Values come in through updateValue or
 * setValue and go out through getValue and the render methods. Those methods write a label and an
 * HTML text input either to a servlet response or to a JSP page context. Label text comes from the
 * nls.commonAdmin bundle for the request locale. The entry value is escaped before it goes into
 * the value attribute, but the direction text is written as given.
 */
package com.ibm.wps.portlets.admin.search;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.portlets.admin.AdminMessages;

import java.io.PrintWriter;
import java.io.Serializable;
import java.util.ResourceBundle;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

public class InputEntry implements Serializable
{
  private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76, 5724-E77, and 5655-M44, " + "(C) Copyright Acme Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, " + "duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
    private static Logger logger = LogManager.getLogManager()
                                             .getLogger(InputEntry.class);
    private String titleKey = null;
    /**
     * The same name serves as the request parameter key and as both the name and id attributes of
     * the rendered input.
     */
    public String fieldName = null;
    /**
     * Starts empty but can become null, either through setValue(null) or when updateValue finds no
     * parameter.
     */
    private String fieldValue = "";
    /**
     * Attribute text written verbatim into the rendered markup.
     */
    private transient String iDir = "";

    public String getRequestValue(ServletRequest request)
    {
        return request.getParameter(fieldName);
    }

    public String getValue()
    {
        return fieldValue;
    }

    public void setValue(String s)
    {
        fieldValue = s;
    }

    public boolean isEntryEmpty()
    {
        // Null and "" both count as empty, so callers need no separate null check.
        if(this.fieldValue == null || this.fieldValue.length() == 0)
            return true;
        return false;
    }

    public boolean isEntryValid()
    {
        return true;
    }

    public void renderTitle(ServletRequest request, ServletResponse response)
    {
        try
        {
            // A missing bundle or key makes getString throw, so the catch below logs it and no
            // title is written.
            String aTitle = ResourceBundle.getBundle("nls.commonAdmin", request.getLocale()).getString(titleKey);
            if(aTitle == null)
                aTitle = fieldName;
            
            PrintWriter out = response.getWriter();
            out.print(aTitle);
        }
        catch(Exception ex)
        {
            logger.text(100,"renderTitle", ex.getMessage(), ex);
        }
    }
    
    public void renderTitle(PageContext pageContext)
    {
        try
        {
            String aTitle = ResourceBundle.getBundle("nls.commonAdmin", pageContext.getRequest().getLocale()).getString(titleKey);
            if(aTitle == null)
                aTitle = fieldName;
            
            JspWriter out = pageContext.getOut();
            // The label's for attribute equals the id written by renderEntry, which links the
            // label to the input field.
            out.print("<label " + this.iDir + " for=\"" + fieldName + "\"> <span class=\"wpslabelText\"> ");
            out.print(aTitle);
            out.print("</span> </label>");
        }
        catch(Exception ex)
        {
            logger.text(100,"renderTitle", ex.getMessage(), ex);
        }
    }

    public void renderEntry(ServletRequest request, ServletResponse response)
    {
        try
        {
            PrintWriter out = response.getWriter();
            String initValue = getValue();
            // A null value, for example after updateValue found no parameter, is rendered as an
            // empty attribute, and this also meets escapeAttribute's non-null requirement.
            if(initValue == null) {
                initValue = "";
            }
                // The value is escaped before output. For example, a stored value of a"b is
                // written as value="a&quot;b".
                out.println("<input "+ this.iDir +" type=\"text\" name=\"" + this.fieldName + "\" class=\"portlet-form-input-field\" id=\"" + fieldName + "\" value=\"" + escapeAttribute(initValue) + "\" />");
        }
        catch(Exception ex)
        {
            logger.text(100,"renderEntry", ex.getMessage(), ex);
        }
    }
    
    public void renderEntry(PageContext pageContext)
    {
        try
        {
            JspWriter out = pageContext.getOut();
            String initValue = getValue();
            if(initValue == null) {
                initValue = "";
            }
                out.println("<input "+ this.iDir + " type=\"text\" name=\"" + this.fieldName + "\"  class=\"portlet-form-input-field\" id=\"" + fieldName + "\" value=\"" + escapeAttribute(initValue) + "\" />");                                        
        }
        catch(Exception ex)
        {
            logger.text(100,"renderEntry", ex.getMessage(), ex);
        }
    }

    /**
     * Escapes markup characters so a value can be placed inside a quoted attribute.
     */
    private static String escapeAttribute(String s)
    {
        // Single pass, one character at a time, so an inserted entity is never escaped again. For
        // example, a"b<c becomes a&quot;b&lt;c. The capacity is only a starting size, and the
        // buffer grows as entities lengthen the output. Callers must pass a non-null string.
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            switch (c)
            {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
        
    public InputEntry(String aTitleKey, String aFieldName)
    {
        // A null argument leaves the field at its null default.
        if(aTitleKey != null)
            this.titleKey = aTitleKey;
        if(aFieldName != null)
            this.fieldName = aFieldName;
    }
    
    public boolean updateValue(ServletRequest request) throws SearchableException
    {
        try
        {
            // The field is overwritten before the check, so a missing parameter leaves it null and
            // an empty one leaves it "".
            fieldValue = request.getParameter(fieldName);
            
            if(fieldValue == null || fieldValue.length() == 0)
              throw new SearchableException(AdminMessages.search_EMPTYVALUE_0);
            return true;
        }
        catch(SearchableException se)
        {
          throw se;
        }
        catch (Exception ex)
        {
            logger.text(100,"updateValue", ex.getMessage(), ex);
            return false;
        }              
    }
    /**
     * Must be called before a render method, because the value is written straight into the markup
     * on the next render.
     */
    public void setDir(String dir)
    {
        this.iDir = dir;
    }
    public String getDir()
    {
        return this.iDir;
    }
    
}
