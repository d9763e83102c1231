package com.ibm.wps.portlets.myLinks;

import java.util.Iterator;
import java.util.TreeMap;

/**
 * WpsMyLinksEditBean.java
 */

public class WpsMyLinksEditBean {
     private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, " +
                                            "5724-B88, " +
                                            "(C) Copyright Example Corp. 2001, 2002 - All Rights reserved.";

    
    /**
     * Request-scoped view model built by WpsMyLinksBaseController.createEditBean and read by the
     * JSPs.
     */
    protected String returnURI = null;
    protected String saveURI = null;
    protected String imageBase = null;
    protected String editKey = null;
    protected String editUrl = null;
    protected String editName = null;
    /**
     * Key is "name:%%index" and value is the URL. String ordering sorts the links by display name.
     */
    protected TreeMap userSelectedTree = new TreeMap();
    /**
     * Overwritten by setViewCount whenever the bean comes from createEditBean.
     */
    protected int view_count = 10;

    /**
     * public WpsMyLinksEditBean()
     *
     */
    public WpsMyLinksEditBean() {
    } // end WpsMyLinksEditBean constructor
    
    /**
     * public String getReturnURI()
     *
     */
    public String getReturnURI() {
        return returnURI;
    } // end getReturnURI
    
    /**
     * public String getSaveURI()
     *
     */
    public String getSaveURI() {
        return saveURI;
    } // end getSaveURI
    
    /**
     * public int getViewCount()
     *
     */
    public int getViewCount() {
        return view_count;
    } // end getViewCount
    
    /**
     * public String getImageBase()
     *
     */
    public String getImageBase() {
        return imageBase;
    } // end getImageBase
    
    /**
     * public void setReturnURI(String newReturnURI)
     *
     */
    public void setReturnURI(String newReturnURI) {
        returnURI = newReturnURI;
    } // end setReturnURI
    
    /**
     * public void setSaveURI(String)
     *
     */
    public void setSaveURI(String aURI) {
        saveURI = aURI;
    } // end setSaveURI
    
    /**
     * public void setImageBase(String)
     *
     */
    public void setImageBase(String aURI) {
        imageBase = aURI;
    } // end setImageBase
    
    /**
     * public void setViewCount(int)
     *
     */
    public void setViewCount(int aIx) {
        view_count = aIx;
    } // end setViewCount
    
    /**
     * public void addUserSelectedLink(String, String)
     *
     */
    public void addUserSelectedLink(String name, String urlString) {
        userSelectedTree.put(name,urlString);
    } // end addUserSelectedLink
    
    /**
     * public Iterator getUserSelectedLinkIterator() 
     *
     */
    public Iterator getUserSelectedLinkIterator() {
        // Iterates keys, not URLs, in ascending String order; pass each key to
        // getUserSelectedLinkUrl.
        return userSelectedTree.keySet().iterator();
    } // end getUserSelectedLinkIterator
    
    /**
     * public boolean isUserSelected(String)
     *
     */
    public boolean isUserSelected(String name) {
        return userSelectedTree.containsKey(name);
    } // end isUserSelected
    
    /**
     * public String getUserSelectedLinkUrl(String)
     *
     */
    public String getUserSelectedLinkUrl(String name) {
        String url = (String) userSelectedTree.get(name);
        // Unknown names give an empty string rather than null, so callers need no null check.
        return (null == url ? "" : url);
    } // end getUserSelectedLinkUrl
    
    /**
     * public int getUserSelectedLinkCnt()
     *
     */
    public int getUserSelectedLinkCnt() { return userSelectedTree.size(); }

    /**
     * Holds the link chosen for editing; any argument may be null.
     */
    public void setUserSelectedEditLink(String key, String name, String url) {
        editName = name;
        editKey = key;
        editUrl = url;
    }
    
    /**
     * These getters turn null into an empty string, so a bean with no edit selection still
     * renders.
     */
    public String getUserSelectedEditUrl() { return (null == editUrl ? "" : editUrl); }
    
    public String getUserSelectedEditName() { return (null == editName ? "" : editName); }
    
    public String getUserSelectedEditKey() { return (null == editKey ? "" : editKey); }
    
} // end class WpsMyLinksEditBean
