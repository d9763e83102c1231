/*
 * Parses a portlet deployment descriptor with SAX and builds a PortletAppData tree, which is
 * handed to the PortletApplicationInfoStdImpl given to the constructor when </portlet-app> closes.
 * startElement, endElement and characters do no parsing themselves: each looks up a small action
 * object in one of three maps, keyed by local tag name for start and end tags and by the current
 * state code for text, and a missing key aborts the parse with a SAXException. Two stacks carry
 * context between calls: stateStack holds one state code per open element, and sectionStack holds
 * one code per open container such as <portlet> or <init-param>, so that shared leaf tags like
 * <name> or <description> reach the right data object. Start actions create a container's data
 * object in a field, character actions fill it, and end actions attach it to its parent and null
 * the field, so elements must arrive in the nesting the actions assume.
 */
package com.ibm.wps.pe.mgr.deployment.xmlhandler.std;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages;
import com.ibm.wps.pe.mgr.deployment.std.PortletApplicationInfoStdImpl;
import com.ibm.wps.util.LocaleUtils;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that builds the portlet application data from a portlet.xml deployment descriptor.
 */
public class PortletXmlDataHandler extends DefaultHandler

{
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, " //$NON-NLS-1$
			+ "5724-E76 and 5724-E77, " //$NON-NLS-1$
			+ "(C) Copyright Acme Software 2001, 2003 - All Rights reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software."; //$NON-NLS-1$

	/**
	 * Qualified attribute name read as the id of the data objects created by several start
	 * actions; other start actions pass the same literal directly.
	 */
	public final static String ATTRIBUTE_ID = "id"; //$NON-NLS-1$
	/**
	 * Compared against the qualified names of the attributes on <description> and <display-name>;
	 * its value becomes xmlLangLocale for the text of that element.
	 */
	public final static String ATTRIBUTE_XML_LANG = "xml:lang"; //$NON-NLS-1$
	//============  Parsing states
	private static final int STATE_PORTLET_APP                 =  100; // portlet-app
	/**
	 * State codes name the element whose text is expected next; startElement pushes one per open
	 * element and characters uses the top as the key into charactersMap, so each code must be
	 * distinct. The values are only used as map keys and in log output, so their grouping by
	 * hundreds changes nothing in this class.
	 */
	private static final int STATE_PORTLET                     =  200; // <portlet>
	private static final int STATE_PORTLET_NAME                =  201; // <portlet-name>
	private static final int STATE_DISPLAY_NAME                =  202; // <display-name>
	private static final int STATE_PORTLET_CLASS               =  203; // <portlet-class>
	private static final int STATE_INIT_PARAM                  =  204; // <init-param>
	/**
	 * Shared by <name> inside init-param, preference and user-attribute; the section stack decides
	 * which object receives the text.
	 */
	private static final int STATE_NAME                        =  205; // <name>
	private static final int STATE_VALUE                       =  206; // <value>
	/**
	 * Shared by <description> in seven kinds of container; CharactersActionDescription picks the
	 * target from the section stack.
	 */
	private static final int STATE_DESCRIPTION                 =  207; // <description>
	private static final int STATE_EXPIRATION_CACHE            =  210; // <expiration-cache>
	private static final int STATE_SUPPORTS                    =  230; // <supports>
	private static final int STATE_MIME_TYPE                   =  231; //    <mime-type>
	/**
	 * Shared by <portlet-mode> inside <supports> and inside <custom-portlet-mode>, told apart by
	 * the section on top.
	 */
	private static final int STATE_PORTLET_MODE                =  232; //    <portlet-mode>
	private static final int STATE_SUPPORTED_LOCALE            =  403; // <supported-locale>
	private static final int STATE_RESOURCE_BUNDLE             =  410; // <resource-bundle>
	private static final int STATE_PORTLET_INFO                =  420; // <portlet-info>
	private static final int STATE_TITLE                       =  421; // <title>
	private static final int STATE_SHORT_TITLE                 =  422; // <short-title>
	private static final int STATE_KEYWORDS                    =  423; // <keywords>
	private static final int STATE_PORTLET_PREFERENCES         =  430; // <portlet-preferences>
	private static final int STATE_PREFERENCE                  =  431; // <preference>
	private static final int STATE_READONLY                    =  432; // <read-only>
	private static final int STATE_PREFERENCES_VALIDATOR       =  433; // <preferences-validator>
	private static final int STATE_SECURITY_ROLE_REF           =  450; // <security-role-ref>
	private static final int STATE_ROLE_NAME                   =  451; //    <role-name>
	private static final int STATE_ROLE_LINK                   =  452; //    <role-link>
	private static final int STATE_CUSTOM_PORTLET_MODE         =  500; // <custom-portlet-mode>
	private static final int STATE_CUSTOM_WINDOW_STATE         =  600; // <custom-window-state>
	private static final int STATE_WINDOW_STATE                =  601; //    <window-state>
	private static final int STATE_USER_ATTRIBUTE              =  700; // <user-attribute>
	private static final int STATE_SECURITY_CONSTRAINT         =  701; // <security-constraint>
	private static final int STATE_PORTLET_COLLECTION          =  710; //    <portlet-collection>
	private static final int STATE_USER_DATA_CONSTRAINT        =  720; // <user-data-constraint>
	private static final int STATE_TRANSPORT_GUARANTEE         =  721; //    <transport-guarantee>
	private static final int STATE_PARAM_NAME                  = 1000; // <param-name>
	private static final int STATE_PARAM_VALUE                 = 1001; // <param-value>

	//============ The first level tag names
	private static final int SECTION_PORTLET_APP                 =   1; // portlet-app
	/**
	 * Section codes mark the innermost open container that changes what a shared child tag means;
	 * the character actions for <name>, <value>, <description>, <display-name>, <portlet-name> and
	 * <portlet-mode> switch on the top of sectionStack. The level groupings in the comments are
	 * descriptive only, since sections are only compared for equality.
	 */
	private static final int SECTION_PORTLET                     =   2; // <portlet>
	private static final int SECTION_CUSTOM_PORTLET_MODE         =   3; // <custom-portlet-mode>
	private static final int SECTION_CUSTOM_WINDOW_STATE         =   4; // <custom-window-state>
	private static final int SECTION_USER_ATTRIBUTE              =   5; // <user-attribute>
	private static final int SECTION_SECURITY_CONSTRAINT         =   6; // <security-constraint>
	//============ The second level tag names
	private static final int SECTION_SUPPORTS                    =   7; // <supports>
	/**
	 * Pushed by <portlet-collection>; a <portlet-name> read while this is on top is accepted but
	 * not stored.
	 */
	private static final int SECTION_PORTLET_COLLECTION          =   8; //    <portlet-collection>
	//============ The third level tag names
	private static final int SECTION_INIT_PARAM                  =   9; // <init-param>
	private static final int SECTION_PREFERENCE                  =  10; // <preference>
	private static final int SECTION_SECURITY_ROLE_REF           =  11; // <security-role-ref>
	private static final int SECTION_USER_DATA_CONSTRAINT        =  12; // <user-data-constraint>

