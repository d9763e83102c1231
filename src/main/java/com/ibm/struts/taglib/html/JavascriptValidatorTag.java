package com.ibm.struts.taglib.html;

import com.ibm.wps.struts.common.PortletApiUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.util.RequestUtils;

/**
 * <p>Replacement for JavascriptValidator that puts the right javascript commands
 * around the JavaScript for portlet-enabled applications.
 */
public class JavascriptValidatorTag extends org.apache.struts.taglib.html.JavascriptValidatorTag 
{
  /**
   * The opening HTML comment that hides the script from older browsers
   */
  private String htmlBeginComment = "\n<!-- Begin \n";
    
  /**
   * The final part of the comment 
   */
  private String htmlEndComment = "//End --> \n";
  

  /** 
   * The fragment of script that is added before the methods are rendered.
   *
   * The function name is encoded with the portlet namespace when running as a
   * portlet.
   */
  protected String getJavascriptBegin(String methods) {
    StringBuffer sb = new StringBuffer();

    /* Method name: encode the bean name with the portlet namespace if
     * this is a portlet
     */
    String name =
    	new StringBuffer(formName.substring(0, 1).toUpperCase()).append(
    		formName.substring(1, formName.length())).toString();
    PortletApiUtils portletUtils = PortletApiUtils.getInstance();
    if (portletUtils != null)
    {
    	HttpServletRequest request = (HttpServletRequest) pageContext
    			.getRequest();
    	// In a portlet, the form name goes to getEncodedBeanName and is then capitalized, so the
    	// function name carries the portlet namespace.
    	String encoded = portletUtils.getEncodedBeanName(formName, request);
    	name = encoded.substring(0, 1).toUpperCase() + encoded.substring(1);
    }
    sb.append(getStartElement());
    // render a CDATA block?
    if (isXhtml() && "true".equalsIgnoreCase(cdata))
    {
    	sb.append("<![CDATA[\r\n");
    }
    // do not render HTML comment for xhtml
    if (!isXhtml() && "true".equals(htmlComment))
    {
      sb.append(htmlBeginComment);
    }
    // When b<Name>Cancel (set by the form's cancel button) is true, the generated function
    // returns true without running any checks.
    sb.append("\n     var b").append(name).append("Cancel = false; \n\n");
    // A non-empty methodName replaces the generated validate<Name> function name.
    if (methodName != null  && methodName.length() != 0) {
        sb.append("    function ").append(methodName).append("(form) {                                                                   \n");      
        } else {
        sb.append("    function validate").append(name).append("(form) {                                                                   \n");      
    }
    sb.append("        if (b").append(name).append("Cancel) \n");
    sb.append("      return true; \n");
    sb.append("        else \n");
    // The validator calls form a single return expression. With none, the form always passes.
    if (methods != null && methods.length() != 0) {
      sb.append("       return ").append(methods).append("; \n");
    } else {
      sb.append("       return true; \n");
    }
    sb.append("   } \n\n");
    return sb.toString();
  }
  
  /**
   * Return the starting html element for javascript
   * @return String
   */
  private String getStartElement(){
	  StringBuffer start = new StringBuffer("<script type=\"text/javascript\"");
	  // set language if not xhtml
	  if (!isXhtml()){
		  start.append(" language=\"Javascript1.1\"");
	  }
	  // for external scripts, render src
	  if (src != null){
		  // src is rendered only when it is set.
		  start.append(new StringBuffer(" src=\"").append(src).append("\"").toString());
	  }
	  start.append("> \n");
	  return start.toString();
  }
  
  /**
   * Wrapper to get whether the document type is xhtml
   * @return boolean
   */
  private boolean isXhtml(){
	  return RequestUtils.isXhtml(pageContext);
  }

}
