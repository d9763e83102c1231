package com.ibm.wps.wpai.mediator.siebel.oda.impl;

import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.wpai.jca.siebel.SiebelConnFactory;
import com.ibm.wps.wpai.jca.siebel.proxy.SiebelBusComp;
import com.ibm.wps.wpai.jca.siebel.proxy.SiebelBusObject;
import com.ibm.wps.wpai.jca.siebel.proxy.SiebelException;
import com.ibm.wps.wpai.jca.siebel.proxy.SiebelPropertySet;
import com.ibm.wps.wpai.mediator.siebel.oda.BusCompDiscoveryAgent;
import com.ibm.wps.wpai.mediator.siebel.oda.FieldInfo;
import com.ibm.wps.wpai.mediator.siebel.oda.MultiValueLink;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This is the implementation of a business component discovery agent.
 */
public class BusCompDiscoveryAgentImpl extends ConnectedAgentImpl implements BusCompDiscoveryAgent {
   private static String F_NAME = "Name";

   private static String F_PNAME = "Parent Name";

   private static String F_MV = "Multi Valued";

   private static String F_MV_BC = "MV Link BusComp Name";

   private static String F_PL = "PickList";

   private static String F_PL_BC = "PickList Business Component";

   private static String F_RO = "Read Only";

   private static String F_REQ = "Required";

   private static String F_TYPE = "Type";

   private static String F_CALC = "Calculated";

   private static String F_INACT = "Inactive";

   private static String F_DEST = "Dest Field";

   private static String F_MV_LNK = "Multi Value Link";

   /**
    * These are the repository field properties activated and read in one call for each record. A
    * property must be listed here before createFieldInfo can read it.
    */
   private static String fields[] = {
      F_NAME, F_PNAME, F_MV, F_MV_BC, F_PL, F_PL_BC, F_RO, F_REQ, F_TYPE, F_CALC, F_INACT, F_DEST, F_MV_LNK,
   };

   private String boName;

   private String bcName;

   private boolean svfOnly;

   private List mvLinks;

   private Map mvLinkMap;

   private HashMap fieldMap;

   private ArrayList fieldList;

   private SiebelPropertySet fieldPS;

   /**
    * Initializes the agent by implicitly calling the init() method.
    *
    * @param ds
    *           Connection factory.
    * @param user
    *           Siebel user name.
    * @param passwd
    *           Siebel password.
    * @param boName
    *           Siebel business object name.
    * @param bcName
    *           Siebel business component name.
    * @exception MediatorException
    *               If an connection error occurs.
    */
   BusCompDiscoveryAgentImpl(SiebelConnFactory ds,
                             String user,
                             String passwd,
                             String boName,
                             String bcName) throws MediatorException {
      // This variant always gathers all fields, SVFs and MVFs.
      this(ds, user, passwd, boName, bcName, false);
   }

   /**
    * Constructs an instance of a BusCompDiscoveryAgent.
    *
    * @param ds
    *           Connection factory.
    * @param user
    *           Siebel user name.
    * @param passwd
    *           Siebel password.
    * @param boName
    *           Siebel business object name.
    * @param bcName
    *           Siebel business component name.
    * @param svfOnly
    *           True if only Single Value Fields (SVFs) are to be collected;
    *           otherwise, gather all fields (SVFs and MVFs).
    * @exception MediatorException
    *               If an connection error occurs.
    */
   private BusCompDiscoveryAgentImpl(SiebelConnFactory ds,
                                     String user,
                                     String passwd,
                                     String boName,
                                     String bcName,
                                     boolean svfOnly) throws MediatorException {
      super(ds, user, passwd);
      // The collections are created before init, because init fills them.
      mvLinkMap = new HashMap();
      fieldMap = new HashMap();
      fieldList = new ArrayList();
      init(boName, bcName, svfOnly);
   }

