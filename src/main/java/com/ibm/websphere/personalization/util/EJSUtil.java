/*
 * Looks up objects in JNDI through one lazily created WebSphere InitialContext that all callers
 * share, and caches EJB home objects by name. getHome prefixes the name with the ejb namespace and
 * serves it from a static Hashtable when present. Otherwise it looks the name up, narrows the
 * result to the requested home class and caches it. Every method prints its failures and turns
 * them into null or false rather than throwing.
 */
package com.ibm.websphere.personalization.util;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.util.Hashtable;
import java.util.Properties;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

public class EJSUtil {

	private static final Logger log = LogFactory.getLog(EJSUtil.class);

	public final static String EJB_NAMESPACE = "ejb";
	public final static String PZN_SCHEDULER_TASK = "PznSchedulerTask";
	public final static String PZN_RULE_TASK = "PznRuleTask";

	private static InitialContext initialContext   = null;
    /**
     * Keyed by the prefixed name. Only successful lookups are stored, so a name that failed is
     * looked up again on the next call.
     */
    private static Hashtable homeStore = new Hashtable();

    public static final Object getHome(String jndiName, Class homeClass) {
        String methodName = "getHome";
     	if(log.isEntryExitEnabled()) {
     	    log.entering(EJSUtil.class.getName(), methodName, 
                new Object[] { jndiName, homeClass });
        } 
	    // The parts are joined with no separator: "/PznRuleTask" becomes "ejb/PznRuleTask", while
	    // "PznRuleTask" becomes "ejbPznRuleTask".
	    jndiName = (new StringBuffer(EJB_NAMESPACE).append(jndiName)).toString();

        Object homeObj = homeStore.get(jndiName);
     	if(homeObj == null) {
            if (log.isDebugEnabled())
                log.debug(methodName, "looking up home interface");
            try {
                Object tmpObj = getInitialContext().lookup(jndiName);
                // narrow throws ClassCastException if the bound object is not of homeClass. The
                // exception is caught below and the method returns null.
                homeObj = PortableRemoteObject.narrow(tmpObj,homeClass);     
    			homeStore.put(jndiName, homeObj);
            } catch (Exception e) {
				e.printStackTrace(); 
                if(log.isDebugEnabled()) {
                    log.debug(methodName, e.getMessage(), e);
                }
            }   
         } else {
            if(log.isDebugEnabled()) {
                log.debug(methodName, "found home in cache");
            }  
        }
        return homeObj;
    }

	public static final InitialContext getInitialContext(){
		String methodName = "getInitialContext";
		// If an earlier creation failed, the field is still null, so each call tries again.
		if(initialContext == null) {
			Properties properties = new Properties();
			properties.put(javax.naming.Context.INITIAL_CONTEXT_FACTORY, "com.ibm.websphere.naming.WsnInitialContextFactory");
			try {
				initialContext = new InitialContext(properties);
			} catch (NamingException e) {
				if(log.isDebugEnabled()) {
					e.printStackTrace(); 
					log.debug(methodName, "error caught getting initial context", e);
				}
			}
		}
		return initialContext;
	}
	
	public static final Object getObject(String jndiName) {
		String methodName = "getObject";
		Object tmpObj = null;	
		InitialContext ic = getInitialContext();
		try {
			// When the context could not be created, ic is null. The resulting
			// NullPointerException is caught here and the method returns null.
			tmpObj = ic.lookup(jndiName);
		} catch (Exception e) {
			if(log.isDebugEnabled())
				log.debug(methodName, e.getMessage(), e);
			e.printStackTrace();
			tmpObj = null;
		}
		return tmpObj;				
	}	

	public static final boolean addToEnvironment(String jndiName, Object o) {
		String methodName = "addToEnvironment";
		boolean success = false;
		InitialContext ic = getInitialContext();
		try {
			// Changes the environment of the shared context, so the property applies to every
			// later caller.
			ic.addToEnvironment(jndiName, o);
			success = true;
		} catch (Exception e) {
			if(log.isDebugEnabled())
				log.debug(methodName, e.getMessage(), e);
			e.printStackTrace();
		}
		return success;				
	}
	
}
