package com.ibm.wps.portlets.publish;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandFailedException;
import com.ibm.wps.command.language.QueryLanguageDescriptorCommand;
import com.ibm.wps.command.portlets.PortletStub;
import com.ibm.wps.command.webservices.BindingTemplateStub;
import com.ibm.wps.command.webservices.BusinessInfoStub;
import com.ibm.wps.command.webservices.BusinessServiceStub;
import com.ibm.wps.command.webservices.DeleteServiceCommand;
import com.ibm.wps.command.webservices.DeployProxyPortletApplicationCommand;
import com.ibm.wps.command.webservices.FindBusinessByNameCommand;
import com.ibm.wps.command.webservices.FindServiceByNameCommand;
import com.ibm.wps.command.webservices.PublishPortletAsServiceCommand;
import com.ibm.wps.command.webservices.WebServicesInquiryCommand;
import com.ibm.wps.command.webservices.WebServicesPublishingCommand;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.portlets.publish.commands.CreateBusinessCommand;
import com.ibm.wps.portlets.publish.commands.DeleteBusinessCommand;
import com.ibm.wps.portlets.publish.commands.FindRegisteredInfoCommand;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.NameValuePairs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.jetspeed.portlet.DefaultPortletAction;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletLog;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.PortletURI;
import org.uddi4j.response.BusinessInfo;

/**
 * Class to hold all static finals and utility methods
 **/

public class Util {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " +
					    "5724-B88, (C) Copyright IBM Corp. 2001, 2002 - All Rights reserved.";

    // Constants representing actions supported
    public static final String SELECT_TASK_ACTION = "selectTask";
    public static final String PUBLISH_PORTLETS_ACTION = "publishPortlets";
    public static final String UNPUBLISH_PORTLETS_ACTION = "unpublishPortlets";
    public static final String INTEGRATE_PORTLETS_ACTION = "integratePortlets";
    public static final String WEBSERVICE_AUTHENTICATION_ACTION = "webserviceAuthentication";
    public static final String SET_AUTHENTICATION_ACTION = "setAuthentication";
    public static final String GET_PORTLETS_ACTION = "getPortlets";
    public static final String EDIT_PORTLET_ACTION = "editPortlet";
    public static final String SELECT_LOCALE_ACTION = "SelectLocale";
    public static final String NEXT_PAGE_BUTTON = "nextPageButton";
    public static final String MANAGE_BUSINESS_ACTION = "manageBusiness";
    public static final String ADD_BUSINESS_ACTION = "addBusiness";

    // Constants representing attributes
    public static final String CALLING_PAGE = "callingPage";
    public static final String TARGET_PAGE = "targetPage";
    public static final String GRANDPARENT_PAGE = "grandParentPage";
    public static final String ATT_REGISTRY_LIST = "att_registrylist";
    public static final String ATT_UDDI_BEAN = "uddiBean";
    public static final String INFO_MESSAGE = "infoMessage";
    public static final String ERROR_MESSAGE = "errorMessage";
    public static final String WARNING_MESSAGE = "warningMessage";

    // Names of JSP pages.
    public static final String PAGE_SELECT_TASK = "/WEB-INF/jsp/selectTask.jsp";
    public static final String PAGE_PUBLISH_PORTLETS = "/WEB-INF/jsp/publishPortlets.jsp";
    public static final String PAGE_UNPUBLISH_PORTLETS = "/WEB-INF/jsp/unpublishPortlets.jsp";
    public static final String PAGE_INTEGRATE_PORTLETS = "/WEB-INF/jsp/integratePortlets.jsp";
    public static final String PAGE_WEBSERVICE_AUTHENTICATION = "/WEB-INF/jsp/authentication.jsp";
    public static final String PAGE_GET_PORTLETS = "/WEB-INF/jsp/getPortlets.jsp";
    public static final String PAGE_EDIT_PORTLET = "/WEB-INF/jsp/editPortlet.jsp";
    public static final String PAGE_SELECT_LOCALE = "/WEB-INF/jsp/selectLocale.jsp";
    public static final String PAGE_SET_AUTHENTICATION = "/WEB-INF/jsp/setAuthentication.jsp";
    public static final String PAGE_MESSAGE = "/WEB-INF/jsp/message.jsp";
    public static final String PAGE_MANAGE_BUSINESS = "/WEB-INF/jsp/manageBusiness.jsp";
    public static final String PAGE_ADD_BUSINESS = "/WEB-INF/jsp/addBusiness.jsp";

    // JSP Bean keys
    public static final String PUBLISH_BEAN = "publishBean";
    public static final String ERROR_BEAN = "errorBean";
    public static final String NAME_SPACE = "nameSpace";

    // Constants representing Message codes
    public static final int CODE_ERROR = 0;
    public static final int CODE_WARNING = 1;
    public static final int CODE_INFO = 2;

