/*
 * Renders a step trail from a scoped StepTrail object as a breadcrumb-style HTML div in the
 * locale's text direction. doStartTag reads the request locale and builds the separator markup
 * from theme images. It then looks the trail up by scope and scopeid, which the setters must
 * supply beforehand, and prints every valid stack item from bottom to top, with the last one
 * rendered as the current page. Any exception is logged and the tag body is always skipped.
 */
package com.ibm.wps.portlets.admin.tags;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.portlets.admin.shared.ContextUtil;
import com.ibm.wps.portlets.admin.shared.StepTrail;
import com.ibm.wps.portlets.admin.shared.StepTrailItem;
import com.ibm.wps.services.finder.Finder;
import com.ibm.wps.services.localizer.Localizer;

import java.util.ResourceBundle;
import java.util.Set;
import java.util.Stack;

import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * <p>
 * WPS Administration Portlets Utilities
 * </p>
 * <p>
 * This tag renders the step trail stored in a scoped object. Jsp tag
 * params:
 * <ul>
 * <li><code>scope</code> session or request
 * <li><code>scopeid</code> the string id for the scoped object.
 * </ul>
 **/
public class StepTrailTag extends TagSupport {

	private static final String COPYRIGHT = "Licensed Materials - Property "
			+ "of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor "
			+ "2001, 2005 - All Rights reserved. US Government Users "
			+ "Restricted Rights - Use, duplication or disclosure restricted "
			+ "by GSA ADP Schedule Contract with Example Vendor.";
	private static Logger logger = LogManager.getLogManager().getLogger(StepTrailTag.class);

	private static final String RESOURCE_BUNDLE = "nls.commonAdmin";

	/**
	 * Key of the trail in the chosen scope, passed unchanged to ContextUtil.getObject.
	 */
	private String scopeid = null;

	/**
	 * Stays "request" unless setScope is called before rendering.
	 */
	private String scope = "request";
	
	/**
	 * Rebuilt on each doStartTag and printed before every item except the first and the last.
	 */
	private String bidiSeperator = "";
	
	/**
	 * Same image as bidiSeperator but with the current-level alt text; printed only before the
	 * last item.
	 */
	private String bidiSeperatorLast = "";

	/**
	 * New StepTrailTag object
	 */
	public StepTrailTag() {
	}

	/**
	 * This method is called to render the tag
	 * 
	 * @return int.
	 */
	public int doStartTag() {
		try {
			PortletRequest request = ContextUtil.getPortletRequest();
			ContextUtil.getPortletResponse();
			JspWriter out = this.pageContext.getOut();
			Set bidis = Localizer.getBidi();
			// Right-to-left when the request's language is in Localizer's bidi set; this selects
			// the dir attribute and the _rtl separator image.
			boolean isBidi = bidis.contains(request.getLocale().getLanguage());

            ResourceBundle aBundle = ResourceBundle.getBundle( RESOURCE_BUNDLE,request.getLocale());
            String currentLevel = aBundle.getString("steptrail.currentlevel");
            String nextLevel = aBundle.getString("steptrail.nextlevel");
			String clearDot = Finder.findThemeResource(request,null, "clearPixel.gif");
			String imageURL;
			String dirRTL;
			if ( isBidi ) 
			{
				dirRTL = "dir=\"rtl\"";
				imageURL = Finder.findThemeResource(request,null, "wpsSubcategory_rtl.gif");
				bidiSeperator = "<img align=\"absmiddle\" border=\"0\" alt=\""+nextLevel+"\" src=\""+imageURL+"\" alt=\" \" />"; 
				bidiSeperatorLast = "<img align=\"absmiddle\" border=\"0\" alt=\""+currentLevel+"\" src=\""+imageURL+"\" alt=\" \" />";
			}
			else
			{
				dirRTL = "";
				imageURL = Finder.findThemeResource(request,null, "wpsSubcategory.gif");
				bidiSeperator = "<img align=\"absmiddle\" border=\"0\" alt=\""+nextLevel+"\" src=\""+imageURL+"\" alt=\" \" />"; 
				bidiSeperatorLast = "<img align=\"absmiddle\" border=\"0\" alt=\""+currentLevel+"\" src=\""+imageURL+"\" alt=\" \" />";
			}
			
			Object anObject = null;
			// Inside a portlet the object is looked up without the page context; otherwise the JSP
			// page context is passed as well.
			if (ContextUtil.isInPortlet(request)) {
				anObject = ContextUtil.getObject(scopeid, scope);
			} else {
				anObject = ContextUtil.getObject(scopeid, scope, this.pageContext);
			}

			if (anObject != null) {
				if (anObject instanceof StepTrail) {
					StepTrail aStepTrail = (StepTrail) anObject;
					Stack theStack = aStepTrail.getStack();

					if (theStack != null && theStack.size() > 0) {
						StepTrailItem anItem = null;

						// Example with three items: index 0 gets no separator, index 1 gets
						// bidiSeperator, and index 2 gets bidiSeperatorLast and only its display
						// name.
						int theLastIndex = theStack.size() - 1;
						out.print("<div "+dirRTL+" class=\"wpsBreadcrumbTrail\">");

						// The clearPixel image brackets the trail, with the bundle's entering and
						// exiting labels as alt text.
						out.print("<img border=\"0\" src=\"" + clearDot + "\" alt=\"" + aBundle.getString("steptrail.entering") + "\" />");

						for (int forindex = 0; forindex <= theLastIndex; forindex++) {
							anItem = (StepTrailItem) theStack.get(forindex);
							// Null or invalid items print nothing, not even a separator, but
							// separator choice still depends on the index, not on how many items
							// were printed.
							if ((anItem != null) && anItem.isValid()) 
							{
								anItem.setDir(dirRTL);
								if ( forindex!=0 )
								{
									if ( forindex!=theLastIndex )
									{
										out.print(bidiSeperator);
									}
									else
									{
										out.print(bidiSeperatorLast);
									}
								}

								// Set the last item to be the current page.
								if (forindex == theLastIndex) {
									anItem.renderDisplayName(this.pageContext);
								} else {
									anItem.render(this.pageContext);
								}
							}
						}

						out.print("<img border=\"0\" src=\"" + clearDot + "\" alt=\"" + aBundle.getString("steptrail.exiting") + "\" />");
						out.print("</div>");
					}
				}
			}
		} catch (Exception ex) {
			// A missing bundle key or a failed render lands here, and markup already written stays
			// in the output.
			logger.text(100, "doStartTag", ex.getMessage(), ex);
		}
		return SKIP_BODY;
	}

	public int doEndTag() {
		// Lets the rest of the JSP page run after the tag.
		return EVAL_PAGE;

	}

	/**
	 * Sets the scope for where the class in located
	 * 
	 * @param s
	 *            String
	 */
	public void setScope(String s) {
		scope = s;
	}

	/**
	 * Sets the scopeid
	 * 
	 * @param s
	 *            A string to identify the stack in the scope object.
	 */
	public void setScopeid(String s) {
		scopeid = s;
	}

}
