package com.ibm.wps.engine.tags.jstl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.HashMap;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Initialize the map for lazy taglibs
 *
 *<table border="1" bordercolor="white" cellspacing="0" cellpadding="5">
 *	<tr>
 *		<td>Deferred Loading Pattern</td>
 *	</tr>
 *	<tr>
 *		<td>&nbsp;</td>
 *	</tr>
 *	<tr>
 *		<th>Summary:</th>
 *	</tr>
 *	<tr>		
 *		<td>Service(s):</td>
 *	</tr>
 *	<tr>
 *		<td>
 *			The code in main page:
 *			<ul>
 *				<li>Add a &lt;portal-core:init-lazy-set/> at the top of, but within, &lt;i18n:location&gt; as:</li>
 *				<li>This will create a cache map on the Request-scope (remember it in case of context-switch)</li>
 *			</ul>
 *			Note: If you don't do this, you can still use <portal-core:lazy-set/> (it will just not benefit from caching)
 *		</td>
 *	</tr>
 *	<tr>
 *		<td>&nbsp;</td>
 *	</tr>
 *	<tr>
 *		<td>
 *			The code in included fragments or static includes:
 *			<ul>
 *				<li>Within any of the included fragments, instead of &lt;c:set&gt; use a combination of &lt;portal-core:lazy-set&gt; and &lt;portal-core:if-set&gt; to retrieve/set values in a deferred way.</li>
 *				<li>A variable will only be computed at first render. At that time the result will be cached (in the cache map) ...</li>
 *				<li>... and retrieved from the cache map for later uses thus relieving the need of a re-evaluation and increasing performance</li>
 *			</ul>
 *		</td>
 *	</tr>
 * </table>
 *
 */
public class LazyInitTag extends TagSupport implements Constants {
	private static final long serialVersionUID = 4601643146156292017L;

	/**
	 * @see javax.servlet.jsp.tagext.TagSupport#doStartTag()
	 */
	@Override
	public int doStartTag() throws JspException {
		final boolean tracing = logger.isLogging( 112 );
		if( tracing ) {
			logger.entry(112, "doStartTag", new Object[0]);
		}
		
		// Create the map and put it on the Request-scope
		final HashMap<String,Object> map = new HashMap<String,Object>();
		// Each init replaces any map already on the request, so a second init-lazy-set in the same
		// request drops the values cached before it.
		pageContext.getRequest().setAttribute(LAZY_MAP, map);
		
		// TagSupport returns SKIP_BODY here, so any body of this tag is not evaluated.
		final int result = super.doStartTag();
	
		if( tracing ) {
			logger.exit(112, "doStartTag", result);
		}
		
		return result;
	}

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2013 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	 * The class logger reference
	 */
	private static final Logger logger = LogManager.getLogManager().getLogger(LazyInitTag.class);
}
