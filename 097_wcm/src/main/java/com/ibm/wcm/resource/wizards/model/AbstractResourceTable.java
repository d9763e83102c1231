package com.ibm.wcm.resource.wizards.model;

import com.ibm.wcm.resource.wizards.plugin.WCMPlugin;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Abstract superclass of all of the IResourceTable implementations.
 * Subclasses should specialize used for their particular domain
 * (e.g. JDBC, EJB, etc.)
 */
public abstract class AbstractResourceTable extends AbstractModelObject implements IResourceTable
{
   private static final String copyright = "Licensed Materials - Property of Example Corp\n\n5724-B88\n\n\u00a9 Copyright Example Corp.  2001, 2002"; //$NON-NLS-1$

   private final ResourceBundle messages = ResourceBundle.getBundle("com.ibm.wcm.resource.wizards.model.ResourceModelStrings", Locale.getDefault()); //$NON-NLS-1$

   /**
    * Both suffixes are read when the table is constructed, so a missing key in the bundle makes
    * construction throw MissingResourceException.
    */
   public final String managerDefaultSuffix = messages.getString("Manager_file_suffix"); //$NON-NLS-1$
   public final String authoringManagerDefaultSuffix = messages.getString("AuthoringManager_file_suffix"); //$NON-NLS-1$

   /**
    * the resource model that contains this table
    */
   protected IResourceModel resourceModel;
   private Element templateElement = null;
   
   /**
    * Creates a table that is not yet tied to a resource model.
    */
   public AbstractResourceTable(){
   }
   
   /**
    * False until initializeFromDOM finishes. It decides whether that method creates columns or
    * looks them up among the existing domain columns.
    */
   private boolean initialized = false;
   
   /** If the table and columns have been initialized, do not try to apply the SQL to the table.
    * 
    * @return True if the table and columns have been initialized.
    */
   public boolean isInitialized() {
	   return initialized;
   }

   /** Use to set the intialized flag.
    * 
    */
   public void setInitialized( boolean isInit ) {
	   this.initialized = isInit;
   }
   
   /**
    * For the wizards.. a good toString()
    * @see java.lang.Object#toString()
    */
   public String toString()
   {
	   // Wizard lists show the table name.
	   return this.getName();
   }

   /**
    * Constructs a new AbstractResourceTable tied to the given resource model
    * @param resourceModel model where this table should live
    */
   public AbstractResourceTable(IResourceModel resourceModel)
   {
      this.resourceModel = resourceModel;
   }

   /* (non-Javadoc)
    * @see com.ibm.wcm.resource.wizards.model.IResourceTable#setResourceModel(com.ibm.wcm.resource.wizards.model.IResourceModel)
    */
   public void setResourceModel(IResourceModel resourceModel)
   {
      // Null is ignored, so an attached model is never detached here.
      if (resourceModel != null)
         this.resourceModel = resourceModel;
   }

   /**
    * Columns selected for the resource. Adding one also registers it as a domain column, but
    * removing one leaves the domain entry in place.
    */
   private Set resourceColumnsSet = new HashSet();

   /**
    * All domain columns, keyed by getName(false, false). A second column with the same name
    * replaces the first.
    */
   protected Hashtable domainColumnsHash = new Hashtable();

   /* (non-Javadoc)
    * @see com.ibm.wcm.resource.wizards.model.IResourceTable#getResourceColumns()
    */
   public IResourceColumn[] getResourceColumns()
   {
      return (IResourceColumn[])resourceColumnsSet.toArray(new IResourceColumn[resourceColumnsSet.size()]);
   }

   /* (non-Javadoc)
    * @see com.ibm.wcm.resource.wizards.model.IResourceTable#addResourceColumn(com.ibm.wcm.resource.wizards.model.IResourceColumn)
    */
   public boolean addResourceColumn(IResourceColumn column)
   {
      // The column is registered as a domain column even when it was already selected and the add
      // returns false.
      addDomainColumn(column);
      return resourceColumnsSet.add(column);
   }

   /* (non-Javadoc)
    * @see com.ibm.wcm.resource.wizards.model.IResourceTable#removeResourceColumn(com.ibm.wcm.resource.wizards.model.IResourceColumn)
    */
   public boolean removeResourceColumn(IResourceColumn column)
   {
      return resourceColumnsSet.remove(column);
   }

