package com.ibm.wkplc.people.tag;

import com.ibm.ras.RASLogger;
import com.ibm.websphere.wmm.datatype.Attributes;
import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.wkplc.people.workspace.MemberException;
import com.ibm.wkplc.people.workspace.MemberHelper;
import com.ibm.wkplc.people.workspace.SearchHelper;
import com.ibm.ws.wmm.datatype.impl.AttributeFactory;
import com.ibm.ws.wmm.datatype.impl.MemberFactory;
import com.ibm.ws.wmm.datatype.impl.StringSetFactory;
import com.lotus.cs.CSCredentials;
import com.lotus.cs.CSEnvironment;
import com.lotus.cs.CSFactory;
import com.lotus.cs.PersonNamesInt;
import com.lotus.cs.SametimeService;
import com.lotus.cs.cslog;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.PageContext;

public class PersonNamesLwp implements PersonNamesInt {

  /**
   * Builds the member for the person tag and returns it in a map. Lookup keys are tried in a fixed
   * order: wmmid, email, ldapDN, then memberDN. Only the first non-null key is tried, even if that
   * lookup fails.
   */
  public HashMap getPersonNames(PageContext pageContext, String displayName, String wmmid, String email, String ldapDN,
      String memberDN, String value, String body) {

    // first, get the attributes that we'll need.
    StringSet ss = StringSetFactory.getInstance();
    // Names the attributes requested by each of the lookups below.
    ss.add("ibm-primaryEmail"); // email address
    ss.add("cn");
    ss.add("displayName");
    ss.add("telephoneNumber");
    ss.add("localityName");
    ss.add("employeeNumber");
    ss.add("sn");
    ss.add("uid");

    Member member = null;
    if (wmmid != null) {
      try {
        member = MemberHelper.getMemberByWmmId(wmmid, ss); // get the wmm member object

      } catch (MemberException e) {
        // If we don't successfully retrieve member object, then we'll just create an empty one.
      }
    } else if (email != null) {
      try {
        member = SearchHelper.findPersonByEmail(email, ss);
      } catch (MemberException e) {
        // If we don't successfully retrieve member object, then we'll just create an empty one.
      }
    } else if (ldapDN != null) {
      try {
        member = MemberHelper.getMemberByExternalDn(ldapDN, ss);
      } catch (MemberException e) {
        // If we don't successfully retrieve member object, then we'll just create an empty one.
      }
    } else if (memberDN != null) {
      try {
        member = MemberHelper.getMemberByMemberDn(memberDN, ss);
      } catch (MemberException e) {
        // If we don't successfully retrieve member object, then we'll just create an empty one.
      }
    }

    // From here on the member is never null, so the casts and attribute additions below need no
    // null checks. An empty member only gets the email when one was passed.
    if (member == null) {
      member = MemberFactory.getInstance((short) 0);
      if (email != null && email.length() > 0) {
        // Make sure we have at least the email address
        ((Attributes) member).addAttribute(AttributeFactory.getInstance("ibm-primaryEmail", email));
      }
    }

    HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
    CSEnvironment csEnv = CSEnvironment.getEnvironment(request);
    CSCredentials cred = csEnv.getCredentials(request);
    // Without a Sametime service no persontagstname is added, and no separator is applied below.
    SametimeService stService = (SametimeService) CSFactory.getService(cred, "com.lotus.cs.SametimeService");
    // Create a persontagstname attribute.
    if (stService != null) {
      String stVersion = stService.getVersion();
      // Track whether the persontagstname has been set.
      boolean isSTnameSet = false;
      // Priority for the Sametime name: the email on "IM" server versions, then ldapDN, then the
      // member's external dn, then memberDN, wmmid, and displayName. The first non-empty value
      // wins.
      if (stVersion.startsWith("IM") && email != null && email.length() > 0) {
        // for an "IM" server version, we use the email address as the persontagstname
        ((Attributes) member).addAttribute(AttributeFactory.getInstance("persontagstname", email));
        isSTnameSet = true;
      } else if (ldapDN != null && ldapDN.length() > 0) {
        // the ldapDN should always represent an external dn
        ((Attributes) member).addAttribute(AttributeFactory.getInstance("persontagstname", ldapDN));
        isSTnameSet = true;
      } else {
        // Check the member object if it has an external dn
        try {
          String dn = MemberHelper.getExternalDn(member);
          if (dn != null && dn.length() > 0) {
            ((Attributes) member).addAttribute(AttributeFactory.getInstance("persontagstname", dn));
            isSTnameSet = true;
          }
        } catch (MemberException e) {
          // if we don't successfully retrieve the dn, then go on to next option
        }
      }
      // Also reached when the external dn lookup throws or returns an empty value.
      if (!isSTnameSet) {
        if (memberDN != null && memberDN.length() > 0) {
          ((Attributes) member).addAttribute(AttributeFactory.getInstance("persontagstname", memberDN));
          isSTnameSet = true;
        } else if (wmmid != null && wmmid.length() > 0) {
          ((Attributes) member).addAttribute(AttributeFactory.getInstance("persontagstname", wmmid));
          isSTnameSet = true;
        } else if (displayName != null && displayName.length() > 0) {
          ((Attributes) member).addAttribute(AttributeFactory.getInstance("persontagstname", displayName));
          isSTnameSet = true;
        }
      }
    }
    /*
     * Now, replace the separators in the persontagstname with the Sametime name separator.
     */
    if (((Attributes) member).getAttribute("persontagstname") != null) {
      String stname = ((Attributes) member).getAttribute("persontagstname").getValue().toString();
      if (stname != null && stname.length() > 0) {
        // then we do have the persontagstname as atribute, now we need to check the separator.
        String sep = null;
        if (stService != null) {
          sep = stService.getNameSeparator();
        }
        // Only a one-character separator is applied. If the name contains any comma, only the
        // commas are replaced; otherwise slashes are. For example, with '/' the name "cn=a,o=b"
        // becomes "cn=a/o=b".
        if (sep != null && sep.length() == 1) {
          char cSep = sep.charAt(0);
          if (stname.indexOf(',') >= 0) {
            // we have comma separators, so separator should be the same too.
            stname = stname.replace(',', cSep);
          } else {
            // we do not have comma separators, so we check for slash separator.
            stname = stname.replace('/', cSep);
          }
          // store the new persontagstname.
          ((Attributes) member).addAttribute(AttributeFactory.getInstance("persontagstname", stname));
          if (((RASLogger) cslog.tl).isLogging) {
            cslog.trace("Using dn name separator = \"" + sep + "\"", "Sametime", getClass(), "getPersonNames");
            cslog.trace("    New dn = " + stname, "Sametime", null, null);
          }
        }
      }
    }
    // If we have a displayName passed, it should be set as the definitive displayname.
    if (displayName != null && displayName.length() > 0) {
      ((Attributes) member).addAttribute(AttributeFactory.getInstance("displayName", displayName));
    }
    // Create the hash that we'll return.
    HashMap hash = new HashMap();
    // Callers read the member under this key.
    hash.put("persontagmember", member);

    return hash;
  }
}
