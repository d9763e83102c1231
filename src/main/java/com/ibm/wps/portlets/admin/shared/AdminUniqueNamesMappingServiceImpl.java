package com.ibm.wps.portlets.admin.shared;

import com.ibm.portal.serialize.SerializationException;
import com.ibm.portal.serialize.SerializerFactory;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.serialize.SerializationMgr;
import com.ibm.wps.util.ObjectID;
import com.ibm.wps.util.Properties;

import javax.servlet.ServletContext;

/**
 * Default implementation of the AdminUniqueNamesMappingService.
 *
 */
public class AdminUniqueNamesMappingServiceImpl extends AdminUniqueNamesMappingService {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, " +
                                            "and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - " +
                                            "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    private final static Logger logger = LogManager.getLogManager().getLogger(AdminUniqueNamesMappingServiceImpl.class);
    
    /**
     * This field is static, so every instance shares the same mapping, and each init call replaces
     * it for all of them. It stays null until init runs.
     */
    private static Properties uniqueNamesMapping = null;
    
    /**
     * This implementation is responding with the corresponding UniqueName from the unique names mapping properties.
     *
     */
    public  String getUniqueName(String ID) {
    	
    	// Before init this method returns an empty string rather than null.
    	String uname = ""; 
        if (uniqueNamesMapping != null) uname = uniqueNamesMapping.getString(ID);
        return uname;
    }


    /**
     * This implementation is responding with the corresponding UniqueName resolved to an ObjectID.
     *
     */
    public  ObjectID getGUID(String ID) {
        
    	ObjectID oid = null;
        String uname = getUniqueName(ID);
        
        // Only null stops the lookup here. An empty name, as returned before init, is still passed
        // on to resolveUniqueName.
        if (uname == null)
        	return null;
        
        oid = ObjectKey.getObjectKey(IdentificationMgr.getIdentification().resolveUniqueName(uname));
        
        return oid;
    }
    
    /**
     * This implementation is responding with the corresponding UniqueName resolved to an ObjectID.
     *
     */
    public  ObjectID getObjectID(String ID) {
        
    	ObjectID oid = null;
        String uname = getUniqueName(ID);
        
        if (uname == null)
        	return null;
        
        // This method has the same body as getGUID. Both string getters resolve through this
        // method.
        oid = ObjectKey.getObjectKey(IdentificationMgr.getIdentification().resolveUniqueName(uname));
        
        return oid;
    }

    /**
     * This implementation is responding with the string form of the ObjectID the corresponding UniqueName resolves to.
     *
     */
    public String getGUIDString(String ID) {
        
        String gString = "";
        
        // get the Object Id
        ObjectID oid = getObjectID(ID);
        
        // A miss yields an empty string here, while getLUIDString returns null for the same case,
        // as the abstract contract states.
        if (oid == null)
        	return "";
        
        // generates a String representation
        StringBuffer aBuf = new StringBuffer();
        oid.write(aBuf);

        gString = new String(aBuf);
        
        if (gString == null || gString.length() == 0)
            return "";
        else
            return gString;
    }

    /**
     * This implementation is responding with the serialized ObjectID the corresponding UniqueName resolves to.
     *
     */
    public String getLUIDString(String ID) {
        
        String gString = "";
        
        // get the Object Id
        ObjectID oid = getObjectID(ID);
        
        if (oid == null)
            return null;
        // return a String representation
        gString = getStringObjectID(oid);
                
        // An empty result here means the object was found but serialization failed. Null means no
        // object was found.
        if (gString == null || gString.length() == 0)
            return "";
        else
            return gString;
    }
    
    public final void init(ServletContext aContext, Properties aProperties) throws Exception    {
        if (logger.isLogging(111))
            logger.entry(111, "init");
        
       // The last caller wins, because the field is static.
       uniqueNamesMapping = aProperties;

        if (logger.isLogging(111))
            logger.exit(111, "init");
    }
    
    /**
     * The wps ObjectID is passed in here as a com.ibm.portal.ObjectID. The serializer writes into
     * sb, which is then returned.
     */
    private static String getStringObjectID(com.ibm.portal.ObjectID oid)
    {
        try {
			StringBuffer sb = new StringBuffer();
			SerializerFactory serializerFactory =
				SerializationMgr.getSerialization().getStringBufferSerializerFactory(sb, false);
			com.ibm.portal.ObjectID.Serializer serializer = (com.ibm.portal.ObjectID.Serializer) serializerFactory.getSerializer(
					com.ibm.portal.ObjectID.Serializer.class);
			serializer.writeObjectID(oid);
			return sb.toString();
			
		} catch (SerializationException ex) {
			// The exception is swallowed, so callers see only an empty string and cannot tell the
			// cause.
			return "";
		}
    }
    
}
