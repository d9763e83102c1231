package com.ibm.task.clientmodel.query;

import com.ibm.bpc.clientcore.BPCQueryFilterAttributes;
import com.ibm.bpc.clientcore.util.QueryUtils;
import com.ibm.bpe.client.BPCClientTrace;
import com.ibm.bpe.clientmodel.query.ActivityInstanceFilterAttributes;
import com.ibm.bpe.clientmodel.query.ProcessInstanceFilterAttributes;
import com.ibm.bpe.util.UnicodeUtilities;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class contains all valid filter attributes for entity TaskTemplateFilterAttributes.
 * 
 */
public class TaskTemplateFilterAttributes extends BPCQueryFilterAttributes
{
  public final static String COPYRIGHT =  "\n\n(C) Copyright Example Vendor 2007, 2009.\n\n";

  public static final String TYPE = HTMQueryConstants.TASKTEMPLATE_ENITITYTYPE;
  
  public static final String ID_COLUMN_NAME = "TKTID";
  
  public static final String CONTAINMENT_COLUMN_NAME = "CONTAINMENT_CTX_ID";
    
  // valid attributes map with type as key 
  private static Map validAttributes = new HashMap();

  /**
   * Register each valid attributes with entity type.
   */
  static
  {
    // The defaults fix each attribute's value type. kinds and states hold String arrays, matching
    // the String[] casts in getWhereFilterCondition; all others hold Strings.
    addValidAttribute(TYPE, validAttributes, "tktid", "");
    addValidAttribute(TYPE, validAttributes, "taskTemplateName", "");
    addValidAttribute(TYPE, validAttributes, "taskTemplateDisplayName", "");
    addValidAttribute(TYPE, validAttributes, "kinds", new String[0]);
    addValidAttribute(TYPE, validAttributes, "states", new String[0]);
    addValidAttribute(TYPE, validAttributes, "validFromReference", "");
    addValidAttribute(TYPE, validAttributes, "validFromReferenceOffset", "");
    addValidAttribute(TYPE, validAttributes, "validFromEnd", "");
    addValidAttribute(TYPE, validAttributes, "validFromEndOffset", "");
    addValidAttribute(TYPE, validAttributes, "validFromAfterFirst", "");
    addValidAttribute(TYPE, validAttributes, "validFromBeforeLast", "");
    addValidAttribute(TYPE, validAttributes, "containmentContextIds", "");
    addValidAttribute(TYPE, validAttributes, "applicationName", "");
    addValidAttribute(TYPE, validAttributes, "namespace", "");
    addValidAttribute(TYPE, validAttributes, "type", "");
  }

  /**
   * Construct new instance.
   */
  public TaskTemplateFilterAttributes()
  {
    // Set the task template type and the valid attributes
    super(TYPE, validAttributes);
    
  }

  public BPCQueryFilterAttributes getNewInstance()
  {
    return new TaskTemplateFilterAttributes();
  }
      
