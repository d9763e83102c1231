package com.ibm.wps.state.portlet;

import com.ibm.portal.state.portlet.PortletStateHolder;

/**
 * This is the interface <code>PortletURLDigestController</code>. The controller defines write access to the digests.
 * 
 */
public interface PortletURLDigestController extends PortletURLDigestModel
{
   /**
    * This method puts the given <code>PortletStateHolder</code> and returns its digest.
    * 
    * @param aState The state which is processed.
    * @return A digest string is returned.
    */
   public String put(PortletStateHolder aState);
}
