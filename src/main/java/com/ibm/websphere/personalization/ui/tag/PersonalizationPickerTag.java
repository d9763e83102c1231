package com.ibm.websphere.personalization.ui.tag;

import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.context.PersonalizationContext;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.cm.RepositoryProperties;
import com.ibm.websphere.personalization.util.BidiUtil;
import com.ibm.websphere.personalization.util.PathUtil;
import com.ibm.websphere.personalization.utils.CmUtility;
import com.ibm.wps.pe.pc.legacy.cs.information.InformationProvider;

import java.io.IOException;
import java.io.Writer;
import java.util.ResourceBundle;

import javax.jcr.ItemNotFoundException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.Workspace;
import javax.jcr.access.AccessDeniedException;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletURI;

/**
 * JSP tag that shows the selected item's display name. Unless read-only, it follows the name with
 * a context menu or a single pick button for picking, creating, editing or clearing the item.
 */
public class PersonalizationPickerTag extends PersonalizationPickerUrlTag {

    private static final Logger log = LogFactory.getLog(PersonalizationPickerTag.class);
    
    private String tooltip = null;
    private String style = null;
    private String icon = null;
    private String pznContextRoot = null;
    private String userId;
    private String customPickerJs;
    private String customNewJs;
    private String customEditJs;
    private String customClearJs;
    private boolean menuPicker = true; //show picker as menu, not just button
    private boolean callRedirectJs = false; // generate call to clientRedirect to go to a URI rather than using window.location
    private boolean readOnly = false;
    private boolean deselectEnabled = true;
    
    /**
     * Determines whether the picker options will be shown as a menu or just a button.
     * Default is to show them as a menu.
     */
    public boolean isMenuPicker(){
    	return this.menuPicker;
    }

    /**
     * Determines whether the picker options will be shown as a menu or just a button.
     * @param menuPicker true picker options are shown as a menu
     */
    public void setMenuPicker(boolean menuPicker){
    	this.menuPicker = menuPicker;
    }

    /**
     * Determines whether clientRedirect will be used to navigate to a URI rather than using window.location.
     */
    public boolean isCallRedirectJs() {
        return callRedirectJs;
    }

    /**
     * Determines whether clientRedirect will be used to navigate to a URI rather than using window.location.
     * @param callRedirectJs
     */
    public void setCallRedirectJs(boolean callRedirectJs) {
        this.callRedirectJs = callRedirectJs;
    }

    public String getIcon(){
        return this.icon;
    }
    public String getStyle(){
        return this.style;
    }

    public String getTooltip(){
        return this.tooltip;
    }

    public void setIcon(String icon){
        this.icon = icon;
    }

    public void setStyle(String style){
        this.style = style;
    }

    public void setTooltip(String tooltip){
        this.tooltip = tooltip;
    }

    /**
     * Get the context root for the PZN pages.
     */
    public String getPznContextRoot(){
    	return pznContextRoot;
    }

    /**
     * Set the context root for the PZN pages.
     */
    public void setPznContextRoot(String root){
    	this.pznContextRoot = root;
    }

    /**
     * Get the user ID.
     */
    public String getUserId() {
        return userId;
    }

    /**
     * Set the user ID.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Get the JS function that will be called when the item picker button is clicked.  If this string
     * is not null, this JS function MUST redirect the browser to the item picker
     * server side logic.  If it is null, the tag uses the standard picker URL.
     */
    public String getCustomPickerJs() {
        return customPickerJs;
    }
    
    /**
     * Set the JS function that will be called when the item picker button is clicked.  If this string
     * is not null, this JS function MUST redirect the browser to the item picker
     * server side logic.  If it is null, the tag uses the standard picker URL.
     * @param customJs
     */
    public void setCustomPickerJs(String customJs) {
        this.customPickerJs = customJs;
    }

