package com.ibm.wps.portlets.admin.tags;

import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.Tracker;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.portlets.admin.UniqueRequestCounterGenerator;
import com.ibm.wps.portlets.admin.shared.AdminContextUtil;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.services.product.Product;
import com.ibm.wps.util.GeneralMessages;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.jetspeed.portlet.PortletResponse;

/**
 * An action bar consists of:
 *      - an optional icon
 *      - a title
 *      - one or more action icon
 * The action icons are links (image + optional text).
 */
public class ActionBarTag extends BodyTagSupport {
	    /**
	     * logger
	     */
	    private static final Logger logger = LogManager.getLogManager().getLogger(ActionBarTag.class);

	/**
	 * Area codes. Anything other than "bottom" or "middle", including null, renders as the top
	 * area.
	 */
	private static final int TOPAREA = 0;
	private static final int MIDDLEAREA = 1;
	private static final int BOTTOMAREA = 2;
	
	/**
	 * Read once when the class loads and shared by all instances. Falls back to "localhost" when
	 * "host.name" is not configured.
	 */
	private static final String hostName = Config.getParameters().getString("host.name", "localhost");

	private static final String eclipseBase = "http://" + hostName + "/help/content/help:";
	
	private String area;
	
	private String title;
	
	private ActionBarButton helpButton;
	
	private List buttons = new LinkedList();
	
	private String uniquefn;
	private String redirectAnchor;
	
	/**
	 * The bidi locale check in doEndTag swaps these two values, so mirrored pages put the title
	 * and help icon on opposite sides.
	 */
	private String bidiAlignRight = "right";
	private String bidiAlignLeft = "left";
	
	/**
	 * Evaluates to: <code>BodyTag.EVAL_BODY_BUFFERED</code>.
	 * 
	 * @return <code>BodyTag.EVAL_BODY_BUFFERED</code>.
	 */
	public int doStartTag() {
		// Buffering runs the nested title and button tags first. They register with this tag, so
		// everything is in place when doEndTag renders.
		return EVAL_BODY_BUFFERED;
	}

	/**
	 * Evaluates to: <code>Tag.EVAL_PAGE</code>.
	 * 
	 * @return <code>Tag.EVAL_PAGE</code>.
	 */
	public int doEndTag() {
	    
	    try {
	        RunData runData = RunData.from(pageContext.getRequest());
			
			String baseUrl = Tracker.getBaseURL(runData);
			String docUrl = Tracker.getDocURL(runData, runData.getLocale());
			
			// equalsIgnoreCase is false for null, so a missing area attribute keeps the top
			// default.
			int areaint = TOPAREA;
			// default to a table at the top of the screen
				
			// map the area attribute
			if( "bottom".equalsIgnoreCase(area) ) {
				areaint = BOTTOMAREA;
			}
			if( "middle".equalsIgnoreCase(area) ) {
				areaint = MIDDLEAREA;
			}		
			
			// BIDI Support
			Locale locale  = runData.getLocale();
			
			Set bidis = Localizer.getBidi();
			// Only the language code is compared, so every country variant of a bidi language is
			// mirrored.
			boolean isBidi = bidis.contains(locale.getLanguage());
			if (isBidi) {
				bidiAlignRight = "left";
				bidiAlignLeft = "right";
			}
		    
			JspWriter out = pageContext.getOut();
			
			PortletResponse response = AdminContextUtil.getPortletResponse();
			
			// the title of an actionBarTitle tag heads the bar
			if( title != null ) {
				outputTitleTable(out, docUrl);
			}
			
			// outputs the buttons.
			if(!buttons.isEmpty()) {
				// The namespaced names keep the function and anchors from clashing with other
				// portlets on the same page. uniquefn must be set before the buttons render,
				// because their onClick markup calls it.
				String fn = "redirectf" + System.currentTimeMillis();
				uniquefn = response.encodeNamespace(fn);
				String an = "redirectAnchor";
				redirectAnchor = response.encodeNamespace(an); 			
				outputButtonTable(out, baseUrl, areaint);
				
				// The script comes after the buttons. It is only invoked on click, by which time
				// the whole page has loaded.
				generateJSRedirectfunciton(out);
			}

		} catch(IOException exc) {
			// Errors are only logged, so the rest of the page still renders without the action
			// bar.
			if(logger.isLogging(100)) {
				logger.message(100, "doEndTag", GeneralMessages.EXCEPTION_IN_1,
						new String[] { "ActionBarTag: An I/O error occurred." });
			}
		} catch(java.lang.Throwable t) {
			if(logger.isLogging(100)) {
				logger.message(100, "doEndTag", GeneralMessages.EXCEPTION_IN_1,
						new String[] { "ActionBarTag: An unexpected exception occurred." });
			}
			t.printStackTrace();
		}
		
		// Runs on both success and failure. A reused tag instance must not carry the previous
		// title, help button or buttons into its next use.
		resetCustomAttributes();
		return EVAL_PAGE; 
	}

