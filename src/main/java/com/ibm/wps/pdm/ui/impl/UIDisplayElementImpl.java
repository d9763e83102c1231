/*
 * Wraps a DisplayElement and layers per-instance overrides on top of it. Most getters return the
 * local field when it is non-null and otherwise fall back to the wrapped element, so a null field
 * means "not overridden"; getInitialState, getRenderClass and getWidth return their field with no
 * fallback, and getName always comes from the wrapped element. Three string sets hold features,
 * required permissions and environment flags. Every mutator and deepClone lock on the UIContext
 * class object. toXML writes only the local overrides and the sets as a dm:display-element-ref
 * element, never the values resolved from the wrapped element.
 */
package com.ibm.wps.pdm.ui.impl;

import com.ibm.wps.pdm.exception.UIContextException;
import com.ibm.wps.pdm.ui.DisplayElement;
import com.ibm.wps.pdm.ui.PropertyCollection;
import com.ibm.wps.pdm.ui.UIContext;
import com.ibm.wps.pdm.ui.UIDisplayElement;
import com.ibm.wps.pdm.ui.XMLHelper;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Implements the {@link UIDisplayElement} interface.
 */
public class UIDisplayElementImpl implements UIDisplayElement
{

    /**
     * The wrapped element, set once in the constructor. getName, compareTo, deepClone and every
     * fallback getter dereference it, so a null here makes those calls throw NullPointerException.
     */
    private DisplayElement displayElement;
    /**
     * Override fields: null means "use the wrapped element's value" in the getters that fall back,
     * and "omit this attribute" in toXML. initialState, renderClass and width have no fallback, so
     * for them null is simply returned.
     */
    private String bundle;
    private String category;
    private PropertyCollection collection;
    private String description;
    private String descriptionKey;
    private String display;
    private String displayKey;
    private String initialState;
    private String property;
    /**
     * Boolean objects rather than primitives so that null can mean "not overridden", letting
     * isReadOnly and isRequired defer to the wrapped element.
     */
    private Boolean readOnly;
    private String renderClass;
    private Boolean required;
    private String type;
    private String width;

    /**
     * Raw HashSets, so adding a duplicate string leaves one entry and iteration order is
     * unspecified. That order drives both the order of the cloned entries and the order of child
     * elements in toXML.
     */
    private Set environmentFlagSet = new HashSet();
    private Set featureSet = new HashSet();
    private Set permissionSet = new HashSet();

    /**
     * Constructs a UIDisplayElementImpl.
     * 
     * @param displayElement
     *            An instance of the {@link DisplayElement} interface.
     */
    public UIDisplayElementImpl(DisplayElement displayElement)
    {
        // No null check; the reference is stored as given and every override field starts out
        // null.
        this.displayElement = displayElement;
    }

    /**
     * @see com.ibm.wps.pdm.ui.UIDisplayElement#addEnvironmentFlag(java.lang.String)
     */
    public void addEnvironmentFlag(String environmentFlag)
    {
        // Every mutator locks on the UIContext Class object. The lock is shared by all instances,
        // so changes to any two elements are serialized against each other, not just changes to
        // this one.
        synchronized (UIContext.class)
        {
            // Adding a flag already present leaves the set unchanged.
            environmentFlagSet.add(environmentFlag);
        }
    }

    /**
     * @see com.ibm.wps.pdm.ui.UIDisplayElement#addFeature(java.lang.String)
     */
    public void addFeature(String feature)
    {
        // Takes the same class-wide lock as every other mutator.
        synchronized (UIContext.class)
        {
            featureSet.add(feature);
        }
    }

    /**
     * @see com.ibm.wps.pdm.ui.UIDisplayElement#addRequiredPermission(java.lang.String)
     */
    public void addRequiredPermission(String permission)
    {
        synchronized (UIContext.class)
        {
            permissionSet.add(permission);
        }
    }

    /**
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    public int compareTo(Object o)
    {
        // Ordering is entirely the wrapped element's; the argument is passed on unchanged, so it
        // is compared exactly as the wrapped element's compareTo sees it.
        return displayElement.compareTo(o);
    }

    /**
     * @see com.ibm.wps.pdm.ui.UIDisplayElement#getDecoratedObject()
     */
    public Object getDecoratedObject()
    {
        // Returns the wrapped element itself, not a copy, so changes made through it show through
        // every fallback getter here.
        return displayElement;
    }

