/*
 * Connects with an explicit connect string and prints the named business object followed by each
 * of its business components, indented by two spaces.
 */
package com.ibm.wps.wpai.mediator.siebel.oda.test;

import com.ibm.wps.wpai.mediator.siebel.oda.BusObjectDiscoveryAgent;
import com.ibm.wps.wpai.mediator.siebel.oda.SiebelDiscoveryAgent;
import com.ibm.wps.wpai.mediator.siebel.oda.SiebelDiscoveryAgentFactory;

import java.util.Iterator;

public class TestGetBusObjComps {
	public static void main(String[] args) throws Exception{
				
		String url = args[0];
		String userName = args[1];
		String userPass = args[2];
		String lang = "enu";
		String connectString = args[3];
		
		String busObject = args[4];
		
		SiebelDiscoveryAgent sda = 
			SiebelDiscoveryAgentFactory.INSTANCE.createDiscoveryAgent(url,
																	  userName,
																	  userPass,
																	  lang,
																	  connectString,
																	  "1");	
		
			// The object name is echoed before the lookup, so a failing lookup still shows which
			// name was asked for.
			System.out.println(busObject);
			BusObjectDiscoveryAgent boda = sda.getBusObjDiscoveryAgent(busObject);
			Iterator iter2 = boda.getBusinessComponents().iterator();
		
			for(;iter2.hasNext();){
				System.out.println("  " + iter2.next());	
			}
		
		
	}
}
