/*
 * Authoring template document type that adds no members to its base class.
 */
package com.ibm.workplace.wcm.api;

class WCM_AuthoringTemplate extends
		com.ibm.workplace.wcm.api.WCM_ADocument implements
		com.ibm.workplace.wcm.api.AuthoringTemplate {

}
