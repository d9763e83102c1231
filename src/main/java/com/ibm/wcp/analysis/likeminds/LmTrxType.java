/*
 * Holds one transaction type's id, name, two totals, decay weight, mentor weight and processing
 * flags as plain fields. Each getter returns its field and each setter overwrites it with no
 * checks, so a field keeps its Java default (0, 0.0 or null) until set. toString joins all seven
 * values into a single line.
 */
package com.ibm.wcp.analysis.likeminds;

/**
 * Value object representing an ILM transaction type object.
 */
public class LmTrxType
{
  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  private static final String copyright = "Licensed Materials - Property of IBM\n\n" +
                                          "5724-B88\n\n" +
                                          "\u00a9 Copyright IBM Corp.  2001, 2002";

  /**
   * The transaction type id.
   */
  private int id;
  /**
   * Stays null unless set, and toString then prints "null" for it.
   */
  private String name;
  /**
   * Kept apart from total; neither setter touches the other field, so callers must update each one
   * themselves.
   */
  private float adj_total;
  private float total;
  /**
   * The only double field; the totals are float and the weight and flags are int.
   */
  private double decay_weight;
  private int mentor_weight;
  private int proc_flags;
  

  /**
   * Constructor
   */
  public LmTrxType()
  {
  }

  /**
   * Constructor
   * @param trxId
   */
  public LmTrxType(int trxId)
  {
    this.id = trxId;
  }

  public int getId()
  {
    return id;
  }

  /**
   * @param trxId
   */
  public void setId(int trxId)
  {
    this.id = trxId;
  }

  public String getName()
  {
    return this.name;
  }

  /**
   * @param aname
   */
  public void setName(String aname)
  {
    this.name = aname;
  }

  public double getDecayWeight()
  {
    return decay_weight;
  }

  /**
   * @param weight
   */
  public void setDecayWeight(double weight)
  {
    this.decay_weight = weight;
  }

  public int getMentorWeight()
  {
    return mentor_weight;
  }

  /**
   * @param weight
   */
  public void setMentorWeight(int weight)
  {
    this.mentor_weight = weight;
  }

  public int getProcFlags()
  {
    return proc_flags;
  }

  /**
   * @param flags
   */
  public void setProcFlags(int flags)
  {
    this.proc_flags = flags;
  }

  public float getTotal()
  {
    return total;
  }

  /**
   * @param value
   */
  public void setTotal(float value)
  {
    this.total = value;
  }

  public float getAdjustedTotal()
  {
    return adj_total;
  }

  /**
   * @param value
   */
  public void setAdjustedTotal(float value)
  {
    this.adj_total = value;
  }


  public String toString()
  {
    StringBuffer sb;
    sb = new StringBuffer("trx id = ");
    // For id 7 this appends "7" plus two spaces, so the text starts "trx id = 7  ".
    sb.append(Integer.toString(id) + "  ");
    sb.append("trx name = " + this.name);
    sb.append("  ");
    sb.append("trx adjusted total = " + Float.toString(this.adj_total));
    sb.append("  ");
    sb.append("trx total = " + Float.toString(this.total));
    sb.append("  ");
    sb.append("trx decay weight = " + Double.toString(this.decay_weight));
    sb.append("  ");
    sb.append("trx mentor weight = " + Integer.toString(this.mentor_weight));
    sb.append("  ");
    sb.append("trx proc flags = " + Integer.toString(this.proc_flags));
    // Every value, the last one included, is followed by two spaces, so the result ends with them.
    sb.append("  ");
    return sb.toString();
  }
}
