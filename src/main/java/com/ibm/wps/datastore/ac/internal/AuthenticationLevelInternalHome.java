/*
 * Combines AuthenticationLevelHome with FindAllInternalHome typed to AuthenticationLevel; beyond
 * that it only holds a string constant.
 */
package com.ibm.wps.datastore.ac.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.ac.AuthenticationLevel;
import com.ibm.wps.datastore.ac.AuthenticationLevelHome;

public interface AuthenticationLevelInternalHome extends AuthenticationLevelHome, FindAllInternalHome<AuthenticationLevel> {
   /**
    * Like every interface field, this is implicitly public static final, so each implementing
    * class sees it.
    */
   static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

}
