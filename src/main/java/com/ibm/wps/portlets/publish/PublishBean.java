/*
 * Holds the publishing portlet's page state between requests: the chosen registry and business,
 * business and service lists, portlets queued for publishing, list options and the current
 * message. Most members are accessors over private fields, but several registry properties share
 * one field. refreshBizList links the current selection to business lists reloaded through Util.
 * The log is transient, so after deserialization it is null until setLog runs again.
 */
package com.ibm.wps.portlets.publish;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletLog;
import org.apache.jetspeed.portlet.PortletRequest;

public class PublishBean implements Serializable {
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-B88, (C) Copyright IBM Corp. 2001, 2002 - All Rights reserved.";
	private transient PortletLog log = null;
	private String returnURI = null;
	private String selectedBiz = null;
	private String selectedSvc = null;
	private String editSelection = null;
	private String bizKey = null;
	private ArrayList bizList = new ArrayList();
	private ArrayList svcList = new ArrayList();
	private ArrayList svcStubs = new ArrayList();
	private String listOption = null;
	private String filter = null;
	private String listURI = null;
	private String editURI = null;
	private ArrayList portletsToPublish = new ArrayList();
	private int publishBusinessType = 0;
	private int authenticationRegistry = -1;
	/**
	 * Starts at -1 and backs the selected, install and unpublish registry accessors alike. Setting
	 * any one of them changes all three.
	 */
	private int selectedRegistry = -1;
	private int unpublishRegistry = -1;
	private int unpublishListOption = -1;
	private String installListType = "";
	private int installBiz = -1;
	private int selectedManageRegistry = -1;
	private ArrayList installBizList = new ArrayList();
	private ArrayList manageBizList = new ArrayList();
	private String messageKey = "message.none";
	private String message = "";
	private int selectedLocale = -1;
	private int portletToEdit = -1;
	private String severity = "";
	private String takePrefix = "";
	private String allowLocalDataTransfer = "checked";
	/**
	 * Static and shared by all instances. Nothing in this class changes it from 0, so getMaxRows
	 * returns 0.
	 */
	private static int MAX_ROWS = 0;
	private String bizPrefix = "";
	private boolean isInstallPage = false;
	private PortletContext context = null;

	public PublishBean( PortletLog _log ) {
		log = _log;
	}

	/**
	 * The request is not used; the stored log is returned.
	 */
	public PortletLog getLog( PortletRequest request ) {
		return log;
	}

	public void setLog( PortletLog _log ) {
		log = _log;
	}

	public PortletContext getPortletContext() {
		return context;
	}

	public void setPortletContext( PortletContext _context ) {
		context = _context;
	}

	public int getSelectedRegistry() {
		return selectedRegistry;
	}

	public void setSelectedRegistry( int regIndex ) {
		selectedRegistry = regIndex;
	}

	/**
	 * Replaces null with an empty string on read, so this getter never returns null. The service,
	 * list option and business key getters follow the same pattern.
	 */
	public String getSelectedBiz() {
		if( selectedBiz == null ) {
			setSelectedBiz( "" );
		}
		return selectedBiz;
	}

	public void setSelectedBiz( String bizName ){
		selectedBiz = bizName;
	}

	public String getSelectedSvc() {
		if( selectedSvc == null ) {
			setSelectedSvc( "" );
		}
		return selectedSvc;
	}

	public void setSelectedSvc( String svcName ) {
		selectedSvc = svcName;
	}

	public int getMaxRows() {
		return MAX_ROWS;
	}

	public String getListOption() {
		if( listOption == null ) {
			setListOption( "" );
		}
		return listOption;
	}

	public void setListOption( String listOpt ) {
		listOption = listOpt;
	}

	public String getBizKey() {
		if( bizKey == null ) {
			setBizKey( "" );
		}
		return bizKey;
	}

	public void setBizKey( String key ) {
		bizKey = key;
	}

	/**
	 * Reads selectedRegistry, the same value getSelectedRegistry and getUnpublishRegistry return.
	 */
	public int getInstallRegistry() {
		return selectedRegistry;
	}

	public void setInstallRegistry ( int _installRegistry ) {
		selectedRegistry = _installRegistry;
	}

	/**
	 * Returns the bean's own list rather than a copy, so a caller's changes alter the bean's
	 * state.
	 */
	public ArrayList getBizList() {
		return bizList;
	}

	public void setBizList( ArrayList biz ) {
		bizList = biz;
	}

	public ArrayList getSvcList() {
		return svcList;
	}

	public String getListURI() {
		return listURI;
	}

	public void setListURI( String aURI ) {
		listURI = aURI;
	}

	public String getReturnURI() {
		return returnURI;
	}

	public void setReturnURI( String aURI ) {
		returnURI = aURI;
	}

	public int getPublishBusinessType() {
		return publishBusinessType;
	}

	public void setPublishBusinessType( int _type ) {
		publishBusinessType = _type;
	}

