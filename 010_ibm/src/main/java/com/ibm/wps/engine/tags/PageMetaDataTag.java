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
import com.ibm.utilities.collections.Collections;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.impl.MetaDataHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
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
 * Introduces the metadata for the currently selected page into the page scope. 
 * The metadata can be aggregated metadata from the content metadata model or it can 
 * be the metadata of the selected node itself. The metadata is bound to a 
 * page attribute accessed by the name defined by the <code>varname</code> 
 * attribute. 
  * 
 * <code><pre>
 * &lt;wps:pageMetaData varname="pagemetadata" /&gt;
 * </pre></code>
 * 
 * By default, the aggregated metadata is used since a type is not set in the 
 * tag.
 * 
 * To set the metadata of the selected node only, the <code>type</code> parameter 
 * must be set.
 * 
 * <code><pre> 
 * &lt;wps:pageMetaData varname="pagemetadata" type="DIRECT" /&gt;
 * </pre></code>
 */
public class PageMetaDataTag extends TagSupport {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " + 
                                            "(C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. " +
                                            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Get the logger for logging.
     */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(PageMetaDataTag.class);

    /**
     * This value selects the direct metadata of the node rather than the aggregated metadata.
     * setType compares it ignoring case.
     */
    private static final String AGGREGATION_TYPE = "DIRECT";
    
    private String iVarname = null;
    private boolean fAggregate = true;
    private MetaData iMetaData = MetaDataHelper.EMPTY;
    /**
     * Both providers are static and shared by all instances. A provider whose lookup failed stays
     * null and is looked up again on the next call.
     */
    private static NavigationSelectionModelProvider iNavigationSelectionModelProvider;
    private static ContentMetaDataModelProvider iContentMetaDataModelProvider;
    
    /**
     * There is one wrapper per handler. Only its delegate is swapped, so doEndTag can reset it to
     * EMPTY without allocating.
     */
    private final PageMetaData pageMetaData = new PageMetaData();
    
    /**
     * @return EVAL_BODY_INCLUDE if a variable name is set, SKIP_BODY otherwise
     */
    public int doStartTag() {
		// When the metadata cannot be read, the ModelException is logged and the attribute is not
		// set. The body is still evaluated because a varname is present.
		boolean result = false;
		
		if (iVarname != null) {
			try {
				initMetaData();
				this.pageContext.setAttribute(iVarname, pageMetaData);
			} catch (ModelException e) {
                LOGGER.message(100, "doStartTag()", ModelMessages.LOGEXCP_0, e );    						 						
			}
			
			result = true;
		}

        return (result ? EVAL_BODY_INCLUDE : SKIP_BODY);
                
    }

    /**
     * Implementation of doEndTag.  Remove the variable to clean up.
     * @see javax.servlet.jsp.tagext.Tag#doEndTag()
     */
    final public int doEndTag() throws JspException {
		// A reused handler keeps its attribute values, so only the metadata goes back to EMPTY
		// here; varname and type are reset in release().
		if (iVarname != null) {
			pageContext.removeAttribute(iVarname, PageContext.PAGE_SCOPE);
		}
		pageMetaData.setMetaData(MetaDataHelper.EMPTY);
        super.doEndTag();
        return EVAL_PAGE;
    }

    /**
     * Resets the attribute values when the container releases the handler.
     */
    public void release() {
        super.release();
        iVarname = null;
        fAggregate = true;
    }
    
    /**
     * Set the variable name for a temporary attribute used to access the metadata object
     * @param varname The variable name.
     */
    public void setVarname(String varname) {
        iVarname = varname;
    }
    
	/**
	 * Sets the type of the page metadata. By default the aggregated metadata 
	 * is set. With the type "DIRECT" the metadata of the selected node 
	 * itself is used instead. 
     * @param type The given type. 
     */
    public void setType(String type) {
        // Any other value, including null, selects the aggregated metadata.
        if (AGGREGATION_TYPE.equalsIgnoreCase(type))
        	fAggregate = false;
        else
        	fAggregate = true;
    }
    
    /**
     * Initialize the meta data and set it.
     */
    private void initMetaData() throws ModelException {

        // With no selected node the metadata is left as it was. The same holds for DIRECT on a
        // node that is not a MetaDataProvider.
        NavigationSelectionModel nsm = getNavigationSelectionModel();
        Object selectedNode = (nsm == null) ? null : nsm.getSelectedNode();
    	if (selectedNode != null) {
    		if (!fAggregate) {
    			if (selectedNode instanceof MetaDataProvider)
    				pageMetaData.setMetaData(((MetaDataProvider) selectedNode).getMetaData());
    		} else {
    	    	ContentMetaDataModel metaDataModel = getContentMetaDataModel();
    			if (metaDataModel != null)
    				pageMetaData.setMetaData(metaDataModel.getMetaData(selectedNode));
    		}
    	}
    }
    
