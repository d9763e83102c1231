/*
 * Wraps a content node so that it reports itself as a label while passing its title, description,
 * markups, locales, ID and active state straight through to the wrapped node. The constructor
 * picks the metadata once. A producer whose node provides metadata gets all of it. Every other
 * case gets a filtered view that answers only four known keys, or the empty metadata. The page
 * instance captured at construction drives the transformation ID and the timestamp methods, with a
 * class-wide date as fallback. Equality and hash code come from the wrapped node alone.
 */
package com.ibm.wps.model.content.impl;

import com.ibm.portal.CacheHeaderProvider;
import com.ibm.portal.DataException;
import com.ibm.portal.ListModel;
import com.ibm.portal.MetaData;
import com.ibm.portal.MetaDataProvider;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.TimeStamped;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.content.ContentLabel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentNodeType;
import com.ibm.portal.content.ThemeProvider;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.dynamicassembly.DynamicNode;
import com.ibm.wps.model.content.PageInstanceProvider;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.model.impl.MetaDataHelper;

import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

public class LabelizedContentNode implements NavigationNode, ContentLabel,
        PageInstanceProvider, MetaData, MetaDataProvider, DynamicNode,
        TimeStamped, CacheHeaderProvider {

    /**
     * Created once when the class loads, so every wrapper without a page instance reports this
     * same moment as its created, modified and cache time.
     */
    private final static Date INTERNAL_DATE = new Date();

    /**
     * Every delegating method forwards to this node, and equals and hashCode compare it.
     */
    private final ContentNode iNode;

    private final MetaData iMetaData;

    /**
     * Null when the wrapped node is not a PageInstanceProvider; the transformation and timestamp
     * methods fall back on that null.
     */
    private final PageInstance iPageInstance;

    public LabelizedContentNode(ContentNode node, boolean isProducer) {
        assert node != null;
        iNode = node;
        if (iNode instanceof com.ibm.wps.model.content.PageInstanceProvider) {
            iPageInstance = ((PageInstanceProvider)iNode).getPageInstance();
        } else {
            iPageInstance = null;
        }
        // With isProducer true and a MetaDataProvider node, the node's full metadata is exposed;
        // otherwise the filtered view is built, which is the empty metadata for a node that
        // provides none.
        if (isProducer && iNode instanceof MetaDataProvider) {
            iMetaData = ((MetaDataProvider)iNode).getMetaData();
        } else {
            iMetaData = HiddenMetaData.getMetaData(iNode);
        }
    }

    public String getTitle(Locale locale) {
        return iNode.getTitle(locale);
    }

    /**
     * Always LABEL, whatever type the wrapped node has; this is the one place the wrapper changes
     * what the node reports.
     */
    public ContentNodeType getContentNodeType() {
        return ContentNodeType.LABEL;
    }

    public boolean isActive() throws ModelException {
        return iNode.isActive();
    }

    public ListModel<String> getMarkups() throws ModelException, DataException {
        return iNode.getMarkups();
    }

    public boolean supportsMarkup(String markup) throws ModelException {
        return iNode.supportsMarkup(markup);
    }

    public boolean supportsMarkup(Markup markup) throws ModelException {
        return iNode.supportsMarkup(markup);
    }

    public ObjectID getObjectID() {
        return iNode.getObjectID();
    }

    public String getDescription(Locale locale) {
        return iNode.getDescription(locale);
    }

    public ListModel<Locale> getLocales() {
        return iNode.getLocales();
    }

    public Theme getTheme() {
        // Null when the wrapped node cannot supply a theme.
        return iNode instanceof ThemeProvider ? ((ThemeProvider)iNode)
                .getTheme() : null;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        // Only another wrapper can be equal, so a wrapper never equals its own bare wrapped node;
        // the isProducer flag and the chosen metadata play no part.
        if (obj instanceof LabelizedContentNode) {
            result = iNode.equals(((LabelizedContentNode)obj).iNode);
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Matches equals, so wrappers of equal nodes collide in hash-based collections as they
        // must.
        return iNode.hashCode();
    }

    @Override
    public PageInstance getPageInstance() {
        // Asks the wrapped node on every call rather than reading the field captured in the
        // constructor.
        return iNode instanceof PageInstanceProvider ? ((PageInstanceProvider)iNode)
                .getPageInstance()
                : null;
    }

    public ListModel getNames() {
        return iMetaData.getNames();
    }

    public Object getValue(String name) {
        return iMetaData.getValue(name);
    }

    public ContentNode getContentNode() {
        // Returns the wrapper so callers keep seeing the label type; getOriginalContentNode is the
        // way back to the real node.
        return this;
    }

    public ContentNode getOriginalContentNode() {
        return iNode;
    }

    public Iterator iterator() throws ModelException {
        // For the filtered view this iterator is always empty, even when some allowed keys have
        // values.
        return getMetaData().iterator();
    }

    public MetaData getMetaData() {
        return iMetaData;
    }

    // interface DynamicNode
    public ObjectID getTransformationEntityID() {
        // Null when no page instance was captured.
        return iPageInstance == null ? null :
                 iPageInstance.getTransformationInstanceObjectID();
    }

    // interface TimeStamped

    public Date getCreated() {
        return iPageInstance == null ? INTERNAL_DATE :
                 iPageInstance.getCreated();
    }

    public Date getLastModified() {
        return iPageInstance == null ? INTERNAL_DATE :
                 iPageInstance.getLastModified();
    }

    // interface CacheHeaderProvider
    public long getCacheHeaderLastModified() {
        // Uses the millisecond value of the class-wide date when there is no page instance.
        return iPageInstance == null ? INTERNAL_DATE.getTime() :
                 iPageInstance.getCacheHeaderLastModifiedAsLong();
    }

    /**
     * Read-only filter over another metadata: values can be looked up only by one of the allowed
     * key names, while getNames and iterator stay empty, so nothing can be listed.
     */
    private static class HiddenMetaData implements MetaData {

        private static final String[] ALLOWED_KEYS = {"com.ibm.portal.PageIcon",
                           "com.ibm.portal.Hidden",
                           "com.ibm.portal.friendly.name",
                           "com.ibm.portal.ThemePolicy"};

        private final MetaData iMetaData;

        /**
         * Scans the allowed keys and stops at the first one with a non-null value. If the source
         * has a value for "com.ibm.portal.Hidden", the loop ends after two keys and a filter is
         * returned. If none of the four has a value, the shared empty metadata is returned and no
         * filter object is created.
         */
        protected static MetaData
                getMetaData(MetaData theMetaData) {
            assert theMetaData != null;
            MetaData result;
            boolean hasOneOf = false;
            for (int i = 0; i < ALLOWED_KEYS.length && !hasOneOf; i++) {
                hasOneOf = theMetaData.getValue(ALLOWED_KEYS[i]) != null;
            }
            result = hasOneOf ? (MetaData)
                       (new HiddenMetaData(theMetaData))
                    : MetaDataHelper.EMPTY;
            return result;
        }

        protected static MetaData
                getMetaData(ContentNode node) {
            // A node that offers no metadata gets the empty metadata directly.
            return node instanceof MetaDataProvider ?
                       (getMetaData(((MetaDataProvider)node)
                        .getMetaData())) : MetaDataHelper.EMPTY;
        }

        private HiddenMetaData(MetaData metaData) {
            iMetaData = metaData;
        }

        public ListModel getNames() {
            return ListModelHelper.EMPTY_LIST;
        }

        /**
         * getValue("com.ibm.portal.PageIcon") forwards to the source. Any other name, null
         * included, returns null without touching the source.
         */
        public Object getValue(String name) {
            Object result = null;
            for (int i = 0; i < ALLOWED_KEYS.length; i++) {
                if (ALLOWED_KEYS[i].equals(name)) {
                    result = iMetaData.getValue(name);
                    break;
                }
            }
            return result;
        }

        public Iterator iterator() throws ModelException {
            return Collections.EMPTY_LIST.iterator();
        }
    }

}
