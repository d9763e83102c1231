/*
 * Connects to a Siebel server using four command-line arguments, queries a repository business
 * component with no search criteria, and prints the Name field of every returned record.
 */
package com.ibm.wps.wpai.jca.siebel.test;

import com.ibm.wps.wpai.jca.siebel.SiebelConnFactory;
import com.ibm.wps.wpai.jca.siebel.SiebelManagedConnFactory;
import com.ibm.wps.wpai.jca.siebel.proxy.SiebelBusComp;

public class TestConnection {

	public static void main(String[] args) throws Exception{
	
		// Expects host, user, password and jar path in that order; fewer than four arguments
		// throws an exception here.
		String host = args[0];
		String user = args[1];
		String pwd = args[2];
		String jarpath = args[3];

		SiebelManagedConnFactory cf = new SiebelManagedConnFactory();
		cf.setConnectString(host);
		cf.setJarPath(jarpath);
		cf.setLanguage("enu");
		
		SiebelConnFactory scf = (SiebelConnFactory)cf.createConnectionFactory();
		SiebelBusComp sbc = scf.getConnection(user,pwd)
				.getSiebelDataBean()
				.getBusObject("Repository Business Object")
				.getBusComp("Repository Business Object Component");

		sbc.activateField("Name");
		
		sbc.clearToQuery();
		sbc.executeQuery(true);
		
		// An empty result makes firstRecord false, so nothing is printed.
		if(sbc.firstRecord())
		{
			do{
				System.out.println(sbc.getFieldValue("Name"));
			}while(sbc.nextRecord()); 
		}
		
	}
}
