package com.ibm.wps.pdm.ui;

import com.ibm.wps.pdm.exception.UIContextException;
import com.ibm.wps.pdm.exception.UIContextSAXException;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * This class implements the SAX DefaultHandler class to parse the UIContext.xml document and
 * construct the necessary UIContext and UI Framework objects.
 * 
 */
public class UIContentHandler extends DefaultHandler {

	/**
	 * Maps action elements by name.
	 */
	private Map actionElementMap;
	
	/**
	 * Tracks the element currently being processed.
	 */
	private String currentElement;
	
	/**
	 * Stores the default template or template group.
	 */
	private String defaultElement;
	/**
	 * Stores the current display element while parsing.
	 */
	private DisplayElement displayElement;
	
	/**
	 * Maps display elements by name.
	 */
	private Map displayElementMap;
	
	/**
	 * Instance of the SAX document locator.
	 */
	private Locator locator;
	
	/**
	 * Stores the portlet mapping parameter name while parsing.
	 */
	private String paramName;
	
	/**
	 * Stores the portlet mapping parameter value while parsing.
	 */
	private String paramValue;
	
	/**
	 * Stack of states while parsing the UIContext.xml document.
	 */
	private Stack states;
	
	/**
	 * Stores the current template while parsing.
	 */
	private Template template;
	
	/**
	 * Stores the current template group while parsing.
	 */
	private TemplateGroup templateGroup;
	
	/**
	 * Maps template groups by name.
	 */
	private Map templateGroupMap;
	
	/**
	 * Maps templates by name.
	 */
	private Map templateMap;
	
	/**
	 * UIContext instance populated from UIContext.xml.
	 */
	private UIContext uiContext = null;
	
	/**
	 * Stores the current action element while parsing.
	 */
	private UIActionElement uiActionElement;
	
	/**
	 * Stores the current display element while parsing.
	 */
	private UIDisplayElement uiDisplayElement;
	
	/**
	 * Stores the current template while parsing.
	 */
	private UITemplate uiTemplate;
	
	/**
	 * Stores the current template group while parsing.
	 */
	private UITemplateGroup uiTemplateGroup;
	
	/**
	 * Maps template groups by name.
	 */
	private Map uiTemplateGroupMap;
	
	/**
	 * Maps templates by name.
	 */
	private Map uiTemplateMap;
	
	/**
	 * Stores the view of the current template group mapping while parsing.
	 */
	private String view;
	
	/**
	 * Handles the processing of the indicated event.
	 * 
	 * @param uri URI of the input source
	 * @param localName Name of the input source
	 * @param qName Qualified name
	 * 
	 * @throws SAXException If a parse error occurs 
	 */
	public void endElement(String uri, String localName, String qName)
		throws SAXException {
		try {
			if (localName.equals("template-group")) {
				// defaultElement holds the enclosing template-group's defaultTemplate attribute.
				// It is resolved at the group's end tag because uiTemplateMap is filled by the
				// template-ref children, which come after the start tag. uiTemplateMap is cleared
				// only in startDocument, so a template referenced in an earlier group also
				// resolves here. A name that matches no entry yields null and fails with the line
				// of the end tag.
				UITemplate uiTemplate = (UITemplate)uiTemplateMap.get(defaultElement);
				if (uiTemplate == null) {
					throw new UIContextSAXException("UIContext.xml.defaultNotFound", new String[] {"template", String.valueOf(locator.getLineNumber())});
				}
				templateGroup.setDefaultUITemplate(uiTemplate);
			}
				
			else if (localName.equals("context-mappings")) {
				// By now defaultElement holds the defaultTemplateGroup attribute of
				// context-mappings, and every template-group-ref inside it has been put into
				// uiTemplateGroupMap.
				UITemplateGroup uiTemplateGroup = (UITemplateGroup)uiTemplateGroupMap.get(defaultElement);
				if (uiTemplateGroup == null) {
					throw new UIContextSAXException("UIContext.xml.defaultNotFound", new String[] {"template-group", String.valueOf(locator.getLineNumber())});
				}
				uiContext.setDefaultUITemplateGroup(uiTemplateGroup);
			}
		}
		catch (UIContextException e) {
			// The message key and parameters are carried over, so failures from setting a default
			// look like other parse errors.
			throw new UIContextSAXException(e.getMessage(), e.getParameters());
		}
			
		// Pops the entry that startElement pushed for every element, whether it was handled or
		// not. A thrown exception skips the pop, but parsing has stopped by then.
		states.pop();
	}
	
	/**
	 * Returns the UIContext instance created when parsing the XML document.
	 * 
	 * @return UIContext instance
	 */
	public UIContext getUiContext() {
		// Returns the instance passed to setUiContext, filled in place. Returns null if it was
		// never set.
		return uiContext;
	}
	
