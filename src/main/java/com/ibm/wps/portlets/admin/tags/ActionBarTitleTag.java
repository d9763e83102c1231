package com.ibm.wps.portlets.admin.tags;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.GeneralMessages;

import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.Tag;

/**
 * The <code>ActionBarTitleTag</code> passes its trimmed body text
 * to the enclosing <code>ActionBarTag</code> as the title.
 */
public class ActionBarTitleTag extends BodyTagSupport {
	    /**
	     * logger
	     */
	    private static final Logger logger = LogManager.getLogManager().getLogger(ActionBarTitleTag.class);

	/**
	 * Evaluates to: <code>Tag.EVAL_PAGE</code>.
	 * 
	 * @return <code>Tag.EVAL_PAGE</code>.
	 */
	public int doEndTag() {
	    
	    // Any Throwable is logged and swallowed, so a faulty title never stops the page.
	    try {
			// get the body text
			String title = bodyContent.getString();
			
			if ( title != null ){
				title = title.trim();
				
				// walk up the parent tags to find the enclosing ActionBarTag.
				ActionBarTag actionBarTag = null;
				Object o = this;
				
				// The walk stops at the first match. With nested action
				// bars, the nearest one receives the title.
				while( o != null ) {
					o = ((Tag)o).getParent();
					
					if( o instanceof ActionBarTag ) {
						actionBarTag = (ActionBarTag) o;
						break;
					}
				}

				if( actionBarTag != null ) {
					// A body of only whitespace yields an empty title.
					actionBarTag.setTitle(title);
				}
				else {
					if(logger.isLogging(100)) {
						logger.message(100, "doEndTag", GeneralMessages.EXCEPTION_IN_1,
								new String[] { "ActionBarTitleTag: Unable to find parent ActionBarTag." });
					}
				}
			}
			else {
				if(logger.isLogging(100)) {
					logger.message(100, "doEndTag", GeneralMessages.EXCEPTION_IN_1,
							new String[] { "ActionBarTitleTag: The text inside the ActionBarTitleTag is missing." });
				}
			}
			
		} catch (java.lang.Throwable t) {
			if(logger.isLogging(100)) {
				logger.message(100, "doEndTag", GeneralMessages.EXCEPTION_0);
			}
		} 

		return EVAL_PAGE; 
	}
}