	/**
	 * Tag names are the keys of startElementMap and endElementMap and are matched exactly, case
	 * included, against the local name SAX reports; a tag missing from either map makes the parse
	 * fail.
	 */
	private static final String TAG_PORTLET_APP             = "portlet-app"; //$NON-NLS-1$
	private static final String TAG_PORTLET                 = "portlet"; //$NON-NLS-1$
	private static final String TAG_DESCRIPTION             = "description"; //$NON-NLS-1$
	private static final String TAG_PORTLET_NAME            = "portlet-name"; //$NON-NLS-1$
	private static final String TAG_DISPLAY_NAME            = "display-name"; //$NON-NLS-1$
	private static final String TAG_PORTLET_CLASS           = "portlet-class"; //$NON-NLS-1$
	private static final String TAG_INIT_PARAM              = "init-param"; //$NON-NLS-1$
	private static final String TAG_NAME                    = "name"; //$NON-NLS-1$
	private static final String TAG_VALUE                   = "value"; //$NON-NLS-1$
	private static final String TAG_EXPIRATION_CACHE        = "expiration-cache"; //$NON-NLS-1$
	private static final String TAG_SUPPORTS                = "supports"; //$NON-NLS-1$
	private static final String TAG_MIME_TYPE               = "mime-type"; //$NON-NLS-1$
	private static final String TAG_PORTLET_MODE            = "portlet-mode"; //$NON-NLS-1$
	private static final String TAG_SUPPORTED_LOCALE        = "supported-locale"; //$NON-NLS-1$
	private static final String TAG_RESOURCE_BUNDLE         = "resource-bundle"; //$NON-NLS-1$
	private static final String TAG_PORTLET_INFO            = "portlet-info"; //$NON-NLS-1$
	private static final String TAG_TITLE                   = "title"; //$NON-NLS-1$
	private static final String TAG_SHORT_TITLE             = "short-title"; //$NON-NLS-1$
	private static final String TAG_KEYWORDS                = "keywords"; //$NON-NLS-1$
	private static final String TAG_PORTLET_PREFERENCES     = "portlet-preferences"; //$NON-NLS-1$
	private static final String TAG_PREFERENCE              = "preference"; //$NON-NLS-1$
	private static final String TAG_READONLY                = "read-only"; //$NON-NLS-1$
	private static final String TAG_PREFERENCES_VALIDATOR   = "preferences-validator"; //$NON-NLS-1$
	private static final String TAG_SECURITY_ROLE_REF       = "security-role-ref"; //$NON-NLS-1$
	private static final String TAG_ROLE_NAME               = "role-name"; //$NON-NLS-1$
	private static final String TAG_ROLE_LINK               = "role-link"; //$NON-NLS-1$
	private static final String TAG_CUSTOM_PORTLET_MODE     = "custom-portlet-mode"; //$NON-NLS-1$
	private static final String TAG_CUSTOM_WINDOW_STATE     = "custom-window-state"; //$NON-NLS-1$
	private static final String TAG_WINDOW_STATE            = "window-state"; //$NON-NLS-1$
	private static final String TAG_USER_ATTRIBUTE          = "user-attribute"; //$NON-NLS-1$
	private static final String TAG_SECURITY_CONSTRAINT     = "security-constraint"; //$NON-NLS-1$
	private static final String TAG_PORTLET_COLLECTION      = "portlet-collection"; //$NON-NLS-1$
	private static final String TAG_USER_DATA_CONSTRAINT    = "user-data-constraint"; //$NON-NLS-1$
	private static final String TAG_TRANSPORT_GUARANTEE     = "transport-guarantee"; //$NON-NLS-1$

	/**
	 * State of the element just started or just closed; start actions and endElement write it,
	 * while characters refreshes it from the top of stateStack before using it.
	 */
	int state;
	/**
	 * Section set by the last push or pop; character actions re-read the top of sectionStack
	 * instead, since after popSection this field holds the section just closed.
	 */
	int section;
	/**
	 * One Integer state per open element, pushed after each start action and popped after each end
	 * action; the top is the element whose text characters receives. Replaced by a new stack when
	 * <portlet-app> starts.
	 */
	Stack stateStack = new Stack();
	/**
	 * One Integer section per open container that has a section code; <portlet-info> and
	 * <portlet-preferences> push none, so tags inside them see the enclosing section. Each push in
	 * a start action is matched by a pop in the end action of the same tag.
	 */
	Stack sectionStack = new Stack();
	/**
	 * Root object under construction between the start and end of <portlet-app>; the end action
	 * hands it to portletApplicationInfo and sets this field to null.
	 */
	PortletAppData portletApp = null;
	/**
	 * Current <portlet>; its child objects attach to it, and </portlet> adds it to portletApp.
	 */
	PortletData portlet = null;
	/**
	 * Each of these fields holds the object of one open container from its start action until its
	 * end action attaches it to its parent and resets the field to null, so a child tag is only
	 * meaningful inside its container.
	 */
	SupportsData supportsData = null;
	SecurityRoleRefData securityRoleRefData = null;
	UserAttributeData userAttributeData = null;
	InitParamData initParamData = null;
	PortletInfoData portletInfoData = null;
	PortletPreferencesData preferencesData = null;
	PreferenceData preferenceData = null;
	CustomPortletModeData customPortletModeData = null;
	CustomWindowStateData customWindowStateData = null;
	SecurityConstraintData securityConstraintData = null;
	UserDataConstraintData userDataConstraintData = null;
	PortletCollectionData portletCollection = null;
	/**
	 * Receiver of the finished PortletAppData; set once by the constructor.
	 */
	PortletApplicationInfoStdImpl portletApplicationInfo = null;
	/**
	 * Trimmed text of the last characters call; endElement clears it when any element ends.
	 */
	String charstr = null;
	String portletAppName = null;
	String portletName = null;
	String parameterName = null;
	String parameterValue = null;
	int windowStatesBitPattern = 0;
	int modesBitPattern = 0;
	String mimeTypeString = null;
	/**
	 * Locale from the xml:lang attribute of the current <description> or <display-name>; the end
	 * of either resets it to null, so an element without the attribute passes a null locale.
	 */
	Locale xmlLangLocale = null;
	// hashtables of dtd file names and resources
	Hashtable fileDTDs;
	/**
	 * Public id to resource name, filled by registerDTDRes; fileDTDs above holds the file names
	 * given to registerDTDFile.
	 */
	Hashtable resDTDs;
	//
	private static final String M_SEAPA_D= "StartElementActionPortletApp.doit"; //$NON-NLS-1$
	private static final String M_SEAP_D= "StartElementActionPortlet.doit"; //$NON-NLS-1$
	private static final String M_SEAL_D= "StartElementActionLanguage.doit"; //$NON-NLS-1$
	private static final String M_SEAM_D= "StartElementActionMarkup.doit"; //$NON-NLS-1$
	private static final String M_EEAPAN_D= "EndElementActionPortletAppName.doit"; //$NON-NLS-1$
    private static final String M_EEAPN_D= "EndElementActionPortletName.doit"; //$NON-NLS-1$
    private static final String M_EEACFP_D= "EndElementActionConfigParam.doit"; //$NON-NLS-1$
    private static final String M_EEACTP_D= "EndElementActionContextParam.doit"; //$NON-NLS-1$
    private static final String M_CAPAN_D = "CharactersActionPortletAppName.doit"; //$NON-NLS-1$
    private static final String M_CAPN_D = "CharactersActionPortletName.doit"; //$NON-NLS-1$

	/**
	 * Labels that the SAX callback methods pass to the logger to name themselves.
	 */
	private static final String M_C = "characters"; //$NON-NLS-1$
	private static final String M_EE = "endElement"; //$NON-NLS-1$
	private static final String M_RE = "resolveEntity"; //$NON-NLS-1$
	private static final String M_SE = "startElement "; //$NON-NLS-1$

	/**
	 * Trace calls at level 111 are wrapped in isLogging checks so their argument arrays are only
	 * built when that level is enabled; parse errors log a message at level 100 before the
	 * SAXException is thrown.
	 */
	private static final Logger logger=LogManager.getLogManager().getLogger(PortletXmlDataHandler.class);
	/**
	 * Local tag name to IStartElementAction; filled once by initMaps in the constructor.
	 */
	Map startElementMap = new HashMap();
	/**
	 * Local tag name to IEndElementAction; holds the same tag names as startElementMap.
	 */
	Map endElementMap = new HashMap();
	/**
	 * State code, as Integer, to ICharactersAction; a state without an entry makes characters
	 * throw.
	 */
	Map charactersMap = new HashMap();

    /**
     * Creates the handler.
     *
     * @param portAppInfo   The PortletApplicationInfo instance using this handler.
     */
	public PortletXmlDataHandler(com.ibm.wps.pe.mgr.PortletApplicationInfo portAppInfo)
	{
		// The cast fails with ClassCastException for any other PortletApplicationInfo
		// implementation; the end action of <portlet-app> calls setPortletAppData on this object.
		this.portletApplicationInfo = (PortletApplicationInfoStdImpl) portAppInfo;
		fileDTDs = new Hashtable();
		resDTDs = new Hashtable();
		// The maps must be full before parsing starts, because each callback treats a missing
		// entry as a descriptor error.
		initMaps();
	}

    /**
     * Passes the trimmed PCDATA of a tag to the action registered for the current state.
     *
     * @param ch	Character array containing the PCDATA.
     * @param start		starting position in array.
     * @param length		the length of the PCDATA.
     * @exception SAXException	an SAXException is thrown in case of an error.
     */
    public void characters(char[] ch, int start, int length) throws SAXException
    {
		if (logger.isLogging(111)) { logger.entry(111, M_C,new Object[]{new String(ch),new Integer(start),new Integer(length)}); }
		// The top of stateStack is the innermost open element; after a child ends it is the parent
		// again, so whitespace between children is looked up under the parent's state.
		state = ((Integer)stateStack.peek()).intValue();
        // Each call is trimmed on its own; SAX may split one element's text over several calls,
        // and each piece then reaches the action separately.
        String charsString = (new String( ch, start, length)).trim();
        if(charsString.length() > 0){
			if (logger.isLogging(111)) { logger.text(111, M_C, "Character string: {0}.", new Object[]{charsString}); }
        }
		// Container states map to CharactersNoAction, so any text directly inside them, whitespace
		// or not, is dropped; leaf states map to actions that store it.
		ICharactersAction charactersAction = (ICharactersAction) charactersMap.get(new Integer(state));
		if(charactersAction != null)
		{
			// Example: for <name>foo</name> inside <init-param>, state 205 selects
			// CharactersActionName, which finds section 9 on top and calls
			// initParamData.setName("foo").
			charactersAction.doit(charsString);

			// Kept until the next endElement clears it.
			charstr = charsString;
			charsString = "";
			if (logger.isLogging(111)) { logger.exit(111, M_C); }
			return;
		}
		else
		{
			// Reached when the top state has no registered action, which happens if a start action
			// sets a state missing from initCharactersMap; the parse then ends with a
			// SAXException.
			logger.message(100,M_C
				,DeploymentManagerMessages.DPM_PORTLET_XML_PARSING_ERROR_0);

			throw new SAXException(
						 "Portlet.xml error: Invalid state " //$NON-NLS-1$
						+ state
						+ " in method characters()."); //$NON-NLS-1$
		}
    }

