package com.ibm.wps.engine.tags.jstl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.HashMap;

import javax.el.ExpressionFactory;
import javax.servlet.ServletContext;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * The portal-core-equivalent of a &lt;c:set&gt; where the evaluation is deferred.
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
 *			<pre>
 *			&lt;portal-core:lazy-set var="attribute_name" [elExpression="EL expression"]&gt; [body]&lt;/portal-core:lazy-set&gt;
 *			</pre>
 *			
 *			<p>Where:</p>
 *			<ul>
 *				<li>attribute_name:<br>
 *					Just like with c:set - specifies the name of the attribute (on the request) to which the value should be assigned.
 *				</li>
 *				<li>elExpression:<br>
 *					Just like with c:set - if present this overrides the body and defines the value to be set in a deferred way (see below).
 *				</li>
 *				<li>[body]:<br>
 *					Just like with c:set - defines the value to be set in a deferred way (see below).
 *				</li>
 *			</ul>
 *			
 *			<p>The code magic lies in the cache map provided by the &lt;portal-core:init-lazy-set/> taglib.
 *			If the cache map is initialized on the Request-scope then the tag will 
 * 			
 *			<ul>
 *				<li>Look for the value in that cache map. If found use it - don't do anything else!</li>
 *				<li>If no entry in the cache map - make the evaluations as needed and cache the result for later uses (keyed by the EL expression, or by the attribute_name for a body)</li>
 *			</ul>
 *		</td>
 *	</tr>
 * </table>
 *
 */
public class LazySetTag extends BodyTagSupport implements Constants {
	private static final long serialVersionUID = -4977467732382341135L;

	/**
	 * Sets the value of var.
	 */
	public void setVar(String var) {
		this.var = var;
	}
	
	/**
	 * Sets the value of elExpression.
	 */
	public void setElExpression(String elExpression) {
		this.expressionSpecified = true;
		this.expression = elExpression;
	}
	
	
	
	/**
	 * @see javax.servlet.jsp.tagext.Tag#doStartTag()
	 */
	@Override
	@SuppressWarnings("unchecked")
	public int doStartTag() throws JspException {
		final boolean tracing = logger.isLogging( 112 );
		if( tracing ) {
			logger.entry(112, "doStartTag", new Object[] { this.var, this.expression });
		}
		this.valueSet = false;
		
		Object obj = null;
		// The map is absent unless init-lazy-set ran earlier in this request. The else branch then
		// evaluates without caching.
		final HashMap<String,Object> map = ( HashMap<String, Object> ) pageContext.getRequest().getAttribute( LAZY_MAP );
		
		if( map != null ) {
			if( this.expressionSpecified ) {
				// The cache key is the expression text, not var. Two lazy-sets with the same
				// expression share one value, even under different var names.
				obj = map.get( this.expression );
			
				// DEBUG INFO
				if( tracing ) {
					logger.text(112, "doStartTag", "Fetching value from cache for attr-key '" + this.expression + "'. Retrieved: " + obj);
				}
					
				// A cached null counts as a miss. An expression that evaluates to null is
				// evaluated again each time and never sets var.
				if( obj == null ) {
					// ELExpress - Deferred evaluation
					final ServletContext servletContext = pageContext.getServletConfig().getServletContext();
					expressionfactory = JspFactory.getDefaultFactory().getJspApplicationContext( servletContext ).getExpressionFactory();
					// The attribute holds only the inner part of the expression. For example "a.b"
					// is evaluated as "${a.b}".
					obj = expressionfactory.createValueExpression(pageContext.getELContext(), "${" + this.expression + "}", Object.class).getValue(pageContext.getELContext());
					
					// APPLY OBJECT TO MAP FOR FUTURE USE
					if( map != null ) {
						map.put( this.expression, obj );
						
						// DEBUG INFO
						if( tracing ) {
							logger.text(112, "doStartTag", "Filled cache map with evaluated expression. Key: '" + this.expression + "' - Value: " + obj);
						}
					}			
				} 
			} else {
				// Try the body-key in the cache!
				obj = map.get( this.var );			
			
				// DEBUG INFO
				if( tracing ) {
					logger.text(112, "doStartTag", "Fetching value from cache for body-key '" + this.var + "'. Retrieved: " + obj);
				}
			}
				
			if( obj != null ) {
				if( tracing ) {
					logger.text(112, "doStartTag", "Setting value for variable '" + this.var + "' to the cached value: " + obj);
				}
				
				// Setting valueSet stops doEndTag from overwriting this value with the body text.
				pageContext.getRequest().setAttribute( this.var, obj );
				this.valueSet = true;
			}
		} else {
			// Warn that no cache map was initialized
			logger.text(110, "doStartTag", "No map found on the request. Please make sure you use <portal-core:init-lazy-set/>");
			
			// JUST EVALUATE for request-scope
			if( this.expressionSpecified ) {
				final ServletContext servletContext = pageContext.getServletConfig().getServletContext();
				expressionfactory = JspFactory.getDefaultFactory().getJspApplicationContext( servletContext ).getExpressionFactory();
				obj                = expressionfactory.createValueExpression(pageContext.getELContext(), "${" + this.expression + "}", Object.class).getValue(pageContext.getELContext());
				if( obj != null ) {
					pageContext.getRequest().setAttribute( this.var, obj );
					this.valueSet = true;
				}
			}
		}
		
		// BodyTagSupport returns EVAL_BODY_BUFFERED, so the body is buffered even on a cache hit.
		// valueSet makes doEndTag ignore it then.
		final int result = super.doStartTag();
		
		if( tracing ) {
			logger.exit(112, "doStartTag", result);
		}		
		return result;
	}
	
	
	/**
	 * @see javax.servlet.jsp.tagext.Tag#doEndTag()
	 */
	@Override
	public int doEndTag() throws JspException {
		final boolean tracing = logger.isLogging( 112 );
		if( tracing ) {
			logger.entry(112, "doEndTag", new Object[] { this.var, this.expression });
		}
		
		final int endTag = super.doEndTag();
		
		if( !this.valueSet ) {
			// The body is stored trimmed and as a String. For example "  abc\n" becomes "abc", and
			// an empty body still sets "".
			if( (this.bodyContent != null) && (this.bodyContent.getString() != null) ){
				final String value = this.bodyContent.getString().trim();
				pageContext.getRequest().setAttribute(this.var, value);
				this.valueSet = true;
				
				@SuppressWarnings("unchecked")
				final HashMap<String,Object> map = ( HashMap<String, Object> ) pageContext.getRequest().getAttribute( LAZY_MAP );
				if( map != null ) {
					// Put in lazy-map using the var-attribute as key
					map.put( this.var, value );
					
					// DEBUG INFO
					if( tracing ) {
						logger.text(112, "doEndTag", "Filled cache map with evaluated expression. Key: '" + this.var + "' - Value: " + value);
					}
				}
			}
		}
		
		if( tracing ) {
			logger.exit(112, "doEndTag", endTag);
		}		
		
		return endTag;
	}
	
	/**
	 * The EL expression factory
	 */
	private ExpressionFactory expressionfactory;	
	
	/**
	 * The name of the attribute to set on the request.
	 */
	private String var;
	
	/**
	 * The right part of the EL-expression
	 */
	private String expression;

	/**
	 * Whether an EL expression was specified.
	 */
	private boolean expressionSpecified = false; 
	
	/**
	 * Flag whether the value was set on the request
	 */
	private boolean valueSet = false;
	
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2013 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	 * The logger
	 */
	private static final Logger logger = LogManager.getLogManager().getLogger(LazySetTag.class);
}
