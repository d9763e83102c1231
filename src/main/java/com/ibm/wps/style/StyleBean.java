package com.ibm.wps.style;

import java.util.ResourceBundle;

import org.apache.jetspeed.portlet.Capability;
import org.apache.jetspeed.portlet.PortletLog;
import org.apache.jetspeed.portlet.PortletRequest;

/**
 * This bean provides Cascading Style Sheets support.
 * <p>
 * For clients that support CSS it returns class attributes for HTML tags; for clients that
 * do not, it returns the replacement markup (attributes and FONT tags) from a resource bundle.
 */
public class StyleBean{

   private final static String COPYRIGHT = "Product #5724-C94, (C) COPYRIGHT Example Corp., 2002. All Rights Reserved.";

   //bundle to use
   private final static  String noCSSBundle = "com.ibm.wps.style.bundles.noCSS";

   //resource bundle for bean, null when the client supports CSS
   ResourceBundle rb = null;

   //request
   PortletRequest pRequest = null;

   //log
   PortletLog log = null;
   /**
    * Stores the request and loads the no-CSS bundle if the client does not support CSS
    */
   public void init(PortletRequest _pRequest){
      pRequest = _pRequest;
      if(!pRequest.getClient().isCapableOf(Capability.HTML_CSS)){
         //try to get the bundle for clients without CSS support
         try{
            rb = ResourceBundle.getBundle(noCSSBundle);
         }catch(Exception e){
            // Call setLog before init, or a load failure here is never logged.
            if(log != null && log.isDebugEnabled()){
               log.debug("StyleBean.init: Exception -"+e);
            }
            // A failed load leaves the bean in CSS mode, so clients without CSS still get class
            // attributes.
            rb = null;
         }
      }
   }
   /**
    * Loads the no-CSS bundle regardless of the client
    */
   public void init(){
      // Unlike init(PortletRequest), a load failure propagates here and no request is stored, so
      // isThin returns false.
      rb = ResourceBundle.getBundle(noCSSBundle);
   }


   /**
    * Get class attribute for a HTML tag
    * @param key class selecter
    * @return class selector for tag
    */
   public String getCSSAttr(String key){
      // A null bundle means the client supports CSS, the bundle failed to load, or init was never
      // called. The key becomes a class attribute, so "x" gives class="x".
      if(rb == null){
         return "class=\""+key+"\"";
      }
      try{
         return rb.getString(key+".tag");
      }catch(Exception e){
         if(log != null && log.isDebugEnabled()){
            log.debug("StyleBean.getCSSAttr: Exception -"+e);
         }
         // A missing key yields a single space rather than null, so callers can splice the result
         // into markup.
         return " ";
      }
   }

   /**
    * Provide start FONT tag
    * @param key class selecter
    * @return start FONT tag
    **/
   public String startFont(String key){
      if(rb == null){
         return " ";
      }
      try{
         return rb.getString(key+".sfont");
      }catch(Exception e){
         if(log != null && log.isDebugEnabled()){
            log.debug("StyleBean.startFont: Exception -"+e);
         }
         return " ";
      }
   }
   /**
    * Provide end FONT tag
    * @param key class selecter
    * @return end FONT tag
    */
   public String endFont(String key){
      if(rb == null){
         return " ";
      }
      try{
         return rb.getString(key+".efont");
      }catch(Exception e){
         if(log != null && log.isDebugEnabled()){
            log.debug("StyleBean.endFont: Exception -"+e);
         }
         return " ";
      }
   }

  /**
   * This method returns true if a thin client is detected
   * @return boolean thinClient
   */
  public boolean isThin(){
     // Without a stored request the client is never treated as thin.
     if(pRequest != null && ((pRequest.getClient().getUserAgent().indexOf("Windows CE")!=-1) ||
             (pRequest.getClient().getUserAgent().indexOf("offline")!=-1))){
         return true;
      }
     return false;
  }
  

   /**
    * This method sets the log
    */
  public void setLog(PortletLog log){
     this.log = log;
  }
}
