/*
 * Renders the portlet's view mode by including a JSP whose path is a fixed prefix plus an
 * extension chosen per request, currently always jsp.
 */
package placeholder;

import java.io.IOException;

import org.apache.jetspeed.portlet.PortletAdapter;
import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.UnavailableException;

public class PlaceholderPortlet extends PortletAdapter
{
    /**
     * Ends with a dot so the appended extension completes the path, for example
     * PlaceholderPortletView.jsp.
     */
    public static final String VIEW_JSP = "/placeholder/jsp/PlaceholderPortletView.";
    
	public void init(PortletConfig config) throws UnavailableException
	{
		super.init(config);
	}
	
	public void doView(PortletRequest request, PortletResponse response)
	throws PortletException, IOException
	{
		getPortletConfig().getContext()
	        .include(  VIEW_JSP + getJspExtension(request), request, response);
	}
	

	/**
	 * Returns the extension without a leading dot, because VIEW_JSP already supplies it.
	 */
	private static String getJspExtension(PortletRequest request)
    {
        // The markup name is read but does not yet affect the extension.
        request.getClient().getMarkupName();
		return "jsp";
    }   
    
    
}