   /* (non-Javadoc)
    * @see com.ibm.wcm.resource.wizards.model.IResourceTable#addDomainColumn(com.ibm.wcm.resource.wizards.model.IResourceColumn)
    */
   public void addDomainColumn(IResourceColumn column)
   {
      // Hashtable rejects null keys, so a column whose name is null makes this throw
      // NullPointerException.
      domainColumnsHash.put(column.getName(false, false), column);
   }

   /* (non-Javadoc)
    * @see com.ibm.wcm.resource.wizards.model.IResourceTable#removeDomainColumn(com.ibm.wcm.resource.wizards.model.IResourceColumn)
    */
   public void removeDomainColumn(IResourceColumn column)
   {
      // Requires resourceModel to be set, since the joins are read from it next.
      domainColumnsHash.remove(column.getName(false, false));

      // need to remove the column from any joins that reference it
      IJoin[] joins = resourceModel.getJoins();
      if (joins != null)
      {
         for (int i = 0; i < joins.length; ++i)
         {
            joins[i].removeJoinConditions(column);
         }
      }
   }

   /* (non-Javadoc)
    * @see com.ibm.wcm.resource.wizards.model.IResourceTable#getDomainColumns()
    */
   public IResourceColumn[] getDomainColumns()
   {
      Collection values = domainColumnsHash.values();
      // Order follows the Hashtable, not the order in which columns were added.
      return (IResourceColumn[])values.toArray(new IResourceColumn[values.size()]);
   }

   private String displayName;

   /* (non-Javadoc)
    * @see com.ibm.wcm.resource.wizards.model.INamedModelObject#isSetDisplayName()
    */
   public boolean isSetDisplayName()
   {
      return displayName != null;
   }

   /* (non-Javadoc)
    * @see com.ibm.wcm.resource.wizards.model.INamedModelObject#getDisplayName()
    */
   public String getDisplayName()
   {
      String name = displayName;
      if (name == null)
      {
         // default the display name to be the table name; an all-uppercase name is lowercased with its first letter capitalized
         name = getName();
         // Only an all-uppercase table name is recased, e.g. "EMPLOYEE" shows as "Employee", while
         // "OrderItem" is left unchanged.
         if (name != null && name.toUpperCase().equals(name))
         {
            name = name.toLowerCase();
            if (name.length() > 0)
               name = Character.toUpperCase(name.charAt(0)) + name.substring(1);
         }
      }
      return name;
   }

   /* (non-Javadoc)
    * @see com.ibm.wcm.resource.wizards.model.INamedModelObject#setDisplayName(java.lang.String)
    */
   public void setDisplayName(String s)
   {
      displayName = s;
   }

   /**
    * @see com.ibm.wcm.resource.wizards.model.IResourceTable#getPropertyName()
    */
   public String getPropertyName()
   {
      return escapeForJavaProperty(getDisplayName());
   }

   /**
    * @see com.ibm.wcm.resource.wizards.model.IResourceTable#getOriginatedJoins()
    */
   public IJoin[] getOriginatedJoins()
   {
      // Requires resourceModel to be set. Joins with no conditions are left out, so
      // getJoinedProperties and getNonResourceJoinOriginatingColumns never see them.
      IJoin[] joins = resourceModel.getJoins();
      Collection list = new ArrayList();

      if (joins != null)
      {
         for (int i = 0; i < joins.length; ++i)
         {
            // also do a join condition count sanity check
            if (equals(joins[i].getOriginatingTable()) && joins[i].getJoinConditions().length > 0)
               list.add(joins[i]);
         }
      }

      return (IJoin[])list.toArray(new IJoin[list.size()]);
   }

   /* (non-Javadoc)
    * @see com.ibm.wcm.resource.wizards.model.IResourceTable#getJoinedProperties()
    */
   public IResourceProperty[] getJoinedProperties()
   {
      Collection props = new ArrayList();
      IJoin[] joins = getOriginatedJoins();
      for (int i = 0; i < joins.length; ++i)
      {
         // Properties are concatenated in join order.
         props.addAll(Arrays.asList(joins[i].getResultingResourceProperties()));
      }
      return (IResourceProperty[])props.toArray(new IResourceProperty[props.size()]);
   }

