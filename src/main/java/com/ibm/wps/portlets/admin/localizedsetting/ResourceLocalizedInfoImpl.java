/*
 * Drives an admin flow for viewing and editing the per-locale title and description of one portal
 * resource. handleEvent maps an action name to a step. The steps load the settings into a
 * ResourceLocalizedSettingsBean and mirror them as rows of an AdminTableModel kept through
 * AdminContextUtil under a scope id and scope. They let the user edit or clear the row at a stored
 * index, copy changed rows back into the bean, and hand storing to a subclass. State is held on
 * the instance across requests: resource oid, bean, selected row index, render info and the
 * portletContext taken from the request. Call init first, then the retrieve action, because the
 * edit, update and delete steps read the table row at the stored index.
 */
package com.ibm.wps.portlets.admin.localizedsetting;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.Language;
import com.ibm.portal.admin.LanguageList;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.portlets.admin.AdminMessages;
import com.ibm.wps.portlets.admin.AdminPortletUtils;
import com.ibm.wps.portlets.admin.localizedsetting.bean.ResourceLocalizedRenderInfo;
import com.ibm.wps.portlets.admin.localizedsetting.bean.ResourceLocalizedSettingInfo;
import com.ibm.wps.portlets.admin.localizedsetting.bean.ResourceLocalizedSettingsBean;
import com.ibm.wps.portlets.admin.localizedsetting.utils.LocaleSettingUtil;
import com.ibm.wps.portlets.admin.shared.AdminContextUtil;
import com.ibm.wps.portlets.admin.tablemodel.AdminTableModel;
import com.ibm.wps.portlets.admin.tablemodel.LocaleSettingCellData;
import com.ibm.wps.services.localizer.Localizer;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.event.ActionEvent;

/**
 * Default implementation of ResourceLocalizedInfo. This class provides default
 * behavior for managing ResourceLocalizedSettings. <br>
 * This class needs 3 parameters set beforehand:<br>
 * resourceOid -- OID of the resource <br>
 * cellDataClass -- tye of CellData to handle the ResourceLocalizedSettings<br>
 * scopeid -- scopeid of the AdminTableModel holding this information
 * scopeid is provided as a parameter. Default is "admintable_scopeid" <br>
 */

public abstract class ResourceLocalizedInfoImpl implements ResourceLocalizedInfo,  Serializable
{
    /**
     * One logger shared by all instances. Most calls test isLogging first, so message strings are
     * only built when that level is enabled.
     */
    private static Logger logger = LogManager.getLogManager().getLogger(com.ibm.wps.portlets.admin.localizedsetting.ResourceLocalizedInfoImpl.class);
    
    /**
     * Set by handleEvent before it runs the matching step, so it names that action even if the
     * step then throws.
     */
    private String iLastEvent = null;
    /**
     * iScopeid and iScope are only echoed by render into hidden form fields named scopeid and
     * scope; they are separate from the admin table scope id and scope.
     */
    private String iScopeid = null;
    private String iScope = null;
    /**
     * Required: init throws without it. It seeds a new bean and each new
     * ResourceLocalizedSettingInfo, and is turned into an ObjectID for the default locale lookup.
     */
    protected String iResourceOid = null;;
    
    // The class name of the celldata to be inserted into admintable
    protected String iCellDataClass = "com.ibm.wps.portlets.admin.tablemodel.LocaleSettingCellData"; //$NON-NLS-1$
    
    // admintable scope
    protected String iAdminTableScopeid = "admintable_scopeid"; //$NON-NLS-1$
    /**
     * Numeric scope passed with iAdminTableScopeid to every AdminContextUtil lookup; init falls
     * back to 0 when the request value is not a number.
     */
    protected int iAdminTableScope = 0;
    
    /**
     * Created lazily by listResourceLocalizedSettings with the current oid. A null locale settings
     * map on it means nothing is loaded yet. The update and store steps dereference it, so they
     * rely on the list step having run first.
     */
    protected ResourceLocalizedSettingsBean iLocalizedSettingsBean = null;
    /**
     * Row of the AdminTableModel chosen by the user; -1 means none, and getSelectedLocale then
     * returns null.
     */
    protected int iAdminTableModelIndex = -1;
    
    /**
     * Built by editInfoForSelectedLocale from the selected row. render prints nothing while it is
     * null, and a failed update writes the submitted values into it so the form shows them again.
     */
    protected ResourceLocalizedRenderInfo aRenderInfo = null;
    
    /**
     * Replaced from the request attribute "portletContext" on every string handleEvent call. Every
     * table lookup in this class uses the value from the latest call, and reset clears it.
     */
    protected PortletContext portletContext = null;

    /**
     * The constructor
     */
    public ResourceLocalizedInfoImpl()
    {
    }
    

