package com.ibm.wps.portlet.service.pagelaunching;

import com.ibm.portal.Localized;
import com.ibm.portal.ObjectID;
import com.ibm.portal.portlet.service.PortletService;
import com.ibm.portal.propertybroker.property.PropertyValue;
import com.ibm.wps.pagelaunching.PageLauncherServiceException;

import java.util.Iterator;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;

/**
 * This service allows to add, delete or search for launched pages.
 * These are additional pages for the user, which are applied at one time.
 * It has the behavior like how the template pages behave.
 */
public interface PageLauncherService extends PortletService      
{ 
	/**
	 * Launches a new Page, which will be a child of the page parameter. The launched page
	 * will take the properties of the extension point configured at the parent page. If the parent page
	 * is present in more than one Portal Navigator, the template page or anonymous page corresponding to
	 * the current view will be used as parent page. (e.g. on anonymous page, request a template page will be 
	 * generated corresponding to the anonymous page and if thats parent page is present in more than one 
	 * Portal Navigator, will be looked which extension point is defined).
	 * 
	 * @param servletRequest can be null.
	 * @param servletResponse can be null.
	 * @param parentPageID can be null. Page used as a parent, has to be a page or an extension point .
	 * @param extensionPointID screws with the ID. Extension point is optional and if not specified, the 
	 * parent page corresponding to the current view will be looked up, which contains the tabs to be used 
	 * for the child page. (e.g. on anonymous page, the template page corresponding to the anonymous page 
	 * will be taken and if thats parent page is present in more than one Portal Navigator, will be looked 
	 * which extension point is defined).
	 * @param pageID the id from the new page.  
	 * If already exist then page will not be created and the pageID will be returned. 
	 * If the page is within the system repository then it will be within a lockedIn Structure. 
	 * If the page is within the system repository, then it will be modified by the transformationCtrl. Else it 
	 * will be modified by the jcrContentManager.
	 * @param title
	 * @throws PageLauncherServiceException
	 * @return the id of the new page even if the given id was taken
	 */
	public ObjectID launchPage(final ActionRequest request, ActionResponse response, 
		final ObjectID parentPageID, final ObjectID extensionPointID,
		final ObjectID pageID, final Localized title, final PropertyValue[] propertyValue) throws PageLauncherServiceException;  
	 
	/**
	 * Launches a new Page, which will be a child of the page parameter. The launched page
	 * will take the properties of the extension point configured at the parent page. If the parent page
	 * is present in more than one Portal Navigator, the template page or anonymous page corresponding to
	 * the current view will be used as parent page. (e.g. on anonymous page, request a template page will be 
	 * generated corresponding to the anonymous page and if thats parent page is present in more than one 
	 * Portal Navigator, will be looked which extension point is defined).
	 * 
	 * @param servletRequest can be null.
	 * @param servletResponse can be null.
	 * @param parentPageName can be null. Page used as a parent,
	 *  has to be a page or an extension point .
	 * @param extensionPointName extension point is optional and if not specified, the 
	 * parent page corresponding to the current view will be looked up, which contains the tabs to be used 
	 * for the child page. (e.g. on anonymous page, the template page corresponding to the anonymous page 
	 * will be taken and if thats parent page is present in more than one Portal Navigator, will be looked 
	 * which extension point is defined).
	 * @param pageName to create the page.
	 * It is only a suggestion to create the page. If the transformationController 
	 * decides to create/use another pathName then then it has to compute
	 * it. The name should start from the root.
	 * @param titel
	 * @throws PageLauncherServiceException
	 * @return the id of the new page even if the given id was taken
	 * 
	 * @see PageLauncherService#launchPage(ActionRequest, ActionResponse, ObjectID, ObjectID, ObjectID, Localized, PropertyValue[])
	 */
	public ObjectID launchPage(final ActionRequest request, ActionResponse response, 
		final String parentPageName, final ObjectID extensionPointName,
		final String pageName, final Localized titel, final PropertyValue[] propertyValue) throws PageLauncherServiceException;   

	/** Delete recursively the pages.
	 * @param servletRequest can be null.
	 * @param servletResponse can be null.
	 * @param parentPageID can be null.
	 * @param pageID
	 * @throws PageLauncherServiceException
	 * */
	public void deletePage(final ActionRequest request, ActionResponse response, 
			final ObjectID parentPageID, final ObjectID pageID) throws PageLauncherServiceException;	 