	/**
	 * Handles the "action-element" element.
	 * 
	 * @param uri URI of the input source
	 * @param localName Name of the input source
	 * @param qName Qualified name
	 * @param attributes Element attributes
	 * 
	 * @throws SAXException If a parse error occurs 
	 */
	private void handleActionElement(String uri, String localName, String qName, Attributes attributes) throws SAXException, UIContextException {
		ActionElement actionElement;
		// getIndex returns -1 only when the attribute is absent. An empty name passes here and is
		// rejected by validateActionElement.
		int index = attributes.getIndex("name");
		if (index == -1) {
			throw new UIContextSAXException("UIContext.xml.attributeRequired", new String[] {"action-element", "name", String.valueOf(locator.getLineNumber())});
		}
		String actionElementName = attributes.getValue(index);
		actionElement = UIContextFactory.getInstance().newActionElement(actionElementName);
		String categoryName;
		Category category;
		for (int ii = 0; ii < attributes.getLength(); ii++) {
			if (attributes.getLocalName(ii).equals("category-ref")) {
				categoryName = attributes.getValue(ii);
				// The lookup only confirms that the category exists; the name is stored, not the
				// Category. Categories must come before action-elements in the document.
				category = uiContext.getCategory(categoryName);
				if (category == null) {
					throw new UIContextSAXException("UIContext.xml.referenceNotFound", new String[] {"category", "action-element", String.valueOf(locator.getLineNumber())});
				}
				actionElement.setCategory(categoryName);
			}
			else if (attributes.getLocalName(ii).equals("display")) {
				actionElement.setDisplay(attributes.getValue(ii));
			}
			else if (attributes.getLocalName(ii).equals("displayKey")) {
				actionElement.setDisplayKey(attributes.getValue(ii));
			}
			else if (attributes.getLocalName(ii).equals("form")) {
				actionElement.setForm(attributes.getValue(ii));
			}
			else if (attributes.getLocalName(ii).equals("description")) {
				actionElement.setDescription(attributes.getValue(ii));
			}
			else if (attributes.getLocalName(ii).equals("descriptionKey")) {
				actionElement.setDescriptionKey(attributes.getValue(ii));
			}
			else if (attributes.getLocalName(ii).equals("bundle")) {
				actionElement.setBundle(attributes.getValue(ii));
			}
			else if (attributes.getLocalName(ii).equals("url")) {
				actionElement.setUrl(attributes.getValue(ii));
			}
			else if (attributes.getLocalName(ii).equals("javascript")) {
				actionElement.setJavascript(attributes.getValue(ii));
			}
			else if (attributes.getLocalName(ii).equals("image")) {
				actionElement.setImage(attributes.getValue(ii));
			}
		}
		// Validation runs before the put because put would silently replace an earlier element
		// with the same name.
		validateActionElement(actionElement);
		// add it in the actionElementMap
		actionElementMap.put(actionElement.getName(), actionElement);
	}
	
	/**
	 * Handles the "action-element-ref" element.
	 * 
	 * @param uri URI of the input source
	 * @param localName Name of the input source
	 * @param qName Qualified name
	 * @param attributes Element attributes
	 * 
	 * @throws SAXException If a parse error occurs 
	 */
	private void handleActionElementRef(String uri, String localName, String qName, Attributes attributes) throws SAXException, UIContextException {
		int index = attributes.getIndex("name");
		if (index == -1) {
			throw new UIContextSAXException("UIContext.xml.attributeRequired", new String[] {"action-element-ref", "name", String.valueOf(locator.getLineNumber())});
		}
		String actionElementName = attributes.getValue(index);
		// get the action element from the actionElement Map.
		ActionElement actionElement = (ActionElement)actionElementMap.get(actionElementName);
		
		if (actionElement == null) {
			throw new UIContextSAXException("UIContext.xml.referenceNotFound", new String[] {"action-element", "template", String.valueOf(locator.getLineNumber())});
		}
		// create UIActionElement
		uiActionElement = UIContextFactory.getInstance().newUIActionElement(actionElement);
		// Routes the following environment, feature and permission elements to this element.
		currentElement = "action-element-ref";
		String categoryName;
		Category category;
	
		for (int ii = 0; ii < attributes.getLength(); ii++) {
			if (attributes.getLocalName(ii).equals("category-ref")) {
				categoryName = attributes.getValue(ii);
				// The category must already exist in uiContext. The name is set on the
				// UIActionElement.
				category = uiContext.getCategory(categoryName);
				if (category == null) {
					throw new UIContextSAXException("UIContext.xml.referenceNotFound", new String[] {"category", "action-element-ref", String.valueOf(locator.getLineNumber())});
				}
				uiActionElement.setCategory(categoryName);
			}
			else if (attributes.getLocalName(ii).equals("display")) {
				uiActionElement.setDisplay(attributes.getValue(ii));
			}
			else if (attributes.getLocalName(ii).equals("displayKey")) {
				uiActionElement.setDisplayKey(attributes.getValue(ii));
			}
			else if (attributes.getLocalName(ii).equals("form")) {
				uiActionElement.setForm(attributes.getValue(ii));
			}
			else if (attributes.getLocalName(ii).equals("description")) {
				uiActionElement.setDescription(attributes.getValue(ii));
			}
			else if (attributes.getLocalName(ii).equals("descriptionKey")) {
				uiActionElement.setDescriptionKey(attributes.getValue(ii));
			}
			else if (attributes.getLocalName(ii).equals("bundle")) {
				uiActionElement.setBundle(attributes.getValue(ii));
			}
			else if (attributes.getLocalName(ii).equals("url")) {
				uiActionElement.setUrl(attributes.getValue(ii));
			}
			else if (attributes.getLocalName(ii).equals("javascript")) {
				uiActionElement.setJavascript(attributes.getValue(ii));
			}
			else if (attributes.getLocalName(ii).equals("image")) {
				uiActionElement.setImage(attributes.getValue(ii));
			}
			else if (attributes.getLocalName(ii).equals("initialState")) {
				// TODO VALIDATE
				uiActionElement.setInitialState(attributes.getValue(ii));
			}
		}
		// add it to the template.
		template.addUIActionElement(uiActionElement);
	}
	
