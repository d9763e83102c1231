package com.ibm.wcp.analysis.recommender;

/**
 * A user that can be associated with an item to make a recommendation.
 */
public class LmUser {
  private static final String COPYRIGHT = 
    "Licensed Materials - Property of Example, 5724-E76 and 5724-E77, " +
    "(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Example Corp.";
  
  /**
   * The user id is kept exactly as given to the constructor and is the only state of a user.
   */
  String userId = "";
  
  /** Constructs a user.
   * @param _userId The user id associated with the user. 
   * */
  public LmUser(String _userId){
    userId = _userId;
  }

  /** Gets the user id associated with the user.
   * @return The user id associated with the user.
   * */
  public String getUserId(){
    return userId;
  }
  
  /** Compares a second user with this object to see if they represent the same user based on the user id.
   * @param obj The second user to compare.
   * @return true if both objects represent the same user.
   * */
  public boolean equals(Object obj){
    // Equality depends only on the user id. Any non-LmUser argument, including null, gives false.
    if(obj instanceof LmUser)
      return (((LmUser)obj).getUserId()).equals(getUserId());
    else
      return false;
  }
}
