package com.ibm.wps.engine.tags;

import com.ibm.portal.ListModel;
import com.ibm.portal.MetaData;
import com.ibm.portal.MetaDataProvider;
import com.ibm.portal.ModelException;
import com.ibm.portal.content.ContentMetaDataModel;
import com.ibm.portal.model.ContentMetaDataModelHome;
import com.ibm.portal.model.ContentMetaDataModelProvider;
import com.ibm.portal.model.NavigationSelectionModelHome;
import com.ibm.portal.model.NavigationSelectionModelProvider;
import com.ibm.portal.navigation.NavigationSelectionModel;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.impl.MetaDataHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.TagSupport;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * Defines a tag that creates a metadata variable for the current page.  Example tag usage:
 * 
 * <pre>
   &lt;wps:PageMetaData varname="pagemetadata"&gt;
       &lt;table&gt;
           &lt;thead&gt;
               &lt;tr&gt;&lt;th&gt;Key&lt;/th&gt;&lt;th&gt;Value&lt;/th&gt;&lt;/tr&gt;
           &lt;/thead&gt;
           &lt;tbody&gt;
               &lt;c:forEach items="${pagemetadata}" var="element"&gt;
                   &lt;tr&gt;
                       &lt;td&gt;${element.key}&lt;/td&gt;
                       &lt;td&gt;${element.value}&lt;/td&gt;
                   &lt;/tr&gt;
               &lt;/c:forEach&gt;
           &lt;/tbody&gt;
       &lt;/table&gt;
   &lt;/wps:PageMetaData&gt;
 * </pre>
 */
public class PageMetaDataTag extends TagSupport {
    /**
     * Kept as a string constant only; nothing in this class reads it.
     */
    private static final String COPYRIGHT = 
        "Licensed Materials - Property of Example Inc., " +
        "5724-E76 and " +
        "5655-R17, " +
        "(C) Copyright Example Inc. 2001, 2006 - " +
        "All Rights reserved. US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by GSA ADP " +
        "Schedule Contract with Example Inc.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(PageMetaDataTag.class);

    private static final String AGGREGATION_TYPE = "DIRECT";

    private String iVarname = null;
    private boolean fAggregate = true;
    private MetaData iMetaData = MetaDataHelper.EMPTY;

    /**
     * Shared by every instance of the tag and looked up lazily on first use. After a failed JNDI
     * lookup it stays null, so the next call tries the lookup again.
     */
    private static NavigationSelectionModelProvider iNavigationSelectionModelProvider = null;
    private static ContentMetaDataModelProvider iContentMetaDataModelProvider = null;

    /**
     * One wrapper per tag instance, and the reference never changes. doEndTag only swaps its
     * content back to EMPTY instead of replacing the object.
     */
    private final PageMetaData pageMetaData = new PageMetaData();

    /**
     * Sets up the page metadata variable that is stored in page context by the name of the variable set by "varname" attribute.
     */
    public int doStartTag() {
        int retVal = SKIP_BODY;

        // Without a varname the tag does nothing and its body is skipped.
        if (iVarname != null) {
            try {
                initMetaData();
                pageContext.setAttribute(iVarname, pageMetaData);
            }
            catch (ModelException me) {
                LOGGER.message(100, "doStartTag()", ModelMessages.LOGEXCP_0, me);
            }
            // The body is evaluated even when the model lookup failed. In that case the variable
            // was never set in page context, because the exception comes before setAttribute.
            retVal = EVAL_BODY_INCLUDE;
        }

        return retVal;
    }

    /**
     * Finishes tag processing, removes the page metadata variable and resets the tag state.
     */
    public final int doEndTag() throws JspException {
        // Tag handlers may be reused by the container without calling the setters again, so the
        // attribute-driven fields keep their values here and go back to their defaults in
        // release().
        if (iVarname != null)
            pageContext.removeAttribute(iVarname, PageContext.PAGE_SCOPE);
        // Clears the content of the shared wrapper so stale metadata is not seen on the next use.
        pageMetaData.setMetaData(MetaDataHelper.EMPTY);
        super.doEndTag();
        return EVAL_PAGE;
    }

    /**
     * Resets the attribute-driven fields when the container releases the handler.
     */
    public void release() {
        super.release();
        iVarname = null;
        fAggregate = true;
    }

    /**
     * Sets the variable name that will be used to set up page metadata.
     * @param varname Variable name, null value means not to set up page metadata. 
     */
    public void setVarname(String varname) {
        iVarname = varname;
    }

