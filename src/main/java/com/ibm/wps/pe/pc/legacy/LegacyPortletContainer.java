package com.ibm.wps.pe.pc.legacy;

import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.portlet.menu.MenuTree;

import java.io.IOException;
import java.util.Map;

import javax.portlet.PortletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.PortletContainer;
import org.apache.pluto.PortletContainerException;
import org.apache.pluto.om.window.PortletWindow;

/**
 * Interface to be implemented by legacy portlet containers.
 */


public interface LegacyPortletContainer extends PortletContainer {
    
    /**
     * Fields in an interface are implicitly public, static and final, so the modifiers here add
     * nothing. Every implementing container inherits this constant.
     */
    static public final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";


    
    
    /**
     * This class is used to simulate an enuemeration of events.
     */


    public static class Event {

       
        /**
         * Name returned by toString, e.g. "UserLoggedIn" for USER_LOGGED_IN.
         */
        private String identifier;
        
        /**
         * Numeric id returned by getId. The ids are not contiguous: 0, 1, 3, 4 and 5 are used and
         * no event has 2. Don't size or index an array by getId() assuming a dense range.
         */
        private int value;
        
      
        /**
         * The constructor is private and Event is not Serializable, so the five static instances
         * below are the only events. Callers can compare events with == rather than equals. Adding
         * an event means adding a constant here and choosing an id no other constant uses.
         */
        private Event (String identifier, int value){
            // The identifier is stored as given. Nothing checks it for null or for duplicates
            // among the constants.
            this.identifier = identifier;
            this.value = value;
            
        }
        
        /**
         * Event used to indicate that the user has logged in.  If the portlet has defined
         * User Settings, it may be necessary for the User Settings to be
         * unpersisted.
         */
        public final static Event USER_LOGGED_IN = new Event("UserLoggedIn",0);
       
        /**
         * Event used to indicate that the user has logged out.  If the portlet has defined
         * User Settings, it may be necessary for the User Settings to be
         * persisted.
         */
        public final static Event USER_LOGGED_OUT = new Event("UserLoggedOut",1);
        
        /**
         * Event used to indicate that the strategy displaying the particular portlet 
         * window has changed.  The strategy (such as an edit strategy) can be retrieved
         * from the component identifier of the portlet within the PortletRequest.
         */
        public final static Event WINDOW_EVENT = new Event("WindowEvent",3); 
        
        /**
         * Event used to indicate that the portlet settings of a portlet are changed. When
         * the portlet container notices it, the portlet must reset the internal state to 
         * reflect the changed portlet settings. 
         */
        public final static Event PORTLET_SETTINGS_EVENT = new Event("PortletSettings",4); 
        
        /**
         * Event used to indicate the portlet application settings of a set of portlets 
         * are changed. When the portlet container notices it, it must reset the internal
         * state to reflect the changed portlet application settings. 
         */
        public final static Event PORTLETAPPLICATION_SETTINGS_EVENT = new Event("PortletApplicationSettings",5); 
        
        /**
         * @return the value of the Event identifier
         */
      
        public int getId(){
            // Returns the numeric value, not the identifier string, despite the wording above. For
            // WINDOW_EVENT this is 3; use toString for the name.
            return this.value;
        }
        /**
         * @return the string rep of the Event identifier
         */
        
        public String toString(){
            // Gives the identifier passed at construction, so this is stable across runs.
            // PORTLET_SETTINGS_EVENT yields "PortletSettings", not the field name.
            return identifier;
        }
    }
    
    
    
    /**
     * A portlet action is the state change of a portlet such
     * as a URL being clicked on.  This method will be executed by the portlet
     * container.
     * 
     * @param portletWindow The window associated with the render
     * @param servletRequest The servlet request to include the portlet into
     * @param servletResponse The servlet response to include the portlet into
     * @param actionName the action name
     * @throws PortletContainerException A portlet container exception
     * @throws PortletException A portlet exception 
     * @throws IOException An IO exception
     * 
    */
    void processPortletAction( PortletWindow portletWindow , HttpServletRequest servletRequest, HttpServletResponse servletResponse, 
                               String actionName )
        throws PortletException, IOException, PortletContainerException;
    
    
    com.ibm.wps.pe.pc.EventResult performBeginEvents(java.util.Collection portletWindows, HttpServletRequest servletRequest, HttpServletResponse servletResponse)
        throws PortletException, PortletContainerException;

