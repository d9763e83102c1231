package com.ibm.websphere.personalization.ui.documents;

import com.ibm.portal.ResourceType;
import com.ibm.websphere.security.WSSecurityException;
import com.ibm.websphere.security.WSSecurityHelper;
import com.ibm.websphere.security.auth.WSSubject;
import com.ibm.websphere.security.cred.WSCredential;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.services.serialize.SerializationMgr;

import java.util.Iterator;

import javax.security.auth.Subject;
import javax.security.auth.login.CredentialExpiredException;

/**
 * Static helpers over portal access control, object ID serialization and WebSphere security.
 */
public class WpsUtil {
	
	    /**
	     * The Class fields are filled lazily through loadClass on first use and then reused.
	     * Loading fails with NoClassDefFoundError instead of a checked exception, so it can sit
	     * inside the initializer below.
	     */
	    static Class wpsUtilClass;
	 private static final com.ibm.websphere.personalization.log.Logger log = com.ibm.websphere.personalization.log.LogFactory.getLog( wpsUtilClass == null ? (wpsUtilClass = loadClass("com.ibm.websphere.personalization.ui.documents.WpsUtil")) : wpsUtilClass );
	    static Class objectIdDeserializerClass;
		static Class objectIdSerializerClass;
		static Class wsCredentialClass;
		
	    /**
	     * Default constructor has been made private so it cannot be instantiated.
	     */
	    private WpsUtil() {}
	    
	    
	    /**
	     * Checks whether the user has permission to view a specific portlet
	     * @param pageOID the page containing the portlet
	     * @param portletEntityOID the portlet entity
	     * @param portletDefinitionOID the portlet definition
	     * @param userDN the distinguished name of the user, or null
	     * @return true if the user may view the portlet, false if not or if the permission cannot be checked
	     */
	    public static boolean canUserViewPortlet(com.ibm.portal.ObjectID pageOID, com.ibm.portal.ObjectID portletEntityOID, com.ibm.portal.ObjectID portletDefinitionOID, String userDN) {
	        // Starts as true, so a null userDN skips the access check entirely and the portlet
	        // counts as viewable.
	        boolean allowed = true;
	        if( log.isEntryExitEnabled() ) {
	            log.entering(WpsUtil.class.getName(), "canUserViewPortlet", new Object[] {pageOID, portletEntityOID, portletDefinitionOID, userDN });
	        }
	        
	        if (userDN != null) {
	            try
	            {
	                // The principal is built from the DN as a USER resource, so the permission
	                // check runs for that user.
	                ACPrincipal currentUser = ACManager.getAccessControl().createPrincipal(userDN, ResourceType.USER);
	            
	                PermissionCollection perm = ACManager.getAccessControl().getPortletEntityPermissionFactory().getViewPortletInstancePermissions(pageOID, portletEntityOID, portletDefinitionOID);
	            
	                allowed = ACManager.getAccessControl().hasPermission(currentUser, perm);
	            } catch (AuthorizationDataException ade) {
	                //Unable to check permission, return allowed=false
	                allowed = false;
	                log.debug( "canUserViewPortlet", "cannot check permission", ade);
	            }
	        }
	        if( log.isEntryExitEnabled() ) {
	            log.exiting(WpsUtil.class.getName(), "canUserViewPortlet", new Boolean(allowed));
	        }
	        return allowed;
	    }

	    
	    public static com.ibm.portal.ObjectID convertToObjectID(String oidString) {
	        if( log.isEntryExitEnabled() ) {
	            log.entering(WpsUtil.class.getName(), "convertToObjectID", new Object[] { oidString });
	        }

	        // read an object ID from the given string
	        final com.ibm.portal.serialize.DeserializerFactory dsf = SerializationMgr.getSerialization().getStringDeserializerFactory(oidString, 0);
	        final com.ibm.portal.ObjectID.Deserializer dser = (com.ibm.portal.ObjectID.Deserializer)dsf.getDeserializer(objectIdDeserializerClass == null ? (objectIdDeserializerClass = loadClass("com.ibm.portal.ObjectID$Deserializer")) : objectIdDeserializerClass);
	        // If reading fails, the exception is only printed and null is returned, so callers
	        // must handle a null ID.
	        com.ibm.portal.ObjectID oid = null;
	        try
	        {
	            oid = dser.readObjectID();
	        } catch (final com.ibm.portal.serialize.SerializationException se)
	        {
	            se.printStackTrace();
	        }
	        
	        if( log.isEntryExitEnabled() ) {
	            log.exiting(WpsUtil.class.getName(), "convertToObjectID", oid);
	        }
	        return oid;
	    }
	    
