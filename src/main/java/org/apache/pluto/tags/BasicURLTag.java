package org.apache.pluto.tags;

import com.ibm.portal.state.DisposableURL;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.nls.exceptions.NlsStateIOException;
import com.ibm.wps.util.SecurityConfigHelper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Hashtable;

import javax.portlet.PortletException;
import javax.portlet.PortletMode;
import javax.portlet.PortletURL;
import javax.portlet.RenderResponse;
import javax.portlet.WindowState;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * <p>BasicURLTag is the base implementation of JSP tag used for creating a <code>PortletURL</code>.</p>
 */
public abstract class BasicURLTag extends BodyTagSupport
{
	
	private final static Logger logger = LogManager.getLogManager().getLogger(BasicURLTag.class);
	
	/**
	 * The requested portlet mode.
	 */
	protected String portletMode;
	
	
	/**
	 * String value of the secure attribute
	 */
	protected String secure;
	
	
	/**
	 * Boolean field for secure attribute 
	 */
	protected Boolean secureBoolean;
	
	
	/**
	 * The requested window state
	 */
	protected String windowState;
	
	
	/**
	 * This attribute is the <code>PortletURL</code> object for the tag to work against.
	 */
	protected PortletURL url;
	
	
	/**
	 * Name of the scoped attribute containing the requested <code>PortletURL</code>.
	 */
	protected String var;

	public BasicURLTag()
	{
		super();
	}

	/**
	 * Sets url to the subclass's URL of the portlet's render response, with the tag's portlet mode,
	 * window state and security. Nested param tags add to it during the body, and doEndTag writes
	 * or stores it afterwards.
	 */
	public int doStartTag() throws JspException
	{
		RenderResponse response = (RenderResponse) pageContext.getRequest().getAttribute("javax.portlet.response");
		url = createURL(response);
		try {
			if (portletMode != null) {
				PortletMode mode = (PortletMode) TEI.portletModes.get(portletMode.toUpperCase());
				url.setPortletMode(mode != null ? mode : new PortletMode(portletMode));
			}
			if (windowState != null) {
				WindowState state = (WindowState) TEI.definedWindowStates.get(windowState.toUpperCase());
				url.setWindowState(state != null ? state : new WindowState(windowState));
			}
			if (secure != null) {
				url.setSecure(getSecureBoolean());
			}
		} catch (PortletException e) {
			throw new JspException(e);
		}
		return EVAL_BODY_INCLUDE;
	}

	/**
	 * The action or render URL of the response.
	 */
	protected abstract PortletURL createURL(RenderResponse response);

	/**
	 * Generates a string that corresponds to a portlet URL. If a var name <code>String</code>
	 * object is declared for the tag, the String is set to the scoped attribute declared by var. Default behavior is to 
	 * use the out JSP writer object to emit the generated URL.
	 * 
	 * @exception <code>JspException</code> if any error occurs 
	 */
	public int doEndTag() throws JspException
	{
		// With Java 2 security on, the end-tag work runs inside doPrivileged, so permission checks
		// stop at this frame instead of also checking the JSP page's code. A JspException thrown
		// inside arrives wrapped in PrivilegedActionException and is unwrapped here.
		if (SecurityConfigHelper.isJava2SecEnabled) {
        	try {
        		java.security.AccessController.doPrivileged(
            		new java.security.PrivilegedExceptionAction() {
                		public Object run() throws JspException {
                			_doEndTag();                			
                			return null;
                		}
            	});            
 			} catch (java.security.PrivilegedActionException ae) {
 				Exception e = ae.getException();
 				if (e instanceof JspException) throw (JspException)e;
 			}		 	
 		} else {
 			return _doEndTag();
 		}
 		// _doEndTag always returns EVAL_PAGE, so this matches the unprivileged path.
 		return EVAL_PAGE;
	} 	 
 	private int _doEndTag() throws JspException
	{
		// The level is checked once so entry and exit are logged as a pair.
		boolean tracing = logger.isLogging(112);
		if (tracing){
			logger.entry(112, "doEndTag", var);
		}
		
		// With no var, the URL is written to the page. Otherwise it is kept as a String page
		// attribute under the var name.
		if (var == null) {
			try {
				JspWriter writer = pageContext.getOut();
				
				// A DisposableURL writes itself to the writer. Its StateException is rethrown
				// wrapped in NlsStateIOException.
				if( url instanceof DisposableURL ){
					try {
						((DisposableURL)url).writeDispose( writer );
					} catch (StateException ex) {
						throw new NlsStateIOException( ex );
					}
				} else {
					// print(Object) writes String.valueOf(url), so a null url prints "null".
					writer.print( url );
				}
								
				// This is cleared only on the writer path. When var is set, url keeps its value
				// after the tag ends.
				url = null;
			} catch (IOException ioe) {
				throw new JspException("actionURL/renderURL Tag Exception: cannot write to the output writer.");
			}
		} else {
			// Stored as a String to match the java.lang.String type declared in
			// TEI.getVariableInfo.
			pageContext.setAttribute(var, url.toString(), PageContext.PAGE_SCOPE);
		}
		
		
		if (tracing){
			logger.exit(112, "doEndTag");
		}
		
		return EVAL_PAGE;
	}