    public static final int PUBLISH_PUBLISH = 0;
    public static final int PUBLISH_DONE = 1;
    public static final int PUBLISH_EDIT = 2;
    public static final int PUBLISH_GET = 3;
    public static final int PUBLISH_REFRESH = 4;


    public static final int PUBLISH_OLD_BUSINESS = 0;
    public static final int PUBLISH_NEW_BUSINESS = 1;

    public static final String PORTLETS_TO_PUBLISH = "portletsToPublish";
    public static final String CURRENT_MPD = "currentMpd";
    public static final String MPD_INDEX = "mpdIndex";

    public static final String GET_ALL = "0";
    public static final String GET_SOME = "1";
    public static final String GET_NAME_CONTAINS = "1";
    public static final String GET_DATE = "2";

    public static final int GET_OK = 0;
    public static final int GET_CANCEL = 1;
    public static final int GET_SEARCH = 2;

    public static final String ATTRIBUTE_SEARCHLIST = "pp_searchlist";

    public static final String PORTLETSPAGE_OBJECTKEYS = "pp_objectkeys";
    public static final String PORTLETSPAGE_OBJECTNAMES = "pp_objectnames";
    public static final String PORTLETSPAGE_SEARCHYEAR = "pp_searchyear";
    public static final String PORTLETSPAGE_SEARCHMONTH = "pp_searchmonth";
    public static final String PORTLETSPAGE_SEARCHDAY = "pp_searchday";
    public static final String PORTLETSPAGE_NAMECONTAINS = "pp_namecontains";
    public static final String PORTLETSPAGE_SEARCHSUBTYPE = "pp_searchsubtype";
    public static final String PORTLETSPAGE_SEARCHTYPE = "pp_searchtype";
    public static final String PORTLETSPAGE_FORMOBJECTKEYS = "pp_formobjectkeys";
    public static final String PORTLETSPAGE_FORMOBJECTNAMES = "pp_formobjectnames";

    public static final int EDIT_PORTLET_OK = 0;
    public static final int EDIT_PORTLET_CANCEL = 1;

    public static final int SELECT_LOCALE_DONE = 0;
    public static final int SELECT_LOCALE_EDIT = 1;

    public static final int UNPUBLISH_UNPUBLISH = 0;
    public static final int UNPUBLISH_DONE = 1;
    public static final int UNPUBLISH_GO = 2;
    public static final int UNPUBLISH_LIST_ALL = 0;
    public static final int UNPUBLISH_LIST_BY_REGISTRY = 1;
    public static final String UNPUBLISH_SVCSTUBS = "svcStubs";

    public static final int INTEGRATE_OK = 0;
    public static final int INTEGRATE_CANCEL = 1;
    public static final int INTEGRATE_GO = 2;
    public static final int INTEGRATE_REFRESH = 3;
    public static final int INTEGRATE_GET_BUSINESSES = 4;
    public static final String INTEGRATE_LIST_ALL = "0";
    public static final String INTEGRATE_LIST_BY_BUSINESS = "1";
    public static final String INSTALLABLE_PORTLETS = "installablePortlets";

    public static final int AUTHENTICATE_DONE = 0;
    public static final int AUTHENTICATE_SET = 1;
    public static final int AUTHENTICATE_CANCEL = 2;

    public static final int MANAGE_BUSINESS_DONE = 0;
    public static final int MANAGE_BUSINESS_ADD = 1;
    public static final int MANAGE_BUSINESS_DELETE = 2;
    public static final int MANAGE_BUSINESS_REFRESH = 3;

    public static final int ADD_BUSINESS_OK = 0;
    public static final int ADD_BUSINESS_CANCEL = 1;

    // String delimiter
    public static final String STRING_DELIMITER = "\u0001";

    public static final String svcPrefix = "%";
    public static final String bizPrefix = "%";

    private static int MAX_ROWS = 0;
    private static String accessPointSuffix = "/" + Config.getParameters().getString("uri.context.path") + "/rpirouter";
    private static String protocolDelimiter = "://";

    public static String getNewActionURI(PortletResponse res, String actionName) {
	PortletURI submit = res.createReturnURI();
	DefaultPortletAction action = new DefaultPortletAction(actionName);
	submit.addAction(action);
	return submit.toString();
    }

    public static String getNewActionURI(PortletResponse res, String actionName, String paramName, Object paramValue) {
	PortletURI submit = res.createReturnURI();
	DefaultPortletAction action = new DefaultPortletAction(actionName);
	action.addParameter(paramName, paramValue);
	submit.addAction(action);
	return submit.toString();
    }

    public static Object getActionParamValue(DefaultPortletAction action, String paramName) {
	Object retObj = null;
	if (action.getParameters().containsKey(paramName))
	    try {
		retObj = action.getParameters().get(paramName);
	    } catch (Exception e) {
		// ok to catch. Just return null;
	    }
	return retObj;
    }

