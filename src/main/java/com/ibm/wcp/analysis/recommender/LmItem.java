package com.ibm.wcp.analysis.recommender;

import java.util.Hashtable;

/**
 * An item that can be recommended.
 */
public class LmItem {
  /**
   * All fields have package access, so Recommender in this package can fill them directly or
   * through the protected setters below.
   */
  private static final String COPYRIGHT = 
    "Licensed Materials - Property of Example, 5724-E76 and 5724-E77, " +
    "(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Example Corp.";
  
  String itemId = "";
  Hashtable data = null;
  /**
   * A value of -1 in predictedScore, confidence, rating or avgRating means the value has not been
   * filled in. Recommender sets these from a prediction query or a rating lookup.
   */
  int predictedScore = -1;
  int confidence = -1;
  int rating = -1;
  int avgRating = -1;
  /** Constructs an item.
   * @param _itemId The item id associated with the item.
   * */
  public LmItem(String _itemId) {
    itemId = _itemId;
  }
  
  /** Gets the item id of the item.
   * @return The item id associated with the item.
   * */
  public String getItemId() {
    return itemId;
  }
  
  /** Sets the key-value pair data associated with the item.
   * @param _data The data to associate with the item.
   * */
  public void setItemData(Hashtable _data) {
    // The table is stored as given, not copied. Recommender later reads its keys as item fields,
    // and its values must be Strings.
    data = _data;
  }
  
  /** Gets the key-value pair data associated with the item.
   * @return data The data associated with the item.
   * */
  public Hashtable getItemData() {
    return data;
  }
  
  /** Gets a predicted user score for this item.
   * @return The predicted user score for this item.
   * */
  public int getPredictedScore() {
    return predictedScore;
  }
  
  /** Gets the confidence of the prediction score.
   * @return The confidence of the prediction score.
   **/
  public int getConfidence() {
    return confidence;
  }
  
  /** Gets the user rating associated with this item.
   * @return The user rating associated with this item.
   * */
  public int getRating() {
    return rating;
  }

  /** Gets the average user rating of this item by other users.
   * @return The average user rating of this item by other users. 
   * */
  public int getAvgRating() {
    return avgRating;
  }
  
  /** Compares a second item with this object to see if they represent the same item based on the item id.
   * @param obj The second item to compare.
   * @return true if both objects represent the same item.
   * */
  public boolean equals(Object obj){
    // Equality depends only on the item id. Two items with the same id but different scores or
    // data are equal.
    if(obj instanceof LmItem)
      return (((LmItem)obj).getItemId()).equals(getItemId());
    else
      return false;
  }
  
  /**
   * These setters are protected so that only this package or subclasses can set result values.
   */
  protected void setPredictedScore(int _score) {
    predictedScore = _score;
  }
  
  protected void setConfidence(int _confidence) {
    confidence = _confidence;
  }
  
  protected void setAvgRating(int _avgRating) {
    avgRating = _avgRating;
  }

  protected void setRating(int _rating) {
    rating = _rating;
  }
}
