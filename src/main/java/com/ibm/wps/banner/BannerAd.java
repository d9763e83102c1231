package com.ibm.wps.banner;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Locale;

import org.apache.jetspeed.portlet.AccessDeniedException;
import org.apache.jetspeed.portlet.DefaultPortletAction;
import org.apache.jetspeed.portlet.PortletAction;
import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletData;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletLog;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletURI;
import org.apache.jetspeed.portlet.UnavailableException;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.jetspeed.portlet.event.ActionListener;

/**
 * A banner ad portlet permits users to enter a URL for an image and
 * another URL to link the image to.  If no image URL is set, a default
 * message is printed instead.  Each instance of this component is user
 * customizable.
 */
public class BannerAd extends org.apache.jetspeed.portlets.AbstractPortlet implements ActionListener {
    
    private static final String editJSP    =   "/WEB-INF/banner/html/BannerEdit.jsp";
    private static final String viewJSP    =   "/WEB-INF/banner/html/BannerView.jsp";
                                             
    //Called by Portal Controller when this portlet is instantiated
        
    public void init( PortletConfig config ) throws UnavailableException {
                  
        super.init(config);
        
        if ( getPortletLog().isDebugEnabled() ) {
            getPortletLog().debug("BannerAd: init called");
        }        
    }
    
     /**
     * Renders the bannerDisplay URL portlet and sets up the attributes needed
     * by the view JSP.
     *
     * param  request     <code>PortletRequest</code>
     * param  response    <code>PortletResponse</code>
     * @exception        IOException
     * @exception        PortletException
     */
             
    public void doView( PortletRequest request, PortletResponse response ) throws PortletException, IOException  {
        
        response.getWriter(); 
        request.getData();       
        
        String bannerdisplay = (String) request.getData().getAttribute("bannerDisplay");
        String bannerlink    = (String) request.getData().getAttribute("bannerLink");
        String bannerwindow  = (String) request.getData().getAttribute("bannerWindow");
        
        if ((bannerdisplay == null) || (bannerdisplay.equals("")) || bannerdisplay.equals("http://") || bannerdisplay.equals("https://")) {
            printDefault(response, getPortletConfig(), request.getLocale());
        }
        else
        {    
        
            request.setAttribute( "bannerDisplay", bannerdisplay );
            request.setAttribute( "bannerLink", bannerlink );
            request.setAttribute( "bannerWindow", bannerwindow );
            
            PortletContext context = getPortletConfig().getContext();
            
            context.include( viewJSP, request, response );
        }
    }
    
    
     /**
     * Allows a user with edit access to the portlet to edit the portlet 
     * parameters like the URLs.
     *
     * param  request     <code>PortletRequest</code>
     * param  response    <code>PortletResponse</code>
     * @exception        IOException
     * @exception        PortletException
     */

    public void doEdit( PortletRequest request, PortletResponse response ) throws PortletException, IOException {        
    
        // Create return URI for ok and cancel actions with their
        // corresponding actions.
        PortletURI  returnURI = response.createReturnURI();
        request.setAttribute("cancelURI", returnURI.toString());

        PortletAction okAction = new DefaultPortletAction("ok");

        returnURI.addAction(okAction);
        request.setAttribute("okURI", returnURI.toString());
        
        
        String bannerdisplay   = (String) request.getData().getAttribute("bannerDisplay");
        String bannerlink      = (String) request.getData().getAttribute("bannerLink");
        String checkwindow     = (String) request.getData().getAttribute("bannerWindow");
        
        // If the URLs are null or "", set the values to the HTML defaults
        
        if (bannerdisplay == null || bannerdisplay.equals("")) 
            bannerdisplay =   "http://";

        if (bannerlink == null || bannerlink.equals(""))
            bannerlink    =   "http://";

        // Pass the data back to the BannerEdit.jsp

        request.setAttribute( "bannerDisplay", bannerdisplay );    
        request.setAttribute( "bannerLink", bannerlink );
        request.setAttribute( "bannerWindow", checkwindow );
                
        PortletContext context = getPortletConfig().getContext();
        
        context.include( editJSP, request, response );
    }

    public void printDefault(PortletResponse response,  PortletConfig config, Locale locale) throws PortletException, IOException {
        
        PrintWriter      out = response.getWriter();
        PortletContext   cContext = config.getContext();
        out.println(cContext.getText("nls.banner", "banner.none", locale) );
        
    }
        
    // Listener option, responds the "ok" PortletAction issued by the portlet 
    // edit mode (user). 
    
    public void actionPerformed(ActionEvent event){

        try {            
        
            DefaultPortletAction action = (DefaultPortletAction) event.getAction();
            BannerAd  banner = (BannerAd)  event.getPortlet(); 
            PortletLog log = banner.getPortletLog();
        
            if ((action != null) && action.getName().equals("ok")) {     
            
                PortletRequest request  =  event.getRequest();
                PortletData    portData =  request.getData();
            
                String bannerdisplay = request.getParameter("bannerDisplay");
                String bannerlink    = request.getParameter("bannerLink"); 
                String checkwindow   = request.getParameter("bannerWindow");
                String notchecked    = "notchecked";
                                                            
                if ((bannerdisplay != null) && (bannerlink != null ) ) {
                    
                    portData.setAttribute("bannerDisplay", bannerdisplay);
                    portData.setAttribute("bannerLink", bannerlink);
                    
                    if ( (checkwindow != null) ) {
                        portData.setAttribute("bannerWindow", checkwindow); 
                    } 
                    else {
                        portData.setAttribute("bannerWindow", notchecked);
                             
                    }
                                                
                    try {  
                        portData.store();   // set user data
                    } catch (IOException ioe) {
                        log.error("<i><b>Couldn't write the user data to persistence");
                        log.error("An I/O Error has occured. </b></i>");
                    }       
                }
            }
        } catch(AccessDeniedException ade) {}
    }    
}