   /**
    * Initializes the agent by connecting to Siebel and collecting field
    * information about the provided business component. If only SVF information
    * is collected, then fields are just SVFs. Otherwise, all fields are
    * collected (SVFs and MVFs).
    *
    * @param boName
    *           Siebel business object name.
    * @param bcName
    *           Siebel business component name.
    * @param svfOnly
    *           True if only Single Value Fields (SVFs) are to be collected;
    *           otherwise, gather all fields (SVFs and MVFs).
    * @exception MediatorException
    *               If an connection error occurs.
    */
   private void init(String boName, String bcName, boolean svfOnly) throws MediatorException {
      this.boName = boName;
      this.bcName = bcName;
      this.svfOnly = svfOnly;

      // One connection serves the whole discovery. The finally block below closes it on success
      // and on failure.
      openConnection();
      if (dataBean == null) {
         throw new MediatorException("Null data bean.");
      }

      // Every property is set to an empty value. This set is both the list of fields to activate
      // and the template copied into each record's property set.
      fieldPS = dataBean.createPropertySet();
      for (int i = 0; i < fields.length; i++) {
         fieldPS.setProperty(fields[i], "");
      }
      try {
         // The links must be loaded before getFieldInfo. createFieldInfo resolves each MVF's link
         // by name in mvLinkMap and appends the field to it.
         if (!svfOnly) {
            mvLinks = ODAUtil.getMultiValueLinksInBusComp(dataBean, bcName);
            for (int i = 0; i < mvLinks.size(); i++) {
               MultiValueLinkImpl mvLink = (MultiValueLinkImpl) mvLinks.get(i);
               mvLinkMap.put(mvLink.getName(), mvLink);
            }
         }

         getFieldInfo();

         // This second pass replaces MVF types with the types from each link's destination
         // business component, keyed by destination field name. A name missing from the map leaves
         // the type null.
         if (!svfOnly) {
            for (int i = 0; i < mvLinks.size(); i++) {
               MultiValueLinkImpl mvLink = (MultiValueLinkImpl) mvLinks.get(i);

               String destBC = mvLink.getDestinationBusComp();
               Map typeMap = ODAUtil.getFieldTypeMap(dataBean, destBC);

               List mvFields = mvLink.getFields();
               for (int j = 0; j < mvFields.size(); j++) {
                  FieldInfo fieldInfo = (FieldInfo) mvFields.get(j);
                  fieldInfo.setType((String) typeMap.get(fieldInfo.getDestFieldName()));
               }
            }
         }
      } catch (SiebelException ex) {
         // Siebel errors reach callers only as MediatorException, with the cause kept.
         throw new MediatorException("Siebel exception.", ex);
      } finally {
         closeConnection();
      }
   }

   /**
    * This method queries the Siebel repository to collect information about the
    * fields in this business component.
    *
    * @exception SiebelException
    *               If there is an exception while talking with Siebel.
    */
   private void getFieldInfo() throws SiebelException {
      SiebelBusObject repoBo = null;
      SiebelBusComp repoBc = null;

      FieldInfo fieldInfo;
      try {
         repoBo = dataBean.getBusObject("Repository Business Component");
         repoBc = repoBo.getBusComp("Repository Field");
         repoBc.activateMultipleFields(fieldPS);
         repoBc.clearToQuery();
         repoBc.setViewMode(3);
         // The business component name is wrapped in single quotes in the search spec.
         repoBc.setSearchSpec(F_PNAME, "'" + bcName + "'");
         repoBc.executeQuery(true);

         // The synthetic Id field is always first in fieldList. It is the only field ever marked
         // as primary key, and it is read-only with type DTYPE_ID.
         fieldInfo = new FieldInfo("Id", true, "DTYPE_ID", true, false, false, false, null, null, false, null, null);
         fieldList.add(fieldInfo.getName());
         fieldMap.put(fieldInfo.getName(), fieldInfo);

         // One property set is reused for every record. createFieldInfo resets it before each
         // read.
         SiebelPropertySet ps = repoBc.createPropertySet();
         if (repoBc.firstRecord()) {
            do {
               fieldInfo = createFieldInfo(repoBo, repoBc, ps);
               if (fieldInfo != null) {
                  fieldList.add(fieldInfo.getName());
                  fieldMap.put(fieldInfo.getName(), fieldInfo);
               }
            } while (repoBc.nextRecord());
         }
      } catch (SiebelException ex) {
         throw ex;
      } finally {
         // Both objects are released even when the query fails. The component is released before
         // its business object.
         if (repoBc != null)
            repoBc.release();
         if (repoBo != null)
            repoBo.release();
      }
   }

