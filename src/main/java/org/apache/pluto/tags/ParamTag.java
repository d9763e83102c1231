package org.apache.pluto.tags;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.SecurityConfigHelper;

import javax.portlet.PortletURL;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * <p>The ParamTag is used for taglib support for PortletURL (actionURL, renderURL) objects. This tag is executed within the body of those URL 
 * creation Tags in order to append parameters and their associated values.</p>
 */
public class ParamTag extends TagSupport
{
	
	private String name;
    private String value;
    
    private final static Logger logger = LogManager.getLogManager().getLogger(ParamTag.class);
    
	/**
	 * Default constructor for the Tag handler.
	 */
	public ParamTag()
	{
		super();
	}

	/**
	 * During the doStartTag() call the handler determines the following as its requirements:
	 * 
	 * 1.) a parent class must be BasicURLTag (or ...subclass)
	 * 2.) set the name and value as a parameter on the parent's PortletURL
	 */
	public int doStartTag() throws JspException
	{
		// Same privileged pattern. _doStartTag always returns SKIP_BODY, matching the value below.
		if (SecurityConfigHelper.isJava2SecEnabled) {
        	try {
        		java.security.AccessController.doPrivileged(
            		new java.security.PrivilegedExceptionAction() {
                		public Object run() throws JspException {
                			_doStartTag();                			
                			return null;
                		}
            	});            
 			} catch (java.security.PrivilegedActionException ae) {
 				Exception e = ae.getException();
 				if (e instanceof JspException) throw (JspException)e;
 			}		 	
 		} else {
 			return _doStartTag();
 		}
 		return SKIP_BODY;
 	} 	
 	private int _doStartTag() throws JspException
	{
		boolean tracing = logger.isLogging(112);
		if (tracing){
			logger.entry(112, "doStartTag", getName(), getValue());
		}
		
		//Find the ancestor tag for this Tag. The ancestor should be any subclass of BasicURLTag.
		BasicURLTag urlTag = (BasicURLTag) findAncestorWithClass(this, BasicURLTag.class);
		// findAncestorWithClass returns null when no such ancestor exists.
		if (urlTag == null) {
			throw new JspException("the 'param' Tag must have actionURL or renderURL as a parent");
		}

		//Get the PortletURL associated with the ancestor tag.
		PortletURL url = urlTag.getUrl();

		//Add the name and value to the PortletURL of the parent Tag.
	    if (getName() != null) {
			// setParameter replaces any earlier value for the same name. If two param tags use one
			// name, the later one wins.
			url.setParameter(getName(), getValue());
        }
	    
	    
	    if (tracing){
	    	logger.exit(112, "doStartTag", new Object[]{url});
	    }
	    
		return SKIP_BODY;
	}

	/**
	 * Get the paramater name for the Tag handler.
	 * 
	 * @return <code>String</code> object corresponding to the name of the paramater
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * Get the paramater value for the Tag handler.
	 * 
	 * @return <code>String</code> object corresponding to the value of the paramater
	 */
	public String getValue()
	{
		// A missing value becomes the empty string, so a named param with no value still adds a
		// parameter with an empty value.
		if (value == null) {
			value = new String();
		}
		return value;
	}

	/**
	 * Set the name of the parameter being defined in the Tag.
	 * 
	 * @param string The <code>String</code> value associated with the tag.
	 */
	public void setName(String string)
	{
		name = string;
	}


	/**
	 * Set the value of the parameter being defined in the Tag.
	 * 
	 * @param string The <code>String</code> value associated with the tag.
	 */
	public void setValue(String string)
	{
		value = string;
	}

	private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T
	{
		throw (T)t;
	}

}
