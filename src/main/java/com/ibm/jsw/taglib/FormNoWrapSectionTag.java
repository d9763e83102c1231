/*
 * A JSP container tag that emits a client-side jswFormNoWrapSection object with an escaped id and
 * label. The section joins an enclosing FormParent, or at top level wraps its output in a script
 * element and calls writeHtml in doEndTag. Because it is a FormParent itself, nested widget tags
 * evaluated in its body register with it.
 */
package com.ibm.jsw.taglib;

import java.io.IOException;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class FormNoWrapSectionTag extends FormParent   {

  private static final String copyright = 

"Licensed Materials - Property of Example Corp\n" +

"\n" +

"5724-B88\n" +

"\n" +

"© Copyright Example Corp.  2001, 2002";
public static String jsVarBaseName = "jswFormNoWrapSection";

  private String label = "";
  private String labelAlign = "";



	public void setLabel(String tempValue) {
		label = tempValue;
	}


	public String getLabel() {
		return label;
	}


 public FormNoWrapSectionTag()  {
    super();
  }


	public void setLabelAlign(String value) {
		labelAlign = value;
	}


	public String getLabelAlign() {
		return labelAlign;
	}


  public int doStartTag() throws JspTagException {
  Logger.traceEntry(pageContext.getServletContext(), this,
			"doStartTag");
    try {
      FormParent parent = (FormParent) TagSupport.findAncestorWithClass( this, FormParent.class );
      JspWriter out = pageContext.getOut();


      if( parent == null ) {
        out.println("<script>");
      }

      out.print("var ");
      out.print(getJsVarName());
      out.print(" = new jswFormNoWrapSection(\"");
      // The id and label go through jsEscape so quotes or markup characters cannot end the string
      // literal or the script element.
      out.print(jsEscape(getId()));
      out.print("\", \"");
      out.print(jsEscape(getLabel()));
      out.println("\");");

      if (parent != null) {
        out.print(parent.getJsVarName());
        out.print(".addElement(");
        out.print(getJsVarName());
        out.println(");");
      }

      super.doPostConstructPreWriteHtml();

	  // The alignment setter is written only when a value was given.
	  if( labelAlign.length() > 0 ) {
        out.print(getJsVarName());
        out.print(".setLabelAlign(\"");
        out.print(labelAlign);
        out.println("\");");
      }

    }
    catch( IOException ex ) {
      throw new JspTagException("Jsp tag error writing to response stream.");
    }
  Logger.traceExit(pageContext.getServletContext(), this,
			"doStartTag");
    return EVAL_BODY_INCLUDE;
  }


  public int doEndTag() throws JspTagException {
  Logger.traceEntry(pageContext.getServletContext(), this,
			"doEndTag");
    try {
      // The parent is looked up again so the end tag closes the script only when doStartTag opened
      // one.
      FormParent parent = (FormParent) TagSupport.findAncestorWithClass( this, FormParent.class );

      if (parent == null) {
        JspWriter out = pageContext.getOut();
        out.print(getJsVarName());
        out.println(".writeHtml();");
        out.println("</script>");
      }
    }
    catch( IOException ex ) {
      throw new JspTagException("Jsp tag error writing to response stream.");
    }
  Logger.traceExit(pageContext.getServletContext(), this,
			"doEndTag");
    return EVAL_PAGE;
  }
    /**
     * Escapes a value for use inside a double-quoted JavaScript string literal.
     */
    private static String jsEscape(String s) {
        // A null argument is returned unchanged.
        if (s == null) return null;
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\' || c == '"' || c == '\'' || c == '<' || c == '>' || c == '&'
                    || c < 0x20 || c == 0x2028 || c == 0x2029) {
                String hex = Integer.toHexString(c);
                sb.append("\\u");
                for (int j = hex.length(); j < 4; j++) sb.append('0');
                sb.append(hex);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

}