   /**
    * Create the field information for the current record in the
    * SiebelBusComp for Siebel Repository field objects.
    *
    * @param repoBo
    *           Repository business object
    * @param repoBc
    *           Repository business component
    * @param ps
    *           PropertySet object containing the field information.
    * @return Field information object
    * @throws SiebelException
    *            If a Siebel error occurs.
    */
   private FieldInfo createFieldInfo(SiebelBusObject repoBo, SiebelBusComp repoBc, SiebelPropertySet ps) throws SiebelException {
      FieldInfo fieldInfo = null;
      // Resetting and copying the template before each read stops values of the previous record
      // from carrying over.
      ps.reset();
      ps.copy(fieldPS);
      repoBc.getMultipleFieldValues(this.fieldPS, ps);

      // Inactive fields return null, and the caller then skips them.
      boolean inactive = ODAUtil.siebelToBoolean(ps.getProperty(F_INACT));

      if (inactive) {
         return null;
      }

      boolean isMVField = ODAUtil.siebelToBoolean(ps.getProperty(F_MV));

      // In SVF-only mode, MVFs are skipped.
      if (isMVField && svfOnly) {
         return null;
      }

      String fieldName = ps.getProperty(F_NAME);
      // Repository fields are never keys here. Only the synthetic Id field is.
      boolean primaryKey = false;
      String siebelType = ps.getProperty(F_TYPE);
      boolean calculated = ODAUtil.siebelToBoolean(ps.getProperty(F_CALC));
      boolean readOnly = ODAUtil.siebelToBoolean(ps.getProperty(F_RO));
      boolean required = ODAUtil.siebelToBoolean(ps.getProperty(F_REQ));

      String plBusCompName = ps.getProperty(F_PL);
      boolean isPickList = false;
      String pickMapField = null;
      // A pick list is detected by a non-blank PickList property. Each pick list field costs one
      // more chain of repository queries.
      if (plBusCompName != null && !plBusCompName.trim().equals("")) {
         isPickList = true;
         pickMapField = getPickMapField(fieldName);
      }

      // These get set to null and overwritten if they are MVFs
      String destFieldName = null;
      String mvLinkName = null;

      MultiValueLink mvLink = null;
      List linkFieldList = null;

      if (isMVField) {
         destFieldName = ps.getProperty(F_DEST);
         mvLinkName = ps.getProperty(F_MV_LNK);

         // The link comes from mvLinkMap, which init fills before any record is read.
         mvLink = (MultiValueLink) mvLinkMap.get(mvLinkName);
         linkFieldList = mvLink.getFields();
      }

      // The fallback order is repository pick map, then destination field name, then "Value". For
      // example, an MV pick list field with no pick map and destination field "Last Name" gets
      // "Last Name". A single-value one gets "Value".
      if (isPickList && pickMapField == null) {
         pickMapField = destFieldName; // Use dest field name for MV pick list
                                       // fields

         if (pickMapField == null) {
            pickMapField = "Value";
         }
      }

      fieldInfo = new FieldInfo(fieldName,
                                primaryKey,
                                siebelType,
                                readOnly,
                                required,
                                calculated,
                                isPickList,
                                plBusCompName,
                                pickMapField,
                                isMVField,
                                destFieldName,
                                mvLink);
      if (isMVField) {
         // The field is appended to its link's list. init later walks that list to set MVF types.
         linkFieldList.add(fieldInfo);
      }
      return fieldInfo;
   }

   /**
    * @see com.ibm.wps.wpai.mediator.siebel.oda.BusCompDiscoveryAgent#getFields()
    */
   public List getFields() {
      // This returns the live list of field names in discovery order, with Id first.
      return fieldList;
   }