    public static List getAllLanguagesSupportedByPortal() {
	List languages = null;
	QueryLanguageDescriptorCommand langCmd = new QueryLanguageDescriptorCommand();
	try {
	    langCmd.execute();
	    languages = langCmd.getLanguageDescriptorList();
	} catch (CommandException e) {
	    System.err.println("WebServices: Util.getAllLanguagesSupportedByPortal(): QueryLanguageDescriptorCommand failed!");
	    System.err.println("Message = " + e.getMessage());
	    if (e instanceof CommandFailedException) {
		CommandFailedException cfe = (CommandFailedException)e;
		Exception we = cfe.getWrappedException();
		String ec = String.valueOf(cfe.getErrorCode());
		System.err.println("Error code = " + ec);
		System.err.println("Wrapped exc toString = " + we.toString());
		System.err.println("Wrapped exc message = " + we.getMessage());
	    }
	}
	return languages;
    }

    public static String renderPathBar(PortletRequest request,
				PortletResponse response,
				String currentPageKey, PortletContext context) {
	String returnValue = "";
	PortletSession session = request.getPortletSession();
	String callingPage = (String)session.getAttribute(Util.CALLING_PAGE);
	String gpPage = (String)session.getAttribute(Util.GRANDPARENT_PAGE);

	if (callingPage != null) {
	    String gpPageTitle = "";
	    String prevPageTitle = "";
	    String currentPageTitle = "";


	    if (callingPage.equals(Util.PAGE_PUBLISH_PORTLETS)) {
		prevPageTitle = context.getText("nls.publish", "label.publishPortlets", request.getLocale());
	    } else if (callingPage.equals(Util.PAGE_WEBSERVICE_AUTHENTICATION)) {
		prevPageTitle = context.getText("nls.publish", "label.webServiceAuthentication", request.getLocale());
	    } else if (callingPage.equals(Util.PAGE_MANAGE_BUSINESS)) {
		prevPageTitle = context.getText("nls.publish", "label.manageWebServiceBusinesses", request.getLocale());
	    } else if (callingPage.equals(Util.PAGE_SELECT_LOCALE)) {
		prevPageTitle = context.getText("nls.publish", "label.selectLocale", request.getLocale());
	    }

	    currentPageTitle = context.getText("nls.publish", currentPageKey, request.getLocale());

	    if (gpPage != null) {
		if (gpPage.equals(Util.PAGE_PUBLISH_PORTLETS)) {
		    gpPageTitle = context.getText("nls.publish", "label.publishPortlets", request.getLocale());
		}

		returnValue += "<A CLASS=\"headerAnchors\" HREF=\"" +
			getNewActionURI(response, Util.GET_PORTLETS_ACTION, Util.NEXT_PAGE_BUTTON, gpPage) +
			"\"></A><B>" + gpPageTitle + "</B>&nbsp;>&nbsp;";
	    }

	    returnValue += "<A CLASS=\"headerAnchors\" HREF=\"" +
			getNewActionURI(response, Util.GET_PORTLETS_ACTION, Util.NEXT_PAGE_BUTTON, callingPage) +
			"\"><B>";
	    returnValue += prevPageTitle + "</B></A>" + "&nbsp;>&nbsp;" +
			currentPageTitle;
	}


	return returnValue;
    }

    public static void message(PortletRequest request, int code, String key, String message) {
	PortletSession session = request.getPortletSession();
	PublishBean publishBean = (PublishBean)session.getAttribute(Util.PUBLISH_BEAN);
	publishBean.setMessage(message);
	message(request, code, key);
    }

    public static void message(PortletRequest request, int code, String key) {
	PortletSession session = request.getPortletSession();
	PublishBean publishBean = (PublishBean)session.getAttribute(Util.PUBLISH_BEAN);

	if (publishBean != null) {
	    publishBean.setMessageKey(key);

	    switch(code) {
		case CODE_ERROR:
		    publishBean.setSeverity("error");
		    break;

		case CODE_WARNING:
		    publishBean.setSeverity("warning");
		    break;

		case CODE_INFO:
		    publishBean.setSeverity("info");
		    break;
	    }
	}
    }

    public static PortletDescriptor getPortletDescriptorFor(String pId, PortletLog log) {
	debug(log,"PublishBean, entering getPortletDescriptorFor(" + pId + ")");
	try {
	    // every portlet descriptor of the data store is a concrete portlet
	    List portletDescArray = ((PortletDescriptorHome) ResourceHomeFactory.getResourceHome(PortletDescriptorHome.class)).findAllActive();
		for(int z=0; z < portletDescArray.size(); z++) {
			if(((PortletDescriptor) portletDescArray.get(z)).getObjectID().toString().equals(pId)){
			    return (PortletDescriptor) portletDescArray.get(z); //Matched ID's lets retrn.
			}
		}
	} catch(DataBackendException e) {
	    debug(log,"PublishBean, couldnot find PortletDescriptorFor(" + pId + ")");
	    log.error("Error retrieving portlet descriptor for " + pId);
	}
	return null;
    }

