package com.ibm.wps.app.cai.impl;

import com.ibm.portal.app.Messages;
import com.ibm.wps.app.cai.guid.GUID;

import java.io.Serializable;

public class NamedItem implements Serializable
{
  protected String name;
  protected GUID    guid;

  /**
   * Changing this value makes previously serialized NamedItem objects fail to deserialize with
   * InvalidClassException.
   */
  static final long serialVersionUID = 6813429211489831446L;

  /**
   * Constructor for an object that has a name
   * 
   * @param name
   *          The name of this object, a {@link NullPointerException} will be
   *          thrown if this is null
   */
  public NamedItem(final String name)
  {
    if (name != null)
    {
      this.name = name;
    }
    else
    {
      throw new NullPointerException(Messages.str_appplugin_name_is_null);
    }
  }

  /**
   * Empty constructor
   */
  public NamedItem()
  {
  }

  /**
   * Constructor for an object that has an identifier
   * 
   * @param guid
   *          The UID in String format, a {@link NullPointerException} will be
   *          thrown if this is null or empty
   * @param name
   *          The name of this object, the identifier is used as the name if
   *          this is null
   */
  public NamedItem(final String guid, final String name)
  {
    // An empty identifier is rejected like a null one, and with the same NullPointerException.
    if (guid != null && guid.length() > 0)
    {
      this.guid = new GUID(guid);
    }
    else
    {
      throw new NullPointerException(Messages.str_appplugin_guid_is_null);
    }
    if (name != null)
    {
      this.name = name;
    }
    else
    {
      // Falls back to the identifier's string form, so this constructor never leaves name null.
      this.name = this.guid.toString();
    }
  }

  /**
   * Get the name for this object
   * 
   * @return The name of this {@link NamedItem}
   * 
   */
  public String getName()
  {
    return name;
  }

  /**
   * Return the identifier for this component
   * 
   * @return The unique identifier for this {@link NamedItem}
   * 
   * @see com.ibm.wps.app.cai.guid.GUID
   */
  public GUID getId()
  {
    return guid;
  }

  /**
   * Allows the name of this {@link NamedItem} to be changed
   * 
   * @param name
   *          the name to set
   */
  public void setName(String name)
  {
    this.name = name;
  }

  /**
   * Allows the identifier of this {@link NamedItem} to be changed
   * 
   * @param guid
   *          the guid to set
   * 
   * @see com.ibm.wps.app.cai.guid.GUID
   */
  public void setId(GUID guid)
  {
    this.guid = guid;
  }

  /*
   * @see java.lang.Object#toString()
   */
  public String toString()
  {
    // Both fields end with a colon; an item built from only a name prints as "Mail:null:".
    return name + ":" + guid + ":";
  }

  /**
   * @see java.lang.Object#equals(java.lang.Object)
   */
  public boolean equals(Object o)
  {
    if (this == o)
    {
      return true;
    }

    // A matching GUID or an identical name is each enough for equality; the GUID is checked first.
    if (o instanceof NamedItem)
    {
      NamedItem ni = (NamedItem) o;
      if (guid != null && guid.equals(ni.getId()))
      {
        return true;
      }
      if (name != null && name.compareTo(ni.getName()) == 0)
      {
        return true;
      }
    }
    return false;
  }

  /*
   * @see java.lang.Object#hashCode()
   */
  public int hashCode()
  {
    // Equality may rest on either the GUID or the name, so all items share one hash value.
    return 0;
  }

}
