/*
 * Holds a UI configuration made of categories, portlet mappings from name/value pairs to template
 * groups, and a default template group, and keeps it in step with the portlet application settings
 * attributes "dm_ui" (XML text) and "dm_ui_version" (an integer). initialize and pullUpdates
 * compare the stored version with the in-memory one and, when the stored one is higher, fetch the
 * XML, turn escaped angle brackets back into markup, clear this object and let a UIContentHandler
 * fill it again. pushUpdates goes the other way: it serializes the context with toXML and stores
 * it together with a version one above the stored one. getTemplateMapping matches a request's
 * portlet settings against the mappings, falls back to the default group, and stamps the context
 * version and id on the group it returns. Reloads, pushes and deep copies synchronize on the
 * UIContext class object, so every instance shares a single lock.
 */
package com.ibm.wps.pdm.ui.impl;

import static com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG;
import static com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY;
import static com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT;

import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.wps.pdm.exception.UIContextException;
import com.ibm.wps.pdm.exception.UIContextSAXException;
import com.ibm.wps.pdm.ui.Category;
import com.ibm.wps.pdm.ui.Decorator;
import com.ibm.wps.pdm.ui.NameValuePair;
import com.ibm.wps.pdm.ui.Template;
import com.ibm.wps.pdm.ui.TemplateGroup;
import com.ibm.wps.pdm.ui.UIActionElement;
import com.ibm.wps.pdm.ui.UIContentHandler;
import com.ibm.wps.pdm.ui.UIContext;
import com.ibm.wps.pdm.ui.UIContextAdmin;
import com.ibm.wps.pdm.ui.UIDisplayElement;
import com.ibm.wps.pdm.ui.UITemplate;
import com.ibm.wps.pdm.ui.UITemplateGroup;
import com.ibm.wps.pdm.ui.XMLHelper;
import com.ibm.wps.pdm.ui.XMLSerializable;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.jetspeed.portlet.AccessDeniedException;
import org.apache.jetspeed.portlet.PortletApplicationSettings;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSettings;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

public class UIContextImpl extends UIContext implements UIContextAdmin {
    
	private static final Log log = LogFactory.getLog(UIContextImpl.class);	
	/**
	 * Category equality in this HashSet decides duplicates; getCategory searches it linearly by
	 * name.
	 */
	private Set categorySet = new HashSet();
    /**
     * Fallback group for getTemplateMapping and the value named in the serialized mappings
     * element; clear sets it to null until it is set again.
     */
    private UITemplateGroup defaultUITemplateGroup;
    private String id = null;
    /**
     * Becomes true only after a successful parse in updateUIContext, and initialize checks it
     * before taking the lock.
     */
    private boolean initialized;
    /**
     * getTemplateMapping looks groups up with freshly built NameValuePair keys, so a lookup
     * matches only if NameValuePair compares by name and value.
     */
    private Map portletMappings = new HashMap();
	/**
	 * Compared with "dm_ui_version"; at 0, any stored version above 0 triggers a reload.
	 */
	private int version = 0;			// Starting value
	
	/**
	 * Only the id is set here; the id is stamped onto each template group that the lookup methods
	 * return, and everything else starts empty and uninitialized.
	 */
	public UIContextImpl(String id) {
		this.id = id;
	}

    /**
     * Tracing calls category.toXML only when entry/exit tracing is enabled, so the serialization
     * cost is paid only while tracing.
     */
    public void addCategory(Category category) {
		if (log.isEntryExitEnabled())
			log.trace("addCategory", TRACE_TYPE_ENTRY, category.toXML());
        categorySet.add(category);
		if (log.isEntryExitEnabled())
			log.trace("addCategory", TRACE_TYPE_EXIT, "");
    }
    
    /**
     * Map.put replaces any group already stored under an equal pair, so each name/value pair maps
     * to at most one group.
     */
    public void addPortletMapping(NameValuePair nameValue, UITemplateGroup uiTemplateGroup) {
		if (log.isEntryExitEnabled()) {
			StringBuffer trace = new StringBuffer();
			trace.append("name = ");
			trace.append(nameValue.getName());
			trace.append(", value = ");
			trace.append(nameValue.getValue());
			trace.append(", template group: ");
			trace.append(uiTemplateGroup.toXML());
			log.trace("addPortletMapping", TRACE_TYPE_ENTRY, trace.toString());
		}
        portletMappings.put(nameValue, uiTemplateGroup);
		if (log.isEntryExitEnabled())
			log.trace("addPortletMapping", TRACE_TYPE_EXIT, "");
    }
    