    public static String createNewBusiness(RegistryBean registry, String myBusinessName, PortletRequest request, PortletLog log) {
	debug(log, "Entering PublishBean.createNewBusiness");
	CreateBusinessCommand cmd = new CreateBusinessCommand();
	cmd.setPublishUrl(registry.getPublishURL());
	cmd.setBusinessName(myBusinessName);
	cmd.setUddiUserName(registry.getUserid());
	cmd.setUddiUserCred(registry.getPassword());
	debug(log, "CNB businessName URL=" + cmd.getBusinessName());
	debug(log, "CNB publish URL=" + cmd.getPublishUrl());
	debug(log, "CNB user name=" + cmd.getUddiUserName());
	debug(log, "CNB password=********");

	try {
	    cmd.execute();
	    message(request, CODE_INFO, "message.businessCreatedSuccessfully");
	    return cmd.getBusinessKey();
	} catch (Exception e) {
	    message(request, CODE_ERROR, "message.errorCreatingNewBusiness");
	    debug(log, "Unsuccessful execution of CreateNewBusinessCommand.");
	    log.error("Unsuccessful execution of CreateNewBusinessCommand.");
	    log.error("Message = " + e.getMessage());
	    if (e instanceof CommandFailedException) {
		CommandFailedException cfe = (CommandFailedException)e;
		Exception we = cfe.getWrappedException();
		String ec = String.valueOf(cfe.getErrorCode());
		log.error("Error code = " + ec);
		log.error("Wrapped exc toString = " + we.toString());
		log.error("Wrapped exc message = " + we.getMessage());
	    }
	}

	return null;
    }

    public static String deleteBusiness(RegistryBean registry, String businessKey, PortletRequest request, PortletLog log) {
	debug(log, "Entering PublishBean.deleteBusiness");
	DeleteBusinessCommand cmd = new DeleteBusinessCommand();
	cmd.setPublishUrl(registry.getPublishURL());
	cmd.setBusinessKey(businessKey);
	cmd.setUddiUserName(registry.getUserid());
	cmd.setUddiUserCred(registry.getPassword());
	debug(log, "DB businessKey URL=" + cmd.getBusinessKey());
	debug(log, "DB publish URL=" + cmd.getPublishUrl());
	debug(log, "DB user name=" + cmd.getUddiUserName());
	debug(log, "DB password=********");

	try {
	    cmd.execute();
	    message(request, CODE_INFO, "message.businessDeletedSuccessfully");
	} catch (Exception e) {
	    message(request, CODE_ERROR, "message.businessCouldNotBeDeleted");
	    debug(log, "Unsuccessful execution of DeleteBusinessCommand.");
	    log.error("Unsuccessful execution of DeleteBusinessCommand.");
	    log.error("Message = " + e.getMessage());
	    if (e instanceof CommandFailedException) {
		CommandFailedException cfe = (CommandFailedException)e;
		Exception we = cfe.getWrappedException();
		String ec = String.valueOf(cfe.getErrorCode());
		log.error("Error code = " + ec);
		log.error("Wrapped exc toString = " + we.toString());
		log.error("Wrapped exc message = " + we.getMessage());
	    }
	}

	return null;
    }

    public static ArrayList getSvcListForRegistry(RegistryBean registry, PortletRequest request, PortletLog log) {
	ArrayList retVal = null;
	retVal = new ArrayList();

	ArrayList tempBusinesses = getBizListFor(registry.getInquiryURL(), request, log);
	if (tempBusinesses.size() > 0) {
	    retVal = new ArrayList();
	    for(int i=0;i<tempBusinesses.size();i++) {
		MiniBusinessStub biz = (MiniBusinessStub)tempBusinesses.get(i);
		retVal.addAll(getSvcListFor(registry, biz.getBusinessKey(), request, log));
	    }
	}
	debug(log, "size of svcList is" + retVal.size());
	return retVal;
    }

    public static ArrayList getUserSvcListForRegistry(RegistryBean registry, PortletRequest request, PortletLog log) {
	ArrayList retVal = null;
	retVal = new ArrayList();

	ArrayList tempBusinesses = getUserBizListFor(registry, request, log);
	if (tempBusinesses.size() > 0) {
	    retVal = new ArrayList();
	    for(int i=0;i<tempBusinesses.size();i++) {
		MiniBusinessStub biz = (MiniBusinessStub)tempBusinesses.get(i);
		retVal.addAll(getSvcListFor(registry, biz.getBusinessKey(), request, log));
	    }
	}
	debug(log, "size of svcList is" + retVal.size());
	return retVal;
    }