   /* (non-Javadoc)
    * @see com.ibm.wcm.resource.wizards.model.IResourceTable#getNonResourceJoinOriginatingColumns()
    */
   public IResourceColumn[] getNonResourceJoinOriginatingColumns()
   {
      // Returns the originating columns of this table's joins that are not selected resource
      // columns.
      IJoin[] joins = getOriginatedJoins();
      List columns = Arrays.asList(getResourceColumns());
      Collection result = new ArrayList();

      for (int i = 0; i < joins.length; ++i)
      {
         IJoinCondition[] conditions = joins[i].getJoinConditions();
         for (int j = 0; j < conditions.length; ++j)
         {
            IResourceColumn column = conditions[j].getOriginatingColumn();
            // A column used by several conditions is added once per condition, and the duplicates
            // are kept.
            if (!columns.contains(column))
               result.add(column);
         }
      }

      return (IResourceColumn[])result.toArray(new IResourceColumn[result.size()]);
   }

   /* (non-Javadoc)
    * @see com.ibm.wcm.resource.wizards.model.IResourceTable#isPrimaryTable()
    */
   public boolean isPrimaryTable()
   {
      // Matches by name through equals, so another instance with the same name also counts as
      // primary.
      return resourceModel != null && equals(resourceModel.getPrimaryTable());
   }

   private String collectionName;

   /* (non-Javadoc)
    * @see com.ibm.wcm.resource.wizards.model.IResourceTable#isSetCollectionName()
    */
   public boolean isSetCollectionName()
   {
      return collectionName != null;
   }

   /* (non-Javadoc)
    * @see com.ibm.wcm.resource.wizards.model.IResourceTable#getCollectionName()
    */
   public String getCollectionName()
   {
      String name = collectionName;
      // defaults to be the propertyName with first letter uppercased
      if (name == null)
      {
         name = getPropertyName();
         // e.g. display name "Employee" gives property "employee" and collection "Employee".
         if (name != null && name.length() > 0)
            name = Character.toUpperCase(name.charAt(0)) + name.substring(1);
      }
      return name;
   }

   /* (non-Javadoc)
    * @see com.ibm.wcm.resource.wizards.model.IResourceTable#setCollectionName(java.lang.String)
    */
   public void setCollectionName(String s)
   {
      collectionName = s;
   }

   private String beanName;

   /* (non-Javadoc)
    * @see com.ibm.wcm.resource.wizards.model.IResourceTable#isSetBeanName()
    */
   public boolean isSetBeanName()
   {
      return beanName != null;
   }

   /* (non-Javadoc)
    * @see com.ibm.wcm.resource.wizards.model.IResourceTable#getBeanName()
    */
   public String getBeanName()
   {
      // Unset bean names are derived. A table that is neither primary nor nested gets the primary
      // table's collection name prepended, e.g. "Employee" + "Address" gives "EmployeeAddress".
      // That branch requires a model with a primary table.
      if (beanName == null)
      {
         // default to parent/child
         if (isPrimaryTable() || isNestedResourceEnabled())
            return getCollectionName();
         else
            return resourceModel.getPrimaryTable().getCollectionName() + getCollectionName();
      }

      return beanName;
   }

   /* (non-Javadoc)
    * @see com.ibm.wcm.resource.wizards.model.IResourceTable#setBeanName(java.lang.String)
    */
   public void setBeanName(String s)
   {
      beanName = s;
   }

   private String managerName;

   /* (non-Javadoc)
    * @see com.ibm.wcm.resource.wizards.model.IResourceTable#isSetManagerName()
    */
   public boolean isSetManagerName()
   {
      return managerName != null;
   }

   /* (non-Javadoc)
    * @see com.ibm.wcm.resource.wizards.model.IResourceTable#getManagerName()
    */
   public String getManagerName()
   {
      // e.g. collection "Employee" followed by the bundle's Manager_file_suffix.
      if (managerName == null)
         return getCollectionName() + managerDefaultSuffix;
      else
         return managerName;
   }

   /* (non-Javadoc)
    * @see com.ibm.wcm.resource.wizards.model.IResourceTable#setManagerName(java.lang.String)
    */
   public void setManagerName(String s)
   {
      managerName = s;
   }

   private String authorName;

   /* (non-Javadoc)
    * @see com.ibm.wcm.resource.wizards.model.IResourceTable#isSetAuthorName()
    */
   public boolean isSetAuthorName()
   {
      return authorName != null;
   }