    /**
     *	Handles the end of a tag.
     * 	@param uri	namespace URI.
     * 	@param ln	name of a tag
     *	@param qn	qualified name with the prefix for the name space.
     */
    public void endElement(String uri, String ln, String qn) throws SAXException
    {
		if (logger.isLogging(111)) { logger.entry(111, M_EE,new Object[]{uri, ln, qn}); }

		// Looked up by local name, as in startElement; SAX passes an empty local name when
		// namespace processing is off, and that matches no entry.
		IEndElementAction endElementAction = (IEndElementAction) endElementMap.get(ln);
		if(endElementAction != null)
		{
			// The action runs while the closing element's state is still on the stack; container
			// actions attach the finished object to its parent and pop the section they pushed.
			endElementAction.doit(uri, ln, qn);
			// Pops this element's own state, so the parent's state is on top again for any text
			// that follows; the field then holds the closed element's code, which the trace log
			// shows.
			state = ((Integer)stateStack.pop()).intValue();
			charstr = null;
			if (logger.isLogging(111)) { logger.text(111, M_EE, "endElement " +
                                                                    "tag has state {0} in section {1}.", new Object[]{new Integer(state),
                                                                    new Integer(section)}); }
			if (logger.isLogging(111)) { logger.exit(111, M_EE); }
			return;
		}
		else
		{
			// Both maps hold the same 34 tag names, so a new tag must be registered in both, or
			// its end tag fails here after its start tag was accepted.
			logger.message(100,M_EE
				,DeploymentManagerMessages.DPM_PORTLET_XML_PARSING_ERROR_0);
			throw new SAXException(
						"Portlet.xml error: endElement tag " //$NON-NLS-1$
						+ ln
						+ " not recognized."); //$NON-NLS-1$
		}
    }
	/**
	 * Registers one text action per state. Container states share a no-op so layout whitespace
	 * between their children does no harm; leaf tags that occur in only one container write
	 * straight into that container's field, while tags that occur in several containers get a
	 * class that switches on the section.
	 */
	private void initCharactersMap()
	{
		// all no action states
		ICharactersAction charactersNoAction = new CharactersNoAction();
		charactersMap.put(new Integer(STATE_PORTLET_APP), charactersNoAction);
		charactersMap.put(new Integer(STATE_PORTLET), charactersNoAction);
		charactersMap.put(new Integer(STATE_SUPPORTS), charactersNoAction);
		charactersMap.put(new Integer(STATE_INIT_PARAM), charactersNoAction);
		charactersMap.put(new Integer(STATE_PORTLET_INFO), charactersNoAction);
		charactersMap.put(new Integer(STATE_PORTLET_PREFERENCES), charactersNoAction);
		charactersMap.put(new Integer(STATE_PREFERENCE), charactersNoAction);
		charactersMap.put(new Integer(STATE_SECURITY_ROLE_REF), charactersNoAction);
		charactersMap.put(new Integer(STATE_CUSTOM_PORTLET_MODE), charactersNoAction);
		charactersMap.put(new Integer(STATE_CUSTOM_WINDOW_STATE), charactersNoAction);
		charactersMap.put(new Integer(STATE_USER_ATTRIBUTE), charactersNoAction);
		charactersMap.put(new Integer(STATE_SECURITY_CONSTRAINT), charactersNoAction);
		charactersMap.put(new Integer(STATE_PORTLET_COLLECTION), charactersNoAction);
		charactersMap.put(new Integer(STATE_USER_DATA_CONSTRAINT), charactersNoAction);

		// <portlet-name>, <display-name> and <portlet-mode> occur in more than one container, so
		// their actions resolve the target from the section stack.
		charactersMap.put(new Integer(STATE_PORTLET_NAME), new CharactersActionPortletName());
		charactersMap.put(new Integer(STATE_DISPLAY_NAME), new CharactersActionDisplayName());
		charactersMap.put(new Integer(STATE_PORTLET_MODE), new CharactersActionPortletMode());
		charactersMap.put(new Integer(STATE_TITLE), new ICharactersAction()
		{
            /**
             * @see PortletXmlDataHandler.ICharactersAction#doit(String)
             */
			public void doit(String param)
			{
				// Uses the PortletInfoData created when <portlet-info> started; it goes to the
				// portlet when </portlet-info> ends.
				portletInfoData.setTitle(param);
			}
		});
		charactersMap.put(new Integer(STATE_SHORT_TITLE), new ICharactersAction()
		{
            /**
             * @see PortletXmlDataHandler.ICharactersAction#doit(String)
             */
			public void doit(String param)
			{
				portletInfoData.setShortTitle(param);
			}
		});
		// <description> is valid in seven sections; CharactersActionDescription holds the routing.
		charactersMap.put(new Integer(STATE_DESCRIPTION), new CharactersActionDescription());
		charactersMap.put(new Integer(STATE_KEYWORDS), new ICharactersAction()
		{
            /**
             * @see PortletXmlDataHandler.ICharactersAction#doit(String)
             */
			public void doit(String param)
			{
				portletInfoData.setKeywords(param);
			}
		});

		// <name> and <value> are resolved through the section stack as well.
		charactersMap.put(new Integer(STATE_NAME), new CharactersActionName());
		charactersMap.put(new Integer(STATE_VALUE), new CharactersActionValue());
		charactersMap.put(new Integer(STATE_PORTLET_CLASS), new ICharactersAction()
		{
            /**
             * @see PortletXmlDataHandler.ICharactersAction#doit(String)
             */
			public void doit(String param) throws SAXException
			{
                // Stored as given; characters has already trimmed the text.
                portlet.setClassName(param);
			}
		});
		charactersMap.put(new Integer(STATE_EXPIRATION_CACHE), new ICharactersAction()
		{
            /**
             * @see PortletXmlDataHandler.ICharactersAction#doit(String)
             */
			public void doit(String param) throws SAXException
			{
                // Text that is not a decimal int, including whitespace-only content that trims to
                // an empty string, makes parseInt throw NumberFormatException, which is not a
                // SAXException and leaves the parse as it is. Example: <expiration-cache> 300
                // </expiration-cache> arrives as "300" and sets 300.
                portlet.setExpirationCache(Integer.parseInt(param));
			}
		});
		charactersMap.put(new Integer(STATE_MIME_TYPE), new ICharactersAction()
		{
            /**
             * @see PortletXmlDataHandler.ICharactersAction#doit(String)
             */
			public void doit(String param) throws SAXException
			{
                // Uses the SupportsData of the enclosing <supports>; that object is added to the
                // portlet when </supports> ends.
                supportsData.setMimeType(param);
			}
		});
		charactersMap.put(new Integer(STATE_SUPPORTED_LOCALE), new ICharactersAction()
		{
            /**
             * @see PortletXmlDataHandler.ICharactersAction#doit(String)
             */
			public void doit(String param) throws SAXException
			{
                // Goes to the portlet directly; each <supported-locale> element results in one
                // call.
                portlet.addSupportedLocale(param);
			}
		});
		charactersMap.put(new Integer(STATE_RESOURCE_BUNDLE), new ICharactersAction()
		{
            /**
             * @see PortletXmlDataHandler.ICharactersAction#doit(String)
             */
			public void doit(String param) throws SAXException
			{
                portlet.setResourceBundle(param);
			}
		});

		charactersMap.put(new Integer(STATE_READONLY), new ICharactersAction()
		{
            /**
             * @see PortletXmlDataHandler.ICharactersAction#doit(String)
             */
			public void doit(String param) throws SAXException
			{
                // The read-only text is passed on as the raw trimmed string.
                preferenceData.setReadOnly(param);
			}
		});
		charactersMap.put(new Integer(STATE_PREFERENCES_VALIDATOR), new ICharactersAction()
		{
            /**
             * @see PortletXmlDataHandler.ICharactersAction#doit(String)
             */
			public void doit(String param) throws SAXException
			{
                // Set on the enclosing PortletPreferencesData, not on a single preference.
                preferencesData.setPreferencesValidator(param);
			}
		});
		charactersMap.put(new Integer(STATE_ROLE_NAME), new ICharactersAction()
		{
			public void doit(String param) throws SAXException
			{
                // Role name and link fill the SecurityRoleRefData opened by <security-role-ref>,
                // which reaches the portlet at its end tag.
                securityRoleRefData.setRoleName(param);
			}
		});
		charactersMap.put(new Integer(STATE_ROLE_LINK), new ICharactersAction()
		{
			public void doit(String param) throws SAXException
			{
                securityRoleRefData.setRoleLink(param);
			}
		});

		charactersMap.put(new Integer(STATE_WINDOW_STATE), new ICharactersAction()
		{
			public void doit(String param) throws SAXException
			{
                // Applies to the CustomWindowStateData opened by the enclosing
                // <custom-window-state>.
                customWindowStateData.setWindowState(param);
			}
		});

		charactersMap.put(new Integer(STATE_TRANSPORT_GUARANTEE), new ICharactersAction()
		{
			public void doit(String param) throws SAXException
			{
                // Applies to the UserDataConstraintData opened by <user-data-constraint>, which
                // its end tag hands to the security constraint.
                userDataConstraintData.setTransportGuarantee(param);
			}
		});

	}

