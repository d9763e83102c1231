package com.ibm.wps.model.content;

import com.ibm.wps.datastore.PageInstance;

/**
 * internal interface
 **/
public interface PageInstanceProvider {
    String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * @return the page instance for the content node 
     **/
    public PageInstance getPageInstance();

}