	/**
	 * Get the portlet mode for the tag.
	 * 
	 * @return <code>String</code> of the portlet mode
	 */
	public String getPortletMode()
	{
		return portletMode;
	}

	/**
	 * Get a string value description of the tag secure attribute.
	 * 
	 * @return <code>String</code> value
	 */
	public String getSecure()
	{
		return secure;
	}
	
	/**
	 * Get the boolean value of the secure attribute.
	 */
	public boolean getSecureBoolean()
	{
		// Throws NullPointerException if setSecure was never called.
		return secureBoolean.booleanValue();
	}
	
	/**
	 * Get the requested window state.
	 * 
	 * @return <code>String</code> representing the window state
	 */
	public String getWindowState()
	{
		return windowState;
	}

	/**
	 * Accessor method to the <code>PortletURL</code> object
	 * 
	 * @see PortletURL
	 */
	public PortletURL getUrl()
	{
		return url;
	}

	/**
	 * Get the variable name for the tag
	 * 
	 * @return <code>String</code> name of the scoped variable
	 */
	public String getVar()
	{
		return var;
	}

	/**
	 * Set the portlet mode for the tag
	 * 
	 * @param string String portlet mode
	 */
	public void setPortletMode(String string)
	{
		portletMode = string;
	}

	/**
	 * Set the secure access.
	 * 
	 * @param secure <code>String</code> representing a boolean description of secure access.
	 */
	public void setSecure(String secure)
	{
		this.secure = secure;
		// Only "true", in any case, gives true. Any other text, or null, gives false.
		this.secureBoolean = new Boolean(secure);
	}

	/**
	 * Set the requested window state.
	 * 
	 * @param windowState <code>String</code> representing the window state
	 */
	public void setWindowState(String windowState)
	{
		this.windowState = windowState;
	}

	/**
	 * Set the <code>PortletURL</code> object for the Basic Tag 
	 * 
	 * @param url
	 */
	public void setUrl(PortletURL url)
	{
		this.url = url;
	}

	/**
	 * Set the <code>PortletURL</code> string var name for the scoped variable to be set 
	 * if this is declared
	 * 
	 * @param string
	 */
	public void setVar(String string)
	{
		var = string;
	}
	
	public static class TEI extends TagExtraInfo {
		/**
		 * Both tables are built once, when TEI is initialised. Each is keyed by the constant's
		 * toString in upper case, so a mode whose toString is "edit" is stored under "EDIT".
		 */
		public final static Hashtable definedWindowStates = getDefinedWindowStates();
		public final static Hashtable portletModes = getDefinedPortletModes();
		
		private static Hashtable getDefinedPortletModes () {
			Hashtable definedPortletModes = new Hashtable();
			Field[] f = PortletMode.class.getDeclaredFields();
			for (int i = 0; i < f.length; i++) {
				// Only fields whose type can hold a PortletMode are taken.
				if (f[i].getType().isAssignableFrom(PortletMode.class)) {
					try {
						// For a static field the instance argument is ignored. A field that cannot
						// be read throws IllegalAccessException and is skipped.
						definedPortletModes.put(f[i].get(f[i]).toString().toUpperCase(), f[i].get(f[i]));
					} catch (IllegalAccessException iae) {
						// Do nothing
					}
				}
			}
			return definedPortletModes;
		}

		private static Hashtable getDefinedWindowStates () {
			Hashtable definedWindowStates = new Hashtable();
			Field[] f = WindowState.class.getDeclaredFields();
			for (int i = 0; i < f.length; i++) {
				if (f[i].getType().isAssignableFrom(WindowState.class)) {
					try {
						definedWindowStates.put(f[i].get(f[i]).toString().toUpperCase(), f[i].get(f[i]));
					} catch (IllegalAccessException iae) {
						// Do nothing
					}
				}
			}
			return definedWindowStates;
		}

		/**
		 * Returns null when var is absent, so no scripting variable is declared. AT_END makes the
		 * variable visible only after the end tag, where doEndTag sets it.
		 */
		public VariableInfo[] getVariableInfo(TagData tagData) {
					VariableInfo[] vi = null;
					String var = tagData.getAttributeString("var");
					if (var != null) {
						vi = new VariableInfo[1];
						vi[0] = new VariableInfo(var, "java.lang.String", true, VariableInfo.AT_END);
					}
					return vi;
		}
	}

	/**
	 * The cast to T is erased, so t is thrown as it is. The RuntimeException return type only lets
	 * callers write "throw rethrow(t)".
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T
	{
		throw (T)t;
	}

}
