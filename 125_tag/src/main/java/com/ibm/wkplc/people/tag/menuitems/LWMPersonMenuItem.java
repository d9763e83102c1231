/*
 * Builds the mail menu entry for a person who has a primary e-mail attribute. The link starts as a
 * plain mailto. When the signed-in user's policy allows HTTP access, getMenuData resolves two
 * portal page identifiers and asks a portal URL command for a page link that opens the mail editor
 * addressed to that person. It then wraps that link in a script call that opens a popup. The
 * policy is cached in page scope so that several tags on one page share a single lookup, and any
 * failure falls back to the mailto link.
 */
package com.ibm.wkplc.people.tag.menuitems;

import com.ibm.portal.ObjectID;
import com.ibm.portal.URL;
import com.ibm.portal.serialize.DeserializerFactory;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.websphere.wmm.datatype.Attributes;
import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.websphere.wmm.datatype.MemberIdentifier;
import com.ibm.wkplc.people.tag.MenuData;
import com.ibm.wkplc.people.tag.PersonMenuItem;
import com.ibm.wkplc.people.workspace.MemberHelper;
import com.ibm.workplace.policymanager.decision.UserPolicyDecisions;
import com.ibm.workplace.policymanager.value.UserPolicy;
import com.ibm.workplace.security.auth.AuthenticationHelper;
import com.ibm.workplace.security.auth.SubjectHelper;
import com.ibm.workplace.util.global.GlobalResources;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.services.serialize.SerializationMgr;
import com.ibm.wps.util.CreateUrlCommand;

import java.net.URLEncoder;

import javax.security.auth.Subject;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.jstl.fmt.LocaleSupport;

/**
 Mail person menu item.
 */
public class LWMPersonMenuItem implements PersonMenuItem {
	
	private static final String BUNDLE_BASE_NAME = "com.ibm.wkplc.people.tag.menuitems.menu";
	private static final String DISPLAY_NAME_KEY = "menu.displayName.mailPerson";
	
	public LWMPersonMenuItem() 
	{
	}
	
