package com.ibm.websphere.personalization.json;

import java.util.ArrayList;

/**
 * represents a profile mapping from the json structure used for
 * LRPs.
 *
 */
public class ProfileReference {
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	//the unique UUID of the rule that we're mapping to
	public String profilerId;
	
	//the named profiles for the rule
	public ArrayList referencedProfiles;	
}
