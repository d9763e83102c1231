/*
 * Converts an input XML configuration document, read as SAX events, into a new XML document
 * written through the inherited m_writer. startElement chooses what to do from the element name
 * and from context flags such as m_inGroup, m_inPackage or m_inComponent. Most recognised elements
 * go to a tag transformer, which writes the converted start tag and hands back the updated map of
 * printed ids. endElement closes the matching output tags and then clears the flags. When
 * m_stopWriting is false, other elements and their text are copied through unchanged.
 * m_componentState decides which compositions are skipped, and access-right elements are gathered
 * into a list that is printed as roles once the next element starts or the owning element ends.
 */
package com.ibm.wps.migration.xforms.handlers;

import com.ibm.wps.migration.xforms.elements.AccessRightElement;
import com.ibm.wps.migration.xforms.elements.Element;
import com.ibm.wps.migration.xforms.helpers.OutputHandlerHelper;
import com.ibm.wps.migration.xforms.helpers.ParentNode;
import com.ibm.wps.migration.xforms.helpers.ParentNodeStack;
import com.ibm.wps.migration.xforms.helpers.ParserHelper;
import com.ibm.wps.migration.xforms.xformers.AllowedPortletXFormer;
import com.ibm.wps.migration.xforms.xformers.AllowedSkinTagXFormer;
import com.ibm.wps.migration.xforms.xformers.ApplicationTagXFormer;
import com.ibm.wps.migration.xforms.xformers.ClientTagXFormer;
import com.ibm.wps.migration.xforms.xformers.ComponentTagXFormer;
import com.ibm.wps.migration.xforms.xformers.CompositionTagXFormer;
import com.ibm.wps.migration.xforms.xformers.CredentialSegmentTagXFormer;
import com.ibm.wps.migration.xforms.xformers.CredentialSlotTagXFormer;
import com.ibm.wps.migration.xforms.xformers.GroupTagXFormer;
import com.ibm.wps.migration.xforms.xformers.PackageTagXFormer;
import com.ibm.wps.migration.xforms.xformers.PortletTagXFormer;
import com.ibm.wps.migration.xforms.xformers.PortlettemplateTagXFormer;
import com.ibm.wps.migration.xforms.xformers.RequestTagXFormer;
import com.ibm.wps.migration.xforms.xformers.SkinTagXFormer;
import com.ibm.wps.migration.xforms.xformers.ThemeTagXFormer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Output50Handler extends OutputHandler {

	/**
	 * Nesting depth of components in content-node state: reset to 0 at the first component, raised
	 * for each nested one and lowered at each component end.
	 */
	private int m_compCount;
	/**
	 * Handle returned by the component transformer; at the next component start or at the
	 * component end, its entry in m_compositionComponents is emitted and the handle cleared.
	 */
	private String m_compFinderHandle;
	private HashMap m_components;
	private HashMap m_compositionComponents;
	/**
	 * Reference to the current composition, taken from the compositionref of an application,
	 * portlet, group or component or from a composition's handle; used to look up the Element in
	 * m_handleCompositions for markups and roles.
	 */
	private String m_currentComporCompRef;
	private boolean m_foundSupmark;
	private boolean m_foundURL;
	/**
	 * Set once a parameter with a urlType attribute is seen in content-node state; after that the
	 * text of each closing parameter is checked, "1" or "0" setting m_isHtml and "2" setting
	 * m_isWml.
	 */
	private boolean m_foundURLTypeParm;
	private HashMap m_handleCompositions;
	private boolean m_isHtml;
	private boolean m_isWml;
	/**
	 * Copied from the component transformer; the next start element (unless it is
	 * supported-markup) makes the current composition's markups get written first.
	 */
	private boolean m_justOpennedCnode;
	private String m_noUndefinedComp;
	private HashMap m_portletInstances;
	private HashMap m_portlettemplates;
	/**
	 * Given to every transformer and replaced by the map that transformer returns, so ids printed
	 * earlier stay visible to later tags.
	 */
	private HashMap m_printedIds;
	private HashMap m_parRefCompositions;
	private HashMap m_refComponents;
	private Element m_rootElement;
	private HashMap m_skins;
	private String m_storedURL;
	private ArrayList m_uclients;
	private ArrayList m_uskins;
	private ArrayList m_uthemes;
	private ArrayList m_accessRights;
	private HashMap m_prefs;
	private HashMap m_themes;
	private HashMap m_componentsAttr;
	private HashMap m_compositionRefs;
	private static final String ADMINISTRATOR = "Administrator";
	private static final String APPLICATION = "application";
	private static final String CLIENT_CAPABILITY = "client-capability";
	private static final String CONTEXT_ROOT = "context-root";
	private static final String DELEGATE = "delegate";
	private static final String DESCRIPTION = "description";
	private static final String EDIT = "edit";
	private static final String MANAGE = "manage";
	private static final String PARAMETER = "parameter";
	private static final String PERMISSION = "permission";
	private static final String PORTAL = "portal";
	private static final String SDOT = "_s.";
	private static final String SECURITY_ADMINISTRATOR = "Security Administrator";
	private static final String URL = "url";
	private static final String USER_AGENT_PATTERN = "user-agent-pattern";
	private static final String VIEW = "view";
	private boolean m_inApplication;
	private boolean m_inClient;
	private boolean m_inComponent;
	private boolean m_inComposition;
	private boolean m_inCredSegment;
	private boolean m_inGroup;
	private boolean m_inPackage;
	private boolean m_inPortlet;
	private boolean m_inSkin;
	private boolean m_inTheme;
	private boolean m_foundAccessRight;
	private boolean m_useEditor;
	private boolean m_doPages;
	private boolean m_explicit;
	private boolean m_descend;
	private boolean m_derived;
	private boolean m_root;
	/**
	 * While true, collected access rights are held back by handleAccessRights instead of printed.
	 */
	private boolean m_wait;
	/**
	 * Compared with the literal values 0, 2 and 3, which CONTENTNODE, DONOTHING and
	 * NOCOMPOSITIONYET name; 2 means composition content is skipped.
	 */
	private int m_componentState;
	private static final int CONTENTNODE = 0;
	private static final int DONOTHING = 2;
	private static final int NOCOMPOSITIONYET = 3;
	/**
	 * Number of open compositions nested inside a skipped one, so only the skipped composition's
	 * own end tag restores state 3.
	 */
	private int m_subcomps;
	private int MAXUNLENGTH;
	private boolean m_contentOpen;
	private boolean m_convertac;
	private String m_filePath;
	private boolean m_justDidMyPortal;
	private HashMap m_maps;
	private int m_nodeCount;
	/**
	 * One entry is pushed for each start element and one is popped for each end element, so its
	 * top always matches the element being handled.
	 */
	private ParentNodeStack m_PNStack;
	private HashMap m_portlets;
	/**
	 * Object ids of content nodes already handled; a component whose id is in here is skipped.
	 */
	private HashMap m_processedContentNodes;
	/**
	 * When true, content-node close tags and found components go into m_saveContents, not the
	 * writer; the buffer is printed when portal closes.
	 */
	private boolean m_save;
	/**
	 * Set by the Favorites composition to hold back access-right printing until the next handled
	 * component clears it and prints.
	 */
	private boolean m_saveACL;
	private StringBuffer m_saveContents;
	private boolean m_inCompRoot;
	private boolean m_inCompFav;
	private boolean m_foundRoot;

	/**
	 * Starts with m_stopWriting true so nothing is copied until a recognised element turns copying
	 * on, and with m_componentState 3 (no composition yet); the maps and lists passed in are kept
	 * by reference.
	 */
	public Output50Handler(String outputFilePath, ArrayList uclients, ArrayList uthemes, ArrayList uskins, String filepath, HashMap prefs, HashMap compositionRefs, HashMap themes,
			String noUndefinedComp, HashMap componentAttrs,
			boolean convertac, boolean useEditor, HashMap portlets,
			HashMap skins, HashMap maps, HashMap handleCompositions, Element root, HashMap components, HashMap refComponents, HashMap parRefCompositions, HashMap compositionComponents, HashMap portletInstances, HashMap portlettemplates) {
		m_inApplication = false;
		m_inClient = false;
		m_inComposition = false;
		m_inCredSegment = false;
		m_inGroup = false;
		m_inPackage = false;
		m_inPortlet = false;
		m_inSkin = false;
		m_inTheme = false;
		MAXUNLENGTH = 256;
		m_outFilepath = outputFilePath;
		m_stopWriting = true;
		m_indents = 0;
		m_uclients = uclients;
		m_uthemes = uthemes;
		m_uskins = uskins;
		m_filePath = filepath;
		m_prefs = prefs;
		m_compositionRefs = compositionRefs;
		m_themes = themes;
		m_PNStack = new ParentNodeStack();
		m_noUndefinedComp = noUndefinedComp;
		m_isHtml = false;
		m_isWml = false;
		m_doPages = false;
		m_explicit = false;
		m_descend = true;
		m_derived = false;
		m_root = false;
		m_componentState = 3;
		m_subcomps = 0;
		m_justDidMyPortal = false;
		m_foundAccessRight = false;
		m_inComponent = false;
		m_nodeCount = 0;
		m_compFinderHandle = null;
		m_convertac = convertac;
		m_useEditor = useEditor;
		m_wait = false;
		m_componentsAttr = componentAttrs;
		m_portlets = portlets;
		m_skins = skins;
		m_maps = maps;
		m_handleCompositions = handleCompositions;
		m_rootElement = root;
		m_components = components;
		m_refComponents = refComponents;
		m_parRefCompositions = parRefCompositions;
		m_printedIds = new HashMap();
		m_save = false;
		m_compositionComponents = compositionComponents;
		m_processedContentNodes = new HashMap();
		m_portletInstances = portletInstances;
		m_portlettemplates = portlettemplates;
		m_currentComporCompRef = null;
		m_inCompRoot = false;
		m_inCompFav = false;
		m_foundRoot = false;
		m_justOpennedCnode = false;
		m_saveACL = false;
	}

	/**
	 * Maps the permission attribute to a role name, for example "edit" to "Privileged User"; any
	 * other or missing value gives null. setAccessRight calls it only for the first entry of a
	 * list.
	 */
	private String determineFirstRole(Attributes attrs) {
		String permission = attrs.getValue("permission");
		if ("manage".equals(permission))
			return "Manager";
		if ("edit".equals(permission))
			return "Privileged User";
		if ("view".equals(permission))
			return "User";
		if ("delegate".equals(permission))
			return "Security Administrator";
		else
			return null;
	}

	public void endElement(String namespaceURI, String sName, String qName)
			throws SAXException {
		String element = ParserHelper.getElementName(sName, qName);
		// The text gathered for a urlType parameter chooses the markup of a later synthesized
		// supported-markup element, for example "2" gives wml.
		if (m_foundURLTypeParm && "parameter".equals(element) && m_convertBuff != null) {
			if ("1".equals(m_convertBuff) || "0".equals(m_convertBuff))
				m_isHtml = true;
			else
			if ("2".equals(m_convertBuff))
				m_isWml = true;
		}
		// The url text in content-node state is kept for writeSupMark.
		if ("url".equals(element) && m_componentState == 0 && m_convertBuff != null) {
			m_storedURL = m_convertBuff.toString();
			m_foundURL = true;
		}
		// The supported-markup text is attached to that element's stack entry before the entry is
		// popped below.
		if (m_inComponent && "supported-markup".equals(element) && m_PNStack != null)
			m_PNStack.getParentNode().addToSMText(m_convertBuff);
		// The pop has to happen once per end element to stay matched with the push in
		// startElement.
		if (m_PNStack != null)
			m_PNStack.remove();
		if ("component".equals(element) && m_compCount > 0)
			m_compCount--;
		// Outside the root composition in content-node state, a component that had a url but no
		// supported-markup child gets one written here; wml is chosen ahead of html, and nothing
		// is written when neither was detected.
		if (m_componentState == 0 && !m_inCompRoot) {
			writeText();
			if ("component".equals(element) && m_foundURL && !m_foundSupmark)
				try {
					if (m_isWml)
						writeSupMark("wml");
					else
					if (m_isHtml)
						writeSupMark("html");
				} catch (IOException e) {
					throw new SAXException(e);
				}
		}
		// Rights still pending for a group, application, portlet, composition or component are
		// printed before its close tag, except while the Favorites hold is on.
		if (("group".equals(element) || "application".equals(element)
				|| "portlet".equals(element) || "composition".equals(element) || "component"
				.equals(element)) && !m_saveACL)
			try {
				writeText();
				handleAccessRights(element);
			} catch (IOException e) {
				throw new SAXException(e);
			}
		try {
			// In state 2 only composition end tags are handled, so the nesting count of skipped
			// compositions stays right.
			if (m_componentState != 2 || "composition".equals(element))
				if ("component".equals(element)) {
					// Components recorded under the pending handle are emitted before copying
					// stops at the component end.
					writeText();
					if (m_compFinderHandle != null) {
						findComponents();
						m_compFinderHandle = null;
					}
					m_stopWriting = true;
				} else
				// Elements that were written out directly are closed here
				if ("request".equals(element) || "portal".equals(element)
						|| "group".equals(element) || "client".equals(element)
						|| "skin".equals(element) || "theme".equals(element)
						|| (m_inGroup || m_inCredSegment) && "description".equals(element)
						|| m_inCredSegment && ("credential-segment".equals(element)
						|| "credential-slot".equals(element))
						|| m_inClient
						&& ("user-agent-pattern".equals(element) || "client-capability"
						.equals(element)) || m_inTheme
				&& "allowed-skin".equals(element)
						|| (m_inTheme || m_inSkin || m_inPortlet)
						&& "localedata".equals(element) && !m_inCompRoot
						&& !m_inCompFav || m_inPackage
						&& ("url".equals(element) || "context-root".equals(element))
						|| (m_inApplication || m_inPortlet)
						&& PARAMETER.equals(element) && !m_save
						|| m_inApplication
						&& "portlet".equals(element)) {
					writeText();
					// Content saved during the run is printed just before the portal element
					// closes.
					if (("portal".equals(element)) && (m_saveContents != null)) {
						printContents(m_saveContents.toString());
					}
					m_indents--;
					m_writer.write("</");
					m_writer.write(element);
					m_writer.write(">");
					m_stopWriting = true;
				} else
				if (!m_stopWriting) {
					writeText();
					m_indents--;
					m_writer.write("</");
					m_writer.write(element);
					m_writer.write(">");
				} else
				if ("package".equals(element)) {
					writeText();
					m_inPackage = false;
					m_indents--;
					m_writer.write("</");
					m_writer.write("web-app");
					m_writer.write(">");
				} else
				if (m_inPackage && "portlettemplate".equals(element)) {
					// A portlettemplate gets no close tag here; only the indent is undone.
					m_indents--;
					writeText();
				} else
				if (m_inPackage && "application".equals(element)) {
					writeText();
					m_indents--;
					m_writer.write("</");
					m_writer.write("portlet-app");
					m_writer.write(">");
				} else
				if ("composition".equals(element)) {
					// Example: the transformer returns state 2 with m_subcomps 0, a nested
					// composition start raises it to 1, that composition's end lowers it to 0, and
					// the outer end then sets state 3.
					if (m_componentState == 2) {
						if (m_subcomps > 0)
							m_subcomps--;
						else
							m_componentState = 3;
					} else {
						m_inComposition = false;
						m_indents--;
						// A content node left open by the component transformer is closed together
						// with its composition, into the save buffer when saving.
						if (m_contentOpen) {
							if (m_save) {
								m_saveContents.append("</");
								m_saveContents.append("content-node");
								m_saveContents.append(">");
							} else {
								writeText();
								m_writer.write("</");
								m_writer.write("content-node");
								m_writer.write(">");
							}
							m_contentOpen = false;
						}
					}
				}
		} catch (IOException e) {
			throw new SAXException(e);
		}
		// Flags are cleared only after the closing logic above, because that logic tests them.
		if ("group".equals(element))
			m_inGroup = false;
		if ("package".equals(element))
			m_inPackage = false;
		if ("client".equals(element))
			m_inClient = false;
		if ("skin".equals(element))
			m_inSkin = false;
		if ("theme".equals(element))
			m_inTheme = false;
		if ("credential-segment".equals(element))
			m_inCredSegment = false;
		if ("application".equals(element))
			m_inApplication = false;
		if ("portlet".equals(element))
			m_inPortlet = false;
	}

	/**
	 * Does nothing when there is no handle or no entry for it; otherwise the stored text goes to
	 * the save buffer or straight to the output.
	 */
	private void findComponents() throws IOException, SAXException {
		String components = null;
		if (m_compFinderHandle != null)
			components = (String) m_compositionComponents.get(m_compFinderHandle);
		if (components != null)
			if (m_save)
				m_saveContents.append(components);
			else
				printContents(components);
	}

	/**
	 * Linear search by subject id and subject type, returning the index of the first match, or -1
	 * when the list is null or has no match.
	 */
	private int findDup(String subjectId, String subjectType) {
		if (m_accessRights != null) {
			int size = m_accessRights.size();
			for (int i = 0; i < size; i++) {
				AccessRightElement areCurrent = (AccessRightElement) m_accessRights
						.get(i);
				if (subjectId.equals(areCurrent.getSubjectid())
						&& subjectType.equals(areCurrent.getSubjecttype()))
					return i;
			}

		}
		return -1;
	}

	private void handleAccessRights(String element) throws IOException {
		// For skins, themes and allowed skins, collected rights are thrown away without being
		// printed.
		if ("skin".equals(element) || "theme".equals(element) || "allowed-skin".equals(element)) {
			m_foundAccessRight = false;
			m_accessRights = null;
		}
		// Rights are printed only when the first element that is not an access-right arrives, so
		// consecutive access-right siblings are collected together; the current composition's
		// Element, if any, is passed along.
		if (!m_wait && m_foundAccessRight && !"access-right".equals(element)) {
			Element comp = null;
			if (m_currentComporCompRef != null)
				comp = (Element) m_handleCompositions
						.get(m_currentComporCompRef);
			OutputHandlerHelper.printRoles(m_writer, m_accessRights, m_indents,
					m_inGroup, m_useEditor, comp);
			m_foundAccessRight = false;
			m_accessRights = null;
		}
	}

	/**
	 * Merges rights per subject: two access-rights for the same subjectid and subjecttype, one
	 * with view and one with edit, become one entry holding both permissions. startElement creates
	 * the list before calling this.
	 */
	private void setAccessRight(Attributes attributes) {
		if (attributes != null)
			if (m_accessRights.isEmpty()) {
				AccessRightElement ne = new AccessRightElement(attributes
						.getValue("subjectid"), attributes.getValue("update"),
						attributes.getValue("subjecttype"), attributes
								.getValue("permission"));
				String firstRole = determineFirstRole(attributes);
				ne.setFirstRole(firstRole);
				m_accessRights.add(ne);
			} else {
				int dupIndex = findDup(attributes.getValue("subjectid"),
						attributes.getValue("subjecttype"));
				if (dupIndex >= 0)
					((AccessRightElement) m_accessRights.get(dupIndex))
							.addPermission(attributes.getValue("permission"));
				else {
					AccessRightElement ne = new AccessRightElement(attributes
							.getValue("subjectid"), attributes
							.getValue("update"), attributes
							.getValue("subjecttype"), attributes
							.getValue("permission"));
					m_accessRights.add(ne);
				}
			}
	}

	/**
	 * Writes the XML declaration before any element output, so the writer has to be open when
	 * parsing starts.
	 */
	public void startDocument() throws SAXException {
		try {
			m_writer.write("<?xml version='1.0' encoding='UTF-8'?>");
		} catch (IOException e) {
			throw new SAXException(e);
		}
	}

	public void startElement(String namespaceURI, String sName, String qName, Attributes attrs)
			throws SAXException {
		m_nodeCount++;
		// Pending text is written out before the new element is handled.
		writeText();
		String element = ParserHelper.getElementName(sName, qName);
		// Markups go right after the content node a component just opened, unless that node's
		// first child is itself a supported-markup.
		if (m_justOpennedCnode && m_currentComporCompRef != null) {
			m_justOpennedCnode = false;
			if (!"supported-markup".equals(element)) {
				Element comp = (Element) m_handleCompositions
						.get(m_currentComporCompRef);
				if (comp != null) {
					String markups = comp.getMarkups();
					if (markups != null)
						try {
							m_writer.write(markups);
						} catch (IOException e) {
							throw new SAXException(e);
						}
				}
			}
		}
		if ("application".equals(element) || "portlet".equals(element))
			m_currentComporCompRef = attrs.getValue("compositionref");
		// Pushed before any handling, so getSpecifiedParent and getParentNode below see this
		// element.
		m_PNStack.add(attrs, element, m_nodeCount);
		// Any new element inside one of these contexts first prints pending access rights;
		// access-right elements themselves are ignored there.
		if (m_inGroup || m_inApplication || m_inPortlet || m_inComposition
				|| m_inComponent) {
			if (!m_saveACL)
				try {
					handleAccessRights(element);
				} catch (IOException e) {
					throw new SAXException(e);
				}
		}
		m_noNewLine = false;
		if (!m_foundURLTypeParm && "parameter".equals(element)
				&& m_componentState == 0 && attrs != null
				&& attrs.getValue("urlType") != null)
			m_foundURLTypeParm = true;
		try {
			// In state 2 every element except composition is left out of the output.
			if (m_componentState != 2 || "composition".equals(element))
				if (!m_stopWriting) {
					OutputHandlerHelper.printElement(element, attrs, m_writer);
					m_indents++;
				} else
					if ("supported-markup".equals(element)) {
						// The attributes are recorded on this element's own stack entry; the tag
						// is printed, and copying starts, only inside a component outside the root
						// and Favorites compositions, and m_foundSupmark then stops a synthesized
						// one.
						if (m_PNStack != null) {
							ParentNode pnode = m_PNStack.getParentNode();
							pnode.addToSMAttrs(attrs);
							m_PNStack.setParentNode(pnode);
						}
						if (m_inComponent && !m_inCompRoot && !m_inCompFav) {
							m_stopWriting = false;
							OutputHandlerHelper.printElement(element, attrs,
									m_writer);

							m_indents++;
							m_foundSupmark = true;
						}
					} else if (PORTAL.equals(element)) {
						m_indents++;
						OutputHandlerHelper.printElement(element, attrs, m_writer);
					} else
					if ("request".equals(element)) {
						m_indents++;
						RequestTagXFormer rx = new RequestTagXFormer(m_writer,
								attrs);
						rx.xformTag();
					} else
					if ("group".equals(element)) {
						m_currentComporCompRef = attrs
								.getValue("compositionref");
						m_inGroup = true;
						m_indents++;
						GroupTagXFormer gx = new GroupTagXFormer(m_writer,
								attrs, m_nodeCount, m_printedIds);
						gx.xformTag();
						m_printedIds = gx.getPrintedIds();
					} else
					// Elements passed through unchanged; writing resumes until they close
					if (((m_inGroup || m_inCredSegment) && DESCRIPTION
							.equals(element))
							|| m_inClient
							&& (USER_AGENT_PATTERN.equals(element) || CLIENT_CAPABILITY
							.equals(element))
							|| (m_inSkin || m_inTheme || m_inPortlet)
							&& "localedata".equals(element) && !m_inCompRoot
							&& !m_inCompFav
							|| (m_inApplication || m_inPortlet)
							&& PARAMETER.equals(element) && !m_save ||
							(m_inComponent && !m_inCompFav && !m_save && m_componentState == 0
							&& (PARAMETER.equals(element) || "localedata"
									.equals(element)))
									|| m_inPackage
									&& (URL.equals(element) || CONTEXT_ROOT
											.equals(element)))
									{
						m_stopWriting = false;
						OutputHandlerHelper.printElement(element, attrs, m_writer);
						m_indents++;
					} else
					if ("client".equals(element)) {
						m_inClient = true;
						ClientTagXFormer clx = new ClientTagXFormer(m_writer,
								attrs, m_uclients, m_filePath, m_maps,
								m_printedIds);
						clx.xformTag();
						m_printedIds = clx.getPrintedIds();
						m_indents++;
					} else
					if ("skin".equals(element)) {
						m_inSkin = true;
						m_indents++;
						SkinTagXFormer sx = new SkinTagXFormer(m_writer, attrs,
								m_filePath, m_uskins, m_nodeCount, m_maps,
								m_printedIds);
						sx.xformTag();
						m_printedIds = sx.getPrintedIds();
					} else
					if ("theme".equals(element)) {
						m_inTheme = true;
						m_indents++;
						ThemeTagXFormer tx = new ThemeTagXFormer(m_writer,
								attrs, m_filePath, m_uskins, m_uthemes,
								m_nodeCount, m_maps, m_printedIds, m_skins);
						tx.xformTag();
						m_printedIds = tx.getPrintedIds();
					} else
					if (m_convertac
							&& "access-right".equals(element)
							&& (m_inGroup || m_inApplication || m_inPortlet
							|| m_inComposition || m_inComponent)) {
						if (m_accessRights == null)
							m_accessRights = new ArrayList();
						m_foundAccessRight = true;
						setAccessRight(attrs);
					} else
					if (m_inTheme && "allowed-skin".equals(element)) {
						m_indents++;
						AllowedSkinTagXFormer asx = new AllowedSkinTagXFormer(
								m_writer, attrs, m_filePath, m_skins);
						asx.xformTag();
					} else
					if ("package".equals(element)) {
						m_indents++;
						m_inPackage = true;
						PackageTagXFormer asx = new PackageTagXFormer(m_writer,
								attrs, m_filePath, m_nodeCount, m_maps,
								m_printedIds);
						asx.xformTag();
						m_printedIds = asx.getPrintedIds();
					} else
					if (m_inPackage && "portlettemplate".equals(element)) {
						m_indents++;
						PortlettemplateTagXFormer asx = new PortlettemplateTagXFormer(
								m_writer, attrs, m_filePath, m_nodeCount,
								m_maps, m_printedIds);
						asx.xformTag();
						m_printedIds = asx.getPrintedIds();
					} else
					if (m_inPackage && "application".equals(element)) {
						m_inApplication = true;
						m_indents++;
						ApplicationTagXFormer apx = new ApplicationTagXFormer(
								m_writer, attrs, m_filePath, m_nodeCount,
								m_maps, m_printedIds);
						apx.xformTag();
						m_printedIds = apx.getPrintedIds();
					} else
					if (m_inApplication && "portlet".equals(element)) {
						m_inPortlet = true;
						m_indents++;
						PortletTagXFormer px = new PortletTagXFormer(m_writer,
								attrs, m_filePath, m_nodeCount, m_maps,
								m_printedIds, m_portlettemplates);
						px.xformTag();
						m_printedIds = px.getPrintedIds();
					} else
					if ("composition".equals(element)) {
						// The root composition resets the state to 3, and the Favorites
						// composition starts holding back access rights.
						if ("Root.Composition".equals(attrs.getValue("name"))) {
							m_foundRoot = true;
							m_inCompRoot = true;
							m_componentState = 3;
						} else if ("Favorites".equals(attrs.getValue("name"))) {
							m_inCompFav = true;
							m_saveACL = true;
						} else {
							m_inCompFav = false;
							m_inCompRoot = false;
						}
						// Compositions before the root composition are skipped
						if (!m_foundRoot)
							m_componentState = 2;
						m_currentComporCompRef = attrs.getValue("handle");
						// The transformer sets the state and the page, derive, descend, wait, root
						// and explicit flags used by the components that follow.
						if (m_componentState != 2) {
							m_inComposition = true;
							CompositionTagXFormer cx = new CompositionTagXFormer(
									attrs, m_compositionRefs, m_filePath,
									m_parRefCompositions);
							cx.xformTag();
							m_componentState = cx.getComponentState();
							m_doPages = cx.getDoPages();
							m_derived = cx.getDerived();
							m_descend = cx.getDescend();
							m_wait = cx.getWait();
							m_root = cx.getRoot();
							m_explicit = cx.getExplicit();
							m_subcomps = 0;
						} else {
							m_subcomps++;
						}
					} else
					if ("component".equals(element)) {
						m_inCompRoot = false;
						m_inCompFav = false;
						m_currentComporCompRef = attrs
								.getValue("compositionref");
						boolean doNotHandle = false;
						String objectId = null;
						ParentNode compPN = m_PNStack.getSpecifiedParent("composition");
						compPN.getAttributes();
						// For derived or explicit compositions the enclosing composition's node
						// name is the object id; otherwise it is "N" plus the element count, for
						// example "N12" for the twelfth element.
						if (m_derived || m_explicit) {
							String nodeName = compPN.getNodeName();
							objectId = nodeName;
						} else {
							if (m_nodeCount > 0)
								objectId = (new StringBuffer()).append("N").append(
										m_nodeCount).toString();
						}
						if (m_processedContentNodes != null
								&& m_processedContentNodes
										.containsKey(objectId))
							doNotHandle = true;
						if (!doNotHandle) {
							// The first component in content-node state resets the count to 0, and
							// nested ones raise it.
							if (!m_inComponent && m_componentState == 0)
								m_compCount = 0;
							else if (m_componentState == 0)
								m_compCount++;
							// A nested component in content-node state first emits pending
							// components and closes the previous content node, so the transformer
							// can open a new one.
							if (m_inComponent && m_componentState == 0) {
								if (m_compFinderHandle != null) {
									findComponents();
									m_compFinderHandle = null;
								}
								if (m_contentOpen) {
									if (m_save) {
										m_saveContents.append("</");
										m_saveContents.append("content-node");
										m_saveContents.append(">");
									} else {
										m_writer.write("</");
										m_writer.write("content-node");
										m_writer.write(">");
									}
									m_indents--;
									m_contentOpen = false;
								}
							}
							m_inComponent = true;
							if (!m_save)
								m_indents++;
							// The transformer gets almost all handler state and the results are
							// copied back, because it decides the next state, the save mode and
							// which content nodes are processed.
							ComponentTagXFormer cx = new ComponentTagXFormer(
									m_writer, attrs, m_componentState,
									m_compositionRefs, m_PNStack, m_derived,
									m_root, m_filePath, m_themes,
									m_noUndefinedComp, m_componentsAttr,
									m_doPages, m_descend, m_explicit, m_indents,
									m_accessRights, m_justDidMyPortal,
									m_nodeCount, m_useEditor, m_wait, m_maps,
									m_skins, m_handleCompositions,
									m_rootElement, m_refComponents,
									m_printedIds, m_saveContents,
									m_processedContentNodes, m_components);
							cx.xformTag();
							m_printedIds = cx.getPrintedIds();
							m_componentState = cx.getComponentState();
							m_saveContents = cx.getSaveContents();
							m_save = cx.getSave();
							m_processedContentNodes = cx
									.getProcessedContentNodes();
							// After the root composition's component, the flags go back to their
							// defaults, with pages turned on.
							if (m_root) {
								m_root = false;
								m_explicit = false;
								m_descend = true;
								m_derived = false;
								m_doPages = true;
							}
							m_justDidMyPortal = cx.getJustDidMyPortal();
							m_compFinderHandle = cx.getCompFinderHandle();
							m_contentOpen = cx.getContentOpen();
							m_wait = cx.getWait();
							m_accessRights = cx.getAccessRights();
							m_foundSupmark = false;
							m_foundURL = false;
							m_justOpennedCnode = cx.getCNodeJustOpenned();
							// The first handled component after Favorites ends the hold and prints
							// the rights collected so far.
							if (m_saveACL) {
								m_saveACL = false;
								handleAccessRights(element);
							}
						}
					} else if (m_inComponent && "allowed-portlet".equals(element)) {
						m_indents++;
						AllowedPortletXFormer apx = new AllowedPortletXFormer(
								attrs, m_filePath, m_writer, m_portlets);
						apx.xformTag();
					} else if ("credential-segment".equals(element)) {
						m_inCredSegment = true;
						m_indents++;
						CredentialSegmentTagXFormer csx = new CredentialSegmentTagXFormer(
								m_writer, attrs, m_filePath, m_nodeCount,
								m_maps, m_printedIds);
						csx.xformTag();
						m_printedIds = csx.getPrintedIds();
					} else if (m_inCredSegment && "credential-slot".equals(element)) {
						m_indents++;
						CredentialSlotTagXFormer csx = new CredentialSlotTagXFormer(
								m_writer, attrs, m_filePath, m_nodeCount,
								m_maps, m_printedIds, m_portletInstances);
						csx.xformTag();
						m_printedIds = csx.getPrintedIds();
					}
		} catch (IOException e) {
			throw new SAXException(e);
		}
	}

	private void writeSupMark(String markup) throws IOException {
		m_indents++;
		m_writer.write("<");
		m_writer.write("supported-markup");		
		OutputHandlerHelper.printAttr("markup", markup, m_writer);
		OutputHandlerHelper.printAttr("update", "set", m_writer);
		m_writer.write(">");
		if (m_storedURL != null && OutputHandlerHelper.stringContains(m_storedURL, "://")) {
			m_writer.write(m_storedURL);
		}
		else {
			// Relative URLs are rewritten to reference the migrated component object id
			int index = m_storedURL.indexOf("_s.");
			String firstSub = m_storedURL.substring(0, index);
			int indexEnd = m_storedURL.length();
			String restOfString = m_storedURL.substring(firstSub.length() + 3,
					indexEnd);		
			m_writer.write(firstSub);
			m_writer.write("_s.");
			index = restOfString.indexOf("/");
			String secondString = restOfString.substring(0, index);
			m_writer.write(secondString);
			m_writer.write("/@OID(");
			m_writer.write("wps.migration.");
			m_writer.write("component");
			m_writer.write(restOfString.substring(index + 1, restOfString.length()));
			m_writer.write(")");
		}
		m_writer.write("</");
		m_writer.write("supported-markup");
		m_writer.write(">");
		m_indents--;
		m_storedURL = null;
	}
}