    /**
     * @see com.ibm.wps.pdm.ui.UIDisplayElement#deepClone()
     */
    public Object deepClone() throws UIContextException
    {
        synchronized (UIContext.class)
        {
            // Clones the wrapped element first, then copies the raw override fields through the
            // setters. The clone therefore keeps the same overrides rather than resolved values: a
            // field that is null here stays null there and falls back to the cloned wrapped
            // element. The setters lock UIContext.class again, which is allowed because Java
            // monitors are reentrant.
            UIDisplayElement result =
                new UIDisplayElementImpl((DisplayElement) displayElement.deepClone());
            result.setBundle(bundle);
            result.setCategory(category);
            // The PropertyCollection reference is copied as is, so the original and the clone
            // share one collection instance.
            result.setCollection(collection);
            result.setDisplay(display);
            result.setDisplayKey(displayKey);
            result.setDescription(description);
            result.setDescriptionKey(descriptionKey);
            result.setInitialState(initialState);
            result.setProperty(property);
            result.setReadOnly(readOnly);
            result.setRequired(required);
            result.setType(type);
            result.setCategory(category);
            result.setRenderClass(renderClass);
            result.setWidth(width);
            // The sets are rebuilt entry by entry instead of sharing the HashSet objects, so later
            // adds or removes on either copy do not affect the other.
            for (Iterator iter = featureSet.iterator(); iter.hasNext();)
            {
                String feature = (String) iter.next();
                // new String makes a distinct but equal string; set membership uses equals, so the
                // clone's set holds the same contents.
                result.addFeature(new String(feature));
            }
            for (Iterator iter = permissionSet.iterator(); iter.hasNext();)
            {
                String permission = (String) iter.next();
                result.addRequiredPermission(new String(permission));
            }
            for (Iterator iter = environmentFlagSet.iterator(); iter.hasNext();)
            {
                String environmentFlag = (String) iter.next();
                result.addEnvironmentFlag(new String(environmentFlag));
            }
            return result;
        }
    }

    /**
     * @see com.ibm.wps.pdm.ui.UIDisplayElement#getBundle()
     */
    public String getBundle()
    {
        // Fallback example: with bundle null and the wrapped element returning "b", this returns
        // "b"; after setBundle("x") it returns "x"; calling setBundle(null) restores the fallback.
        return (bundle == null) ? displayElement.getBundle() : bundle;
    }

    /**
     * @see com.ibm.wps.pdm.ui.UIDisplayElement#getCategory()
     */
    public String getCategory()
    {
        return (category == null) ? displayElement.getCategory() : category;
    }

    /**
     * @see com.ibm.wps.pdm.ui.UIDisplayElement#getCollection()
     */
    public PropertyCollection getCollection()
    {
        // Fallback as for the bundle: a local collection hides the wrapped element's collection
        // entirely, and the two are never merged.
        return (collection == null) ? displayElement.getCollection() : collection;
    }

    /**
     * @see com.ibm.wps.pdm.ui.UIDisplayElement#getDescription()
     */
    public String getDescription()
    {
        return (description == null) ? displayElement.getDescription() : description;
    }

    /**
     * @see com.ibm.wps.pdm.ui.UIDisplayElement#getDescriptionKey()
     */
    public String getDescriptionKey()
    {
        return (descriptionKey == null) ? displayElement.getDescriptionKey() : descriptionKey;
    }

    /**
     * @see com.ibm.wps.pdm.ui.UIDisplayElement#getDisplay()
     */
    public String getDisplay()
    {
        return (display == null) ? displayElement.getDisplay() : display;
    }

    /**
     * @see com.ibm.wps.pdm.ui.UIDisplayElement#getDisplayKey()
     */
    public String getDisplayKey()
    {
        return (displayKey == null) ? displayElement.getDisplayKey() : displayKey;
    }

    /**
     * @see com.ibm.wps.pdm.ui.UIDisplayElement#getEnvironmentFlagIterator()
     */
    public Iterator getEnvironmentFlagIterator()
    {
        // An unmodifiable view of the live set, so the iterator's remove throws
        // UnsupportedOperationException. Entries still change through addEnvironmentFlag and
        // removeEnvironmentFlag. This read does not take the lock.
        return Collections.unmodifiableSet(environmentFlagSet).iterator();
    }

    /**
     * @see com.ibm.wps.pdm.ui.UIDisplayElement#getFeatureIterator()
     */
    public Iterator getFeatureIterator()
    {
        // Same read-only live view as the environment flags, for the feature set.
        return Collections.unmodifiableSet(featureSet).iterator();
    }