    /**
     * This method renders ResourceLocalizedRenderInfo   
     */
    public void render(PortletRequest request, PortletResponse response)
    {
        if (logger.isLogging(112))
        {
            logger.text(112, "render", //$NON-NLS-1$
                "Starting ResourceLocalizedInfoImpl render"); //$NON-NLS-1$
        }
        // Writes a fragment of HTML table rows. Only an IOException from the writer is caught. A
        // missing bundle key raises MissingResourceException, which is not caught here.
        PrintWriter out;
        try
        {
            out = response.getWriter();
            if( aRenderInfo != null )
            {
                if (logger.isLogging(112))
                {
                    logger.text(112, "render", //$NON-NLS-1$
                        aRenderInfo.toString() + "::Resource Bundle::nls.commonAdmin"); //$NON-NLS-1$
                }
                // Five labels come from the nls.commonAdmin bundle in the request locale; the
                // language title is shown beside the first one.
                String labelLanguageTitle = ResourceBundle.getBundle("nls.commonAdmin", request.getLocale()).getString("editlocalizedinfo.label.languagetitle"); //$NON-NLS-1$ //$NON-NLS-2$
                String currentTitle = ResourceBundle.getBundle("nls.commonAdmin",  //$NON-NLS-1$
                    request.getLocale()).getString("editlocalizedinfo.label.currenttitle");  //$NON-NLS-1$
                String currentDescription = ResourceBundle.getBundle("nls.commonAdmin", //$NON-NLS-1$
                    request.getLocale()).getString("editlocalizedinfo.label.currentdescription"); //$NON-NLS-1$
                String newTitle = ResourceBundle.getBundle("nls.commonAdmin", //$NON-NLS-1$
                    request.getLocale()).getString("editlocalizedinfo.label.newtitle"); //$NON-NLS-1$
                String newDescription = ResourceBundle.getBundle("nls.commonAdmin", //$NON-NLS-1$
                    request.getLocale()).getString("editlocalizedinfo.label.newdescription"); //$NON-NLS-1$

                // The namespaced names serve as both name and id of each input, and as the for
                // value of its label, so each label binds to its field.
                String title_property = response.encodeNamespace("title"); //$NON-NLS-1$
                String description_property = response.encodeNamespace("description"); //$NON-NLS-1$
                
                // Labels and the language title are printed as they are. Only the title,
                // description and the two hidden values go through escapeHtml.
                out.print("<tr><td>&nbsp;</td></tr>"); //$NON-NLS-1$
                out.print("<tr><td><span class=\"portlet-section-header\">" +  //$NON-NLS-1$
                    labelLanguageTitle + "&nbsp;&nbsp;" + aRenderInfo.getLanguagetitle() + "<br/><br/></span></td></tr>");  //$NON-NLS-1$ //$NON-NLS-2$
                out.print("<tr><td><span class=\"wpslabelText\">" + currentTitle + "</span></td></tr>"); //$NON-NLS-1$ //$NON-NLS-2$
                out.print("<tr><td><span class=\"wpsFieldInfoText\">&nbsp;&nbsp;" + escapeHtml(aRenderInfo.getTitle()) + "</span><br/><br/></td></tr>"); //$NON-NLS-1$ //$NON-NLS-2$

                out.print("<tr><td><span class=\"wpslabelText\">" + currentDescription + "</span></td></tr>");  //$NON-NLS-1$//$NON-NLS-2$
                out.print("<tr><td><span class=\"wpsFieldInfoText\">&nbsp;&nbsp;" + escapeHtml(aRenderInfo.getDescription()) + "</span><br/><br/></td></tr>"); //$NON-NLS-1$ //$NON-NLS-2$
                out.print("<tr><td><label for=\"" + title_property  + "\" >" + " <span class=\"wpslabelText\">" + newTitle + "</span></label></td></tr>");  //$NON-NLS-1$//$NON-NLS-2$
                // The field is pre-filled with the current title, so submitting without changes
                // sends the same value back.
                out.print("<tr><td><input type=\"text\"  class=\"portlet-form-input-field\" name=\"" + title_property + "\" id=\"" + title_property + "\" size=\"60\" value=\"" + escapeHtml(aRenderInfo.getTitle()) + "\"><br/><br/></td></tr>");  //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
                out.print("<tr><td><label for=\"" + description_property + "\" >" +" <span class=\"wpslabelText\">" + newDescription + "</span></label></td></tr>");  //$NON-NLS-1$//$NON-NLS-2$
                out.print("<tr><td><textarea name=\"" + description_property + "\"  class=\"portlet-form-input-field\" id=\"" + description_property + "\" rows=\"3\" cols=\"60\" >" + escapeHtml(aRenderInfo.getDescription()) + "</textarea><br/><br/></td></tr>");  //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
                // If iScopeid or iScope is null, escapeHtml returns null and string concatenation
                // prints the text "null" as the value.
                out.print("<input type=\"hidden\" name=\"scopeid\" value=\"" + escapeHtml(iScopeid) + "\" />"); //$NON-NLS-1$ //$NON-NLS-2$
                out.print("<input type=\"hidden\" name=\"scope\" value=\"" + escapeHtml(iScope) + "\" />"); //$NON-NLS-1$ //$NON-NLS-2$
                
                if (logger.isLogging(112))
                {                           
                    logger.text(112, "render", //$NON-NLS-1$
                        "Rendering is finished"); //$NON-NLS-1$
                }
            }
        }
        catch (IOException ioe) 
        {  
            // The failure is only logged, so the caller gets no sign that the output is
            // incomplete.
            if (logger.isLogging(112))
            {
                logger.text(110, "render", //$NON-NLS-1$
                    "Rendering failed", ioe); //$NON-NLS-1$
            }
        }
    
    }