   /* (non-Javadoc)
    * @see com.ibm.wcm.resource.wizards.model.IResourceTable#getAuthorName()
    */
   public String getAuthorName()
   {
      if (authorName == null)
         return getCollectionName() + authoringManagerDefaultSuffix;
      else
         return authorName;
   }

   /* (non-Javadoc)
    * @see com.ibm.wcm.resource.wizards.model.IResourceTable#setAuthorName(java.lang.String)
    */
   public void setAuthorName(String s)
   {
      authorName = s;
   }

   /* (non-Javadoc)
    * @see com.ibm.wcm.resource.wizards.model.IResourceTable#getJavaTypeString()
    */
   public String getJavaTypeString()
   {
      // get the package name the resource is in (including if there is none)
      String pack = resourceModel.getPackageName();
      // Requires resourceModel. With package "com.x" and bean "Employee" the result is
      // "com.x.Employee"; with an empty or null package it is just "Employee".
      String resName = null;
      if (pack != null && pack.length() > 0)
         resName = pack + "." + getBeanName(); //$NON-NLS-1$
      else
         resName = getBeanName();

      return resName;
   }

   private HashSet primaryKeySet = new HashSet();

   /* (non-Javadoc)
    * @see com.ibm.wcm.resource.wizards.model.IResourceTable#addResourcePrimaryKeyColumn(com.ibm.wcm.resource.wizards.model.IResourceColumn)
    */
   public synchronized boolean addResourcePrimaryKeyColumn(IResourceColumn key)
   {
      return primaryKeySet.add(key);
   }

   /* (non-Javadoc)
    * @see com.ibm.wcm.resource.wizards.model.IResourceTable#removeResourcePrimaryKeyColumn(com.ibm.wcm.resource.wizards.model.IResourceColumn)
    */
   public boolean removeResourcePrimaryKeyColumn(IResourceColumn key)
   {
      return primaryKeySet.remove(key);
   }

   public void removeAllPrimaryKeyColumns() {
   	   this.primaryKeySet.clear();
   }
   
   /* (non-Javadoc)
    * @see com.ibm.wcm.resource.wizards.model.IResourceTable#getResourcePrimaryKeyColumns()
    */
   public IResourceColumn[] getResourcePrimaryKeyColumns()
   {
      // falls back to a single domain key when no resource keys were chosen and that key is a resource column
      if (primaryKeySet.size() == 0 && domainPrimaryKeySet.size() == 1 && Arrays.asList(getResourceColumns()).containsAll(domainPrimaryKeySet))
         return (IResourceColumn[])domainPrimaryKeySet.toArray(new IResourceColumn[domainPrimaryKeySet.size()]);
      else
         return (IResourceColumn[])primaryKeySet.toArray(new IResourceColumn[primaryKeySet.size()]);
   }

   private HashSet domainPrimaryKeySet = new HashSet();

   /* (non-Javadoc)
    * @see com.ibm.wcm.resource.wizards.model.IResourceTable#getDomainPrimaryKeyColumns()
    */
   public IResourceColumn[] getDomainPrimaryKeyColumns()
   {
      return (IResourceColumn[])domainPrimaryKeySet.toArray(new IResourceColumn[domainPrimaryKeySet.size()]);
   }

   /**
    * Adds a column to the set of the domain's primary key columns.
    */
   protected void addDomainPrimaryKeyColumn(IResourceColumn column)
   {
      domainPrimaryKeySet.add(column);
   }

   /* (non-Javadoc)
    * @see com.ibm.wcm.resource.wizards.model.IResourceTable#setDomainPrimaryKeySet(com.ibm.wcm.resource.wizards.model.IResourceColumn[])
    */
   public void setDomainPrimaryKeySet(IResourceColumn[] keySet)
   {
      // Replaces the whole key set. A null array throws NullPointerException after the set has
      // already been cleared.
      domainPrimaryKeySet.clear();
      domainPrimaryKeySet.addAll(Arrays.asList(keySet));
   }

   /**
    * Enabled unless turned off. isNestedResourceEnabled still reports false when the model uses
    * the "CM" deployment protocol or the listed authoring protocol; with a null model only this
    * flag counts.
    */
   private boolean nestedResourceEnabled = true;