	/**
	 * End actions exist only for containers and for <description> and <display-name>; every other
	 * leaf shares EndElementNoAction, because its text was already stored by the characters
	 * action.
	 */
	private void initEndElementMap()
	{
		IEndElementAction endElementNoAction = new EndElementNoAction();

		endElementMap.put(TAG_PORTLET_APP, new EndElementActionPortletApp());
		endElementMap.put(TAG_PORTLET, new EndElementActionPortlet());
		// The description and display-name ends clear xmlLangLocale so the next element does not
		// inherit a language.
		endElementMap.put(TAG_DESCRIPTION, new EndElementActionDescription());
		endElementMap.put(TAG_PORTLET_NAME, endElementNoAction);
		endElementMap.put(TAG_DISPLAY_NAME, new EndElementActionDisplayName());
		endElementMap.put(TAG_PORTLET_CLASS, endElementNoAction);
		endElementMap.put(TAG_INIT_PARAM, new EndElementActionInitParam());
		endElementMap.put(TAG_NAME, endElementNoAction);
		endElementMap.put(TAG_VALUE, endElementNoAction);
		endElementMap.put(TAG_EXPIRATION_CACHE, endElementNoAction);
		endElementMap.put(TAG_SUPPORTS, new EndElementActionSupports());
		endElementMap.put(TAG_MIME_TYPE, endElementNoAction);
		endElementMap.put(TAG_PORTLET_MODE, endElementNoAction);
		endElementMap.put(TAG_SUPPORTED_LOCALE, endElementNoAction);
		endElementMap.put(TAG_RESOURCE_BUNDLE, endElementNoAction);
		// portlet-info and portlet-preferences attach their object without popping a section,
		// matching their start actions, which push none.
		endElementMap.put(TAG_PORTLET_INFO, new EndElementActionPortletInfo());
		endElementMap.put(TAG_TITLE, endElementNoAction);
		endElementMap.put(TAG_SHORT_TITLE, endElementNoAction);
		endElementMap.put(TAG_KEYWORDS, endElementNoAction);
		endElementMap.put(TAG_PORTLET_PREFERENCES, new EndElementActionPortletPreferences());
		endElementMap.put(TAG_PREFERENCE, new EndElementActionPreference());
		endElementMap.put(TAG_READONLY, endElementNoAction);
		endElementMap.put(TAG_PREFERENCES_VALIDATOR, endElementNoAction);
		endElementMap.put(TAG_SECURITY_ROLE_REF, new EndElementActionSecurityRoleRef());
		endElementMap.put(TAG_ROLE_NAME, endElementNoAction);
		endElementMap.put(TAG_ROLE_LINK, endElementNoAction);
		endElementMap.put(TAG_CUSTOM_PORTLET_MODE, new EndElementActionCustomPortletMode());
		endElementMap.put(TAG_CUSTOM_WINDOW_STATE, new EndElementActionCustomWindowState());
		endElementMap.put(TAG_WINDOW_STATE, endElementNoAction);
		endElementMap.put(TAG_USER_ATTRIBUTE, new EndElementActionUserAttribute());
		endElementMap.put(TAG_SECURITY_CONSTRAINT, new EndElementActionSecurityConstraint());
		endElementMap.put(TAG_PORTLET_COLLECTION, new EndElementActionPortletCollection());
		endElementMap.put(TAG_USER_DATA_CONSTRAINT, new EndElementActionUserDataConstraint());
		endElementMap.put(TAG_TRANSPORT_GUARANTEE, endElementNoAction);
	}


	/**
	 * Fills the three dispatch maps; called once from the constructor.
	 */
	private void initMaps()
	{
		initStartElementMap();
		initEndElementMap();
		initCharactersMap();
	}
	/**
	 * Registers one start action per tag. Leaf tags only set state; container tags also create
	 * their data object and, apart from <portlet-info> and <portlet-preferences>, push a section.
	 * Each action leaves the new state in the state field, which startElement pushes right after
	 * doit returns.
	 */
	private void initStartElementMap()
	{
		startElementMap.put(TAG_PORTLET_APP, new StartElementActionPortletApp());// action to handle portlet-app
		startElementMap.put(TAG_PORTLET, new StartElementActionPortlet());
		startElementMap.put(TAG_DESCRIPTION, new IStartElementAction()
		{
			public void doit(String uri, String ln, String qn, Attributes atts) throws SAXException
			{
				// The locale is read before any text arrives, so characters can pass it on to the
				// portlet's setDescription.
				state = STATE_DESCRIPTION;
				if(atts != null)
				{
					int index = atts.getIndex(ATTRIBUTE_XML_LANG);
					System.out.println("Index of " + ATTRIBUTE_XML_LANG + " is " + index);
					// Attributes are matched by qualified name; if several carry xml:lang the last
					// one wins, and without one the locale stays null from the previous end
					// action's reset.
					for(int i = 0; i < atts.getLength(); i++)
					{

						if(atts.getQName(i).equals(ATTRIBUTE_XML_LANG ))
						{
							xmlLangLocale = LocaleUtils.parseLocale(atts.getValue(i));
						}
					}
				}
			}
		});
		startElementMap.put(TAG_PORTLET_NAME, new IStartElementAction()
		{
			public void doit(String uri, String ln, String qn, Attributes atts) throws SAXException
			{
				state = STATE_PORTLET_NAME;
			}
		});
		startElementMap.put(TAG_DISPLAY_NAME, new IStartElementAction()
		{
			public void doit(String uri, String ln, String qn, Attributes atts) throws SAXException
			{
				// getIndex takes the qualified name and returns -1 when the attribute is absent,
				// leaving xmlLangLocale as the last end action set it.
				if(atts!= null)
				{
					int index = atts.getIndex("xml:lang"); //$NON-NLS-1$
					if(index > -1)
					{
						xmlLangLocale = LocaleUtils.parseLocale(atts.getValue(index));
					}
				}
				state = STATE_DISPLAY_NAME;
			}
		});
		startElementMap.put(TAG_PORTLET_CLASS, new IStartElementAction()
		{
			public void doit(String uri, String ln, String qn, Attributes atts) throws SAXException
			{
				state = STATE_PORTLET_CLASS;
			}
		});
		startElementMap.put(TAG_INIT_PARAM, new StartElementActionInitParam());
		// <name>, <value> and the other leaf tags only record their state; the meaning of their
		// text is decided later from the section stack.
		startElementMap.put(TAG_NAME, new IStartElementAction()
		{
			public void doit(String uri, String ln, String qn, Attributes atts) throws SAXException
			{
				state = STATE_NAME;
			}
		});
		startElementMap.put(TAG_VALUE, new IStartElementAction()
		{
			public void doit(String uri, String ln, String qn, Attributes atts) throws SAXException
			{
				state = STATE_VALUE;
			}
		});
		startElementMap.put(TAG_EXPIRATION_CACHE, new IStartElementAction()
		{
			public void doit(String uri, String ln, String qn, Attributes atts) throws SAXException
			{
				state = STATE_EXPIRATION_CACHE;
			}
		});
		// <supports> gets its own object and section so that its <portlet-mode> children are not
		// taken for the one in <custom-portlet-mode>.
		startElementMap.put(TAG_SUPPORTS, new StartElementActionSupports());
		startElementMap.put(TAG_MIME_TYPE, new IStartElementAction()
		{
			public void doit(String uri, String ln, String qn, Attributes atts) throws SAXException
			{
				state = STATE_MIME_TYPE;
			}
		});
		startElementMap.put(TAG_PORTLET_MODE, new IStartElementAction()
		{
			public void doit(String uri, String ln, String qn, Attributes atts) throws SAXException
			{
				state = STATE_PORTLET_MODE;
			}
		});

		startElementMap.put(TAG_SUPPORTED_LOCALE, new IStartElementAction()
		{
			public void doit(String uri, String ln, String qn, Attributes atts) throws SAXException
			{
				state = STATE_SUPPORTED_LOCALE;
			}
		});
		startElementMap.put(TAG_RESOURCE_BUNDLE, new IStartElementAction()
		{
			public void doit(String uri, String ln, String qn, Attributes atts) throws SAXException
			{
				state = STATE_RESOURCE_BUNDLE;
			}
		});

		// <portlet-info> creates its object but pushes no section, so a shared tag inside it is
		// resolved against the enclosing section.
		startElementMap.put(TAG_PORTLET_INFO, new StartElementActionPortletInfo());
		startElementMap.put(TAG_TITLE, new IStartElementAction()
		{
			public void doit(String uri, String ln, String qn, Attributes atts) throws SAXException
			{
				state = STATE_TITLE;
			}
		});
		startElementMap.put(TAG_SHORT_TITLE, new IStartElementAction()
		{
			public void doit(String uri, String ln, String qn, Attributes atts) throws SAXException
			{
				state = STATE_SHORT_TITLE;
			}
		});
		startElementMap.put(TAG_KEYWORDS, new IStartElementAction()
		{
			public void doit(String uri, String ln, String qn, Attributes atts) throws SAXException
			{
				state = STATE_KEYWORDS;
			}
		});
		startElementMap.put(TAG_PORTLET_PREFERENCES, new StartElementActionPortletPreferences());
		// <preference> pushes SECTION_PREFERENCE so <name> and <value> inside it go to
		// preferenceData rather than to an init parameter.
		startElementMap.put(TAG_PREFERENCE, new StartElementActionPreference());
		startElementMap.put(TAG_READONLY, new IStartElementAction()
		{
			public void doit(String uri, String ln, String qn, Attributes atts) throws SAXException
			{
				state = STATE_READONLY;
			}
		});
		startElementMap.put(TAG_PREFERENCES_VALIDATOR, new IStartElementAction()
		{
			public void doit(String uri, String ln, String qn, Attributes atts) throws SAXException
			{
				state = STATE_PREFERENCES_VALIDATOR;
			}
		});
		startElementMap.put(TAG_SECURITY_ROLE_REF, new StartElementActionSecurityRoleRef());
		startElementMap.put(TAG_ROLE_NAME, new IStartElementAction()
		{
			public void doit(String uri, String ln, String qn, Attributes atts) throws SAXException
			{
				state = STATE_ROLE_NAME;
			}
		});
		startElementMap.put(TAG_ROLE_LINK, new IStartElementAction()
		{
			public void doit(String uri, String ln, String qn, Attributes atts) throws SAXException
			{
				state = STATE_ROLE_LINK;
			}
		});

		// Custom portlet modes, custom window states, user attributes and security constraints are
		// attached to portletApp, not to a portlet, when they end.
		startElementMap.put(TAG_CUSTOM_PORTLET_MODE, new StartElementActionCustomPortletMode());
		startElementMap.put(TAG_CUSTOM_WINDOW_STATE, new StartElementActionCustomWindowState());
		startElementMap.put(TAG_WINDOW_STATE, new IStartElementAction()
		{
			public void doit(String uri, String ln, String qn, Attributes atts) throws SAXException
			{
				state = STATE_WINDOW_STATE;
			}
		});
		startElementMap.put(TAG_USER_ATTRIBUTE, new StartElementActionUserAttribute());
		startElementMap.put(TAG_SECURITY_CONSTRAINT, new StartElementActionSecurityConstraint());
		// <portlet-collection> and <user-data-constraint> sit inside <security-constraint>; their
		// end actions hand their results to securityConstraintData.
		startElementMap.put(TAG_PORTLET_COLLECTION, new StartElementActionPortletCollection());
		startElementMap.put(TAG_USER_DATA_CONSTRAINT, new StartElementActionUserDataConstraint());
		startElementMap.put(TAG_TRANSPORT_GUARANTEE, new IStartElementAction()
		{
			public void doit(String uri, String ln, String qn, Attributes atts) throws SAXException
			{
				state = STATE_TRANSPORT_GUARANTEE;
			}
		});
	}