	//**************************************************************************************
	//** outputs a title table 
	//**************************************************************************************
	private void outputTitleTable(JspWriter out, String docUrl) throws IOException {
		out.println("<table cellspacing=\"0\" cellpadding=\"4\" border=\"0\" width=\"100%\">");
		out.println("    <tr class=\"wpsTableAdminHead\">");
		out.println("        <td class=\"wpsTableAdminHead\" align=\"" + bidiAlignLeft + "\" nowrap>" + title + "</td>");
		
		// output the help button
		if( helpButton != null ) {
			// The help link below becomes the cell content.
			out.println("        <td class=\"wpsTableAdminHead\" align=\"" + bidiAlignRight + "\" nowrap>");
			
			String helplink = "";
			// Eclipse help uses the topic only. The anchor applies only to the InfoCenter path,
			// e.g. docUrl "/doc", file "x.html" and anchor "a" give
			// "/doc/InfoCenter/help/x.html#a".
			if (Product.isEclipseEnabled()) {
			    StringBuffer pluginPath = new StringBuffer();			    
			    String topic = helpButton.helpFile;

			    pluginPath.append(eclipseBase);
			    pluginPath.append(topic);		
			    
			    helplink = pluginPath.toString();
			} else {			    
			    StringBuffer pluginPath = new StringBuffer();
			    pluginPath.append(docUrl);
			    pluginPath.append("/").append("InfoCenter/help");
			    pluginPath.append("/").append(helpButton.helpFile);
			    if (helpButton.anchor != null) {
					pluginPath.append("#").append(helpButton.anchor);
			    }
			    helplink = pluginPath.toString();
			}
			
			// onClick opens the named popup and returns false to cancel the href navigation. The
			// href and target still point to the same window name.
			out.println("<a href=\"" + helplink + "\" " 
							+ "class=\"wpsLabelText\" "
							+ "style=\"text-decoration:none;\" "
							+ "target=\"PortalServerHelpWindow\" "
							+ "onClick=\"javascript: window.open('" + helplink + "'," 
									+ "'PortalServerHelpWindow'," 
									+ "'resizable=yes,scrollbars=yes,menubar=no,toolbar=no,status=no,width=450,height=260,screenX=200,screenY=200,top=200,left=200').focus(); return false;\" >");
			
			if( helpButton.imageUrl != null ) {
				out.print("<img border=\"0\" align=\"absmiddle\" src=\"" + helpButton.imageUrl + "\" ");
				
				// write the title as a tooltip
				if ( helpButton.title != null ) {
					out.print("title=\"" + helpButton.title + "\" " + "alt=\"" + helpButton.title + "\"");
				}
				
				out.println(">");
			}
			out.println("</a>&nbsp;");
			
		}
		
		out.println("        </td>");
		out.println("    </tr>");
		out.println("</table>");
	}
	
