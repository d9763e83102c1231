package com.ibm.wps.portlets.admin.localizedsetting;

import com.ibm.wps.portlets.admin.localizedsetting.bean.ResourceLocalizedSettingsBean;

import java.util.Iterator;
import java.util.Locale;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.event.ActionEvent;

/**
 * Interface to the resource localized setting manager.
 */
public interface ResourceLocalizedInfo {

    static final String COPYRIGHT =
        "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Sample Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

    /**
     * render the view
     * @param arg0 protlet request
     * @param arg1 portlet response
     */
    public void render(PortletRequest arg0, PortletResponse arg1);

    /**
     * handle portlet action events that come from the select box in table view to
     * choose localized settings for the resource.
     * @param event ActionEvent
     * @return true if the event was handled; otherwise, return false.
     * @throws ResourceLocalizedInfoException 
     */
    public boolean handleEvent(ActionEvent event) throws ResourceLocalizedInfoException;

    /**
     * handle a named event.
     * @param eventName name of the event
     * @param arg1 PortletRequest
     * @return true if the event was handled; otherwise, return false.
     * @throws ResourceLocalizedInfoException 
     */
    public boolean handleEvent(String eventName, PortletRequest arg1) throws ResourceLocalizedInfoException;

    /**
     * set resourceOid 
     * @param resourceOid
     */
    public void setResourceOid(String resourceOid);

    /**
     * get resourceOid 
     * @return String resourceOid
     */
    public String getResourceOid();

    /**
     * get ResourceLocalizedSettingsBean
     * @return ResourceLocalizedSettingsBean
     */
    public ResourceLocalizedSettingsBean getResourceLocalizedSettingsBean();

    /**
     * set ResourceLocalizedSettingsBean
     * @param iInfoBean
     */
    public void setResourceLocalizedSettingsBean(ResourceLocalizedSettingsBean iInfoBean);

    /**
     * set adminTableScopeid
     * 
     * @param adminTableScopeid
     */
    public void setAdminTableScopeid(String adminTableScopeid);

    /**
     * get adminTableScopeid
     * 
     * @return Stirng adminTableScopeid
     */
    public String getAdminTableScopeid();

    /**
     * set AdminTableScope
     * @param adminTableScope
     */
    public void setAdminTableScope(int adminTableScope);

    /**
     * get AdminTableScope
     * @return int adminTableScope
     */
    public int getAdminTableScope();

    /**
     * get the AdminTableScopeString
     * @return String AdminTableScopeString
     */
    public String getAdminTableScopeString();

    /**
     * set cellDataClass 
     * @param cellDataClass
     */
    public void setCellDataClass(String cellDataClass);

    /**
     * get cellDataClass 
     * @return String  cellDataClass
     */
    public String getCellDataClass();
    
    /**
     * set lastEvent
     * @param event
     */
    public void setLastEvent(String event);
    
    /**
     * get last event
     */
    public String getLastEvent();
    
    /**
     * set selectedTableRowIndex
     * @param selectedTableRowIndex
     */
    public void setSelectedTableRowIndex(int selectedTableRowIndex);
    
    /**
     * get selectedTableRowIndex
     */
    public int getSelectedTableRowIndex();
    
    /**
     * set scopeid
     * @param scopeid
     */
    public void setScopeid(String scopeid);

    /**
     * get ScopeId
     * @return String scopeid
     */
    public String getScopeid();
    
    /**
     * set scope
     * @param scope
     */
    public void setScope(String scope);

    /**
     * get scope
     * @return String scope
     */
    public String getScope();

        /** 
         * Method for getting locale item names List.
         * @return locale item names List. 
         */
        public Iterator getLocaleItemNames();

    /**
     * get selected locale name in the edit panel
     * @param request
     * @return selected locale name in the edit panel
     */
    public Locale getSelectedLocale(PortletRequest request) throws ResourceLocalizedInfoException;


	/**
     * Retrieve the infoTitle for the decorator
     * The infoTitle shown in the decorator for the selected localized setting
     * must reflect what is displayed in the settings dialog.
	 * @param request
	 * @return infoTitle for the decorator
     * @throws ResourceLocalizedInfoException 
	 */
	public String getCachedResourceTitle(PortletRequest request) throws ResourceLocalizedInfoException;

    /**
     * initialize ResourceLocalizedInfoImpl.
     * 
     * @param request PortletRequest
     * 
     * @return true if initialization is success; otherwise, return false
     * @throws ResourceLocalizedInfoException 
     */
    public boolean init(PortletRequest request) throws ResourceLocalizedInfoException;

    /**
     * list resource localized settings
     * 
     * @param request PortletRequest
     * 
     * @return true if all resource localized settings info are listed.
     * @throws ResourceLocalizedInfoException 
     */
    public boolean listResourceLocalizedSettings(PortletRequest request) throws ResourceLocalizedInfoException;

    /**
     * update a given resource localized settings
     * 
     * @param request PortletRequest
     * 
     * @return true if a given resource is updated successfully
     * @throws ResourceLocalizedInfoException 
     */
    public boolean updateResourceLocalizedSetting(PortletRequest request) throws ResourceLocalizedInfoException;

    /**
     * store resource localized Settings
     * 
     * @param request PortletRequest
     * 
     * @return true if resource localized settings are stored successfully in the current main form
     * @throws ResourceLocalizedInfoException 
     */
    public boolean storeResourceLocalizedSettings(PortletRequest request) throws ResourceLocalizedInfoException;

    /**
     * update localized variables in the current main from when a given locale is selected.
     * @param request PortletRequest
     * @return true if the current localized variables is updated based on the selected locale.
     * @throws ResourceLocalizedInfoException
     */
	public boolean updateLocalizedInfo(PortletRequest request) throws ResourceLocalizedInfoException;
	
    /**
     * retrieve localized infomation for a given locale and display on the edit panel in view.
     * @param request PortletRequest
     * @return true if localized infomation for a given locale is successfully shown on the edit panel.
     * @throws ResourceLocalizedInfoException
     */
	public boolean editInfoForSelectedLocale(PortletRequest request) throws ResourceLocalizedInfoException;
	
    /**
     * delete the localized infomation for a given locale.
     * @param request PortletRequest
     * @return true if localized infomation for a given locale is successfully deleted.
     * @throws ResourceLocalizedInfoException
     */
    public boolean deleteLocalizedSettingInfo(PortletRequest request) throws ResourceLocalizedInfoException;
    
    /**
     * reset a given resource localized settings
     * 
     * @param request
     * 
     * @exception Exception
     */
	public void reset(PortletRequest request) throws Exception;

}