    /**
     * Adds a DTD declaration stored in a file.
     * @param public_id	String containing the public id.
     * @param system_fid	String containing the system id.
     */
    public void registerDTDFile(String public_id, String system_fid)
    {
		// Hashtable rejects null keys and values with NullPointerException; registering the same
		// public id again replaces the earlier name.
		fileDTDs.put(public_id, system_fid);
    }

    /**
     * Adds a DTD declaration stored in a resource file.
     * @param public_id	String containing the public id.
     * @param system_res	String containing the system resource file name.
     */
    public void registerDTDRes(String public_id, String system_res)
    {
		// Same rules as registerDTDFile; the file and resource maps are kept apart, so one public
		// id may appear in both.
		resDTDs.put(public_id, system_res);
    }

    /**
     *
     * Handles the start of a tag.
     * @param uri	Namespace uri.
     * @param ln		name of a tag
     * @param str	qualified name with the prefix for the name space.
     * @param atts Attributes for the element.
     */
    public void startElement(String uri, String ln, String str, Attributes atts) throws SAXException
    {
		if (logger.isLogging(111)) { logger.entry(111, M_SE,new Object[]{uri, ln, str,new Boolean(atts != null)}); }

		// Dispatch is by local name only, so a tag gets the same state wherever it appears; the
		// section stack supplies the context.
		IStartElementAction action = (IStartElementAction) startElementMap.get(ln);
		if(action != null)
		{
			// doit must run before the push: it sets state, and the portlet-app action replaces
			// both stacks, so pushing first would lose the entry.
			action.doit(uri, ln, str, atts);

			// Example: <portlet-app> pushes 100, then <portlet> pushes 200 and <portlet-name>
			// pushes 201; characters then sees 201 on top.
			stateStack.push(new Integer(state));
			if (logger.isLogging(111)) { logger.entry(111, M_SE,new Object[]{uri, ln, str, atts}); }
			if (logger.isLogging(111)) { logger.text(111, M_SE, "Element {0} has state {1} in section {2}.", new Object[]{ln, new Integer(state), new Integer(section)}); }

			return;
		}
		else
		{
			// Unknown tags stop the parse instead of being skipped, so a descriptor with extra
			// elements is rejected.
			logger.message(100,M_SE
				,DeploymentManagerMessages.DPM_PORTLET_XML_PARSING_ERROR_0);
			throw new SAXException(
						"Portlet.xml error: startElement tag " //$NON-NLS-1$
						+ ln
						+ " not recognized."); //$NON-NLS-1$
		}
    }

    /**
     * Pushes a section onto the section stack.
     * @param sectionId the section to push
     */
    private void pushSection(int sectionId)
    {
        // Callers assign section themselves before pushing, so the field and the new top agree.
        sectionStack.push(new Integer(sectionId));
    }

    /**
     * Pops the top section and makes it the current section.
     * @return the popped section
     */
    private int popSection()
    {
		// Assigns the closed section to the field; the enclosing section is now the top of the
		// stack, which is what the character actions read.
		section = ((Integer)sectionStack.pop()).intValue();
        return section;
    }

    /**
     * Start actions set state, may create a data object and push a section; startElement pushes
     * the state afterwards.
     */
    interface IStartElementAction
    {
		public void doit(String uri, String ln, String str, Attributes atts) throws SAXException;
    }
    /**
     * End actions run before the state pop; container actions attach their object to its parent
     * and pop their section.
     */
    interface IEndElementAction
    {
		public void doit(String uri, String ln, String qn) throws SAXException;
    }
    /**
     * Receives the trimmed text for the state on top of the stack, which may be an empty string.
     */
    interface ICharactersAction
    {
		public void doit(String param) throws SAXException ;
    }


    /**
     * Handles the root element: it requires at least one attribute, starts fresh stacks and
     * creates the PortletAppData from the version and id attributes.
     */
    class StartElementActionPortletApp implements IStartElementAction{
        /**
         * @see com.ibm.wps.pe.mgr.deployment.xmlhandler.std.PortletXmlDataHandler.IStartElementAction#doit(String, String, String, Attributes)
         */
        public void doit(String uri, String ln, String str, Attributes atts) throws SAXException{
			// Only the attribute count is checked, so a root with any one attribute passes.
			if(atts.getLength() <= 0 ) {
				logger.message(100, M_SEAPA_D,
					DeploymentManagerMessages.DPM_PORTLET_XML_PARSING_ERROR_0);
				throw new org.xml.sax.SAXException( "Portlet.xml error: Attribute 'uid' is missing" );
			}
			// New stacks drop anything left on them from an earlier parse by this handler;
			// startElement then pushes the root state onto the new stateStack.
			stateStack = new Stack();
			sectionStack = new Stack();

			for (int i=0; i < atts.getLength(); i++){
				if (logger.isLogging(111)) { logger.entry(111, M_SEAPA_D, new Object[]{uri, ln, str, atts}); }
				if (logger.isLogging(111)) { logger.text(111, M_SEAPA_D, "Attribute at index {0} has name {1} and value {2}.", new Object[]{new Integer(i), atts.getQName(i), atts.getValue(i)}); }
			}//for
            // A missing version or id attribute yields null from getValue, which is passed on as
            // null.
            String version = atts.getValue("version"); //$NON-NLS-1$
			portletApp = new PortletAppData(version, atts.getValue(ATTRIBUTE_ID));
            state = STATE_PORTLET_APP;
            // SECTION_PORTLET_APP stays at the bottom of sectionStack for the whole document, so a
            // shared tag directly under the root sees it and, finding no case for it, fails.
            section = SECTION_PORTLET_APP;
            pushSection(section);
        }
    }

