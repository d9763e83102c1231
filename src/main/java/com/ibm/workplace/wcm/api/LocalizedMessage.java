package com.ibm.workplace.wcm.api;

import com.ibm.portal.Localized;

/**
 * A localized message returned by API methods that can be displayed in the portal.
 */
public interface LocalizedMessage extends Localized {

}
