package com.ibm.struts.taglib.xdime;

import javax.servlet.jsp.JspException;

import org.apache.struts.util.MessageResources;
import org.apache.struts.util.RequestUtils;
import org.apache.struts.util.ResponseUtils;

/**
 * Renders one xfoption. It must sit inside a single-select SelectTag registered in page scope
 * under SELECT_KEY.
 */
public class RadioTag extends BaseHandlerTag {

   // the name of the variable in scope
   protected String name = Constants.BEAN_KEY;
    
   // the text to slap on the page
   protected String text = null;
    
   // the value associated with this tag (if idName not specified)
   protected String value = null;
    
   // the name of the property referenced by this tag
   protected String property = null;
    
   // the name of the bean holding the return value (if any)
   protected String idName = null;
    
   // CSS class for the option caption
   protected String captionClass;
    
   public String getName() {
       return (this.name);
   }
    
    
   public void setName(String name) {
       this.name = name;
   }
    
   public String getText() {
       return (this.text);
   }
    
    
   public String getValue() {
       return (this.value);
   }

   public void setValue(String value) {
       this.value = value;
   }

   public String getProperty() {
       return (this.property);
   }

   public void setProperty(String property) {
       this.property = property;
   }

   public String getIdName() {
       return (this.idName);
   }

   public void setIdName(String idName) {
       this.idName = idName;
   }

   public String getCaptionClass() {
       return (this.captionClass);
   }

   public void setCaptionClass(String captionClass) {
       this.captionClass = captionClass;
   }

   protected static MessageResources messages = MessageResources.getMessageResources("com.ibm.struts.taglib.xdime.LocalStrings");

   public int doStartTag() throws JspException {
	  // Checked before the body runs, so a misplaced radio fails early.
	  validateParentTag();
	  return EVAL_BODY_BUFFERED;
   }

	/**
	 * Throws if there is no enclosing select, if the select allows multiple choices, or if a given
	 * property differs from the select's. A null property skips that last check.
	 */
	private void validateParentTag() throws JspException {
		SelectTag selectTag = (SelectTag) pageContext.getAttribute(Constants.SELECT_KEY);
		if (selectTag == null) {
			JspException e = 
			  new JspException(messages.getMessage("radioTag.select"));
			// Saved in the request before throwing, so an error page can read it.
			RequestUtils.saveException(pageContext, e);
			throw e;
		} else if (selectTag.getMultSelect()) {
			JspException e = 
			  new JspException(messages.getMessage("radioTag.selectMulti"));
			RequestUtils.saveException(pageContext, e);	
			throw e;
		} else {
			if (property != null) {
				if (!property.equals(selectTag.getProperty())) {
					JspException e = new JspException(
									messages.getMessage("radioTag.property"));
					RequestUtils.saveException(pageContext, e);	
					throw e;
				}
			}
		}
	}	

	/**
	 * Without idName, the literal value is used, possibly null. With idName, value names a
	 * property of that bean, and a missing result becomes "".
	 */
	private String serverValue() throws JspException  {
		// The value associated with this tag
		if (idName == null) {
			return value;
		} else {
			String serverValue = lookupProperty(idName, value);
			return (serverValue == null) ? "" : serverValue;
		}
	}
	
	private String currentValue() throws JspException {
		String current = lookupProperty(name, property);
		// A null lookup becomes "" so callers never get null.
		return (current == null) ? "" : current;
	}

	/**
	 * Renders an xfoption element with its caption and styles.
	 * @return the rendered xfoption element
	 */
	protected String renderRadioElement(String serverValue, String checkedValue)
				throws JspException {
		StringBuffer results = new StringBuffer();
		results.append("<xfoption ");
		results.append(" value=\""); 
		results.append(serverValue);
		results.append("\"");
    
		// default the caption to the body text
		boolean captionDefaulted = (caption == null);
		if (captionDefaulted)
			caption = text;

      if (captionClass != null) {
          results.append(" captionClass=\"");
		    results.append(captionClass);
          results.append("\"");
      }

     // The caption was defaulted to text just above, so the body label shows when no caption was
     // given.
     results.append(prepareCaptionAndPanes());
     if (captionDefaulted)
        caption = null;
     results.append(prepareStyles());
	  results.append("/>");
	 
	  return results.toString();
    }
	
	/**
	 * Only a non-blank, trimmed body replaces text. A blank body keeps the text set earlier.
	 */
	public int doAfterBody() throws JspException {
   // Look to body content for our label
		if (bodyContent != null) {
			String value = bodyContent.getString().trim();
			if (value.length() > 0)
				this.text = value;
		}
      return (SKIP_BODY);
   }

   public int doEndTag() throws JspException {
	  // Rendered at the end tag so the body label captured in doAfterBody is already known.
	  String radioTag = renderRadioElement(serverValue(), currentValue());
	  ResponseUtils.write(pageContext, radioTag);
      // Cleared so a reused instance does not carry this body label into the next use.
      this.text = null;
      return EVAL_PAGE;
   }
    
   public void release() {
      super.release();
      this.name = Constants.BEAN_KEY;
      this.property = null;
      this.text = null;
      this.value = null;
      this.captionClass = null;
    }
}
