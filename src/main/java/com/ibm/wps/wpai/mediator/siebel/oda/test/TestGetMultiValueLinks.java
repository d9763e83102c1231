/*
 * Skips the discovery agents and opens a Siebel connection through ODAUtil. It asks for one
 * business component's multi-value links through the connection's data bean, prints each link,
 * then closes the connection.
 */
package com.ibm.wps.wpai.mediator.siebel.oda.test;

import com.ibm.wps.wpai.jca.siebel.SiebelConn;
import com.ibm.wps.wpai.mediator.siebel.oda.impl.MultiValueLinkImpl;
import com.ibm.wps.wpai.mediator.siebel.oda.impl.ODAUtil;

import java.util.List;

public class TestGetMultiValueLinks {
	public static void main(String[] args) throws Exception{
				
		String url = args[0];
		String userName = args[1];
		String userPass = args[2];
		String lang = "enu";
		String busObject = args[3];
		String busComp = args[4];
				
		SiebelConn conn = 
			ODAUtil.getSiebelConnection(url,
										userName,
										userPass,
										lang,
										busObject);
		List mvlList = 
			ODAUtil.getMultiValueLinksInBusComp(conn.getSiebelDataBean(), busComp); 
		
		// Each list element is cast to MultiValueLinkImpl, so any other element type raises
		// ClassCastException.
		for(int i = 0; i < mvlList.size(); i++){
			((MultiValueLinkImpl)mvlList.get(i)).print();
		}

		conn.close();
	}
}
