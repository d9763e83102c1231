/*
 * Renders a client-side jswDialog from a JSP tag whose body is skipped. At end-tag time it finds
 * an optional ModelHandler in the page's ObjectCache. It then cancels and clears any model still
 * cached for that handler. After that it writes one JavaScript statement that constructs the
 * dialog from the tag attributes and a second that calls writeHtml() on it. Unset text and size
 * attributes are filled lazily from resource strings through getString and kept in their fields.
 * Each string argument is escaped or encoded before it is placed between double quotes in the
 * script.
 */
package com.ibm.jsw.taglib;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

/**
 * public class DialogTag extends HandlerAttrSupport
 * 
 * This extension to the standard Jsp tag support interface directs the container
 * to:
 * 
 * public int doStartTag()	- nothing; the body is skipped
 * public int doEndTag() 	- draw the dialog
 * 
 * This class support the jsw.js dialog functionality.  Note that there is no server
 * ramifications for width and height properties -- they are only passed to the client.
 */

public class DialogTag extends HandlerAttrSupport {
  private static final String copyright =  "Licensed Materials - Property of Acme" + "\n\n" +
  "5724-B88" + "\n\n" +
  "\u00A9 Copyright Acme Ltd.  2001, 2002";

    // Singleton for creating all javascript variable names for this tag 
  public static String jsVarBaseName = "jswDialog";
  
  /**
   * When true, the page has already opened a script block around this tag, so doEndTag writes
   * neither the opening nor the closing script tag on its normal path.
   */
  public void setScriptEmbedded(boolean value) {
	scriptEmbedded = value;
  }

	//*************************************************************************************
	// Instance variables
	//*************************************************************************************

	private String  src			 		= null;		// src to the dialog page
	/**
	 * Key used to look up the handler object in the ObjectCache, and the prefix of the cached
	 * model keys; for example "orders" gives "orders_jsw_internal_model" and
	 * "orders_jsw_internal_modelId".
	 */
	private String	modelHandler		= "";		// the model handler attribute name
	/**
	 * A null value here is replaced by an empty string in doEndTag before it is written to the
	 * script.
	 */
	private String	modelId				= null;		// when user requests dialog, this is the item to hydrate
	
	private String	title 				= null;
	private String	width 				= null;
	private String  height				= null;
	
	private String  submitLabel     	= null;		// Defaults are provided in the get accessors
	private String  cancelLabel     	= null;
	private String  backLabel      	    = null;
	private String  nextLabel       	= null;
	
	private String	submitStyle			= null;
	private String	footerRightPadding	= null;

	private boolean	isWizard 			= false;
	private boolean	showSubmit 			= true;
	private boolean	showHeader 			= true;
	private boolean	showFooter 			= true;
	private String	submitOnPageAdvance = "";
	private String	submitOrder 		= "";
    
    //*************************************************************************************
	// Embedded script support
	//*************************************************************************************
  	
  	private boolean scriptEmbedded = false;
    /**
     * Assigned only in doEndTag, and only when the cache holds an object under modelHandler that
     * implements ModelHandler.
     */
    private ModelHandler theModelHandler = null;
    
	//*************************************************************************************
	// Constructor
	//*************************************************************************************
         
  public DialogTag() {
    super();
  } 
	//*************************************************************************************
	// Properties
	//*************************************************************************************
	// src
  	public void setSrc(String value)						{src 			= value;}
	public String getSrc()									{return src;}
	
	// modelHandler
	public void setModelHandler(String value)				{modelHandler 	= value;}
	public String getModelHandler()							{return modelHandler;}
	
	// model Id
	public void setModelId(String value)					{modelId = value;}
	public String getModelId()								{return modelId;}

	// title
  	public void setTitle(String value)						{title 				= value;}
	public String getTitle() {
		// Falls back to the dialogDefaultTitle resource string and stores it in the field, so
		// later calls return the stored text without another lookup.
		if (title == null) title = getString(getDefaultTitleKey());
		return title;
	}
	
	private String getDefaultTitleKey() 					{return "dialogDefaultTitle";}

	// width
  	public void setWidth(String value)						{width 				= value;}
	public String getWidth() {
		// Width and height are only printed into the script, so any string the client accepts can
		// be used.
		if (width == null) width = getString("dialogDefaultWidth");
		return width;
	}

	// height
  	public void setHeight(String value)						{height 			= value;}
	public String getHeight() {
		if (height == null) height = getString("dialogDefaultHeight");
		return height;
	}

	// submitLabel
  	public void setSubmitLabel(String value)				{submitLabel 		= value;}
	public String getSubmitLabel() {
		// The key is chosen by isWizard at the time of the first call; because the result is
		// stored, changing isWizard afterwards no longer changes this label.
		if (submitLabel == null) submitLabel = getString(getSubmitLabelKey());
		return submitLabel;
	}

