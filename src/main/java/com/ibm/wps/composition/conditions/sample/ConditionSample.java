package com.ibm.wps.composition.conditions.sample;

import com.ibm.wps.composition.Condition;
import com.ibm.wps.engine.RequestData;
import com.ibm.wps.engine.RunData;

import java.io.File;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * This sample condition checks whether file x or file y exists.
 */
public class ConditionSample implements Condition
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Acme Vendor Inc. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor Inc.";

    /** Creates a new instance of ConditionSample */
    public ConditionSample()
    {
    }

    public boolean accept(RequestData aRequestData, Map parameters)
    {
        // The request data must be a RunData; any other implementation causes a ClassCastException
        // here.
        RunData aRunData = (RunData)aRequestData;

        // get the file names from the parameter map ("fileName1" and "fileName2")
        Set keys = parameters.keySet();
        Iterator iter = keys.iterator();

        String s1 = null;
        String s2 = null;

        // Keys must be Strings or the cast below throws. A missing "fileName1" or "fileName2"
        // leaves its variable null.
        while (iter.hasNext())
        {
            Object key = iter.next();
            String keyAsString = (String)key;
            if (keyAsString.equals("fileName1"))
                s1 = (String)parameters.get(key);
            if (keyAsString.equals("fileName2"))
                s2 = (String)parameters.get(key);
        }

        // get the actual filesystem path of the current webapplication
        String path = s1 == null ? null : aRunData.getContext().getRealPath(s1);

        // A missing name, or a path that cannot be mapped to the filesystem, leaves file null.
        File file = path == null ? null : new File(path);

        // test if the first parameter matches
        if(file != null && file.exists())
            return true;

        // else check if the second parameter matches
        path = s2 == null ? null : aRunData.getContext().getRealPath(s2);

        file = path == null ? null : new File(path);

        // The second file is checked only when the first does not exist; either one existing is
        // enough to accept.
        if (file != null && file.exists())
            return true;

        // else return false
        return false;
    }
}