    com.ibm.wps.pe.pc.EventResult performEndEvents(java.util.Collection portletWindows, HttpServletRequest servletRequest, HttpServletResponse servletResponse)
        throws PortletException, PortletContainerException;

    /**
     * The portlet container must be told when to begin processing a page so
     * that the portlet container may reset any state information in the
     * PortletRequest and PortletResponse.
     * 
     * @param servletRequest the request
     * @param servletResponse the response
     * 
     * @exception PortletException 
     */        
    void beginPage( HttpServletRequest servletRequest, HttpServletResponse servletResponse )
          throws PortletException, PortletContainerException;
     
          
    /**
     * The portlet container must be told when a page is complete.
     * 
     * @param servletRequest The request
     * @param servletResponse The response
     * 
     * @exception PortletException 
     * 
     * 
     */
    void endPage(HttpServletRequest servletRequest, HttpServletResponse servletResponse) 
    	throws PortletException, PortletContainerException ;
    
             
        
    

    /**
     * Includes the title contributed by this portlet into the response.
     * 
     * @param portletWindow The porlet window to retieve the title of.
     * @param servletRequest The http servlet request
     * @param servletResponse The http servlet response
     */
    void includePortletTitle( com.ibm.wps.pe.om.window.PortletWindow portletWindow, HttpServletRequest servletRequest, HttpServletResponse servletResponse ) 
                             throws PortletException, PortletContainerException;
 
    
    
  
    
    /**
     * Executes a portlet event.  The event will cause a state change to the 
     * windows.  This event will be executed by the portlet container.
     * 
     * @param event The event being thrown.
     * @param servletRequest The http servlet request.
     * @param servletResponse The http servlet response.
     * @param contributingWindows The windows contributing to the event.  Each window
     *  is keyed by the window id and has a the value that is an object array
     *  which contains its contributed value from the event.
     * 
    */
    void perform( Event event, HttpServletRequest servletRequest, HttpServletResponse servletResponse, 
                  Map contributingWindows )
        throws PortletException, PortletContainerException;

      
    
    /**
     * Executes a user login event.  This is notification to the portlet container that the user has logged into
     * the portal (i.e. a new subject has been associated with the user id associated with the HttpServletRequest in 
     * the workset of the workset thread)
     * 
     * @param servletRequest The http servlet request
     * @param servletResponse The portal servlet response
    */
    void performUserLogin( HttpServletRequest servletRequest, HttpServletResponse servletResponse )
        throws PortletException, PortletContainerException;

    
    
    
    /**
     * Returns the portlet  menu tree for the given portlet window
     * 
     * @param servletRequest The http servlet request
     * @param servletResponse The portal servlet response
     * @param pw The portlet window corresponding to the portlet
     * @return the Portlet Menu Tree for the portlet which handled the servlet request
     */
    MenuTree getPortletMenuTree(com.ibm.wps.pe.om.window.PortletWindow pw, HttpServletRequest servletRequest, HttpServletResponse servletResponse)
        throws PortletException, PortletContainerException;

    
    
    
    /**
     * Process the Portlet menu tree action
     * @param pw The portlet window associated with the menu action
     */
    void beginPortletMenuTree(com.ibm.wps.pe.om.window.PortletWindow pw) 
        throws PortletContainerException;
    
    
    /**
     * Process the Portlet menu tree action
     * @param pw The portlet window associated with the menu action
     */
    void endPortletMenuTree(com.ibm.wps.pe.om.window.PortletWindow pw)
        throws PortletContainerException;

    
    /**
     * Method that returns true if the portlet will produce content 
     * with specified markup and content type.  
     */
    boolean supportsMarkup (PortletDefinition pd, String markup, String contentType);
    
    
    
}