    public static ArrayList getSvcListFor(RegistryBean registry, String bizKey, PortletRequest request, PortletLog log) {
	ArrayList newSvcList = null;
	newSvcList = new ArrayList();
	debug(log,"PublishBean, entering getSvcListFor(" + bizKey + ")");
	debug(log,"svcPrefix = " + svcPrefix);
	if (bizKey != null) {
	    debug(log, "biz key = " + bizKey);

	    FindServiceByNameCommand cmd = new FindServiceByNameCommand();
	    cmd.setInquiryUrl(registry.getInquiryURL());
	    if (registry.getPrefix().trim().equals("")) {
		cmd.setServiceName(svcPrefix);
	    } else {
		cmd.setServiceName(svcPrefix+registry.getPrefix()+svcPrefix);
	    }
	    cmd.setBusinessKey(bizKey);
	    cmd.setTModelKey(registry.getTModelKey());
	    cmd.setMaxRows(MAX_ROWS);

	    debug(log, "FSBN inquiry URL=" + cmd.getInquiryUrl());
	    debug(log, "FSBN svc name=" + cmd.getServiceName());
	    debug(log, "FSBN biz key=" + cmd.getBusinessKey());
	    try {
		cmd.execute();
		List svcInfo = cmd.getBusinessServiceStubs();
		debug(log, "PublishBean.getSvcListFor: number of servics found = " + svcInfo.size());
		BusinessServiceStub svcStub;
		newSvcList = new ArrayList();
		for (int i = 0; i < svcInfo.size(); i++) {
		    svcStub = (BusinessServiceStub)svcInfo.get(i);
		    MiniServiceStub mss = new MiniServiceStub(registry,
						svcStub.getServiceKey(),
						svcStub.getNameString(),
						svcStub.getBusinessKey(),
						svcStub.getDefaultDescription());
		    newSvcList.add(mss);
		}
		return newSvcList;
	    } catch (Exception e) {
		message(request, CODE_ERROR, "message.errorRetrievingServiceList");
		debug(log, "Unsuccessful execution of FindServiceByNameCommand.");
		log.error("Unsuccessful execution of FindServiceByNameCommand.");
		log.error("Message = " + e.getMessage());
		if (e instanceof CommandFailedException) {
		    CommandFailedException cfe = (CommandFailedException)e;
		    Exception we = cfe.getWrappedException();
		    String ec = String.valueOf(cfe.getErrorCode());
		    log.error("Error code = " + ec);
		    log.error("Wrapped exc toString = " + we.toString());
		    log.error("Wrapped exc message = " + we.getMessage());
		}
	    }
	}

	return newSvcList;
    }

    public static ArrayList getBizListFor(String url, PortletRequest request, PortletLog log) {
	ArrayList bizList = null;
	PortletSession session = request.getPortletSession();
	PublishBean publishBean = (PublishBean)session.getAttribute(Util.PUBLISH_BEAN);

	bizList = new ArrayList();
	debug(log,"PublishBean, entering getBizListFor(" + url + ")");
	FindBusinessByNameCommand cmd = new FindBusinessByNameCommand();
	cmd.setInquiryUrl(url);
	cmd.setBusinessName(bizPrefix+publishBean.getBizPrefix()+bizPrefix);
	cmd.setMaxRows(MAX_ROWS);
	try {
	    cmd.execute();
	    bizList = new ArrayList();
	    List bizInfo = cmd.getBusinessInfoStubs();
	    for (int i=0;i<bizInfo.size();i++) {
		BusinessInfoStub bizStub = (BusinessInfoStub)bizInfo.get(i);
		MiniBusinessStub mbs = new MiniBusinessStub(bizStub.getNameString(), bizStub.getBusinessKey());
		bizList.add(mbs);
	    }
	    return bizList;
	} catch (Exception e) {
	    message(request, CODE_ERROR, "message.errorRetrievingBizList");
	    debug(log, "Unsuccessful execution of FindBusinessByNameCommand.");
	    log.error("Unsuccessful execution of FindBusinessByNameCommand.");
	    log.error("Message = " + e.getMessage());
	    if (e instanceof CommandFailedException) {
		CommandFailedException cfe = (CommandFailedException)e;
		Exception we = cfe.getWrappedException();
		String ec = String.valueOf(cfe.getErrorCode());
		log.error("Error code = " + ec);
		log.error("Wrapped exc toString = " + we.toString());
		log.error("Wrapped exc message = " + we.getMessage());
	    }
	}
	return bizList;
    }