	private String getSubmitLabelKey()		{
		if (isWizard)
			return "dialogFinishLabel";
		else
			return "dialogSaveLabel";
  }
  
	// cancelLabel
  	public void setCancelLabel(String value)				{cancelLabel 		= value;}
	public String getCancelLabel() {
		if (cancelLabel == null) {
			cancelLabel = getString(getCancelLabelKey());
		}
		return cancelLabel;
	}

	private String getCancelLabelKey()		{
		return "dialogCancelLabel";
	}

	// backLabel
  	public void setBackLabel(String value)					{backLabel 	= value;}
	public String getBackLabel() {
		if (backLabel == null) backLabel = getString("dialogBackLabel");
		return backLabel;
	}

	// nextLabel
  	public void setNextLabel(String value)					{nextLabel 	= value;}
	public String getNextLabel() {
		if (nextLabel == null) nextLabel = getString("dialogNextLabel");
		return nextLabel;
	}

	// submitStyle
	public void setSubmitStyle(String value)				{submitStyle 		= value;}
	public String getSubmitStyle() {
		if (submitStyle == null) submitStyle = getString("dialogSubmitStyle");
		return submitStyle;
	}

	// footerRightPadding
	public void setFooterRightPadding(String value)				{footerRightPadding = value;}
	public String getFooterRightPadding() {
		if (footerRightPadding == null) footerRightPadding = getString("dialogFooterRightPadding");
		return footerRightPadding;
	}
	
	// isWizard
	public void setIsWizard(boolean value)					{isWizard = value;}
	public boolean getIsWizard()							{return isWizard;}

	// showSubmit
	public void setShowSubmit(boolean value)				{showSubmit = value;}
	public boolean getShowSubmit()							{return showSubmit;}

	// showHeader
	public void setShowHeader(boolean value)				{showHeader = value;}
	public boolean getShowHeader()							{return showHeader;}

	// showFooter
	public void setShowFooter(boolean value)				{showFooter = value;}
	public boolean getShowFooter()							{return showFooter;}

	// submitOnPageAdvance
	public void setSubmitOnPageAdvance(String value)		{submitOnPageAdvance = value;}
	public String getSubmitOnPageAdvance()					{return submitOnPageAdvance;}

	// submitOrder
	public void setSubmitOrder(String value)				{submitOrder = value;}
	public String getSubmitOrder()							{return submitOrder;}

	//*************************************************************************************
	// Methods to support TagSupport
	//*************************************************************************************
	
