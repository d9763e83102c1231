/*
 * Static helpers that turn portal model objects into wire form. ObjectIDs become ObjectIDWrappers
 * through a serializer from Butler. The active flag, markups, metadata, localized titles and
 * common names are copied into a WireObject's data map under fixed string keys. readObjectID turns
 * wrappers back into ObjectIDs. RepositoryMarshall uses writeObjectID and wireIdOf to key its node
 * map.
 */
package com.ibm.wps.scripting.server;

import com.ibm.portal.ActiveFlag;
import com.ibm.portal.Identifiable;
import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.portal.MetaData;
import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.MarkupCapable;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.wps.model.LocaleHelper;
import com.ibm.wps.scripting.util.model.Denominator;
import com.ibm.wps.scripting.wire.LocalizedData;
import com.ibm.wps.scripting.wire.ObjectIDWrapper;
import com.ibm.wps.scripting.wire.WireObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class ServerMarshall {

  public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, "
      + "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users "
      + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
      + "Schedule Contract with Example Corp.";
  
  private ServerMarshall() {}
  
  /**
   * obj must implement Identifiable, or the cast throws ClassCastException.
   */
  public static final ObjectIDWrapper wireIdOf(Object obj) throws Exception {
    ObjectID oid = ((Identifiable)obj).getObjectID();
    return writeObjectID(oid);
  }
  
  /**
   * Each element must be an ObjectID. Results keep the iteration order, and an empty input gives
   * an empty list.
   */
  public static final Collection wireIdOf(Collection ids) throws Exception {
    Iterator it = ids.iterator();
    ArrayList list = new ArrayList();
    while ( it.hasNext() ) {
      list.add(ServerMarshall.writeObjectID((ObjectID)it.next()));
    }
    return list;
  }	
  
  public static final void wireAcriveFlag(WireObject aWireObject, ActiveFlag aFlag) throws Exception {
    aWireObject.addData("ActiveFlag.isActive()", new Boolean(aFlag.isActive()));
	}
	
  /**
   * Markups are copied into a set, so duplicate markup names collapse into one. Each element must
   * be a String.
   */
  public static final void wireMarkupSet(WireObject wo, MarkupCapable mc) throws Exception {
		ListModel model = mc.getMarkups();
    Set markups = new HashSet();
    Iterator it = model.iterator();
    while ( it.hasNext() ) markups.add((String)it.next());
    wo.addData("MarkupCapable.getMarkups()", (Serializable)markups);
  }
    
  public static final void wireMetadata(WireObject aWireObject, MetaData aNode) throws Exception {
    Map metamap = new HashMap();
    Iterator iter = aNode.getNames().iterator();
    while ( iter.hasNext() ) {
  	  String key = (String)iter.next();
  	  Object value = aNode.getValue(key);
  	  metamap.put(key, value);
    }
    aWireObject.addData("MetaData.instance", (Serializable)metamap);
  }
    
  /**
   * For each locale, only the title and description are wired, with the locale as the key.
   */
  public static final void wireLocalizedData(WireObject wo, Localized localized) throws Exception {
    ListModel model = localized.getLocales();
    Map locales = new HashMap();
    Iterator it = model.iterator();
    while ( it.hasNext() ) {
      Locale loc = (Locale)it.next();
      LocalizedData ld = new LocalizedData(
        localized.getTitle(loc),
        localized.getDescription(loc)
      );
      locales.put(loc, ld);
    }
    wo.addData("Localized.getLocales()", (Serializable)locales);
  }
  
  /**
   * If neither the unique name nor the English title yields a common name, the key is left unset.
   */
  public static final void wireCommonName(WireObject wo, Object o) throws Exception {
    String cn = Denominator.generateCommonName(wo.getObjectID().getUniqueName());
    // Fall back to the English title when there is no unique name
    if ( cn == null && o instanceof Localized ) {
      String title = LocaleHelper.getTitle((Localized)o, Locale.ENGLISH);
      cn = Denominator.generateCommonName(title);
    }
    if ( cn != null ) wo.addData("CommonlyNamed.getCommonName()", cn); 
  }
  
	/**
	 * The wrapper holds the serialized text of oid together with its unique name and resource type
	 * number. readObjectID relies on this text to rebuild the id.
	 */
	static final ObjectIDWrapper writeObjectID(ObjectID oid) throws Exception {
    StringBuffer sb = new StringBuffer();
    ObjectID.Serializer ser = Butler.getSerializerFor(sb);
    ser.writeObjectID(oid);
    return new ObjectIDWrapper(sb.toString(), oid.getUniqueName(), oid.getResourceType().intValue());
	}		
  
  /**
   * Parses the text from wrapper.toString() and returns null instead of throwing when
   * deserialization fails.
   */
  static final ObjectID readObjectID(ObjectIDWrapper wrapper) {
    try {
      ObjectID.Deserializer dser = Butler.getDeserializerFrom(wrapper.toString());
      return dser.readObjectID();
    } catch (SerializationException sex) {
      return null;
    }
  }

  /**
   * Wrappers that fail to parse are dropped, so the result can be shorter than the input.
   */
  static final Collection readObjectID(Collection oids) {
    Iterator it = oids.iterator();
    List result = new ArrayList();
    while ( it.hasNext() ) {
      ObjectID oid = readObjectID((ObjectIDWrapper)it.next());
      if ( oid != null ) result.add(oid);
    }
    return result;
  }
}
