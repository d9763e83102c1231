/*
 * Exposes HTML content through a WCM_ArrayComponentDelegate. Reads pass the controllable of the
 * enclosing WCM_AContentComponentContainer to the delegate, and writes pass the string straight
 * through.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;

class WCM_HTMLComponent extends WCM_AContentComponent implements HTMLComponent
{
     WCM_HTMLComponent()
     {
         super();
         setComponentDelegate(new WCM_ArrayComponentDelegate());
     }

     WCM_DocumentType getDocumentType()
     {
        return WCM_DocumentType.WCM_HTMLComponent;
     }

     WCM_ArrayComponentDelegate getArrayComponentDelegate()
     {
         return (WCM_ArrayComponentDelegate)getComponentDelegate();
     }

     public String getHTML()
     {
    	 // getContainer() must return a WCM_AContentComponentContainer, or this cast throws
    	 // ClassCastException.
    	 return getArrayComponentDelegate().getHTML(((WCM_AContentComponentContainer)getContainer()).getControllableWrapper().getControllable());
     }

     public void setHTML(String html) throws OperationFailedException
     {
         getArrayComponentDelegate().setHTML(html);
     }
    
    
     /**
      * Only the HTML string is stored, through the one-argument overload.
      */
     public void setHTML(String html, EmbeddedImageMap imageMap) throws OperationFailedException
     {
    	 setHTML(html);
     }
}
