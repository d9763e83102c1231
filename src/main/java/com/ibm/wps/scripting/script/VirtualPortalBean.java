/*
 * A scripting bean named "VirtualPortal" that lets a script select, read, change, create and
 * delete virtual portals by OID string. The constructor records the instance in a static field
 * under a class lock, then registers it with CustomBeanRegistry. Most commands call checkEnabled
 * and then act either on an explicit OID, resolved by resolveOID, or on the inherited selection.
 * The selection is stored as an ObjectID and looked up again on every use, so a portal deleted
 * after select makes later selection-based calls throw NoSuchElementException.
 */
package com.ibm.wps.scripting.script;

/**
 * The VirtualPortal scripting bean
 */

public
final
class VirtualPortalBean
extends VirtualPortalHandling
{
    public static final String
    COPYRIGHT =
        "Licensed Materials - Property of Example Corp, "
       +"5724-E76, 5724-E77, and 5655-M44, "
       +"(C) Copyright Example Corp. 2001, 2005 "
       +"- All Rights reserved."
       +" US Government Users Restricted Rights"
       +" - Use, duplication or disclosure restricted"
       +" by GSA ADP Schedule Contract with Example Corp.";

    public static final String
	    BEAN_NAME = "VirtualPortal";

	private static VirtualPortalBean vp_bean = null;


	public VirtualPortalBean()
	throws IllegalStateException {
		super();
		// Locking on the class object makes the null check and the assignment of vp_bean one step,
		// so two constructors running at once cannot both see null.
		synchronized (this.getClass()){
			if (vp_bean != null) {
				notSingleton();
			}
			vp_bean=this;
		}
		CustomBeanRegistry.getInstance().add(this);
	}

	
	public final String getBeanName(){
		return BEAN_NAME;
	}
	
	static final VirtualPortalBean getInstance(){
	    return vp_bean;
	}
		
    // antBlock ScriptingBean start

    public final void
    resync()
    throws Exception
    {
        checkEnabled();
    }

    public final void
    resync(String scope)
    throws Exception
    {
        checkEnabled();
    }
    
    public final String
    select(String oid)
    throws Exception
    {
        checkEnabled();
        // resolveOID throws a UsageException for a null or empty OID and NoSuchElementException
        // when no portal matches; the returned string is the OID of the new selection.
        selectNode(resolveOID(oid));
        return getCurrentOID();
    }
    
    public final void
    deselect()
    throws Exception
    {
        checkEnabled();
        selectNode(null);
    }
    
    public final String
    listall()
    throws Exception
    {
        checkEnabled();
        // generateList joins the OID strings with single spaces, so two portals give "oidA oidB",
        // and it returns null when there are none.
        return generateList(getImpl().listAll());
    }

    public final String
    list(String aOid, String aName)
    throws Exception
    {
        checkEnabled();
        // Only the locale list name maps to a result; any other list name gives null.
        return getList(resolveOID(aOid),aName);
    }

    public final String
    list(String aName)
    throws Exception
    {
        checkEnabled();
        return getList(getSelection(),aName);
    }

    public final String
    get(String aName)
    throws Exception
    {
        checkEnabled();
        return getAttribute(getSelection(),aName);
    }

    public final String
    get(String aOid, String aName)
    throws Exception
    {
        checkEnabled();
        return getAttribute(resolveOID(aOid),aName);
    }

    public final void
    set(String aName, String aValue)
    throws Exception
    {
        checkEnabled();
        // A realm or unique-name change becomes one update in which the other field is null, which
        // leaves that field unchanged.
        setAttribute(getSelection(),aName,aValue);
    }

    public final void
    set(String aOid, String aName, String aValue)
    throws Exception
    {
        checkEnabled();
        setAttribute(resolveOID(aOid),aName,aValue);
    }

    public final String
    nlsget(String aName, String aLocale)
    throws Exception
    {
        checkEnabled();
        return NLSHelper.getAttribute(getSelection(),NLSKeywords.SIMPLE,aName,aLocale);
    }

    public final String
    nlsget(String aOid, String aName, String aLocale)
    throws Exception
    {
        checkEnabled();
        return NLSHelper.getAttribute(resolveOID(aOid),NLSKeywords.SIMPLE,aName,aLocale);
    }

    public final void
    nlsset(String aName, String aLocale, String aValue)
    throws Exception
    {
        checkEnabled();
        // The node's current title and description for the locale are kept unless replaced, and a
        // missing title raises a UsageException.
        setNLSAttribute(getSelection(),aName,aLocale,aValue);
    }

    public final void
    nlsset(String aOid, String aName, String aLocale, String aValue)
    throws Exception
    {
        checkEnabled();
        setNLSAttribute(resolveOID(aOid),aName,aLocale,aValue);
    }

    public final void
    nlsimport(String aOid, String aFileName, String aPrefix)
    throws Exception
    {
        checkEnabled();
        importNLS(resolveOID(aOid),aFileName,aPrefix);
    }

    public final void
    nlsimport(String aOid, String aFileName)
    throws Exception
    {
        checkEnabled();
        importNLS(resolveOID(aOid),aFileName,null);
    }

    public void
    delete(String aOid)
    throws Exception
    {
        deleteNode(resolveOID(aOid));
    }

    public String
    create(String aWhat, String aName, String aContext, String aRealm)
    throws Exception
    {
        // Context and realm swap places here to match createNode's parameter order. aWhat goes
        // through the create-type mapper, whose keywords are vp and virtualportal, and aName
        // becomes the title for both the trace locale and the server default locale.
        return getImpl().generateOIDString(createNode(aWhat,aName,aRealm,aContext));
    }

    public String
    create(String aWhat, String aName, String aContext)
    throws Exception
    {
        return getImpl().generateOIDString(createNode(aWhat,aName,null,aContext));
    }

    // antBlock ScriptingBean end
}
