/*
 * Times how long creating the discovery agent and fetching the list of business object names take
 * by printing millisecond timestamps around each step, then prints each name on its own line.
 */
package com.ibm.wps.wpai.mediator.siebel.oda.test;

import com.ibm.wps.wpai.mediator.siebel.oda.SiebelDiscoveryAgent;
import com.ibm.wps.wpai.mediator.siebel.oda.SiebelDiscoveryAgentFactory;

import java.util.Iterator;
import java.util.List;

public class TestGetBusObjects {
	
	public static void main(String[] args) throws Exception{
		
		String url = args[0];
		String userName = args[1];
		String userPass = args[2];
		String lang = "enu";
		
		// The fourth argument is passed in the connect-string position of createDiscoveryAgent.
		String busObject = args[3];
		
		System.out.println("Create SDA Begin : " + System.currentTimeMillis());
		SiebelDiscoveryAgent sda = 
			SiebelDiscoveryAgentFactory.INSTANCE.createDiscoveryAgent(url,
					userName,
					userPass,
					lang,
					busObject,
					"1");
		System.out.println("Create BOList Begin: " + System.currentTimeMillis());
		List boListName = sda.getBusinessObjects();
		System.out.println("Create BOList End: " + System.currentTimeMillis());
		
		
		for(Iterator ite = boListName.iterator(); ite.hasNext();){	
			System.out.println(ite.next());
		}
	
	
	}


}
