/*
 * Starts an in-memory UnboundID directory holding two people and one group, writes a copy of the
 * shipped LDAP configuration that points at the directory's port, then binds the member manager
 * and gets a MemberService from JNDI. The tests read, search and check passwords through that
 * service, and keep an attribute the directory mapping lacks in the database's look-aside tables.
 * All tests share the one directory and service set up before the class. The configuration files
 * are written, and WMM_CONFIG_PATH is set, before the service is looked up.
 */
package com.ibm.ws.wmm.ldap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ibm.websphere.wmm.MemberService;
import com.ibm.websphere.wmm.datatype.Attribute;
import com.ibm.websphere.wmm.datatype.AttributeDefinition;
import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.websphere.wmm.datatype.MemberIdentifier;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.exception.PasswordCheckFailedException;
import com.ibm.websphere.wmm.objects.MemberServiceHome;
import com.ibm.wps.launcher.PortalLauncher;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import javax.naming.InitialContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The member service over the member manager's LDAP repository and look-aside repository (config/wmm/ldap), pointed at a directory on this machine. */
public class LdapRepositoryTest {

    /**
     * Shared by every test and shut down once after the class.
     */
    private static InMemoryDirectoryServer directory;

    private static MemberService members;

    private static StringSet cn;

    @BeforeClass
    public static void startTheDirectoryAndTheMemberManager() throws Exception {
        // Base o=example, with cn=admin and password admin accepted for binds. Port 0 lets the
        // system choose a free port, which getListenPort reads back later.
        InMemoryDirectoryServerConfig settings = new InMemoryDirectoryServerConfig("o=example");
        settings.addAdditionalBindCredentials("cn=admin", "admin");
        settings.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", 0));
        directory = new InMemoryDirectoryServer(settings);
        directory.add("dn: o=example", "objectClass: organization", "o: example");
        directory.add("dn: uid=ann,o=example", "objectClass: inetOrgPerson", "uid: ann", "cn: Ann Lee", "sn: Lee", "userPassword: secret");
        directory.add("dn: uid=bob,o=example", "objectClass: inetOrgPerson", "uid: bob", "cn: Bob Berg", "sn: Berg", "userPassword: other");
        // The group lists ann only.
        directory.add("dn: cn=staff,o=example", "objectClass: groupOfNames", "cn: staff", "member: uid=ann,o=example");
        directory.startListening();

        File config = new File("target/wmm-ldap");
        config.mkdirs();
        File shipped = new File(PortalLauncher.class.getResource("/config/wmm/ldap/wmm.xml").toURI()).getParentFile();
        String wmm = new String(Files.readAllBytes(new File(shipped, "wmm.xml").toPath()), StandardCharsets.UTF_8);
        // searches read pages of one entry (the paged results control's cookies are followed)
        wmm = wmm.replace("ldapPort=\"389\"", "ldapPort=\"" + directory.getListenPort() + "\" searchPageSize=\"1\"");
        Files.write(new File(config, "wmm.xml").toPath(), wmm.getBytes(StandardCharsets.UTF_8));
        Files.copy(new File(shipped, "wmmLDAPAttributes.xml").toPath(), new File(config, "wmmLDAPAttributes.xml").toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        Files.copy(new File(shipped.getParentFile(), "xml/wmmAttributes.xml").toPath(), new File(config, "wmmAttributes.xml").toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);

        System.setProperty("derby.stream.error.file", "target/derby.log");
        // The memory: argument here differs from the one MemberServiceTest passes.
        PortalLauncher.bindMemberManager("memory:ldaprepository");
        System.setProperty("WMM_CONFIG_PATH", config.getAbsolutePath());
        members = ((MemberServiceHome) new InitialContext().lookup("ejb/MemberServiceHome")).create();
        // Reads and searches ask for cn only.
        cn = StringSet.Factory.getInstance();
        cn.add("cn");
    }

    @AfterClass
    public static void stopTheDirectory() {
        directory.shutDown(true);
    }

    @Test
    public void findsUsersAndAGroupAndChecksAPassword() throws Exception {
        Member ann = members.getMember(MemberIdentifier.Factory.getInstance("uid=ann,o=example", null), cn);
        assertEquals(Arrays.asList("Ann Lee"), new ArrayList(ann.getAttribute("cn").getValues()));
        Member staff = members.getMember(MemberIdentifier.Factory.getInstance("cn=staff,o=example", null), cn);
        assertEquals(Arrays.asList("staff"), new ArrayList(staff.getAttribute("cn").getValues()));
        StringSet nodes = StringSet.Factory.getInstance();
        nodes.add("o=example");
        // Type 0 is Person and type 1 is the type with abbreviation g, so the staff search finds
        // the one group and the people searches find people only.
        assertEquals(1, members.search((short) 0, nodes, "uid = \"bob\"", cn, 0, 0).size());
        // With pages of one entry, finding both ann and bob means the search goes past the first
        // page.
        assertEquals(2, members.search((short) 0, nodes, "sn = \"*\"", cn, 0, 0).size());
        assertEquals(1, members.search((short) 1, nodes, "cn = \"staff\"", cn, 0, 0).size());
        // checkPassword finds the member by the logon name ann under the node and returns its full
        // name.
        assertEquals("uid=ann,o=example", members.checkPassword("ann", "secret", nodes, cn).getMemberIdentifier().getMemberDN());
        try {
            members.checkPassword("ann", "wrong", nodes, cn);
            fail("a wrong password was accepted");
        } catch (PasswordCheckFailedException expected) {
        }
    }

    /** An attribute the directory's mapping lacks is kept in the member database's look-aside tables. */
    @Test
    public void keepsALookAsideAttributeOfAUser() throws Exception {
        // String data, for member type 0 only, single-valued, value length 128.
        Map meta = new HashMap();
        meta.put("datatype", "STRING");
        meta.put("applicableMemberTypes", new short[] { 0 });
        meta.put("multiValued", "0");
        meta.put("valueLength", "128");
        members.createLookAsideAttributeDefinition(AttributeDefinition.Factory.getInstance("roomNumber", meta));
        // The update carries only roomNumber. The read then asks for roomNumber and cn, so a
        // single getMember joins the database value with the directory's cn.
        Member ann = Member.Factory.getInstance((short) 0, MemberIdentifier.Factory.getInstance("uid=ann,o=example", null));
        ann.addAttribute(Attribute.Factory.getInstance("roomNumber", "B12"));
        members.updateMember(ann);
        StringSet room = StringSet.Factory.getInstance();
        room.add("roomNumber");
        room.add("cn");
        Member read = members.getMember(MemberIdentifier.Factory.getInstance("uid=ann,o=example", null), room);
        assertEquals(Arrays.asList("B12"), new ArrayList(read.getAttribute("roomNumber").getValues()));
        assertEquals(Arrays.asList("Ann Lee"), new ArrayList(read.getAttribute("cn").getValues()));
    }
}
