package com.ibm.wps.command.xml.items;

import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.datastore.ClientDescriptor;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;

/**
 * <B>ClientItem</B> is the XML Command Interface's representation of a WPS/DataBackend
 * Client, ClientCapability, and ClientDescriptor objects.
 */
public class ClientItem extends AbstractConfigItem
{
	private static final String COPYRIGHT = Copyright.C;
	/** The client's Manufacturer. */
	String myManufacturer;

	/** The client's Version. */
	String myVersion;

	/** The client's Markup. */
	String myMarkup;

	/** The client's MarkupVersion. */
	String myMarkupVersion;

	/** The client's UserAgent Pattern. */
	String myUseragentPattern;
	
	/** The client's Ordinal. */
	Ordinal myOrdinal;

	/** The client's ClientCapabilities Array. */
	ClientCapabilityData[] myCapabilities;

	/** The ClientDescriptor */
	ClientDescriptor myClientDescriptor = null;

	/**
	 * ClientItem Constructor.
	 * 
	 * @param data is shared by each AbstractConfigItem during an XML Command
	 *             execution. It keeps track of the XML passed in as well as being
	 *             used to build the XML results.
	*/
	public ClientItem(ConfigData data)
	{
		super(data);
	}

	/**
	 * ClientItem Constructor for an existing ClientDescriptor. The item is
	 * bound to the given descriptor. data is shared by each
	 * AbstractConfigItem during an XML Command execution. It keeps track of the
	 * XML passed in as well as being used to build the XML results.
	 */
	ClientItem(ConfigData data, ClientDescriptor cd)
	{
		this(data);
		// An item built from a stored descriptor starts bound, with its ID and descriptor already
		// set, so load() can run without locate().
		objectID = (ObjectID) cd.getObjectID();
		myClientDescriptor = cd;
		bound = true;
	}

	/**
	 * Creates a list of ClientItems from all ClientDescriptor objects, in
	 * their stored order.
	 * 
	 * @return a List of ClientItems.
	 */
	public static List createAll(ConfigData data) throws DataBackendException
	{
		ClientDescriptor[] cds = ClientDescriptor.findAllOrdered();
		List result = new ArrayList(cds.length);

		for (int i = 0; i < cds.length; i++)
		{
			result.add(new ClientItem(data, cds[i]));
		}
		return result;
	}



	/**
	 * @return the XML element name of this item.
	 */
	public String xmlName()
	{
		return "client";
	}

	/**
	 * Initialize the ClientItem with the provided XML subtree.
	 * 
	 * @param element is the XML subtree that represents this item.
	 */
	public void init(Element element) throws XmlFormatException
	{
		super.init(element);
		myManufacturer = getAttributeString(element, "manufacturer");
		myVersion = getAttributeString(element, "version");
		myMarkup = getAttributeString(element, "markup");
		myMarkupVersion = getAttributeString(element, "markup-version");
		myUseragentPattern = getChildText(element, "useragent-pattern");
		// The ordinal stays in its parsed form; update() turns it into a number only against the
		// other clients.
		myOrdinal = getAttributeOrdinal(element, "ordinal", this);
		myCapabilities = ClientCapabilityData.initClientCapabilityData(element, this);
    }

	/**
	 * Load the ClientItem information from the ClientDescriptor.
	 */
	public void load()
	{
		// myClientDescriptor must already be set, either by binding or by locate(). The model is
		// exposed as the item's name.
		myName = myClientDescriptor.getModel();
		myOrdinal = new Ordinal(myClientDescriptor.getOrdinal());
		myManufacturer = myClientDescriptor.getManufacturer();
		myVersion = myClientDescriptor.getVersion();
		myMarkup = myClientDescriptor.getMarkupName();
		myMarkupVersion = myClientDescriptor.getMarkupVersion();
		myUseragentPattern = myClientDescriptor.getUserAgentPattern();

		// Load Client Capability information
		Collection resCollection = myClientDescriptor.getCapabilities();

		// The array is exactly the size of the stored capabilities. Each entry is a capability
		// name string.
		myCapabilities = new ClientCapabilityData[resCollection.size()];

		int ndx = 0;
		for (Iterator it = resCollection.iterator(); it.hasNext();)
		{
            myCapabilities[ndx++] = new ClientCapabilityData((String)it.next(), this);
		}
	}

