/*
 * Names validation targets by their workspace path for validator messages. A file yields its full
 * path string, any other non-null object yields its toString, and null yields null.
 */
package com.ibm.etools.jsf.portlet.validation;

import com.ibm.etools.validate.AWorkbenchHelper;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;

/**
 * @see com.ibm.etools.validate.AWorkbenchHelper
 */
public class FacesPortletValidationHelper extends AWorkbenchHelper
{
  public FacesPortletValidationHelper()
  {  	
  }


  public String getTargetObjectName(Object targetObject)
  {
    if (targetObject == null)
      return null;
    else if (targetObject instanceof IFile)
      return getPortableName((IFile) targetObject);
    else
      return targetObject.toString();
  }
  

  public String getPortableName(IResource aResource) 
  {    
    // Folders, projects and files without a full path all give null.
    if (aResource instanceof IFile) 
	{      
	  IPath fullPath = aResource.getFullPath();      
	  if (fullPath != null)
		return fullPath.toString();            	
	}
	
    return null;  
  }
}