    /**
     * Escapes the characters that have a special meaning in HTML text and attribute values.
     */
    private static String escapeHtml(String s)
    {
        // Null comes back as null. Otherwise each character maps to at most one entity, e.g. a<b &
        // "c" becomes a&lt;b &amp; &quot;c&quot;.
        if (s == null)
        {
            return null;
        }
        // Start capacity is the input length. The buffer grows when a character is replaced by a
        // longer entity.
        StringBuffer buf = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++)
        {
            char ch = s.charAt(i);
            // Only these five characters are replaced, and the apostrophe uses a numeric
            // reference. Any other character, including non-ASCII, is copied unchanged.
            switch (ch)
            {
                case '<':
                    buf.append("&lt;"); //$NON-NLS-1$
                    break;
                case '>':
                    buf.append("&gt;"); //$NON-NLS-1$
                    break;
                case '&':
                    buf.append("&amp;"); //$NON-NLS-1$
                    break;
                case '"':
                    buf.append("&quot;"); //$NON-NLS-1$
                    break;
                case '\'':
                    buf.append("&#39;"); //$NON-NLS-1$
                    break;
                default:
                    buf.append(ch);
            }
        }
        return buf.toString();
    }

    /**
     * This method delegates the event to ActionString
     */
    public boolean handleEvent(ActionEvent event) throws ResourceLocalizedInfoException
    {
		if (logger.isLogging(112))
		{                           
		    logger.text(112, "handleEvent", "Starting handleEvent"); //$NON-NLS-1$ //$NON-NLS-2$
				}

		// Takes the action string and request from the event and passes them to the string
		// overload, which does the dispatch and sets iLastEvent.
		boolean retCode = false;
		String actionName = event.getActionString();
		PortletRequest request = event.getRequest();
	

		retCode = handleEvent(actionName, request);
        if (logger.isLogging(112))
        {
            logger.text(112, "handleEvent", "Last event is " + iLastEvent);	 //$NON-NLS-1$ //$NON-NLS-2$
        }
        return retCode;
    }

    /**
     * This method handles events from both the ActionString and ActionForm.
     * @param actionName The action to be performed
     * @param request The request contains the ActionForm
     * @return True if event is handled successfully, otherwise false
     */
    public boolean handleEvent(String actionName, PortletRequest request) throws ResourceLocalizedInfoException
    {
        if (logger.isLogging(112))
        {
            logger.text(112, "handleEvent", "Starting handleEvent"); //$NON-NLS-1$ //$NON-NLS-2$
        }
		
		// Must be taken before any step runs, because every step reaches the admin table through
		// this context.
		portletContext = (PortletContext)request.getAttribute("portletContext");

		boolean retCode = false;
        // A null action, like an action name that matches no branch, returns false and leaves
        // iLastEvent as it was.
        if (actionName != null)
        {
		if (logger.isLogging(112))
		{
		    logger.text(112, "handleEvent", "actionName is " + actionName); //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		// Loads the bean if needed and builds or refills the table. It returns false only when the
		// subclass load or table population fails.
		if( "retrieve_localized_settings_action".equals(actionName) ) //$NON-NLS-1$
		{
		    iLastEvent = "retrieve_localized_settings_action"; //$NON-NLS-1$
			retCode = listResourceLocalizedSettings(request);
            if (logger.isLogging(112))
            {
                logger.text(112, "handleEvent", "title and description are retrieved for selected local with rc of " + retCode); //$NON-NLS-1$ //$NON-NLS-2$
            }
		}
		else if( "update_localized_info_action".equals(actionName) ) //$NON-NLS-1$
		{
			iLastEvent = "update_localized_info_action"; //$NON-NLS-1$
			retCode = updateLocalizedInfo(request);
			// updateLocalizedInfo returns false only for an "ok" submit that fails validation. The
			// submitted title and description are then copied into aRenderInfo so the edit form
			// shows what the user typed. Empty values are skipped and keep the current text.
			if( retCode == false )
			{
				Iterator names = getLocaleItemNames();
				String name = null;
				String value = null;
				while( names.hasNext() )
				{
					name = (String)names.next();
					value = request.getParameter(name);
					if( value != null && value.length() != 0 )
					{
						aRenderInfo.setValue(name,value);
					}
				}
			}
            if (logger.isLogging(112))
            {
                logger.text(112, "handleEvent", "ResouceLocalizedSettingInfo are updated with rc of " + retCode);         //$NON-NLS-1$ //$NON-NLS-2$
            }
		}
        else if( "udpate_localized_settings_action".equals(actionName) ) //$NON-NLS-1$
        {
            iLastEvent = "udpate_localized_settings_action"; //$NON-NLS-1$
            retCode = updateResourceLocalizedSetting(request);
            if (logger.isLogging(112))
            {
                logger.text(112, "handleEvent", "ResourceLocalizedSettings are updated with rc of " + retCode); //$NON-NLS-1$ //$NON-NLS-2$
            }
        }
        else if( "edit_localized_info_action".equals(actionName) ) //$NON-NLS-1$
        {
            // Picks the row from admin_table_model_index and prepares aRenderInfo for render.
            iLastEvent = "edit_localized_info_action"; //$NON-NLS-1$
            retCode = editInfoForSelectedLocale(request);
            if (logger.isLogging(112))
            {
                logger.text(112, "handleEvent", "title and description are updated with rc of " + retCode); //$NON-NLS-1$ //$NON-NLS-2$
            }
        }
        else if( "store_localized_settings_action".equals(actionName) ) //$NON-NLS-1$
		{
			iLastEvent = "store_localized_settings_action"; //$NON-NLS-1$
			retCode = storeResourceLocalizedSettings(request);
            if (logger.isLogging(112))
            {
                logger.text(112, "handleEvent", "Title and description are stored with rc of " + retCode); //$NON-NLS-1$ //$NON-NLS-2$
            }
		}
		else if( "delete_localized_info_action".equals(actionName) ) //$NON-NLS-1$
		{
			// Clears the selected row's info and marks it changed; the bean is only affected on a
			// later "ok" table submit.
			iLastEvent = "delete_localized_info_action"; //$NON-NLS-1$
			retCode = deleteLocalizedSettingInfo(request);
            if (logger.isLogging(112))
            {
                logger.text(112, "handleEvent", "Title and description are stored with rc of " + retCode); //$NON-NLS-1$ //$NON-NLS-2$
            }
		}
        }
        if (logger.isLogging(112))
        {
            logger.text(112, "handleEvent", "Last event is " + iLastEvent); //$NON-NLS-1$ //$NON-NLS-2$
        }

		return retCode;
	}


	/**
	 * Assign last event
	 * @param lastEvent The name of the last event
	 */
	public void setLastEvent(String lastEvent)
	{
	    // Lets a caller set or clear the action name that handleEvent would otherwise record.
	    iLastEvent = lastEvent;
	}
	
	/**
	 * Get last event
	 * @return Last event
	 */
	public String getLastEvent()
	{
	    return iLastEvent;
	}
	
	/**
	 * This method sets AdminTableModel scopeid
	 */
	public void setAdminTableScopeid(String adminTableScopeid)
	{
        iAdminTableScopeid = adminTableScopeid;
	}

	
	/**
	 * This method gets AdminTableModel scopeid
	 */
	public String getAdminTableScopeid()
	{
        return iAdminTableScopeid;
    }
    
    /**
     * This method sets AdminTableModel scope<br>
     * Default scope is 0
     */
    public void setAdminTableScope(int adminTableScope)
    {
    	iAdminTableScope = adminTableScope;
    }
    
    /**
     * This method gets AdminTableModel scope
     */
    public int getAdminTableScope()
    {
    	return iAdminTableScope;
    }
    
    public String getAdminTableScopeString() {
    	return "session";
    }
    
    /**
     * This method sets the class name of the CellData<br>
     * Default class content is "com.ibm.wps.portlets.admin.tablemodel.LocaleSettingCellData"<br>
     */
    public void setCellDataClass(String cellDataClass)
    {
    	iCellDataClass = cellDataClass;
    }
    
    /**
     * This method gets current class name of the CellData<br>
     * Default class content is "com.ibm.wps.portlets.admin.tablemodel.LocaleSettingCellData"<br>
     */
    public String getCellDataClass()
    {
        return iCellDataClass;
    }
    
    public void setResourceOid(String resourceOid)
    {
        iResourceOid = resourceOid;
    }
    
    public String getResourceOid()
    {
        return iResourceOid;
    }
    
    public String getScopeid() {
    	return iScopeid;
    }
    
    public void setScopeid(String scopeid) {
    	iScopeid = scopeid;
    }
    
    public String getScope() {
    	return iScope;
    }
    
    public void setScope(String scope) {
    	iScope = scope;
    }
    
    public ResourceLocalizedSettingsBean getResourceLocalizedSettingsBean()
    {
		return iLocalizedSettingsBean;
    }
    
    /**
     * Assign ResourceLocalizedSettingsBean
     * @param aLocalizedSettingsBean The bean holding the localized settings
     */
    public void setResourceLocalizedSettingsBean(ResourceLocalizedSettingsBean aLocalizedSettingsBean)
    {
        iLocalizedSettingsBean = aLocalizedSettingsBean;
    }
    
    /**
     * set the index of the current selected row in the AdminTableModel
     * @param i 
     */
    public void setSelectedTableRowIndex(int i)
    {
    	iAdminTableModelIndex = i;
    }
    
    /**
     * get the index of the current selected row in the AdminTableModel
     * @return i
     */
    public int getSelectedTableRowIndex()
    {
    	return iAdminTableModelIndex;
    }

    public boolean init(PortletRequest request)
		throws ResourceLocalizedInfoException
    {
    	// resource_oid is mandatory. Without it the call fails before any optional parameter is
    	// read, and earlier values stay in place.
    	if (request.getParameter("resource_oid") == null) //$NON-NLS-1$
    	{
    		throw new ResourceLocalizedInfoException(AdminMessages.localizedsettings_RESOURCE_OID_NOT_PROVIDED_0);
		}
		else    	
		{
    		iResourceOid = request.getParameter("resource_oid"); //$NON-NLS-1$
    	}
		
		// The class name is only checked later, when getAdminTableCellDataClass loads it.
		if(request.getParameter("admintable_celldata") != null) { //$NON-NLS-1$ 
			iCellDataClass = request.getParameter("admintable_celldata"); //$NON-NLS-1$ 
    	}
    	if(request.getParameter("admintable_scope") != null) { //$NON-NLS-1$
    		try {
    			// A value such as "abc" makes parseInt throw and the scope becomes 0. An absent
    			// parameter keeps the current value.
    			iAdminTableScope = Integer.parseInt(request.getParameter("admintable_scope")); //$NON-NLS-1$
    		}
    		catch(NumberFormatException nfe) {
    			if (logger.isLogging(110)) {
    				logger.text(110, "init", "number format exception", nfe); //$NON-NLS-1$ //$NON-NLS-2$
    			}
    			iAdminTableScope = 0;
    		}
    	}
    	
    	if(request.getParameter("admintable_scopeid") != null) { //$NON-NLS-1$
    		iAdminTableScopeid = request.getParameter("admintable_scopeid"); //$NON-NLS-1$
    	}
    	
    	// Always true; a missing oid is reported by the exception instead.
    	return true;
    }

	public boolean listResourceLocalizedSettings(PortletRequest request)
		throws ResourceLocalizedInfoException
	{
        if (logger.isLogging(112))
        {
            logger.entry(112, "listResourceLocalizedSetting"); //$NON-NLS-1$
        }

        boolean isOk = false;
		try {
			// The bean persists across requests on this instance, so a later list call reuses the
			// loaded settings instead of calling the subclass again.
			if( iLocalizedSettingsBean == null ) {
                iLocalizedSettingsBean = new ResourceLocalizedSettingsBean(iResourceOid);
            }
            if( logger.isLogging(110) ) {
                logger.text(110, "listResourceLocalizedSetting", iLocalizedSettingsBean.toString() ); //$NON-NLS-1$
            }
            
            // Get the table model
            AdminTableModel atm = (AdminTableModel)AdminContextUtil.getObject(request, portletContext, iAdminTableScopeid, iAdminTableScope);

            // Case 1 loads and builds. Case 2 rebuilds an emptied table, for example one cleared
            // by cancel, from the bean without reloading. Case 3 covers a filled table, and also a
            // loaded bean whose table is not found, which is not created here.
            if( iLocalizedSettingsBean.getLocaleSettings() == null ) {
                // 1. Load original data to ResourceLocalizedSettingsBean and populate admintable if localeSettings is null
                if( logger.isLogging(110) ) {
                    logger.text(110, "listResourceLocalizedSetting", "locale settings is null" ); //$NON-NLS-1$ //$NON-NLS-2$
                }
                // If the subclass load returns false, the table is left untouched and false is
                // returned.
                isOk = retrieveResourceLocalizedSetting(request, iLocalizedSettingsBean);
                if( isOk ) {
                    // Renew the admin table
                    atm = getAdminTable(request);
                    isOk = populateAdminTable(request, atm, iLocalizedSettingsBean, getAdminTableCellDataClass());
                }
            } else if( atm != null && atm.getRowCount() == 0 ) {
                // 2. Repopulate the admintable if the table is empty
                if( logger.isLogging(110) ) {
                    logger.text(110, "listResourceLocalizedSetting", "locale settings is not null and current locale settings is null" ); //$NON-NLS-1$ //$NON-NLS-2$
                }
                isOk = populateAdminTable(request, atm, iLocalizedSettingsBean, getAdminTableCellDataClass());
            } else {
                // 3. Do nothing
                if( logger.isLogging(110) ) {
                    logger.text(110, "listResourceLocalizedSetting", "original locale settings is not null and current locale settings is not null" ); //$NON-NLS-1$ //$NON-NLS-2$
                }
                isOk = true;
            }
			if( logger.isLogging(110) ) {
                logger.text(110, "listResourceLocalizedSetting", iLocalizedSettingsBean.toString() ); //$NON-NLS-1$
            }
		}
		catch (Exception ex)
		{
			logger.text(100, "listResourceLocalizedSettings", ex.getMessage(), ex); //$NON-NLS-1$
			// Every failure is rethrown with the same generic message and the cause attached,
			// including subclass ModelException or CommandException and a bad cell data class.
			throw new ResourceLocalizedInfoException(AdminMessages.localizedsettings_ACTION_FAIL_0, ex);
		}

        if (logger.isLogging(112))
        {
            logger.exit(112, "listResourceLocalizedSetting"); //$NON-NLS-1$
        }
		return isOk;
		
	}
	
	public boolean updateResourceLocalizedSetting(PortletRequest request)
		throws ResourceLocalizedInfoException
	{
		if (logger.isLogging(112))
		{
		    logger.entry(112, "updateResourceLocalizedSetting"); //$NON-NLS-1$
		}

        boolean isOk = false;
		try {
			// Picks the branch by the submit button. A missing parameter is treated like any other
			// unknown value.
			String submitType = request.getParameter("submitType"); //$NON-NLS-1$
			
			if( logger.isLogging(110) ) {
                logger.text(110, "listResourceLocalizedSetting", iLocalizedSettingsBean.toString() ); //$NON-NLS-1$
            }
            
            // Get the table model
            AdminTableModel atm = (AdminTableModel)AdminContextUtil.getObject(request, portletContext, iAdminTableScopeid, iAdminTableScope);
            
            if( submitType != null && submitType.equals("cancel") ) { //$NON-NLS-1$
                // 1. User triggers the cancel button, clear AdminTableModel and do nothing
                if( atm != null ) {
                   // Clearing the rows drops all unsaved row edits. The next list call finds an
                   // empty table and rebuilds it from the bean.
                   atm.clear();
                }
                isOk = true;
            } else if( submitType != null && submitType.equals("ok") ) {
                // 2. User trigger the ok button, update ResourceLocalizedSettingsBean
                isOk = updateWithAdminTableModel(iLocalizedSettingsBean, atm);
            } else {
                // 3. Go to LinkBar. Do nothing
                isOk = true;
            }
            
			if( logger.isLogging(110) ) {
                logger.text(110, "listResourceLocalizedSetting", iLocalizedSettingsBean.toString() ); //$NON-NLS-1$
            }
            if (logger.isLogging(112)) {
                logger.text(111, "updateResourceLocalizedSetting", "Submit type is "+submitType); //$NON-NLS-1$ //$NON-NLS-2$
            }
		}
		catch (Exception ex)
		{
			logger.text(100, "listResourceLocalizedSettings", ex.getMessage(), ex); //$NON-NLS-1$
			throw new ResourceLocalizedInfoException(AdminMessages.localizedsettings_ACTION_FAIL_0, ex);
		}

		return isOk;
	}
	
	public boolean updateLocalizedInfo(PortletRequest request)
		throws ResourceLocalizedInfoException
	{
		boolean rc = false;
		
		try 
		{
			if (logger.isLogging(112))
			{
				logger.entry(112, "updateLocalizedInfo"); //$NON-NLS-1$
			}
		
			
			LocaleSettingCellData oldCellData;
			ResourceLocalizedSettingInfo aInfo;
			
			String newResourceTitle = null;
			
			String submitType = request.getParameter("submitType"); //$NON-NLS-1$
			// Only "ok" changes anything. Any other value, or none, returns true with the row
			// unchanged.
			if( submitType != null && submitType.equals("ok") )
			{	
				// When the subclass rejects the input, rc stays false and the string handleEvent
				// puts the submitted values into aRenderInfo.
				if( validateLocalizedInfo(request) )
				{
				// Update adminTableModel if oid is available in the adminTable
				AdminTableModel atm = (AdminTableModel)AdminContextUtil.getObject(request, portletContext, iAdminTableScopeid, iAdminTableScope);
				if( atm != null )
				{
					// Uses the index stored by editInfoForSelectedLocale, so that step must have
					// run for the same row.
					oldCellData = (LocaleSettingCellData)atm.getRowData(iAdminTableModelIndex);
					aInfo = oldCellData.getResourceLocalizedSettingInfo();
					if( aInfo == null )
					{
						// A row without info gets a new one for its own locale and the current
						// oid, attached so later edits land on it.
						aInfo = new ResourceLocalizedSettingInfo(oldCellData.getLocale(), iResourceOid);
						oldCellData.setResourceLocalizedSettingInfo(aInfo);
					}
					Iterator iter = getLocaleItemNames();
					String name = null;
					String value = null;
					String oldValue = null;
					
					while( iter.hasNext() )
					{
						name = (String)iter.next();
						value = request.getParameter(name);
						// A non-empty value always replaces the old one. An empty value only
						// overwrites an existing non-empty one. For example, old title "Home" with
						// "" submitted becomes "", while a null old title stays null. A parameter
						// that was not sent leaves the value alone.
						if( value != null && value.length() != 0 )
						{
							aInfo.setValue(name,value);
						}
						else if( value != null && value.length() == 0 )
						{
							oldValue = aInfo.getValue(name);
							if( oldValue != null && oldValue.length() != 0 )
							{
								aInfo.setValue(name,value);
							}
						}
					}
					// The changed flag is what makes updateWithAdminTableModel copy this row into
					// the bean on the next "ok" table submit.
					oldCellData.setChanged(true);
				}
				// True even when no table was found, so a missing table is not reported to the
				// caller.
				rc = true;
				}
			}
			else
			{
				rc = true;
			}
			if (logger.isLogging(112))
			{
			    logger.text(111, "updateLocalizedInfo", "submit type is"+submitType); //$NON-NLS-1$ //$NON-NLS-2$
			    logger.exit(112, "updateLocalizedInfo", rc); //$NON-NLS-1$
			}
		}
		catch (Exception ex)
		{
			logger.text(100, "listResourceLocalizedSettings", ex.getMessage(), ex); //$NON-NLS-1$
			throw new ResourceLocalizedInfoException(AdminMessages.localizedsettings_ACTION_FAIL_0, ex);
		}
		
		return rc;
	}

	public boolean storeResourceLocalizedSettings(PortletRequest request)
		throws ResourceLocalizedInfoException
	{
        if (logger.isLogging(112))
        {
            logger.entry(112, "storeLocalizedSettings"); //$NON-NLS-1$
        }

        boolean isOk = false;        
        try {
            // Store resource localized settings only when localeSettings is not null
            if (iLocalizedSettingsBean.getLocaleSettings() != null) {
                isOk = doStoreResourceLocalizedSettings(request);
            } else {
                isOk = true;
            }

        }
        catch (Exception ex)
        {
            logger.text(100, "listResourceLocalizedSettings", ex.getMessage(), ex); //$NON-NLS-1$
            throw new ResourceLocalizedInfoException(AdminMessages.localizedsettings_ACTION_FAIL_0, ex);
        }

        if (logger.isLogging(112))
        {
            logger.exit(112, "storeLocalizedSettings", isOk); //$NON-NLS-1$
        }
        return isOk;
		
	}

    /**
     * This method is called before going to the page for editing info. <br>
     */
    public boolean editInfoForSelectedLocale(PortletRequest request)
        throws ResourceLocalizedInfoException
    {
		if (logger.isLogging(112))
		{
		    logger.entry(112, "editInfoForSelectedLocale"); //$NON-NLS-1$
		}
		                                                                                            
		try
		{
		    // Preserver the index for further operation
		    String index = request.getParameter("admin_table_model_index"); //$NON-NLS-1$
		    if (index != null)
		    {
		    iAdminTableModelIndex = Integer.parseInt(index);
		    }
		                                                                                            
		    String languageTitle = null;
		    String atitle = null;
		    String adescription = null;
		
		    LocaleSettingCellData cellData;
		    AdminTableModel atm = (AdminTableModel)AdminContextUtil.getObject(request, portletContext, iAdminTableScopeid, iAdminTableScope);
		    // Without a table the language title stays null, and title and description become
		    // empty strings.
		    if( atm != null )
			{
		    	cellData = (LocaleSettingCellData)atm.getRowData(iAdminTableModelIndex);
		    	languageTitle = LocaleSettingUtil.getLanguageTitle(request, cellData.getLocale());
		    	atitle = cellData.getTitle();
		    	adescription = cellData.getDescription();
			}
		    if( atitle == null )
		    {
		        atitle = "";	 //$NON-NLS-1$
		    }
		    
		    if( adescription == null )
		    {
		        adescription = "";	 //$NON-NLS-1$
		    }
		    // Replaced on each call, so render always shows the most recently selected row.
		    aRenderInfo = new ResourceLocalizedRenderInfo(atitle,  adescription,  languageTitle );
            if(logger.isLogging(111))
            {
                logger.text(111, "editInfoForSelectedLocale", "Trying to edit info for selected locale " + aRenderInfo.toString());  //$NON-NLS-1$//$NON-NLS-2$
            }
		    if(logger.isLogging(112))
		    {
				logger.exit(112, "editInfoForSelectedLocale"); //$NON-NLS-1$
		    }
		}
		catch (Exception ex)
		{
			logger.text(100, "editInfoForSelectedLocale", ex.getMessage(), ex); //$NON-NLS-1$
			throw new ResourceLocalizedInfoException(AdminMessages.localizedsettings_ACTION_FAIL_0, ex);
		}
		return true;
	}
	
	public boolean deleteLocalizedSettingInfo(PortletRequest request)
		throws ResourceLocalizedInfoException
	{
        if (logger.isLogging(112))
        {
            logger.entry(112, "deleteLocalizedSettingInfo"); //$NON-NLS-1$
        }

        try {
            // Preserver the index for further operation
            String index = request.getParameter("admin_table_model_index"); //$NON-NLS-1$
            if (index != null)
            {
            iAdminTableModelIndex = Integer.parseInt(index);
            }

            LocaleSettingCellData cellData;
            AdminTableModel atm = (AdminTableModel)AdminContextUtil.getObject(request, portletContext, iAdminTableScopeid, iAdminTableScope);
            if( atm != null )
            {
            	cellData = (LocaleSettingCellData)atm.getRowData(iAdminTableModelIndex);
            	// Only the table row changes here. Marking it changed lets the next "ok" submit in
            	// updateWithAdminTableModel carry the change into the bean.
            	cellData.clearInfo();
            	cellData.setChanged(true);
            }
        }
        catch (Exception ex)
        {
            logger.text(100, "deleteLocalizedSettingInfo", ex.getMessage(), ex); //$NON-NLS-1$
            throw new ResourceLocalizedInfoException(AdminMessages.localizedsettings_ACTION_FAIL_0, ex);
        }

        if (logger.isLogging(112))
        {
            logger.exit(112, "deleteLocalizedSettingInfo"); //$NON-NLS-1$
        }
        return true;

    }
    
    public String getCachedResourceTitle(PortletRequest request)
		throws ResourceLocalizedInfoException
	{
		String title = null;
		try {
			// Get Index for CurrentLocale and DefaultLocale
			int indexDefaultLocale = -1;
			int indexCurrentLocale = -1;
			AdminTableModel atm  = (AdminTableModel)AdminContextUtil.getObject(request, portletContext, iAdminTableScopeid, iAdminTableScope);
			
			LocaleSettingCellData cellData = null;

			if( atm != null )
			{
				int size = atm.getRowCount();
				for(int i = 0 ; i < size ; i++)
				{
					cellData = (LocaleSettingCellData)atm.getRowData(i);
					if( cellData != null && cellData.getLocale() != null )
					{
						// Exact Locale equality, so en_US in the request does not match a row for
						// en. Example: rows en, de, fr, request de and default en give default 0
						// at i=0 and current 1 at i=1, so the loop stops there.
						if( cellData.getLocale().equals(request.getLocale()) )
						{
							indexCurrentLocale = i;
						}
    
						if( cellData.getLocale().equals(getDefaultLocale(request, AdminPortletUtils.getObjectIDFromString(iResourceOid))) )
						{
							indexDefaultLocale = i;
						}
										
				    	if(indexCurrentLocale != -1 && indexDefaultLocale != -1)
				    	{
	    			    	break;
				    	}	
				    }
				    else if (logger.isLogging(112))
				    {
				        logger.text(112, 
				        "getCachedResourceTitle", "CellData for current locale is "   //$NON-NLS-1$ //$NON-NLS-2$
					        + cellData.toString() + "Index in adminTable is " + Integer.toString(i)); //$NON-NLS-1$ 
				    }
				}

				// An empty row for the request locale falls back to the default locale row's
				// title. A null row yields a single space. With no table at all the result stays
				// null.
				cellData = (LocaleSettingCellData)atm.getRowData(indexCurrentLocale);
				if(cellData!= null && cellData.isEmpty())
				{
					cellData = (LocaleSettingCellData)atm.getRowData(indexDefaultLocale);
					title = cellData.getTitle();
				}
				else if(cellData != null)
				{
					title = cellData.getTitle();
				}
	    		else
				{
	    			title = " "; //$NON-NLS-1$
	    			if (logger.isLogging(112))
		    		{
		    		    logger.text(112, 
			        "getCachedResourceTitle", "CellData for current locale is null index in admintable is "   //$NON-NLS-1$ //$NON-NLS-2$
				    	+ Integer.toString(indexCurrentLocale)); 
		    		}
	    		}
				
			}
		}
		catch (Exception ex)
		{
			logger.text(100, "getCachedResourceTitle", ex.getMessage(), ex); //$NON-NLS-1$
			throw new ResourceLocalizedInfoException(AdminMessages.localizedsettings_ACTION_FAIL_0, ex);
		}
		return title;
	}

    /**
	 * This method resets the object's members to their initial state
	 * 
	 * @param request user's request
	 */
    public void reset(PortletRequest request)
        throws Exception
    {
		// Instance state is cleared first. The table must be cleared before the scope id, scope
		// and portletContext change, because the lookup uses their current values.
		iResourceOid = null;
		iLocalizedSettingsBean = null;
		iAdminTableModelIndex = -1;
		aRenderInfo = null;
 	    AdminTableModel atm  = (AdminTableModel)AdminContextUtil.getObject(request, portletContext, iAdminTableScopeid, iAdminTableScope);
		if( atm != null )
		{
			atm.clear();
		}
        // After reset the scope id, scope and cell data class hold the values set here until init
        // or a setter changes them.
        iAdminTableScopeid = "adminTableScopeId"; //$NON-NLS-1$
        iAdminTableScope = 0;
        iCellDataClass = "com.ibm.wps.portlets.admin.tablemodel.LocaleSettingCellData";  //$NON-NLS-1$
		portletContext = null;
    }

    /**
     * This method returns the class of admintable cell data<br>
     * @return Class The class of cell data
     */
    public Class getAdminTableCellDataClass()
            throws ResourceLocalizedInfoException
    {
        try
        {
            // Loaded through this class's loader without running static initializers. A class that
            // loads but is not a LocaleSettingCellData, such as java.lang.String, fails with the
            // same message as one that cannot be found.
            Class cellDataClass = Class.forName(iCellDataClass, false, ResourceLocalizedInfoImpl.class.getClassLoader());
            if (!LocaleSettingCellData.class.isAssignableFrom(cellDataClass))
            {
                throw new ResourceLocalizedInfoException(AdminMessages.localizedsettings_CLASS_NOT_FOUND_1, new Object[] { iCellDataClass} );
            }
            return cellDataClass;
        }
        catch (ClassNotFoundException ce)
        {
            throw new ResourceLocalizedInfoException(AdminMessages.localizedsettings_CLASS_NOT_FOUND_1, new Object[] { iCellDataClass} );
        }
    }

    /**
     * This method returns an AdminTableModel containing ResourceLocalizedSettings<br>
     * The table model is from cache if it exists, otherwise it is created.<br>
     * @param request user's request
     * @return AdminTableModel the model contains current ResourceLocalizedSettings
     */
    public AdminTableModel getAdminTable(PortletRequest request)
        throws Exception
    {
        // Looks up, creates when missing, then looks up again. A table still missing is only
        // logged, and null is returned.
        AdminTableModel atm = (AdminTableModel)AdminContextUtil.getObject(request, portletContext, iAdminTableScopeid, iAdminTableScope);
        if( atm == null )
        {
            // Create table model at the scope
            createLocalizedSettingsAdminTable(request, iAdminTableScope, iAdminTableScopeid);
            atm = (AdminTableModel)AdminContextUtil.getObject(request, portletContext, iAdminTableScopeid, iAdminTableScope);
        }
        if( atm == null )
        {
            if (logger.isLogging(111))
            {
                logger.text(111, "getAdminTable", "AdminTableModel is not created successfully"); //$NON-NLS-1$ //$NON-NLS-2$
            }
        }
        
        return atm;
    }
    
    /**
     * This methold returns the default locale of the resource.<br>
     * @return Locale
     */
    public Locale getDefaultLocale( PortletRequest request, ObjectID oid)
            throws ResourceLocalizedInfoException
    {
        // Ignores both arguments and returns the Localizer default. Subclasses can override this,
        // since it drives the undeletable row and the title fallback.
        return (Localizer.getDefault());
    }
    
	protected boolean isEmpty(String s)
	{
		// True for null or whitespace-only input, so "  " counts as empty.
		if( s == null || s.trim().equals("") )  //$NON-NLS-1$
		{
			return true;
		}
		else
		{
			return false;
		}
	}

    /**
     * This method creates an AdminTableModel at the specific scope.
     * @param adminTableScope The scope
     * @param adminTableScopeid The id within the specific scope
     */
    public void createLocalizedSettingsAdminTable(PortletRequest request, int adminTableScope, String adminTableScopeid)
    
        throws Exception
    {
        if (logger.isLogging(111))
        {
            logger.entry(111, "createLocalizedSettingsAdminTable", new Integer(adminTableScope), adminTableScopeid); //$NON-NLS-1$ //$NON-NLS-2$
        }

        // Column headers come from the request locale's bundle. The last two columns get empty
        // headers.
        String locale = ResourceBundle.getBundle("nls.commonAdmin", request.getLocale()).getString("listlocale.table.ctitle.locale");	 //$NON-NLS-1$ //$NON-NLS-2$
        String title = ResourceBundle.getBundle("nls.commonAdmin", request.getLocale()).getString("listlocale.table.ctitle.title");	 //$NON-NLS-1$ //$NON-NLS-2$
        String description = ResourceBundle.getBundle("nls.commonAdmin", request.getLocale()).getString("listlocale.table.ctitle.description");	 //$NON-NLS-1$ //$NON-NLS-2$
        if(locale == null)
            locale = "Locale";		 //$NON-NLS-1$
        if(title == null)
            title = "Title";		 //$NON-NLS-1$
        if(description == null)
            description = "Description";		 //$NON-NLS-1$

        String[] columnNames = new String[] {locale, title, description, "", ""};	// last two empty //$NON-NLS-1$ //$NON-NLS-2$
        AdminTableModel atm = new AdminTableModel(columnNames);

        // Save table model at the scop
        AdminContextUtil.setObject(request, portletContext, adminTableScopeid, adminTableScope, atm);

        if( atm == null )
        {
            logger.text(111, "createLocalizedSettingsAdminTable", "Before save::Admin table model is null"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        if (logger.isLogging(111))
        {
            logger.exit(111, "createLocalizedSettingsAdminTable"); //$NON-NLS-1$
        }
    }

    /**
     * This method populate an AdminTableModel containing a ResourceLocalizedSettingsBean
     * @param aBean contains ResourceLocalizedSettings
     * @param cellDataClass class of the CellData containing a ResourceLocalizedSetting
     * @return boolean True if populated successfully
     */
    public boolean populateAdminTable(PortletRequest request, AdminTableModel atm, ResourceLocalizedSettingsBean aBean, Class cellDataClass)
        throws ModelException, Exception
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "populateAdminTablenew"); //$NON-NLS-1$
        }

        boolean rc = false;
        // Each null guard returns false before the table is cleared, so existing rows survive a
        // bad call.
        if( atm == null )
        {
            if (logger.isLogging(111))
            {
                logger.text(111, "populateAdminTable", "AdminTableModel is null"); //$NON-NLS-1$ //$NON-NLS-2$
            }
            return false;
        }
        if( aBean == null )
        {
            if (logger.isLogging(111))
            {
                logger.text(111, "populateAdminTable", "ResourceLocalizedSettingsBean is null");	 //$NON-NLS-1$ //$NON-NLS-2$
            }
            return false;
        }
        if( cellDataClass == null )
        {
            if (logger.isLogging(111))
            {
                logger.text(111, "populateAdminTable", "Cell data class is null");  //$NON-NLS-1$ //$NON-NLS-2$
            }
            return false;
        }
        
        // Clear table first
        atm.clear();
        
        Map localeSettings = aBean.getLocaleSettings();
        if (localeSettings == null) {
            if (logger.isLogging(111)) {
                logger.text(111, "populateAdminTable", "Current resource has no localized settings.");     //$NON-NLS-1$ //$NON-NLS-2$
            }
            // With no settings, every language still gets a row, each with null info.
            localeSettings = new HashMap();
        }
        
        String resourceOid = aBean.getResourceOid();
        
        // Rows follow the portal's language list, sorted for the request locale. A locale present
        // in the bean map but missing from that list gets no row.
        LanguageList aList = LocaleSettingUtil.getLanguageList(request);
        List langList = LocaleSettingUtil.getSortedLanguageList(aList, request.getLocale());

        Iterator keys = langList.iterator();
        
        LocaleSettingCellData cellData = null;
        Language aLang = null;
        ResourceLocalizedSettingInfo value = null;
        // Asked once per call, so every row gets the same editable flag and, apart from the
        // default language, the same deletable flag.
        boolean editable = isEditable(request);
        boolean deletable = isDeletable(request);
        
        while( keys.hasNext() )
        {
            aLang = (Language)keys.next();
            value = (ResourceLocalizedSettingInfo)localeSettings.get(aLang.getLocale());
            // The cell data class needs a public (String, Locale) constructor. Otherwise the
            // reflection exception propagates to the caller.
            Constructor c = cellDataClass.getConstructor(new Class[] { String.class, Locale.class } );
            cellData = (LocaleSettingCellData)c.newInstance(new Object[] {resourceOid, aLang.getLocale()});
            cellData.setResourceLocalizedSettingInfo(value);
            cellData.setEditable(editable);
            // Matching is by language only. With default en_US, rows for en and en_GB both become
            // undeletable.
            if ( aLang.getLocale().getLanguage().equals(getDefaultLocale(request, AdminPortletUtils.getObjectIDFromString(resourceOid)).getLanguage()))
            {
                cellData.setDeletable(false);
                if (logger.isLogging(112))
                {
                    logger.text(112, "populateAdminTable", "Can't delete default locale::"+aLang.getLocale()); //$NON-NLS-1$ //$NON-NLS-2$
                }
            } else {
                cellData.setDeletable(deletable);
            }
            atm.addRow(cellData);
        }
        
        if (logger.isLogging(112))
        {
            logger.exit(112, "populateAdminTable"); //$NON-NLS-1$
        }
        return true;
    }

    /**
     * This method updates a ResourceLocalizedSettingsBean with information from AdminTableModel
     * @param aBean The ResourceLocalizedSettingsBean to be updated
     * @param atm The AdminTableModel contains the information used to update the ResourceLocalizedSettingsBean
     * @return boolean True if successfully updated, otherwise, false
     */
    public boolean updateWithAdminTableModel(ResourceLocalizedSettingsBean aBean, AdminTableModel atm)
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "updateWithAdminTableModel"); //$NON-NLS-1$
        }

        // Null guards return false without touching the bean.
        if( atm == null )
        {
            if (logger.isLogging(111))
            {
                logger.text(111, "updateWithAdminTableModel", "AdminTableModel is null"); //$NON-NLS-1$ //$NON-NLS-2$
            }
            return false;
        }
        if( aBean == null )
        {
            if (logger.isLogging(111))
            {
                logger.text(111, "updateWithAdminTableModel", "ResourceLocalizedSettingsBean is null"); //$NON-NLS-1$ //$NON-NLS-2$
            }
            return false;
        }

        
        
        LocaleSettingCellData cellData = null;
        
        // The bean's own map is changed in place, so the bean must already hold a loaded map.
        Map localeSettingsMap = aBean.getLocaleSettings();
        
        ResourceLocalizedSettingInfo aInfo = null;
        int size = atm.getRowCount();
        for( int i = 0; i < size; i++ )
        {
            cellData = (LocaleSettingCellData)atm.getRowData(i);
            if (logger.isLogging(110))
            {
                logger.text(110, "updateWithAdminTableModel", "Check locale "+cellData.getLocale().toString()); //$NON-NLS-1$ //$NON-NLS-2$
            }
            if( cellData.isChanged() ) {
                // A non-empty changed row puts a dirty copy of its info into the map. An empty
                // changed row maps its locale to null only if an entry existed. An empty row with
                // no entry changes nothing.
                if (!cellData.isEmpty()) {
                    aInfo =  new ResourceLocalizedSettingInfo( cellData.getResourceLocalizedSettingInfo());
                    aInfo.setDirty(true);
                    localeSettingsMap.put(cellData.getLocale(),aInfo);
                } else if (localeSettingsMap.get(cellData.getLocale()) != null) {
                    localeSettingsMap.put(cellData.getLocale(), null);
                }
                if (logger.isLogging(110))
                {
                    logger.text(110, "updateWithAdminTableModel", "Updated locale :: "+cellData.getLocale().toString()); //$NON-NLS-1$ //$NON-NLS-2$
                }
                // Clearing the flag stops a second "ok" submit from applying the same row again.
                cellData.setChanged(false);
            }
        }


        if (logger.isLogging(112))
        {
            logger.exit(112, "updateWithAdminTableModel"); //$NON-NLS-1$
        }
        return true;
    }
    
    public Locale getSelectedLocale(PortletRequest request) throws
		ResourceLocalizedInfoException
    {
    	Locale aLocale = null;
    	
		// With no selected row, or no table found, the result is null.
		if( iAdminTableModelIndex != -1 )
		{
			try
			{
			    // Get the table model
			    AdminTableModel atm  = (AdminTableModel)AdminContextUtil.getObject(request, portletContext, iAdminTableScopeid, iAdminTableScope);
			    if( atm != null )
			    {
			    	// Errors from the table or row lookup are wrapped, but not logged as the other
			    	// steps do.
			    	LocaleSettingCellData cellData = (LocaleSettingCellData)atm.getRowData(iAdminTableModelIndex);
			    	aLocale = cellData.getLocale();
			    }
			}
			catch (Exception ex)
			{
				throw new ResourceLocalizedInfoException(AdminMessages.localizedsettings_ACTION_FAIL_0, ex);
			}
		}
		return aLocale;
	}
	
	public Iterator getLocaleItemNames()
	{
		// Two fixed names, used as both request parameter names and keys for setValue and
		// getValue. Each call builds a new iterator.
		ArrayList aList = new ArrayList(2);
		aList.add("title"); //$NON-NLS-1$
		aList.add("description"); //$NON-NLS-1$
		return aList.iterator();
	}

	/**
	 * Asked by populateAdminTable once per population; the answers become the editable and
	 * deletable flags of the rows.
	 */
	public abstract boolean isEditable(PortletRequest request);
	public abstract boolean isDeletable(PortletRequest request);

    /**
     * Returning false makes updateLocalizedInfo report failure and leaves the row unchanged.
     */
    public abstract boolean validateLocalizedInfo(PortletRequest aForm) throws ResourceLocalizedInfoException;
    /**
     * Must fill the bean's locale settings. Returning false stops listResourceLocalizedSettings
     * before the table is built.
     */
    public abstract boolean retrieveResourceLocalizedSetting(PortletRequest request, ResourceLocalizedSettingsBean aBean) throws ModelException, CommandException;
    /**
     * Called by storeResourceLocalizedSettings only when the bean holds a loaded map. Its result
     * is returned as the store result.
     */
    public abstract boolean doStoreResourceLocalizedSettings(PortletRequest request) throws ModelException, CommandException;

}
