package com.ibm.workplace.wcm.api.extensions.syndication;

import com.ibm.workplace.wcm.util.bind.annotation.XSSimple;

import java.util.List;

/**
 * The same summary reaches the Completing handler and then the Complete handler, before the final
 * status is decided.
 */
public interface SyndicationSummary
{

   /**
    * Gets the overall status of the syndication.
    * 
    * @return the status of this syndication
    */
   public Status getStatus();

   /**
    * Gets the type of update associated with this {@link SyndicationSummary}
    * 
    * @return the type of update that took place
    */
   public UpdateType getUpdateType();

   /**
    * Gets the changes associated with this {@link SyndicationSummary}
    * 
    * @return a list of the changes included in this {@link SyndicationSummary}
    */
   public List<Change> getChanges();

   /**
    * Three outcomes only; a cancelled run is kept distinct from a failed one.
    */
   @XSSimple(namespace = "http://www.ibm.com/xmlns/wcm/syndication/8.5")
   public enum Status
   {
      SUCCEEDED, FAILED, CANCELLED
   }
}