    private NavigationSelectionModel getNavigationSelectionModel() throws ModelException {
    	ServletRequest request = pageContext.getRequest();
    	ServletResponse response = pageContext.getResponse();

    	NavigationSelectionModelProvider provider = getNavigationSelectionModelProvider();
    	return (provider == null) ? null : provider.getNavigationSelectionModel(request, response);
    }
    
    private ContentMetaDataModel getContentMetaDataModel() throws ModelException {
    	ServletRequest request = pageContext.getRequest();
    	ServletResponse response = pageContext.getResponse();

    	ContentMetaDataModelProvider provider = getContentMetaDataModelProvider();
    	return (provider == null) ? null : provider.getContentMetaDataModel(request, response);
    }
    
    /**
     * Returns null when the JNDI lookup fails.
     */
    private NavigationSelectionModelProvider getNavigationSelectionModelProvider() throws ModelException{
        if (iNavigationSelectionModelProvider == null) {
            try {
            	NavigationSelectionModelHome home = (NavigationSelectionModelHome) new InitialContext().lookup("portal:service/model/NavigationSelectionModel");
            	iNavigationSelectionModelProvider = home.getNavigationSelectionModelProvider();
            } catch(NamingException e) {
                LOGGER.message(100, "getNavigationSelectionModelProvider()", ModelMessages.LOGEXCP_0, e );
            }
        }
        return iNavigationSelectionModelProvider;
    }
    
    private ContentMetaDataModelProvider getContentMetaDataModelProvider() throws ModelException{
        if (iContentMetaDataModelProvider == null) {
            try {
            	ContentMetaDataModelHome home = (ContentMetaDataModelHome) new InitialContext().lookup("portal:service/model/ContentMetaDataModel");
            	iContentMetaDataModelProvider = home.getContentMetaDataModelProvider();
            } catch (NamingException e) {
                LOGGER.message(100, "getContentMetaDataModelProvider()", ModelMessages.LOGEXCP_0, e );
            }
        }
        return iContentMetaDataModelProvider;
    }
    
    /**
     * The tag extra info is used to describe the variable binding 
     */
    public static class TEI extends TagExtraInfo {
    	
    	private static VariableInfo[] EMPTY = new VariableInfo[0];

		/**
		 * No scripting variable is declared when the varname attribute is absent. Otherwise the
		 * variable has type MetaData.
		 */
		public VariableInfo[] getVariableInfo(TagData data) {
        	String varname = data.getAttributeString("varname");
        	if (varname != null) {
        		VariableInfo result[] = {new VariableInfo(varname, MetaData.class.getName(), true, VariableInfo.AT_BEGIN)};
        		return result;
        	}
        	else	
        		return EMPTY;
        }
    }
	
	/**
	 * The page meta data exposes a reference to the meta data.
	 */
	private static class PageMetaData implements MetaData, Map {

		private MetaData iMetaData = MetaDataHelper.EMPTY;
		
		protected PageMetaData() {
			super();
	    }
		    
		protected void setMetaData(MetaData metaData) {
			iMetaData = metaData;
		}
	
		/**
	     * @see com.ibm.portal.MetaData#getValue(java.lang.String)
	     */
		public Object getValue(String name) {
			// The delegate must be set before any read.
			return iMetaData.getValue(name);
		}

	    /**
	     * @see com.ibm.portal.MetaData#getNames()
	     */
        public final ListModel getNames() {
        	return iMetaData.getNames();
        }
        
		/**
	     * @see com.ibm.portal.MetaData#iterator()
	     */
        public final Iterator iterator() throws ModelException {
        	return iMetaData.iterator();
        }
        
	    /**
	     * @see java.util.Map#clear()
	     */
	    public final void clear() {
	        throw new UnsupportedOperationException();
	    }
	    
	    /**
	     * @see java.util.Map#containsKey(java.lang.Object)
	     */
	    public final boolean containsKey(Object key) {
	        // Compares the key against each name with equals. If the names cannot be read, the
	        // failure is logged and the result is false.
	        boolean result = false;
	        try {
		        Iterator iter = getNames().iterator();
		        while (!result && iter.hasNext()) {
		            result = key.equals(iter.next());
		        }
	        } catch (ModelException e) {
                LOGGER.message(100, "containsKey()", ModelMessages.LOGEXCP_0, e );	        	
	        }
	        return result;
	    }
	    
