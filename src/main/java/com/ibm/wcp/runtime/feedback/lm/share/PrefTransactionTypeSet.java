package com.ibm.wcp.runtime.feedback.lm.share;

/**
 * This class defines an interface for obtaining transaction type information.
 *
 * @see PrefTrxTypeSet
 */
public interface PrefTransactionTypeSet
{
  /**
   * The getData and setData forms pass the value through a PrefField, in or out, and each is
   * offered by type id and by type name.
   */
  final static String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, (C) Copyright Acme Corp. 2001, 2004 - "
      + "All Rights reserved. US Government Users Restricted Rights - "
      + "Use, duplication or disclosure restricted by GSA ADP Schedule "
      + "Contract with Acme Corp.";

  /**
   * Sentinel meaning every type; it equals the -1 id of a default-constructed PrefTransactionType.
   */
  public final static int ALL_TYPES = -1;

    //---------------- PrefTransactionTypeSet Member Functions -------------------//
  /**
   * This function gets a flag indicating if the transaction type is valid by unique ID.
   * <P>
   * @param lID the ID of interest
   * @return true if valid, false otherwise
   */
  public boolean isValid( int lID );

  /**
   * This function gets the number of transaction types for the set.
   * <P>
   * @return the number of transaction types for the set
   */
  public int getSize();

  /**
   * This function returns the name of the transaction with id lID.
   * <P>
   * @param lID the unique class id
   * @return the name of the transaction
   */
  public String getName( int lID );

  /**
   * This function returns the unique id for the type named by name.
   * <P>
   * @param name the type name of interest
   * @return the unique id for the type
   */
  public int getID( String name );

  /**
   * This function gets the transaction type object given the unique ID.
   * <P>
   * @param lID the unique ID for the transaction type
   * @return the transaction type on success, null otherwise
   */
  public PrefTransactionType getType( int lID );

  /**
   * This function gets the total count for the transaction type given the unique ID of the transaction type.
   * <P>
   * @param lID the unique ID for the transaction type
   * @return the total count of transactions matching this type
   */
  public double getAdjTotal( int lID );

  /**
   * This function gets data for a transaction type.
   * <P>
   * @param lID the unique ID for the transaction type
   * @param strKey the name of the value of interest
   * @param intVals the value returned
   * @return true on success, false otherwise
   */
  public boolean getData( int lID, String strKey, PrefField intVals );

  /**
   * This function sets data for a transaction type.
   * <P>
   * @param lID the unique ID for the transaction type
   * @param strKey the name of the value for which data is being set
   * @param intVals the value to set
   * @return true on success, false otherwise
   */
  public boolean setData( int lID, String strKey, PrefField intVals );

  /**
   * This function gets data for a transaction type.
   * <P>
   * @param typeName the type name of interest
   * @param strKey the name of the value of interest
   * @param intVals the value returned
   * @return true on success, false otherwise
   */
  public boolean getData( String typeName, String strKey, PrefField intVals );

  /**
   * This function sets data for a transaction type.
   * <P>
   * @param typeName the type name of interest
   * @param strKey the name of the value for which data is being set
   * @param intVals the value to set
   * @return true on success, false otherwise
   */
  public boolean setData( String typeName, String strKey, PrefField intVals );

  /**
   * This function adjusts the total count for the transaction type of the given transaction.
   * <P>
   * @param trx information about the transaction being processed
   */
  public void adjustCount( PrefTransaction trx );
}