    /**
     * Opens a portlet: creates PortletData from the id attribute and pushes SECTION_PORTLET, which
     * sends <portlet-name>, <display-name> and <description> text to it.
     */
    class StartElementActionPortlet implements IStartElementAction{
        /**
         * @see com.ibm.wps.pe.mgr.deployment.xmlhandler.std.PortletXmlDataHandler.IStartElementAction#doit(String, String, String, Attributes)
         */
        public void doit(String uri, String ln, String str, Attributes atts) throws SAXException{
			if (logger.isLogging(111)) { logger.entry(111, M_SEAP_D, new Object[]{uri, ln, str, atts}); }
			for (int i=0; i < atts.getLength(); i++){
				if (logger.isLogging(111)) { logger.entry(111, M_SEAP_D, new Object[]{uri, ln, str, atts}); }
				if (logger.isLogging(111)) { logger.text(111, M_SEAP_D, "Attribute at index {0} has name {1} and value {2}.", new Object[]{new Integer(i), atts.getQName(i), atts.getValue(i)}); }
			}//for

			portlet = new PortletData(atts.getValue("id")); //$NON-NLS-1$
			state = STATE_PORTLET;
			section = SECTION_PORTLET;
            pushSection(section);

            if (logger.isLogging(111)) { logger.exit(111, M_SEAP_D); }
        }
    }

    /**
     * Creates the SupportsData that collects the <mime-type> and <portlet-mode> of one <supports>
     * block.
     */
    class StartElementActionSupports implements IStartElementAction{
        /**
         * @see com.ibm.wps.pe.mgr.deployment.xmlhandler.std.PortletXmlDataHandler.IStartElementAction#doit(String, String, String, Attributes)
         */
        public void doit(String uri, String ln, String str, Attributes atts) throws SAXException{
			supportsData = new SupportsData(atts.getValue("id"));
			state = STATE_SUPPORTS;
			section = SECTION_SUPPORTS;
            pushSection(section);
        }
    }
    /**
     * Opens an init parameter; SECTION_INIT_PARAM routes <name>, <value> and <description> to
     * initParamData.
     */
    class StartElementActionInitParam implements IStartElementAction{
        /**
         * @see com.ibm.wps.pe.mgr.deployment.xmlhandler.std.PortletXmlDataHandler.IStartElementAction#doit(String, String, String, Attributes)
         */
        public void doit(String uri, String ln, String str, Attributes atts) throws SAXException{
			initParamData = new InitParamData(atts.getValue("id"));
			state = STATE_INIT_PARAM;
			section = SECTION_INIT_PARAM;
            pushSection(section);
        }
    }
    /**
     * Creates the object for <title>, <short-title> and <keywords>; as no section is pushed, a
     * <description> here would go to the portlet.
     */
    class StartElementActionPortletInfo implements IStartElementAction{
        /**
         * @see com.ibm.wps.pe.mgr.deployment.xmlhandler.std.PortletXmlDataHandler.IStartElementAction#doit(String, String, String, Attributes)
         */
        public void doit(String uri, String ln, String str, Attributes atts) throws SAXException{
			portletInfoData = new PortletInfoData(atts.getValue("id"));
			state = STATE_PORTLET_INFO;
        }
    }

    /**
     * Creates the container for preferences and the validator name; no section push, as each
     * <preference> pushes its own.
     */
    class StartElementActionPortletPreferences implements IStartElementAction{
        /**
         * @see com.ibm.wps.pe.mgr.deployment.xmlhandler.std.PortletXmlDataHandler.IStartElementAction#doit(String, String, String, Attributes)
         */
        public void doit(String uri, String ln, String str, Attributes atts) throws SAXException{
			preferencesData = new PortletPreferencesData(atts.getValue("id"));
			state = STATE_PORTLET_PREFERENCES;
        }
    }

    /**
     * Opens one preference; inside it <name> sets the name and each <value> goes through addValue.
     */
    class StartElementActionPreference implements IStartElementAction{
        /**
         * @see com.ibm.wps.pe.mgr.deployment.xmlhandler.std.PortletXmlDataHandler.IStartElementAction#doit(String, String, String, Attributes)
         */
        public void doit(String uri, String ln, String str, Attributes atts) throws SAXException{
			preferenceData = new PreferenceData(atts.getValue("id"));
			state = STATE_PREFERENCE;
			section = SECTION_PREFERENCE;
            pushSection(section);
        }
    }

    /**
     * SECTION_SECURITY_ROLE_REF routes a <description> here; role name and link have direct
     * actions.
     */
    class StartElementActionSecurityRoleRef implements IStartElementAction{
        /**
         * @see com.ibm.wps.pe.mgr.deployment.xmlhandler.std.PortletXmlDataHandler.IStartElementAction#doit(String, String, String, Attributes)
         */
        public void doit(String uri, String ln, String str, Attributes atts) throws SAXException{
			securityRoleRefData = new SecurityRoleRefData(atts.getValue("id"));
			state = STATE_SECURITY_ROLE_REF;
			section = SECTION_SECURITY_ROLE_REF;
            pushSection(section);
        }
    }

    /**
     * Application-level custom mode; its <portlet-mode> and <description> reach
     * customPortletModeData through this section.
     */
    class StartElementActionCustomPortletMode implements IStartElementAction{
        /**
         * @see com.ibm.wps.pe.mgr.deployment.xmlhandler.std.PortletXmlDataHandler.IStartElementAction#doit(String, String, String, Attributes)
         */
        public void doit(String uri, String ln, String str, Attributes atts) throws SAXException{
			customPortletModeData = new CustomPortletModeData(atts.getValue(ATTRIBUTE_ID));
			state = STATE_CUSTOM_PORTLET_MODE;
			section = SECTION_CUSTOM_PORTLET_MODE;
            pushSection(section);
        }
    }
    /**
     * Application-level custom window state; <window-state> and <description> text fill
     * customWindowStateData.
     */
    class StartElementActionCustomWindowState implements IStartElementAction{
        /**
         * @see com.ibm.wps.pe.mgr.deployment.xmlhandler.std.PortletXmlDataHandler.IStartElementAction#doit(String, String, String, Attributes)
         */
        public void doit(String uri, String ln, String str, Attributes atts) throws SAXException{
			customWindowStateData = new CustomWindowStateData(atts.getValue(ATTRIBUTE_ID));
			state = STATE_CUSTOM_WINDOW_STATE;
			section = SECTION_CUSTOM_WINDOW_STATE;
            pushSection(section);
        }
    }
    /**
     * SECTION_USER_ATTRIBUTE routes <name> and <description> to userAttributeData.
     */
    class StartElementActionUserAttribute implements IStartElementAction{
        /**
         * @see com.ibm.wps.pe.mgr.deployment.xmlhandler.std.PortletXmlDataHandler.IStartElementAction#doit(String, String, String, Attributes)
         */
        public void doit(String uri, String ln, String str, Attributes atts) throws SAXException{
			userAttributeData = new UserAttributeData(atts.getValue(ATTRIBUTE_ID));
			state = STATE_USER_ATTRIBUTE;
			section = SECTION_USER_ATTRIBUTE;
            pushSection(section);
        }
    }
    /**
     * Opens a security constraint, whose <display-name> text is added without a locale and to
     * which <portlet-collection> and <user-data-constraint> attach.
     */
    class StartElementActionSecurityConstraint implements IStartElementAction{
        /**
         * @see com.ibm.wps.pe.mgr.deployment.xmlhandler.std.PortletXmlDataHandler.IStartElementAction#doit(String, String, String, Attributes)
         */
        public void doit(String uri, String ln, String str, Attributes atts) throws SAXException{
			securityConstraintData = new SecurityConstraintData(atts.getValue(ATTRIBUTE_ID));
			state = STATE_SECURITY_CONSTRAINT;
			section = SECTION_SECURITY_CONSTRAINT;
            pushSection(section);
        }
    }
    /**
     * Pushes a section but creates no object; <portlet-name> text read here is accepted without
     * being stored.
     */
    class StartElementActionPortletCollection implements IStartElementAction{
        /**
         * @see com.ibm.wps.pe.mgr.deployment.xmlhandler.std.PortletXmlDataHandler.IStartElementAction#doit(String, String, String, Attributes)
         */
        public void doit(String uri, String ln, String str, Attributes atts) throws SAXException{
			state = STATE_PORTLET_COLLECTION;
			section = SECTION_PORTLET_COLLECTION;
            pushSection(section);
        }
    }
    /**
     * Creates the object for the <transport-guarantee> and <description> inside the constraint.
     */
    class StartElementActionUserDataConstraint implements IStartElementAction{
        /**
         * @see com.ibm.wps.pe.mgr.deployment.xmlhandler.std.PortletXmlDataHandler.IStartElementAction#doit(String, String, String, Attributes)
         */
        public void doit(String uri, String ln, String str, Attributes atts) throws SAXException{
			userDataConstraintData = new UserDataConstraintData(atts.getValue(ATTRIBUTE_ID));
			state = STATE_USER_DATA_CONSTRAINT;
			section = SECTION_USER_DATA_CONSTRAINT;
            pushSection(section);
        }
    }

