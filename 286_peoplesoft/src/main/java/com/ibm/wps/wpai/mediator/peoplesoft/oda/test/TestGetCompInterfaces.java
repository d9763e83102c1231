/*
 * Command-line check that builds a discovery agent from four arguments (connection string, user,
 * password and jar path) and prints every component interface name in sorted order.
 */
package com.ibm.wps.wpai.mediator.peoplesoft.oda.test;

import com.ibm.wps.wpai.mediator.peoplesoft.oda.PeoplesoftDiscoveryAgent;
import com.ibm.wps.wpai.mediator.peoplesoft.oda.PeoplesoftDiscoveryAgentFactory;

import java.util.Iterator;
import java.util.TreeSet;

public class TestGetCompInterfaces {
	
	
	public static void main(String[] args) throws Exception {
		System.out.println("in main");
		String connStr = args[0];
		String user = args[1];
		String password = args[2];
		String jarPath = args[3];
		// The password is masked in the echoed arguments.
		System.out.println("connStr: "+connStr + " user: " + user + " password: " + "********" + " jarPath: " + jarPath);
		PeoplesoftDiscoveryAgent pda = null;
		try {
			 pda =
				PeoplesoftDiscoveryAgentFactory.INSTANCE.createDiscoveryAgent(connStr,user,password,jarPath,"1");
		}catch(Exception e) {System.out.println("Exception: " + e.getMessage()); throw e;}
		System.out.println("pda: ");
		TreeSet compIntfs = pda.getComponentInterfaces();
		// Null means WPS_CI_LIST was not found, so nothing is printed.
		if (compIntfs==null) return;
		Iterator iter = compIntfs.iterator();
		while (iter.hasNext()) {
			String ci = (String)iter.next();
			System.out.println(ci);
		}
	}
}