	public ArrayList getPortletsToPublish() {
		return portletsToPublish;
	}

	public void setPortletsToPublish( ArrayList portlets ) {
		portletsToPublish = portlets;
	}

	/**
	 * Scans the queued portlets for a matching pId and returns the first match's position, or -1.
	 * Every element must be a MiniPortletDescriptor or the cast throws. A null argument matches
	 * nothing.
	 */
	public int getPortletIndexFromList(String pId) {
		for (int i = 0; i < portletsToPublish.size(); i++) {
			MiniPortletDescriptor mpd = (MiniPortletDescriptor)portletsToPublish.get(i);

			if(mpd.pId.equals(pId)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Shares selectedRegistry with the selected and install registry accessors.
	 */
	public int getUnpublishRegistry() {
		return selectedRegistry;
	}

	public void setUnpublishRegistry( int _registry ) {
		selectedRegistry = _registry;
	}

	public int getManageRegistry() {
		return selectedManageRegistry;
	}

	public void setManageRegistry( int _registry ) {
		selectedManageRegistry = _registry;
	}

	public void setUnpublishListOption( int option ) {
		unpublishListOption = option;
	}

	public int getUnpublishListOption() {
		return unpublishListOption;
	}

	public ArrayList getSvcStubs() {
		return svcStubs;
	}

	public void setSvcStubs( ArrayList stubs ) {
		svcStubs = stubs;
	}

	public void setInstallListType( String type ) {
		installListType = type;
	}

	public String getInstallListType() {
		return installListType;
	}

	public int getInstallBiz() {
		return installBiz;
	}

	public void setInstallBiz( int biz ) {
		installBiz = biz;
	}

	public ArrayList getInstallBizList() {
		return installBizList;
	}

	public void setInstallBizList( ArrayList list ) {
		installBizList = list;
	}

	public ArrayList getManageBizList() {
		return manageBizList;
	}

	public void setManageBizList ( ArrayList list ) {
		manageBizList = list;
	}

	public int getAuthenticationRegistry() {
		return authenticationRegistry;
	}

	public void setAuthenticationRegistry( int index ) {
		authenticationRegistry = index;
	}

	/**
	 * On the install page, reloads all of the registry's businesses from its inquiry URL, but only
	 * when regIndex is the install registry. Otherwise it reloads the user's businesses when
	 * regIndex equals either the selected or the manage registry. The same list object becomes
	 * both bizList and manageBizList. Example: with selected 2 and manage 5, regIndex 5 reloads
	 * both lists; regIndex 3 leaves them untouched.
	 */
	public void refreshBizList( int regIndex, RegistryBean registry, PortletRequest request ){
	    if (getIsInstallPage())
        {
                if ( getInstallRegistry() == regIndex ){
                ArrayList newList = Util.getBizListFor( registry.getInquiryURL(), request, getLog( request ) );
                setInstallBizList( newList );
            }
        } else {
            if ( (this.getSelectedRegistry() == regIndex) || (this.getManageRegistry() == regIndex )){
                ArrayList newUserList = Util.getUserBizListFor( registry, request, getLog( request ) );
                setBizList( newUserList );
                setManageBizList( newUserList );
            }
        }

	}


	public String getMessageKey(){
		return messageKey;
	}

	public void setMessageKey ( String key ) {
		messageKey = key;
	}
	public String getMessage(){
		return message;
	}

	public void setMessage ( String msg ) {
		message = msg;
	}

	/**
	 * Holds a position rather than a Locale. Its starting value of -1 is one that
	 * MiniPortletDescriptor.getLocaleInfo(int) turns into null.
	 */
	public int getLocale(){
		return selectedLocale;
	}
	public void setLocale( int locale){
		selectedLocale = locale;
	}

	/**
	 * Starts at -1, the same value getPortletIndexFromList returns when nothing matches.
	 */
	public int getPortletToEdit(){
		return portletToEdit;
	}
	public void setPortletToEdit(int index){
		portletToEdit = index;
	}

	public void setSeverity( String _severity ) {
		severity = _severity;
	}

	public String getSeverity() {
		return severity;
	}

	public String getTakePrefix() {
			return takePrefix;
	}

	public void setTakePrefix( String take ) {
		takePrefix = take;
	}

	public void setAllowLocalDataTransfer ( String _value ) {
		allowLocalDataTransfer = _value;
	}

	public String getAllowLocalDataTransfer () {
		return allowLocalDataTransfer;
	}

	public String getBizPrefix()
	{
		return bizPrefix;
	}

	public void setBizPrefix( String prefix )
	{
		bizPrefix = prefix;

	}
	/**
	 * Decides which branch refreshBizList takes.
	 */
	public void setIsInstallPage( boolean value ){
		isInstallPage = value;
	}

	public boolean getIsInstallPage() {
		return isInstallPage;
	}
}