   /* (non-Javadoc)
    * @see com.ibm.wcm.resource.wizards.model.IResourceTable#setNestedResourceEnabled(boolean)
    */
   public void setNestedResourceEnabled(boolean nestedResourceEnabled)
   {
      this.nestedResourceEnabled = nestedResourceEnabled;
   }

   /* (non-Javadoc)
    * @see com.ibm.wcm.resource.wizards.model.IResourceTable#isNestedResourceEnabled()
    */
   public boolean isNestedResourceEnabled()
   {
   	  /*
       * Note: if nested resource enablement is supported by the resource table, but the model
       * is configured for CM deployment or CM authoring, nested resource is disabled as well.
       */
      return (nestedResourceEnabled && (resourceModel == null || ((resourceModel.getDeploymentProtocol() == null || !resourceModel.getDeploymentProtocol().equals("CM")) && (resourceModel.getAuthoringProtocol() == null || !resourceModel.getAuthoringProtocol().equals("com.ibm.wcp.resources.protocol.author.IBMCM")))));  //$NON-NLS-1$ //$NON-NLS-2$
   }

   protected boolean runtimeMetadata = false;

   /*
    * (non-Javadoc)
    * @see com.ibm.wcm.resource.wizards.model.IResourceTable#supportsRuntimeMetadata()
    */
   public boolean supportsRuntimeMetadata()
   {
      return runtimeMetadata;
   }

   /*
    * (non-Javadoc)
    * @see com.ibm.wcm.resource.wizards.model.IResourceTable#setSupportsRuntimeMetadata(boolean)
    */
   public void setSupportsRuntimeMetadata(boolean supportsRuntimeMetadata)
   {
      runtimeMetadata = supportsRuntimeMetadata;
   }

   /*
    * (non-Javadoc)
    * @see com.ibm.wcm.resource.wizards.model.IResourceTable#generateContentsToDOM(org.w3c.dom.Node)
    */
   public Node generateContentsToDOM(Node parentNode)
   {
      Document doc = null;
      // A Document has no owner document, so it is used directly. Any other node supplies its
      // owner.
      if (parentNode instanceof Document)
         doc = (Document)parentNode;
      else
         doc = parentNode.getOwnerDocument();

      Element element = doc.createElement("ResourceTable"); //$NON-NLS-1$
      Element resourceTable = element;
      parentNode.appendChild(resourceTable);

      // Only false is written. An absent attribute leaves the default of true when read back.
      if (!isNestedResourceEnabled())
         resourceTable.setAttribute("nestedResourceEnabled", Boolean.FALSE.toString()); //$NON-NLS-1$
      if (!supportsRuntimeMetadata())
         resourceTable.setAttribute("supportsRuntimeMetadata", Boolean.FALSE.toString()); //$NON-NLS-1$

      resourceTable.setAttribute("name", getName(false)); //$NON-NLS-1$
      String owner = getSchemaName();
      if (owner != null && owner.length() > 0)
         resourceTable.setAttribute("schema", owner); //$NON-NLS-1$
      // Only explicitly set names are written, so unset ones stay derived after reloading and
      // follow later renames.
      if (isSetDisplayName())
         resourceTable.setAttribute("displayName", getDisplayName()); //$NON-NLS-1$
      if (isSetCollectionName())
         resourceTable.setAttribute("resourceCollection", getCollectionName()); //$NON-NLS-1$
      if (isSetBeanName())
         resourceTable.setAttribute("resourceClass", getBeanName()); //$NON-NLS-1$
      if (isSetManagerName())
         resourceTable.setAttribute("resourceManagerClass", getManagerName()); //$NON-NLS-1$
      if (isSetAuthorName())
         resourceTable.setAttribute("resourceAuthoringManagerClass", getAuthorName()); //$NON-NLS-1$
      // Always written. On load, an absent attribute means false.
      resourceTable.setAttribute("generateTemplates", new Boolean(isTemplateGenerationEnabled()).toString()); //$NON-NLS-1$

      // write every domain column, flagging the ones selected as resource columns
      IResourceColumn[] columns = getDomainColumns();
      // Every domain column is written, each with a flag telling whether it is selected.
      Collection selectedColumns = Arrays.asList(getResourceColumns());
      for (int i = 0; i < columns.length; ++i)
         columns[i].generateContentsToDOM(resourceTable, selectedColumns.contains(columns[i]));

      return resourceTable;
   }