	/**
	 * Handles the "category" element.
	 * 
	 * @param uri URI of the input source
	 * @param localName Name of the input source
	 * @param qName Qualified name
	 * @param attributes Element attributes
	 * 
	 * @throws SAXException If a parse error occurs 
	 */
	private void handleCategory(String uri, String localName, String qName, Attributes attributes) throws SAXException, UIContextException {
		Category category;
		int index = attributes.getIndex("name");
		if (index == -1) {
			throw new UIContextSAXException("UIContext.xml.attributeRequired", new String[] {"category", "name", String.valueOf(locator.getLineNumber())});
		}
		String categoryName = attributes.getValue(index);
		category = UIContextFactory.getInstance().newCategory(categoryName);
		for (int ii = 0; ii < attributes.getLength(); ii++) {
			if (attributes.getLocalName(ii).equals("display")) {
				category.setDisplay(attributes.getValue(ii));
			}
			else if (attributes.getLocalName(ii).equals("displayKey")) {
				category.setDisplayKey(attributes.getValue(ii));
			}
			else if (attributes.getLocalName(ii).equals("description")) {
				category.setDescription(attributes.getValue(ii));	
			}
			else if (attributes.getLocalName(ii).equals("descriptionKey")) {
				category.setDescriptionKey(attributes.getValue(ii));
			}
			else if (attributes.getLocalName(ii).equals("bundle")) {
				category.setBundle(attributes.getValue(ii));
			}
		}
		// Duplicates are checked against the categories already in uiContext, including any it
		// held before parsing began.
		validateCategory(category);
		// add it to UIContext categories
		uiContext.addCategory(category);
	}
	
	/**
	 * Handles the "collection" element.
	 * 
	 * @param uri URI of the input source
	 * @param localName Name of the input source
	 * @param qName Qualified name
	 * @param attributes Element attributes
	 * 
	 * @throws SAXException If a parse error occurs 
	 */
	private void handleCollection(String uri, String localName, String qName, Attributes attributes) throws SAXException, UIContextException {
		DisplayElement displayElement = null;
		PropertyCollection collection;
		// startElement handles collection only under display-element, whose handler has just set
		// currentElement, so this path takes the first branch.
		if (currentElement.equals("display-element")) {
			displayElement = this.displayElement;
		}
		else if (currentElement.equals("display-element-ref")) {
			displayElement = uiDisplayElement;
		}
		// The type must equal "collection" exactly, and the comparison is case-sensitive.
		if (!"collection".equals(displayElement.getType())) {
			throw new UIContextSAXException("UIContext.xml.invalidCollectionParent", String.valueOf(locator.getLineNumber()));
		}
		else {
			collection = UIContextFactory.getInstance().newPropertyCollection();
			for (int ii = 0; ii < attributes.getLength(); ii++) {
				if (attributes.getLocalName(ii).equals("name")) {
					collection.setName(attributes.getValue(ii));
				}
				else if (attributes.getLocalName(ii).equals("labelProperty")) {
					collection.setLabelProperty(attributes.getValue(ii));
				}
				else if (attributes.getLocalName(ii).equals("valueProperty")) {
					collection.setValueProperty(attributes.getValue(ii));
				}
				else if (attributes.getLocalName(ii).equals("scope")) {
					collection.setScope(attributes.getValue(ii));
				}
			}
			validatePropertyCollection(collection);
			// The collection is attached to the DisplayElement held in displayElementMap.
			displayElement.setCollection(collection);
		}
	}
	/**
	 * Handles the "context-mapping" element.
	 * 
	 * @param uri URI of the input source
	 * @param localName Name of the input source
	 * @param qName Qualified name
	 * @param attributes Element attributes
	 * 
	 * @throws SAXException If a parse error occurs 
	 */
	private void handleContextMapping(String uri, String localName, String qName, Attributes attributes)  throws SAXException, UIContextException {
		// The values are held in fields until the child template-group-ref reads them.
		for (int ii = 0; ii < attributes.getLength(); ii++) {
			if (attributes.getLocalName(ii).equals("paramName")) {
				paramName = attributes.getValue(ii);
			}
			else if (attributes.getLocalName(ii).equals("paramValue")) {
				paramValue = attributes.getValue(ii);
			}
		}
	}
	/**
	 * Handles the "context-mappings" element.
	 * 
	 * @param uri URI of the input source
	 * @param localName Name of the input source
	 * @param qName Qualified name
	 * @param attributes Element attributes
	 * 
	 * @throws SAXException If a parse error occurs 
	 */
	private void handleContextMappings(String uri, String localName, String qName, Attributes attributes)  throws SAXException, UIContextException {
		for (int ii = 0; ii < attributes.getLength(); ii++) {
			if (attributes.getLocalName(ii).equals("defaultTemplateGroup")) {
				// Writes the same defaultElement field that template-group uses. The template
				// groups' defaults must therefore already be resolved, which is the case when
				// every template-group closes before context-mappings opens.
				defaultElement = attributes.getValue(ii);
			}											
		}
	}
	
