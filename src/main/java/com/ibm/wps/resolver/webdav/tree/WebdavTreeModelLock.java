/*
 * Lock type for the tree model that adds only a licence-notice constant to DefaultWebdavLock,
 * keeping all of that class's state and behaviour.
 */
package com.ibm.wps.resolver.webdav.tree;

import com.ibm.portal.resolver.webdav.tree.helper.DefaultWebdavLock;

public class WebdavTreeModelLock extends DefaultWebdavLock {

private static final String COPYRIGHT =
	"Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

//----------------------------------------------------------------------------
}


/* END WebdavTreeModelLock.java */
