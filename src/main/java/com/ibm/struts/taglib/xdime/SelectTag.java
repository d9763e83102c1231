package com.ibm.struts.taglib.xdime;

import javax.servlet.jsp.JspException;

import org.apache.struts.util.ResponseUtils;

/**
 * Render an XDIME single or multiple select. Its options are the RadioTags in its body, which
 * find it in page scope under SELECT_KEY.
 */
public class SelectTag extends BaseHandlerTag {

   // the name of the property whose value the select submits
   protected String property = null;

   // whether more than one option may be chosen
   protected boolean multSelect = false;

   public String getProperty() {
      return (this.property);
   }

   public void setProperty(String property) {
      this.property = property;
   }

   public boolean getMultSelect() {
      return (this.multSelect);
   }

   public void setMultSelect(boolean multSelect) {
      this.multSelect = multSelect;
   }

   private String element() {
      return multSelect ? "xfmultipleselect" : "xfsingleselect";
   }

   public int doStartTag() throws JspException {
      StringBuffer result = new StringBuffer("<");
      result.append(element());
      result.append(" name=\"");
      result.append(property);
      result.append("\"");
      result.append(prepareCaptionAndPanes());
      result.append(prepareStyles());
      result.append(">");
      ResponseUtils.write(pageContext, result.toString());
      pageContext.setAttribute(Constants.SELECT_KEY, this);
      return (EVAL_BODY_INCLUDE);
   }

   public int doEndTag() throws JspException {
      pageContext.removeAttribute(Constants.SELECT_KEY);
      ResponseUtils.write(pageContext, "</" + element() + ">");
      return (EVAL_PAGE);
   }

   public void release() {
      super.release();
      property = null;
      multSelect = false;
   }
}