    /**
     * @see com.ibm.wps.pdm.ui.UIDisplayElement#getInitialState()
     */
    public String getInitialState()
    {
        // No fallback: returns null until setInitialState is called, whatever the wrapped element
        // holds.
        return initialState;
    }

    /**
     * @see com.ibm.wps.pdm.ui.UIDisplayElement#getName()
     */
    public String getName()
    {
        // The name cannot be overridden; it is always delegated.
        return displayElement.getName();
    }

    /**
     * @see com.ibm.wps.pdm.ui.UIDisplayElement#getProperty()
     */
    public String getProperty()
    {
        return (property == null) ? displayElement.getProperty() : property;
    }

    /**
     * @see com.ibm.wps.pdm.ui.UIDisplayElement#getRenderClass()
     */
    public String getRenderClass()
    {
        // No fallback, like initialState; null unless set here.
        return renderClass;
    }

    /**
     * @see com.ibm.wps.pdm.ui.UIDisplayElement#getRequiredPermissionIterator()
     */
    public Iterator getRequiredPermissionIterator()
    {
        // Same read-only live view as the environment flags, for the permission set.
        return Collections.unmodifiableSet(permissionSet).iterator();
    }

    /**
     * @see com.ibm.wps.pdm.ui.UIDisplayElement#getType()
     */
    public String getType()
    {
        return (type == null) ? displayElement.getType() : type;
    }

    /**
     * @see com.ibm.wps.pdm.ui.UIDisplayElement#getWidth()
     */
    public String getWidth()
    {
        // No fallback; returns null until setWidth is called.
        return width;
    }

    /**
     * @see com.ibm.wps.pdm.ui.UIDisplayElement#isReadOnly()
     */
    public Boolean isReadOnly()
    {
        // Returns the wrapped element's Boolean when no override is set, so the result can still
        // be null if that element returns null.
        return (readOnly == null) ? displayElement.isReadOnly() : readOnly;
    }

    /**
     * @see com.ibm.wps.pdm.ui.UIDisplayElement#isRequired()
     */
    public Boolean isRequired()
    {
        // Same fallback rule as isReadOnly, applied to the required flag.
        return (required == null) ? displayElement.isRequired() : required;
    }

    /**
     * @see com.ibm.wps.pdm.ui.UIDisplayElement#removeEnvironmentFlag(java.lang.String)
     */
    public void removeEnvironmentFlag(String environmentFlag)
    {
        synchronized (UIContext.class)
        {
            // Removing a flag that is not present leaves the set unchanged.
            environmentFlagSet.remove(environmentFlag);
        }
    }

    /**
     * @see com.ibm.wps.pdm.ui.UIDisplayElement#removeFeature(java.lang.String)
     */
    public void removeFeature(String feature)
    {
        synchronized (UIContext.class)
        {
            // Same class-wide lock as the add methods, so a remove cannot interleave with an add
            // on any element.
            featureSet.remove(feature);
        }
    }

    /**
     * @see com.ibm.wps.pdm.ui.UIDisplayElement#removeRequiredPermission(java.lang.String)
     */
    public void removeRequiredPermission(String permission)
    {
        synchronized (UIContext.class)
        {
            // Removing an absent permission is a no-op.
            permissionSet.remove(permission);
        }
    }

    /**
     * @see com.ibm.wps.pdm.ui.UIDisplayElement#setBundle(java.lang.String)
     */
    public void setBundle(String bundle) throws UIContextException
    {
        synchronized (UIContext.class)
        {
            // Passing null clears the override, so getBundle falls back again and toXML omits the
            // attribute.
            this.bundle = bundle;
        }
    }

    /**
     * @see com.ibm.wps.pdm.ui.UIDisplayElement#setCategory(java.lang.String)
     */
    public void setCategory(String category) throws UIContextException
    {
        synchronized (UIContext.class)
        {
            this.category = category;
        }
    }

    /**
     * @see com.ibm.wps.pdm.ui.UIDisplayElement#setCollection(com.ibm.wps.pdm.ui.PropertyCollection)
     */
    public void setCollection(PropertyCollection collection) throws UIContextException
    {
        synchronized (UIContext.class)
        {
            // Stores the reference as given; toXML will then write this collection as a child
            // element.
            this.collection = collection;
        }
    }

    /**
     * @see com.ibm.wps.pdm.ui.UIDisplayElement#setDescription(java.lang.String)
     */
    public void setDescription(String description) throws UIContextException
    {
        synchronized (UIContext.class)
        {
            this.description = description;
        }
    }

