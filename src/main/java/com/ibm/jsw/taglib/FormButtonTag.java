package com.ibm.jsw.taglib;

import java.io.IOException;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

public class FormButtonTag

  extends FormFieldAttrSupport {

  // Copyright notice.

  private static final String copyright

    = "Licensed Materials - Property of Sample Vendor"
    + "\n\n"
    + "5724-B88"
    + "\n\n"
    + "\u00a9 Copyright Sample Vendor.  2001, 2002";

  // Base name for JavaScript variable naming.

  public static String jsVarBaseName = "jswFormButton"; // Variable prefix.

  private String buttonType = "";

  public String getButtonType() {
    return buttonType;
  }

  public void setButtonType(String tempButtonType) {
    buttonType = tempButtonType;
  }

  // Override parent class method to handle
  // my tag-specific attributes.

  public int doStartTag()

    throws JspTagException {

    Logger.traceEntry(pageContext.getServletContext(),
                      this,
                      "doStartTag");

    try {

      // Get the parent form tag, if any.

      FormParent parent
        = (FormParent)findAncestorWithClass(this,
                                            FormParent.class);

      setProperty(getJsVarName());

      JspWriter out
        = pageContext.getOut();

      if (parent == null)

        out.println("<script>");

      // Begin new jswFormButton object constructor.

      out.print("var ");
      out.print(getJsVarName());
      out.print(" = new jswFormButton(\"");
      out.print(getId());
      out.print("\", \"");
      out.print(getLabel());
      out.print("\", \"");
      out.print(getJsVarName());
      out.print("\", \"");
      out.print(getTooltip());
      out.print("\", ");
      out.print(getTabIndex());
      out.print(",");
      out.print(getShowLabel());
      out.print(",\"");
      out.print(getButtonType());
      out.println("\");");

      // Add the new object to the container collection.

      if (parent != null) {
        out.print(parent.getJsVarName());
        out.print(".addElement(");
        out.print(getJsVarName());
        out.println(");");
      }

      // Call the base class's method to generate JavaScript.

      super.doPostConstructPreWriteHtml();

      if (parent == null) {

        // I'm orphaned, so I need to write out the
        // HTML from within the JavaScript.

        out.print(getJsVarName());
        out.println(".writeHtml();");
        out.println("</script>");
      }
    }

    catch (IOException ex) {
      throw new JspTagException(
        "Jsp tag error writing to response stream.");
    }

    Logger.traceExit(pageContext.getServletContext(),
                     this,
                     "doStartTag");

    return SKIP_BODY; // No body for this tag.
  }

  // Continue evaluating the rest of the page.

  public int doEndTag()
    throws JspTagException {
      return EVAL_PAGE;
  }

}