    /**
     * Walks every mapped template group and, for each of its views, its template and that
     * template's elements, adding the unwrapped objects to the four caller-supplied sets. Because
     * they are sets, an object shared by several groups or templates is kept once, so toXML prints
     * each definition a single time. The default group is walked only if it also appears as a
     * mapping value.
     */
    private void buildSets(Set actionElementSet, Set displayElementSet, Set templateSet, Set templateGroupSet) {
		if (log.isEntryExitEnabled())
			log.trace("buildSets", TRACE_TYPE_ENTRY, "");
    	
		// Loop through portlet mappings
		Iterator templateGroupIterator = portletMappings.keySet().iterator();
		while (templateGroupIterator.hasNext()) {
			Object key = templateGroupIterator.next();
			UITemplateGroup uiTemplateGroup = (UITemplateGroup)portletMappings.get(key);
			Object decoratedObject = uiTemplateGroup.getDecoratedObject();
			templateGroupSet.add(decoratedObject);
			Iterator viewIterator = uiTemplateGroup.getViewIterator();
			while (viewIterator.hasNext()) {
				String view = (String)viewIterator.next();
				UITemplate uiTemplate = uiTemplateGroup.getUITemplate(view);
				decoratedObject = uiTemplate.getDecoratedObject();
				templateSet.add(decoratedObject);
				populateElementSets(actionElementSet, displayElementSet, uiTemplate);
			}
		}    	
		if (log.isEntryExitEnabled())
			log.trace("buildSets", TRACE_TYPE_EXIT, "");	
    }

    /**
     * Assigns new collections instead of emptying the old ones, so iterators already handed out
     * keep walking the old contents. Resetting version to 0 and initialized to false means
     * updateUIContext must restore both after a successful parse.
     */
    public void clear() {
		if (log.isEntryExitEnabled())
			log.trace("clear", TRACE_TYPE_ENTRY, "");
    	categorySet = new HashSet();
        defaultUITemplateGroup = null;
        initialized = false;
        portletMappings = new HashMap();
		version = 0;
		if (log.isEntryExitEnabled())
			log.trace("clear", TRACE_TYPE_EXIT, "");
    }
    
    /**
     * Builds the copy under the shared class lock so a concurrent reload cannot change the source
     * halfway through. The id, the initialized flag, the default group, the categories and the
     * mappings are copied, each group and category through its own deepClone and each key as a new
     * NameValuePair. The version is not copied, so the copy starts at 0 and its next pullUpdates
     * reloads whenever the stored version is positive.
     */
    public Object deepClone() throws UIContextException {
		if (log.isEntryExitEnabled())
			log.trace("deepClone", TRACE_TYPE_ENTRY, "");
		
		synchronized(UIContext.class) {

	    	UIContextImpl context = new UIContextImpl(id);
	    	context.setDefaultUITemplateGroup( (UITemplateGroup) defaultUITemplateGroup.deepClone() );
	    	context.initialized = initialized;
	    	
	    	Iterator categoryIterator = categorySet.iterator();
	    	while (categoryIterator.hasNext()) {
	    		Category category = (Category)categoryIterator.next();
	    		context.addCategory( (Category) category.deepClone() );
	    	}
	    	
	    	Iterator portletMappingIterator = portletMappings.keySet().iterator();
	    	while (portletMappingIterator.hasNext()) {
	    		NameValuePair key = (NameValuePair)portletMappingIterator.next();
	    		UITemplateGroup uiTemplateGroup = (UITemplateGroup)portletMappings.get(key); 
	    		context.addPortletMapping(new NameValuePair(key.getName(), key.getValue()), (UITemplateGroup) uiTemplateGroup.deepClone());
	    	}
	    	
			if (log.isEntryExitEnabled())
				log.trace("deepClone", TRACE_TYPE_EXIT, "");
	
			return context;
		}
    }
    
    /**
     * Two stages: getUIActionElementIterator gathers the element wrappers from all templates, and
     * this loop unwraps each one. The result is a new set on each call, so it is a snapshot, and
     * an underlying object reached through several wrappers appears once.
     */
    public Iterator getActionElementIterator() {
		if (log.isEntryExitEnabled())
			log.trace("getActionElementIterator", TRACE_TYPE_ENTRY, "");
		
		Set actionElementSet = new HashSet();
		
		Iterator i = getUIActionElementIterator();
		while (i.hasNext()) {
			Decorator decorator = (Decorator)i.next();
			actionElementSet.add(decorator.getDecoratedObject());
		}
		
		Iterator iter = Collections.unmodifiableSet(actionElementSet).iterator();
		
		if (log.isEntryExitEnabled())
			log.trace("getActionElementIterator", TRACE_TYPE_EXIT, "");
		
		return iter;
    }

    /**
     * Returns the first category whose name equals the argument, or null when none matches; with
     * duplicate names, HashSet order decides which one is found.
     */
    public Category getCategory(String name) {
    	Category category = null;
		Iterator i = categorySet.iterator();
		while (i.hasNext()) {
			Category temp = (Category) i.next();
			if (temp.getName().equals(name)) {
				category = temp;
				break;
			}
		}
		return category;
    }
    