    /**
     * @see com.ibm.wps.pdm.ui.UIDisplayElement#setDescriptionKey(java.lang.String)
     */
    public void setDescriptionKey(String descriptionKey) throws UIContextException
    {
        synchronized (UIContext.class)
        {
            this.descriptionKey = descriptionKey;
        }
    }

    /**
     * @see com.ibm.wps.pdm.ui.UIDisplayElement#setDisplay(java.lang.String)
     */
    public void setDisplay(String display) throws UIContextException
    {
        synchronized (UIContext.class)
        {
            this.display = display;
        }
    }

    /**
     * @see com.ibm.wps.pdm.ui.UIDisplayElement#setDisplayKey(java.lang.String)
     */
    public void setDisplayKey(String displayKey) throws UIContextException
    {
        synchronized (UIContext.class)
        {
            this.displayKey = displayKey;
        }
    }

    /**
     * @see com.ibm.wps.pdm.ui.UIDisplayElement#setInitialState(java.lang.String)
     */
    public void setInitialState(String initialState)
    {
        synchronized (UIContext.class)
        {
            // Unlike most setters, this one declares no UIContextException.
            this.initialState = initialState;
        }
    }

    /**
     * @see com.ibm.wps.pdm.ui.UIDisplayElement#setProperty(java.lang.String)
     */
    public void setProperty(String property) throws UIContextException
    {
        synchronized (UIContext.class)
        {
            this.property = property;
        }
    }

    /**
     * @see com.ibm.wps.pdm.ui.UIDisplayElement#setReadOnly(java.lang.Boolean)
     */
    public void setReadOnly(Boolean readOnly) throws UIContextException
    {
        synchronized (UIContext.class)
        {
            // Passing null clears the override, so isReadOnly defers to the wrapped element again.
            this.readOnly = readOnly;
        }
    }

    /**
     * @see com.ibm.wps.pdm.ui.UIDisplayElement#setRenderClass(java.lang.String)
     */
    public void setRenderClass(String renderClass) throws UIContextException
    {
        synchronized (UIContext.class)
        {
            this.renderClass = renderClass;
        }
    }

    /**
     * @see com.ibm.wps.pdm.ui.UIDisplayElement#setRequired(java.lang.Boolean)
     */
    public void setRequired(Boolean required) throws UIContextException
    {
        synchronized (UIContext.class)
        {
            this.required = required;
        }
    }

    /**
     * @see com.ibm.wps.pdm.ui.UIDisplayElement#setType(java.lang.String)
     */
    public void setType(String type) throws UIContextException
    {
        synchronized (UIContext.class)
        {
            this.type = type;
        }
    }

    /**
     * @see com.ibm.wps.pdm.ui.UIDisplayElement#setWidth(java.lang.String)
     */
    public void setWidth(String width) throws UIContextException
    {
        synchronized (UIContext.class)
        {
            this.width = width;
        }
    }

    /**
     * @see com.ibm.wps.pdm.ui.UIDisplayElement#toXML()
     */
    public String toXML()
    {
        StringBuffer result = new StringBuffer();
        // Starts at indentation level 0 and returns a fresh string; toXML(int) does the same from
        // a caller-chosen level.
        toXML(0, result);
        return result.toString();
    }

    /**
     * @see com.ibm.wps.pdm.ui.UIDisplayElement#toXML(int)
     */
    public String toXML(int level)
    {
        StringBuffer result = new StringBuffer();
        toXML(level, result);
        return result.toString();
    }

