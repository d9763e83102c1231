package com.ibm.portal.runtime;

import java.util.Date;

/**
* Interface to allow timestamp access on Objects
*/

public interface RuntimeTimeStamped
{

    /**
    * Get the time stamp of the creation of the object.
    * @param ctx optional for future use
    * @return <CODE>java.util.Date</CODE> Object when the resource was created
    *         or <code>null</code> will be returned if the value is not set.
    */
    Date getCreated(RuntimeContext ctx);

    /**
    * Get the time stamp of the last modification of the object.
    * @param ctx optional for future use
    * @return <CODE>java.util.Date</CODE> Object of the last modification
    *         or <code>null</code> will be returned if the value is not set.
    */
    Date getLastModified(RuntimeContext ctx);

}
