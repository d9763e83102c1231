package com.ibm.portal.runtime;

import com.ibm.portal.MetaData;

/**
* <p>RuntimeContext should be used to pass (environment specific) state and global properties
* to methods in resource Model and Locator interfaces. This is an alternative to the otherwise
* frequently used <code>Object callerContext</code> parameter.</p>
*/
public interface RuntimeContext
    extends MetaData
{
}
