/*
 * Opens a connection through ODAUtil and logs its data bean in with the same credentials. It then
 * prints whether ODAUtil.isLinkManyToMany reports true for a fixed business component string.
 */
package com.ibm.wps.wpai.mediator.siebel.oda.test;

import com.ibm.wps.wpai.jca.siebel.SiebelConn;
import com.ibm.wps.wpai.jca.siebel.proxy.SiebelDataBean;
import com.ibm.wps.wpai.mediator.siebel.oda.impl.ODAUtil;

public class TestLinkM2M {
	public static void main(String[] args) throws Exception{
				
		String url = args[0];
		String userName = args[1];
		String userPass = args[2];
		String busObject = args[3];
		String lang = "enu";
		
		// The component string is hard-coded, so only the business object comes from the
		// arguments; change this literal to probe another link.
		String busComp = "Account/Account Credit Profile";
		System.out.println(busComp);
		SiebelConn conn = 
			ODAUtil.getSiebelConnection(url,
										userName,
										userPass,
										lang,
										busObject);
		SiebelDataBean db = conn.getSiebelDataBean();
		db.login(url, userName, userPass, lang);
				
		boolean is = ODAUtil.isLinkManyToMany(db, busComp);
		System.out.println(is);

		conn.close();
	}
}
