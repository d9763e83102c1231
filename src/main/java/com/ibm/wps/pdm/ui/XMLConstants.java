/*
 * Holds the namespace, element names, attribute names and indent width used for the XML form of
 * the UI model. Element constants end in _ELEMENT and attribute constants in _ATTRIBUTE, so the
 * same word can appear in both groups. For example, "display" and "collection" are both element
 * names and attribute or type values.
 */
package com.ibm.wps.pdm.ui;

public class XMLConstants
{
    /**
     * Namespace prefix, paired with the URI below.
     */
    public static final String NAMESPACE = "dm";
    public static final String NAMESPACE_VALUE = "http://www.dm.example/wps/dm";

    /**
     * Element names. Each pluralized name, such as action-elements, is the container for its
     * singular entries, and each -ref name is a separate element from the definition it is named
     * after.
     */
    public static final String ACTION_ELEMENT_ELEMENT = "action-element";
    public static final String ACTION_ELEMENT_REF_ELEMENT = "action-element-ref";
    public static final String ACTION_ELEMENTS_ELEMENT = "action-elements";
    public static final String BUTTON_ELEMENT = "button";
    public static final String CATEGORY_ELEMENT = "category";
    public static final String CATEGORIES_ELEMENT = "categories";
    public static final String COLLECTION_ELEMENT = "collection";
    public static final String CONTEXT_MAPPING_ELEMENT = "context-mapping";
    public static final String CONTEXT_MAPPINGS_ELEMENT = "context-mappings";
    public static final String DISPLAY_ELEMENT_ELEMENT = "display-element";
    public static final String DISPLAY_ELEMENT_REF_ELEMENT = "display-element-ref";
    public static final String DISPLAY_ELEMENTS_ELEMENT = "display-elements";
    public static final String ENABLE_ELEMENT = "enable";
    public static final String ENVIRONMENT_ELEMENT = "environment";
    public static final String FEATURE_ELEMENT = "feature";
    public static final String PERMISSION_ELEMENT = "permission";
    /**
     * Name of the document's root element.
     */
    public static final String ROOT_ELEMENT = "dm-ui";
    public static final String TEMPLATES_ELEMENT = "templates";
    public static final String TEMPLATE_ELEMENT = "template";
    public static final String TEMPLATE_REF_ELEMENT = "template-ref";
    public static final String TEMPLATE_GROUPS_ELEMENT = "template-groups";
    public static final String TEMPLATE_GROUP_ELEMENT = "template-group";
    public static final String TEMPLATE_GROUP_REF_ELEMENT = "template-group-ref";
    public static final String TEMPLATE_GROUP_MAPPING_ELEMENT = "template-group-mapping";

    /**
     * Attribute names. Both key-based and literal forms exist for display and description,
     * matching the Translatable getters.
     */
    public static final String BUNDLE_ATTRIBUTE = "bundle";
    public static final String CATEGORY_REF_ATTRIBUTE = "category-ref";
    public static final String DEFAULT_ATTRIBUTE = "default";
    /**
     * Attributes naming a default template or template group, separate from the generic default
     * attribute above.
     */
    public static final String DEFAULT_TEMPLATE_ATTRIBUTE = "defaultTemplate";
    public static final String DEFAULT_TEMPLATE_GROUP_ATTRIBUTE = "defaultTemplateGroup";
    public static final String DESCRIPTION_ATTRIBUTE = "description";
    public static final String DESCRIPTION_KEY_ATTRIBUTE = "descriptionKey";
    public static final String DISPLAY_ATTRIBUTE = "display";
    public static final String DISPLAY_KEY_ATTRIBUTE = "displayKey";
    public static final String FORM_ATTRIBUTE = "form";
    public static final String IMAGE_ATTRIBUTE = "image";
    public static final String INITIAL_STATE_ATTRIBUTE = "initialState";
    public static final String NAVIGABLE_ATTRIBUTE = "navigable";
    public static final String SEARCHABLE_ATTRIBUTE = "searchable";
    public static final String SINGLE_SELECT_ATTRIBUTE = "singleSelect";
    public static final String SORTABLE_ATTRIBUTE = "sortable";
    public static final String JAVASCRIPT_ATTRIBUTE = "javascript";
    public static final String LABEL_PROPERTY_ATTRIBUTE = "labelProperty";
    public static final String NAME_ATTRIBUTE = "name";
    /**
     * The paramName and paramValue pair appears together with NameValuePair-based portlet mappings
     * in UIContext.
     */
    public static final String PARAM_NAME_ATTRIBUTE = "paramName";
    public static final String PARAM_VALUE_ATTRIBUTE = "paramValue";
    public static final String PROPERTY_ATTRIBUTE = "property";
    public static final String READONLY_ATTRIBUTE = "readOnly";
    public static final String RENDER_CLASS_ATTRIBUTE = "renderClass";
    public static final String REQUIRED_ATTRIBUTE = "required";
    public static final String SCOPE_ATTRIBUTE = "scope";
    public static final String TYPE_ATTRIBUTE = "type";
    public static final String URL_ATTRIBUTE = "url";
    public static final String VALUE_PROPERTY_ATTRIBUTE = "valueProperty";
    public static final String VIEW_ATTRIBUTE = "view";
    public static final String WIDTH_ATTRIBUTE = "width";

    /**
     * A value rather than a name; it has the same text as COLLECTION_ELEMENT but is kept as its
     * own constant.
     */
    public static final String TYPE_COLLECTION = "collection";

    /**
     * XMLHelper.indent appends one space per unit of indentLevel, so a level of 2 writes two
     * spaces.
     */
    public static final int INDENT_LEVEL = 2;
}