   /**
    * @see com.ibm.wps.wpai.mediator.siebel.oda.BusCompDiscoveryAgent#getFieldInfo(java.lang.String)
    */
   public FieldInfo getFieldInfo(String fieldName) {
      FieldInfo result = null;
      // An unknown name returns null.
      if (fieldMap.containsKey(fieldName)) {
         result = (FieldInfo) fieldMap.get(fieldName);
      }
      return result;
   }

   /**
    * @see com.ibm.wps.wpai.mediator.siebel.oda.BusCompDiscoveryAgent#getName()
    */
   public String getName() {
      return bcName;
   }

   /**
    * Gets the name of the business object this component belongs to.
    *
    * @return Business object name.
    */
   public String getBusObjectName() {
      return boName;
   }

   /**
    * @see com.ibm.wps.wpai.mediator.siebel.oda.BusCompDiscoveryAgent#print()
    */
   public void print() {
      System.out.println("BC: " + bcName);
      List list = this.getFields();
      Iterator iter = list.iterator();
      while (iter.hasNext()) {
         String name = (String) iter.next();
         FieldInfo fieldInfo = this.getFieldInfo(name);
         fieldInfo.print();
      }
      System.out.println("");
   }

   /**
    * Looks up the pick list field mapped to the given field of this business
    * component in the Siebel repository.
    */
   private String getPickMapField(String fieldName) throws SiebelException {
      // This runs three chained lookups. It finds the business component by name, then the field
      // by that component's Id and the field name, then the pick map by field name and the field's
      // Id. Only the first record of each is used, and null is returned when any step finds
      // nothing.
      SiebelBusObject repBo = dataBean.getBusObject("Repository Business Component");
      SiebelBusComp repBc = null;
      SiebelBusComp repBc2 = null;
      SiebelBusComp repBc3 = null;
      String pickListField = null;
      try {
         repBc = repBo.getBusComp("Repository Business Component");
         ODAUtil.activateFields(repBc, new String[] { "Name", "Id" });
         repBc.clearToQuery();
         repBc.setViewMode(3);
         repBc.setSearchSpec("Name", "'" + bcName + "'");
         repBc.executeQuery(true);
         if (repBc.firstRecord()) {
            repBc2 = repBo.getBusComp("Repository Field");
            ODAUtil.activateFields(repBc2, new String[] { "Parent Id", "Parent Name", "Name" });
            repBc2.clearToQuery();
            repBc2.setViewMode(3);
            repBc2.setSearchSpec("Parent Id", repBc.getFieldValue("Id"));
            repBc2.setSearchSpec("Name", "'" + fieldName + "'");
            repBc2.executeQuery(true);
            if (repBc2.firstRecord()) {
               repBc3 = repBo.getBusComp("Repository Pick Map");
               ODAUtil.activateFields(repBc3, new String[] { "Name", "Parent Id", "Pick List Field" });
               repBc3.clearToQuery();
               repBc3.setViewMode(3);
               repBc3.setSearchSpec("Name", "'" + fieldName + "'");
               repBc3.setSearchSpec("Parent Id", repBc2.getFieldValue("Id"));

               repBc3.executeQuery(true);
               if (repBc3.firstRecord()) {
                  pickListField = repBc3.getFieldValue("Pick List Field");
               }
            }
         }
      } catch (SiebelException ex) {
         throw ex;
      } finally {
         if (repBc != null)
            repBc.release();
         if (repBc2 != null)
            repBc2.release();
         if (repBc3 != null)
            repBc3.release();
         // repBo is obtained before the try, so it is released here together with the three
         // components.
         if (repBo != null)
            repBo.release();
      }
      return pickListField;
   }

   /**
    * This method gives access to all the multi-value links contained in this
    * business component.
    *
    * @return MultiValueLinkImpl list.
    */
   public List getMultiValueLinks() {
      // This is filled only when all fields were gathered. With svfOnly set it stays null.
      return mvLinks;
   }
}