    /**
     * Get the JS function that will be called when the edit item button is clicked.  If this string
     * is not null, this JS function MUST redirect the browser to the item editor
     * server side logic.  If it is null, the tag uses the standard edit URL.
     */
    public String getCustomEditJs() {
        return customEditJs;
    }

    /**
     * Set the JS function that will be called when the edit item button is clicked.  If this string
     * is not null, this JS function MUST redirect the browser to the item editor
     * server side logic.  If it is null, the tag uses the standard edit URL.
     * 
     * @param customJs
     */
    public void setCustomEditJs(String customJs) {
        this.customEditJs = customJs;
    }

    /**
     * Get the JS function that will be called when the new item button is clicked.  If this string
     * is not null, this JS function MUST redirect the browser to the item creation
     * server side logic.  If it is null, the tag uses the standard create URL.
     */
    public String getCustomNewJs() {
        return customNewJs;
    }

    /**
     * Set the JS function that will be called when the new item button is clicked.  If this string
     * is not null, this JS function MUST redirect the browser to the item creation
     * server side logic.  If it is null, the tag uses the standard create URL.
     * 
     * @param customJs
     */
    public void setCustomNewJs(String customJs) {
        this.customNewJs = customJs;
    }

    /**
     * Get the JS function that will be called when the clear button is clicked.  If this string
     * is not specified, the tag will redirect the page to an action url when inline or call
     * the callback function for non-inline renderings.
     */
    public String getCustomClearJs() {
        return customClearJs;
    }

    /**
     * Set the JS function that will be called when the clear button is clicked.  If this string
     * is not specified, the tag will redirect the page to an action url when inline or call
     * the callback function for non-inline renderings.
     * 
     * @param customJs
     */
    public void setCustomClearJs(String customJs) {
        this.customClearJs = customJs;
    }

    /**
     * Returns whether this tag was disabled by author.
     */
    public boolean isReadOnly(){
    	return this.readOnly;
    }
    
    /**
     * Sets whether this picker is disabled by the author.
     * 
     * @param readOnly
     */
    public void setReadOnly(boolean readOnly){
    	this.readOnly = readOnly;
    }
    
    /**
     * Is the picker 'deselect' button enabled?
     * <p>
     * Note: This is an exposed attribute so that an author can explicitly choose
     * to hide the deselect button.
     */
    public boolean isDeselectEnabled() {
        return deselectEnabled;
    }

    /**
     * Set whether the picker 'deselect' button is enabled
     * <p>
     * Note: This is an exposed attribute so that an author can explicitly choose
     * to hide the deselect button.
     */
    public void setDeselectEnabled(boolean deselectEnabled) {
        this.deselectEnabled = deselectEnabled;
    }

    /**
     * Display name plus enabled actions for one render. It is computed once by getDisplayStatus
     * and shared with writeMenuPicker so the repository is read only once.
     */
    private class AccessStatus {
        private boolean addAccess;
        private boolean editAccess;
        private boolean selectAccess;
        private boolean deselectAccess;
        private String displayName;

        public AccessStatus(String displayName, boolean addAccess, boolean editAccess, boolean selectAccess, boolean deselectAccess) {
            this.displayName = displayName;
            this.addAccess = addAccess;
            this.editAccess = editAccess;
            this.selectAccess = selectAccess;
            this.deselectAccess = deselectAccess;
        }

        public boolean canAdd() {
            return addAccess;
        }

        public boolean canEdit() {
            return editAccess;
        }

        public boolean canSelect() {
            return selectAccess;
        }

        public boolean canDeselect() {
            return deselectAccess;
        }

        public String getDisplayName() {
            return displayName;
        }
    }
    

