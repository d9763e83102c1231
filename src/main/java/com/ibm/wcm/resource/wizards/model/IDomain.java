package com.ibm.wcm.resource.wizards.model;

/**
 * This interface represents the 'domain' being interfaced to with resource enablement. This
 * could be a relational database connection, a connection to an EJB server, etc.
 */
public interface IDomain
{
   /**
    * Returns all schemas that exist in this domain.
    * If supportsSchemas() returns false, there will only be one schema returned.
    */
   ISchema[] getSchemas();

   /**
    * Adds a domain resource table to the list of all tables in the domain
    */
   void addDomainTable(IResourceTable table);

   /**
    * Returns all resource tables (tables and views) in the domain
    */
   IResourceTable[] getDomainTables();

   /**
    * Returns all resource views in the domain
    */
   IResourceTable[] getDomainViews();

   /**
    * Returns all resource base tables in the domain
    */
   IResourceTable[] getDomainBaseTables();

   /**
    * Makes the connection to the domain if it is not already
    */
   void connect() throws Exception;

   /**
    * Disconnects the connection to the domain
    */
   void disconnect();

   /**
    * Creates a new instance of whichever IDomainSettings class is applicable
    * to this domain implementation.
    */
   IDomainSettings createDomainSettings();

   /**
    * Returns a unique identifying string for the type of IDomain implementation.
    */
   String getProtocol();

   /**
    * Returns true if this domain supports 'schemas'.
    */
   boolean supportsSchemas();
}