	//**************************************************************************************
	//** outputs a button table 
	//**************************************************************************************
	private void outputButtonTable(JspWriter out, String baseUrl, int area) throws IOException {
		// no button table is written for the top area.
		if( area == TOPAREA )
			return;
		
		// don't output a button table if there are no buttons.
		Iterator iter = this.buttons.iterator();
		
		// An empty list writes no table at all, not an empty one.
		if(!iter.hasNext()) {
			return;
		}
		
		switch(area){
		case MIDDLEAREA:
			out.println("        <table border=\"0\" cellspacing=\"0\" cellpadding=\"1\">");
			break;
		
		case BOTTOMAREA:
			out.println("        <table border=\"0\" cellpadding=\"0\" cellspacing=\"4\">");
			break;
		
		}

		out.println("            <tr>");
		
		while( iter.hasNext() ) {
			ActionBarButton button = (ActionBarButton) iter.next();
			// The same name goes on the hidden link's name and id and into the redirect call. The
			// redirect function then looks up the link by that name.
			button.redirectAnchor =  redirectAnchor + UniqueRequestCounterGenerator.getCounter(pageContext.getRequest());
			if(logger.isLogging(111)) {    
				logger.text(111, "outputButtonTable", "button Anchor "+button.redirectAnchor);			
			}
		    switch(area){
		    case TOPAREA:
		    	outputHeaderButton(out, button);
		    	break;
		    case MIDDLEAREA:
	    		outputDialogButton(out, button);
	    		// The spacer cell goes only between middle-area buttons, not after the last one.
	    		if( iter.hasNext() ) 
	    			out.println("            <td>&nbsp;</td>");
				break;
		    case BOTTOMAREA:
		    	outputHeaderButton(out, button);
		    	break;
			}
		}
		out.println("            </tr>");
		out.println("        </table>");
	}

	/**
	 * Outputs a <code>button</code> in the top banner of the action bar table.
	 * 
	 * @param out
	 * @param button
	 * @throws IOException
	 */
	private void outputHeaderButton(JspWriter out, ActionBarButton button) throws IOException{
		
		// When no attributes are set, only the title is written, with no cell or button around it.
		if(button.isAllEmptyAttributes()){
			//No attributes specified, just write out the title value as plain text
			out.print(button.title);
		} else{
		
			// Must run before actionUrl and onClick are read. It turns a "javascript:" actionUrl
			// into onClick and clears the URL.
			cleanUpButtonAttributes(button);
			
			//buttonStyle: enabled-wpsButtonText, disabled-wpsButtonDisabledText
			//iconTextBackgroundStyle: enabled-wpsTaskIconTextBackground, disabled-wpsTaskDisabledIconTextBackground
			//iconTextStyle: enabled-wpsTaskIconText,disabled-wpsTaskDisabledIconText
			//iconBorderTableStyle: enabled-wpsTaskIconBorderTable, disabled-wpsTaskDisabledIconBorderTable
			
			boolean disabled = (button.disabled != null && "true".equals(button.disabled)) ? true : false;
			
			String buttonTextStyle = (disabled) ? "wpsButtonDisabledText" : "wpsButtonText";
			String iconTextBackgroundStyle =(disabled) ? "wpsTaskDisabledIconTextBackground" : "wpsTaskIconTextBackground";
			String iconTextStyle= (disabled) ? "wpsTaskDisabledIconText" : "wpsTaskIconText";
			String iconBorderTableStyle = (disabled) ? "wpsTaskDisabledIconBorderTable" : "wpsTaskIconBorderTable";
						
			// A submit input named after formElementName tells the form handler which button was
			// pressed. It gets no onClick, so the form submits normally.
			if( button.formElementName != null ) {
				out.print("<td nowrap><input class=\""+buttonTextStyle+"\" style=\"cursor:pointer;cursor:hand\" type=\"submit\" border=\"0\" align=\"absmiddle\" name=\"" + button.formElementName + "\" value=\"");
				
				if ( button.title != null ){
					out.print(button.title);
				}
				
				out.println("\" /></td>");
				
			} else{
				if ( button.actionUrl != null ){
					// An empty link whose only job is to carry the URL. The button's onClick
					// passes this link's name to the redirect function, which reads its href.
					out.println("<a href='" + button.actionUrl + "' name=\"" + button.redirectAnchor + "\" id=\"" + button.redirectAnchor + "\"></a>");
				} 
				
				out.print("<td nowrap><input class=\""+buttonTextStyle+"\" style=\"cursor:pointer;cursor:hand\" type=\"button\" border=\"0\" align=\"absmiddle\" value=\"");
				
				if ( button.title != null ){
					out.print(button.title);
				}
				out.print("\" ");
				
				out.print(getTdActionMarkup(button));
				
				out.println(" /></td>");
			}
		}
	}
	