    /**
     * @see com.ibm.wps.pdm.ui.UIDisplayElement#toXML(int, java.lang.StringBuffer)
     */
    public void toXML(int level, StringBuffer buffer)
    {
        // Opens the element; attributes follow before the tag is closed either with "/>" or ">".
        XMLHelper.indent(level, buffer);
        buffer
            .append('<')
            .append("dm")
            .append(':')
            .append("display-element-ref");

        // The name attribute is always written, using the delegated name, because it is the only
        // attribute that never comes from an override field.
        buffer.append(' ').append("name");
        buffer.append('=').append('\"').append(getName()).append('\"');
        // Only local overrides are written. For example, if bundle is null here while the wrapped
        // element's bundle is "b", no bundle attribute appears. Values are appended as they are,
        // with no XML escaping.
        if (bundle != null)
        {
            buffer.append(' ').append("bundle");
            buffer.append('=').append('\"').append(bundle).append('\"');
        }
        if (category != null)
        {
            // The category override is written under the attribute name category-ref, not
            // category.
            buffer.append(' ').append("category-ref");
            buffer.append('=').append('\"').append(category).append('\"');
        }
        if (description != null)
        {
            buffer.append(' ').append("description");
            buffer.append('=').append('\"').append(description).append('\"');
        }
        if (descriptionKey != null)
        {
            buffer.append(' ').append("descriptionKey");
            buffer.append('=').append('\"').append(descriptionKey).append('\"');
        }
        if (display != null)
        {
            buffer.append(' ').append("display");
            buffer.append('=').append('\"').append(display).append('\"');
        }
        if (displayKey != null)
        {
            buffer.append(' ').append("displayKey");
            buffer.append('=').append('\"').append(displayKey).append('\"');
        }
        if (initialState != null)
        {
            buffer.append(' ').append("initialState");
            buffer.append('=').append('\"').append(initialState).append('\"');
        }
        if (property != null)
        {
            buffer.append(' ').append("property");
            buffer.append('=').append('\"').append(property).append('\"');
        }
        if (readOnly != null)
        {
            buffer.append(' ').append("readOnly");
            // Boolean.toString yields "true" or "false".
            buffer.append('=').append('\"').append(readOnly.toString()).append('\"');
        }
        if (renderClass != null)
        {
            buffer.append(' ').append("renderClass");
            buffer.append('=').append('\"').append(renderClass).append('\"');
        }
        if (required != null)
        {
            buffer.append(' ').append("required");
            buffer.append('=').append('\"').append(required.toString()).append('\"');
        }
        if (type != null)
        {
            buffer.append(' ').append("type");
            buffer.append('=').append('\"').append(type).append('\"');
        }
        if (width != null)
        {
            buffer.append(' ').append("width");
            buffer.append('=').append('\"').append(width).append('\"');
        }
        // With no collection and all three sets empty, the tag self-closes. Neither branch ends
        // with a newline, so the caller places what follows.
        if ((featureSet.isEmpty())
            && (permissionSet.isEmpty())
            && (environmentFlagSet.isEmpty())
            && (collection == null))
        {
            buffer.append("/>");
        }
        else
        {
            buffer.append('>').append('\n');

            // level now points at the dm:enable wrapper. The collection is written at level + 2:
            // for a call at level 0 that is 4, the dm:enable tag is at 2 and its children at 4.
            level += 2;
            if (collection != null)
            {
                collection.toXML(level + 2, buffer);
            }
            // The dm:enable wrapper is written whenever this branch runs, even if all three sets
            // are empty and only the collection caused the element to open.
            XMLHelper.newLineAndIndent(level, buffer);
            buffer
                .append('<')
                .append("dm")
                .append(':')
                .append("enable")
                .append('>')
                .append('\n');

            level += 2;
            // Children are written in a fixed group order: features, then permissions, then
            // environment flags. Within each group the order is whatever the HashSet yields. Each
            // child is self-closing and ends with a newline.
            for (Iterator iter = featureSet.iterator(); iter.hasNext();)
            {
                String feature = (String) iter.next();

                XMLHelper.indent(level, buffer);
                buffer
                    .append('<')
                    .append("dm")
                    .append(':')
                    .append("feature");
                buffer.append(' ').append("name");
                buffer.append('=').append('"').append(feature).append("\"/>\n");
            }

            for (Iterator iter = permissionSet.iterator(); iter.hasNext();)
            {
                String permission = (String) iter.next();

                XMLHelper.indent(level, buffer);
                buffer
                    .append('<')
                    .append("dm")
                    .append(':')
                    .append("permission");
                buffer.append(' ').append("name");
                buffer.append('=').append('"').append(permission).append("\"/>\n");
            }

            for (Iterator iter = environmentFlagSet.iterator(); iter.hasNext();)
            {
                String environmentFlag = (String) iter.next();

                XMLHelper.indent(level, buffer);
                buffer
                    .append('<')
                    .append("dm")
                    .append(':')
                    .append("environment");
                buffer.append(' ').append("name");
                buffer.append('=').append('"').append(environmentFlag).append("\"/>\n");
            }

            // Undoes the second increment so that the closing dm:enable tag lines up with its
            // opening tag.
            level -= 2;
            XMLHelper.indent(level, buffer);
            buffer
                .append('<')
                .append('/')
                .append("dm")
                .append(':')
                .append("enable")
                .append('>')
                .append('\n');

            // Undoes the first increment, bringing level back to the caller's value so that the
            // closing tag aligns with the opening dm:display-element-ref.
            level -= 2;
            XMLHelper.indent(level, buffer);
            buffer
                .append('<')
                .append('/')
                .append("dm")
                .append(':')
                .append("display-element-ref")
                .append('>');

        }


    }

}
