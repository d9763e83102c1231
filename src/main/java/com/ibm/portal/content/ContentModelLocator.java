package com.ibm.portal.content;

import com.ibm.portal.ActiveResourceLocator;
import com.ibm.portal.FilteredLocator;
import com.ibm.portal.TimeStampedResourceLocator;
import com.ibm.portal.admin.MarkupResourceLocator;

/**
 * The ContentModelLocator provides access to the nodes of a content model,
 * combining filtered, active, shareable, time stamped, markup and title
 * based lookups.
 */
public interface ContentModelLocator extends FilteredLocator, ActiveResourceLocator, ShareableResourceLocator, TimeStampedResourceLocator, MarkupResourceLocator, TitleNodeLocator  {

    static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
}