	/**
	 * Handles the "display-element" element.
	 * 
	 * @param uri URI of the input source
	 * @param localName Name of the input source
	 * @param qName Qualified name
	 * @param attributes Element attributes
	 * 
	 * @throws SAXException If a parse error occurs 
	 */
	private void handleDisplayElement(String uri, String localName, String qName, Attributes attributes) throws SAXException, UIContextException {
		int index = attributes.getIndex("name");
		if (index == -1) {
			throw new UIContextSAXException("UIContext.xml.attributeRequired", new String[] {"display-element", "name", String.valueOf(locator.getLineNumber())});
		}
		String displayElementName = attributes.getValue(index);
		// This field becomes the target of a following collection element.
		displayElement = UIContextFactory.getInstance().newDisplayElement(displayElementName);
		currentElement = "display-element";
		String categoryName;
		Category category;
		for (int ii = 0; ii < attributes.getLength(); ii++) {
			if (attributes.getLocalName(ii).equals("bundle")) {
				displayElement.setBundle(attributes.getValue(ii));
			}
			else if (attributes.getLocalName(ii).equals("category-ref")) {
				categoryName = attributes.getValue(ii);
				// The category must be declared before this display-element. Only its name is
				// stored.
				category = uiContext.getCategory(categoryName);
				if (category == null) {
					throw new UIContextSAXException("UIContext.xml.referenceNotFound", new String[] {"category", "display-element", String.valueOf(locator.getLineNumber())});
				}
				displayElement.setCategory(categoryName);
			}
			else if (attributes.getLocalName(ii).equals("description")) {
				displayElement.setDescription(attributes.getValue(ii));
			}
			else if (attributes.getLocalName(ii).equals("descriptionKey")) {
				displayElement.setDescriptionKey(attributes.getValue(ii));
			}
			else if (attributes.getLocalName(ii).equals("display")) {
				displayElement.setDisplay(attributes.getValue(ii));
			}
			else if (attributes.getLocalName(ii).equals("displayKey")) {
				displayElement.setDisplayKey(attributes.getValue(ii));
			}
			else if (attributes.getLocalName(ii).equals("property")) {
				displayElement.setProperty(attributes.getValue(ii));
			}
			else if (attributes.getLocalName(ii).equals("readOnly")) {
				// Boolean.valueOf returns TRUE only for "true", in any case. "yes", "1" and "" all
				// give FALSE.
				displayElement.setReadOnly(Boolean.valueOf(attributes.getValue(ii)));
			}
			else if (attributes.getLocalName(ii).equals("required")) {
				displayElement.setRequired(Boolean.valueOf(attributes.getValue(ii)));
			}
			else if (attributes.getLocalName(ii).equals("type")) {
				displayElement.setType(attributes.getValue(ii));
			}
		}
		validateDisplayElement(displayElement);
		// put it in the displayElementMap
		displayElementMap.put(displayElement.getName(), displayElement);
	}
	
	/**
	 * Handles the "display-element-ref" element.
	 * 
	 * @param uri URI of the input source
	 * @param localName Name of the input source
	 * @param qName Qualified name
	 * @param attributes Element attributes
	 * 
	 * @throws SAXException If a parse error occurs 
	 */
	private void handleDisplayElementRef(String uri, String localName, String qName, Attributes attributes) throws SAXException, UIContextException {
		int index = attributes.getIndex("name");
		if (index == -1) {
			throw new UIContextSAXException("UIContext.xml.attributeRequired", new String[] {"display-element-ref", "name", String.valueOf(locator.getLineNumber())});
		}
		String displayElementName = attributes.getValue(index);
		// get display element from the displayElement Map
		DisplayElement displayElement = (DisplayElement)displayElementMap.get(displayElementName);
		
		if (displayElement == null) {
			throw new UIContextSAXException("UIContext.xml.referenceNotFound", new String[] {"display-element", "template", String.valueOf(locator.getLineNumber())});
		}
		// create UIDisplayElement
		uiDisplayElement = UIContextFactory.getInstance().newUIDisplayElement(displayElement);
		// Routes the following environment, feature and permission elements to this
		// UIDisplayElement.
		currentElement = "display-element-ref";
		String categoryName;
		Category category;
		
		for (int ii = 0; ii < attributes.getLength(); ii++) {
			if (attributes.getLocalName(ii).equals("bundle")) {
				uiDisplayElement.setBundle(attributes.getValue(ii));
			}
			else if (attributes.getLocalName(ii).equals("category-ref")) {
				categoryName = attributes.getValue(ii);
				// The category must already exist in uiContext. The name is set on the
				// UIDisplayElement.
				category = uiContext.getCategory(categoryName);
				if (category == null) {
					throw new UIContextSAXException("UIContext.xml.referenceNotFound", new String[] {"category", "display-element-ref", String.valueOf(locator.getLineNumber())});
				}
				uiDisplayElement.setCategory(categoryName);
			}
			else if (attributes.getLocalName(ii).equals("description")) {
				uiDisplayElement.setDescription(attributes.getValue(ii));
			}
			else if (attributes.getLocalName(ii).equals("descriptionKey")) {
				uiDisplayElement.setDescriptionKey(attributes.getValue(ii));
			}
			else if (attributes.getLocalName(ii).equals("display")) {
				uiDisplayElement.setDisplay(attributes.getValue(ii));
			}
			else if (attributes.getLocalName(ii).equals("displayKey")) {
				uiDisplayElement.setDisplayKey(attributes.getValue(ii));
			}
			else if (attributes.getLocalName(ii).equals("property")) {
				uiDisplayElement.setProperty(attributes.getValue(ii));
			}
			else if (attributes.getLocalName(ii).equals("readOnly")) {
				uiDisplayElement.setReadOnly(Boolean.valueOf(attributes.getValue(ii)));
			}
			else if (attributes.getLocalName(ii).equals("required")) {
				uiDisplayElement.setRequired(Boolean.valueOf(attributes.getValue(ii)));
			}
			else if (attributes.getLocalName(ii).equals("type")) {
				uiDisplayElement.setType(attributes.getValue(ii));
			}
			else if (attributes.getLocalName(ii).equals("initialState")) {
				// TODO VALIDATE
				uiDisplayElement.setInitialState(attributes.getValue(ii));
			}
			else if (attributes.getLocalName(ii).equals("renderClass")) {
				uiDisplayElement.setRenderClass(attributes.getValue(ii));
			}
			else if (attributes.getLocalName(ii).equals("width")) {
				uiDisplayElement.setWidth(attributes.getValue(ii));
			}
		}
		// add it to the template display elements Map.
		template.addUIDisplayElement(uiDisplayElement);
	}
	
