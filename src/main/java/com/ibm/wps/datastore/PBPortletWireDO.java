package com.ibm.wps.datastore;

import com.ibm.wps.datastore.core.DataObject;
import com.ibm.wps.datastore.core.DependantMap;
import com.ibm.wps.datastore.core.LocaleDataMap;
import com.ibm.wps.util.ObjectID;

/**
 * Data object class for a Page Builder Portlet Wire. A cooperation link between two portlets. 
 * can be described as "Portlet A sends parameter x to portlet B"
 */
public class PBPortletWireDO extends DataObject implements DataObject.LocaleDO
{
    /**
     * The serialVersionUID is fixed. Changing it breaks deserialization of instances serialized
     * with the current value.
     */
    private static final long serialVersionUID = -104985726938436345L;
    
	/** The identifier of the user to whom this wire belongs. */
    public ObjectID userDescriptorObjectID = null;

    /** The ordinal of this wire. */
    public int ordinal = 0;
    
	/** The identifier of the source link parameter's composition. */
    public ObjectID sourceCompositionObjectID = null;

	/** The identifier of the portlet instance that sends the data. */
    public ObjectID sourcePortletInstanceObjectID = null;
	
    /** The identifier of the parameter that sends the data.
     * Either <code>sourcePortletParameterObjectID</code> or <code>sourcePortletPropertyObjectID</code> must be <code>null</code>.
     */
	public ObjectID sourcePortletParameterObjectID = null;

	/** The identifier of the property that sends the data.
	 * Either <code>sourcePortletParameterObjectID</code> or <code>sourcePortletPropertyObjectID</code> must be <code>null</code>.
	 */
	public ObjectID sourcePortletPropertyObjectID = null;
	
	/** The identifier of the target link parameter's composition. */
    public ObjectID targetCompositionObjectID = null;

	/** The identifier of the portlet instance that receives the data. */
    public ObjectID targetPortletInstanceObjectID = null;
	
    /**
     * The identifier of the parameter that receives the data.
     * Either <code>targetPortletParameterObjectID</code> or <code>targetPortletPropertyObjectID</code> must be <code>null</code>.
	 */
	public ObjectID targetPortletParameterObjectID = null;
	
	/**
     * The identifier of the property that receives the data.
     * Either <code>targetPortletParameterObjectID</code> or <code>targetPortletPropertyObjectID</code> must be <code>null</code>.
	 */
	public ObjectID targetPortletPropertyObjectID = null;

	/** The portlet wire version. */
	public String version = null;

    /** Extra data. */
    public String extraData = null;

	/**
	 * Localized title and description.
	 */
	public LocaleDataMap localeData = new LocaleDataMap(PBPortletWire.LOD_N_ENTRIES);

	/**
	 * This is the same map object as localeData, so changes made through either reference are
	 * shared.
	 */
	public DependantMap getLocaleData()
	{
		return localeData;
	}
    
	/** Prints the data of this object to the given StringBuffer. */
	public void toStringBuffer(StringBuffer aBuffer)
	{
		// Base fields are printed first, then one tab-indented line per field. The composition
		// labels read ...CompositionOID, which differs from the field names.
		super.toStringBuffer(aBuffer);

		aBuffer.append("\tuserDescriptorObjectID: "); printOID(userDescriptorObjectID, aBuffer); newLine(aBuffer);
		aBuffer.append("\tordinal: ").append(ordinal); newLine(aBuffer);
		aBuffer.append("\tsourcePortletCompositionOID: "); printOID(sourceCompositionObjectID, aBuffer); newLine(aBuffer);
		aBuffer.append("\tsourcePortletInstanceObjectID: "); printOID(sourcePortletInstanceObjectID, aBuffer); newLine(aBuffer);
		aBuffer.append("\tsourcePortletParameterObjectID: "); printOID(sourcePortletParameterObjectID, aBuffer); newLine(aBuffer);
		aBuffer.append("\tsourcePortletPropertyObjectID: "); printOID(sourcePortletPropertyObjectID, aBuffer); newLine(aBuffer);
		aBuffer.append("\ttargetPortletCompositionOID: "); printOID(targetCompositionObjectID, aBuffer); newLine(aBuffer);
		aBuffer.append("\ttargetPortletInstanceObjectID: "); printOID(targetPortletInstanceObjectID, aBuffer); newLine(aBuffer);
		aBuffer.append("\ttargetPortletParameterObjectID: "); printOID(targetPortletParameterObjectID, aBuffer); newLine(aBuffer);
		aBuffer.append("\ttargetPortletPropertyObjectID: "); printOID(targetPortletPropertyObjectID, aBuffer); newLine(aBuffer);
		aBuffer.append("\tversion: ").append(version); newLine(aBuffer);
		aBuffer.append("\textraData: ").append(extraData); newLine(aBuffer);
		aBuffer.append("\tlocaleData: "); localeData.printLocaleData(aBuffer); newLine(aBuffer);
	}

	/**
	 * Equality needs super.equals plus every persisted field and the locale data. A new field must
	 * be added here, in toStringBuffer and in both persister value methods.
	 */
	public boolean equals(Object obj)
	{
		// This also returns false for null, since instanceof is false for null.
		if (!(obj instanceof PBPortletWireDO))
		{
			return false;
		}

		PBPortletWireDO other = (PBPortletWireDO) obj;

		return super.equals(obj) && equal(userDescriptorObjectID, other.userDescriptorObjectID) && (ordinal == other.ordinal) && equal(
			sourceCompositionObjectID,
			other.sourceCompositionObjectID) && equal(sourcePortletInstanceObjectID, other.sourcePortletInstanceObjectID) && equal(
			sourcePortletParameterObjectID,
			other.sourcePortletParameterObjectID) && equal(sourcePortletPropertyObjectID, other.sourcePortletPropertyObjectID) && equal(
			targetCompositionObjectID,
			other.targetCompositionObjectID) && equal(targetPortletInstanceObjectID, other.targetPortletInstanceObjectID) && equal(
			targetPortletParameterObjectID,
			other.targetPortletParameterObjectID) && equal(targetPortletPropertyObjectID, other.targetPortletPropertyObjectID) && equal(
				version, other.version) && equal(extraData, other.extraData) && equal(localeData, other.localeData);
	}

}
