package com.ibm.wps.state.outputmediators;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public class PreselectedWMLOutputMediator {
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; 

	private static final Logger LOGGER = LogManager.getLogManager().getLogger(
			PreselectedWMLOutputMediator.class);
}