	/**
	 * Handles the "environment" element.
	 * 
	 * @param uri URI of the input source
	 * @param localName Name of the input source
	 * @param qName Qualified name
	 * @param attributes Element attributes
	 * 
	 * @throws SAXException If a parse error occurs 
	 */
	private void handleEnvironmentElement(String uri, String localName, String qName, Attributes attributes) throws SAXException, UIContextException {
		String name;
		for (int ii = 0; ii < attributes.getLength(); ii++) {
			if (attributes.getLocalName(ii).equals("name")) {
				name = attributes.getValue(ii);
				// The target is chosen by currentElement, which the most recent ref or
				// display-element handler set. End tags never clear it. When it names neither kind
				// of ref, the flag is dropped without error.
				if (currentElement.equals("action-element-ref")) {
					uiActionElement.addEnvironmentFlag(name);
				}
				else if (currentElement.equals("display-element-ref")) {
					uiDisplayElement.addEnvironmentFlag(name);
				}
			}
		}
	}
	
	/**
	 * Handles the "feature" element.
	 * 
	 * @param uri URI of the input source
	 * @param localName Name of the input source
	 * @param qName Qualified name
	 * @param attributes Element attributes
	 * 
	 * @throws SAXException If a parse error occurs 
	 */
	private void handleFeatureElement(String uri, String localName, String qName, Attributes attributes) throws SAXException, UIContextException {
		String name;
		for (int ii = 0; ii < attributes.getLength(); ii++) {
			if (attributes.getLocalName(ii).equals("name")) {
				name = attributes.getValue(ii);
				// The same routing rule applies, with template-group-ref added. This handler is
				// reached both under "enable" and directly under "template-group-ref".
				if (currentElement.equals("action-element-ref")) {
					uiActionElement.addFeature(name);
				}
				else if (currentElement.equals("display-element-ref")) {
					uiDisplayElement.addFeature(name);
				}
				else if (currentElement.equals("template-group-ref")) {
					uiTemplateGroup.addFeature(name);
				}
			}
		}
	}
	
	/**
	 * Handles the "permission" element.
	 * 
	 * @param uri URI of the input source
	 * @param localName Name of the input source
	 * @param qName Qualified name
	 * @param attributes Element attributes
	 * 
	 * @throws SAXException If a parse error occurs 
	 */
	private void handlePermissionElement(String uri, String localName, String qName, Attributes attributes) throws SAXException, UIContextException {
		String name;
		for (int ii = 0; ii < attributes.getLength(); ii++) {
			if (attributes.getLocalName(ii).equals("name")) {
				name = attributes.getValue(ii);
				// The same routing rule applies. A permission is dropped without error when
				// currentElement is "display-element" or "template-group-ref".
				if (currentElement.equals("action-element-ref")) {
					uiActionElement.addRequiredPermission(name);
				}
				else if (currentElement.equals("display-element-ref")) {
					uiDisplayElement.addRequiredPermission(name);
				}
			}
		}
	}
	
	/**
	 * Handles the "template" element.
	 * 
	 * @param uri URI of the input source
	 * @param localName Name of the input source
	 * @param qName Qualified name
	 * @param attributes Element attributes
	 * 
	 * @throws SAXException If a parse error occurs 
	 */
	private void handleTemplate(String uri, String localName, String qName, Attributes attributes) throws SAXException, UIContextException {
		int index = attributes.getIndex("name");
		if (index == -1) {
			throw new UIContextSAXException("UIContext.xml.attributeRequired", new String[] {"template", "name", String.valueOf(locator.getLineNumber())});
		}
		String templateName = attributes.getValue(index);
		// This field becomes the target of the following display-element-ref and
		// action-element-ref elements.
		template = UIContextFactory.getInstance().newTemplate(templateName);
		for (int ii = 0; ii < attributes.getLength(); ii++) {
			if (attributes.getLocalName(ii).equals("navigable")) {
				// Only "true", in any case, turns a flag on. Any other value turns it off.
				template.setNavigable(Boolean.valueOf(attributes.getValue(ii)));
			}
			else if (attributes.getLocalName(ii).equals("searchable")) {
				template.setSearchable(Boolean.valueOf(attributes.getValue(ii)));
			}
			else if (attributes.getLocalName(ii).equals("singleSelect")) {
				template.setSingleSelect(Boolean.valueOf(attributes.getValue(ii)));
			}
			else if (attributes.getLocalName(ii).equals("sortable")) {
				template.setSortable(Boolean.valueOf(attributes.getValue(ii)));
			}
		}
		// Validation runs before the put so that a duplicate name is reported instead of replacing
		// the first template.
		validateTemplate(template);
		// add template to the Map
		templateMap.put(template.getName(), template);
	}