	/**
	 * @see com.ibm.wkplc.people.tag.PersonMenuItem#getMenuData(javax.servlet.jsp.PageContext, com.ibm.websphere.wmm.datatype.Member)
	 */
	public MenuData getMenuData(PageContext pageContext, Member id) {
		String userEmail = "";
		String uri = null;
		URL cmdUri = null;
		boolean aNewWindow = true;
		
		/** Build portal page pointer to LWM **/
		String aComposition = "lotus.workplace.hiddenpage.WorkplaceMail";
		String aControl = "lotus.workplace.hiddenpage.control.WorkplaceMail";
		ObjectID iComposition = null;
		ObjectID iControl = null;
		
		String aPortletState = "Solo";   // [SOLO|EXCLUSIVE]
		String aPacCheck = null;
		
		boolean aSetRequestID = true;
		CreateUrlCommand iCreateUrlCommand = null;
		
		// Without a primary e-mail there is nothing to send to, so the item is hidden by returning
		// null.
		if (((Attributes)id).getAttribute("ibm-primaryEmail")!=null){
			String displayName  = "";
			userEmail = (String)((Attributes)id).getAttribute("ibm-primaryEmail").getValue().toString();
			// Default target; it survives unless every step of the portal branch succeeds.
			uri = "mailto:" +  userEmail;
			displayName = LocaleSupport.getLocalizedMessage(pageContext, DISPLAY_NAME_KEY, BUNDLE_BASE_NAME);
			
			// Check the user policy before we attempt to access the service
			UserPolicy policy = (UserPolicy)pageContext.getAttribute("com.ibm.wkplc.people.tag.menitems.LWMPersonMenuItem.UserPolicy", 1);	//	cached in page scope			
			// Scope 1 is page scope, so the cached policy lives only for this page request. Null
			// here means no earlier item on the page stored a policy, or an earlier lookup failed
			// and stored nothing.
			if (null == policy){
				UserPolicyDecisions userPolicyDecisions = null;
				try{			
					userPolicyDecisions = (UserPolicyDecisions)	GlobalResources.getResource("workplace.decisions.UserPolicyDecisions");
						   
					AuthenticationHelper authHelper = new AuthenticationHelper(2);
					Subject subject = authHelper.getAuthenticatedSubject();
			
					SubjectHelper subjectHelper = authHelper.getSubjectHelper();
					String idCurrentUser = subjectHelper.getMemberId(subject);
					MemberIdentifier wmmID = MemberHelper.getMemberIdentifierById(idCurrentUser);        
					policy = userPolicyDecisions.findPolicyByPerson(wmmID);	
		
					//	store in page scope
					pageContext.setAttribute("com.ibm.wkplc.people.tag.menitems.LWMPersonMenuItem.UserPolicy", policy, 1);
				}catch(Throwable t)	{
					// A failed lookup is only printed: policy stays null, the HTTP branch is
					// skipped and the mailto link is kept. The next call on the same page tries
					// the lookup again.
					System.out.println("LWMPersonMenuItem: Exception accessing policy info");
					t.printStackTrace(System.out);
				}
			}

			if ((policy != null) && policy.isHttpEnabled()) {

				try {
					// W (iComposition)
					DeserializerFactory dsf = null;
					ObjectID.Deserializer dser = null;
					// Each string identifier is turned into an ObjectID through a string
					// deserializer. If a read throws, the ids not yet read stay null and the check
					// below keeps the mailto link.
					dsf = SerializationMgr.getSerialization().getStringDeserializerFactory(aComposition, 0);
					dser = (ObjectID.Deserializer) dsf
							.getDeserializer(ObjectID.Deserializer.class);
					iComposition = (com.ibm.wps.util.ObjectID) dser
							.readObjectID();

					// C (iControl)
					dsf = SerializationMgr.getSerialization().getStringDeserializerFactory(aControl, 0);
					dser = (ObjectID.Deserializer) dsf
							.getDeserializer(ObjectID.Deserializer.class);
					iControl = (com.ibm.wps.util.ObjectID) dser
							.readObjectID();

				} catch (SerializationException ex) {
					System.out.println("LWMPersonMenuItem: Error Deserializing");
					(ex).printStackTrace(System.out);
				}

				// The URL command needs both nodes, so a missing one leaves the mailto link in
				// place.
				if ((iComposition != null) && (iControl != null)) {
					
					try {
						// Get the RunData
						RunData runData = RunData.from(pageContext.getRequest());		
						iCreateUrlCommand = new CreateUrlCommand();
						iCreateUrlCommand.setRunData(runData);
						
						// Set the attributes
						if (iComposition != null) {
							iCreateUrlCommand.setContentNode(iComposition);
						}
						if (iControl != null) {
							iCreateUrlCommand.setCompositionNode(iControl);
						}
						if (aPortletState != null) {
							iCreateUrlCommand.setPortletWindowState(aPortletState);
						}
						if (aPacCheck != null) {        
							iCreateUrlCommand.setPacCheck(aPacCheck);
						}
						if (!aSetRequestID) {
							iCreateUrlCommand.setRequestID(aSetRequestID);
						}
						if (aNewWindow != false) {
							iCreateUrlCommand.setNewWindow(aNewWindow);
						}
						iCreateUrlCommand.addQueryData("forward_action","/mailbox/view/messageEdit.do?method=new&mailTo=" + URLEncoder.encode(userEmail, "UTF-8") + "&closeOnSubmit=1");						
																
						iCreateUrlCommand.execute();
						
						cmdUri = iCreateUrlCommand.getURL();
						if (cmdUri != null) {
							uri = "javascript: window.open('" + escapeForScript(cmdUri.toString()) + "','sendEMailWindow','resizable=yes,scrollbars=yes,menubar=no,toolbar=no,status=no,width=740,height=780,screenX=200,screenY=200,top=200,left=200');";
							
						}
					} catch (CommandException ex) {
						// No stack trace is printed here; like every failure in this block, it
						// leaves uri as the mailto link.
						System.out.println("LWMPersonMenuItem: Command Exception creating URL");
					} catch (Throwable t) {
						System.out.println("LWMPersonMenuItem: Exception creating URL");
						t.printStackTrace(System.out);
					}
					
				}				
			}
			return new MenuData(uri, displayName);
		}
		
		return null;
	}

	private static String escapeForScript(String value) {
		if (value == null) {
			return null;
		}
		// Sixteen spare chars leave room for a few escapes, each of which grows one char into six.
		StringBuffer buf = new StringBuffer(value.length() + 16);
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (c < 0x20 || c == '"' || c == '\'' || c == '\\' || c == '<' || c == '>'
					|| c == '&' || c == '%' || c == (char) 0x2028 || c == (char) 0x2029) {
				String hex = Integer.toHexString(c);
				buf.append("\\u");
				for (int j = hex.length(); j < 4; j++) {
					buf.append('0');
				}
				buf.append(hex);
			} else {
				buf.append(c);
			}
		}
		return buf.toString();
	}
    
}