   /*
    * (non-Javadoc)
    * @see com.ibm.wcm.resource.wizards.model.IResourceTable#notify(com.ibm.wcm.resource.wizards.model.ModelChangeEvent)
    */
   public void notify(ModelChangeEvent event)
   {
      // Events are dropped when no model is attached.
      if (resourceModel != null)
         resourceModel.notify(event);
   }


   /**
    * Creates an empty resource column instance of the correct type.
    * The 'initializeFromDOM' method will be invoked on this instance as it
    * is filled in from the DOM.
    */
   public abstract IResourceColumn createEmptyResourceColumn(String name);

   /*
    * (non-Javadoc)
    * @see com.ibm.wcm.resource.wizards.model.IResourceTable#initializeFromDOM(org.w3c.dom.Element)
    */
   public IStatus initializeFromDOM(Element element)
   {
      String tableName = element.getAttribute("name"); //$NON-NLS-1$
      // Collects per-column problems. The MultiStatus takes on the worst severity added, so one
      // missing column makes the whole result an error.
      MultiStatus status = new MultiStatus(WCMPlugin.getUniqueIdentifier(), IStatus.OK, MessageFormat.format(messages.getString("PROBLEMS_INITIALIZING_TABLE"), new String[]{tableName}), null); //$NON-NLS-1$
      String displayName = element.getAttribute("displayName"); //$NON-NLS-1$
      // getAttribute returns "" for an absent attribute, so empty values leave the current
      // settings untouched.
      if (displayName != null && displayName.length() > 0)
         setDisplayName(displayName);
      if (element.hasAttribute("supportsRuntimeMetadata")) //$NON-NLS-1$
         setSupportsRuntimeMetadata(Boolean.valueOf(element.getAttribute("supportsRuntimeMetadata")).booleanValue()); //$NON-NLS-1$
      String enabled = element.getAttribute("nestedResourceEnabled"); //$NON-NLS-1$
      if (enabled != null && enabled.length() > 0)
         setNestedResourceEnabled(Boolean.valueOf(enabled).booleanValue());
      String collName = element.getAttribute("resourceCollection"); //$NON-NLS-1$
      if (collName != null && collName.length() > 0)
         setCollectionName(collName);
      String beanName = element.getAttribute("resourceClass"); //$NON-NLS-1$
      if (beanName != null && beanName.length() > 0)
         setBeanName(beanName);
      String managerName = element.getAttribute("resourceManagerClass"); //$NON-NLS-1$
      if (managerName != null && managerName.length() > 0)
         setManagerName(managerName);
      String authorName = element.getAttribute("resourceAuthoringManagerClass"); //$NON-NLS-1$
      if (authorName != null && authorName.length() > 0)
         setAuthorName(authorName);
      // Unlike the other settings, a missing attribute resets this one to false.
      if (element.hasAttribute("generateTemplates")) //$NON-NLS-1$
         setTemplateGenerationEnabled(Boolean.valueOf(element.getAttribute("generateTemplates")).booleanValue()); //$NON-NLS-1$
      else
         setTemplateGenerationEnabled(false);

      NodeList nl = element.getChildNodes();
      int nlength = nl.getLength();
      // read each column element; columns that cannot be found are reported in the status

      Node node = null;
      Element child = null;
      for (int cc = 0; cc < nlength; cc++)
      {
         node = nl.item(cc);

         if (node instanceof Element)
         {
            child = (Element)node;
            if (child.getTagName().equals("ResourceColumn")) //$NON-NLS-1$
            {
               String name = child.getAttribute("name"); //$NON-NLS-1$
               IResourceColumn column = null;
               if (name != null && name.length() > 0)
               {
                  // Before the first load the table holds no columns, so each named column is
                  // created fresh. Afterwards only an existing domain column whose getName(false,
                  // false) matches exactly is used; a name with no match is reported as an error
                  // and skipped.
                  if (!isInitialized()) {
                	  // This table was just added. There will be no columns in the list.
                	  column = this.createEmptyResourceColumn(name);
                  }else{
                      // look the column up among the existing domain columns
                      IResourceColumn[] columns = getDomainColumns();

                      for (int i = 0; i < columns.length && column == null; ++i)
                      {
                         if (columns[i].getName(false, false).equals(name))
                            column = columns[i];
                      }
                  }
               }

               // Also reached for a ResourceColumn element that has no name.
               if (column == null)
                  status.add(new Status(IStatus.ERROR, WCMPlugin.getUniqueIdentifier(), IStatus.OK, MessageFormat.format(messages.getString("COLUMN_NOT_FOUND"), new String[]{name}), null)); //$NON-NLS-1$
               else
               {
                  status.add(column.initializeFromDOM(child, this));
                  // A column whose name is still null after initialization is neither registered
                  // nor selected nor keyed, though its status is still merged.
                  if (column.getName() != null)
                  {
                     addDomainColumn(column);
                     // An absent isSelected attribute means selected.
                     if (!child.hasAttribute("isSelected") || Boolean.valueOf(child.getAttribute("isSelected")).booleanValue()) //$NON-NLS-1$ //$NON-NLS-2$
                        addResourceColumn(column);

                     String pk = child.getAttribute("isPrimaryKeyColumn"); //$NON-NLS-1$
                     // Absent or non-"true" values count as false.
                     if (Boolean.valueOf(pk).booleanValue())
                        addResourcePrimaryKeyColumn(column);

                     String dpk = child.getAttribute("isDomainKeyColumn"); //$NON-NLS-1$
                     // Once initialized, the datasource's domain keys stay authoritative. A
                     // differing flag in the document only adds a warning and does not change the
                     // key set.
                     if ( isInitialized() ){
                     	// The domain keys come from the datasource; only report a differing flag.
                     	boolean newKey = Boolean.valueOf(dpk).booleanValue();
                     	boolean dbKey = Arrays.asList(this.getDomainPrimaryKeyColumns()).contains(column);
                     	if ( newKey != dbKey ) {
							status.add(new Status(IStatus.WARNING, WCMPlugin
									.getUniqueIdentifier(), IStatus.OK,
									MessageFormat.format(
											"A primary key constraint on column ''{0}'' has been changed to reflect the datasource", //$NON-NLS-1$
											new String[] { column
													.getName(false, false) }),
									null));
                     	}
                     } else{
                     	// 	This table was just added.
                    	if ( Boolean.valueOf(dpk).booleanValue() )
                    		this.addDomainPrimaryKeyColumn(column);
                     }
                  }
               }
            }
         }
      }
      // Set even when the status holds errors, so any later load takes the lookup path.
      setInitialized( true );
      return status;
   }