    /**
     * Return the display name and access rights for the selected item
     */
    protected AccessStatus getDisplayStatus(ServletRequest request) {
        final String methodName = "getDisplayStatus";
        if (log.isEntryExitEnabled()) {
            log.entering(PersonalizationPickerTag.class.getName(), methodName, request);
        }
        String displayName = null;
        boolean canAdd = false;
        boolean canEdit = false;
        boolean canSelect = false;
        // canDeselect is never changed in this method. writeMenuPicker combines it with the
        // author's deselectEnabled attribute.
        boolean canDeselect = true;
        String uuid = getSelectedItem();
        Workspace workspace = null;
        try {
            RequestContext context = null;
            // Only an HttpServletRequest can be passed to getRequestContext. Any other request
            // falls back to the no-argument lookup, which may not be logged into the JCR.
            if (request instanceof HttpServletRequest) {
                context = PersonalizationContext.getRequestContext((HttpServletRequest)request);
            }
            else {
                if (log.isDebugEnabled()) {
                    log.debug(methodName, "ServletRequest is not a HttpServletRequest.  May be unable to log into the JCR");
                }
                context = PersonalizationContext.getRequestContext();
            }
            workspace = CmUtility.getInstance().getRulesWorkspace(context);
            // check the permissions on the picker root
            try {
                String rootName = getPickerRoot();
                Node rootNode = null;
                // A null picker root means permissions are checked on the workspace root node.
                if (rootName == null) {
                    rootNode = workspace.getRootNode();
                }
                else {
                    rootNode = workspace.getNodeByUuid(rootName);
                }
                if (rootNode != null) {
                    // canAdd and canSelect come only from permissions on the picker root, never
                    // from the selected item.
                    if (rootNode.isGranted(1L)) {
                        canAdd = true;
                    } else {
                        if(log.isDebugEnabled()){
                            log.debug(methodName, "no add node permission on picker root");
                        }
                    }
                    if (rootNode.isGranted(8L)) {
                        canSelect = true;
                    } else {
                        if(log.isDebugEnabled()){
                            log.debug(methodName, "no read item permission on picker root");
                        }
                    }
                
                } else {
                    if(log.isDebugEnabled()){
                        log.debug(methodName, "picker root is null");
                    }
                }
            } catch (AccessDeniedException access) {
                if (log.isDebugEnabled()) {
                    log.debug(methodName, "access denied exception on picker root", access);
                }
            } catch (ItemNotFoundException inf) {
                if (log.isDebugEnabled()) {
                    log.debug(methodName, "picker root not found", inf);
                }
            } catch (javax.jcr.PathNotFoundException pnf) {
                if (log.isDebugEnabled()) {
                    log.debug(methodName, "picker root not found", pnf);
                }
            } catch (RuntimeException rte) {
                if (log.isDebugEnabled()) {
                    log.debug(methodName, "picker root not found", rte);
                }
            }
        } catch (RepositoryException re) {
            log.error(PersonalizationPickerTag.class.getName(), methodName, "could not get selected item from the JCR", re);
        }
        // A null or whitespace-only selection shows the "<pickerId>.nothingSelected" label and
        // needs no workspace. A missing bundle or key throws MissingResourceException out of this
        // method.
        if (uuid == null || uuid.trim().length() == 0) {
            if(log.isDebugEnabled()){
                log.debug(methodName, "nothing selected");
            }
            ResourceBundle bundle = ResourceBundle.getBundle("com.ibm.websphere.personalization.PznAuthorStrings",request.getLocale());
            displayName = bundle.getString(getDescriptor().getPickerId()+".nothingSelected");
        }
        else {
            if (workspace != null) {
                try {
                    Node selectedItem = workspace.getNodeByUuid(getSelectedItem());
                    if (log.isDebugEnabled()) {
                        log.debug(methodName, "selectedItem", new Object[]{selectedItem, getSelectedItem()});
                    }
                    if (selectedItem != null) {
                        displayName = PathUtil.shortenPath((new RepositoryProperties(request.getLocale())).getNodeName(selectedItem.getName()), 80);
                        // Edit is granted only when isGranted(16L) holds on the selected item and
                        // the item is not the workspace root "/".
                        if (selectedItem.isGranted(16L) && !"/".equals(selectedItem.getPath())) {
                            canEdit = true;
                        }
                    }
                    else {
                        if(log.isDebugEnabled()){
                            log.debug(methodName, "selected item is null");
                        }
                        ResourceBundle bundle = ResourceBundle.getBundle("com.ibm.websphere.personalization.PznAuthorStrings",request.getLocale());
                        displayName = bundle.getString("picker.itemNoLongerExists");
                    }
                }
                catch (AccessDeniedException access) {
                    if (log.isDebugEnabled()) {
                        log.debug(methodName, "access denied exception on selected item", access);
                    }
                    ResourceBundle bundle = ResourceBundle.getBundle("com.ibm.websphere.personalization.PznAuthorStrings",request.getLocale());
                    displayName = bundle.getString("picker.itemNoAccess");
                } catch (ItemNotFoundException inf) {
                    if (log.isDebugEnabled()) {
                        log.debug(methodName, "selected item not found", inf);
                    }
                    ResourceBundle bundle = ResourceBundle.getBundle("com.ibm.websphere.personalization.PznAuthorStrings",request.getLocale());
                    displayName = bundle.getString("picker.itemNoLongerExists");
                } catch (javax.jcr.PathNotFoundException pnf) {
                    if (log.isDebugEnabled()) {
                        log.debug(methodName, "selected item not found", pnf);
                    }
                    ResourceBundle bundle = ResourceBundle.getBundle("com.ibm.websphere.personalization.PznAuthorStrings",request.getLocale());
                    displayName = bundle.getString("picker.itemNoLongerExists");
                } catch (RepositoryException re) {
                    log.error(PersonalizationPickerTag.class.getName(), methodName, "could not get selected item from the JCR", re);
                    ResourceBundle bundle = ResourceBundle.getBundle("com.ibm.websphere.personalization.PznAuthorStrings",request.getLocale());
                    displayName = bundle.getString("picker.errorGettingItem");
                } catch (RuntimeException rte) {
                    if (log.isDebugEnabled()) {
                        log.debug(methodName, "selected item not found", rte);
                    }
                    ResourceBundle bundle = ResourceBundle.getBundle("com.ibm.websphere.personalization.PznAuthorStrings",request.getLocale());
                    displayName = bundle.getString("picker.errorGettingItem");
                } finally {
                    if (displayName == null) {
                        ResourceBundle bundle = ResourceBundle.getBundle("com.ibm.websphere.personalization.PznAuthorStrings",request.getLocale());
                        displayName = bundle.getString("picker.itemNoLongerExists");
                    }
                }
            }
        }

        if (log.isEntryExitEnabled()) {
            log.exiting(PersonalizationPickerTag.class.getName(), methodName, displayName);
        }
        return new AccessStatus(displayName, canAdd, canEdit, canSelect, canDeselect);
    }

