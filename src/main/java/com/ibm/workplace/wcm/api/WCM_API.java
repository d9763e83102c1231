package com.ibm.workplace.wcm.api;

/**
 * the WCM_API is a static repository for holding a reference to the
 * singleton object representing the current WCM repository.
 */
public class WCM_API {
	private static Repository m_repository = null;
	   
   /**
    * Throws until setRepository has stored a non-null repository. Setting null makes later calls
    * throw again.
    */
   public static Repository getRepository() {  
      if (m_repository == null) {
         throw new IllegalStateException("A WCM Repository is not registered with WCM_API");
      }
      
      return m_repository;
   }
   
   protected static void setRepository(Repository repository) {
      m_repository = repository;    
      
      System.out.println("setting the repository: " + repository);
   }
}