    /**
     * The view is read-only and live: remove throws UnsupportedOperationException, and adding a
     * category during iteration makes the HashSet iterator fail with
     * ConcurrentModificationException.
     */
    public Iterator getCategoryIterator() {
		if (log.isEntryExitEnabled())
			log.trace("getCategoryIterator", TRACE_TYPE_ENTRY, "");
		
		Iterator iter = Collections.unmodifiableSet(categorySet).iterator();

		if (log.isEntryExitEnabled())
			log.trace("getCategoryIterator", TRACE_TYPE_EXIT, "");
		
		return iter;
    }
    
    /**
     * Stamps the current version and id on the shared group object itself before returning it, so
     * every holder of that group sees the update.
     */
    public UITemplateGroup getDefaultUITemplateGroup() {
		if (log.isEntryExitEnabled())
			log.trace("getDefaultUITemplateGroup", TRACE_TYPE_ENTRY, "");

		defaultUITemplateGroup.setVersion( version);
		defaultUITemplateGroup.setUIContextId( id);
    	
		if (log.isEntryExitEnabled())
			log.trace("getDefaultUITemplateGroup", TRACE_TYPE_EXIT, "");
		
		return defaultUITemplateGroup;
    }

    /**
     * Same two-stage unwrap as getActionElementIterator, applied to display elements.
     */
    public Iterator getDisplayElementIterator() {
		if (log.isEntryExitEnabled())
			log.trace("getDisplayElementIterator", TRACE_TYPE_ENTRY, "");

		Set displayElementSet = new HashSet();
		
		Iterator i = getUIDisplayElementIterator();
		while (i.hasNext()) {
			Decorator decorator = (Decorator)i.next();
			displayElementSet.add(decorator.getDecoratedObject());
		}
		
		Iterator iter = Collections.unmodifiableSet(displayElementSet).iterator();
				
		if (log.isEntryExitEnabled())
			log.trace("getDisplayElementIterator", TRACE_TYPE_EXIT, "");

		return iter;
    }
        
	/**
	 * A missing "dm_ui" attribute raises "UIContext.notFound" here, before parseXML has called
	 * clear, so the current contents stay intact.
	 */
	private String getFileContents(PortletApplicationSettings settings) throws UIContextException {
		if (log.isEntryExitEnabled())
			log.trace("getFileContents", TRACE_TYPE_ENTRY, "");
		
		String contents = settings.getAttribute("dm_ui");
		if (contents == null)
			throw new UIContextException("UIContext.notFound");
			
		if (log.isEntryExitEnabled())
			log.trace("getFileContents", TRACE_TYPE_EXIT, "");
		
		return contents;
    }
    
    public String getId() {
    	return id;
    }
    
    /**
     * Yields only the NameValuePair keys, through a read-only live view of the map's key set.
     */
    public Iterator getPortletMappingIterator() {
		if (log.isEntryExitEnabled())
			log.trace("getPortletMappingIterator", TRACE_TYPE_ENTRY, "");
		
    	Iterator iter = Collections.unmodifiableSet(portletMappings.keySet()).iterator();
    	
		if (log.isEntryExitEnabled())
			log.trace("getPortletMappingIterator", TRACE_TYPE_EXIT, "");

    	return iter;
    }
    
    /**
     * Unwraps the mapped groups into their underlying objects; the default group is included only
     * if it is also a mapping value.
     */
    public Iterator getTemplateGroupIterator() {
		if (log.isEntryExitEnabled())
			log.trace("getTemplateGroupIterator", TRACE_TYPE_ENTRY, "");

		Set templateGroupSet = new HashSet();
		
		Iterator i = getUITemplateGroupIterator();
		while (i.hasNext()) {
			Decorator decorator = (Decorator)i.next();
			templateGroupSet.add(decorator.getDecoratedObject());
		}
		
		Iterator iter = Collections.unmodifiableSet(templateGroupSet).iterator();
		
		if (log.isEntryExitEnabled())
			log.trace("getTemplateGroupIterator", TRACE_TYPE_EXIT, "");
		
		return iter;
    }
    
    /**
     * Sits at the end of the chain getUITemplateGroupIterator, then getTemplateGroupIterator, then
     * getUITemplateIterator, and unwraps the templates once more.
     */
    public Iterator getTemplateIterator() {
		if (log.isEntryExitEnabled())
			log.trace("getTemplateIterator", TRACE_TYPE_ENTRY, "");

		Set templateSet = new HashSet();
		
		Iterator i = getUITemplateIterator();
		while (i.hasNext()) {
			Decorator decorator = (Decorator)i.next();
			templateSet.add(decorator.getDecoratedObject());
		}
		
		Iterator iter = Collections.unmodifiableSet(templateSet).iterator();
		
		if (log.isEntryExitEnabled())
			log.trace("getTemplateIterator", TRACE_TYPE_EXIT, "");
		
		return iter;
    }
    
