/*
 * Builds the "show profile" entry of a person menu from the collaboration-services environment of
 * the request. With credentials and the discovery server enabled, it takes the person's cn and the
 * server's version, host and protocol, and builds a profile URL. It uses the 1.1 builder for 1.1
 * or unknown versions and the 2.0 builder otherwise, but only once a service is obtained from
 * CSFactory. The label is localized when a bundle exists, and no entry is returned without a
 * non-empty URL.
 */
package com.ibm.wkplc.people.tag.menuitems;

import com.ibm.websphere.wmm.datatype.Attributes;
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

public class PortalShowProfileMenuItem implements PersonMenuItem{
	
	public MenuData getMenuData(PageContext pageContext, Member person)
	{ 
		
		
		//resource key for the localized Show Profile display name
		
		String showprofile= "CS_RES_PA.Showprofile";
		String profile=null;
		
	
	
		CSCredentials cred;
		DiscoveryServerService dsService = null;
		cred = null;
		
		javax.servlet.http.HttpServletRequest request = (javax.servlet.http.HttpServletRequest)pageContext.getRequest();	

		CSEnvironment mEnv = CSEnvironment.getEnvironment(request);
		
	    cred = mEnv.getCredentials(request); 
	    
	    
	    if (cred != null)
		{
	    	// if we got credentials, we can get the rest of the CS stuff we need
		       
	    	try {

	    		if(mEnv.isEnabled("CS_SERVER_DISCOVERY_SERVER")){
	    			
	    			// cn stays null when the person has no cn attribute, and that null is passed
	    			// to either profile URL builder.
	    			String cn=null;
	    			if ( ((Attributes)person).getAttribute("cn") != null ) {
	        			cn = ((Attributes)person).getAttribute("cn").getValue().toString();	
	        		}
	    		
	    			 
	    			 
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
		    		
		    		// A null version, or one starting with "1.1", uses the 1.1 builder. When
		    		// dsProps is null the version stays "" and the 2.0 branch runs with an empty
		    		// host.
		    		if ( dsServerVersion == null || dsServerVersion.startsWith("1.1") ) {
		    			
		    			profile = DiscoveryServerService.getProfileURL_DS11(dsServer,cn);		    			
		    			
		    		} else { // ds2.0
		    			
		    			
		    			dsService = ((DiscoveryServerService)CSFactory.getService(cred,"com.lotus.cs.DiscoveryServerService",dsServer, dsServerProtocol));
		    			
		    			// The service object only gates this branch; the URL itself comes from the
		    			// static 2.0 builder using the host and cn.
		    			if ( dsService != null )
		    			{
		    				profile = DiscoveryServerService.getProfileURL_DS20(dsServer,cn);
		                     
		    			}
		    		}
		    		
	    		}
	    		
	    		ResourceBundle mResources = mEnv.getResources(request);
		        
	            if ( mResources != null ){
	            	// Any exception before this point leaves the label as the raw key
	            	// "CS_RES_PA.Showprofile".
	            	showprofile = mResources.getString(showprofile);
	            }
	    	}
	    	catch(Exception e)
	    	{
	    	}
	    	
		   
	
		}//if not valid session credentials exist, for instance session is timed out
		if(profile==null || profile.length()<1){
			return null;
		}
		// The URL is escaped so quotes or angle brackets in it cannot leave the double-quoted
		// script argument.
		String command = "javascript:portalShowProfile(\"" + escapeScriptString(profile) + "\")";
		return 	new MenuData(command, showprofile);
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