	/**
	 * Outputs a <code>button</code> as an icon plus text in the dialog (middle) area.
	 * 
	 * @param out
	 * @param button
	 * @throws IOException
	 */
	private void outputDialogButton(JspWriter out, ActionBarButton button) throws IOException{
		
		if(button.isAllEmptyAttributes()){
			//No attributes specified, just write out the title value as plain text
			out.print(button.title);
		} else{
		
			cleanUpButtonAttributes(button);
			
			//iconBackgroundStyle: enabled-wpsDialogIconBackground, disabled-wpsDialogDisabledIconBackground
			//iconTextBackgroundStyle: enabled-wpsDialogIconTextBackground, disabled-wpsDialogDisabledIconTextBackground
			//iconTextStyle: enabled-wpsDialogIconText, disabled-wpsDialogDisabledIconText
	
			boolean disabled = (button.disabled != null && "true".equals(button.disabled)) ? true : false;
			
			String iconBackgroundStyle = (disabled) ? "wpsDialogDisabledIconBackground" : "wpsDialogIconBackground";
			String iconTextBackgroundStyle =(disabled) ? "wpsDialogDisabledIconTextBackground" : "wpsDialogIconTextBackground";
			String iconTextStyle= (disabled) ? "wpsDialogDisabledIconText" : "wpsDialogIconText";
						
			// The hidden link is written before the cells, because both the image cell and the
			// text cell redirect through it.
			if ( button.actionUrl != null ){
				out.println("<a href='" + button.actionUrl + "' name=\"" + button.redirectAnchor + "\" id=\"" + button.redirectAnchor + "\"></a>");
			} 
			
			if( button.formElementName != null ) {
				out.print("<td class=\"" + iconBackgroundStyle + "\" nowrap >");
				
				out.print("<input type=\"image\" class=\"wpsDialogIcon\" style=\"cursor:pointer;cursor:hand\" border=\"0\" src=\"" + button.imageUrl + "\" name=\"" + button.formElementName + "\" alt=\"");
				
				if ( button.title != null ){
					out.print(button.title);
				}
				
				out.println("\" ></td>");
			} else{
				out.print("         <td class=\"" + iconBackgroundStyle + "\" ");
				out.print(getTdActionMarkup(button));
				out.println(" nowrap >");			
			
				out.print("         <a style=\"text-decoration: none;\" ");
	
				out.print(getAnchorActionMarkup(button));
					
				out.println(" nowrap >");
				
				if( button.imageUrl != null ) {
					out.print("<img class=\"wpsDialogIcon\" border=\"0\" src=\"" + button.imageUrl + "\" alt=\"");
					
					if ( button.title != null ){
						out.print(button.title);
					}
					out.print("\" >");
				}
				
				out.println("</a></td>");			
			}
						
			// Replaces a missing title on the button itself, so the text cell is never empty.
			button.title = (button.title == null) ? "&nbsp;" : button.title;
				
			//Text area next to the icon	
			out.print("         <td class=\"" + iconTextBackgroundStyle + "\" ");
				
			out.println(getTdActionMarkup(button));
			
			out.println(" nowrap >");
			
			out.print("         <a style=\"text-decoration: none;\" ");
			
			out.print(getAnchorActionMarkup(button));
				
			out.println(" nowrap >");
			
			out.print("         <span class=\"" + iconTextStyle + "\">&nbsp;" + button.title + "</span>");
	
			out.println("</a></td>");
		}
	}
	
