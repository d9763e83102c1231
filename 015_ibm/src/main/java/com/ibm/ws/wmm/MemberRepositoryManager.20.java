package com.ibm.ws.wmm;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMember;
import com.ibm.websphere.wmm.datatype.Attribute;
import com.ibm.websphere.wmm.datatype.AttributeDefinition;
import com.ibm.websphere.wmm.datatype.AttributeSearchConditions;
import com.ibm.websphere.wmm.datatype.Attributes;
import com.ibm.websphere.wmm.datatype.MemberIdentifier;
import com.ibm.websphere.wmm.datatype.SearchCondition;
import com.ibm.websphere.wmm.datatype.SortControl;
import com.ibm.websphere.wmm.datatype.SortKey;
import com.ibm.websphere.wmm.datatype.StringIterator;
import com.ibm.websphere.wmm.exception.AttributeNotDefinedException;
import com.ibm.websphere.wmm.exception.InvalidSearchCriteriaException;
import com.ibm.websphere.wmm.exception.InvalidSortControlException;
import com.ibm.websphere.wmm.exception.MemberTypeNotSupportedException;
import com.ibm.websphere.wmm.exception.WMMApplicationException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.websphere.wmm.exception.WriteXMLFileException;
import com.ibm.ws.wmm.common.DataTypeHelper;
import com.ibm.ws.wmm.common.MemberTypeHelper;
import com.ibm.ws.wmm.datatype.impl.SortControlData;
import com.ibm.ws.wmm.lookaside.LookAsideRepository;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import com.ibm.ws.wmm.ras.WMMTrace;
import com.ibm.ws.wmm.ras.WMMTraceHelper;
import com.ibm.ws.wmm.util.Util;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Validates member types, attribute names, sort keys and search conditions. It splits attributes
 * and sort keys between the member repository and the look-aside store, and writes attribute
 * definitions out as XML.
 */
public class MemberRepositoryManager
{

  private AttributeManager attributeManager = null;

  private LookAsideRepository lookAsideRepository = null;

  /**
   * Indexed by member type id, and a null slot marks an unsupported type.
   */
  private SupportedMemberTypeInfo[] supportedMemberTypes = null;

  /**
   * Position in this array equals the comparison operator code of a SearchCondition. Every entry
   * except the last binds one value parameter, and " IS NOT NULL " binds none.
   */
  private String[] searchOperators = { " = ? ", " <> ? ", " > ? ", " < ? ", " <= ? ", " >= ? ", " LIKE ? ", " IS NOT NULL "};

  /**
   * Maps attribute names to AttributeDefinition objects, and is read when search values are
   * checked.
   */
  private HashMap attrDefMap = null;

