package com.ibm.wps.state.accessors.url;

import com.ibm.portal.state.accessors.Accessor;
import com.ibm.wps.state.docmanager.SerializationController;
import com.ibm.wps.state.strategy.UrlEncodingFactory;

/**
 * Accessor contract for URL encoding.
 *
 *
 */
public interface UrlEncodingAccessor extends Accessor
{
    /** 
     * Answer the implementation of the URL encoding strategy.
     */
	public UrlEncodingFactory getEncodingStrategy();
    
	/**
     * Answer the serialization delegate.
     * 
	 * @return SerializationController or <code>null</code> if the accessor has
	 *         not been initialized.
	 *
	 */
	public SerializationController getSerializationController();
}
