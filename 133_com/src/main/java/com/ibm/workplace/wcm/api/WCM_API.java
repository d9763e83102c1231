package com.ibm.workplace.wcm.api;

/**
 * Static entry point for obtaining the WCM repository.
 */
public class WCM_API
{
   /**
    * Returns the same repository singleton as WCMApiServiceImpl.getRepository.
    */
   public static Repository getRepository()
   {
      return WCM_Repository.getInstance();
   }

}