	/**
	 * Handles the "template-group" element.
	 * 
	 * @param uri URI of the input source
	 * @param localName Name of the input source
	 * @param qName Qualified name
	 * @param attributes Element attributes
	 * 
	 * @throws SAXException If a parse error occurs 
	 */
	private void handleTemplateGroup(String uri, String localName, String qName, Attributes attributes) throws SAXException, UIContextException {
		int index = attributes.getIndex("name");
		if (index == -1) {
			throw new UIContextSAXException("UIContext.xml.attributeRequired", new String[] {"template-group", "name", String.valueOf(locator.getLineNumber())});
		}
		String templateGroupname = attributes.getValue(index);
		templateGroup = UIContextFactory.getInstance().newTemplateGroup(templateGroupname);
		for (int ii = 0; ii < attributes.getLength(); ii++) {
			if (attributes.getLocalName(ii).equals("defaultTemplate")) {
				// Only recorded here. It is checked against the template-refs when the
				// template-group ends.
				defaultElement = attributes.getValue(ii);
			}
		}
		// Blank and duplicate names are rejected before the group is stored.
		validateTemplateGroup(templateGroup);
		templateGroupMap.put(templateGroup.getName(), templateGroup);
	}
	/**
	 * Handles the "template-group-mapping" element.
	 * 
	 * @param uri URI of the input source
	 * @param localName Name of the input source
	 * @param qName Qualified name
	 * @param attributes Element attributes
	 * 
	 * @throws SAXException If a parse error occurs 
	 */
	private void handleTemplateGroupMapping(String uri, String localName, String qName, Attributes attributes) throws SAXException, UIContextException {
			int index = attributes.getIndex("view");
			if (index == -1) {
				throw new UIContextSAXException("UIContext.xml.attributeRequired", new String[] {"template-group-mapping", "view", String.valueOf(locator.getLineNumber())});
			}
			// view applies to every template-ref inside this mapping.
			view = attributes.getValue(index);
	}
	
	/**
	 * Handles the "template-group-ref" element.
	 * 
	 * @param uri URI of the input source
	 * @param localName Name of the input source
	 * @param qName Qualified name
	 * @param attributes Element attributes
	 * 
	 * @throws SAXException If a parse error occurs 
	 */
	private void handleTemplateGroupRef(String uri, String localName, String qName, Attributes attributes)  throws SAXException, UIContextException {
		int index = attributes.getIndex("name");
		if (index == -1) {
			throw new UIContextSAXException("UIContext.xml.attributeRequired", new String[] {"template-group-ref", "name", String.valueOf(locator.getLineNumber())});
		}
		String templateGroupName = attributes.getValue(index);
		// get the actual templateGroup from the Map.
		TemplateGroup templateGroup = (TemplateGroup)templateGroupMap.get(templateGroupName);
		if (templateGroup == null) {
			throw new UIContextSAXException("UIContext.xml.referenceNotFound", new String[] {"template-group", "context-mapping", String.valueOf(locator.getLineNumber())});
		}
		// create uiTemplateGroup
		uiTemplateGroup = UIContextFactory.getInstance().newUITemplateGroup(templateGroup);
		// Makes following feature elements attach to this template group.
		currentElement = "template-group-ref";
		// put it in the uiTemplateGroup Map;
		uiTemplateGroupMap.put(uiTemplateGroup.getName(), uiTemplateGroup);
		// add it in the UIcontext's portlet mapping
		uiContext.addPortletMapping(new NameValuePair(paramName,paramValue) , uiTemplateGroup);
	}
	
