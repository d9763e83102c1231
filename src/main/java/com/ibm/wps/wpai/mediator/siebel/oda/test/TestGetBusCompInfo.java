/*
 * Command-line probe that connects through the discovery agent factory, narrows from a business
 * object to one of its business components, and prints that component's description with print.
 * Millisecond timestamps before and after each step show how long agent creation, object lookup
 * and component lookup take.
 */
package com.ibm.wps.wpai.mediator.siebel.oda.test;

import com.ibm.wps.wpai.mediator.siebel.oda.BusCompDiscoveryAgent;
import com.ibm.wps.wpai.mediator.siebel.oda.BusObjectDiscoveryAgent;
import com.ibm.wps.wpai.mediator.siebel.oda.SiebelDiscoveryAgent;
import com.ibm.wps.wpai.mediator.siebel.oda.SiebelDiscoveryAgentFactory;

public class TestGetBusCompInfo {
	public static void main(String[] args) throws Exception{
				
		// Arguments are positional: URL, user, password, connect string, business object, business
		// component; fewer than six ends in ArrayIndexOutOfBoundsException.
		String url = args[0];
		String userName = args[1];
		String userPass = args[2];
		String lang = "enu";
		String connectString = args[3];
		
		String busObject = args[4];
		String busComp = args[5];
		
		System.out.println("Create SDA Begin : " + System.currentTimeMillis());	
		SiebelDiscoveryAgent sda = 
			SiebelDiscoveryAgentFactory.INSTANCE.createDiscoveryAgent(url,
																	 userName,
																	 userPass,
																	 lang,
																	 connectString,
																	 "1");
			
		System.out.println("Create BODA Begin: " + System.currentTimeMillis());
		BusObjectDiscoveryAgent boda = sda.getBusObjDiscoveryAgent(busObject);		
		
		System.out.println("Create BCDA Begin: " + System.currentTimeMillis());
		BusCompDiscoveryAgent bcda = boda.getBusCompDiscoveryAgent(busComp);		
		System.out.println("Create BCDA End  : " + System.currentTimeMillis());
				
		bcda.print();

	}
}