  /**
   * Deliver the WHERE filter condition for the task template attributes.
   * 
   * @return the filter condition
   */
  public StringBuffer getWhereFilterCondition()
  {
    // Every condition is joined with AND, and an attribute that is null adds nothing.
    if (BPCClientTrace.isTracing)
      BPCClientTrace.entry();
    
    StringBuffer whereFilterCondition = new StringBuffer(75);

    if (getAttribute("taskTemplateName") != null)
    {
      String sql = QueryUtils.getStringCondition("TASK_TEMPL.NAME", (Object)getAttribute("taskTemplateName"));
      QueryUtils.addConditionToWhereClause(whereFilterCondition, "AND", sql);
    }

    // tktid is a comma-separated string, turned into an ID list for the IN clause.
    if (getAttribute("tktid") != null)
      QueryUtils.addConditionToWhereClause(whereFilterCondition, "AND", "TASK_TEMPL.TKTID IN (" + QueryUtils.convertToIDStringList((String) getAttribute("tktid")) + ") "); 
        
    if (getAttribute("taskTemplateDisplayName") != null)
    {
      QueryUtils.addConditionToWhereClause(whereFilterCondition, "AND", getWhereDisplayName());
    }

    String  kindsList = null;
    // Explicit kinds take precedence. Otherwise an entity filter falls back to getKindsDefault,
    // and a non-entity filter without kinds adds no KIND condition.
    if (getAttribute("kinds") != null)
    {
      kindsList = QueryUtils.convertToStringList((String[]) getAttribute("kinds"));
    }
    else if (isEntityFilter())
    {
      kindsList = getKindsDefault();
    }    
    if (kindsList != null)
    {
      QueryUtils.addConditionToWhereClause(whereFilterCondition, "AND", "TASK_TEMPL.KIND IN (" + kindsList + ")");
    }    
    
    // 105 is the inline task kind
    if (isEntityFilter() && (kindsList == null || (kindsList != null && kindsList.indexOf(Integer.toString(105)) != -1)))
    {
      // entity filter: exclude inline tasks, condition for inline tasks is:
      // (TASK_TEMPL.KIND = 105) AND (TASK_TEMPL.IS_INLINE = 1)
      StringBuffer condition = new StringBuffer(75);
      condition.append("TASK_TEMPL.KIND = 105");
      QueryUtils.addConditionToWhereClause(condition, "AND", "TASK_TEMPL.IS_INLINE = 1");
      QueryUtils.encloseCondition(condition);
      QueryUtils.addConditionToWhereClause(whereFilterCondition, "AND", "NOT " + condition.toString());      
    }
    
    if (getAttribute("states") != null)
    {
      QueryUtils.addConditionToWhereClause(whereFilterCondition, "AND",
           "TASK_TEMPL.STATE IN ("
              + QueryUtils.convertToStringList((String[]) getAttribute("states"))
              + ")");
    }

    if (getAttribute("applicationName") != null)
    {
      String sql = QueryUtils.getStringCondition("TASK_TEMPL.APPLIC_NAME", (Object)getAttribute("applicationName"));
      QueryUtils.addConditionToWhereClause(whereFilterCondition, "AND", sql);      
    }
    
    if (getAttribute("namespace") != null)
    {
      // The namespace is encoded before the comparison, so it is matched against the encoded form.
      // It uses exact equality, unlike the name and application conditions.
      String namespace = UnicodeUtilities.namespaceEncode(getAttribute("namespace").toString());
      String sql = QueryUtils.getEqualStringCondition("TASK_TEMPL.NAMESPACE", namespace);
      QueryUtils.addConditionToWhereClause(whereFilterCondition, "AND", sql);      
    }

    // Add the DATETIME query
    String dateTimeCondition = getDateTimeCondition("validFrom", "TASK_TEMPL.VALID_FROM",
        0);
    QueryUtils.addConditionToWhereClause(whereFilterCondition, "AND", dateTimeCondition);
    
    if (getAttribute("validFromAfterFirst") != null)
    {
      // Keeps only the template whose VALID_FROM is the earliest at or after the given timestamp,
      // among templates of the same name and namespace. Example: with versions valid from t1 < t2 < t3 and a
      // reference between t1 and t2, only the t2 version remains.
      String subQuery = "(SELECT MIN(VALID_FROM)" +
                        " FROM TASK_TEMPL WHERE NAME=TASK_TEMPL.NAME AND NAMESPACE = " + 
                        "TASK_TEMPL.NAMESPACE" +
                        " AND " + "VALID_FROM" + " >= " + 
                        QueryUtils.convertToTSString((String)getAttribute("validFromAfterFirst")) + ")"; 
      String sql = "TASK_TEMPL.VALID_FROM" + " = " + subQuery;
      QueryUtils.addConditionToWhereClause(whereFilterCondition, "AND", sql);      
    }

    if (getAttribute("validFromBeforeLast") != null)
    {
      // Counterpart of the previous filter: the latest VALID_FROM at or before the timestamp,
      // matched by name and namespace. With a reference between t2 and t3, only the t2 version
      // remains.
      String subQuery = "(SELECT MAX(VALID_FROM)" +
                        " FROM TASK_TEMPL WHERE NAME=TASK_TEMPL.NAME AND NAMESPACE = " + 
                        "TASK_TEMPL.NAMESPACE" +
                        " AND " + "VALID_FROM" + " <= " + 
                        QueryUtils.convertToTSString((String)getAttribute("validFromBeforeLast")) + ")"; 
      String sql = "TASK_TEMPL.VALID_FROM" + " = " + subQuery;
      QueryUtils.addConditionToWhereClause(whereFilterCondition, "AND", sql);      
    }
    
    // containmentContextIds
    if (getAttribute("containmentContextIds") != null)
    {
      // The value is inserted as is. addContainmentContextIds has already converted it to an ID
      // list, so any other way of setting this attribute must supply the same form.
      QueryUtils.addConditionToWhereClause(whereFilterCondition, "AND", "TASK_TEMPL." + CONTAINMENT_COLUMN_NAME 
          + " IN (" + getAttribute("containmentContextIds") + ")");
    }

    // Join conditions are added only when some template condition exists, so an unused filter
    // contributes nothing. For process instance and activity queries, templates are linked to the
    // process template through CONTAINMENT_CTX_ID. Other entity types get no join here.
    if (whereFilterCondition.length() > 0)
    {
      // joins for use filter
      String entityType = getQueryAttributes().getEntityType();
      if (ProcessInstanceFilterAttributes.TYPE.equals(entityType))
      {
        QueryUtils.addConditionToWhereClause(whereFilterCondition, "AND", "PROCESS_INSTANCE.PTID = PROCESS_TEMPLATE.PTID");
        QueryUtils.addConditionToWhereClause(whereFilterCondition, "AND", "TASK_TEMPL." + CONTAINMENT_COLUMN_NAME + 
          " = PROCESS_TEMPLATE.PTID");           
      }
      else if (ActivityInstanceFilterAttributes.TYPE.equals(entityType))
      {
        QueryUtils.addConditionToWhereClause(whereFilterCondition, "AND", "ACTIVITY.PTID = PROCESS_TEMPLATE.PTID");
        QueryUtils.addConditionToWhereClause(whereFilterCondition, "AND", "TASK_TEMPL." + CONTAINMENT_COLUMN_NAME + 
          " = PROCESS_TEMPLATE.PTID");           
      }
    }

    if (BPCClientTrace.isTracing)
      BPCClientTrace.exit("where " + whereFilterCondition);
    return whereFilterCondition;
  }
  