    /**
     * Builds a pair from each portlet setting in enumeration order and stops at the first pair
     * present in the mappings. For example, a setting "view"="list" with a mapping for
     * ("view","list") returns that group; if no setting matches, the default group is used. When
     * two settings both match, the order of getAttributeNames decides which one wins.
     */
    public UITemplateGroup getTemplateMapping(PortletRequest request) {
		if (log.isEntryExitEnabled())
			log.trace("getTemplateMapping", TRACE_TYPE_ENTRY, "");

    	PortletSettings settings = request.getPortletSettings();
    	UITemplateGroup uiTemplateGroup = null;
		Enumeration attributeNames = settings.getAttributeNames();
		while (attributeNames.hasMoreElements()) {
			String key = (String) attributeNames.nextElement();
			String value = settings.getAttribute(key);
			NameValuePair pair = new NameValuePair(key, value);
			uiTemplateGroup = (UITemplateGroup)portletMappings.get(pair);
			if (uiTemplateGroup != null)
				break;
		}
    	if (uiTemplateGroup == null)
    		uiTemplateGroup = defaultUITemplateGroup;
		
		// Stamping mutates the shared group, so every earlier caller that holds it sees the new
		// version and id as well.
		uiTemplateGroup.setVersion( version);
		uiTemplateGroup.setUIContextId( id);
		
		if (log.isEntryExitEnabled())
			log.trace("getTemplateMapping", TRACE_TYPE_EXIT, "");
		
    	return uiTemplateGroup;
    }
    
    /**
     * Collects the action element objects from every underlying template; the set removes elements
     * that several templates share.
     */
    public Iterator getUIActionElementIterator() {
		if (log.isEntryExitEnabled())
			log.trace("getUIActionElementIterator", TRACE_TYPE_ENTRY, "");
		
		Set uiActionElementSet = new HashSet();
		
		Iterator i = getTemplateIterator();
		while (i.hasNext()) {
			Template template = (Template)i.next();
			Iterator j = template.getUIActionElementIterator();
			while (j.hasNext()) {
				uiActionElementSet.add(j.next());
			}
		}
				
		Iterator iter = Collections.unmodifiableSet(uiActionElementSet).iterator();
		
		if (log.isEntryExitEnabled())
			log.trace("getUIActionElementIterator", TRACE_TYPE_EXIT, "");

		return iter;
    }
    
    /**
     * Same as getUIActionElementIterator, but for display element objects.
     */
    public Iterator getUIDisplayElementIterator() {
		if (log.isEntryExitEnabled())
			log.trace("getUIDisplayElementIterator", TRACE_TYPE_ENTRY, "");

		Set uiDisplayElementSet = new HashSet();
		
		Iterator i = getTemplateIterator();
		while (i.hasNext()) {
			Template template = (Template)i.next();
			Iterator j = template.getUIDisplayElementIterator();
			while (j.hasNext()) {
				uiDisplayElementSet.add(j.next());
			}
		}
		
		Iterator iter =  Collections.unmodifiableSet(uiDisplayElementSet).iterator();
		
		
		if (log.isEntryExitEnabled())
			log.trace("getUIDisplayElementIterator", TRACE_TYPE_EXIT, "");
		
		return iter;
    }
    
    /**
     * Returns a collection, not a set, so a group mapped from several pairs is produced once per
     * mapping.
     */
    public Iterator getUITemplateGroupIterator() {
		if (log.isEntryExitEnabled())
			log.trace("getUITemplateGroupIterator", TRACE_TYPE_ENTRY, "");
		
    	Collection templateGroupCollection = portletMappings.values();
		
		Iterator iter = Collections.unmodifiableCollection(templateGroupCollection).iterator();
	
		if (log.isEntryExitEnabled())
			log.trace("getUITemplateGroupIterator", TRACE_TYPE_EXIT, "");
    	
		return iter;
    }
    
    /**
     * Calls getUITemplate on the unwrapped groups for each view, and the set keeps a template
     * shared by several groups once.
     */
    public Iterator getUITemplateIterator() {
		if (log.isEntryExitEnabled())
			log.trace("getUITemplateIterator", TRACE_TYPE_ENTRY, "");
		
		Set uiTemplateSet = new HashSet();
		
		Iterator i = getTemplateGroupIterator();
		while (i.hasNext()) {
			TemplateGroup templateGroup = (TemplateGroup)i.next();
			Iterator j = templateGroup.getViewIterator();
			while (j.hasNext()) {
				String view = (String)j.next();
				uiTemplateSet.add( templateGroup.getUITemplate(view));
			}
		}
		
		Iterator iter = Collections.unmodifiableSet(uiTemplateSet).iterator();
		
		if (log.isEntryExitEnabled())
			log.trace("getUITemplateIterator", TRACE_TYPE_EXIT, "");

		return iter;
    }
    
    public int getVersion() {
    	return version;
    }

