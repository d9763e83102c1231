package com.ibm.wps.portlets.admin.application;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.Serializable;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * The application navigator uses this class as a store for data that needs to
 * be accessed from page load to page load of the navigator
 */
public class ApplicationNavigatorBean implements Serializable
{
   public final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   /**
    * Portlet session attribute key under which the one navigator bean for the session is kept.
    */
   public final static String NAVIGATOR_BEAN = "application_navigator_bean";

   /**
    * Puma Logging Admin Trace
    */
   private static Logger logger = LogManager.getLogManager().getLogger(ApplicationNavigatorBean.class);

   /**
    * All three fields stay null until a request carries cdoguid.
    */
   private String cdoGuid = null;

   private String builderType = null;

   private String originNodeOid = null;

   /**
    * Returns the currently selected cdoGuid
    * 
    * @return String containing the cdoGuid
    */
   public String getCdoGuid()
   {
      return cdoGuid;
   }

   /**
    * Sets the current cdoGuid
    * 
    * @param cdoGuid
    *           String containing the cdoGuid
    */
   public void setCdoGuid(String cdoGuid)
   {
      this.cdoGuid = cdoGuid;
   }

   public String getBuilderType()
   {
      return this.builderType;
   }

   public void setBuilderType(String builderType)
   {
      this.builderType = builderType;
   }

   /**
    * Returns the OCN of the selected tp in the navigator
    * 
    * @return String containing the OCN, null if the root/application node is
    *         selected
    */
   public String getOriginNodeOid()
   {
      return originNodeOid;
   }

   /**
    * Sets the new selected origin node OID
    * 
    * @param originNodeOid
    *           String containing the OCN, null if the root/application node is
    *           selected
    */
   public void setOriginNodeOid(String originNodeOid)
   {
      this.originNodeOid = originNodeOid;
   }

   /**
    * Returns true if the selected tree entry is a template
    * 
    * @return true if the builder type is "tp"
    */
   public boolean isTemplate()
   {
      if (logger.isLogging(111))
      {
         logger.entry(111, "isTemplate");
      }

      boolean isTemplate = false;
      // A null builder type counts as not a template; only the exact value "tp" does.
      if (this.builderType != null && this.builderType.equals("tp"))
         isTemplate = true;

      if (logger.isLogging(111))
      {
         logger.exit(111, "isTemplate", isTemplate);
      }
      return isTemplate;
   }

   /**
    * Returns the ApplicationNavigatorBean in the session and updates it with the
    * request parameter
    * 
    * @param request
    *           the portlet request containing the request parameter & session
    *           attribute
    * @return the navigator bean
    */
   public static ApplicationNavigatorBean getApplicationNavigatorBean(PortletRequest request)
   {  
      if (logger.isLogging(111))
      {
         logger.entry(111, "getApplicationNavigatorBean");
      }

      ApplicationNavigatorBean navBean;
      navBean = (ApplicationNavigatorBean) request.getPortletSession().getAttribute(NAVIGATOR_BEAN);

      if (navBean == null)
      {
         navBean = new ApplicationNavigatorBean();
      }

      if (logger.isLogging(111))
      {
         logger.text(111, "getApplicationNavigatorBean",
               "get navigatorBean from session, before setting new data, navBean:" + navBean);
      }

      // The stored selection changes only when cdoguid is sent. Other requests reuse what the
      // session already holds, and btype or OCN sent without cdoguid are ignored.
      String cdoGuid = request.getParameter("cdoguid");
      if (cdoGuid != null) 
      {
         // Set the new cdoGuid
         navBean.setCdoGuid(cdoGuid);
         // Only the presence of btype matters: any value, even an empty one, selects "tp", and its
         // absence selects "app".
         if (request.getParameter("btype") != null) {
        	 navBean.setBuilderType("tp");
         }
         else {
        	 navBean.setBuilderType("app");
         }
         //Pick up the origin node OID from the request
         if (request.getParameter("OCN") != null) {
        	 navBean.setOriginNodeOid(request.getParameter("OCN"));
         }
         else {
        	 // A missing OCN clears the origin left by an earlier selection, so the
        	 // root/application node counts as selected.
        	 navBean.setOriginNodeOid(null);
         }
      }
      // Written back on every call so that a newly created bean is kept for later page loads.
      request.getPortletSession().setAttribute(NAVIGATOR_BEAN, navBean);

      if (logger.isLogging(111))
      {
         logger.exit(111, "getApplicationNavigatorBean", navBean);
      }

      return navBean;
   }

   /**
    * Used in trace text; null fields print as "null".
    */
   public String toString()
   {
      StringBuffer result = new StringBuffer();
      result.append("ApplicationNavigatorBean:");
      result.append("Cdo_guid:" + cdoGuid + ";\n");
      result.append("Buildertype:" + builderType + ";\n");
      result.append("OriginNodeOid:" + originNodeOid + ";\n");
      result.append(";\n");
      return result.toString();
   } 
}