    public static ArrayList getUserBizListFor(RegistryBean registry, PortletRequest request, PortletLog log) {
	ArrayList bizList = null;

	bizList = new ArrayList();
	debug(log,"PublishBean, entering getUserBizListFor(" + registry.getInquiryURL() + ")");
	FindRegisteredInfoCommand cmd = new FindRegisteredInfoCommand();
	cmd.setPublishUrl(registry.getPublishURL());
	cmd.setUddiUserName(registry.getUserid());
	cmd.setUddiUserCred(registry.getPassword());
	debug(log,"UBL: publishUrl=" + cmd.getPublishUrl());
	debug(log,"UBL: user=" + cmd.getUddiUserName());
	debug(log,"UBL: pwd=********");
	try {
	    cmd.execute();
	    Vector bizInfos = cmd.getRegisteredInfo().getBusinessInfos().getBusinessInfoVector();
	    debug(log,"bizInfo size returned=" + bizInfos.size());

	    bizList = new ArrayList();
	    for (int i=0;i<bizInfos.size();i++) {
		BusinessInfo bizInfo = (BusinessInfo)bizInfos.elementAt(i);
		debug(log,"bizkey is=" + bizInfo.getBusinessKey());
		MiniBusinessStub mbs = new MiniBusinessStub(bizInfo.getNameString(), bizInfo.getBusinessKey());
		bizList.add(mbs);
	    }
	    return bizList;
	} catch (Exception e) {
	    message(request, CODE_ERROR, "message.errorRetrievingBizList");
	    debug(log, "Unsuccessful execution of FindRegisteredInfoCommand.");
	    log.error("Unsuccessful execution of FindRegisteredInfoCommand.");
	    log.error("Message = " + e.getMessage());
	    if (e instanceof CommandFailedException) {
		CommandFailedException cfe = (CommandFailedException)e;
		Exception we = cfe.getWrappedException();
		String ec = String.valueOf(cfe.getErrorCode());
		log.error("Error code = " + ec);
		log.error("Wrapped exc toString = " + we.toString());
		log.error("Wrapped exc message = " + we.getMessage());
	    }
	}
	return bizList;
    }

    public static String getBizKeyFor(String url, String bizName, PortletRequest request, PortletLog log) {

	debug(log,"PublishBean, entering getBizKeyFor(" + bizName + ")");
	debug(log,"Selected registry = " + url);
	String key = null;

	FindBusinessByNameCommand cmd = new FindBusinessByNameCommand();
	cmd.setInquiryUrl(url);
	cmd.setBusinessName(bizName);
	cmd.setMaxRows(1);
	try {

	    cmd.execute();
	    List bizInfo = cmd.getBusinessInfoStubs();
	    if (!bizInfo.isEmpty()) {
		BusinessInfoStub bizStub = (BusinessInfoStub)bizInfo.get(0);
		key = bizStub.getBusinessKey();
		debug(log, "BusinessKey = " + key);
	    }
	} catch (Exception e) {
	    message(request, CODE_ERROR, "message.errorRetrievingBusiness");
	    debug(log, "Unsuccessful execution of FindBusinessByNameCommand for name = " + bizName);
	    log.error("Unsuccessful execution of FindBusinessByNameCommand for name = " + bizName);
	    log.error("Message = " + e.getMessage());
	    if (e instanceof CommandFailedException) {
		CommandFailedException cfe = (CommandFailedException)e;
		Exception we = cfe.getWrappedException();
		String ec = String.valueOf(cfe.getErrorCode());
		log.error("Error code = " + ec);
		log.error("Wrapped exc toString = " + we.toString());
		log.error("Wrapped exc message = " + we.getMessage());
	    }
	}

	return key;
    }

