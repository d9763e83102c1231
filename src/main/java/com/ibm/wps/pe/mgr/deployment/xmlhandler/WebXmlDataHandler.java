/*
 * A SAX handler that turns web.xml parse events into WebXmlData and ServletData objects.
 * startElement picks a state constant from the element name and the enclosing element's state,
 * then pushes it. characters reads the top of that stack to decide which object receives the text.
 * endElement finishes servlets, init parameters and mappings and pops back to the parent's state.
 * Finished servlets go straight into the WebXmlData's servlet vector, mappings are later attached
 * to a servlet in it by name, and resolveEntity supplies DTDs from registered files or classpath
 * resources.
 */
package com.ibm.wps.pe.mgr.deployment.xmlhandler;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.legacy.ServletData;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.legacy.ServletInitParam;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.legacy.ServletMapping;
import com.ibm.wps.services.config.Config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Stack;
import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class WebXmlDataHandler extends DefaultHandler {

	static final private String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, " +
		"(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with IBM Corp.";

	// resources concerning the definition of the web-app element in doc type version 2.2
	public static String RES_PUBLIC_ID_2_2 = "-//Sun Microsystems, Inc.//DTD Web Application 2.2//EN";
	/**
	 * A leading slash makes Class.getResourceAsStream treat such a path as absolute on the
	 * classpath rather than relative to this class's package.
	 */
	public final static String RES_DTD_2_2 = "/com/ibm/wps/pe/mgr/deployment/web-app_2.2.dtd";
	public final static String RES_DTD_NAME_2_2 = "web-app_2.2.dtd";

	// resources concerning the definition of the web-app element in doc type version 2.3
	public static String RES_PUBLIC_ID_2_3 = "-//Sun Microsystems, Inc.//DTD Web Application 2_3//EN";
	public final static String RES_DTD_2_3 = "/com/ibm/wps/pe/mgr/deployment/web-app_2_3.dtd";
	public final static String RES_DTD_NAME_2_3 = "web-app_2_3.dtd";

	// constants describing the current state of the parser
	private final static int STATE_UNDEFINED = 0;
	/**
	 * The states fall into numeric bands: top level below 15, servlet 20 to 23, init-param 30 to
	 * 32 and mapping 40 to 42. startElement relies on these bands because it tests ranges, not
	 * single values.
	 */
	private final static int STATE_APPLICATION_NAME = 10;
	private final static int STATE_DISPLAY_NAME = 11;

	// start of servlet builder
	private final static int STATE_FILTER = 15;
	private final static int STATE_SERVLET = 20;
	private final static int STATE_SERVLET_NAME = 21;
	private final static int STATE_SERVLET_DISPLAY_NAME = 22;
	private final static int STATE_SERVLET_CLASS = 23;

	// start of init parameter builder
	private final static int STATE_INIT_PARM = 30;
	private final static int STATE_PARAM_NAME = 31;
	private final static int STATE_PARAM_VALUE = 32;

	// start of servlet mapping
	private final static int STATE_SERVLET_MAPPING = 40;
	private final static int STATE_URL_PATTERN = 41;
	private final static int STATE_SERVLET_MAPPING_SERVLET_NAME = 42;

	/**
	 * Working state: after endElement it holds the parent element's state, which is the value
	 * startElement inspects for the next child.
	 */
	private int state;
	/**
	 * One Integer for each open element, pushed in startElement and popped in endElement, so the
	 * top is always the innermost element's state.
	 */
	private Stack stateStack = new Stack();
	private WebXmlData appInfo = null;
	/**
	 * The servlet under construction between the start and end of a servlet element and null
	 * elsewhere, which lets an init-param outside any servlet be dropped.
	 */
	private ServletData servletData = null;
	private ServletMapping servletMapping = null;
	/**
	 * The same Vector object as appInfo.getServletInfos(), so servlets added here are visible to
	 * WebXmlData.
	 */
	private Vector servletDataSet = null;
	private ServletInitParam initParam = null;
	/**
	 * Read from Config with en and US as fallbacks; locale starts equal to it and nothing in this
	 * class reassigns it, so the display-name language checks in characters pass.
	 */
	private Locale defaultLocale =
		new Locale(
			Config.getParameters().getString("locale.default.language", "en"),
			Config.getParameters().getString("locale.default.country", "US"));
	private Locale locale = defaultLocale;

	/**
	 * Map public ids to DTD file paths and to classpath resource paths; both start empty, so
	 * resolveEntity finds nothing until the register methods are called.
	 */
	private Hashtable fileDTDs;
	private Hashtable resDTDs;

	public WebXmlDataHandler(WebXmlData info) {
		super();
		this.appInfo = info;
		this.servletDataSet = info.getServletInfos();
		fileDTDs = new Hashtable();
		resDTDs = new Hashtable();
	}

	// log output constants
	final static private String M_SE = "startElement";
	final static private String M_EE = "endElement";
	final static private String M_ASM = "addServletMapping";
	final static private String M_C = "characters";
	final static private String M_RE = "resolveEntity";

	final static private Logger logger =
        LogManager.getLogManager().getLogger(WebXmlDataHandler.class);

	/// adds a servlet mapping to a servlet for which a data object exists
	private void addServletMapping(ServletMapping mapping) throws org.xml.sax.SAXException
	{
		// variables
		int i;
		// A local variable that shadows the field, so the servlet currently being built is left
		// untouched.
		ServletData servletData;

		boolean success = false;

		// Linear search by exact, case-sensitive name; the first matching servlet gets the
		// mapping, and later servlets with the same name are never reached.
		for (i = 0; i < servletDataSet.size(); i++)
		{
			servletData = (ServletData) servletDataSet.elementAt(i);
			if (servletData.getName().equals(mapping.getName()))
			{
				servletData.addMapping(mapping);
				success = true;
				break;
			}
		}

		// A mapping that names no kept servlet, including one dropped for lacking an id, is only
		// logged.
		if (!success)
		{
			logger.text(111, M_EE, "Mapping definition skipped due to missing "
				+ "servlet definition: mapping = {0}", new Object[] {mapping});
		}
	}

	/**
	 * SAX may deliver text in pieces and between elements. Each chunk is trimmed, and only
	 * non-empty text is routed by the top stack state; for example, inside
	 * servlet-mapping/url-pattern the top is 41, so the text becomes the mapping's URL pattern.
	 */
	public void characters(char[] ch, int start, int length) throws SAXException
	{
		String charsString;

		// trace entry
		if (logger.isLogging(111))
		{
			logger.entry(111, M_C, new Object[] {new String(ch), new Integer(start), new Integer(length)});
		}

		// get element state from stack
		state = ((Integer) stateStack.peek()).intValue();

		// get character data as string
		charsString = new String(ch, start, length).trim();

		// character data found?
		if (charsString.length() > 0)
		{
			if (logger.isLogging(111))
			{
				logger.text(111, M_C, "Setting name {0}.", new Object[] {charsString});
			}
			// Text under any state not listed here (undefined, filter, or the container states
			// servlet, init-param and mapping) is dropped; startElement never produces
			// STATE_APPLICATION_NAME, so the application name comes through STATE_DISPLAY_NAME.
			if (state == STATE_APPLICATION_NAME)
			{
				appInfo.setName(charsString);
			}
			else if (state == STATE_SERVLET_NAME)
			{
				if (servletData != null)
				{
					servletData.setName(charsString);
				}
			}
			else if (state == STATE_SERVLET_MAPPING_SERVLET_NAME)
			{
				if (servletMapping != null)
				{
					servletMapping.setName(charsString);
				}
			}
			else if (state == STATE_SERVLET_CLASS)
			{
				servletData.setClassName(charsString);
			}
			else if (state == STATE_PARAM_NAME)
			{
				initParam.setName(charsString);
			}
			else if (state == STATE_PARAM_VALUE)
			{
				initParam.setValue(charsString);
			}
			else if (state == STATE_URL_PATTERN)
			{
				if (servletMapping != null)
				{
					servletMapping.setUrlPattern(charsString);
				}
			}
			else if (state == STATE_DISPLAY_NAME)
			{
				if ((this.locale.getLanguage()).equals(this.defaultLocale.getLanguage()))
				{
					appInfo.setName(charsString);
				}
			}
			else if (state == STATE_SERVLET_DISPLAY_NAME)
			{
				if ((this.locale.getLanguage()).equals(this.defaultLocale.getLanguage()))
				{
					if (servletData != null)
					{
						servletData.setDisplayName(charsString);
					}
				}
			}
		}
		
		if (logger.isLogging(111))
		{
			logger.exit(111, M_C);
		}
	}

	/**
	 * The completion logic runs before the pop, while servletData, initParam and servletMapping
	 * still refer to the element that is ending.
	 */
	public void endElement(String uri, String localName, String qn) throws org.xml.sax.SAXException
	{
		Integer poppedState;

		if (logger.isLogging(111))
		{
			logger.entry(111, M_EE, new Object[] {uri, localName, qn});
		}

		// already finished building servlet?
		if (localName.equals("servlet"))
		{
			// is there an id defined?
			if (servletData.getId() != null)
			{
				// Only servlets carrying an id attribute are kept; one without an id is discarded
				// here, so verify never sees it.
				servletDataSet.addElement(servletData);
			}
			else if (logger.isLogging(111))
			{
				logger.text(111, M_EE, "Servlet definition skipped due to missing id: Servlet = {0}"
					, new Object[] {servletData});
			}
			servletData = null;
		}
		else
			// already finished building init parameter?
			if (localName.equals("init-param"))
			{
				// An init-param outside a servlet, for example inside a filter, finds servletData
				// null and is discarded.
				if (servletData != null)
				{
					servletData.addInitParam(initParam);
				}
				initParam = null;
			}
			else
				// already finished building servlet mapping?
				if (localName.equals("servlet-mapping"))
				{
					// Servlets are added only when their element ends, so a mapping can find
					// servlets declared before it in the file but not one declared after it.
					addServletMapping(servletMapping);
					servletMapping = null;

				}

		// remove entry from element state stack
		poppedState = ((Integer) stateStack.pop());
		// Popping the web-app entry empties the stack and resets state to undefined; otherwise the
		// parent's state becomes current again.
		if (stateStack.empty())
		{
			state = STATE_UNDEFINED;
		}
		else
		{
			state = ((Integer) stateStack.peek()).intValue();
		}

		if (logger.isLogging(111))
		{
			logger.text(111, M_EE, "Element {0} has state {1}.", new Object[] {localName, new Integer(state)});
			logger.exit(111, M_EE);
		}
	}

	/**
	 * register file-DTD for a particular public id
	 */
	public void registerDTDFile(String publicId, String dtdFile)
	{
		// Hashtable.put replaces an earlier registration for the same public id, and a null id or
		// path throws NullPointerException.
		fileDTDs.put(publicId, dtdFile);
	}

	/**
	 * register resource-(classpath-)DTD for a particular public id
	 */
	public void registerDTDRes(String publicId, String dtdRes)
	{
		resDTDs.put(publicId, dtdRes);
	}

	/**
	 * We have adapted the resolveEntity method to support entity declarations
	 * from various sources:
	 * 1. from a file.
	 * 2. from a resource in the classpath.
	 * For both methods the public ID is associated to the entity declaration
	 * DTD file or dtd resource, which has to be registered before using the dtd
	 * file/ dtd resource with registerDTDFile() or registerDTDRes() calls.
	 */
	public InputSource resolveEntity(String publicId, String systemId) throws org.xml.sax.SAXException
	{
		if (logger.isLogging(111))
		{
			logger.entry(111, M_RE, new Object[] {publicId, systemId});
		}

		InputSource source = null;
		String dtd;

		// first try to check in file dtd repository
		dtd = (String) fileDTDs.get(publicId);
		if (dtd != null)
		{
			File dtdF = new File(dtd);
			if (dtdF.exists())
			{
				try
				{
					source = new InputSource(new FileInputStream(dtdF));
					if (logger.isLogging(111))
					{
						logger.exit(111, M_RE);
					}
					return source;
				}
				catch (FileNotFoundException e)
				{
					// The file can vanish between exists() and the open, so a failed open is
					// logged and the lookup falls through to the resource map.
					logger.message(100, M_RE, DeploymentManagerMessages.DPM_WEB_XML_DTD_FILE_NOT_FOUND_ERROR_2, new Object[] {dtd, publicId}, e);
				}
			}
		}

		// now try to check in resource dtd repository
		dtd = (String) resDTDs.get(publicId);
		if (dtd != null)
		{
			InputStream is;

			is = getClass().getResourceAsStream(dtd);
			// A null stream means the class loader did not find the resource, so the loader's
			// class name is traced to help locate it.
			if (is != null)
			{
				source = new InputSource(is);
				if (logger.isLogging(111))
				{
					logger.exit(111, M_RE);
				}
				return source;
			}
			else
			{
				logger.message(100, M_RE, DeploymentManagerMessages.DPM_WEB_XML_DTD_RESOURCE_NOT_FOUND_ERROR_2, new Object[] {dtd, publicId});
				logger.text(111, M_RE, "Class loader name: {0}", new Object[] {getClass().getClassLoader().getClass().getName()});
			}
		}

		logger.message(100, M_RE, DeploymentManagerMessages.DPM_WEB_XML_DTD_ENTITY_NOT_FOUND_ERROR_2, new Object[] {publicId, systemId});
		if (logger.isLogging(111))
		{
			logger.exit(111, M_RE);
		}

		// Returning null lets the SAX parser resolve the entity itself from the system id, as the
		// EntityResolver contract defines.
		return null;
	}

	/**
	 * At entry, state holds the enclosing element's value, and the new state is derived from it
	 * and the element name. The result is pushed for every element, recognized or not, to match
	 * the pop in endElement.
	 */
	public void startElement(String uri, String localName, String qn, Attributes attributes)
		throws org.xml.sax.SAXException
	{
		int i;

		if (logger.isLogging(111))
		{
			logger.entry(111, M_SE, new Object[] {uri, localName, qn, attributes});

			logger.text(111, M_SE, "Starting at element {0}", new Object[] {localName});
		}

		// Element web-app means starting to build application object
		if (localName.equals("web-app"))
		{
			// web-app is the root, so any stack left from an earlier document is cleared; the
			// state it pushes is whatever state currently holds.
			stateStack.removeAllElements();
			// retrieve the id attribute
			if (attributes.getLength() > 0)
			{
				// log each attribute
				for (i = 0; i < attributes.getLength(); i++)
				{
					if (logger.isLogging(111))
					{
						logger.entry(111, M_SE, new Object[] {uri, localName, qn, attributes});

						logger.text(111, M_SE, "Attribute at index {0} has name {1} and value {2}."
							, new Object[] {new Integer(i), attributes.getQName(i), attributes.getValue(i)});
					}
				}
				// getValue returns null when the element has attributes but no id, and setId then
				// marks the id as missing; with no attributes, setId is not called at all.
				appInfo.setId(attributes.getValue("id"));
			}
		}
		else
		{
			if (localName.equals("display-name"))
			{
				// Values below STATE_FILTER are top-level states, so a display-name whose parent
				// has state 0 names the application. Inside a servlet (20) it names the servlet.
				// Under any other parent, such as a filter (15), the parent's state is pushed
				// unchanged and the text is ignored.
				if (state < STATE_FILTER)
				{
					state = STATE_DISPLAY_NAME;
				}
				else
				{
					if (state == STATE_SERVLET)
					{
						state = STATE_SERVLET_DISPLAY_NAME;
					}
				}
			}
			else if (localName.equals("filter"))
			{
				// Filters are not modelled; this state only keeps their display-name from being
				// taken as the application's name.
				state = STATE_FILTER;
			}
			// Element servlet means starting to build servlet object
			else if (localName.equals("servlet"))
			{
				state = STATE_SERVLET;
				// A fresh object for each servlet element; its id comes from the id attribute, and
				// a servlet without one is dropped in endElement.
				servletData = new ServletData();
				// retrieve the id attribute
				if (attributes.getLength() > 0)
				{
					// log each attribute
					for (i = 0; i < attributes.getLength(); i++)
					{
						if (logger.isLogging(111))
						{
							logger.entry(111, M_SE, new Object[] {uri, localName, qn, attributes});

							logger.text(111, M_SE, "Attribute at index {0} has name {1} and value {2}."
								, new Object[] {new Integer(i), attributes.getQName(i), attributes.getValue(i)});
						}
					}

					servletData.setId(attributes.getValue("id"));
				}
			}
			else if (localName.equals("servlet-name"))
			{
				// The parent state selects the meaning: a parent of 20 gives 21, a parent of 40
				// gives 42, and anywhere else the parent's state is kept, so the text is ignored.
				if (state >= STATE_SERVLET && state <= STATE_SERVLET_CLASS)
				{
					state = STATE_SERVLET_NAME;
				}
				else if (state >= STATE_SERVLET_MAPPING && state <= STATE_SERVLET_MAPPING_SERVLET_NAME)
				{
					state = STATE_SERVLET_MAPPING_SERVLET_NAME;
				}
			}
			else if (localName.equals("servlet-class"))
			{
				// Set unconditionally, unlike param-name or url-pattern, so a servlet-class
				// element is always routed to servletData.
				state = STATE_SERVLET_CLASS;
			}
			else if (localName.equals("init-param"))
			{
				state = STATE_INIT_PARM;
				// The "no id" placeholder remains when the element has no attributes; if it has
				// attributes but no id, the placeholder is replaced by null.
				initParam = new ServletInitParam("no id");
				// retrieve the id attribute
				if (attributes.getLength() > 0)
				{
					// log each attribute
					for (i = 0; i < attributes.getLength(); i++)
					{
						if (logger.isLogging(111))
						{
							logger.entry(111, M_SE, new Object[] {uri, localName, qn, attributes});

							logger.text(111, M_SE, "Attribute at index {0} has name {1} and value {2}."
								, new Object[] {new Integer(i), attributes.getQName(i), attributes.getValue(i)});
						}
					}
					initParam.setId(attributes.getValue("id"));
				}
			}
			else if (localName.equals("param-name"))
			{
				// Recognized only directly inside init-param; elsewhere, for example inside
				// context-param (state 0), the parent's state is kept and the text is ignored.
				if (state == STATE_INIT_PARM)
				{
					state = STATE_PARAM_NAME;
				}
			}
			else if (localName.equals("param-value"))
			{
				if (state == STATE_INIT_PARM)
				{
					state = STATE_PARAM_VALUE;
				}
			}
			else if (localName.equals("servlet-mapping"))
			{
				state = STATE_SERVLET_MAPPING;
				servletMapping = new ServletMapping("no id");
				// retrieve the id attribute
				if (attributes.getLength() > 0)
				{
					// log each attribute
					for (i = 0; i < attributes.getLength(); i++)
					{
						if (logger.isLogging(111))
						{
							logger.entry(111, M_SE, new Object[] {uri, localName, qn, attributes});

							logger.text(111, M_SE, "Attribute at index {0} has name {1} and value {2}."
								, new Object[] {new Integer(i), attributes.getQName(i), attributes.getValue(i)});
						}
					}

					servletMapping.setId(attributes.getValue("id"));
				}
			}
			else if (localName.equals("url-pattern"))
			{
				// Recognized only inside servlet-mapping; a filter-mapping's url-pattern keeps
				// state 0 and its text is ignored.
				if (state == STATE_SERVLET_MAPPING)
				{
					state = STATE_URL_PATTERN;
				}
			}
			else
			{
				// Unknown elements reset to undefined, so their children start from state 0
				// instead of inheriting a servlet or mapping state.
				state = STATE_UNDEFINED;
				if (logger.isLogging(111))
				{
					logger.entry(111, M_SE, new Object[] {uri, localName, qn, attributes});

					logger.text(111, M_SE, "Element {0} is undefined.", new Object[] {localName});
				}
			}
		}

		// set up new current parser state for this element entry
		stateStack.push(new Integer(state));

		if (logger.isLogging(111))
		{
			logger.entry(111, M_SE, new Object[] {uri, localName, qn, attributes});
			logger.text(111, M_SE, "Element {0} has state {1}.", new Object[] {localName, new Integer(state)});
		}
	}
}
