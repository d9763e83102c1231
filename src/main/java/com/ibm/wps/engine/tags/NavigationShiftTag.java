package com.ibm.wps.engine.tags;

import com.ibm.portal.Identifiable;
import com.ibm.portal.Locator;
import com.ibm.portal.navigation.NavigationModel;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.navigation.SelectionModel;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.commands.ChangePageLoopStart;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.model.TreePositionLocator;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.state.utils.StaticIntProvider;

import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

/**
 * Tag to handle the shift logic of the navigation. 
 */
public class NavigationShiftTag extends UrlParentTagBase {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
    private static final Logger cLogger = LogManager.getLogManager().getLogger(NavigationShiftTag.class);
    /**
     * Default for iMax. Because visiblePages is an int, it can never exceed this value. Without a
     * valid max-pages attribute the tag therefore never renders its body.
     */
    private static final Integer INT_MAX_VALUE = new Integer(Integer.MAX_VALUE);
    
    /**
     * Null means there is no usable 'by' attribute, and doStartTag then skips the body. The sign
     * of the value gives the shift direction.
     */
    private Integer iBy = null; 
    private Integer iMax = INT_MAX_VALUE;
    /**
     * Only generates content if the current navigation level has more pages
     * than the maximum number of pages.
     *
     * @return int     {@link javax.servlet.jsp.tagext.Tag Tag.EVAL_BODY_INCLUDE}
     *                 or {@link javax.servlet.jsp.tagext.Tag Tag.SKIP_BODY}
     */
    public int doStartTag() {
    	boolean fTraceHigh = cLogger.isLogging(112);        
        int result = SKIP_BODY;
        try {
        	// If iBy was never set or was set to an unsupported value
            // we don't need to do anything.
            if (iBy != null) {
            	ServletRequest request = pageContext.getRequest();
            	NavigationNode navNode = null;
            	// This enables the special behaviour for the pagination
            	pageContext.setAttribute("com.ibm.wps.engine.nav.shift.tag", Boolean.TRUE, PageContext.PAGE_SCOPE);
            	pageContext.setAttribute("com.ibm.wps.page.loop.max", iMax, PageContext.PAGE_SCOPE);
            	ModelUtil modelUtil = ModelUtil.from(request);
            	NavigationModel navigationModel = modelUtil.getNavigationModel();
            	SelectionModel selectionModel = modelUtil.getNavigationSelectionModel();
            	Iterator iter = selectionModel.iterator();
            	// how deep is the page nested
            	
            	int startLevel = 1;
            	// An enclosing NavigationTag writes its stop level here. Without this attribute,
            	// level 1 is assumed.
            	Integer temp = (Integer) request.getAttribute("com.ibm.wps.navigation.end.level");
            	if (temp != null) {
                    startLevel = temp.intValue();
                }
            	// find the node which corresponds to the current navigational depth. 
            	int i = 0;
    			// Takes up to startLevel + 1 entries of the selection path, so with startLevel 1
    			// navNode is the second entry. A shorter path leaves navNode at its last entry. An
    			// empty path leaves it null, which gives zero visible pages and no body.
    			if (iter.hasNext()) {
    				do {
    					i++;
    					navNode = (NavigationNode) iter.next();
    				} while (iter.hasNext() && i <= startLevel);
    			}
    			
    			int visiblePages = 0;
    			// count the number of visible pages at the specified level
    			if (navNode != null){
    				// The locator's count is used when it is available. Otherwise the children are
    				// counted by iterating, and a null iterator counts as zero.
    				Locator locator = navigationModel.getLocator();
    				if (locator instanceof TreePositionLocator) {
    					visiblePages = ((TreePositionLocator)locator).getChildrenCount(navNode);
    				} else {
    					if (fTraceHigh) {
    		                cLogger.text(112, "doStartTag()", "Navigation Model provides not tree position locator. Using fallback.");
    		            }
                        Iterator childIter = navigationModel.getChildren(navNode);
                        if (childIter != null) {
                            while (childIter.hasNext()) {
                                visiblePages++;
                                childIter.next();
                            }
                        }
    				}
    			}
    			// we got all data about the model. Now do the shift logic. 
    			if (iMax != null) {
    				// Always positive here, since setMaxPages accepts only values above zero.
    				int max = iMax.intValue();
    				// no need for a pager control if we have less results than the max number. 
    				if (visiblePages > max){
    					int by = iBy.intValue();
    					NavigationShiftParameters shiftParameters = null;
    					
    					// There is one map per request, keyed by the node's object ID. Several
    					// shift tags for the same node therefore share one parameters object, and
    					// init runs once per request.
    					HashMap shiftParamMap = (HashMap) request.getAttribute("com.ibm.wps.navigation.shift.parameter.map");
    					if (shiftParamMap != null){
    						shiftParameters = (NavigationShiftParameters) shiftParamMap.get(((Identifiable) navNode).getObjectID());
    					} else {
    						shiftParamMap = new HashMap();
    						request.setAttribute("com.ibm.wps.navigation.shift.parameter.map", shiftParamMap);
    					}
    					
    					if (shiftParameters == null) {
                            // Only the step size is stored here. The sign of 'by' is applied when
                            // the new start is computed.
                            shiftParameters = new NavigationShiftParameters(navigationModel, navNode,
                                    StaticIntProvider.SINGLETON.get(visiblePages), max, by < 0 ? -by : by);
                            shiftParameters.init((HttpServletRequest) request);
                            shiftParamMap.put(((Identifiable) navNode).getObjectID(), shiftParameters);                            
                        }
                        // and now the base position
                        int newStart = shiftParameters.getWindowStart((HttpServletRequest) request) + by;
                        // we don't want to go too far to the right ..
                        if (newStart + max > visiblePages) {
                            // Clamp so the last window ends on the last page. Example: 12 pages,
                            // max 5, window start 5 and by +5 give 10, which is clamped to 7.
                            // Since visiblePages > max, the result here is at least 1.
                            newStart = (visiblePages - max);
                        }
                        // .. or too far to the left.
                        if (newStart < 0) {
                            // Example: window start 2 with by -5 gives -3, which is clamped to 0.
                            newStart = 0;
                        }
                        if (fTraceHigh) {
                            // dump parameters
                            StringBuffer sb = new StringBuffer();
                            sb.append("parameters are newStart=");
                            sb.append(newStart);
                            sb.append(", max=");
                            sb.append(max);                            
                            sb.append(", visiblePages=");
                            sb.append(visiblePages);
                            cLogger.text(112, "doStartTag()", sb.toString());
                        }    					
                        
                        // The URL carries the clamped start and the window size; the body is
                        // rendered only after it has been set.
                        setURL(ChangePageLoopStart.getURL((HttpServletRequest) request, 
                        		(HttpServletResponse) pageContext.getResponse(), getStateHolder(), StateHelper
                        			.getStateManager(),
                        			((Identifiable) navNode).getObjectID(),
                        			newStart, max));
    					
                        // now all happened. 
                        result = EVAL_BODY_INCLUDE;
    				}
    			}
            }
        } catch (Throwable t) {
            // Any failure, including a node that is not Identifiable, is logged and yields no
            // body.
            cLogger.message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, t);
            result = SKIP_BODY;
        }

