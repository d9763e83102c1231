/*
 * Declares the filter contract: init receives the configuration, doFilter is called once for each
 * intercepted portlet call with a Method saying which call it is, and destroy ends the filter's
 * life. In the shown filters init must run before doFilter, because doFilter reads the stored
 * configuration. Method is a fixed set of eight constants, each with a display name and an integer
 * id.
 */
package com.ibm.wps.pe.pc.legacy.cmpf;

import java.io.IOException;
import java.io.Serializable;

import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

public interface PortletFilter {

    /**
     * The private constructor means only these eight instances exist, which lets
     * PortletFilterAdapter tell them apart with == and route them.
     */
    class Method implements Serializable{
          public static final Method LOGIN = new Method("login", 0); 
          public static final Method BEGINPAGE = new Method("beginPage",1);   
          public static final Method SERVICE = new Method("service",2);               
          public static final Method ENDPAGE = new Method("endPage",3);        
          public static final Method DOTITLE = new Method("doTitle",4);  
          public static final Method ACTIONEVENT = new Method("ActionEvent",5);  
          public static final Method MESSAGEEVENT = new Method("MessageEvent",6);  
          public static final Method WINDOWEVENT = new Method("WindowEvent",7);  
                           
          private String identifier;
          private int value=0;
          
        
          private Method(String id, int val){
                this.identifier = id;
                this.value=val;
          }
            
            
          /**
           * Ids run from 0 for LOGIN to 7 for WINDOWEVENT in declaration order.
           */
          public int getId () {  
                return this.value;
          }
        
          /**
           * Returns the display name given at construction, for example "beginPage" for BEGINPAGE.
           */
          public String toString() {
                return this.identifier;
          }
    }

    public void init(PortletFilterConfig filterConfig) throws  PortletException; 

    /**
     * Implementations pass the call on by calling filterChain.doFilter, either with the objects
     * they received or with wrapped ones.
     */
    public void doFilter(Method method, PortletRequest portletRequest, PortletResponse portletResponse, PortletFilterChain filterChain) throws  PortletException, IOException;

    public void destroy();

}
