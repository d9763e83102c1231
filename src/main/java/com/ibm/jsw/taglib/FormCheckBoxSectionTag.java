package com.ibm.jsw.taglib;

import java.io.IOException;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

public class FormCheckBoxSectionTag

  extends FormParent {

  // Copyright notice.

  private static final String copyright

    = "Licensed Materials - Property of Sample Vendor"
    + "\n\n"
    + "5724-B88"
    + "\n\n"
    + "\u00a9 Copyright Sample Vendor.  2001, 2002";

  // Base name for JavaScript variable naming.

  public static String jsVarBaseName = "jswFormCheckBoxSection"; // Variable prefix.

  // JSP tag attributes

  private String label = null; // Label for this element
  private String property = ""; // Bean property
  private String value = null; // Checked value
  private String valueUnchecked = null; // Unchecked value
  private String labelToFieldAlign = "right"; // Where to put label
  private boolean boldLabel = false; // Bold label?
  private boolean isSelected = false;
  private String tooltip = ""; // Tooltip
  private int tabIndex = 0; // TabIndex
  private String height = null;
  private String labelAlign = "";
  private String uncheckedLook = "disabled";
  private String hiddenLabel = "";

  /**
   * This method sets this tag's label property,
   * which is obtained from the JSP tag.
   * @param tempValue New value for label
   */
  public void setLabel(String tempValue) {
    label = tempValue;
  }

  /**
   * This method gets this tag's label property.
   * @return The value of label
   */
  public String getLabel() {
    return label;
  }

  /**
   * This method sets this tag's property property,
   * which is obtained from the JSP tag.
   * @param tempValue New value for property
   */
  public void setProperty(String tempValue) {
    property = tempValue;
  }

  /**
   * This method gets this tag's property property.
   * @return The value of property
   */
  public String getProperty() {
    return property;
  }

  /**
   * This method sets this tag's value property.
   * @param tempValue New value for value property
   */
  public void setValue(String tempValue) {
    value = tempValue;
  }

  /**
   * This method gets this tag's value.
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
   * This method gets this tag's valueUnchecked value.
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
   * This method gets this tag's labelToFieldAlign value.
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
   * This method gets this tag's boldLabel value.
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
   * This method gets this tag's isSelected value.
   * @return The value of isSelected
   */
  public boolean getIsSelected() {
    return isSelected;
  }

  public void setTooltip(String tempValue) {
    tooltip = tempValue;
  }

  public String getTooltip() {
    return tooltip;
  }

  public void setTabIndex(int tempValue) {
    tabIndex = tempValue;
  }

  public int getTabIndex() {
    return tabIndex;
  }

  /**
  * sets the value of the height attribute.
  * @ param tempValue (String.) The new height attribute value.
  */
  public void setHeight(String tempValue) {
    height = tempValue;
  }

  /**
  * returns the value of the height attribute.
  * @ return String The  height attribute value.
  */
  public String getHeight() {
    return height;
  }

  public void setLabelAlign(String value) {
    labelAlign = value;
  }

  public String getLabelAlign() {
    return labelAlign;
  }

  /**
  * returns the value of the hiddenLabel attribute.
  * @ return String The hiddenLabel attribute value.
  */
  public String getHiddenLabel() {
    return hiddenLabel;
  }

  /**
  * returns the value of the uncheckedLook attribute.
  * @ return String The uncheckedLook attribute value.
  */
  public String getUncheckedLook() {
    return uncheckedLook;
  }

  /**
  * sets the value of the hiddenLabel attribute.
  * @ param hiddenLabel(String.) The new hiddenLabel attribute value.
  *
  */
  public void setHiddenLabel(String hiddenLabel) {
    this.hiddenLabel = hiddenLabel;
  }

  /**
  * sets the value of the uncheckedLook attribute.
  * @ param uncheckedLook(String.) The new uncheckedLook attribute value.
  *
  */
  public void setUncheckedLook(String uncheckedLook) {
    this.uncheckedLook = uncheckedLook;
  }

  /**
   * This method gets run when the container finds the start tag.
   * It looks for an enclosing form tag and and uses the values
   * held in that tag to output related JavaScript. It does
   * the same for any enclosing jswFormSection tags.
   *
   * @return EVAL_BODY_INCLUDE, so the body of this tag is evaluated.
   */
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

        out.println("<script>");

      // Begin new jswFormCheckBoxSection object constructor.

      out.print("var ");
      out.print(getJsVarName());
      out.print(" = new jswFormCheckBoxSection(\"");
      out.print(getId());
      if(height != null) {
        out.print("\",");
        out.print("\"");
        out.print(height);
        out.print("\",");
      }
      else
        out.print("\",null,");
      out.print("\"");
      out.print(getHiddenLabel());
      out.print("\", \"");
      out.print(getUncheckedLook());
      out.print("\");");

      // Add the new object to the container collection.

      if (parent != null) {
        out.print(parent.getJsVarName());
        out.print(".addElement(");
        out.print(getJsVarName());
        out.println(");");
      }

      // Call the base class's method to generate JavaScript.

      super.doPostConstructPreWriteHtml();
      if(labelAlign.length() > 0) {
        out.print(getJsVarName());
        out.print(".");
        out.print("setLabelAlign(\"");
        out.print(labelAlign);
        out.println("\");");
      }


      FormCheckBoxTag checkBoxTag = new FormCheckBoxTag();

      checkBoxTag.setId(getId());
      checkBoxTag.setLabel(getLabel());
      checkBoxTag.setProperty(getProperty());
      checkBoxTag.setValue(getValue());
      checkBoxTag.setValueUnchecked(getValueUnchecked());
      checkBoxTag.setLabelToFieldAlign(getLabelToFieldAlign());
      checkBoxTag.setBoldLabel(getBoldLabel());
      checkBoxTag.setIsSelected(getIsSelected());
      checkBoxTag.setTooltip(getTooltip());
      checkBoxTag.setTabIndex(getTabIndex());

      checkBoxTag.setHandler(getHandler());
      checkBoxTag.setEventType(getEventType());
      checkBoxTag.setParent(this);
      checkBoxTag.setPageContext(pageContext);
      checkBoxTag.doStartTag();
      checkBoxTag.doEndTag();

    }

    catch (IOException ex) {
      throw new JspTagException(
        "Jsp tag error writing to response stream.");
    }

    Logger.traceExit(pageContext.getServletContext(),
                     this,
                     "doStartTag");

    return EVAL_BODY_INCLUDE;
  }

  /**
   * This method gets run when the container finds
   * the end tag of this element.
   *
   * @return EVAL_PAGE, so the rest of the page is evaluated.
   */
  public int doEndTag()

    throws JspTagException {

    Logger.traceEntry(pageContext.getServletContext(),
                      this,
                      "doEndTag");

    try {

      FormParent parent
        = (FormParent)findAncestorWithClass(this,
                                            FormParent.class);


      if (parent == null) {

        // I'm orphaned, so I need to write out the
        // HTML from within the JavaScript.

        JspWriter out
          = pageContext.getOut();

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
                     "doEndTag");

    return EVAL_PAGE;
  }

}