	    /**
	     * @see java.util.Map#containsValue(java.lang.Object)
	     */
	    public final boolean containsValue(Object value) {
	        // Names whose value is null are skipped, so they never match.
	        boolean result = false;
	        try {
		        Iterator iter = getNames().iterator();
		        while (!result && iter.hasNext()) {
		            Object obj = iMetaData.getValue(iter.next().toString());
		            if (obj != null)
		                result = value.equals(obj);
		        }
	        } catch (ModelException e) {
                LOGGER.message(100, "containsValue()", ModelMessages.LOGEXCP_0, e );	        	
	        }

	        return result;
	    }
	    
	    /**
	     * @see java.util.Map#entrySet()
	     */
	    public final Set entrySet() {
	        // Builds a snapshot copy, so changes to the returned set do not reach the metadata. On
	        // a ModelException it holds only the entries collected before the failure.
	        Map map = new HashMap();
	        try {
		        Iterator iter = getNames().iterator();
		        while (iter.hasNext()) {
		            String key = iter.next().toString();
		            map.put(key, iMetaData.getValue(key));
		        }
	        } catch (ModelException e) {
                LOGGER.message(100, "entrySet()", ModelMessages.LOGEXCP_0, e );	        	
	        }
	        
	        return map.entrySet();
	    }
	    
	    /**
	     * @see java.util.Map#get(java.lang.Object)
	     */
	    public final Object get(Object key) {
	        // A non-null key is looked up by its toString form, so non-String keys work if their
	        // string form is a name.
	        if (key == null)
	            return null;
	        
	        return iMetaData.getValue(key.toString());
	    }
	    
	    /**
	     * @see java.util.Map#isEmpty()
	     */
	    public final boolean isEmpty() {
	        boolean result = true;
	        try {
		        // The map counts as empty when the names cannot be read.
		        result = !getNames().iterator().hasNext();
	        } catch (ModelException e) {
                LOGGER.message(100, "isEmpty()", ModelMessages.LOGEXCP_0, e );	        	
	        }
	        return result;
	    }

	    /**
	     * @see java.util.Map#keySet()
	     */
	    public final Set keySet() {
	        // Snapshot of the names. On failure it holds only the names collected so far.
	        Set result = Collections.newHashSet();
	        try {
		        for (Iterator iter = getNames().iterator(); iter.hasNext();) {
		            result.add(iter.next());
		        }
	        } catch (ModelException e) {
                LOGGER.message(100, "keySet()", ModelMessages.LOGEXCP_0, e );	        	
	        }

	        return result;
	    }
	    
	    /**
	     * @see java.util.Map#put(java.lang.Object, java.lang.Object)
	     */
	    public final Object put(Object key, Object value) {
	        throw new UnsupportedOperationException();
	    }
	    
	    /**
	     * @see java.util.Map#putAll(java.util.Map)
	     */
	    public final void putAll(Map t) {
	        throw new UnsupportedOperationException();
	    }
	    
	    /**
	     * @see java.util.Map#remove(java.lang.Object)
	     */
	    public final Object remove(Object key) {
	        throw new UnsupportedOperationException();
	    }
	    
	    /**
	     * @see java.util.Map#size()
	     */
	    public final int size() {
	        // Counted by walking all names, so the cost grows with the number of names. On failure
	        // the result is 0, not a partial count.
	        int size = 0;
	        try {
		        for (Iterator iter = getNames().iterator(); iter.hasNext();) {
		        	iter.next();
		            size++;
		        }
	        } catch (ModelException e) {
	            size = 0;
                LOGGER.message(100, "size()", ModelMessages.LOGEXCP_0, e );	        	
	        }
	        return size;
	    }
	    
	    /**
	     * @see java.util.Map#values()
	     */
	    public final Collection values() {
	        // Null values are omitted, so the result can be smaller than size(). For example,
	        // three names with one null value give two values.
	        List result = new ArrayList();
	        try {
		        Iterator keys = getNames().iterator();
		        while (keys.hasNext()) {
		            Object value = iMetaData.getValue(keys.next().toString());
		            if (value != null)
		                result.add(value);
		        }
	        } catch (ModelException e) {
                LOGGER.message(100, "values()", ModelMessages.LOGEXCP_0, e );	        	
	        }
	        
	        return result;
	    }
	}
}
