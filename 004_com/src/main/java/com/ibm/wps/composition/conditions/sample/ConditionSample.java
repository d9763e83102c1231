/*
 * Accepts a request when a file named by the "fileName1" or "fileName2" parameter exists at the
 * real path the request's context maps it to. accept scans the parameter keys, then checks
 * fileName1 before fileName2 and stops at the first file found.
 */
package com.ibm.wps.composition.conditions.sample;

import com.ibm.wps.composition.Condition;
import com.ibm.wps.engine.RequestData;
import com.ibm.wps.engine.RunData;

import java.io.File;
import java.util.Iterator;
import java.util.Map;

/** Sample condition implementation.
 *
 * @see Condition
 */
public class ConditionSample implements Condition {
    
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "+
        "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "+
        "US Government Users Restricted Rights - Use, duplication or "+
        "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    /*
     * Implement accept to aim your needs.
     */
    public boolean accept(RequestData aRequestData, Map aParameters)
    {
        // cast aRequestData to RunData as you need
        RunData aRunData = (RunData) aRequestData;
        
        //this code snipplet will check if fileName1 or fileName2 exist
        Iterator iter = aParameters.keySet().iterator();
        String fileName1=null;
        String fileName2=null;
        // Each key and matching value is cast to String, so a non-String entry throws
        // ClassCastException; a repeated name keeps the last value seen.
        while(iter.hasNext()){
            Object key = iter.next();
            String keyAsString = (String)key;
            if(keyAsString.equals("fileName1")){
                fileName1=(String)aParameters.get(key);
            }
            if(keyAsString.equals("fileName2")){
                fileName2=(String)aParameters.get(key);
            }
        }
        
        // An absent parameter or a null real path skips the check for that name instead of
        // failing.
        String path = fileName1 == null ? null : aRunData.getContext().getRealPath( fileName1 );
        
        File file = path == null ? null : new File(path);
        if ( file != null && file.exists() ) {
            return true;
        }
        
        path = fileName2 == null ? null : aRunData.getContext().getRealPath( fileName2 );
        file = path == null ? null : new File(path);
        // Example: fileName1 missing and fileName2 mapping to an existing file makes the first
        // check skip and this one return true.
        if ( file != null && file.exists() ) {
            return true;
        }
        
        // Reached when neither name is given or no resolved file exists.
        return false;
    }
}