	/**
	 * Delivers the result of the whole parse: the finished PortletAppData goes to the
	 * PortletApplicationInfoStdImpl, after which the handler keeps no reference to it.
	 */
	class EndElementActionPortletApp implements IEndElementAction
	{
        /**
         * @see com.ibm.wps.pe.mgr.deployment.xmlhandler.std.PortletXmlDataHandler.IEndElementAction#doit(String, String, String)
         */
        public void doit(String uri, String ln, String qn) throws SAXException{
			portletApplicationInfo.setPortletAppData(portletApp);
            portletApp = null;
            popSection();
        }
	}
	/**
	 * Adds the completed portlet to the application and pops SECTION_PORTLET, leaving
	 * SECTION_PORTLET_APP on top.
	 */
	class EndElementActionPortlet implements IEndElementAction{
        /**
         * @see com.ibm.wps.pe.mgr.deployment.xmlhandler.std.PortletXmlDataHandler.IEndElementAction#doit(String, String, String)
         */
        public void doit(String uri, String ln, String qn) throws SAXException{
			portletApp.addPortlet(portlet);
			portlet = null;
            popSection();
        }
	}
	/**
	 * Hands the finished supports block to the portlet and pops SECTION_SUPPORTS directly, with
	 * the same effect as popSection.
	 */
	class EndElementActionSupports implements IEndElementAction{
        /**
         * @see com.ibm.wps.pe.mgr.deployment.xmlhandler.std.PortletXmlDataHandler.IEndElementAction#doit(String, String, String)
         */
        public void doit(String uri, String ln, String qn) throws SAXException{
			portlet.addSupports(supportsData);
			supportsData = null;
			section = ((Integer)sectionStack.pop()).intValue();
        }
	}
	/**
	 * Adds the finished parameter to the portlet; the top section returns to SECTION_PORTLET.
	 */
	class EndElementActionInitParam implements IEndElementAction{
        /**
         * @see com.ibm.wps.pe.mgr.deployment.xmlhandler.std.PortletXmlDataHandler.IEndElementAction#doit(String, String, String)
         */
        public void doit(String uri, String ln, String qn) throws SAXException{
			portlet.addInitParameter(initParamData);
			initParamData = null;
            popSection();
        }
	}
	/**
	 * No section pop here, because the start action pushed none.
	 */
	class EndElementActionPortletInfo implements IEndElementAction{
        /**
         * @see com.ibm.wps.pe.mgr.deployment.xmlhandler.std.PortletXmlDataHandler.IEndElementAction#doit(String, String, String)
         */
        public void doit(String uri, String ln, String qn) throws SAXException{
			portlet.setPortletInfo(portletInfoData);
			portletInfoData = null;
        }
	}

	/**
	 * Attaches the preferences, with the preference entries already added to them, to the portlet.
	 */
	class EndElementActionPortletPreferences implements IEndElementAction{
        /**
         * @see com.ibm.wps.pe.mgr.deployment.xmlhandler.std.PortletXmlDataHandler.IEndElementAction#doit(String, String, String)
         */
        public void doit(String uri, String ln, String qn) throws SAXException{
			portlet.setPortletPreferences(preferencesData);
			preferencesData = null;
        }
	}


	/**
	 * Adds the finished preference to the enclosing PortletPreferencesData and pops
	 * SECTION_PREFERENCE.
	 */
	class EndElementActionPreference implements IEndElementAction{
        /**
         * @see com.ibm.wps.pe.mgr.deployment.xmlhandler.std.PortletXmlDataHandler.IEndElementAction#doit(String, String, String)
         */
        public void doit(String uri, String ln, String qn) throws SAXException{
			preferencesData.addPreference(preferenceData);
			preferenceData = null;
            popSection();
        }
	}

	/**
	 * Only resets the locale; the text was stored by the characters action.
	 */
	class EndElementActionDescription implements IEndElementAction{
        /**
         * @see com.ibm.wps.pe.mgr.deployment.xmlhandler.std.PortletXmlDataHandler.IEndElementAction#doit(String, String, String)
         */
        public void doit(String uri, String ln, String qn) throws SAXException{
			xmlLangLocale = null;
        }
	}
	class EndElementActionDisplayName implements IEndElementAction{
        /**
         * @see com.ibm.wps.pe.mgr.deployment.xmlhandler.std.PortletXmlDataHandler.IEndElementAction#doit(String, String, String)
         */
        public void doit(String uri, String ln, String qn) throws SAXException{
			xmlLangLocale = null;
        }
	}

	/**
	 * Attaches the window state to the application, not to a portlet, and pops its section.
	 */
	class EndElementActionCustomWindowState implements IEndElementAction{
        /**
         * @see com.ibm.wps.pe.mgr.deployment.xmlhandler.std.PortletXmlDataHandler.IEndElementAction#doit(String, String, String)
         */
        public void doit(String uri, String ln, String qn) throws SAXException{
			portletApp.addCustomWindowState(customWindowStateData);
			customWindowStateData = null;
            popSection();
        }
	}

