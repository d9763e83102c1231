/*
 * Builds the "find documents" entry of a person menu from the collaboration-services environment
 * of the current request. With valid credentials and the discovery server enabled, it reads the
 * server's version, host and protocol and gets a knowledge-map URL, either from a static builder
 * for 1.1 servers or from a service obtained through CSFactory. The label starts as a resource key
 * and is replaced by localized text when a bundle is available. The URL is escaped into a
 * javascript:portalFindDocs call, and no entry is returned unless the URL is non-empty.
 */
package com.ibm.wkplc.people.tag.menuitems;

import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.wkplc.people.tag.MenuData;
import com.ibm.wkplc.people.tag.PersonMenuItem;
import com.lotus.cs.CSCredentials;
import com.lotus.cs.CSEnvironment;
import com.lotus.cs.CSFactory;
import com.lotus.cs.DiscoveryServerService;

import java.util.HashMap;
import java.util.ResourceBundle;

import javax.servlet.jsp.PageContext;

public class PortalFindDocsMenuItem implements PersonMenuItem{
	
	
	
	public MenuData getMenuData(PageContext pageContext, Member person)
	{ 
		// Holds the resource key until the bundle lookup replaces it. If an exception is thrown
		// after kmapURL is set but before that lookup, the entry shows the raw key as its label.
		String finddocs= "CS_RES_PA.Finddocs"; 
		String kmapURL=null;
		
	
	
		CSCredentials cred;
		DiscoveryServerService dsService = null;
		cred = null;
		
		javax.servlet.http.HttpServletRequest request = (javax.servlet.http.HttpServletRequest)pageContext.getRequest();	

		CSEnvironment mEnv = CSEnvironment.getEnvironment(request);
		
	    cred = mEnv.getCredentials(request); 
	    
	    
	    // Without credentials the whole lookup is skipped, kmapURL stays null and the method
	    // returns null.
	    if (cred != null)
		{
	    	// if we got credentials, we can get the rest of the CS stuff we need
		       
	    	try {

	    		if(mEnv.isEnabled("CS_SERVER_DISCOVERY_SERVER")){
	    			 	
		    		String dsServer = "";
		    		String dsServerProtocol = "";
		    		String dsServerVersion = "";
		    		HashMap dsProps = mEnv.getServers("CS_SERVER_DISCOVERY_SERVER");
		    		
		    		if ( dsProps != null ){
		    			String key = "1.version";
		    			dsServerVersion = (String) dsProps.get(key);
		    			key = "1.hostname";
		    			dsServer = (String) dsProps.get(key);
		    			key = "1.protocol";
		    			dsServerProtocol = (String) dsProps.get(key);		    				
		    		}
		    		
		    		// A null version, or one such as "1.1.2", takes the static path. When dsProps
		    		// is null the version stays "", which does not start with "1.1", so the
		    		// service path runs with an empty host.
		    		if ( dsServerVersion == null || dsServerVersion.startsWith("1.1") ) {
		    			
		    			kmapURL = DiscoveryServerService.getKMapURL_DS11(dsServer);
		    			
		    		} else { 
		    			
		    			dsService = ((DiscoveryServerService)CSFactory.getService(cred,"com.lotus.cs.DiscoveryServerService",dsServer, dsServerProtocol));
		    			
		    			if ( dsService != null )
		    			{
		    				 kmapURL = dsService.getKMapURL();
		                     
		    			}
		    		}
		    		
	    		}
	    		
	    		ResourceBundle mResources = mEnv.getResources(request);
		        
	            if ( mResources != null ){
	            	finddocs = mResources.getString(finddocs);
	            }
	            
	    	}
	    	catch(Exception e)
	    	{
	    	}
	    	
		   
	
		}//if not valid session credentials exist, for instance session is timed out
		if(kmapURL==null || kmapURL.length()<1){
			return null;
		}
		String command = "javascript:portalFindDocs(\"" + escapeScriptString(kmapURL) + "\")";
		return 	new MenuData(command, finddocs);
	}
	
	private static String escapeScriptString(String value) {
		if (value == null) return null;
		StringBuffer buf = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (c < 0x20 || c > 0x7e || c == '"' || c == '\'' || c == '\\' || c == '<' || c == '>' || c == '&' || c == '%') {
				String hex = Integer.toHexString(c);
				buf.append("\\u");
				for (int j = hex.length(); j < 4; j++) buf.append('0');
				buf.append(hex);
			} else {
				buf.append(c);
			}
		}
		return buf.toString();
	}
	
	
	
	
}