    /**
     * Double-checked: the first test skips the lock once loaded, and the second, inside the lock,
     * stops two waiting threads from both loading. If the stored version is not above the
     * in-memory one, updateUIContext loads nothing and initialized stays false, so later calls try
     * again.
     */
    public void initialize(PortletApplicationSettings settings) throws UIContextException {
		if (log.isEntryExitEnabled())
			log.trace("initialize", TRACE_TYPE_ENTRY, "initialized: " + initialized);
    	
    	if (!initialized) {
    		synchronized(UIContext.class) {
    			if (!initialized) {
						if (log.isDebugEnabled())
							log.trace("initialize", TRACE_TYPE_DEBUG, "Inside synchronized block");
    				updateUIContext(settings);
    			}
    		}
    	}
    	
		if (log.isEntryExitEnabled())
			log.trace("initialize", TRACE_TYPE_EXIT, "");
    }
    
    /**
     * Rebuilds this context from the stored XML. Only "&lt;" and "&gt;" are turned back into "<"
     * and ">". Every other character is copied as is, including other references such as "&amp;".
     * For example, "&lt;dm-ui&gt;" becomes "<dm-ui>".
     */
    private void parseXML(String fileContents) throws UIContextException {
		if (log.isEntryExitEnabled())
			log.trace("parseXML", TRACE_TYPE_ENTRY, "");
        
		if (log.isDebugEnabled())
			log.trace("parseXML", TRACE_TYPE_DEBUG, "Filtering contents");
		
    	StringBuffer xmlContents = new StringBuffer();
    	// On a match, i advances by 3 and the loop adds 1, skipping the whole reference. In
    	// "a&lt;b", i is 1 at '&', '<' is appended, i becomes 4, and the next pass reads 'b' at
    	// index 5.
    	for (int i = 0; i < fileContents.length(); i++) {
    		if (fileContents.charAt(i) == '&') {
                String reference = fileContents.substring(i, i + 4);
                if (reference.equals("&lt;")) {
                    xmlContents.append("<");
                    i += 3;
                    continue;
                }
                else if (reference.equals("&gt;")) {
                    xmlContents.append(">");
                    i += 3;
                    continue;
                }
    		}
			xmlContents.append(fileContents.charAt(i));
    	}
		
		if (log.isDebugEnabled())
			log.trace("parseXML", TRACE_TYPE_DEBUG, "Finished modifiying xml");

        try {
        	
    		if (log.isDebugEnabled())
    			log.trace("parseXML", TRACE_TYPE_DEBUG, "Clearing the ui context");
    		// clear runs before parsing, so if the parse fails partway the context is left empty
    		// or partly filled, with version 0 and initialized false.
    		clear();
        	
		if (log.isDebugEnabled())
			log.trace("parseXML", TRACE_TYPE_DEBUG, "Parsing XML into ui context");        	
    		XMLReader reader = XMLReaderFactory.createXMLReader();
    		// Do not resolve external entities
    		try {
    			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
    			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    		} catch (SAXException featureException) {
    			// parser does not support these features; keep its defaults
    		}
            // The text is encoded as UTF-8 to agree with the encoding named in the declaration
            // that toXML writes.
            InputSource inputSource = new InputSource(new ByteArrayInputStream(xmlContents.toString().getBytes("UTF-8")));
            UIContentHandler handler = new UIContentHandler();
            // The handler writes into this instance, so parsing fills this object directly rather
            // than building a new one.
            handler.setUiContext(this);
            reader.setContentHandler(handler);
            reader.parse(inputSource);
            
        } catch (SAXException e) {
            // UIContextSAXException carries a message key and parameters that pass through
            // unchanged; any other SAX or I/O failure becomes "UIContext.xmlError" with the
            // parser's message.
            if (e instanceof UIContextSAXException) {
                UIContextSAXException uiExc = (UIContextSAXException)e;
                throw new UIContextException(uiExc.getMessage(), uiExc.getParameters());
            } else {
                throw new UIContextException("UIContext.xmlError", e.getMessage());
            }
        } catch (IOException e) {
            throw new UIContextException("UIContext.xmlError", e.getMessage());
        }
		if (log.isEntryExitEnabled())
			log.trace("parseXML", TRACE_TYPE_EXIT, "");
     }

    /**
     * Unwraps one template's display and action elements into the caller's sets; buildSets calls
     * it once per view.
     */
    private void populateElementSets(Set actionElementSet, Set displayElementSet, UITemplate uiTemplate) {
		if (log.isEntryExitEnabled())
			log.trace("populateElementSets", TRACE_TYPE_ENTRY, "");
    	
    	Iterator i = uiTemplate.getUIDisplayElementIterator();
		while (i.hasNext()) {
			UIDisplayElement uiDisplayElement = (UIDisplayElement)i.next();
			displayElementSet.add(uiDisplayElement.getDecoratedObject());
		}
		Iterator i1 = uiTemplate.getUIActionElementIterator();
		while (i1.hasNext()) {
			UIActionElement uiActionElement = (UIActionElement)i1.next();
			actionElementSet.add(uiActionElement.getDecoratedObject());
		}
    	
		if (log.isEntryExitEnabled())
			log.trace("populateElementSets", TRACE_TYPE_EXIT, "");
    }