        return result;
    }

    /**
     * Reset the custom attributes and tell the JSP to evaluate the rest of the page.
     * 
     * @return int
     *         {@link javax.servlet.jsp.tagext.Tag#EVAL_PAGE Tag.EVAL_PAGE}
     * @see javax.servlet.jsp.tagext.TagSupport#doEndTag()
     */
    public final int doEndTag() {
        // Attributes are reset after every use, so a pooled handler reused for another occurrence
        // of the tag does not keep this one's 'by' or 'max'.
        resetCustomAttributes();
        return Tag.EVAL_PAGE;
    }
    
    /**
     * Reset the values of the custom attributes of this tag to the default values.
     * Extending classes must call this implementation when overriding this method.
     * 
     * {@inheritDoc}
     */
    public void resetCustomAttributes() {
        iBy = null;
        iMax = INT_MAX_VALUE;
    }
    
    /**
     * Sets the iBy value.    
     * @param aBy the by info.     
     */
    public void setBy(String aBy) {
        try {
            // A leading '+' is stripped so that "+3" and "3" both give 3, while "-3" is parsed as
            // it is. An unparsable value leaves iBy null.
            if (aBy.startsWith("+")) {
                iBy = Integer.valueOf(aBy.substring(1));
            } else {
                iBy = Integer.valueOf(aBy);
            }
        } catch (NumberFormatException exc) {
            if (cLogger.isLogging(100)) {
                cLogger.message(100, "setBy", EngineMessages.ERROR_NOT_VALID_BY_1,
                		new Object[] { aBy }, exc);
            }
            iBy = null;
        }
    }

    /**
     * Sets the maximum number of pages shown.
     * 
     * @param aMax The 'max' value as a String.
     */
    public void setMaxPages(String aMax) {
    	
        Integer maxNumber = null;

        try {
        	maxNumber = Integer.valueOf(aMax);
        } catch (NumberFormatException e) {
            if (cLogger.isLogging(100)) {
                cLogger.message(100, "setMaxNumber", EngineMessages.ERROR_NOT_VALID_MAXNUMBER, e);
            }
        }

        // Zero, negative or unparsable values keep the current iMax, which is Integer.MAX_VALUE
        // unless it was set before.
        if ((maxNumber != null) && ((maxNumber).intValue() > 0)) {
            this.iMax = maxNumber;
        } else {
            if (cLogger.isLogging(100)) {
                cLogger.message(100, "setMaxNumber", EngineMessages.ERROR_MAXNUMBER);
            }
        }
    }
}