    /**
     * Writes the actual content that will be displayed in the edit control if 
     * there is no contents in the tag body. Normally the content is the name
     * of the selected item
     */
    protected void writeContent(PageContext page, String contentsOfTagBody) throws JspException, java.io.IOException {
        // Requires a descriptor, or a NullPointerException is thrown. Without inline mode it also
        // requires a callback function name, or a JspException is thrown. Read-only still shows
        // the name but writes no picker controls.
        final String methodName = "writeContent";
        if (getDescriptor() == null) {
            throw new NullPointerException("No picker descriptor was provided");
        }
        if (!isInline() && getFunctionName() == null) {
            throw new JspException("Javascript callback function must be specified");
        }
 
        PortletRequest request = getPortletRequest(page);
        
        AccessStatus accessStatus = getDisplayStatus(request);


        String tooltipText = getTooltip();
        String iconUrl = getIcon();

	Writer out = page.getOut();

        if(iconUrl != null){
            out.write("<img style='vertical-align: middle;' src=\"");
            out.write(PathUtil.htmlEscape(iconUrl));
	    out.write("\"/>");
            out.write("&nbsp;");
        }

        out.write("<span style='vertical-align: middle;' title=\"");

        if(tooltipText != null){
            out.write(PathUtil.htmlEscape(tooltipText));
        }
        out.write("\"");

        /// Processing the attribute of the tag

        if(getStyle() != null){
            out.write(" class=\"");
	    out.write(PathUtil.htmlEscape(getStyle()));
	    out.write("\" ");
        }
        out.write(">");

        // A non-blank tag body replaces the display name and is written as-is. The display name is
        // HTML-escaped.
        if (contentsOfTagBody != null && contentsOfTagBody.trim().length() != 0) {
            out.write(contentsOfTagBody); // contents
        } 
	else {
	    String displayName = accessStatus.getDisplayName();
	    if (displayName != null) {
	        out.write(PathUtil.htmlEscape(displayName));
	    }
        }
        out.write("</span>");
        out.write("&nbsp;");
        if(!isReadOnly()){
	        if(isMenuPicker())
	        	writeMenuPicker(page, out, accessStatus);
	        else
	        	writeButtonPicker(page, out);
        }

    }
    