	/**
	 * Handles the "template-ref" element.
	 * 
	 * @param uri URI of the input source
	 * @param localName Name of the input source
	 * @param qName Qualified name
	 * @param attributes Element attributes
	 * 
	 * @throws SAXException If a parse error occurs 
	 */
	private void handleTemplateRef(String uri, String localName, String qName, Attributes attributes) throws SAXException, UIContextException {
		int index = attributes.getIndex("name");
		if (index == -1) {
			throw new UIContextSAXException("UIContext.xml.attributeRequired", new String[] {"template-ref", "name", String.valueOf(locator.getLineNumber())});
		}
		String templatename = attributes.getValue(index);
		// get template from the main list of templates
		Template template = (Template)templateMap.get(templatename);
		if (template == null) {
			throw new UIContextSAXException("UIContext.xml.referenceNotFound", new String[] {"template", "template-group-mapping", String.valueOf(locator.getLineNumber())});
		}
		// create uiTemplate
		uiTemplate = UIContextFactory.getInstance().newUITemplate(template);
		for (int ii = 0; ii < attributes.getLength(); ii++) {
			if (attributes.getLocalName(ii).equals("navigable")) {
				// These values are applied to the UITemplate, with the same "true"-only parsing.
				uiTemplate.setNavigable(Boolean.valueOf(attributes.getValue(ii)));
			}
			else if (attributes.getLocalName(ii).equals("searchable")) {
				uiTemplate.setSearchable(Boolean.valueOf(attributes.getValue(ii)));
			}
			else if (attributes.getLocalName(ii).equals("singleSelect")) {
				uiTemplate.setSingleSelect(Boolean.valueOf(attributes.getValue(ii)));
			}
			else if (attributes.getLocalName(ii).equals("sortable")) {
				uiTemplate.setSortable(Boolean.valueOf(attributes.getValue(ii)));
			}
		} 
		// add the template in the uiTemplateMap map
		uiTemplateMap.put(uiTemplate.getName(), uiTemplate);
		// templateGroup is the field for the template-group that is currently open. view comes
		// from the enclosing template-group-mapping.
		templateGroup.addUITemplate(view, uiTemplate);
	}
	
	/**
	 * Called by the SAX parser while processing the UIContext.xml document. Passes the
	 * parsing locator for error handling.
	 */
	public void setDocumentLocator(Locator locator) {
		// Every error in this class takes its line number from this locator.
		this.locator = locator;
	}

	/**
	 * Stores the UIContext instance to populate while parsing.
	 * @param uiContext UIContext instance
	 */
	public void setUiContext(UIContext uiContext) {
		// Must be called before parsing. Categories, portlet mappings and the default template
		// group are written into this instance, and nothing here creates one.
		this.uiContext = uiContext;
	}
	
	/**
	 * Resets the parsing state when a new document is started.
	 */
	public void startDocument() throws SAXException {
		// A fresh set of maps and cleared fields for each document lets the handler parse again.
		// uiContext is not reset, so a second parse adds to the same instance.
		actionElementMap = new HashMap();
		displayElementMap = new HashMap();
		templateMap = new HashMap();
		templateGroupMap = new HashMap();
		uiTemplateGroupMap = new HashMap();
		uiTemplateMap = new HashMap();
		states = new Stack();
		uiActionElement = null;
		displayElement = null;
		uiDisplayElement = null;
		template = null;
		uiTemplate = null;
		templateGroup = null;
		uiTemplateGroup = null;
		paramName = null;
		paramValue = null;
		defaultElement = null;
	}
	
	/**
	 * Called by the SAX parser whenever a new element has been found in the XML document.
	 * Determines the appropriate handler method for the element and invokes it.
	 * 
	 * @param uri URI of the input source
	 * @param localName Name of the input source
	 * @param qName Qualified name
	 * @param attributes Element attributes
	 */
	public void startElement(String uri, String localName, String qName, Attributes attributes)
		throws SAXException {
		// The stack holds the local names of the open elements. The document root is pushed
		// without being handled. Every other element is pushed before its handler runs and is
		// handled according to the pair (parent name, own name), so the same name, such as
		// "feature", is handled differently under different parents. Elements that match no pair
		// are still pushed, so the pop in endElement stays balanced.
		if (states.isEmpty()) {
			states.push(localName);
			return;
		}
		else {
			String lastElement = (String)states.peek();
			states.push(localName);
			try {
				// Category is checked by its own if. The chain below is separate, but none of its
				// pairs match a category element.
				if (lastElement.equals("categories") && localName.equals("category")) {
					handleCategory(uri, localName, qName, attributes);
				}
				if (lastElement.equals("display-elements") && localName.equals("display-element")) {
					handleDisplayElement(uri, localName, qName, attributes);
				}
				else if (lastElement.equals("display-element") && localName.equals("collection")) {
					handleCollection(uri, localName, qName, attributes);
				}
				else if (lastElement.equals("action-elements") && localName.equals("action-element")) {
					handleActionElement(uri, localName, qName, attributes);
				}
				else if (lastElement.equals("templates") && localName.equals("template")) {
					handleTemplate(uri, localName, qName, attributes);
				}
				else if (lastElement.equals("template") && localName.equals("display-element-ref")) {
					handleDisplayElementRef(uri, localName, qName, attributes);
				}
				else if (lastElement.equals("enable") && localName.equals("environment")) {
					handleEnvironmentElement(uri, localName, qName, attributes);
				}
				else if (lastElement.equals("enable") && localName.equals("feature")) {
					handleFeatureElement(uri, localName, qName, attributes);
				}
				else if (lastElement.equals("enable") && localName.equals("permission")) {
					handlePermissionElement(uri, localName, qName, attributes);
				}
				else if (lastElement.equals("template") && localName.equals("action-element-ref")) {
					handleActionElementRef(uri, localName, qName, attributes);
				}
				else if (lastElement.equals("template-groups") && localName.equals("template-group")) {
					handleTemplateGroup(uri, localName, qName, attributes);
				}
				else if (lastElement.equals("template-group") && localName.equals("template-group-mapping")) {
					handleTemplateGroupMapping(uri, localName, qName, attributes);
				}
				else if (lastElement.equals("template-group-mapping") && localName.equals("template-ref")) {
					handleTemplateRef(uri, localName, qName, attributes);
				}
				else if (lastElement.equals("dm-ui") && localName.equals("context-mappings")) {
					handleContextMappings(uri, localName, qName, attributes);
				}
				else if (lastElement.equals("context-mappings") && localName.equals("context-mapping")) {
					handleContextMapping(uri, localName, qName, attributes);
				}
				else if (lastElement.equals("context-mapping") && localName.equals("template-group-ref")) {
					handleTemplateGroupRef(uri, localName, qName, attributes);
				}
				else if (lastElement.equals("template-group-ref") && localName.equals("feature")) {
					handleFeatureElement(uri, localName, qName, attributes);
				}
			}
			catch (UIContextException e) {
				// Wrapping with the locator lets the parser report the current line and column.
				// Only the message is passed on.
				throw new SAXParseException(e.getMessage(), locator);
			}
		} 
	}
	