    /**
     * Sets the type of metadata that will be fetched from the selected node.  Possible values of
     * this property are:
     *   DIRECT - use MetaDataProvider if node implements it;
     *   <other> - use ContentMetaDataModel to retrieve metadata for node
     * @param type Metadata fetch type.
     */
    public void setType(String type) {
        // The check ignores case, so "direct" also turns aggregation off. Any other value,
        // including null, turns it on.
        if (AGGREGATION_TYPE.equalsIgnoreCase(type))
            fAggregate = false;
        else
            fAggregate = true;
    }

    /**
     * Sets up the metadata for the current page.
     * 
     * @throws ModelException
     */
    private void initMetaData() throws ModelException {
        // With no selected node the wrapper keeps its current content, which is EMPTY unless an
        // earlier call in the same use set it.
        NavigationSelectionModel nsm = getNavigationSelectionModel();
        Object selectedNode = (nsm == null) ? null : nsm.getSelectedNode();
        if (selectedNode != null) {
            // if model itself can provide the metadata, then it should do that
            if (!fAggregate) {
                // In DIRECT mode a node that is not a MetaDataProvider leaves the metadata
                // unchanged rather than falling back to ContentMetaDataModel.
                if (selectedNode instanceof MetaDataProvider)
                    pageMetaData.setMetaData(((MetaDataProvider) selectedNode).getMetaData());
            }
            // otherwise, metadata assembly is done by ContentMetaDataModel service
            else {
                ContentMetaDataModel cmdm = getContentMetaDataModel();
                if (cmdm != null)
                    pageMetaData.setMetaData(cmdm.getMetaData(selectedNode));
            }
        }
    }

    /**
     * Returns navigation selection model for the current request.
     * 
     * @return NavigationSelectionModel, or null if the provider could not be looked up
     * @throws ModelException 
     */
    private NavigationSelectionModel getNavigationSelectionModel() throws ModelException {
        ServletRequest request = pageContext.getRequest();
        ServletResponse response = pageContext.getResponse();
        NavigationSelectionModelProvider provider = getNavigationSelectionModelProvider();
        if (provider == null)
            return null;
        return provider.getNavigationSelectionModel(request, response);
    }

    /**
     * Returns content metadata model for the current request.
     * 
     * @return ContentMetaDataModel, or null if the provider could not be looked up.
     * @throws ModelException 
     */
    private ContentMetaDataModel getContentMetaDataModel() throws ModelException {
        ServletRequest request = pageContext.getRequest();
        ServletResponse response = pageContext.getResponse();
        ContentMetaDataModelProvider provider = getContentMetaDataModelProvider();
        if (provider == null)
            return null;
        return provider.getContentMetaDataModel(request, response);
    }

    /**
     * Returns navigation selection model provider.
     * 
     * @return NavigationSelectionModelProvider
     * @throws ModelException
     */
    private NavigationSelectionModelProvider getNavigationSelectionModelProvider() throws ModelException {
        if (iNavigationSelectionModelProvider == null) {
            try {
                Object obj = new InitialContext().lookup("portal:service/model/NavigationSelectionModel");
                NavigationSelectionModelHome home = (NavigationSelectionModelHome) obj;
                iNavigationSelectionModelProvider = home.getNavigationSelectionModelProvider();
            }
            catch (NamingException e) {
                LOGGER.message(100, "getNavigationSelectionModelProvider()", ModelMessages.LOGEXCP_0, e);
            }
        }

        return iNavigationSelectionModelProvider;
    }

    /**
     * Returns content metadata model provider.
     * 
     * @return ContentMetaDataModelProvider
     * @throws ModelException
     */
    private ContentMetaDataModelProvider getContentMetaDataModelProvider() throws ModelException {
        if (iContentMetaDataModelProvider == null) {
            try {
                Object obj = new InitialContext().lookup("portal:service/model/ContentMetaDataModel");
                ContentMetaDataModelHome home = (ContentMetaDataModelHome) obj;
                iContentMetaDataModelProvider = home.getContentMetaDataModelProvider();
            }
            catch (NamingException e) {
                LOGGER.message(100, "getContentMetaDataModelProvider()", ModelMessages.LOGEXCP_0, e);
            }
        }

        return iContentMetaDataModelProvider;
    }
    
    /**
     * Wrapper around the page metadata whose underlying metadata can be replaced;
     * also exposes the metadata as a read-only map.
     */
    private static class PageMetaData implements MetaData, Map {

        private MetaData iMetaData = MetaDataHelper.EMPTY;
        
        protected PageMetaData() {            
        }

        protected void setMetaData(MetaData metadata) {
            iMetaData = metadata;
        }

        public Object getValue(String key) {
            return iMetaData.getValue(key);
        }

        public final ListModel getNames() {
            return iMetaData.getNames();
        }