    protected void writeButtonPicker(PageContext page, Writer out) throws JspException,
    java.io.IOException{

        String persContextRoot =  getPznContextRoot();

        // A null or blank context root falls back to the portal context root plus "/pznauthor6",
        // e.g. "/wps" gives "/wps/pznauthor6".
        if(persContextRoot == null || persContextRoot.trim().length() == 0){
            persContextRoot = InformationProvider.getStaticProvider().getPortalContextRoot() + "/pznauthor6";
        }
        
        PortletRequest request = getPortletRequest(page);
	
	ResourceBundle bundle = ResourceBundle.getBundle("com.ibm.websphere.personalization.PznAuthorStrings",request.getLocale());
	String url = createUrl(request, getPortletResponse(page));
	// With a null URL the pick image is written without a link, so it shows but does nothing.
	if(url != null){
		out.write("<a href=\"");
	        out.write(url);
		out.write("\" ");
		// Without inline mode the picker opens in a 500x300 popup, and returning false stops the
		// link's own navigation. Inline with custom JS adds that JS as onclick beside the href.
		if (!isInline()) {
			out.write("onClick=\"window.open(this.href,null,'resizable=yes,scrollbars=yes,menubar=no,toolbar=no,status=no,width=500,height=300,screenX=10,screenY=10,top=10,left=10').focus(); return false;\"");
		}
		else if (getCustomPickerJs()!=null) {
			out.write("onclick=\"" + getCustomPickerJs() + "\"");
		}
		out.write("/>"); // Ends <a href=...>
	}
	out.write("<img border='0' style='vertical-align: middle;' alt=\"");
	out.write(bundle.getString(getDescriptor().getPickerId()+".pick"));
	out.write("\" src=\"");
        out.write(persContextRoot);
	out.write("/plugins/com.ibm.wps.caf.runtime/images/pick.gif");
	out.write("\"/>"); // ends <a href=...><img...>
	
	if (url != null) {
		out.write("</a>"); // Ends <a href=...><img...></a>
	}
	String selectedItem = getSelectedItem();
	// The remove icon appears only when selection is optional and something is selected.
	if (!getDescriptor().isSelectionRequired() && selectedItem!=null && !selectedItem.equals("null") && !selectedItem.trim().equals("")) {
		out.write("&nbsp;");
        	// Remove icon
		out.write("<img border='0' style='vertical-align: middle; cursor: pointer;' alt=\"");
		out.write(bundle.getString(getDescriptor().getPickerId()+".deselect"));
		out.write("\" src=\"");
                out.write(persContextRoot);
		out.write("/plugins/com.ibm.wps.caf.runtime/images/Remove.gif");
		out.write("\" onClick=\"");
		// Inline clearing runs the custom clear JS if it is non-blank. Otherwise it replaces the
		// page with an action URI for getActionId. Without inline mode the callback is called with
		// an empty array.
		if (isInline()) {
			String clearJs = getCustomClearJs();
			if(clearJs == null || clearJs.trim().length() == 0){
				out.write("window.location.replace('");
				PortletURI uri = getPortletResponse(page).createURI();
		      		uri.addAction(getActionId());
				out.write( uri.toString());
				out.write("');" );
			}
			else {
				out.write(clearJs);
			}
		} else {
			out.write(getFunctionName());
			out.write("([]);");
		}
		out.write("\">"); // Ends <img...>
		
	}
    }
    
