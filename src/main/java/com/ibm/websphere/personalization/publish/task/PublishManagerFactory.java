package com.ibm.websphere.personalization.publish.task;

/**
 * Factory class to return an instance of a {@link IPublishManager}
 */
public class PublishManagerFactory
{
   private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft Ltd, 5724S31, \u00a9 Copyright Examplesoft Ltd 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd";

   /** Singleton publish manager. */
   private static IPublishManager s_manager = null;

   /** This is a static class, the constructor is protected */
   protected PublishManagerFactory()
   {
      super();
   }

   /** Initialize the static manager **/
   static
   {
      s_manager = new PublishManagerImpl();
   }

   /** @return the singleton instance of the publish manager **/
   public static IPublishManager getPublishManager()
   {
      return(s_manager);
   }
}