	    public static String convertToString(com.ibm.portal.ObjectID oid) {
	        if( log.isEntryExitEnabled() ) {
	            log.entering(WpsUtil.class.getName(), "convertToObjectID", new Object[] { oid });
	        }

	        // write the object ID into a string buffer
	        final StringBuffer sbf = new StringBuffer();
	        final com.ibm.portal.serialize.SerializerFactory dsf = SerializationMgr.getSerialization().getStringBufferSerializerFactory(sbf, false);
	        // The serializer writes into sbf, and the string is taken from it afterwards.
	        final com.ibm.portal.ObjectID.Serializer ser = (com.ibm.portal.ObjectID.Serializer)dsf.getSerializer(objectIdSerializerClass == null ? (objectIdSerializerClass = loadClass("com.ibm.portal.ObjectID$Serializer")) : objectIdSerializerClass);
	        try
	        {
	            ser.writeObjectID(oid);
	        } catch (final com.ibm.portal.serialize.SerializationException se)
	        {
	            se.printStackTrace();
	            return null;
	        }
	        if( log.isEntryExitEnabled() ) {
	            log.exiting(WpsUtil.class.getName(), "convertToObjectID", sbf);
	        }
	        // If writing fails, null is returned instead of a partial string, not an
	        // exception.
	        return sbf.toString();

	    }

	    /**
	     * Attempts to determine the DistinguishedName of the authenticated user.  If the user
	     * is not authenticated, the method will return null.
	     * @return String DistinguishedName of the authenticated user or null
	     */
	    public static String getAuthenticatedUserDistinguishedName() {
	        if( log.isEntryExitEnabled() ) {
	            log.entering(WpsUtil.class.getName(), "getAuthenticatedUserDistinguishedName");
	        }
	        String distName = null;
	        try
	        {
	            // A null subject, or one with no WSCredential, leaves distName null.
	            Subject subject = WSSubject.getCallerSubject();
	            if( log.isDebugEnabled() ) {
	                log.debug( "getAuthenticatedUserDistinguishedName", "subject", subject );
	            }
	            if (subject != null) {
	                // Only the first public WSCredential is consulted. Any further credentials are
	                // ignored.
	                Iterator credentials = subject.getPublicCredentials(wsCredentialClass == null ? (wsCredentialClass = loadClass("com.ibm.websphere.security.cred.WSCredential")) : wsCredentialClass).iterator();
	                if (credentials.hasNext()) {
	                    WSCredential wsCredential = (WSCredential) credentials.next();
	                    distName = wsCredential.getUniqueSecurityName();
	                }
	            }
	        } catch (WSSecurityException e)
	        {
	            // Security and expired-credential failures are logged at debug level and turn into
	            // a null result, never a thrown exception.
	            log.debug( "getAuthenticatedUserDistinguishedName",
	                       "unable to determine the authenticated user", e );
	        } catch (CredentialExpiredException e)
	        {
	            log.debug( "getAuthenticatedUserDistinguishedName",
	                       "credentials have expired", e );
	        }
	        if( log.isEntryExitEnabled() ) {
	            log.exiting(WpsUtil.class.getName(), "getAuthenticatedUserDistinguishedName", distName);
	        }
	        return distName;
	    }
	    
	    
	    /**
	     * Returns whether global security is enabled.
	     */
	    public static boolean isUserAuthenticated()
	    {
	        return WSSecurityHelper.isGlobalSecurityEnabled();
	    }
	    
	    /** Try to load the class with the specified name. */
	    static Class loadClass(String className) {
	        try {
	                return Class.forName(className);
	        } catch (ClassNotFoundException e){
	                throw new NoClassDefFoundError(e.getMessage());
	        }
	    }

}