    /**
     * Writes a script defining a function that builds the context menu, then a button that calls
     * it and shows the menu. It checks the same preconditions as writeContent because it can be
     * called on its own.
     */
    protected void writeMenuPicker(PageContext page, Writer out, AccessStatus accessStatus) throws JspException,
    java.io.IOException{
    	
        if (getDescriptor() == null) {
            throw new NullPointerException("No picker descriptor was provided");
        }
        if (!isInline() && getFunctionName() == null) {
            throw new JspException("Javascript callback function must be specified");
        }
	
    	// The literal string "null" counts as no selection, just as null or blank does.
    	boolean hasSelection = (getSelectedItem()!=null && !getSelectedItem().equals("null") && !getSelectedItem().trim().equals("")); 

    	PortletRequest request = getPortletRequest(page);
    	PortletResponse response = getPortletResponse(page);
	
        
	// The button style block is written once per request. The request attribute marks it as done
	// so every later picker on the page skips it.
	Object pznHasSetPickerStyleObj = request.getAttribute("pzn.hasSetPickerStyle");
    boolean isSetPickerStyle = Boolean.TRUE.equals(pznHasSetPickerStyleObj);
	if(!isSetPickerStyle){
		out.write("<style type=\"text/css\">.pznPickerButton{ background-color:transparent;border-style:none }</style>");
		request.setAttribute("pzn.hasSetPickerStyle",Boolean.TRUE);
	}
    	boolean canAdd = accessStatus.canAdd();
    	boolean canEdit = accessStatus.canEdit();
    	boolean canSelect = accessStatus.canSelect();
    	// Deselect needs both the access status and the author's deselectEnabled attribute.
    	boolean canDeselect = accessStatus.canDeselect() && isDeselectEnabled();
    	boolean isCallingRedirectJs = isCallRedirectJs();
    	// Bidi locales build the menu right-to-left.
    	boolean isLTR = !BidiUtil.isBidi(getPortletRequest(page).getLocale());
        boolean ie = "Microsoft".equals(request.getClient().getManufacturer());

        String menuId = getActionId();

        ResourceBundle bundle = ResourceBundle.getBundle("com.ibm.websphere.personalization.PznAuthorStrings",request.getLocale());
        
        // encodeNamespace makes the function name unique per portlet, and the menuId suffix makes
        // it unique per picker. Several pickers, in one or several portlets, then never define the
        // same function.
        String jsMethodName = getPortletResponse(page).encodeNamespace("buildPznMenu" + menuId);
        out.write("<script lang='javascript'>");
        out.write("function " + jsMethodName + "(){");
    	out.write("var menu=getContextMenu(\"" + menuId + "\");");

        // The menu is built on the first click only. Later clicks find it through getContextMenu
        // under the same menuId and reuse it.
        out.write("if(menu==null){");
        out.write("menu=createContextMenu(\"" + menuId +"\", ");
        out.write(Boolean.toString(isLTR));
        out.write(");");

	    	// Each UilMenuItem gets a label, an enabled flag, an empty string, a "javascript:"
	    	// action or null, then five nulls. Items are added in the order create, pick, edit,
	    	// deselect, and create and edit only appear when the descriptor allows direct edit.
	    	if(getDescriptor().allowDirectEdit()){
		    	out.write("menu.add(new UilMenuItem(\"");
		    	// Labels go through javascriptEscape because they sit inside a JavaScript string
		    	// literal.
		    	out.write(PathUtil.javascriptEscape(bundle.getString(getDescriptor().getPickerId()+".create")));
		    	out.write("\",");
		    	out.write(Boolean.toString(canAdd));
		    	out.write(",");
		    	String newClientAction = getCustomNewJs();
			    // A custom JS action wins. Otherwise the URL is opened through clientRedirect or
			    // window.location.replace, and a null URL leaves the item with a null action.
			    if (newClientAction == null) {
			        String url = createNewUrl(request, response);
			        if (url != null){
			        	if (isCallingRedirectJs) {
                            // The Java literal "clientRedirect(\\\"" emits clientRedirect(\" so
                            // the quote stays escaped inside the surrounding double-quoted menu
                            // argument. For url /a/b the item action is "javascript:" followed by
                            // the namespace prefix and clientRedirect(\"/a/b\");. encodeNamespace
                            // prefixes the whole call text, so the function called is the
                            // portlet-namespaced clientRedirect.
                            newClientAction = response.encodeNamespace("clientRedirect(\\\"" + url + "\\\");");
                        }
				        else {
				        	// window.location.replace navigates without adding a browser history
				        	// entry.
				        	newClientAction = "window.location.replace('" + url + "');";	
                        }
			        }
			    }
		    	out.write("\"\",");
		    	if (newClientAction!=null) {
		    		out.write("\"javascript:");
		    		out.write(newClientAction);
		    		out.write("\"");
		    	} else {
		    		out.write("null");
		    	}
		    	out.write(",null,null,null,null,null));"); 
	    	}
        
	    	out.write("menu.add(new UilMenuItem(\"");
			out.write(PathUtil.javascriptEscape(bundle.getString(getDescriptor().getPickerId() + ".pick")));
			out.write("\",");
			out.write(Boolean.toString(canSelect));
			out.write(",");
			String pickClientAction = getCustomPickerJs();
			if (pickClientAction==null) {
	            String url = createUrl(request, response);
				if (url!=null) {
	            	if (isCallingRedirectJs) {
                        pickClientAction = response.encodeNamespace("clientRedirect(\\\"" + url + "\\\");");
                    }
	            	else {
	            		pickClientAction = "window.location.replace('" + url + "');";	
                    }					
	            }
	        }
			out.write("\"\",");
			if (pickClientAction!=null) {
				out.write("\"javascript:");
				out.write(pickClientAction);
				out.write("\"");
			} else {
				out.write("null");
			}
			out.write(",null,null,null,null,null));");
			
	    	if(getDescriptor().allowDirectEdit()){
	    		out.write("menu.add(new UilMenuItem(\"");
				out.write(PathUtil.javascriptEscape(bundle.getString(getDescriptor().getPickerId() + ".edit")));
				out.write("\",");
				// Edit is enabled, and its action built, only when there is a selection and edit
				// permission.
				out.write(Boolean.toString(hasSelection && canEdit));
				out.write(",");

		    	String editClientAction = null;
		    	if (hasSelection && canEdit) {
		    		editClientAction = getCustomEditJs();
					if (editClientAction == null) {
				        String url = createEditUrl(request, response);
				        if (url != null){
				        	if (isCallingRedirectJs) {
				        		editClientAction = response.encodeNamespace("clientRedirect(\\\"" + url + "\\\");");
                            }
				        	else {
				        		editClientAction = "window.location.replace('" + url + "');";	
                            }
				        }
				    }
		    	}
				out.write("\"\",");
				if (editClientAction!=null) {
					out.write("\"javascript:");
		    		out.write(editClientAction);
		    		out.write("\"");
				} else {
					out.write("null");
				}
		    	out.write(",null,null,null,null,null));");
	    	}
			
	    	// The deselect item exists only when the descriptor does not require a selection. It
	    	// is enabled only with a selection and canDeselect, but its action is built for any
	    	// selection, even when disabled.
	    	if(!getDescriptor().isSelectionRequired()){
	    		out.write("menu.add(new UilMenuItem(\"");
				out.write(PathUtil.javascriptEscape(bundle.getString(getDescriptor().getPickerId() + ".deselect")));
				out.write("\",");
				out.write(Boolean.toString(hasSelection && canDeselect));
				out.write(",");
		    	
		    	String deselectClientAction = null;
		    	if (hasSelection) {
		    	
			    	deselectClientAction = getCustomClearJs();
			    	if (deselectClientAction == null) {
				        PortletURI uri = getPortletResponse(page).createURI();
				      	uri.addAction(getActionId());
				        if (uri != null) {
				        	if (isCallingRedirectJs) {
				        		deselectClientAction = response.encodeNamespace("clientRedirect(\\\"" + uri + "\\\");");
                            }
				        	else {
				        		deselectClientAction = "window.location.replace('" + uri + "');";
                            }
				        }
				    }
		    	}
				out.write("\"\",");
				if (deselectClientAction!=null) {
					out.write("\"javascript:");
		    		out.write(deselectClientAction);
		    		out.write("\"");
				} else {
					out.write("null");
				}
		    	out.write(",null,null,null,null,null));");
	    	}
        
        out.write("}");
        out.write("return menu;");
        out.write("}");
        out.write("</script>");
        
        // pickerAlt is HTML-escaped because it is placed in attribute values.
        String pickerAlt = PathUtil.htmlEscape(bundle.getString("picker.alt"));

	out.write("<button type='button' class='pznPickerButton' value=\"" + pickerAlt + "\" title=\"" + pickerAlt + "\" onclick=\"" 
	  + jsMethodName + "();return showContextMenu('" + menuId + "'");
		// The FF based browsers do not do onmouseover the way IE does, so we have to use event.target
		if (!ie) {
			out.write(",event.target");
        }
	out.write(");\" ><img border=\"0\" src=\"" + InformationProvider.getStaticProvider().getPortalContextRoot() + "/images/icons/ShowActions.gif\" alt=\"" 
	+ pickerAlt + "\" title=\"" + pickerAlt + "\" align=\"middle\" /></button>");

    }
	
