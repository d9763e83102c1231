package com.ibm.wps.portlets.admin.tags;

import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.Tracker;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.GeneralMessages;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * This tag is used to show error messages inline on the JSP page. Messages
 * can also be nested within the ErrorMsgTag by using <code>ErrorMsgParamTag</code>
 * as the tag will contain the parameterized values to replace in the bundle
 * text.
 */
public class ErrorMsgTag extends BodyTagSupport {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final Logger logger = LogManager.getLogManager().getLogger(ErrorMsgTag.class);

    private String    iBundle;
    private String    iKey;
    private boolean   iParamSubstituteBody = false;  // false by default
    private String    iSeverity;
    /**
     * Filled by nested ErrorMsgParamTags in document order and cleared by resetCustomAttributes
     * after each use.
     */
    private List      iParams = new LinkedList();
    
    /**
     * Initializes the tag prior to parsing the body. The tag should 
     * not skip the body.
     *
     * @return an int representation of the value to continue processing.
     */
    public int doStartTag() {
    	// Need to parse the body to pick up ErrorMsgParamTags   	
    	return EVAL_BODY_BUFFERED;
    }

    /**
     * Processes the error text associated with the error tag.  This method will 
     * get the resource bundle associated with the tag.
     *
     * @return an int representation of the value to continue processing.
     */
    public int doEndTag() {
        String text = null;
        String bodyContentText = null;
        try {
            RunData rundata = RunData.from(pageContext.getRequest());
            Locale locale = rundata.getLocale();
            // Without a key, only the body text is shown. With a key, iBundle must name an
            // existing bundle; otherwise getBundle throws, the exception is caught below, and
            // nothing is written.
            if(iKey!=null)
            {
            	ResourceBundle bundle = ResourceBundle.getBundle(iBundle, locale);
            	text = bundle.getString(iKey);
            }
            Object[] params = iParams.toArray();
            Object[] htmlParams = new Object[params.length];
            for (int i = 0; i < params.length; i++) {
                htmlParams[i] = params[i] == null ? null : escapeHtml(params[i].toString());
            }
            String alertText = text;
            // If the message was found and then there are parameters, we must substitute
            if ((text != null) && (iParams.size() > 0)) {
                alertText = MessageFormat.format(text, params);
                text = MessageFormat.format(text, htmlParams);
            } 
            // Get the body text from the BodyContent
            if (bodyContent != null) {
            	bodyContentText = bodyContent.getString();
            }
            // If the bodyContentText is not to be treated as a template, then leave as is
            // Otherwise, look for parameter substitutions
            String alertBodyText = bodyContentText;
            // The body is treated as a template only when paramSubstituteBody is true, using the
            // same parameters as the bundle text.
            if ((iParamSubstituteBody) && (bodyContentText != null) && (iParams.size() > 0)) {
                alertBodyText = MessageFormat.format(bodyContentText, params);
                bodyContentText = MessageFormat.format(bodyContentText, htmlParams);
            }
            
			// These error defaults apply to null or unrecognised severities, including "critical",
			// which additionally gets an alert below.
			String textCSS = "wpsFieldErrorText";
			String imageName = "msg_error.gif";
			String imageAltKey = "message.error";
			if ("warning".equalsIgnoreCase(iSeverity)) {
				textCSS = "wpsFieldWarningText";
				imageName = "msg_warning.gif";
				imageAltKey = "message.warning";
			} else if ("success".equalsIgnoreCase(iSeverity)) {
				textCSS = "wpsFieldSuccessText";
				imageName = "msg_success.gif";
				imageAltKey = "message.success";
			} else if ("info".equalsIgnoreCase(iSeverity)) {
				textCSS = "wpsFieldInfoText";
				imageName = "msg_info.gif";
				imageAltKey = "message.information";
			} else if ("inlineHelp".equalsIgnoreCase(iSeverity)) {
				textCSS = "wpsInlineHelpText";
				imageName = "msg_inline_help.gif";
				imageAltKey = "message.help";
			}

			String imageAltText = "";
			if (imageAltKey != null) {
				ResourceBundle bundle =
					ResourceBundle.getBundle("nls.commonAdmin", locale);
				// A missing key in nls.commonAdmin throws MissingResourceException before anything
				// is written.
				imageAltText = bundle.getString(imageAltKey);
			}

			// Write out the message text to the page within a table
			String selectedTheme = Tracker.getBaseURL(rundata);
			
			// Bundle text and body text are written as markup; only the substituted parameters
			// were escaped.
			JspWriter writer = pageContext.getOut();
            writer.println("<table border='0' cellpadding='3' cellspacing='0'><tr>");
			writer.println("<td valign='top'><img alt='"+ imageAltText +"' src='" + selectedTheme + "/images/admin/"+ imageName + "'></td>");

			writer.println("<td valign='top' align='left' class='"+textCSS+"'>");
            if (text != null) {
                writer.println(text);
            }
            if (bodyContentText != null) {
                writer.print(bodyContentText);
            }
			writer.println("</td></tr></table>");

            // For "critical", the same message is repeated in a browser alert inside a
            // single-quoted JavaScript string.
            if (iSeverity != null && "critical".equalsIgnoreCase(iSeverity)) {
                writer.println("<script language='JavaScript'>");
                writer.print("   alert('");
                if (alertText != null) {
                    writer.print(escapeJavaScript(alertText));
                }
                if ((alertText != null) && (alertBodyText != null)) {
                    writer.print(" ");
                }
                if (alertBodyText != null) {
                    // Line breaks become spaces so the alert shows the body text on one line.
                    alertBodyText = alertBodyText.replace('\r',' ');
                    alertBodyText = alertBodyText.replace('\n',' ');
                    writer.print(escapeJavaScript(alertBodyText));
                } 
                writer.println("');");
                writer.println("</script>");
            }
        } catch (MissingResourceException exc) {
            // Any failure is logged and the page continues. An IOException can leave partly
            // written markup.
            if (logger.isLogging(100)) {
                logger.message(100, "doEndTag", GeneralMessages.EXCEPTION_0);
            }
        } catch (IOException exc) {
            if (logger.isLogging(100)) {
                logger.message(100, "doEndTag", GeneralMessages.EXCEPTION_0);
            }
        } catch (Throwable throwable) {
            if (logger.isLogging(100)) {
                logger.message(100, "doEndTag", GeneralMessages.EXCEPTION_0);
            }
        }   
        
        // Tag handlers may be pooled and reused, so the attributes and accumulated parameters are
        // cleared after every use.
        resetCustomAttributes();     
        
        return EVAL_PAGE;
    }

