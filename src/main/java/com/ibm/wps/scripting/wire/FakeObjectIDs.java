package com.ibm.wps.scripting.wire;

/**
 * Object IDs for fake objects.
 */

public final class FakeObjectIDs
	{
    public static final String COPYRIGHT = Copyright.LONG;

/**
  Object IDs are Strings.
  Use this class to prevent clashing of special object ids.
  Each special id starts with the following prefix: "_/_SCRIPTING_"
 **/

    public static final int FAKE_RESOURCE_TYPE  = -1;
    /**
     * Any id that starts with this prefix counts as fake. Real ids must never begin with it.
     */
    public static final String OID_PREFIX = "_/_SCRIPTING_";
    /**
     * These ids have no unique name and use resource type -1. Equality looks only at the id
     * string.
     */
    public static final ObjectIDWrapper REPOSITORY_ROOT  = new ObjectIDWrapper (OID_PREFIX+"0", null, FAKE_RESOURCE_TYPE);
    public static final ObjectIDWrapper DEFAULT_WEB_MODULE = new ObjectIDWrapper (OID_PREFIX+"1", null, FAKE_RESOURCE_TYPE);
    public static final ObjectIDWrapper DEFAULT_APPLICATION = new ObjectIDWrapper (OID_PREFIX+"2", null, FAKE_RESOURCE_TYPE);
    public static final ObjectIDWrapper DEFAULT_SERVLET = new ObjectIDWrapper (OID_PREFIX+"3", null, FAKE_RESOURCE_TYPE);

    private FakeObjectIDs() {}
		
		public static final boolean isFake (String oid)
			{
			// A null id is never fake.
			return oid!=null && oid.startsWith (OID_PREFIX);
			}

	}