  /*-----------------------------------------------------------------------------
  Private method:  validateAndDivideAttributes
  Description:  Validates the input attributes and divides them between the
                ExternalMember (repository attributes) and the returned
                look aside attributes.
  @param memberTypeId the member type to test
  @param inputAttributes attributes sent in by the user
  @param extMember ExternalMember object receiving the repository attributes
  @param repositoryIndex index of the repository
  @return the look aside attributes
  @exception AttributeNotDefinedException attribute not defined
  @exception WMMException
  -----------------------------------------------------------------------------*/
  private Attributes validateAndDivideAttributes(short memberTypeId,
                                           Attributes inputAttributes,
                                           ExternalMember extMember,
                                           int repositoryIndex)
    throws AttributeNotDefinedException, WMMException
  {
    final String METHODNAME = "validateAndDivideAttributes";
    if (WMMTrace.isLoggable(4L))
    {
        WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME,
          WMMMessageHelper.generateMsgParms(
            new Short(memberTypeId), inputAttributes, extMember,
            new Integer(repositoryIndex)));
    }
    StringIterator iterator = inputAttributes.getAttributeNames().iterator();
    Attribute anAttr = null;
    String name = null;
    // Returned empty when every input attribute belongs to the repository.
    Attributes lookAsdAttributes = Attributes.Factory.getInstance();
    while (iterator.hasNext() == true)
    {
      name = (String) iterator.next();
      anAttr = inputAttributes.getAttribute(name);

      // check if attribute is in repositoryMap
      AttributeCacheEntry entry =
        attributeManager.getAttribute(memberTypeId, name);
      // An attribute goes to the ExternalMember only when it is known for this member type and
      // supported by this repository index. Anything else, including a known attribute that this
      // repository does not support, falls through to the look-aside lookup.
      if (entry != null && entry.getSupportedRepositories()[repositoryIndex])
      {
        // if type is member reference, need to perform conversion
        if (entry.isReferenceAttribute())
        {
          // The last argument is false for repository attributes and true for look-aside ones, so
          // each side receives its own form of the member reference.
          extMember.addAttribute(convertMemberReferenceAttribute(anAttr,
            repositoryIndex, false));
        } else
        {
          extMember.addAttribute(anAttr);
        }
      } else
      {
        // if no look aside attribute is defined
        // need to throw attribute not defined exception
        LookAsideAttributeEntry laEntry = getLookAsideAttribute(memberTypeId, name);
        if (laEntry == null)
        {
          // The name is in neither the repository nor the look-aside definitions, so the whole
          // call fails and any attributes already routed are not returned.
          throw new AttributeNotDefinedException("_ERR_ATTRIBUTE_NOT_DEFINED_FOR_MBR_TYPE",
          "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME,
          WMMMessageHelper.generateMsgParms(name, MemberTypeHelper.getMemberTypeName(memberTypeId) ) );
        }
        // if type is member reference, need to perform conversion
        if (laEntry.isMemberReference())
        {
          lookAsdAttributes.addAttribute(convertMemberReferenceAttribute(anAttr, repositoryIndex, true));
        }
        else
        {
          lookAsdAttributes.addAttribute(anAttr);
        }
      }

    }
    // Both halves of the split are traced before the plain exit trace at level 4.
    if (WMMTrace.isLoggable(2048L))
    {
      WMMTrace.exit(2048L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME,
        "LookAside Attributes: " + lookAsdAttributes);
    }
    if (WMMTrace.isLoggable(2048L))
    {
      WMMTrace.exit(2048L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME,
        "ExtMember: " + extMember);
    }
    if (WMMTrace.isLoggable(4L))
    {
      WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME);
    }
    return lookAsdAttributes;
  }



  /**
   * Checks attribute values against the data type in the metadata.
   */
  private boolean validateAttributeData(AttributeMetaData attrMetaData, Attribute attr)
    throws WMMApplicationException
  {

    Iterator iterator = attr.getValues().iterator();

    short type = attrMetaData.getDataTypeId();

    try {
      // For data type 1, every value must parse as an int, and any failure becomes a
      // WMMApplicationException. All other types pass unchecked, and the method returns true or
      // throws.
      switch (type)
      {
        case 1: {
          while (iterator.hasNext())
          {
            String val = (String) iterator.next();
            int i = Integer.parseInt(val);
          }
          break;
        }
        // allow for new data types
        default:
          break;
      }
      return true;
    }
    catch (NumberFormatException nfe)
    {
      throw new WMMApplicationException();
    }
  }

  /**
   * Splits the caller's sort keys into per-side controls and rejects any key that neither side
   * supports.
   */
  private SortControl[] validateSortKeys(short memberTypeId, SortControl sortControl, int repositoryIndex)
    throws WMMApplicationException
  {
    final String METHODNAME = "SortControl[] validateSortKeys(short memberTypeId, SortControl sortControl, int repositoryIndex)";
    if (WMMTrace.isLoggable(4L))
    {
      WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME,
        WMMMessageHelper.generateMsgParms(
          new Short(memberTypeId), sortControl.toString(), new Integer(repositoryIndex) ) );
    }
    // pre-determine size
    int numRepositories = 2;
    // Slot 0 holds repository sort keys and slot 1 holds look-aside sort keys. Both slots are
    // always created and carry the caller's critical flag and locale, even when no key is routed
    // to them.
    SortControl[] results = new SortControlData[numRepositories];
    List repositorySortKeys = new ArrayList();
    List lookasideSortKeys = new ArrayList();
    for (int i = 0; i < numRepositories; i++)
    {
      results[i] = new SortControlData();
      results[i].setCritical(sortControl.isCritical());
      results[i].setLocale(sortControl.getLocale());
    }

    // validate sort keys
    SortKey[] sortKeys = sortControl.getSortKeys();
    // A null key array, a null key and a null attribute name all report the same message key.
    if (sortKeys == null)
      throw new InvalidSortControlException("_ERR_SORT_KEY_ATTRIBUTE_NAME_IS_NULL",
          "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME);
    for (int i = 0; i < sortKeys.length; i++)
    {
      if (sortKeys[i] == null)
        throw new InvalidSortControlException("_ERR_SORT_KEY_ATTRIBUTE_NAME_IS_NULL",
          "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME);
      String name = sortKeys[i].getAttributeName();
      if (name == null)
        throw new InvalidSortControlException("_ERR_SORT_KEY_ATTRIBUTE_NAME_IS_NULL",
            "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME);
      // check if this is an association attribute
      if (isAssociationAttribute(name))
      {
        repositorySortKeys.add(sortKeys[i]);
      } else
      {
        // check if attribute is supported by the member type for repos
        if (isAttributeSupportedByRepository(repositoryIndex, name, memberTypeId))
        {
          repositorySortKeys.add(sortKeys[i]);
        } else
        {
          // attribute is not supported by the member type for repos
          // check  if attribute is supported for LA
          if ( !isLookAside() )
          {
            // No lookaside repository is in use
            throw new InvalidSortControlException("_ERR_ATTRIBUTE_NOT_DEFINED_FOR_MBR_TYPE",
              "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME,
              WMMMessageHelper.generateMsgParms(name, MemberTypeHelper.getMemberTypeName(memberTypeId) ) );
          }
          // The look-aside check is by attribute name only and does not consider the member type.
          if (!lookAsideRepository.isSupportedAttribute(name))
          {
            // attribute is not supported for LA
            throw new InvalidSortControlException("_ERR_ATTRIBUTE_NOT_DEFINED_FOR_MBR_TYPE",
              "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME,
              WMMMessageHelper.generateMsgParms(name,MemberTypeHelper.getMemberTypeName(memberTypeId) ) );
          }
          lookasideSortKeys.add(sortKeys[i]);
        }
      }
    }
    // Sort keys are set only on a side that received at least one key. An empty side keeps the
    // keys of a fresh SortControlData.
    if ( repositorySortKeys.size() > 0 )
      results[0].setSortKeys((SortKey[]) repositorySortKeys.toArray(new SortKey[0]));
    if ( lookasideSortKeys.size() > 0 )
      results[1].setSortKeys((SortKey[]) lookasideSortKeys.toArray(new SortKey[0]));
    if (WMMTrace.isLoggable(4L))
    {
      WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME,
        WMMMessageHelper.generateMsgParms(WMMTraceHelper.printObjectArray(results)));
    }
    return results;
  }

  /*-----------------------------------------------------------------------------
  Private method:  validateAttributeNames
  Description:  Validate attribute names and perform necessary reference
                conversions.
  @param memberTypeId the member type to test
  @param attributes house the attribute values to validate.
  @exception AttributeNotDefinedException attribute not defined
  @exception WMMException
  -----------------------------------------------------------------------------*/
  private boolean validateAttributeNames(short memberTypeId,
                                         Attributes attributes, int reposIndex)
    throws AttributeNotDefinedException, WMMException
  {
    final String METHODNAME = "validateAttributeNames";
    StringIterator iterator = attributes.getAttributeNames().iterator();
    String name = null;
    while (iterator.hasNext() == true)
    {
      name = (String) iterator.next();
      // check if attribute is in repositoryMap
      if (isAssociationAttribute(name))
      {
        // ignore association attributes
        continue;
      }
      AttributeCacheEntry entry =
        attributeManager.getAttribute(memberTypeId, name);
      // Association attributes were skipped above, so only names defined for this member type and
      // supported by this repository index get past this point.
      if (entry == null || !entry.getSupportedRepositories()[reposIndex])
      {
        throw new AttributeNotDefinedException("_ERR_ATTRIBUTE_NOT_DEFINED_FOR_MBR_TYPE",
          "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME,
          WMMMessageHelper.generateMsgParms(
            name, MemberTypeHelper.getMemberTypeName(memberTypeId)));
      }
      // if type is member reference, need to perform conversion
      Attribute anAttr = attributes.getAttribute(name);
      if (entry.isReferenceAttribute())
      {
        // The caller's Attributes is changed in place: a reference attribute is removed and its
        // converted form is added in its place.
        attributes.removeAttribute(name);
        attributes.addAttribute(convertMemberReferenceAttribute(anAttr,
          reposIndex, false));
      }
    }
    return true;
  }



  /*-----------------------------------------------------------------------------
  Private method:  validateAttributes
  Description:  Used to validate attribute names.
  @param memberTypeId the member type to test
  @param attributes housing the attribute values to validate.
  @param action the operation being performed
  @exception AttributeNotDefinedException attribute not defined
  @exception WMMApplicationException
  -----------------------------------------------------------------------------*/
  private boolean validateAttributes(short memberTypeId,Attributes attributes, short action, int reposIndex)
    throws AttributeNotDefinedException, WMMApplicationException
  {
    // Performs the same name check as validateAttributeNames but converts nothing and leaves
    // attributes unchanged.
    final String METHODNAME = "validateAttributes";
    if (WMMTrace.isLoggable(4L))
    {
      WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME);
    }
    StringIterator iterator = attributes.getAttributeNames().iterator();
    String name = null;
    while (iterator.hasNext() == true)
    {
      name = (String) iterator.next();

      // check if attribute is in repositoryMap
      if (isAssociationAttribute(name))
      {
        // ignore association attributes
        continue;
      }
      AttributeCacheEntry entry =
        attributeManager.getAttribute(memberTypeId, name);
      if (entry == null || !entry.getSupportedRepositories()[reposIndex])
      {
        throw new AttributeNotDefinedException("_ERR_ATTRIBUTE_NOT_DEFINED_FOR_MBR_TYPE",
          "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME,
          WMMMessageHelper.generateMsgParms(
            name, MemberTypeHelper.getMemberTypeName(memberTypeId)));
      }
    }
    if (WMMTrace.isLoggable(4L))
    {
      WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME);
    }
    return true;
  }

  private void validateLogicalOperator(Short operator)
    throws InvalidSearchCriteriaException
  {
    // Only AND and OR are accepted. The exception names "search" as the method.
    if (!operator.equals(AttributeSearchConditions.OPERATOR_AND))
    {
      if (!operator.equals(AttributeSearchConditions.OPERATOR_OR))
      {
        throw new InvalidSearchCriteriaException("_ERR_INVALID_SEARCH_CRITERIA",
            "com.ibm.ws.wmm.MemberRepositoryManager", "search" );
      }
    }
  }

  private void validateMemberType(short memberTypeId)
    throws MemberTypeNotSupportedException
  {
    final String METHODNAME = "validateMemberType(short memberTypeId)";
    // Member type 4 is rejected even if supportedMemberTypes has an entry for it. The bounds tests
    // short-circuit ahead of the array access.
    if (memberTypeId == 4 ||
        (memberTypeId < 0 || memberTypeId >= supportedMemberTypes.length ||
         supportedMemberTypes[memberTypeId] == null) )
    {
      throw new MemberTypeNotSupportedException("_ERR_MEMBERTYPE_NOT_SUPPORTED",
        "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME,
        WMMMessageHelper.generateMsgParms(new Integer( memberTypeId)));
    }
  }

  /**
   * Checks the comparison operator range and that the value's type matches the attribute's
   * declared data type.
   */
  private void validateSearchCondition(String attributeName,
                                       SearchCondition condition)
  throws InvalidSearchCriteriaException
  {
        final String METHODNAME = "validateSearchCondition(String attributeName, SearchCondition)";
     // validate comparison operator
     short op = condition.getComparisonOperator();
     // The operator code is used directly as an index into searchOperators, so valid codes are 0
     // to 7. For example, 6 selects " LIKE ? " and 7 selects " IS NOT NULL ". The range test must
     // run before the array access.
     if ( op < 0 || op >= searchOperators.length ||
          searchOperators[op] == null ) {
         throw new InvalidSearchCriteriaException("_ERR_INVALID_SEARCH_CRITERIA",
            "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME,
            WMMMessageHelper.generateMsgParms(attributeName));
     }
     // validate value type
     AttributeDefinition attrDef = (AttributeDefinition)attrDefMap.get(attributeName);
     // Attributes with no definition and null values skip the type check.
     if ( attrDef != null )
     {
        String dataType = (String)attrDef.getMetaData().get( "datatype" );
        Object value = condition.getValue();
        if ( value != null )
        {
            String className = value.getClass().getName();
            // The simple class name is compared case-insensitively with the definition's
            // "datatype" metadata, so a java.lang.String value gives "String" and matches
            // "string". A class with no package has no dot, and lastIndexOf returns -1, so the
            // substring starts at 0 and keeps the whole name.
            className = className.substring( className.lastIndexOf(".") + 1);
            if ( className == null || !( className.equalsIgnoreCase(dataType)) )
            {
                // special case: MemberIdentifier may be passed as a value for search
                if ( ! ( dataType.equalsIgnoreCase("memberidentifier") &&
                       value instanceof MemberIdentifier ) ) {
                   throw new InvalidSearchCriteriaException("_ERR_ATTRIBUTE_INVALID_DATA_TYPE",
                        "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME,
                        WMMMessageHelper.generateMsgParms(attributeName));

                }
            }
        }
     }
  }


  /**
   * Writes every definition in attrDefs as one attribute element of a wmmAttributes document in
   * xmlFileName, replacing the file's contents.
   */
  private void writeWmmAttributeXML(HashMap attrDefs, String xmlFileName)
    throws WMMException
  {
      final String METHODNAME = "writeWmmAttributeXML(HashMap attrDefs, String xmlFileName)";
      final String XML_HEADER = "<?xml version=\"1.0\"?>" + System.getProperty("line.separator");
      final String XML_DOCTYPE = "<!DOCTYPE wmmAttributes SYSTEM \"wmmAttributes.dtd\">" + System.getProperty("line.separator");
      final String XML_BEGIN = "<wmmAttributes>" + System.getProperty("line.separator");
      final String XML_END = "</wmmAttributes>";
      final String XML_ATTR_NAME_LN = "        <attribute      wmmAttributeName=\"%ATTR_NAME%\"" + System.getProperty("line.separator");
      final String XML_ATTR_MBR_TYPE_LN = "                        applicableMemberTypes=\"%ATTR_MBR_TYPE%\"" +
                                            System.getProperty("line.separator");
      final String XML_REQ_ATTR_MBR_TYPE_LN =
        "                        requiredMemberTypes=\"%ATTR_MBR_TYPE%\"" +
                                            System.getProperty("line.separator");
      final String XML_ATTR_DATA_TYPE_LN =
        "                        dataType=\"%ATTR_DATA_TYPE%\"" +
                                          System.getProperty("line.separator");
      final String XML_ATTR_VALUE_LEN_LN =
         "                        valueLength=\"%ATTR_VALUE_LEN%\"" +
                                           System.getProperty("line.separator");
      final String XML_ATTR_MULTI_VALUE_LN =
        "                        multiValued=\"%ATTR_MULTI_VALUED%\" />" +
                       System.getProperty("line.separator") + System.getProperty("line.separator");
      if (WMMTrace.isLoggable(4L))
      {
        WMMTrace.entry(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME,
                       WMMMessageHelper.generateMsgParms(attrDefs, xmlFileName));
      }
      // For a null or empty map, no file is written and no exit trace is logged.
      if ( attrDefs == null || attrDefs.size() == 0 ) {
          return;
      }
      File file = new File(xmlFileName);
      if ( file != null && !file.exists() && file.isFile() ) {
          System.getProperties();
          String workdir = System.getProperty("user.install.root");
          xmlFileName = workdir + File.separator + xmlFileName;
          if (WMMTrace.isLoggable(2048L))
          {
             WMMTrace.trace(2048L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME,
                             "wmm attribute xml file = " + xmlFileName );
          }

      }
      try {
          FileOutputStream fos = new FileOutputStream( xmlFileName );
          // The header declares no encoding, so XML readers assume UTF-8, and this writer has to
          // stay UTF-8 to match.
          OutputStreamWriter osw = new OutputStreamWriter( fos, "UTF-8" );
          BufferedWriter bw = new BufferedWriter( osw );
          bw.write( XML_HEADER );
          bw.write( XML_DOCTYPE );
          bw.write( XML_BEGIN );
          Set keys = attrDefs.keySet();
          Iterator iter = keys.iterator();
          // Element order follows HashMap iteration, so it is not stable between runs. The name
          // line is always written, and each other line is written only when its metadata is
          // present.
          while ( iter.hasNext() ) {
            String key = (String)iter.next();
            AttributeDefinition ad = (AttributeDefinition)attrDefs.get( key );
            // Write: <attribute      wmmAttributeName="employeeNumber"
            String attrNameLine = Util.replaceAll( XML_ATTR_NAME_LN, "%ATTR_NAME%", ad.getName() );
            bw.write( attrNameLine );
            // applicableMemberTypes="person,personAccount" >
            Map metaData = ad.getMetaData();
            short [] memberTypes = (short[]) metaData.get( "applicableMemberTypes" );
            String mbrTypeNames = MemberTypeHelper.getMemberTypeNames(memberTypes);
            if ( mbrTypeNames != null ) {
               String attrMemberTypes = Util.replaceAll( XML_ATTR_MBR_TYPE_LN, "%ATTR_MBR_TYPE%", mbrTypeNames );
               bw.write( attrMemberTypes );
            }
            // requiredMemberTypes="person,personAccount">
            short[] reqMemberTypes = (short[])metaData.get( "requiredForMemberTypes" );
            String reqMbrTypeNames = MemberTypeHelper.getMemberTypeNames(reqMemberTypes);
            if ( reqMbrTypeNames != null ) {
               String attrMemberTypes = Util.replaceAll( XML_REQ_ATTR_MBR_TYPE_LN, "%ATTR_MBR_TYPE%", reqMbrTypeNames );
               bw.write( attrMemberTypes );
            }
            // dataType="string"
            String dataType = (String)metaData.get( "datatype" );
            if ( dataType != null ) {
               bw.write( Util.replaceAll( XML_ATTR_DATA_TYPE_LN,"%ATTR_DATA_TYPE%", dataType ) );
            }
            // valueLength="255">
            String valueLength = (String)metaData.get( "valueLength" );
            if ( valueLength != null ) {
                bw.write( Util.replaceAll( XML_ATTR_VALUE_LEN_LN,"%ATTR_VALUE_LEN%", valueLength ) );
            }
            // multiValued="true" />
            String multiValued = (String)metaData.get( "multiValued" );
            // The element's closing "/>" and the blank line after it come only with the
            // multiValued line.
            if ( multiValued != null ) {
                // The stored value is normalized by DataTypeHelper before it is written.
                multiValued = DataTypeHelper.getBooleanString( multiValued );
                bw.write( Util.replaceAll( XML_ATTR_MULTI_VALUE_LN,"%ATTR_MULTI_VALUED%", multiValued ) );
            }
            bw.flush();
          }
          bw.write( "</wmmAttributes>" );
          bw.flush();
          bw.close();
      }
      catch ( FileNotFoundException ex )
      {
          // FileNotFoundException is a subclass of IOException, so its handler has to come before
          // the IOException handler or the code will not compile.
          throw new WriteXMLFileException("_ERR_MISSING_FILE", "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME,
                        WMMMessageHelper.generateMsgParms(xmlFileName) );
      }
      catch ( UnsupportedEncodingException ex ) {
      }
      catch ( IOException ex )
      {
          throw new WriteXMLFileException("_ERR_IO_EXCEPTION_ON_WRITE", "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME,
                              WMMMessageHelper.generateMsgParms(xmlFileName), ex );
      }
      if (WMMTrace.isLoggable(4L))
      {
        WMMTrace.exit(4L, "com.ibm.ws.wmm.MemberRepositoryManager", METHODNAME );
      }

   }


}