	/**
	 * 1) If actionUrl starts with javascript:, extract javascript and put in onClick,
	 * otherwise leave in actionUrl.
	 * 2) Make sure all javascript ends with semi-colon
	 * @param button
	 */
	private void cleanUpButtonAttributes(ActionBarButton button){
		if(button.actionUrl != null) {
			String actionUrlTmp = button.actionUrl;
			
			// The prefix match is case-sensitive. Any existing onClick is replaced by the script,
			// e.g. "javascript:doIt()" becomes onClick "doIt();".
			if(actionUrlTmp.startsWith("javascript:")) {
				//parse out javascript, and put in onClick parameter
				actionUrlTmp = actionUrlTmp.substring("javascript:".length());
				button.onClick = actionUrlTmp;
				button.actionUrl = null;
			}
		}
		
		if(button.onClick != null) {
			
			String onclick = button.onClick;
			boolean changedOnClick = false;
			
			// remove return false (we add our own later), and remove the space before it.
			if ( onclick.endsWith("return false;") == true ){
				// Only an exact trailing "return false;" is removed, since getTdActionMarkup
				// appends its own. For example, "go(); return false;" becomes "go();".
				onclick = onclick.substring(0,onclick.length() - "return false;".length());
				onclick= onclick.trim();
				changedOnClick = true;
			}

			// need to add a semicolon if missing
			if ( onclick.endsWith(";") == false ){
				// Ensures the appended " return false;" forms a separate statement. An onClick
				// that already ends with ";" stays unchanged, so a second pass changes nothing.
				onclick = onclick + ";";
				changedOnClick = true;
			}
			
			if(changedOnClick){
				//only update the instance variable if necessary
				button.onClick = onclick;
			}
			
		}
	}
	
	/**
	 * Checks onClick and actionUrl for values and if present, builds the onClick="... return false;" part
	 * of the markup.
	 * @param button
	 * @return the onClick attribute markup, or an empty string if the button has no action
	 */
	private String getTdActionMarkup(ActionBarButton button){
		if ( button.onClick != null || button.actionUrl != null ){
			
			StringBuffer markup = new StringBuffer();
			
			markup.append("onClick=\"");
			
			// onClick takes precedence, so a button with both never uses the redirect function.
			if ( button.onClick != null ){
				markup.append(button.onClick + " return false;");								
			}
			
			else if ( button.actionUrl != null ){
			    
				// Calls the generated redirect function with the hidden link's name. For example,
				// this gives onClick="ns_redirectf123('anchor7'); return false;".
				markup.append(uniquefn + "('" + button.redirectAnchor + "'); return false;");
			}
			
			
			markup.append("\" ");
			
			return markup.toString();
		}
		
		return "";
	}
	
	private String getAnchorActionMarkup(ActionBarButton button){
		// When there is neither onClick nor actionUrl, the link gets no href.
		if(button.onClick != null || button.actionUrl != null){
			
			StringBuffer markup = new StringBuffer();
			
			markup.append("href=\"");
			
			if(button.onClick != null){
				markup.append("javascript:" + button.onClick);
			}
			else if(button.actionUrl != null){
				markup.append(button.actionUrl);
			}
			
			markup.append("\"");
			
			return markup.toString();
		}
		
		return "";
	}
	