  /**
   * Deliver the WHERE condition for task template display name selection, in the form:
   * "((TASK_TEMPL_DESC.DISPLAY_NAME = 'taskTemplate1') AND (TASK_TEMPL_DESC.LOCALE = 'en_US')) OR ((TASK_TEMPL_DESC.DISPLAY_NAME IS NULL) AND (TASK_TEMPL_DESC.LOCALE = 'en_US') AND (TASK_TEMPL.NAME = 'taskTemplate1'))"
   *
   * @return the display name condition
   */
  private String getWhereDisplayName()
  {
    if (BPCClientTrace.isTracing)
      BPCClientTrace.entry();
    
    StringBuffer whereFilterCondition = new StringBuffer(75);
    String displayName = (String) getAttribute("taskTemplateDisplayName");
    String taskTemplateDescTable = "TASK_TEMPL_DESC";
    
    // With no display name the result is an empty string.
    if (displayName != null)
    {
      // locale
      String whereLocale = QueryUtils.getWhereDescLocale(taskTemplateDescTable + ".LOCALE", getQueryAttributes().getLocale());       
      // if( display_Name = 'display_name')
      // AND locale
      QueryUtils.addConditionToWhereClause(whereFilterCondition, "AND", QueryUtils.getStringCondition(taskTemplateDescTable + ".DISPLAY_NAME", displayName));      
      QueryUtils.addConditionToWhereClause(whereFilterCondition, "AND", whereLocale);
      QueryUtils.encloseCondition(whereFilterCondition);

      // The second branch matches templates that have no display name in this locale by their
      // NAME, reusing the same locale condition.
      StringBuffer whereFlavor = new StringBuffer(75);
      // if( display_name IS NULL
      // AND locale
      // AND name = 'Name')
      QueryUtils.addConditionToWhereClause(whereFlavor, "AND", taskTemplateDescTable + ".DISPLAY_NAME IS NULL");      
      QueryUtils.addConditionToWhereClause(whereFlavor, "AND", whereLocale);
      QueryUtils.addConditionToWhereClause(whereFlavor, "AND", QueryUtils.getStringCondition("TASK_TEMPL.NAME", displayName));
      QueryUtils.encloseCondition(whereFlavor);

      // join both together to one condition
      // (((display_Name = 'display_name') AND (locale ='l'))
      // OR ((display_name IS NULL) AND (locale ='l') AND (name = 'Name')))
      QueryUtils.addConditionToWhereClause(whereFilterCondition, "OR", whereFlavor.toString());
      QueryUtils.encloseCondition(whereFilterCondition);
    }

    if (BPCClientTrace.isTracing)
      BPCClientTrace.exit("whereDisplayName: " + whereFilterCondition.toString());
    
    return whereFilterCondition.toString();    
  }
  
