/*
 * Builds a menu entry that shows a person's record in People Finder. It resolves an identifier for
 * the person, loads the People Finder page's composition and content nodes, and caches them on the
 * request. A CreateUrlCommand then builds a solo-state portal URL carrying the display action and
 * member id. The URL and id are put into a script that either opens a popup or, on a page that
 * already has People Finder, calls doShowProfile. Any failure along the way results in null, with
 * details only in debug trace.
 */
package com.ibm.wkplc.people.tag.menuitems;

import com.ibm.portal.ObjectID;
import com.ibm.portal.URL;
import com.ibm.portal.serialize.DeserializerFactory;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.websphere.wmm.datatype.Attributes;
import com.ibm.websphere.wmm.datatype.BaseMemberIdentifier;
import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.websphere.wmm.datatype.MemberIdentifier;
import com.ibm.wkplc.people.tag.MenuData;
import com.ibm.wkplc.people.tag.PersonMenuItem;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.services.serialize.SerializationMgr;
import com.ibm.wps.util.CreateUrlCommand;

import java.text.MessageFormat;

import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.jstl.fmt.LocaleSupport;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * This menu item opens a People Finder window to display the
 * profile record of the given person.
 * 
 */
public class ViewPersonRecordMenuItem implements PersonMenuItem {
	
	public MenuData getMenuData(PageContext pageContext, Member person) {
		
		String memberUID = null;
		String userID = null;
		CreateUrlCommand urlCommand = null;
		ObjectID contentNode			= null;
		ObjectID compositionNode		= null;
		boolean newWindow = true;  
		PersonRecordCacheData cdata = null;		
		MenuData menuData = null;
		String displayName = null;
					
		LogMgr pLog = Log.get(this);		
		PortletRequest pRequest = (PortletRequest)pageContext.getRequest();		
		
		
		String errMsg = null;
		if (person != null) {
			
			MemberIdentifier mi = person.getMemberIdentifier();
			if (null != mi) {
				
				// identifier type 0: use the member DN
				memberUID = (((BaseMemberIdentifier)mi).getIdentifierType() == 0) ?
				((BaseMemberIdentifier)mi).getMemberDN() : mi.getMemberUniqueId();
				// The same identifier is used both as the URL's member-id parameter and as the
				// argument to doShowProfile.
				userID = memberUID;
				
			}
			else {
				// Used when the person has no member identifier. Any Throwable here, including a
				// missing cn attribute, leaves userID null, and no entry is built.
				try {
					userID = ((Attributes)person).getAttribute("cn").getValue().toString();						
				} catch ( Throwable t ) {
					if( pLog.isTraceDebugEnabled() )
						pLog.traceDebug("Exception in getMenuData attempting to get cn attribute");
				}
			}
		}	
		
		if (userID != null) {


			if (pLog.isTraceDebugEnabled())
				pLog.traceEntryExit(this, "getMenuData",
						"Entering getMenuData()...");				       	

			//access the cached URL data for the displaying a person record
			//in the People Finder portlet           
			cdata = (PersonRecordCacheData)pRequest.getAttribute(BASE_URL_ATTRIBUTE);

			// The first call in a request resolves both nodes by their unique names and stores
			// them on the request. Later menu items in the same request then reuse them without
			// deserializing again.
			if (cdata == null) {
				try {
					DeserializerFactory dsf = 
						SerializationMgr.getSerialization().
						getStringDeserializerFactory(URL_ADDR_COMPOSITION_NODE, 0);
					ObjectID	.Deserializer dser = 
						(ObjectID	.Deserializer)dsf.getDeserializer(ObjectID.Deserializer.class);
					compositionNode = (com.ibm.wps.util.ObjectID)dser.readObjectID();
					
					dsf = 
						SerializationMgr.getSerialization().
						getStringDeserializerFactory(URL_ADDR_CONTENT_NODE, 0);
					
					dser = 
						(ObjectID	.Deserializer)dsf.getDeserializer(ObjectID.Deserializer.class);					
					contentNode = (com.ibm.wps.util.ObjectID)dser.readObjectID();
				} catch (SerializationException ex) {
					if( pLog.isTraceDebugEnabled() )
						pLog.traceDebug("Exception in getMenuData "+ex.toString());
				}

				// Both nodes are required. If either failed to resolve, nothing is cached, cdata
				// stays null, and the next call in the request tries again.
				if (contentNode != null && compositionNode != null){
					cdata = new PersonRecordCacheData(contentNode, compositionNode);
					pRequest.setAttribute(BASE_URL_ATTRIBUTE, cdata);
				}				
			} 
			
			if (cdata != null) {
				try {
					urlCommand = new CreateUrlCommand();				
					RunData runData = RunData.from(pageContext.getRequest());
					urlCommand.setRunData(runData);
					urlCommand.setCompositionNode(cdata.getCompositionNode());
					urlCommand.setContentNode(cdata.getContentNode());
					// The Solo window state and the absence of a request id are passed through to
					// CreateUrlCommand unchanged.
					urlCommand.setPortletWindowState(PORTLET_WINDOW_STATE);
					urlCommand.setRequestID(false);
					//set the URL action to display record
					urlCommand.addQueryData(URL_ACTION_PARAM, ACTION_NAME);
					//set the identifier of the person record to display
					urlCommand.addQueryData(URL_MEMBER_ID_PARAM, userID);
									
					// Execute the urlCommand and get a URL data
					// object with the information needed to build the custom URI
					urlCommand.execute();
									
					// The command must have been executed before getURL is called; a null URL
					// leaves menuData null.
					URL url = (URL)(urlCommand.getURL());
									
					if( url != null )
					{
						//access the resource bundle for the localized View Person display name
						displayName = LocaleSupport.getLocalizedMessage(pageContext, DISPLAY_NAME_KEY, BUNDLE_BASE_NAME);
						// "{" and "}" are passed as arguments {2} and {3} because literal braces
						// in a MessageFormat pattern would be read as format elements. Escaping
						// keeps quotes in the URL or id from closing the script strings.
						String menuURI = MessageFormat.format(JAVASCRIPT_SHOW_PERSON_RECORD,new Object[]{escapeScriptString(url.toString()), escapeScriptString(userID), "{", "}" });

						if( pLog.isTraceDebugEnabled() )
							pLog.traceDebug("menuURI is "+menuURI);

						menuData = new MenuData(menuURI, displayName);
					}
				}
				catch( CommandException ex ) {
					if( pLog.isTraceDebugEnabled() )
						pLog.traceDebug("Exception in getMenuData "+ex.toString());
				}
				catch( Exception ex ) {
					if( pLog.isTraceDebugEnabled() )
						pLog.traceDebug("Exception in getMenuData "+ex.toString());							
				}
			} else {
				errMsg = "cdata is null";
			}
			
			


		} else {
			errMsg = "userID is null";
		}

		// When no entry was built, this message replaces any earlier "cdata is null" or "userID is
		// null" in the trace.
		if (menuData == null) {			 
			
			errMsg = "menuData is null";
		}
		
		if( pLog.isTraceDebugEnabled() ) {
			pLog.traceDebug(errMsg);
			pLog.traceEntryExit(this, "getMenuData", "Exiting getMenuData()...");					
		}		
			return    menuData;
			
	
	}
	
