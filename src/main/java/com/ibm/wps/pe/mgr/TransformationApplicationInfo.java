/*
 * Read-only accessors: a name and two untyped lists, with no setters.
 */
package com.ibm.wps.pe.mgr;

import java.util.List;

public interface TransformationApplicationInfo
{
	String getName();
        
        List getTransformations();
        
        List getTransformationApplications();

}