	//**************************************************************************************
	//** outputs a button 
	//**************************************************************************************
	private void outputButton(JspWriter out, ActionBarButton button) throws IOException{

    	// The image input is always named "submit", not formElementName. The plain image below
    	// appears only when there is no form element.
    	if( button.formElementName != null && button.imageUrl != null ) {
    		out.print("<input type=\"image\" border=\"0\" align=\"absmiddle\" src=\"" + button.imageUrl + "\" name=\"submit\" alt=\"");
    		
    		if ( button.title != null ){
    			out.print(button.title);
    		}
    		
    		out.println("\" >");
    	}
    	
    	out.print("<a style=\"text-decoration: none;\" href=\"");

    	if ( button.actionUrl != null )
    		out.print( button.actionUrl );

    	out.print( "\" ");
    	    	
    	
    	if ( button.onClick != null )
    		out.print( " onClick=\"" + button.onClick + "\" " );
    	
    	
    	out.println(" >");
    	    	
    	if( button.formElementName == null && button.imageUrl != null ) {
    		out.print("<img border=\"0\" align=\"absmiddle\" src=\"" + button.imageUrl + "\" alt=\"");
    		
    		if ( button.title != null ){
    			out.print(button.title);
    		}
    		
    		out.print("\" >");
    	}
    	
    	if ( button.title != null )
    		out.println("<span class=\"wpsTaskIconText\">&nbsp;" + button.title + "</span>");

    	out.println("</a>");    	
	}
	
	//**************************************************************************************
	//** outputs a horizontal line 
	//**************************************************************************************
	private void outputSeparatorRow(JspWriter out, String baseUrl) throws IOException{
	
		// create a table for the separator line beneath the button record.
		out.println("    <tr height=\"1\">");
		// A one-pixel image stretched to give the separator row its height.
		out.println("        <td height=\"1\" class=\"wpsAdminHeadSeparator\"><img alt=\"\" border=\"0\" height=\"1\" src=\"" + baseUrl + "/images/dot.gif\"></td>");
		out.println("    </tr>");
	}
	
	private void generateJSRedirectfunciton(JspWriter out)throws IOException{
	    out.println("<script language=\"JavaScript\">");	    
	    out.println("function " + uniquefn + "(anchorname)");
	    out.println("{");
	    // document.all is used as the IE test. IE finds the link by id, other browsers through
	    // document.anchors by name, so the hidden links carry both.
	    out.println("var ie=document.all?1:0;");
	    out.println("if(ie)");
	    out.println("{");
	    out.println("   anchor = document.getElementById(anchorname);");
	    out.println("   location.href=anchor.href;");
	    out.println("}");
	    out.println("else");
	    out.println("   location.href=document.anchors[anchorname].href;");
	    out.println("return false;");
	    out.println("}");
	    out.println("</script>");
	}
	
	/**
	 * Clears all of the custom field values. This method is invoked
	 * at the end of each invocation of the doEndTag() method, which
	 * resets all attributes for the next rendering of the tag.
	 */
	public void resetCustomAttributes() {
		// Clearing the list stops buttons from piling up across renderings when the instance is
		// reused.
		this.area = null;
		this.title = null;
		this.helpButton = null;
		this.uniquefn = null;
		this.redirectAnchor = null;
		this.buttons.clear();
	}
	
	//***************************************************************************
	//** TAG ATTRIBUTE ACCESSORS
	//***************************************************************************
	/**
     * Sets the area
     * @param s the current area
     */
    public void setArea(String s) {
    	this.area = s;
    }
    
    /**
	 * Sets the title
	 */
	void setTitle(String s) {
		// Package-private, because nested tags in this package set the title, help button and
		// buttons.
		this.title = s;
	}
	
	/**
	 * Sets the help button
	 */
	void setHelpButton(ActionBarButton aButton) {
		this.helpButton = aButton;
	}
	
	/**
	 * Adds an action button
	 */
	void addButton(ActionBarButton aButton) {
		this.buttons.add(aButton);
	}
}