	private static String escapeScriptString(String value) {
		if (value == null) return null;
		StringBuffer buf = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (c < 0x20 || c > 0x7e || c == '"' || c == '\'' || c == '\\' || c == '<' || c == '>' || c == '&' || c == '%') {
				String hex = Integer.toHexString(c);
				buf.append("\\u");
				for (int j = hex.length(); j < 4; j++) buf.append('0');
				buf.append(hex);
			} else {
				buf.append(c);
			}
		}
		return buf.toString();
	}
	
	//access the resource bundle for the localized View Person display name
	private static final String BUNDLE_BASE_NAME =	"com.ibm.wkplc.people.tag.menuitems.menu";
	private static final String DISPLAY_NAME_KEY =	"menu.displayName.viewPerson";
	
	/**
	 * Unique name of the People Finder content node, deserialized into an ObjectID.
	 */
	private static final String URL_ADDR_CONTENT_NODE	= "lotus.workplace.hiddenpage.PeopleFinder";
	/**
	 * Unique name of the People Finder composition node, deserialized into an ObjectID.
	 */
	private static final String URL_ADDR_COMPOSITION_NODE	= "lotus.workplace.hiddenpage.control.PeopleFinder";
	/**
	 * Query parameter name and value that select the show-person-record action.
	 */
	private static final String URL_ACTION_PARAM			= "URLAction";
	private static final String ACTION_NAME					= "URLShowPersonRecord";
	/**
	 * Query parameter that carries userID.
	 */
	private static final String URL_MEMBER_ID_PARAM		= "URLMemberID";
	private static final String PORTLET_WINDOW_STATE = "Solo";
	
	/**
	 * If the page has no peopleFinder_On_Page variable, the script opens {0} in a named 800x600
	 * resizable window; otherwise it calls doShowProfile on the current page with {1}.
	 */
	private static final String JAVASCRIPT_SHOW_PERSON_RECORD = 
		"javascript:" +
		"if(typeof peopleFinder_On_Page == \"undefined\"){2}" +
		"window.open(\"{0}\",\"PF_ShowPersonRecord\", \"resizable=yes,scrollbars=yes,menubar=no,toolbar=no,status=no,width=800,height=600,screenX=200,screenY=200,top=200,left=200\");" +
		" {3} else {2}" +
		"doShowProfile(\"{1}\");" +
		"{3}";
	
	
	/**
	 * Request attribute key under which the PersonRecordCacheData is stored for reuse within one
	 * request.
	 */
	private static final String BASE_URL_ATTRIBUTE = "lotus.workplace.hiddenpage.url.PeopleFinder";

}
