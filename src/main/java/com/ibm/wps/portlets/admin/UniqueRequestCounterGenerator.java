package com.ibm.wps.portlets.admin;

import javax.servlet.ServletRequest;

/**
 * A helper class to generate unique request numbers that are
 * scoped on a per-request basis.
 */
public class UniqueRequestCounterGenerator {

    private static final String UNIQUE_COUNTER = "com.ibm.wps.portal.portlets.request.unique.counter";
    
    /**
     * Generate a unique number that is scoped on the current
     * user request. 
     *
     * @param request the request that holds the counter
     * @return A uniquely generated number for the request.
     */
    public static String getCounter( ServletRequest request )
    {
        // Locking the request makes the read and the increment one step for all callers sharing
        // this request object.
        synchronized ( request )
        {
            String c = (String) request.getAttribute( UNIQUE_COUNTER );
            if ( c == null) c = "0"; 
            int t = Integer.parseInt(c);
            t++;
            request.setAttribute(UNIQUE_COUNTER, Integer.toString(t));
            // Returns the value from before the increment, so the first call gives "0" and the
            // next gives "1".
            return c;
        }
        
    }
}