	// Escapes a value for use inside a quoted JavaScript string literal
	private static String jsString(String s) {
		// A null input returns null, which JspWriter.print writes as the four characters null.
		if (s == null) return null;
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char ch = s.charAt(i);
			switch (ch) {
				// Backslash and both quote kinds are escaped so the value cannot end the
				// surrounding double-quoted literal or break a single-quoted one.
				case '\\': sb.append("\\\\"); break;
				case '"':  sb.append("\\\""); break;
				case '\'': sb.append("\\'"); break;
				case '\n': sb.append("\\n"); break;
				case '\r': sb.append("\\r"); break;
				// Angle brackets and the ampersand become unicode escapes, so a value containing
				// </script> does not end the enclosing script element early.
				case '<':  sb.append("\\u003C"); break;
				case '>':  sb.append("\\u003E"); break;
				case '&':  sb.append("\\u0026"); break;
				default:
					if (ch < 0x20 || ch == 0x2028 || ch == 0x2029) {
						String hex = Integer.toHexString(ch);
						sb.append("\\u").append("0000".substring(hex.length())).append(hex);
					}
					else {
						sb.append(ch);
					}
			}
		}
		return sb.toString();
	}

	// No-op start tag routine
    public int doStartTag() {
          // The dialog content comes from src on the client, so any tag body is ignored.
          return SKIP_BODY;
    }
    
    // End tag writes the dialog script and then calls writeHtml() on the client variable.
    public int doEndTag()  throws JspTagException {
		Logger.traceEntry(pageContext.getServletContext(), this, "doEndTag");
		
		try {
			JspWriter out = pageContext.getOut();
			ObjectCache oc = JswTagUtility.getObjectCache(pageContext);
			
			// No handler is required; an attribute name that maps to nothing in the cache simply
			// skips the model cleanup below.
			if (oc.getAttribute(modelHandler) != null) {
				if (oc.getAttribute(modelHandler) instanceof com.ibm.jsw.taglib.ModelHandler) {
					theModelHandler = (ModelHandler)oc.getAttribute(modelHandler);
				}
				else {
				  // A cached object of the wrong type stops the tag instead of being used.
				  throw new JspTagException(
										  "modelHandler attribute must point to an object that " +
										  "implements the com.ibm.jsw.taglib.ModelHandler interface." );
				}
			}
			
			// If a model is still open for this handler when the dialog tag ends,
			//  cancel it and drop the cached model and model id.
			
			if (theModelHandler != null) {
				// The model and its id live in the same ObjectCache under keys derived from
				// modelHandler.
				Object model = oc.getAttribute(modelHandler + "_jsw_internal_model");
				
				// Cleanup runs only when the tag names a modelId and a model is still cached;
				// otherwise the cache is left as it is.
				if (modelId != null && model != null) {
					
					Object itemId = oc.getAttribute(modelHandler + "_jsw_internal_modelId");
					Logger.trace(pageContext.getServletContext(), 8192L, this, "doEndTag", "cancel: modelId = " + itemId);
					// The cached id is cast to String only when present; a missing id is passed to
					// cancelItem as null.
					if (itemId == null) {
						theModelHandler.cancelItem(null, (HttpServletRequest)pageContext.getRequest(), oc);
					}
					else {
						theModelHandler.cancelItem((String)itemId, (HttpServletRequest)pageContext.getRequest(), oc);				
					}
					
					// Both entries are removed so that a later dialog using the same handler finds
					// no open model.
					oc.removeAttribute(modelHandler + "_jsw_internal_model");
					oc.removeAttribute(modelHandler + "_jsw_internal_modelId");
					model = null;
				}
			}
	
			// This replaces the field itself, so a later getModelId() returns the empty string
			// instead of null.
			if (modelId == null)  { modelId = "";}				// javascript problem with null parms
					
			// Embedded script support:
			if (!scriptEmbedded)
     	 	 	out.println("<script language='JAVASCRIPT'>");
					
      		out.print("var ");
      		out.print(getJsVarName());
      		out.print(" = new jswDialog(\"");
			// Each quoted argument position must match the parameter order of the client-side
			// jswDialog constructor.
			out.print(jsString(getId()));
			out.print("\", \"");
			out.print(jsString(getRelativeSrc(src)));
			out.print("\", \"");

			out.print(jsString(modelHandler));
			out.print("\", \"");
			// The model id goes through specialCharSafe rather than jsString.
			out.print(JswTagSupport.specialCharSafe(modelId, true));
			out.print("\", \"");
			// Title and button labels are encoded with the response's character encoding through
			// encode2 rather than escaped with jsString.
			out.print(JswTagUtility.encode2(getTitle(), pageContext.getResponse().getCharacterEncoding()));
			out.print("\", \"");
			out.print(jsString(getWidth()));
			out.print("\", \"");
			out.print(jsString(getHeight()));
			out.print("\", \"");

			// Writes the resource key picked by isWizard: dialogFinishLabel for a wizard and
			// dialogSaveLabel otherwise.
			out.print(JswTagUtility.encode2(getSubmitLabelKey(), pageContext.getResponse().getCharacterEncoding()));
			out.print("\", \"");

			out.print(JswTagUtility.encode2(getCancelLabelKey(), pageContext.getResponse().getCharacterEncoding()));
			out.print("\", \"");

			out.print(JswTagUtility.encode2(getBackLabel(), pageContext.getResponse().getCharacterEncoding()));
			out.print("\", \"");

			out.print(JswTagUtility.encode2(getNextLabel(), pageContext.getResponse().getCharacterEncoding()));
			out.print("\", \"");

			out.print(jsString(getSubmitStyle()));
			out.print("\", \"");

			out.print(jsString(getFooterRightPadding()));
			out.print("\", ");
			// The four booleans are printed unquoted, so the client receives real true or false
			// values.
			out.print(getIsWizard());
			out.print(", ");
			out.print(showSubmit);
			out.print(", ");
			out.print(showHeader);
			out.print(", ");
			out.print(showFooter);
			
			out.print(",\"");
			out.print(jsString(submitOnPageAdvance));
			out.print("\", \"");
			out.print(jsString(submitOrder));
			out.println("\");");

			// Called after the constructor statement is written and before writeHtml(), inside the
			// same script block.
			super.doPostConstructPreWriteHtml();

	      	out.print(getJsVarName());
		  	out.println(".writeHtml();");
      	
			if (!scriptEmbedded)
				out.println("</script>");
      	
			out.flush();

		}
		catch (ModelHandlerException jte) {
			// A ModelHandlerException is shown to the user as a browser alert and the page
			// continues. This path always writes its own script tags, whatever scriptEmbedded is
			// set to.
			try {
				JspWriter out = pageContext.getOut();
				out.println("<script language='JAVASCRIPT'>");
				// The message is escaped like the other values because it is placed inside a
				// double-quoted alert argument.
				out.println("alert(\"" + jsString(jte.getMessage()) + "\");");
				out.println("</script>");
			}
			catch (IOException ioe2) {
				throw new JspTagException("Jsp tag error writing to response stream.");
			}
		}
		catch (IOException ioe) {
			throw new JspTagException("Jsp tag error writing to response stream.");
		}
		
		Logger.traceExit(pageContext.getServletContext(), this, "doEndTag");
		return EVAL_PAGE;
    }
}