  /**
   * @return String which represent the default task kinds.
   */
  public static String getKindsDefault()
  {
    // These defaults include 105, which triggers the inline-task exclusion for entity filters.
    return "101,103,105";
  }
  
  /**
   * Set the task template name
   * 
   * @param name 
   */
  public void addName(String name)
  {
    setAttribute("taskTemplateName", name);
  }

  /**
   * Set the task template display name
   * 
   * @param displayName 
   */
  public void addDisplayName(String displayName)
  {
    setAttribute("taskTemplateDisplayName", displayName);
  }

  /**
   * Set the task template kinds.
   * 
   * @param kinds task template kinds
   */
  public void addKinds(int[] kinds)
  {
    // Kinds and states are stored as String arrays because getWhereFilterCondition casts them to
    // String[] before converting them to a list.
    setAttribute("kinds", QueryUtils.convertToStringArray(kinds));
  }
  
  
  /**
   * Set the task template states.
   * 
   * @param states task template states
   */
  public void addStates(int[] states)
  {
    setAttribute("states", QueryUtils.convertToStringArray(states));
  }

  /**
   * Specifies the DATETIME reference to which the <code>validFrom</code> property should be compared.
   * Offsets to the reference can be provided using the <code>validFromReferenceOffset</code> query attribute.
   * 
   * @param reference DATETIME reference to be used for queries on the <code>validFrom</code> property.
   */
  public void addValidFromReference(String reference)
  {
    addDateTimeAttributeValue("validFromReference",reference);
  }

  /**
   * return the task template with minimum valid_from date after the parameter date.
   * Specifies the DATETIME value to restrict the valid_from property to the first value after
   * the given timestamp.
   * 
   *@param reference DATETIME reference
   */
  public void addValidFromAfterFirst(String reference)
  {
    addDateTimeAttributeValue("validFromAfterFirst",reference);
  }

  public void addValidFromEnd(String reference)
  {
    addDateTimeAttributeValue("validFromEnd",reference);
  }
 
  public void addValidFromBeforeLast(String reference)
  {
    addDateTimeAttributeValue("validFromBeforeLast",reference);
  }

  public void addValidFromReferenceOffset(String offset)
  {
    // Offsets are stored as given, while reference timestamps go through
    // addDateTimeAttributeValue.
    setAttribute("validFromReferenceOffset",offset);
  }

  public void addValidFromEndOffset(String offset)
  {
    setAttribute("validFromEndOffset",offset);
  }

  public void addContainmentContextIds(String ids)
  {
    // Converted to an ID list here because getWhereFilterCondition embeds the stored value
    // directly.
    setAttribute("containmentContextIds", QueryUtils.convertToIDStringList(ids));
  }

  public void addContainmentContextIds(List ids)
  {
    setAttribute("containmentContextIds", QueryUtils.convertToIDStringList(ids));
  }

  public void addApplicationName(String applicationName)
  {
    setAttribute("applicationName",applicationName);
  }
  
  public void addNamespace(String namespace)
  {
    setAttribute("namespace",namespace);
  }
  
  public void addType(String type)
  {
    setAttribute("type",type);
  }

}