    public static void publish(MiniPortletDescriptor mpd, RegistryBean registryBean, PortletRequest request, PortletLog log) {
	debug(log,"PublishBean, entering pubLish(" + mpd.pId + ")");

	// determine access point
	String encURI = request.getParameter("encURI");
	String accessPointURL = getAccessPointURL(encURI);
	String accessPointURLType = "";
	int index = accessPointURL.indexOf(protocolDelimiter);
	if (index > -1) {
	    accessPointURLType = accessPointURL.substring(0, index);
	}

	String key = mpd.bizKey;
	String tkey =  registryBean.getTModelKey();
	PortletDescriptor pd = getPortletDescriptorFor(mpd.pId, log);

	if (pd != null && key != null && tkey != null) {
	    try {
		PortletStub pb = new PortletStub(pd);
		PublishPortletAsServiceCommand cmd = new PublishPortletAsServiceCommand();
		cmd.setPublishUrl(registryBean.getPublishURL());
		cmd.setUddiUserName(registryBean.getUserid());
		cmd.setUddiUserCred(registryBean.getPassword());
		cmd.setBusinessKey(key);
		cmd.setServiceName(mpd.pName);
		cmd.setServiceDescription(mpd.pDesc);
		cmd.setPortletStub(pb);
		cmd.setAccessPointURL(accessPointURL);
		cmd.setAccessPointURLType(accessPointURLType);
		cmd.setBindingTemplateDescription("Soap");
		cmd.setOverviewDocURL("");
		cmd.setOverviewDocDescription("");
		cmd.setTModelKey(tkey);

		debug(log, "PublishPortletAsServiceCommand parms");
		debug(log, "PortletStub name=" + pb.getName());
		debug(log, "BusinessKey=" + cmd.getBusinessKey());
		debug(log, "OverviewDocURL=" + cmd.getOverviewDocURL());
		debug(log, "OverviewDocDescription=" + cmd.getOverviewDocDescription());
		debug(log, "tModelKey=" + cmd.getTModelKey());
		debug(log, "AcessPointURL=" + cmd.getAccessPointURL());
		debug(log, "AccessPointURLType=" + cmd.getAccessPointURLType());
		debug(log, "BindingTemplateDescription=" + cmd.getBindingTemplateDescription());
		debug(log, "ServiceName=" + cmd.getServiceName());
		debug(log, "URL=" + cmd.getPublishUrl());
		debug(log, "Userid=" + cmd.getUddiUserName());
		debug(log, "Password=********");
		debug(log, "ServiceDesc=" + cmd.getServiceDescription());

		try {
		    cmd.execute();
		    message(request, CODE_INFO, "message.portletsPublishedSuccessfully");
		} catch (Exception e) {
		    debug(log, e.toString());
		    log.error("Unsuccessful execution of PublishServiceCommand.");
		    log.error("Message = " + e.getMessage());
		    message(request, CODE_ERROR, "message.unsuccessfulPublishCommand");

		    if (e instanceof CommandFailedException) {
			CommandFailedException cfe = (CommandFailedException)e;
			Exception we = cfe.getWrappedException();
			String ec = String.valueOf(cfe.getErrorCode());
			log.error("Error code = " + ec);
			log.error("Wrapped exc toString = " + we.toString());
			log.error("Wrapped exc message = " + we.getMessage());
		    }
		}
	    } catch (Exception e) {
		log.error("Unsuccessful PortletStub creation.");
		log.error("Message = " + e.getMessage());
		message(request, CODE_ERROR, "message.unsuccessfulPortletStubCreation");
	    }
	} else {
	    log.error("Incomplete info");
	    debug(log, "PublishBean: tkey for publish is " + tkey);
	    debug(log, "PublishBean: key for publish is " + key);
	    debug(log, "PublishBean: portlet descriptor " + pd);
	    message(request, CODE_ERROR, "message.missingCommandParameters");
	}
    }

    public static void unpublish(MiniServiceStub mss, PortletRequest request, PortletLog log) {

	debug(log,"PublishBean, entering unpubLish(" + mss.nameString + ")");

	FindServiceByNameCommand cmd = new FindServiceByNameCommand();
	cmd.setInquiryUrl(mss.registry.getInquiryURL());
	cmd.setBusinessKey(mss.businessKey);
	cmd.setServiceName(mss.nameString);
	cmd.setTModelKey(mss.registry.getTModelKey());
	cmd.setMaxRows(0);

	debug(log, "FindServiceByNameCommand parms");
	debug(log, "InquiryURL=" + cmd.getInquiryUrl());
	debug(log, "BusinessKey=" + cmd.getBusinessKey());
	debug(log, "ServiceName=" + cmd.getServiceName());

	try {
	    cmd.execute();
	} catch (Exception e) {
	    message(request, CODE_ERROR, "message.errorUnpublishingPortlets");
	    debug(log, "Unsuccessful execution of FindServiceByNameCommand");
	    log.error("Unsuccessful execution of FindServiceByNameCommand");
	    return;
	}

	List bizSvcStub = cmd.getBusinessServiceStubs();
	BusinessServiceStub theStub = null;
	BusinessServiceStub tempStub = null;
	for (int i=0;i<bizSvcStub.size();i++) {
	    tempStub = (BusinessServiceStub)bizSvcStub.get(i);
	    if (tempStub.getServiceKey().equals(mss.serviceKey)) {
		theStub = tempStub;
		break;
	    }
	}

	if (theStub != null) {
	    // delete the service whose key matched
	    BusinessServiceStub bizSvc = theStub;

	    DeleteServiceCommand delcmd = new DeleteServiceCommand();
	    delcmd.setBusinessServiceStub(bizSvc);
	    delcmd.setPublishUrl(mss.registry.getPublishURL());
	    delcmd.setUddiUserName(mss.registry.getUserid());
	    delcmd.setUddiUserCred(mss.registry.getPassword());

	    debug(log, "DeleteServiceCommand parms");
	    debug(log, "URL=" + delcmd.getPublishUrl());
	    debug(log, "Userid=" + delcmd.getUddiUserName());
	    debug(log, "Password=********");

	    try {
		delcmd.execute();
		message(request, CODE_INFO, "message.portletsUnpublishedSuccessfully");
	    } catch (Exception e) {
		message(request, CODE_ERROR, "message.errorUnpublishingPortlets");
		debug(log, "Unsuccessful execution of DeleteServiceCommand.");
		log.error("Unsuccessful execution of DeleteServiceCommand.");
		log.error("Message = " + e.getMessage());
		e.printStackTrace();
		return;
	    }
	}
    }