	/**
	 * Writes an XML comment banner, starting each line at the given indent, and ends with a
	 * newline so the next section begins on a fresh line.
	 */
	private void printComment(int indentLevel, StringBuffer sb, String comment) {
		if (log.isEntryExitEnabled())
			log.trace("printComment", TRACE_TYPE_ENTRY, "");
		
		XMLHelper.newLineAndIndent( indentLevel, sb);
		sb.append("<!--");
		XMLHelper.newLineAndIndent( indentLevel, sb);
		sb.append("    ***********************************************************");
		XMLHelper.newLineAndIndent( indentLevel, sb);
		sb.append("    ").append(comment);
		XMLHelper.newLineAndIndent( indentLevel, sb);
		sb.append("    ***********************************************************");
		XMLHelper.newLineAndIndent( indentLevel, sb);
		sb.append("-->\n");
		
		if (log.isEntryExitEnabled())
			log.trace("printComment", TRACE_TYPE_EXIT, "");
	}
    
	/**
	 * An empty set writes nothing, so that section's wrapper element is left out while toXML still
	 * prints its banner comment. Children are indented two levels deeper, and each element must be
	 * XMLSerializable or the cast fails.
	 */
	private void printElements(int indentLevel, StringBuffer sb, String elementName, Set elementSet) {
		if (log.isEntryExitEnabled())
			log.trace("printElements", TRACE_TYPE_ENTRY, "");
		
		if (!elementSet.isEmpty()) {
			XMLHelper.indent(indentLevel, sb);
	        sb.append("<").append("dm").append(":").append(elementName).append(">\n");
			Iterator i = elementSet.iterator();
			while (i.hasNext()) {
				XMLSerializable element = (XMLSerializable)i.next();
				element.toXML(indentLevel + 2, sb);
				sb.append("\n");
			}
			XMLHelper.indent(indentLevel, sb);
	        sb.append("</").append("dm").append(":").append(elementName).append(">\n");
		}
		
		if (log.isEntryExitEnabled())
			log.trace("printElements", TRACE_TYPE_EXIT, "");
	}

    /**
     * With no mappings nothing is written, not even the default group's name. Otherwise each pair
     * becomes a context-mapping element indented two levels in, with its group's XML two further
     * levels in; indentLevel goes back down by 2 after each mapping and after the loop.
     */
    private void printMappings(int indentLevel, StringBuffer sb) {
    	if (log.isEntryExitEnabled())
    		log.trace("printMappings", TRACE_TYPE_ENTRY, "");
    	
		if (!portletMappings.isEmpty()) {
			XMLHelper.indent(indentLevel, sb);
	        sb.append("<").append("dm").append(":").append("context-mappings");
	        sb.append(" ").append("defaultTemplateGroup").append("=\"").append(defaultUITemplateGroup.getName()).append("\"").append(">\n");
	        
			indentLevel += 2;
			
			Iterator i = portletMappings.keySet().iterator();
			while (i.hasNext()) {
				
				XMLHelper.indent(indentLevel, sb);
				
				NameValuePair pair = (NameValuePair)i.next();
		        sb.append("<").append("dm").append(":").append("context-mapping");
		        sb.append(" ").append("paramName").append("=\"").append(pair.getName()).append("\"");
		        sb.append(" ").append("paramValue").append("=\"").append(pair.getValue()).append("\"");
		        sb.append(">\n");

				indentLevel += 2;
				
				UITemplateGroup uiTemplateGroup = (UITemplateGroup)portletMappings.get(pair);
				uiTemplateGroup.toXML(indentLevel, sb);
				sb.append("\n");
				
				indentLevel -= 2;
				XMLHelper.indent(indentLevel, sb);
		        sb.append("</").append("dm").append(":").append("context-mapping").append(">\n");
			}
			
			indentLevel -= 2;
			XMLHelper.indent(indentLevel, sb);
	        sb.append("</").append("dm").append(":").append("context-mappings").append(">");
			
		}
		
		if (log.isEntryExitEnabled())
			log.trace("printMappings", TRACE_TYPE_EXIT, "");
    }

    /**
     * Unlike initialize, there is no initialized check, so it reloads whenever the stored version
     * is newer, even after a first load.
     */
    public void pullUpdates(PortletApplicationSettings settings) throws UIContextException {
		if (log.isEntryExitEnabled())
			log.trace("pullUpdates", TRACE_TYPE_ENTRY, "");
		
		updateUIContext(settings);
		
		if (log.isEntryExitEnabled())
			log.trace("pullUpdates", TRACE_TYPE_EXIT, "");
    }
    