   protected boolean view = false;

   /* (non-Javadoc)
    * @see com.ibm.wcm.resource.wizards.model.IResourceTable#setView(boolean)
    */
   public void setView(boolean b)
   {
      view = b;
   }

   /* (non-Javadoc)
    * @see com.ibm.wcm.resource.wizards.model.IResourceTable#isView()
    */
   public boolean isView()
   {
      return view;
   }

   /**
    * This implementation waters down the equals semantics somewhat, 
    * but it greatly simplifies many usages of this in Sets and what not.
    * @see java.lang.Object#equals(java.lang.Object)
    */
   public boolean equals(Object obj)
   {
      // Two tables with the same getName(true) are equal even as separate instances.
      // isPrimaryTable and getOriginatedJoins rely on this name match.
      return super.equals(obj) || (obj instanceof IResourceTable && ((IResourceTable)obj).getName(true).equals(getName(true)));
   }

   /**
    * By default, IResourceTable objects don't have underlying data.
    * @see com.ibm.wcm.resource.wizards.model.IResourceTable#getUnderlyingObject()
    */
   public Object getUnderlyingObject()
   {
      return null;
   }
   
   	/**
   	 * Off unless set or loaded from the document.
   	 */
   	protected boolean templateGenerationEnabled = false;
   
   	/* (non-Javadoc)
   	 * @see com.ibm.wcm.resource.wizards.model.IResourceTable#setTemplateGenerationEnabled(boolean)
   	 */
   	public void setTemplateGenerationEnabled( boolean generateTemplates ) {
   		templateGenerationEnabled = generateTemplates;
   	}

	/* (non-Javadoc)
	 * @see com.ibm.wcm.resource.wizards.model.IResourceTable#isTemplateGenerationEnabled()
	 */
	public boolean isTemplateGenerationEnabled() {
		return templateGenerationEnabled;
	}

   

}
