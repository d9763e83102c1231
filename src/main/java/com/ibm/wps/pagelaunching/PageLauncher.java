package com.ibm.wps.pagelaunching;

import com.ibm.portal.Localized;
import com.ibm.portal.ObjectID;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 
 * This service allows to add, delete or search for launched pages.
 * These are additional pages for the user, which are equal at one time.
 * It has the behavior like how the template pages behave.
 */
public interface PageLauncher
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
	 * @param parentPageID Page used as a parent, has to be a page or an extension point .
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
	public ObjectID launchPage(final HttpServletRequest servletRequest, HttpServletResponse servletResponse, 
		final ObjectID parentPageID, final ObjectID extensionPointID,
		final ObjectID pageID, final Localized title) throws PageLauncherServiceException;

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
	 * @param parentPageName Page used as a parent, has to be a page or an extension point .
	 * @param extensionPointName extension point is optional
	 * @param pageName to create the page.
	 * It is only a suggestion to create the page. If the transformationController 
	 * decides to create/use another pathName then then it has to compute
	 * it. The name should start from the root.
	 * @param title
	 * @throws PageLauncherServiceException
	 * @return the id of the new page 
	 */
	public ObjectID launchPage(final HttpServletRequest servletRequest, HttpServletResponse servletResponse,
		final String parentPageName, final ObjectID extensionPointName,
		final String pageName, final Localized title) throws PageLauncherServiceException;

	/** Deletes recursively the pages. Not using within a transaction
	 * @param servletRequest can be null.
	 * @param servletResponse can be null.
	 * */
	public void deletePage(final HttpServletRequest servletRequest, HttpServletResponse servletResponse, 
		final ObjectID parentPageID, final ObjectID pageID) throws PageLauncherServiceException;

	/** Deletes recursively the pages. Not using within a transaction
	 * @param servletRequest can be null.
	 * @param servletResponse can be null.
	 * */
	public void deletePage(final HttpServletRequest servletRequest, HttpServletResponse servletResponse, 
		final ObjectID parentPageID, final String pageName) throws PageLauncherServiceException;

	/**
	 * @param servletRequest can be null.
	 * @param servletResponse can be null.
	 * @param parentPageID
	 * @param pageID
	 * @return true if the page exists.
	 * @throws PageLauncherServiceException
	 */
	public boolean existsPage(final HttpServletRequest servletRequest, HttpServletResponse servletResponse, 
		final ObjectID parentPageID, final ObjectID pageID)  throws PageLauncherServiceException;

	/**
	 * @param servletRequest can be null.
	 * @param servletResponse can be null.
	 * @param parentPageName
	 * @param pageName
	 * @return true if the page exists.
	 * @throws PageLauncherServiceException
	 */
	public boolean existsPage(final HttpServletRequest servletRequest, HttpServletResponse servletResponse, 
		final ObjectID parentPageName, final String pageName) throws PageLauncherServiceException;

	/**
	 * Get all launched pages which are attached to the page as child node.
	 * The extension point to launch the pages currently must not be specified. If the parent page is present in
	 * more than one Portal Navigator, the template page or anonymous page corresponding to the current view will 
	 * be used as parent page. (e.g. on anonymous page, request a template page will be generated corresponding 
	 * to the anonymous page and if thats parent page is present in more than one Portal Navigator, will be 
	 * looked which extension point is defined).
	 * @param servletRequest MAY be null.
	 * @param servletResponse MAY be null.
	 * @param parentPageID
	 */
	public Iterator getLaunchedPages ( final HttpServletRequest servletRequest, HttpServletResponse servletResponse, 
		ObjectID parentPageID) throws PageLauncherServiceException;

	/**
	 * Get all launched pages which are attached to the page as child node.
	 * The extension point to launch the pages currently must not be specified. If the parent page is present in
	 * more than one Portal Navigator, the template page or anonymous page corresponding to the current view will 
	 * be used as parent page. (e.g. on anonymous page, request a template page will be generated corresponding 
	 * to the anonymous page and if thats parent page is present in more than one Portal Navigator, will be 
	 * looked which extension point is defined).
	 * @param servletRequest MAY be null.
	 * @param servletResponse MAY be null.
	 * @param parentPageName
	 */
	public Iterator getLaunchedPages (final HttpServletRequest servletRequest, HttpServletResponse servletResponse, 
		String parentPageName) throws PageLauncherServiceException;

	/**
	 * Get all launched pages which are attached to the page as child node.
	 * The extension point to launch the pages currently must not be specified. If the parent page is present in
	 * more than one Portal Navigator, the template page or anonymous page corresponding to the current view will 
	 * be used as parent page. (e.g. on anonymous page, request a template page will be generated corresponding 
	 * to the anonymous page and if thats parent page is present in more than one Portal Navigator, will be 
	 * looked which extension point is defined).
	 * @param servletRequest MAY be null.
	 * @param servletResponse MAY be null.
	 * @param parentPageID
	 * @param extensionPointID
	 */
	public Iterator getLaunchedPages (final HttpServletRequest servletRequest, HttpServletResponse servletResponse, 
		ObjectID parentPageID, ObjectID extensionPointID) throws PageLauncherServiceException;	

	/**
	 * Get all launched pages which are attached to the page as child node.
	 * The extension point to launch the pages currently must not be specified. If the parent page is present in
	 * more than one Portal Navigator, the template page or anonymous page corresponding to the current view will 
	 * be used as parent page. (e.g. on anonymous page, request a template page will be generated corresponding 
	 * to the anonymous page and if thats parent page is present in more than one Portal Navigator, will be 
	 * looked which extension point is defined).
	 * @param servletRequest MAY be null.
	 * @param servletResponse MAY be null.
	 * @param parentPageName
	 * @param extensionPointName
	 */
	public Iterator getLaunchedPages (final HttpServletRequest servletRequest, HttpServletResponse servletResponse, 
		String parentPageName, String extensionPointName) throws PageLauncherServiceException;	
	
}