    /**
     * The whole read, serialize and store sequence holds the class lock, so it cannot interleave
     * with a reload or with another push.
     */
    public void pushUpdates(PortletApplicationSettings settings) throws UIContextException {
		if (log.isEntryExitEnabled())
			log.trace("pushUpdates", TRACE_TYPE_ENTRY, "");    	
    	
		synchronized(UIContext.class) {
			
			String strVersion = settings.getAttribute("dm_ui_version");
	    	if (strVersion == null)
	    		throw new UIContextException("UIContext.versionNotFound");
	    	int settingsVersion = Integer.parseInt(strVersion);
	    	if (log.isDebugEnabled()) {
				log.trace("pushUpdates", TRACE_TYPE_DEBUG, "Current ui context version: " + version);
				log.trace("pushUpdates", TRACE_TYPE_DEBUG, "Current application settings version: " + settingsVersion);
	    	}
	    	// The new version is derived from the stored value, not from the in-memory one: stored
	    	// "7" gives 8 in memory and in settings. Because both then match, a later
	    	// updateUIContext finds nothing newer and does not reparse this instance's own write.
	    	version = settingsVersion + 1;
	    	
			String contents = this.toXML();
			try {
				settings.setAttribute("dm_ui", contents);
				settings.setAttribute("dm_ui_version", String.valueOf(version));
				settings.store();
				if (log.isDebugEnabled())
					log.trace("pushUpdates", TRACE_TYPE_DEBUG, "New ui context version is now " + version);
			} catch (IOException e) {
				throw new UIContextException("UIContext.ioError", e.getMessage());
			} catch (AccessDeniedException e) {
				throw new UIContextException("accessDenied");
			}
			
		}		
		
		if (log.isEntryExitEnabled())
			log.trace("pushUpdates", TRACE_TYPE_EXIT, "");
    }
    
    /**
     * Sizes the buffer from file.length() and fills it one byte at a time through read().
     */
    private byte[] readLocalFile(File file) throws UIContextException {
		if (log.isEntryExitEnabled())
			log.trace("readLocalFile", TRACE_TYPE_ENTRY, "file = " + file.toString());
    	
    	byte[] fileContents = new byte[(int)file.length()];
    	try {
    		FileInputStream fis = new FileInputStream(file);
    		int c = 0;
    		int index = 0;
    		while ((c = fis.read()) != -1)
				fileContents[index++] = (byte)c;
    		fis.close();
    	} catch (FileNotFoundException e) {
    		throw new UIContextException("UIContext.ioError", e.getMessage());
		} catch (IOException e) {
			throw new UIContextException("UIContext.ioError", e.getMessage());
		}
		
		if (log.isEntryExitEnabled())
			log.trace("readLocalFile", TRACE_TYPE_EXIT, "");
		
		return fileContents;
    }

    /**
     * Removal relies on Category equality and is a no-op for an absent category.
     */
    public void removeCategory(Category category) {
		if (log.isEntryExitEnabled())
			log.trace("removeCategory", TRACE_TYPE_ENTRY, category.toXML());
    	categorySet.remove(category);
		if (log.isEntryExitEnabled())
			log.trace("removeCategory", TRACE_TYPE_EXIT, "");
    }
    
    /**
     * Removes the mapping under an equal pair; the group object itself is untouched and may still
     * be referenced elsewhere.
     */
    public void removePortletMapping(NameValuePair nameValue) {
		if (log.isEntryExitEnabled()) {
			StringBuffer trace = new StringBuffer();
			trace.append("name = ");
			trace.append(nameValue.getName());
			trace.append(", value = ");
			trace.append(nameValue.getValue());
			log.trace("removePortletMapping", TRACE_TYPE_ENTRY, trace.toString());
		}
			
        portletMappings.remove(nameValue);
    	
		if (log.isEntryExitEnabled())
			log.trace("removePortletMapping", TRACE_TYPE_EXIT, "");
    }
    
    /**
     * A null group is rejected with "UIContext.propertyRequired" and the parameter
     * "defaultTemplateGroup".
     */
    public void setDefaultUITemplateGroup(UITemplateGroup uiTemplateGroup) throws UIContextException {
		if (log.isEntryExitEnabled())
			log.trace("setDefaultUITemplateGroup", TRACE_TYPE_ENTRY, uiTemplateGroup.toXML());
    	if (uiTemplateGroup == null)
    		throw new UIContextException("UIContext.propertyRequired", "defaultTemplateGroup");
    	defaultUITemplateGroup = uiTemplateGroup;
		if (log.isEntryExitEnabled())
			log.trace("setDefaultUITemplateGroup", TRACE_TYPE_EXIT, "");
    }
    
	/**
	 * Changes the value updateUIContext compares against; for example, setting it to 0 makes the
	 * next pullUpdates reload whenever the stored version is above 0.
	 */
	public void setVersion( int version) {
		this.version = version;
	}
	