    public static String getAccessPointURL(String uri) {
	String accessPoint = "";
	if (uri != null) {
	    int index = uri.indexOf(protocolDelimiter);
	    if (index > -1) {
		String protocol = uri.substring(0, index);
		String domain = uri.substring(protocol.length() + protocolDelimiter.length());
		StringTokenizer tokenizer = new StringTokenizer(domain, "/");
		if (tokenizer.hasMoreTokens()) {
		    accessPoint = protocol + protocolDelimiter + tokenizer.nextToken() + accessPointSuffix;
		}
	    }
	}
	return accessPoint;
    }

    public static ArrayList sortVector(ArrayList aVector) {
	if (aVector == null)
		return new ArrayList();
	if (aVector.size() == 0)
		return aVector;
	Object thekeys[] = new Object[aVector.size()];
	aVector.toArray(thekeys);
	Arrays.sort(thekeys, 0, thekeys.length);

	aVector.clear();
	for (int i = 0; i < thekeys.length; i++) {
	    aVector.add(thekeys[i]);
	}
	return aVector;
    }

    public static void installService(MiniServiceStub mss, RunData runData,
					PortletRequest request, PortletLog log) {
	FindServiceByNameCommand cmd = new FindServiceByNameCommand();
	cmd.setInquiryUrl(mss.registry.getInquiryURL());
	cmd.setTModelKey(mss.registry.getTModelKey());
	cmd.setBusinessKey(mss.businessKey);
	cmd.setServiceName(mss.nameString);
	cmd.setMaxRows(0);

	debug(log, " parms");
	debug(log, "InquiryURL=" + cmd.getInquiryUrl());
	debug(log, "BusinessKey=" + cmd.getBusinessKey());
	debug(log, "ServiceName=" + cmd.getServiceName());

	try {
	    cmd.execute();
	} catch (Exception e) {
	    message(request, CODE_ERROR, "message.errorInstallingPortlet");
	    debug(log, "Unsuccessful execution of FindServiceByNameCommand");
	    log.error("Unsuccessful execution of FindServiceByNameCommand");
	    return;
	}

	List bizSvcStub = cmd.getBusinessServiceStubs();
	BusinessServiceStub theStub = null;
	BusinessServiceStub tempStub = null;
	for (int i=0;i<bizSvcStub.size();i++) {
	    tempStub = (BusinessServiceStub)bizSvcStub.get(i);
	    if (tempStub.getServiceKey().equals(mss.serviceKey)) {
		theStub = tempStub;
		break;
	    }
	}

	if (theStub != null) {
	    debug(log, "Found portlet with key=" + mss.serviceKey);
	    debug(log, "Starting install");
	    PortletSession session = request.getPortletSession();
	    PublishBean publishBean = (PublishBean)session.getAttribute(Util.PUBLISH_BEAN);

	    BusinessServiceStub bizSvc = theStub;
	    DeployProxyPortletApplicationCommand deployCmd = new DeployProxyPortletApplicationCommand();
	    if(publishBean.getAllowLocalDataTransfer().equals("")){
		deployCmd.setIsUserDataAllowed(false);
	    } else {
		deployCmd.setIsUserDataAllowed(true);
	    }

	    deployCmd.setInquiryUrl(mss.registry.getInquiryURL());
	    deployCmd.setBusinessServiceStub(bizSvc);
	    List bindings = bizSvc.getBindingTemplateStubs();
	    BindingTemplateStub binding = (BindingTemplateStub)bindings.get(0);
	    deployCmd.setBindingTemplateStub(binding);
	    deployCmd.setProxyPortletApplicationName("IBM_ProxyApp_" + mss.nameString);
	    deployCmd.setProxyPortletName("IBM_ProxyPortlet_" + mss.nameString);

	    // User stuff
	    User user = runData.getUser();
	    deployCmd.setUser(user);

	    debug(log, "Portlet=" + deployCmd.getProxyPortletName());
	    debug(log, "PortletApp=" + deployCmd.getProxyPortletApplicationName());
	    debug(log, "User=" + deployCmd.getUser());

	    try {
		deployCmd.execute();
		message(request, CODE_INFO, "message.portletInstalledSuccessfully");
	    } catch (Exception e) {
		message(request, CODE_ERROR, "message.errorInstallingPortlet");
		log.error("Unsuccessful execution of DeployProxyPortletCommand.");
		log.error("Message = " + e.getMessage());
		if (e instanceof CommandFailedException) {
		    CommandFailedException cfe = (CommandFailedException)e;
		    Exception we = cfe.getWrappedException();
		    String ec = String.valueOf(cfe.getErrorCode());
		    log.error("Error code = " + ec);
		    log.error("Wrapped exc toString = " + we.toString());
		    log.error("Wrapped exc message = " + we.getMessage());
		}
	    }
	} else {
	    debug(log, "Couldnt find portlet with key=" + mss.serviceKey);
	    message(request, CODE_ERROR, "message.errorInstallingPortlet");
	}
    }
    private static void debug(PortletLog log, String msg) {
	if (log.isDebugEnabled()) {
	    log.debug(msg);
	}
    }
}
