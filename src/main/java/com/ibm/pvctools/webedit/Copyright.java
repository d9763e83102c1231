package com.ibm.pvctools.webedit;

/**
 * Interface fields are implicitly public static final, so this notice is a compile-time constant.
 */
public interface Copyright {
	String copyright =
		"Product #5724-C94, #5724-B88, (C) COPYRIGHT International Business Machines Corp., 2002, 2003." +
		"All Rights Reserved * Licensed Materials - Property of IBM" +
		"US Government Users Restricted Rights - Use, duplication or disclosure" +
		"restricted by GSA ADP Schedule Contract with IBM Corp."; 		  
}
