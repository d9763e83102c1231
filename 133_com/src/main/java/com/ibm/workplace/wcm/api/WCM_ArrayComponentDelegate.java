package com.ibm.workplace.wcm.api;

import com.aptrix.pluto.cmpnt.ArrayCmpnt;
import com.aptrix.pluto.cmpnt.Cmpnt;
import com.aptrix.pluto.cmpnt.codec.SXMLCodec;
import com.aptrix.pluto.cmpnt.codec.SXMLException;
import com.aptrix.pluto.control.Controllable;
import com.aptrix.pluto.util.ArrayComponentContentUtils;
import com.aptrix.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.StringReader;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Component delegate converting array components to and from SXML.
 * Embedded image maps are not populated by this implementation.
 */
class WCM_ArrayComponentDelegate extends WCM_ComponentDelegate
{
    private static Logger s_log = WCMLogger.getLogger(WCM_ArrayComponentDelegate.arrayComponentDelegateClass == null ? (WCM_ArrayComponentDelegate.arrayComponentDelegateClass = loadClass("com.ibm.workplace.wcm.api.WCM_ArrayComponentDelegate")) : WCM_ArrayComponentDelegate.arrayComponentDelegateClass);
    /**
     * Only ever assigned null in this class, so getEmbeddedImages always returns null.
     */
    private EmbeddedImageMap m_embeddedImages = null;
    
    /**
     * Get html by passing it a controllable as context.
     * If no controllable is given, the wrapped controllable is used.
     * 
     * @param c Controllable used as context, or null
     */
    String getHTML(Controllable c)
    {
	    	// Stays empty if conversion throws SXMLException; that failure is only logged, not
	    	// rethrown.
	    	String html = "";
			try
			{
				WCM_Utils.doJCRLogin(getWorkspace());
				Controllable tmpControllable = c;
				// A null argument falls back to the wrapped controllable.
				if (c == null) {
					tmpControllable = getControllableWrapper().getControllable();
				}
				html = SXMLCodec.toSXMLString(getArrayCmpnt(),tmpControllable); 
				// The context path is inserted after serialisation, on the finished string.
				html = ArrayComponentContentUtils.insertContextPath(html);
			}
			catch(SXMLException e)
			{
		        if (s_log.isLoggable(Level.WARNING))
		            s_log.log(Level.WARNING, ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api","SXML_EXCEPTION_CONVERSION"),e);
		   	}
			finally
			{
        		WCM_Utils.doJCRLogout(getWorkspace());
			}
    	  	
		return html;
    }
    
    /**
	 * Replaces the contents of the array component with the component parsed from the SXML html.
	 * @param html
	 */
	public void setHTML(String html) throws OperationFailedException
    {
        try
		{
			WCM_Utils.doJCRLogin(getWorkspace());
	        
	        // A parse failure throws before the clear below, leaving the current contents intact.
	        Cmpnt c = SXMLCodec.toCmpnt(new StringReader(html));
	        getArrayCmpnt().clear();
	        // A null or non-array parse result leaves the component empty, because it has already
	        // been cleared.
	        if (c != null && c instanceof ArrayCmpnt)
	        {
		        getArrayCmpnt().addAll((ArrayCmpnt)c);
	        }
		}
        catch(SXMLException e)
		{
        	throw new OperationFailedException(e.getMessage(),e);
		}
		finally
		{
        		WCM_Utils.doJCRLogout(getWorkspace());
		}
    }

    /**
     * Update the component with HTML -- this is intended to be used after the user
     * has edited the HTML.
     * @param html Edited HTML
     * @param images EmbeddedImageMap, ignored by this implementation
     */
	public void setHTML(String html, EmbeddedImageMap images)
	throws OperationFailedException {
		// images is ignored; only the SXML is applied.
		this.setHTML(html);
	}
	
	public EmbeddedImageMap getEmbeddedImages() {
		return m_embeddedImages;
	}

	public void clearEmbeddedImages() {
		m_embeddedImages = null;
	}
	
	private ArrayCmpnt getArrayCmpnt()
	{
		return (ArrayCmpnt)getControllableWrapper().getControllable();
	}
	
	static Class loadClass(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
	
	static Class arrayComponentDelegateClass;
}
