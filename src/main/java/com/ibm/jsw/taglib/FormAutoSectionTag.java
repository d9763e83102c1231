package com.ibm.jsw.taglib;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

/**
 * Glues the Javascript widget to a form. Binds the Form.Section to
 * a bean property.
 *
 */
public class FormAutoSectionTag

  extends FormParent {

  // Copyright notice.
  private static final String copyright

    = "Licensed Materials - Property of Sample Vendor"
    + "\n\n"
    + "5724-B88"
    + "\n\n"
    + "\u00a9 Copyright Sample Vendor.  2001, 2002";

  public static String jsVarBaseName = "jswFormAutoSection"; // Variable prefix.

  // JSP tag attributes

  private String property = ""; // Bean property
  private String sortKey;
  private String limitKey = "";
  private String dbTypeKey = "";
  private String defaultFieldWidth = null;
  private String model = "";

  // Internal state

  private BeanToFormConverter converter =
    new BeanToFormConverter();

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

  public void setSortKey(String tempValue) {
    sortKey = tempValue;
  }

  public String getSortKey() {
    return sortKey;
  }

  public void setLimitKey(String tempValue) {
    limitKey = tempValue;
  }

  public String getLimitKey() {
    return limitKey;
  }

  public void setDbTypeKey(String tempValue) {
    dbTypeKey = tempValue;
  }

  public String getDbTypeKey() {
    return dbTypeKey;
  }

  public void setDefaultFieldWidth(String tempValue) {
    defaultFieldWidth = tempValue;
  }

  public String getDefaultFieldWidth() {
    return defaultFieldWidth;
  }

  public void setModel(String value) {
    model = value;
  }

  public String getModel() {
    return model;
  }

  /**
   * This method gets run when the container finds the start tag.
   * It looks for an enclosing form tag and and uses the values
   * held in that tag to output related JavaScript. It does
   * the same for any enclosing jswFormSection tags.
   *
   * @return SKIP_BODY; the body of this tag is not evaluated.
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

      // Get my ancestor form widget, if any, so
      // I can associate myself with that form in my
      // constructor.

      FormTag form
        = (FormTag)findAncestorWithClass(this,
                                         FormTag.class);

      if (form != null) {
        form.addProperty(getProperty());
      }

      JspWriter out
        = pageContext.getOut();

      if (parent == null)

        // If there is no parent form, I'm
        // a top level element. This requires some
        // additional JavaScript to be written.
        // This additional JavaScript includes the
        // <script> were it begins. If there is
        // a parent form, this script block is
        // opened and partially filled by the
        // top level form element.

        out.println("<script>");

      // Begin new jswFormAutoSection object constructor.

      out.print("var ");
      out.print(getJsVarName());
      out.print(" = new jswFormAutoSection(\"");
      out.print(getId());
      out.println("\");");

      // Add the new object to the container collection.

      if (parent != null) {
        out.print(parent.getJsVarName());
        out.print(".addElement(");
        out.print(getJsVarName());
        out.println(");");
      }

      Object obj = null; // Bean

      if (form != null) {

        // Get the form's model, then
        // call the model's getter for the
        // property to get the bean.

        Object bean = form.getModel();

        if (getProperty().length() == 0) {
          obj = bean;
        }
        else {
        String methodName = "get" + Character.toUpperCase(getProperty().charAt(0)) +
                            getProperty().substring(1,getProperty().length());
        Method beanMethod = null;
        try {
          beanMethod = bean.getClass().getMethod(methodName);
        }
        catch (NoSuchMethodException ex) {
          throw new JspTagException(methodName + " method not found on class " +
                                    bean.getClass().getName() + ".");
        }

        try {

          obj = beanMethod.invoke(bean);

        }
        catch (IllegalAccessException ex) {
         throw new JspTagException("Illegal access calling " + methodName +
                                   " method on class " + bean.getClass().getName() +
                                   ". Ensure method is public.");
        }
        catch (InvocationTargetException ex) {
          ex.printStackTrace();
          throw new JspTagException("Exception in " + methodName +
                                   " method on class " + bean.getClass().getName() +
                                   ". Check error log.");
        }
        }
      }
      else {
        obj = JswTagUtility.getObjectCache(pageContext).getAttribute(model);
        if (obj == null) {
          throw new JspTagException("There is no parent form widget, so you must specify a model.");
        }
      }

      if (getProperty().length() > 0) {
        converter.toForm(
          obj,                     // Bean
          getId(),                 // For incoming parameters fieldname prefix
          getProperty(),           // Property (i.e., method to call)
          this,                    // Parent form element
          getHandler(),            // Handler, method to call
          getEventType(),          // onclick or onchange
          pageContext,             // Page context
          getSortKey(),            // Key to sort by on lists
          getLimitKey(),           // Key to limit list by
          getDbTypeKey(),
          defaultFieldWidth);      // Default field width
      }
      else {
        converter.toForm(
          obj,                     // Bean
          getId(),                 // For incoming parameters fieldname prefix
          getId(),                 // Property (i.e., method to call)
          this,                    // Parent form element
          getHandler(),            // Handler, method to call
          getEventType(),          // onclick or onchange
          pageContext,             // Page context
          getSortKey(),            // Key to sort by on lists
          getLimitKey(),           // Key to limit list by
          getDbTypeKey(),
          defaultFieldWidth);      // Default field width
      }

      // Call the base class's method to generate JavaScript.

      super.doPostConstructPreWriteHtml();

      if (parent == null) {

        // I'm at the top of my hierarchy, so
        // I need to write out the HTML. I
        // can also close the <script> start
        // by the constructor code above.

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

    return SKIP_BODY;
  }

  /**
   * This method gets run when the container finds
   * the end tag of this element.
   *
   * @return EVAL_PAGE, so the rest of the page is evaluated.
   */
  public int doEndTag()
    throws JspTagException {

    return EVAL_PAGE;
  }

  /**
   * This method returns a reference to the BeanToFormConverter
   * associated with this element.
   * @return A reference to the BeanToFormConverter associated
   * with this element.
   */
  protected BeanToFormConverter getConverter() {
    return converter;
  }

  protected void setConverter(BeanToFormConverter converter) {
    this.converter = converter;
  }

}