	/**
	 * Serializes at indent 0; pushUpdates stores this text as "dm_ui".
	 */
	public String toXML() {
		StringBuffer sb = new StringBuffer();
		this.toXML( 0, sb);
		return sb.toString();
	}
	
	public String toXML( int indentLevel) {
		StringBuffer sb = new StringBuffer();
		this.toXML( indentLevel, sb);
		return sb.toString();
	}
	
	/**
	 * Writes the declaration, then the dm-ui root with the dm namespace, then the sections in a
	 * fixed order: categories, display elements, action elements, templates, template groups and
	 * mappings. All sections sit two levels inside the root, and buildSets supplies every set
	 * except the categories.
	 */
	public void toXML( int indentLevel, StringBuffer sb) {
    	XMLHelper.indent( indentLevel, sb);
    	sb.append( "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        XMLHelper.newLineAndIndent( indentLevel, sb);
		sb.append( "<").append( "dm-ui").append( " xmlns:").append( "dm").append( "=\"").append( "http://www.vendor.example/wps/dm").append( "\">\n");
		indentLevel += 2;
		Set actionElementSet = new HashSet();
		Set displayElementSet = new HashSet();
		Set templateSet = new HashSet();
		Set templateGroupSet = new HashSet();
		Set uiTemplateGroupSet = new HashSet();
		buildSets(actionElementSet, displayElementSet, templateSet, templateGroupSet);
		printComment( indentLevel, sb, "***************** Category Definitions ********************");
		printElements( indentLevel, sb, "categories", categorySet);
		printComment( indentLevel, sb, "************** Display Element Definitions ****************");
		printElements( indentLevel, sb, "display-elements", displayElementSet);
		printComment( indentLevel, sb, "*************** Action Element Definitions ****************");
		printElements( indentLevel, sb, "action-elements", actionElementSet);
		printComment( indentLevel, sb, "***************** Template Definitions ********************");
		printElements( indentLevel, sb, "templates", templateSet);
		printComment( indentLevel, sb, "************** Template Group Definitions *****************");
		printElements( indentLevel, sb, "template-groups", templateGroupSet);
		printComment( indentLevel, sb, "************* UI Context Mapping Definitions **************");
		printMappings( indentLevel, sb);
		indentLevel -= 2;
    	XMLHelper.newLineAndIndent( indentLevel, sb);
		sb.append( "</").append( "dm-ui").append(">");
    }

    /**
     * A non-numeric stored version surfaces as "UIContext.versionInvalid"; UIContextExceptions
     * thrown inside the try are not caught by that handler and propagate. For example, in-memory 3
     * with stored "5" reloads and ends at 5, while stored "3" does nothing.
     */
    private void updateUIContext(PortletApplicationSettings settings) throws UIContextException {
		if (log.isEntryExitEnabled())
			log.trace("updateUIContext", TRACE_TYPE_ENTRY, "");
    	
    	try {
			if (log.isDebugEnabled())
				log.trace("updateUIContext", TRACE_TYPE_DEBUG, "Current ui context version: " + version);
	    	String strVersion = settings.getAttribute("dm_ui_version");
	    	if (strVersion == null)
	    		throw new UIContextException("UIContext.versionNotFound");
	    	int settingsVersion = Integer.parseInt(strVersion);
			if (log.isDebugEnabled())
				log.trace("updateUIContext", TRACE_TYPE_DEBUG, "Current application settings version: " + settingsVersion);
	    	if (settingsVersion > version) {
	    		synchronized(UIContext.class) {
	    			// The check is repeated inside the lock because another thread may have loaded
	    			// the same version while this one waited.
	    			if (settingsVersion > version) {
	    				if (log.isDebugEnabled()) {
		    				log.trace("updateUIContext", TRACE_TYPE_DEBUG, "Need to update current ui context");
		    				log.trace("updateUIContext", TRACE_TYPE_DEBUG, "Getting ui configuration file contents");
	    				}
										
	    				String fileContents = getFileContents(settings);
	    				
	    				if (log.isDebugEnabled())
		    				log.trace("updateUIContext", TRACE_TYPE_DEBUG, "Parsing file contents into ui context");
	    				parseXML(fileContents);
	    				
	    				if (log.isDebugEnabled())
		    				log.trace("updateUIContext", TRACE_TYPE_DEBUG, "Marking ui context as initialized");
	    				// This is reached only after a successful parse, so a failed load leaves
	    				// initialized false.
	    				initialized = true;
	    				
	    				if (log.isDebugEnabled())
		    				log.trace("updateUIContext", TRACE_TYPE_DEBUG, "Setting ui context version to: " + settingsVersion);
	    				// The version is recorded only after the parse succeeds, replacing the 0
	    				// that clear set.
	    				version = settingsVersion;
	    				
	    			}
	    		}
	    	}
    	} catch (NumberFormatException e) {
    		throw new UIContextException("UIContext.versionInvalid");
    	}
    }
    
}