    public String createNewUrl(PortletRequest request, PortletResponse response)throws JspException {
	    return  createUrl("create", request, response);
    }
    
    public String createEditUrl(PortletRequest request, PortletResponse response)throws JspException {
	    return  createUrl("edit", request, response);
    }
    
    /**
     * Builds the URL through a new PersonalizationEditorUrlTag that copies this tag's state and
     * page context. Mode is "create" or "edit" from the wrappers above, and the parent uuid is set
     * to the picker root.
     */
    protected String createUrl(String mode, PortletRequest request, PortletResponse response)throws JspException {
    
    	PersonalizationEditorUrlTag tag = new PersonalizationEditorUrlTag();
        tag.setActionId(getActionId());
        tag.setDefaultName(getDescriptor().getPickerId()+".defaultName");
        tag.setFunctionName(getFunctionName());
        tag.setInline(isInline());
        tag.setInternal(isInternal());
        tag.setSelectedItem(getSelectedItem());
        tag.setMode(mode);
        tag.setPageContext(pageContext);
        tag.setParentUuid(getPickerRoot());
        tag.setPickerRoot(getPickerRoot());
        tag.setVocabularyContext(getVocabularyContext());
        tag.setType(getDescriptor().getObjectTypeName());
        tag.setWorkspace(getWorkspace());
        tag.setProperties(getProperties());
        tag.setDescriptor(getDescriptor());
        
        return tag.createUrl(request, response);
	}

}
