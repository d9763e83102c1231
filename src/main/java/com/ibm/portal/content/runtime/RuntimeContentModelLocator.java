package com.ibm.portal.content.runtime;

import com.ibm.portal.admin.runtime.RuntimeMarkupResourceLocator;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.runtime.RuntimeActiveResourceLocator;
import com.ibm.portal.runtime.RuntimeFilteredLocator;
import com.ibm.portal.runtime.RuntimeInternalURLSourceLocator;
import com.ibm.portal.runtime.RuntimeTimeStampedResourceLocator;
import com.ibm.portal.runtime.RuntimeTitleNodeLocator;
import com.ibm.portal.runtime.RuntimeTreeModelMetaDataLocator;
import com.ibm.portal.runtime.RuntimeTreePositionLocator;

/**
 * Interface for a tree based locator.
 */
public interface RuntimeContentModelLocator<E extends Object & ContentNode> extends
	RuntimeFilteredLocator<E>, 
    RuntimeActiveResourceLocator<E>,
    RuntimeShareableResourceLocator<E>,
    RuntimeTimeStampedResourceLocator<E>,
	RuntimeMarkupResourceLocator<E>,
    RuntimeTitleNodeLocator<E>,
    RuntimeTreeModelMetaDataLocator<String, E>,
    RuntimeInternalURLSourceLocator<E>,
    RuntimeTreePositionLocator<E>
	
{
}