        public final Iterator iterator() throws ModelException {
            return iMetaData.iterator();
        }

        /**
         * Counts names by iterating, because ListModel offers no size. Duplicate names are counted
         * each time they appear: for names ["a","a"] the size is 2, while entrySet() holds 1
         * entry.
         */
        public final int size() {
            int result = 0;
            try {
                for (Iterator i = getNames().iterator(); i.hasNext();) {
                	i.next();
                	++result;
                }
            }
            catch (ModelException me) {
            	result = 0;
                LOGGER.message(100, "size()", ModelMessages.LOGEXCP_0, me);
            }
            return result;
        }

        public final boolean isEmpty() {
            boolean result = true;
            try {
                // If the names cannot be read, result stays true, so the map reports itself as
                // empty.
                result = getNames().iterator().hasNext() == false;
            }
            catch (ModelException me) {
                LOGGER.message(100, "isEmpty()", ModelMessages.LOGEXCP_0, me);
            }
            return result;
        }

        public final boolean containsKey(Object key) {
            boolean result = false;
            try {
                // Stops at the first equal name.
                for (Iterator i = getNames().iterator(); result == false && i.hasNext();) {
                    result = key.equals(i.next());
                }
            }
            catch (ModelException me) {
                LOGGER.message(100, "containsKey()", ModelMessages.LOGEXCP_0, me);
            }
            return result;
        }

        public final boolean containsValue(Object value) {
            boolean result = false;
            try {
                for (Iterator i = getNames().iterator(); result == false && i.hasNext();) {
                    Object newValue = iMetaData.getValue(i.next().toString());
                    // Names whose value is null are skipped, so they never match.
                    if (newValue != null)
                        result = value.equals(newValue);
                }
            }
            catch (ModelException me) {
                LOGGER.message(100, "containsValue()", ModelMessages.LOGEXCP_0, me);
            }
            return result;
        }

        public final Object get(Object key) {
            // Keys are converted with toString() to fit MetaData.getValue(String).
            return iMetaData.getValue(key.toString());
        }

        /**
         * All mutators throw, since the wrapper only exposes metadata.
         */
        public final Object put(Object key, Object value) {
            throw new UnsupportedOperationException();
        }

        public final Object remove(Object key) {
            throw new UnsupportedOperationException();
        }

        public final void putAll(Map map) {
            throw new UnsupportedOperationException();
        }

        public final void clear() {
            throw new UnsupportedOperationException();
        }

        public final Set keySet() {
            // Returns a new snapshot, and changes to it do not reach the metadata.
            Set result = new HashSet();
            try {
                for (Iterator i = getNames().iterator(); i.hasNext();)
                    result.add(i.next());
            }
            catch (ModelException me) {
                LOGGER.message(100, "keySet()", ModelMessages.LOGEXCP_0, me);
            }
            return result;
        }

        public final Collection values() {
            // Null values are left out, so this collection can be shorter than size().
            List result = new ArrayList();
            try {
                for (Iterator i = getNames().iterator(); i.hasNext();) {
                    Object value = iMetaData.getValue(i.next().toString());
                    if (value != null)
                        result.add(value);
                }
            }
            catch (ModelException me) {
                LOGGER.message(100, "values()", ModelMessages.LOGEXCP_0, me);
            }
            return result;
        }

        public final Set entrySet() {
            // Unlike values(), null values are kept here. Entries come from a HashMap copy, so
            // their order is not the order of getNames().
            Map map = new HashMap();
            try {
                for (Iterator i = getNames().iterator(); i.hasNext();) {
                    String key = i.next().toString();
                    map.put(key, iMetaData.getValue(key));
                }
            }
            catch (ModelException me) {
                LOGGER.message(100, "entrySet()", ModelMessages.LOGEXCP_0, me);
            }
            return map.entrySet();
        }
    }
    
    /**
     * Declares the scripting variable for JSP translation. It exists only when varname is given,
     * which matches doStartTag.
     */
    public static class TEI extends TagExtraInfo {

        /**
         * Shared zero-length result returned when no variable is declared.
         */
        private static VariableInfo[] EMPTY = new VariableInfo[0];

        public VariableInfo[] getVariableInfo(TagData tagData) {
            String varname = tagData.getAttributeString("varname");

            VariableInfo vi[];
            if (varname != null) {
                vi = new VariableInfo[1];
                // Scope 0 is VariableInfo.NESTED, so the variable is visible only inside the tag
                // body. This matches its removal in doEndTag.
                vi[0] = new VariableInfo(varname, MetaData.class.getName(), true, 0);
            }
            else
                vi = EMPTY;

            return vi;
        }
    }
}
