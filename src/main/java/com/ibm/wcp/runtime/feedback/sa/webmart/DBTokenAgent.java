package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.datacollection.idmapper.IDAgentTokenObj;

/**
 * DBTokenAgent holds user agent data.  Its token locator helper
 * contains the browser and platform tokens derived from the agent.
 *
 */
public class DBTokenAgent extends DBToken
{

   /**
    * Caches the token object as an IDAgentTokenObj. hashCode and equals fill it lazily, reset
    * clears it, and copyAll shares it.
    */
   IDAgentTokenObj agent = null;

   private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Clone a new DBTokenAgent object and copy all of the fields that are contained in
   * this DBTokenAgent object to the new object.  Then return
   * a reference to the new DBTokenAgent object.
   *
   * @return Object - DBTokenAgent cloned
   */
   protected Object clone()
   {

      DBTokenAgent dbTokenAgent = new DBTokenAgent();

      // The argument's static type is DBTokenAgent, so this calls the overload below. That
      // overload also copies agent, not just the parent's fields.
      dbTokenAgent.copyAll(this);

      return dbTokenAgent;

   }

   /**
   * Copy all of the fields that are contained in DBTokenAgent object
   * to this DBTokenAgent object.
   *
   * @param aDBTokenAgent - DBTokenAgent
   * The source of the data to be copied the this DBTokenAgent object
   */
   protected void copyAll(DBTokenAgent  aDBTokenAgent)
   {

      super.copyAll(aDBTokenAgent);
      // Only the reference is copied, so the clone and this object share one IDAgentTokenObj.
      this.agent = aDBTokenAgent.agent;

   }

   /** 
    * Computes the hash code for this DBTokenAgent object from the agent name.
    * 
    * @return Integer - the hash code based on the agent name
    */
   public int hashCode() 
   {

      // Only reset clears this cache. Storing a new token object without calling reset leaves the
      // old agent here.
      if (this.agent == null) {
         this.agent = (IDAgentTokenObj) getTokenObject();
      }

      // agentName must be a byte[], or the cast throws ClassCastException.
      return this.hashCode(this.agent.agentName);

   }

  /**
   * Compares two DBTokenAgent objects for equality.  Returns true if the
   *  agent names between the two have the same bytes and false otherwise.
   *
   *  @param o - Object -- the object to be compared to this object
   *  @return boolean - true if the agent names match
   */
   public boolean equals( Object o ) 
   {
   
      boolean rc = false;

      if (this.agent == null) {
         this.agent = (IDAgentTokenObj) getTokenObject();
      }

      // o must be a DBTokenAgent. Any other type throws ClassCastException instead of returning
      // false.
      IDAgentTokenObj agent2 = (IDAgentTokenObj) ((DBTokenAgent)o).getTokenObject();
   
      // Names of equal length and hash are then compared byte by byte.
      if ( this.agent.agentName.length == agent2.agentName.length &&
           this.hashCode() == ((DBTokenAgent)o).hashCode() &&
           java.util.Arrays.equals(this.agent.agentName, agent2.agentName) )
      {
         rc = true;
      } 
    
      return rc;
   
   }


  /** Reset the state of this DBTokenAgent to that of a newly created object.
   */
   public void reset() 
   {

      super.reset();
      this.agent = null;

   }

  /** 
   * Reset the cache so it knows with certainly that all
   * tokens have changed as new requests are sent in.  The browser and
   * platform tokens will also reset their tokenLocatorHelper.
   */
   public void resetHelper() 
   {

      // The browser and platform tokens are reachable only through the helper. Without a helper
      // there is nothing to reset.
      if (tokenLocatorHelper != null) 
      {
         tokenLocatorHelper.resetCache();
         ((DBTokenLocatorHelperAgent)tokenLocatorHelper).getBrowserToken().resetHelper();
         ((DBTokenLocatorHelperAgent)tokenLocatorHelper).getPlatformToken().resetHelper();
      } 

   }
  /**
  *  Remove tokenLocatorHelpers from all contained DBTokens
  *
  */
   public void removeHelper()
   {

      // The child helpers are removed before this reference is dropped. Afterwards they cannot be
      // reached from here.
      if(tokenLocatorHelper != null) 
      {
         ((DBTokenLocatorHelperAgent)tokenLocatorHelper).getBrowserToken().removeHelper();
         ((DBTokenLocatorHelperAgent)tokenLocatorHelper).getPlatformToken().removeHelper();
         tokenLocatorHelper = null;
      }

   }

   /**
    * Truncates the agent name to maxLength bytes before storing the token object.
    */
   public void setTokenObject(Object obj) {
      IDAgentTokenObj agent = (IDAgentTokenObj) obj;
      byte[] b = agent.agentName;
      // Example: with maxLength 50, an 80-byte name keeps bytes 0 to 49. The passed object itself
      // is changed.
      if ( b.length > maxLength ) {
         byte [] newObj = new byte[maxLength];
         java.lang.System.arraycopy(b, 0, newObj, 0, maxLength);
         agent.agentName = newObj;
      }
      
      super.setTokenObject(obj);
   }
}
