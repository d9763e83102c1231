/*
 * Declares a rewriter that is handed a URLGenerator through setURLGenerator and turns a markup
 * string into a markup string with its URLs rewritten.
 */
package com.ibm.wps.wsrp.consumer;

public interface URLRewriter {

	static final String COPYRIGHT = 
	"Licensed Materials - Property of IBM, " + 
	"5724-E76 and 5724-E77, " +
	"(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
	"US Government Users Restricted Rights - Use, duplication " +
	"or disclosure restricted by GSA ADP Schedule Contract with " +
	"IBM Corp.";
	  
  public void setURLGenerator(URLGenerator urlGenerator);
  public String rewriteURLs(String markup);
}