    /**
     * Escapes the five HTML-special characters for text and quoted attributes. For example, "a<b"
     * becomes "a&lt;b".
     */
    private static String escapeHtml(String aValue) {
        StringBuffer sb = new StringBuffer(aValue.length());
        for (int i = 0; i < aValue.length(); i++) {
            char c = aValue.charAt(i);
            switch (c) {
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

    private static String escapeJavaScript(String aValue) {
        StringBuffer sb = new StringBuffer(aValue.length());
        for (int i = 0; i < aValue.length(); i++) {
            char c = aValue.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\r': sb.append("\\r"); break;
                case '\n': sb.append("\\n"); break;
                case '<': sb.append("\\u003c"); break;
                case '>': sb.append("\\u003e"); break;
                case '&': sb.append("\\u0026"); break;
                case '\u2028': sb.append("\\u2028"); break;
                case '\u2029': sb.append("\\u2029"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    public void resetCustomAttributes() {
        iBundle = null;
        iKey = null;
        iSeverity = null;
        iParamSubstituteBody = false;
        iParams.clear();
    }

    /**
     * Sets the name of the resource bundle to pull the error texts from for 
     * this tag.
     * 
     * @param aBundle   the name of the resource bundle to pull the error texts 
     *                  from for this tag.
     */
    public void setBundle(String aBundle) {
        iBundle = aBundle;
    }

    /**
     * Sets the key to the resource bundle for this error tag.
     * 
     * @param aKey the key to the resource bundle for this error tag.
     */
    public void setKey(String aKey) {
        iKey = aKey;
    }

    /**
     * Indicates whether the body content text is to be treated as a Java messageformat
     * template. 
     * 
     * @param aValue    String representing a boolean value. Accepted values 
     *                  "true" and "yes" are case insensitive.
     */
    public void setParamSubstituteBody(String aValue) {
        // Any other value, including null, sets the flag to false.
        if ("true".equalsIgnoreCase(aValue) || "yes".equalsIgnoreCase(aValue)) {
            iParamSubstituteBody = true;
        } else {
            iParamSubstituteBody = false;
        }
    }
    
    /**
     * Sets the severity level for this error message. Recognized levels are "warning",
     * "success", "info", "inlineHelp" and "critical"; anything else is shown as an error. 
     * 
     * @param aSeverity the severity level for this error message.
     */
    public void setSeverity(String aSeverity) {
        iSeverity = aSeverity;
    }

	/**
	 * Use this method to add parameters to the message.
	 * 
	 * @param aParam a single substitution parameter.
	 */
	void addParam(String aParam) {
		// Package-private so that ErrorMsgParamTag can call it. Order of calls decides placeholder
		// numbers.
		iParams.add(aParam);
	}
}