	/**
	 * Adds the attribute to the application and pops SECTION_USER_ATTRIBUTE.
	 */
	class EndElementActionUserAttribute implements IEndElementAction{
        /**
         * @see com.ibm.wps.pe.mgr.deployment.xmlhandler.std.PortletXmlDataHandler.IEndElementAction#doit(String, String, String)
         */
        public void doit(String uri, String ln, String qn) throws SAXException{
			portletApp.addUserAttribute(userAttributeData);
			userAttributeData = null;
			section = ((Integer)sectionStack.pop()).intValue();
        }
	}
	/**
	 * Adds the constraint to the application; its portlet collection and user data constraint were
	 * attached to it when they ended.
	 */
	class EndElementActionSecurityConstraint implements IEndElementAction{
        /**
         * @see com.ibm.wps.pe.mgr.deployment.xmlhandler.std.PortletXmlDataHandler.IEndElementAction#doit(String, String, String)
         */
        public void doit(String uri, String ln, String qn) throws SAXException{
			portletApp.addSecurityConstraint(securityConstraintData);
			securityConstraintData = null;
			section = ((Integer)sectionStack.pop()).intValue();
        }
	}
	/**
	 * Adds the role reference to the portlet and pops its section.
	 */
	class EndElementActionSecurityRoleRef implements IEndElementAction{
        /**
         * @see com.ibm.wps.pe.mgr.deployment.xmlhandler.std.PortletXmlDataHandler.IEndElementAction#doit(String, String, String)
         */
        public void doit(String uri, String ln, String qn) throws SAXException{
			portlet.addSecurityRoleRef(securityRoleRefData);
			securityRoleRefData = null;
            popSection();
        }
	}
	/**
	 * Adds the custom mode to the application and pops its section.
	 */
	class EndElementActionCustomPortletMode implements IEndElementAction{
        /**
         * @see com.ibm.wps.pe.mgr.deployment.xmlhandler.std.PortletXmlDataHandler.IEndElementAction#doit(String, String, String)
         */
        public void doit(String uri, String ln, String qn) throws SAXException{
			portletApp.addCustomPortletMode(customPortletModeData);
			customPortletModeData = null;
            popSection();
        }
	}
	/**
	 * Hands portletCollection to the enclosing constraint and pops SECTION_PORTLET_COLLECTION.
	 */
	class EndElementActionPortletCollection implements IEndElementAction{
        /**
         * @see com.ibm.wps.pe.mgr.deployment.xmlhandler.std.PortletXmlDataHandler.IEndElementAction#doit(String, String, String)
         */
        public void doit(String uri, String ln, String qn) throws SAXException{
			securityConstraintData.addPortletCollection(portletCollection);
			portletCollection = null;
            popSection();
        }
	}
	/**
	 * Sets the finished user data constraint on the enclosing security constraint and pops its
	 * section.
	 */
	class EndElementActionUserDataConstraint implements IEndElementAction{
        /**
         * @see com.ibm.wps.pe.mgr.deployment.xmlhandler.std.PortletXmlDataHandler.IEndElementAction#doit(String, String, String)
         */
        public void doit(String uri, String ln, String qn) throws SAXException{
			securityConstraintData.setUserDataConstraint(userDataConstraintData);
			userDataConstraintData = null;
            popSection();
        }
	}
	/**
	 * Shared end action for leaf tags, whose only work is the state pop that endElement does after
	 * it.
	 */
	class EndElementNoAction implements IEndElementAction{
        /**
         * @see com.ibm.wps.pe.mgr.deployment.xmlhandler.std.PortletXmlDataHandler.IEndElementAction#doit(String, String, String)
         */
        public void doit(String uri, String ln, String qn) {
        }
	}
	/**
	 * Shared text action for container states; it turns their text, indentation between children
	 * included, into a no-op instead of an error.
	 */
	class CharactersNoAction implements ICharactersAction{
        /**
         * @see com.ibm.wps.pe.mgr.deployment.xmlhandler.std.PortletXmlDataHandler.ICharactersAction#doit(String)
         */
        public void doit(String param)
        { }
	}
	/**
	 * Resolves <portlet-name> by the enclosing section: inside a portlet it names the portlet,
	 * inside a portlet collection it is ignored, and anywhere else the parse fails.
	 */
	class CharactersActionPortletName implements ICharactersAction{
        /**
         * @see com.ibm.wps.pe.mgr.deployment.xmlhandler.std.PortletXmlDataHandler.ICharactersAction#doit(String)
         */
        public void doit(String param) throws SAXException
        {
            // peek, not pop: the section stays open until its own end tag.
            section = ((Integer)sectionStack.peek()).intValue();
            switch( section )
            {
				case SECTION_PORTLET:
					portlet.setPortletName(param);
					break;
				case SECTION_PORTLET_COLLECTION:
					break;
				// Example: a <portlet-name> directly under <portlet-app> sees section 1 and ends
				// here.
				default:
            		logger.message(100,"CharactersActionPortletName.doit"
									,DeploymentManagerMessages.DPM_PORTLET_XML_PARSING_ERROR_0);
					throw new SAXException( "Portlet.xml error: invalid section state "
							+ section
							+ " for element <portlet-name>"
							+ param
							+ "</portlet-name>.");
            }
        }
	}

	/**
	 * A portlet display name carries the current xml:lang locale; a security constraint display
	 * name is added without one.
	 */
	class CharactersActionDisplayName implements ICharactersAction{
        /**
         * @see com.ibm.wps.pe.mgr.deployment.xmlhandler.std.PortletXmlDataHandler.ICharactersAction#doit(String)
         */
        public void doit(String param) throws SAXException
        {
            section = ((Integer)sectionStack.peek()).intValue();
            switch( section )
            {
				case SECTION_PORTLET:
					portlet.setDisplayName(param, xmlLangLocale);
					break;
				case SECTION_SECURITY_CONSTRAINT:
					securityConstraintData.addDisplayName(param);
					break;
				// The log label names the portlet-name action for every section error in these
				// classes; the exception text names the actual element.
				default:
            		logger.message(100,"CharactersActionPortletName.doit"
									,DeploymentManagerMessages.DPM_PORTLET_XML_PARSING_ERROR_0);
					throw new SAXException( "Portlet.xml error: invalid section state "
							+ section
							+ " for element <display-name>"
							+ param
							+ "</display-name>.");
            }
        }
	}

	/**
	 * Description text goes to whichever of seven containers is innermost; only the portlet's
	 * setter receives xmlLangLocale.
	 */
	class CharactersActionDescription implements ICharactersAction{
        /**
         * @see com.ibm.wps.pe.mgr.deployment.xmlhandler.std.PortletXmlDataHandler.ICharactersAction#doit(String)
         */
        public void doit(String param) throws SAXException
        {
            // Example: <init-param><description>x</description> finds section 9 on top and calls
            // initParamData.setDescription("x").
            section = ((Integer)sectionStack.peek()).intValue();
            switch( section )
            {
				case SECTION_PORTLET:
					portlet.setDescription(param, xmlLangLocale);
					break;
				case SECTION_CUSTOM_PORTLET_MODE:
					customPortletModeData.setDescription(param);
					break;
				case SECTION_CUSTOM_WINDOW_STATE:
					customWindowStateData.setDescription(param);
					break;
				case SECTION_USER_ATTRIBUTE:
					userAttributeData.setDescription(param);
					break;
				case SECTION_INIT_PARAM:
					initParamData.setDescription(param);
					break;
				case SECTION_SECURITY_ROLE_REF:
					securityRoleRefData.setDescription(param);
					break;
				case SECTION_USER_DATA_CONSTRAINT:
					userDataConstraintData.setDescription(param);
					break;
				// Sections 1, 6, 7, 8 and 10 have no case, so a description directly inside
				// portlet-app, security-constraint, supports, portlet-collection or preference
				// fails.
				default:
            		logger.message(100,"CharactersActionPortletName.doit"
									,DeploymentManagerMessages.DPM_PORTLET_XML_PARSING_ERROR_0);
					throw new SAXException( "Portlet.xml error: invalid section state "
							+ section
							+ " for element <description>"
							+ param
							+ "</description>.");
            }
        }
	}

	/**
	 * <portlet-mode> sets the single mode of a custom mode definition, but each one inside a
	 * supports block goes through addPortletMode.
	 */
	class CharactersActionPortletMode implements ICharactersAction{
        /**
         * @see com.ibm.wps.pe.mgr.deployment.xmlhandler.std.PortletXmlDataHandler.ICharactersAction#doit(String)
         */
        public void doit(String param) throws SAXException
        {
            section = ((Integer)sectionStack.peek()).intValue();
            switch( section )
            {
				case SECTION_CUSTOM_PORTLET_MODE:
					customPortletModeData.setPortletMode(param);
					break;
				case SECTION_SUPPORTS:
					supportsData.addPortletMode(param);
					break;
				default:
            		logger.message(100,"CharactersActionPortletName.doit"
									,DeploymentManagerMessages.DPM_PORTLET_XML_PARSING_ERROR_0);
					throw new SAXException( "Portlet.xml error: invalid section state "
							+ section
							+ " for element <porlet-mode>"
							+ param
							+ "</portlet-mode>.");
            }
        }
	}

	/**
	 * <name> inside an init parameter, preference or user attribute sets that object's name; any
	 * other section fails.
	 */
	class CharactersActionName implements ICharactersAction{
        /**
         * @see com.ibm.wps.pe.mgr.deployment.xmlhandler.std.PortletXmlDataHandler.ICharactersAction#doit(String)
         */
        public void doit(String param) throws SAXException
        {
            // Example: <preference><name>p</name> sees section 10 and calls
            // preferenceData.setName("p").
            section = ((Integer)sectionStack.peek()).intValue();
            switch( section )
            {
				case SECTION_INIT_PARAM:
					initParamData.setName(param);
					break;

				case SECTION_PREFERENCE:
					preferenceData.setName(param);
					break;

				case SECTION_USER_ATTRIBUTE:
					userAttributeData.setName(param);
					break;

				default:
            		logger.message(100,"CharactersActionPortletName.doit"
									,DeploymentManagerMessages.DPM_PORTLET_XML_PARSING_ERROR_0);
					throw new SAXException( "Portlet.xml error: invalid section state "
							+ section
							+ " for element <name>"
							+ param
							+ "</name>.");
            }
       }
	}
	/**
	 * An init parameter value goes through setValue and a preference value through addValue, so a
	 * preference may take several <value> elements.
	 */
	class CharactersActionValue implements ICharactersAction{
        /**
         * @see com.ibm.wps.pe.mgr.deployment.xmlhandler.std.PortletXmlDataHandler.ICharactersAction#doit(String)
         */
        public void doit(String param) throws SAXException
        {
            // Any other section, such as a value directly inside a portlet, ends the parse.
            section = ((Integer)sectionStack.peek()).intValue();
            switch( section )
            {
				case SECTION_INIT_PARAM:
					initParamData.setValue(param);
					break;
				case SECTION_PREFERENCE:
					preferenceData.addValue(param);
					break;
				default:
            		logger.message(100,"CharactersActionPortletName.doit"
									,DeploymentManagerMessages.DPM_PORTLET_XML_PARSING_ERROR_0);
					throw new SAXException( "Portlet.xml error: invalid section state "
							+ section
							+ " for element <value>"
							+ param
							+ "</value>.");
            }
        }
	}


}
