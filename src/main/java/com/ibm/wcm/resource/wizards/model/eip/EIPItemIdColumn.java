package com.ibm.wcm.resource.wizards.model.eip;

import com.ibm.wcm.resource.wizards.model.IResourceTable;
import com.ibm.wcm.resource.wizards.model.impl.ResourceColumnImpl;

import org.eclipse.core.runtime.IStatus;
import org.w3c.dom.Element;

/**
 * The fixed "EipItemId" column. It has no length, scale or default, and it is neither nullable nor
 * queryable.
 */
public class EIPItemIdColumn extends ResourceColumnImpl {

  private static final String copyright =
    "Licensed Materials - Property of IBM\n\n" +
    "5724-B88\n\n" +
    "\u00a9 Copyright IBM Corp.  2001, 2002";
  /**
   * Constructor for EIPItemIdColumn.
   * @param resourceTable
   */
  public EIPItemIdColumn( IResourceTable resourceTable ) {
    super( "EipItemId", resourceTable );
  }

  /**
   * @see com.ibm.wcm.resource.wizards.model.IResourceColumn#clone()
   */
  public Object clone() {
    // Only the table is carried over, because every other property is fixed.
    return new EIPItemIdColumn( resourceTable );
  }

  /**
   * Method hasLength
   * 
   * @see com.ibm.wcm.resource.wizards.model.IResourceColumn#hasLength()
   */
  public boolean hasLength() {
    return false;
  }

  /**
   * Method getScale
   * 
   * @see com.ibm.wcm.resource.wizards.model.IResourceColumn#getScale()
   */
  public String getScale() {
    return null;
  }

  /**
   * Method hasScale
   * 
   * @see com.ibm.wcm.resource.wizards.model.IResourceColumn#hasScale()
   */
  public boolean hasScale() {
    return false;
  }

  /**
   * Method getDefaultValue
   * 
   * @see com.ibm.wcm.resource.wizards.model.IResourceColumn#getDefaultValue()
   */
  public String getDefaultValue() {
    return null;
  }

  /**
   * Method getSQLType
   * 
   * @see com.ibm.wcm.resource.wizards.model.IResourceColumn#getSQLType()
   */
  public int getSQLType() {
    // The EIP item id is treated as VARCHAR
    return java.sql.Types.VARCHAR;
  }

  /**
   * @see com.ibm.wcm.resource.wizards.model.IResourceColumn#getOwningTable()
   */
  public IResourceTable getOwningTable() {
    return resourceTable;
  }

  /**
   * Method isNullable
   * 
   * @see com.ibm.wcm.resource.wizards.model.IResourceColumn#isNullable()
   */
  public boolean isNullable() {
    return false;
  }

  /**
   * @see com.ibm.wcm.resource.wizards.model.IResourceColumn#isQueryable()
   */
  public boolean isQueryable() {
    return false;
  }

  /**
   * Nothing is read from the DOM for this column.
   * @param element
   * @param resourceTable
   */
  public IStatus initializeFromDOM( Element element,
                                    IResourceTable resourceTable ) {
    // Reads nothing and always returns null. The table passed in is ignored, so the one given at
    // construction stays.
    return null;
  }

}