	/**
	 * Marks this ClientItem as a top-level object.
	 * 
	 * @param parent is this ClientItem's parent ConfigItem.
	 */
	private void loadParent(ConfigItem parent) throws XmlCommandException
	{
		// The parent is not used; a client is always top-level.
		setTopLevel();
	}

	/**
	 * exportCreate() is responsible for returning an Element containing
	 * information about this ClientItem. The specific ClientItem information
	 * is added to the Element returned by exportLocate().
	 * 
	 * @return the Element containing the XML entry for this ClientItem.
	 */
	public Element exportCreate() throws XmlCommandException
	{
		Element result = exportLocate();

		// Null values are left out, so an item holding only partial data exports only what it has.
		if (myName != null)
			result.setAttribute("name", myName);
		if (myManufacturer != null)
			result.setAttribute("manufacturer", myManufacturer);
		if (myVersion != null)
			result.setAttribute("version", myVersion);
		if (myMarkup != null)
			result.setAttribute("markup", myMarkup);
		if (myMarkupVersion != null)
			result.setAttribute("markup-version", myMarkupVersion);
		if (myOrdinal != null)
			result.setAttribute("ordinal", myOrdinal.toString());
        if (myUseragentPattern != null)
        {
            // The useragent pattern is written as child text, not as an attribute, matching how
            // init() reads it.
            Element subElement = configData.outputDocument.createElement("useragent-pattern");
            subElement.appendChild(configData.outputDocument.createTextNode(myUseragentPattern));
            result.appendChild(subElement);
        }

		// ClientCapabilities
		if (myCapabilities != null)
		{
			for (int i = 0; i < myCapabilities.length; i++)
			{
				result.appendChild(myCapabilities[i].export());
			}
		}

		return result;
	}

	/**
	 * Locates the ClientDescriptor object in the Database.
	 * 
	 * @return If the object is found in the Database then true is returned;
	 *         false otherwise.
	 * @throws XmlCommandException
	 * @throws DataBackendException
	 */
	public boolean locate() throws XmlCommandException, DataBackendException
	{
		// First try to find the object using the objectID
		if (objectID != null)
		{
			myClientDescriptor = ClientDescriptor.find(objectID);
		}

		// If we still don't have an object, then try looking it up by
		// name.
		if (myClientDescriptor == null)
		{
			// This is the fallback when there is no ID or no object with that ID.
			ObjectID oid = getUniqueNameOID();
			if (oid != null)
			{
				myClientDescriptor = ClientDescriptor.find(oid);
			}
		}

		if (myClientDescriptor != null)
		{
			// The ID is taken from the found descriptor, so later update() and delete() calls find
			// the same object even when it was located by name.
			objectID = (ObjectID) myClientDescriptor.getObjectID();
			return true;
		}
		return false;
	}

	/**
	 * Creates the ClientDescriptor object in the Database.
	 */
	public void create() throws XmlCommandException, DataBackendException, ConcurrentModificationException
	{
		// A new client needs both markup and useragent-pattern. Other values are filled in by the
		// following update().
		if ((myMarkup == null) || (myUseragentPattern == null))
		{
			attributesMissing("markup, useragent-pattern");
		}

		myClientDescriptor = new ClientDescriptor();
		// An ID supplied in the XML is given to the new descriptor, so the client is created under
		// that ID.
		if (objectID != null)
		{
			myClientDescriptor.setObjectID(objectID);
		}
		myClientDescriptor.setModel(myName);
		myClientDescriptor.setMarkup(myMarkup);
		myClientDescriptor.setUserAgentPattern(myUseragentPattern);
		myClientDescriptor.store();

		// The object ID is known for certain only after store(). update() finds the descriptor
		// again by this ID and stores it a second time with the remaining values.
		objectID = (ObjectID) myClientDescriptor.getObjectID();
		bound = true;

		// Continue with an update of this object
		update();
	}

