package com.ibm.jsw.taglib;

import java.io.IOException;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

public class FormCheckBoxTag

  extends FormFieldAttrSupport {

  // Copyright notice.

  private static final String copyright

    = "Licensed Materials - Property of Sample Vendor"
    + "\n\n"
    + "5724-B88"
    + "\n\n"
    + "\u00a9 Copyright Sample Vendor.  2001, 2002";

  // Base name for JavaScript variable naming.

  public static String jsVarBaseName = "jswFormCheckBox"; // Variable prefix.

  // JSP tag attributes

  private String value = null; // Checked value
  private String valueUnchecked = null; // Unchecked value
  private String labelToFieldAlign = "right"; // Where to put label
  private boolean boldLabel = false; // Bold label?
  private boolean isSelected = false; // isSelected

  /**
   * This method sets this tag's value property.
   * @param tempValue New value for value property
   */
  public void setValue(String tempValue) {
    value = tempValue;
  }

  /**
   * This method gets this tag's value property.
   * @return The value of value
   */
  public String getValue() {
    return value;
  }

  /**
   * This method sets this tag's valueUnchecked property.
   * @param tempValue New value for valueUnchecked property
   */
  public void setValueUnchecked(String tempValue) {
    valueUnchecked = tempValue;
  }

  /**
   * This method gets this tag's valueUnchecked property.
   * @return The value of valueUnchecked
   */
  public String getValueUnchecked() {
    return valueUnchecked;
  }

  /**
   * This method sets this tag's labelToFieldAlign property.
   * @param tempValue New value for labelToFieldAlign property
   */
  public void setLabelToFieldAlign(String tempValue) {
    labelToFieldAlign = tempValue;
  }

  /**
   * This method gets this tag's labelToFieldAlign property.
   * @return The value of labelToFieldAlign
   */
  public String getLabelToFieldAlign() {
    return labelToFieldAlign;
  }

  /**
   * This method sets this tag's boldLabel property.
   * @param tempValue New value for boldLabel property
   */
  public void setBoldLabel(boolean tempValue) {
    boldLabel = tempValue;
  }

  /**
   * This method gets this tag's boldLabel property.
   * @return The value of boldLabel
   */
  public boolean getBoldLabel() {
    return boldLabel;
  }

  /**
   * This method sets this tag's isSelected property.
   * @param tempValue New value for isSelected property
   */
  public void setIsSelected(boolean tempValue) {
    isSelected = tempValue;
  }

  /**
   * This method gets this tag's isSelected property.
   * @return The value of isSelected
   */
  public boolean getIsSelected() {
    return isSelected;
  }

  // Override parent class method to handle
  // my own attributes.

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

      JspWriter out
        = pageContext.getOut();

      if (parent == null)

        // I must be a top level element. This means
        // I need to start the script declaration, write
        // the <script> at the beginning and the writeHtml
        // and </script> at the end of my JavaScript. If
        // I have a parent, this is done by it.

        out.println("<script>");

      // Begin new jswFormCheckBox object constructor.

      out.print("var ");
      out.print(getJsVarName());
      out.print(" = new jswFormCheckBox(\"");
      out.print(getId());
      out.print("\", \"");
      out.print(getLabel());
      out.print("\", \"");
      out.print(getProperty());
      out.print("\", \"");
      out.print(getTooltip());
      out.print("\", ");
      out.print(getTabIndex());
      out.print(",");
      out.print(getShowLabel());
      out.print(",\"");
      out.print(value);
      out.print("\",\"");
      out.print(valueUnchecked);
      out.print("\",\"");
      out.print(getLabelToFieldAlign());
      out.print("\",");
      out.print(getBoldLabel());
      out.print(",");
      out.print(getIsSelected());

      out.println(");");

      // If I have a parent, add the new object to it.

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
        // HTML from within the JavaScript. This includes
        // closing the <script> tag I opened at the
        // beginning.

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