	/**
	 * Validates the specified ActionElement.
	 * 
	 * @param actionElement The action element to validate
	 */
	private void validateActionElement(ActionElement actionElement) throws SAXException {
		// A name made only of whitespace counts as missing. For example, "  " trims to length 0.
		if (actionElement.getName() == null || actionElement.getName().trim().length() == 0) {
			throw new UIContextSAXException("UIContext.xml.attributeRequired", new String[] {"action-element", "name", String.valueOf(locator.getLineNumber())});
		}
		// A second declaration with the same name is an error rather than a replacement.
		if (actionElementMap.containsKey(actionElement.getName())) {
			throw new UIContextSAXException("UIContext.xml.attributeUsed", new String[] {"action-element", "name", String.valueOf(locator.getLineNumber())});
		}
	}
	
	/**
	 * Validates the specified Category.
	 * 
	 * @param category The category to validate
	 */
	private void validateCategory(Category category) throws SAXException {
		if (category.getName() == null || category.getName().trim().length() == 0) {
			throw new UIContextSAXException("UIContext.xml.attributeRequired", new String[] {"action-element", "name", String.valueOf(locator.getLineNumber())});
		}
		// uiContext acts as the category registry. No local map is kept for categories.
		Category strutsCategory = uiContext.getCategory(category.getName());
		if(strutsCategory != null) {
            throw new UIContextSAXException("UIContext.xml.attributeUsed", new String[] {"action-element", "name", String.valueOf(locator.getLineNumber())});
        }
	}
	
	/**
	 * Validates the specified DisplayElement.
	 * 
	 * @param displayElement The display element to validate
	 */
	private void validateDisplayElement(DisplayElement displayElement) throws SAXException {
		if (displayElement.getName() == null || displayElement.getName().trim().length() == 0) {
			throw new UIContextSAXException("UIContext.xml.attributeRequired", new String[] {"display-element", "name", String.valueOf(locator.getLineNumber())});
		}
		if (displayElementMap.containsKey(displayElement.getName())) {
			throw new UIContextSAXException("UIContext.xml.attributeUsed", new String[] {"display-element", "name", String.valueOf(locator.getLineNumber())});
		}
	}
	
	/**
	 * Validates the specified PropertyCollection.
	 * 
	 * @param collection The collection to validate
	 */
	private void validatePropertyCollection(PropertyCollection collection) throws SAXException {
		if (collection.getName() == null || collection.getName().trim().length() == 0) {
			throw new UIContextSAXException("UIContext.xml.attributeRequired", new String[] {"collection", "name", String.valueOf(locator.getLineNumber())});
		}
		if (collection.getLabelProperty() == null || collection.getLabelProperty().trim().length() == 0) {
			throw new UIContextSAXException("UIContext.xml.attributeRequired", new String[] {"collection", "labelProperty", String.valueOf(locator.getLineNumber())});
		}
		if (collection.getValueProperty() == null || collection.getValueProperty().trim().length() == 0) {
			throw new UIContextSAXException("UIContext.xml.attributeRequired", new String[] {"collection", "valueProperty", String.valueOf(locator.getLineNumber())});
		}	
	}
	
	/**
	 * Validates the specified Template.
	 * 
	 * @param template The template to validate
	 */
	private void validateTemplate(Template template) throws SAXException {
		if (template.getName() == null || template.getName().trim().length() == 0) {
			throw new UIContextSAXException("UIContext.xml.attributeRequired", new String[] {"template", "name", String.valueOf(locator.getLineNumber())});
		}
		if (templateMap.containsKey(template.getName())) {
			throw new UIContextSAXException("UIContext.xml.attributeUsed", new String[] {"template", "name", String.valueOf(locator.getLineNumber())});
		}
	}
	
	/**
	 * Validates the specified TemplateGroup.
	 * 
	 * @param templateGroup The template group to validate
	 */
	private void validateTemplateGroup(TemplateGroup templateGroup) throws SAXException {
		if (templateGroup.getName() == null || templateGroup.getName().trim().length() == 0) {
			throw new UIContextSAXException("UIContext.xml.attributeRequired", new String[] {"template-group", "name", String.valueOf(locator.getLineNumber())});
		}
		if (templateGroupMap.containsKey(templateGroup.getName())) {
			throw new UIContextSAXException("UIContext.xml.attributeUsed", new String[] {"template-group", "name", String.valueOf(locator.getLineNumber())});
		}
	}
}