	/**
	 * Updates the ClientDescriptor objects in the Database.
	 * 
	 * @throws XmlCommandException
	 * @throws DataBackendException
	 */
	public void update() throws XmlCommandException, DataBackendException, ConcurrentModificationException
	{
		// Get the ClientDescriptor object
        myClientDescriptor = ClientDescriptor.find(objectID);
        
		/*
		 * Name, manufacturer and version are always assigned; the other
		 * values are only assigned when they are not null.
		 */

		// Set Name (Model)
		myClientDescriptor.setModel(myName);

		// Set Manufacturer
		myClientDescriptor.setManufacturer(myManufacturer);

		// Set Version
		myClientDescriptor.setVersion(myVersion);

		// Set Markup
		if (myMarkup != null)
		{
			myClientDescriptor.setMarkup(myMarkup);
		}

		// Set MarkupVersion
		if (myMarkupVersion != null)
		{
			myClientDescriptor.setMarkupVersion(myMarkupVersion);
		}

		// Set the useragent-pattern
		if (myUseragentPattern != null)
		{
			myClientDescriptor.setUserAgentPattern(myUseragentPattern);
		}

		// Set the ordinal
		if (myOrdinal != null)
		{
			// A null result leaves the stored ordinal as it was.
			Integer ordinal = myOrdinal.computeValue(new SiblingInfo(myClientDescriptor));
			if( ordinal != null )
			{
				myClientDescriptor.setOrdinal(ordinal);
			}
		}

		// Update ClientCapability Properties
		if ((myCapabilities != null) && (myCapabilities.length != 0))
		{
			// The capabilities are copied into a list that each capability edits in turn. The list
			// is written back once, so capabilities absent from the XML are kept.
			List newCaps = new ArrayList(myClientDescriptor.getCapabilities());

			for (int i = 0; i < myCapabilities.length; i++)
			{
				myCapabilities[i].update(newCaps);
			}

			myClientDescriptor.setCapabilities(newCaps);

		}
		
		// Save
		myClientDescriptor.store();
        updateUniqueName();

	}

	/**
	 * Deletes the ClientDescriptor object from the Database.
	 * 
	 * @throws DataBackendException
	 * @throws ConcurrentModificationException
	 */
	public void delete() throws DataBackendException, ConcurrentModificationException
	{
		// The descriptor is found again by ID rather than reusing the field, so locate() or
		// create() must have set objectID first.
		myClientDescriptor = ClientDescriptor.find(objectID);
		myClientDescriptor.delete();
	}


	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		StringBuffer result = new StringBuffer(super.toString());
		result.append("name: ").append(myName).append("\n");
		result.append("manufacturer: ").append(myManufacturer).append("\n");
		result.append("version: ").append(myVersion).append("\n");
		result.append("markup: ").append(myMarkup).append("\n");
		result.append("markupVersion: ").append(myMarkupVersion).append("\n");
		result.append("useragentPattern: ").append(myUseragentPattern).append("\n");
		result.append("ordinal: ").append(myOrdinal).append("\n");
		if (myCapabilities != null)
		{
			result.append("clientcapabilities:").append(Arrays.asList(myCapabilities)).append("\n");
		}
		return result.toString();
	}
	
	static class SiblingInfo implements Ordinal.SiblingInfo
	{
		private ClientDescriptor client;
		
		SiblingInfo(ClientDescriptor client)
		{
			this.client = client;
		}
		
		/**
		 * @return the ordinals of all other clients, in reverse stored order.
		 */
		public int[] getSiblingOrdinals() throws DataBackendException
		{
			ClientDescriptor[] siblings = ClientDescriptor.findAllOrdered();
			// Without this check, an empty store would ask for an array of length -1 below.
			if( siblings.length == 0 )
				return new int[0];
				
			// One slot fewer than the stored clients, because the client itself is skipped. For
			// example, 4 stored clients give 3 ordinals. The client must be one of the stored ones
			// for every slot to be filled.
			int[] result = new int[siblings.length-1];
			int k=0;
			// Walking from the last client to the first puts the ordinals in reverse stored order.
			for(int i=siblings.length-1; i>=0; --i)
			{
				if (!client.getObjectID().equals(siblings[i].getObjectID()))
				    result[k++] = siblings[i].getOrdinal();
			}
			return result;
		}
	}

}