	/** Delete recursively the pages.
	 * @param servletRequest can be null.
	 * @param servletResponse can be null.
	 * @param parentPageID can be null.
	 * @param pageName
	 * @throws PageLauncherServiceException
	 * */
	public void deletePage(final ActionRequest request, ActionResponse response, 
			final ObjectID parentPageID, final String pageName) throws PageLauncherServiceException;  


	/** 
	 * @param servletRequest can be null.
	 * @param servletResponse can be null.
	 * @param parentPageID
	 * @param pageID
	 * @return true if the page exists.
	 * @throws PageLauncherServiceException
	 */
	public boolean existsPage(ActionRequest request, ActionResponse response, 
	final ObjectID parentPageID, final ObjectID pageID) throws PageLauncherServiceException;

	/** 
	 * @param servletRequest can be null.
	 * @param servletResponse can be null.
	 * @param parentPageName
	 * @param pageName
	 * @return true if the page exists.
	 * @throws PageLauncherServiceException
	 */
	public boolean existsPage(ActionRequest request, ActionResponse response, 
	final ObjectID parentPageName, final String pageName) throws PageLauncherServiceException;

	/**
	 * Sets the context for the given launched page.
	 * @param request
	 * @param response
	 * @param pageID
	 * @param context
	 */
	public void setPageContext(ActionRequest request, ActionResponse response, 
	final ObjectID pageID, final PropertyValue[] context) throws PageLauncherServiceException;

	/**
	 * Get all launched pages which are attached to the page as child node.
	 * The extension point to launch the pages currently must not be specified. If the parent page is present in
	 * more than one Portal Navigator, the template page or anonymous page corresponding to the current view will 
	 * be used as parent page. (e.g. on anonymous page, request a template page will be generated corresponding 
	 * to the anonymous page and if thats parent page is present in more than one Portal Navigator, will be 
	 * looked which extension point is defined).
	 * @param servletRequest MAY be null.
	 * @param servletResponse MAY be null.
	 * @param parentPageID can be null.
	 */
	public Iterator getLaunchedPages(ActionRequest request, ActionResponse response,
		final ObjectID parentPageID) throws PageLauncherServiceException;  

	/**
	 * Get all launched pages which are attached to the page as child node.
	 * The extension point to launch the pages currently must not be specified. If the parent page is present in
	 * more than one Portal Navigator, the template page or anonymous page corresponding to the current view will 
	 * be used as parent page. (e.g. on anonymous page, request a template page will be generated corresponding 
	 * to the anonymous page and if thats parent page is present in more than one Portal Navigator, will be 
	 * looked which extension point is defined).
	 * @param servletRequest MAY be null.
	 * @param servletResponse MAY be null.
	 * @param parentPageName can be null.
	 */
	public Iterator getLaunchedPages(ActionRequest request, ActionResponse response,
		final String  parentPageName) throws PageLauncherServiceException;  

	/**
	 * Get all launched pages which are attached to the page as child node.
	 * The extension point to launch the pages currently must not be specified. If the parent page is present in
	 * more than one Portal Navigator, the template page or anonymous page corresponding to the current view will 
	 * be used as parent page. (e.g. on anonymous page, request a template page will be generated corresponding 
	 * to the anonymous page and if thats parent page is present in more than one Portal Navigator, will be 
	 * looked which extension point is defined).
	 * @param servletRequest MAY be null.
	 * @param servletResponse MAY be null.
	 * @param parentPageID can be null.
	 * @param extensionPointID 
	 */
	public Iterator getLaunchedPages(ActionRequest request, ActionResponse response,
		final ObjectID parentPageID, final ObjectID extensionPointID) throws PageLauncherServiceException;  	

	/**
	 * Get all launched pages which are attached to the page as child node.
	 * The extension point to launch the pages currently must not be specified. If the parent page is present in
	 * more than one Portal Navigator, the template page or anonymous page corresponding to the current view will 
	 * be used as parent page. (e.g. on anonymous page, request a template page will be generated corresponding 
	 * to the anonymous page and if thats parent page is present in more than one Portal Navigator, will be 
	 * looked which extension point is defined).
	 * @param servletRequest MAY be null.
	 * @param servletResponse MAY be null.
	 * @param parentPageName can be null.
	 * @param extensionPointName 
	 */
	public Iterator getLaunchedPages(ActionRequest request, ActionResponse response,
		final String parentPageName, final String extensionPointName) throws PageLauncherServiceException;	    
}
