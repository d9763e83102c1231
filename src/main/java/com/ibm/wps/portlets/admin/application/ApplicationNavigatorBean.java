package com.ibm.wps.portlets.admin.application;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.Serializable;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * ApplicationNavigatorBean is an implementation object to track current portlet window information
 */
public class ApplicationNavigatorBean implements Serializable {

    public static final String COPYRIGHT =
            "Licensed Materials - Property of Northwind, 5724-E76, 5655-R17, and 5655-M44, " +
            "(C) Copyright Northwind Ltd. 2001, 2008 - All Rights reserved. " +
            "US Government Users Restricted Rights - Use, duplication or disclosure " +
            "restricted by GSA ADP Schedule Contract with Northwind Ltd.";
    /**
     * This is the session attribute key for the bean. The bean is Serializable because it lives in
     * the portlet session.
     */
    public static final String NAVIGATOR_BEAN = "application_navigator_bean";
    private static Logger logger = LogManager.getLogManager().getLogger(ApplicationNavigatorBean.class);

    private String cdoGuid = null;
    private String builderType = null;
    private String originNodeOid = null;
    private String templateFolderOid = null;
    
    public ApplicationNavigatorBean() {
        super();
    }
    /**
     * @return Returns the cdo_guid.
     */
    public String getCdoGuid() {
        return cdoGuid;
    }
    /**
     * @param cdo_guid The cdo_guid to set.
     */
    public void setCdoGuid(String cdo_guid) {
        this.cdoGuid = cdo_guid;
    }
    /**
     * @return Returns the buildertype.
     */
    public String getBuilderType() {
        return builderType;
    }
    /**
     * @param buildertype The buildertype to set.
     */
    public void setBuilderType(String buildertype) {
        this.builderType = buildertype;
    }
    /**
     * @return Returns the originNodeOid.
     */
    public String getOriginNodeOid() {
        return originNodeOid;
    }
    /**
     * @param originNodeOid The originNodeOid to set.
     */
    public void setOriginNodeOid(String originNodeOid) {
        this.originNodeOid = originNodeOid;
    }
    /**
     * @return Returns the templateFolderOid.
     */
    public String getTemplateFolderOid() {
        return templateFolderOid;
    }
    /**
     * @param templateFolderOid The templateFolderOid to set.
     */
    public void setTemplateFolderOid(String templateFolderOid) {
        this.templateFolderOid = templateFolderOid;
    }
    /**
     * @return Returns true if the current builder type is template.
     */
    public boolean isTemplate() {
        if (logger.isLogging(111)) {
            logger.entry(111, "isTemplate");
        }
        boolean isTemplate = false;
        // Only the exact code "tp" counts as a template, so null or "app" gives false.
        if (this.builderType != null && this.builderType.equals("tp")) {
            isTemplate = true;
        }
        if (logger.isLogging(111)) {
            logger.exit(111, "isTemplate", isTemplate);
        }
        return isTemplate;
    }    
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("ApplicationNavigatorBean:");
        buf.append("Cdo_guid:" + this.cdoGuid + ";\n");
        buf.append("Buildertype:" + this.builderType + ";\n");
        buf.append("OriginNodeOid:" + this.originNodeOid + ";\n");
        buf.append(";\n");
        return buf.toString();
    }
    /**
     * Get the bean from the session if exist. If not, create a new one.
     * Then set the new parameters from the request to the bean and store it back to the session.
     * @param request the portlet request
     * @return the ApplicationNavigatorBean
     */
    public static ApplicationNavigatorBean getApplicationNavigatorBean(PortletRequest request) {
        if (logger.isLogging(111)) {
            logger.entry(111, "getApplicationNavigatorBean");
        }
        // The bean is reused from the portlet session, so its values persist across requests until
        // a new cdoguid arrives. It is always stored back, so the first call puts a new bean into
        // the session.
        ApplicationNavigatorBean bean = (ApplicationNavigatorBean)request.getPortletSession().getAttribute(ApplicationNavigatorBean.NAVIGATOR_BEAN);
        if (bean == null) {
            bean = new ApplicationNavigatorBean();
        }
        // The guard avoids building this string, which calls toString, while trace level 111 is
        // off.
        if (logger.isLogging(111)) {
            logger.text(111, "getApplicationNavigatorBean", "get navigatorBean from session, before setting new data, navBean:" + bean);
        }
        // update the keys that's not null
        String cdo_guid = request.getParameter("cdoguid");
        // All fields change together, and only when cdoguid is present. A request without it
        // leaves the bean untouched.
        if (cdo_guid != null) {
            bean.setCdoGuid(cdo_guid);
            // The presence of btype with any value selects "tp", and its value is never read.
            if (request.getParameter("btype") != null) {
                bean.setBuilderType("tp");
            } else {
                bean.setBuilderType("app");
            }
            if (request.getParameter("OCN") != null) {
                bean.setOriginNodeOid(request.getParameter("OCN"));
            } else {
                // Origin node and template folder are cleared rather than kept, so values from an
                // earlier cdoguid do not carry over.
                bean.setOriginNodeOid(null);
            }
            if (request.getParameter("tfid") != null) {
                bean.setTemplateFolderOid(request.getParameter("tfid"));
            } else {
                bean.setTemplateFolderOid(null);
            }
        }
        
        //store back to the session
        request.getPortletSession().setAttribute(ApplicationNavigatorBean.NAVIGATOR_BEAN, bean);
        
        if (logger.isLogging(111)) {
            logger.exit(111, "getApplicationNavigatorBean", bean);
        }
        return bean;
    }
}
