/*
 * Walks the protected-resource tree below a named root and writes it as indented XML: each
 * resource with its inheritance and propagation blocks, its roles and the principals mapped to
 * them, followed by counts taken over all resources, roles and role mappings. run sleeps for the
 * configured wait, looks up the access control service and the admin scripting principal, and
 * creates the two query commands. It then calls dump, which opens the writer if none was given,
 * starts the recursion in dumpResource and closes the writer at the end. Every element goes
 * through writeList, indent and escape. Failures are stored in one exception field, read through
 * getException, and are never thrown out of run.
 */
package com.ibm.wps.ac.impl;

import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.RoleData;
import com.ibm.wps.ac.test.PACDumpTask;
import com.ibm.wps.command.ac.QueryProtectedResourceCommand;
import com.ibm.wps.command.ac.QueryRolesCommand;
import com.ibm.wps.datastore.ac.LinkUserToRole;
import com.ibm.wps.datastore.ac.ProtectedResource;
import com.ibm.wps.datastore.ac.RoleInstance;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;
import com.ibm.wps.util.ObjectIDConstants;
import com.ibm.wps.util.ObjectIDUtils;
import com.ibm.wps.util.Properties;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This Thread dumps the entire protected resource and access control configurations into a XML file.
 * 
 */
public class PACDump extends Thread {
    
    /**
     * Copyright statement
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; 


    //-------------------------------------------------------------------------
    // member variables
    //-------------------------------------------------------------------------

    private final static Logger logger = LogManager.getLogManager().getLogger(PACDump.class); 
    
    /**
     * Set in run before dump is called. dumpResource uses it to create owner principals, so dump
     * only works after run has assigned it.
     */
    private AccessControl ac;
    
    /**
     * All queries for every resource pass this principal as their user.
     */
    private ACPrincipal principal;
    /**
     * owner and ownerName are overwritten on each dumpResource call, so they only ever describe
     * the resource currently being written.
     */
    private ACPrincipal owner;
    
    /**
     * Both commands are created once in run and reused for every resource. dumpResource resets and
     * re-executes them, and the recursive call for a child executes them again, so their results
     * must be read before recursing.
     */
    private QueryProtectedResourceCommand qprc;
    private QueryRolesCommand qrc;
    
    private ProtectedResource protectedResource;
    private String ownerName;
    
    /**
     * rootName is passed to ProtectedResource.findAll, and fileName is used only when no writer
     * was supplied. taskName, when set, names a PACDumpTask class loaded by reflection, and
     * waitTime is the delay in milliseconds before the dump starts.
     */
    private String rootName;
    private String fileName;
    private String taskName;
    private long waitTime;
    
    /**
     * Holds the last failure seen anywhere in the dump; a later failure overwrites an earlier one,
     * and it stays null after a run that met none.
     */
    private Exception exception = null;
    
    /**
     * Either passed to a constructor or created by dump from fileName; dump closes it in both
     * cases.
     */
    private PrintWriter pw;
    
    //-------------------------------------------------------------------------
    // public methods
    //-------------------------------------------------------------------------
    
    public PACDump(Properties p) {
        // The thread starts itself only when a root name is configured; otherwise the object is
        // built but nothing runs. The defaults are a one-minute wait (60000 ms) and output to
        // PACDump.xml, resolved against the working directory.
        rootName = p.getString("accessControl.PACDump.rootName", null);
        fileName = p.getString("accessControl.PACDump.fileName", "PACDump.xml");
        taskName = p.getString("accessControl.PACDump.taskName", null);
        waitTime = p.getInteger("accessControl.PACDump.waitTime", 60000);
        if (rootName != null)
            start();
    }

    /**
     * Writes to the given writer, with no file name and no task. The thread is not started here,
     * so the caller must call start.
     */
    public PACDump(String rootName, long waitTime, PrintWriter pw) {
        this.rootName = rootName;
        this.waitTime = waitTime;
        this.pw = pw;
    }
    
    /**
     * Dumps from the root named PORTAL with no wait into the given writer; like the previous
     * constructor, it leaves starting the thread to the caller.
     */
    public PACDump(PrintWriter pw) {
        this.rootName = "PORTAL";
        this.waitTime = 0;
        this.pw = pw;
    }

    /**
     * Returns the last recorded failure or null, and is only meaningful once the thread has
     * finished.
     */
    public Exception getException() {
        return exception;
    }
    
    public void run() {
        if (logger.isLogging(110)) {
            logger.text(110, "run", "dump thread started.");
        }

        if (logger.isLogging(110)) {
            logger.text(110, "dump", "fileName: " + fileName); 
        }

        if (logger.isLogging(110)) {
            logger.text(110, "dump", "rootName: " + rootName); 
        }

        try {
            // An interrupted sleep lands in the catch below, so nothing is dumped.
            sleep(waitTime);
            
            ac = ACManager.getAccessControl();

            principal = ac.getXmlAccessScriptingUser(ObjectIDConstants.ADMIN_USER);

            qprc = new QueryProtectedResourceCommand();
            qrc = new QueryRolesCommand();
            
            dump(rootName, fileName);
        } catch (Exception e) {
            exception = e;
            if (logger.isLogging(110)) {
                logger.message(110, "dump", AccessControlMessages.INTERNAL_ERROR_0, e); 
            }
        }
    }

    private void dump(String rootName, String fileName) throws Exception {
        
        // A writer supplied through a constructor takes precedence; the file is opened only when
        // there is none.
        if (pw == null) {
            File file = new File(fileName);
            if (logger.isLogging(110))
                logger.text(110, "dump", "dump to file: " + file.getAbsolutePath()); 
    
            pw = new PrintWriter(new FileWriter(file));
        }
        
        try {
        // dump from this root downstream
        ProtectedResource pr[] = ProtectedResource.findAll(rootName);

        pw.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        pw.println("<PACDump>");

        // Depth 1 puts each resource element two spaces in under PACDump.
        dumpResource(pr[0], pw, 1);

        // Statistics follow the tree and cover all protected resources, not only the subtree under
        // rootName.
        printStatistics(pw, 1);
        
        if (taskName != null)
            executeTask(taskName, pw, 1);
        
        pw.println("</PACDump>");
        pw.flush();
        } finally {
            // Runs even when writing fails, and closes a caller-supplied writer as well.
            pw.close(); 
        }
    }

    /**
     * Counts come from findAll over every resource, role instance and user-to-role link. A
     * resource counts as a propagation or inheritance block when the matching flags are non-zero,
     * and as owned when it has an owner OID. A role counts as aliased when its alias is non-null.
     * A backend failure is recorded and logged, and the statistics already written stay in the
     * output.
     */
    private void printStatistics(PrintWriter pw, int l) {
        try {
            // last print statistics
            ProtectedResource pr[] = ProtectedResource.findAll();
            printStatistics(pw, "NumberOfProtectedResources", new Integer(pr.length), l);
            int numberOfPrivateResources = 0;
            int numberOfExternalizedResources = 0;
            int numberOfPropagationBlocks = 0;
            int numberOfInheritanceBlocks = 0;
            int numberOfOwnedResources = 0;
            for (int i=0; i<pr.length; i++) {
                if (pr[i].isPrivate())
                    numberOfPrivateResources++;
                if (pr[i].isExternalized())
                    numberOfExternalizedResources++;
                if (pr[i].getPropagationFlags() != 0)
                    numberOfPropagationBlocks++;
                if (pr[i].getInheritanceFlags() != 0)
                    numberOfInheritanceBlocks++;
                if (pr[i].getOwnerOID() != null)
                    numberOfOwnedResources++;
            }
            printStatistics(pw, "NumberOfPrivateResources", new Integer(numberOfPrivateResources), l);
            printStatistics(pw, "NumberOfExternalizedResources", new Integer(numberOfExternalizedResources), l);
            printStatistics(pw, "NumberOfPropagationBlocks", new Integer(numberOfPropagationBlocks), l);
            printStatistics(pw, "NumberOfInheritanceBlocks", new Integer(numberOfInheritanceBlocks), l);
            printStatistics(pw, "NumberOfOwnedResources", new Integer(numberOfOwnedResources), l);
            RoleInstance ri[] = RoleInstance.findAll();
            int numberOfAliases = 0;
            for (int i=0; i<ri.length; i++) {
                if (ri[i].getAlias() != null)
                    numberOfAliases++;
            }
            printStatistics(pw, "NumberOfRoles", new Integer(ri.length), l);
            printStatistics(pw, "NumberOfAliasedRoles", new Integer(numberOfAliases), l);
            LinkUserToRole luer[] = LinkUserToRole.findAll();
            printStatistics(pw, "NumberOfRoleMappings", new Integer(luer.length), l);
        } catch (DataBackendException dbe) {
            exception = dbe;
            if (logger.isLogging(110)) {
                logger.message(110, "printStatistics", AccessControlMessages.INTERNAL_ERROR_0, dbe); 
            }
        }
    }

    /**
     * Writes each statistic as an empty element: key NumberOfRoles with value 12 at depth 1 gives
     * two spaces followed by <Statistics NumberOfRoles="12"/>.
     */
    private void printStatistics(PrintWriter pw, String key, Object value, int l) {
        List vals = new ArrayList(3);
        vals.add("Statistics");
        vals.add(key);
        vals.add(value);
        writeList(pw, vals, l, false);
    }

    /**
     * Writes the resource as an open element, then its blocks and roles, then every child resource
     * one level deeper, then the closing tag. opened records whether the start tag was written, so
     * the error path only closes an element that was really opened. On failure a stack trace is
     * embedded in the output, and the caller goes on with the siblings.
     */
    private void dumpResource(ProtectedResource protectedResource, PrintWriter pw, int l) throws Exception {
        boolean opened = false;
        try {
            logger.entry(110, "dumpResource", protectedResource); 
            // Both owner fields are reset on every call, so an unowned resource does not show the
            // previous resource's owner name.
            if (protectedResource.getOwnerOID() != null) {
                owner = ac.createPrincipal(protectedResource.getOwnerOID());
                ownerName = owner.getName();
            } else {
                owner = null;
                ownerName = null;
            }
            // reset clears the previous resource's settings and results before the command is
            // reused.
            qprc.reset();
            qprc.setUser(principal);
            qprc.setResource(protectedResource.getExternalOID());
            qprc.execute();
            qrc.reset();
            qrc.setUser(principal);
            qrc.setResource(protectedResource.getExternalOID());
            qrc.execute();
            
            // Null values, such as Owner for an unowned resource, are dropped by writeList.
            // OwnerType, private and externalized are added only when they apply.
            List vals = new ArrayList(16);
            vals.add("Resource");
            vals.add("OID");
            vals.add(ObjectIDUtils.dump(protectedResource.getObjectID()));
            vals.add("ExternalID");
            vals.add(ObjectIDUtils.dump(protectedResource.getExternalOID()));
            vals.add("Type");
            vals.add(protectedResource.getResourceType());
            vals.add("Name");
            vals.add(protectedResource.getName());
            vals.add("Owner");
            vals.add(ownerName);
            if (protectedResource.getOwnerOID() != null) {
                vals.add("OwnerType");
                vals.add(protectedResource.getOwnerOID().getResourceType());
            }
            if (protectedResource.isPrivate()) {
                vals.add("private");
                vals.add("true");
            }
            if (protectedResource.isExternalized()) {
                vals.add("externalized");
                vals.add("true");
            }
            writeList(pw, vals, l, true);
            opened = true;
            
            // The blocks and roles must be written from the current query results here, because
            // the recursive calls below re-execute the shared commands.
            dumpBlocks(pw, "Inheritance", qprc.getNonInheritingActionSets(), l + 1);
            dumpBlocks(pw, "Propagation", qprc.getNonPropagatingActionSets(), l + 1);

            Iterator roleIterator = qrc.getRoles().iterator();
            while (roleIterator.hasNext()) {
                RoleData rd = (RoleData) roleIterator.next();
                dumpRoleData(pw, rd, l + 1);            
            }
            
            ProtectedResource pra[] = ProtectedResource.findAllByParentOIDs(new ObjectID[] { protectedResource.getObjectID() });
            for (int i=0; i<pra.length; i++) {
                // A resource whose parent OID equals its own OID is skipped, which stops a
                // self-parented resource from recursing into itself without end.
                if (!pra[i].getParentOID().equals(pra[i].getObjectID())) {
                    dumpResource(pra[i], pw, l+1);
                }
            }
            indent(pw, l);
            pw.println("</Resource>");
        } catch (Exception e) {
            exception = e;
            if (logger.isLogging(110)) {
                logger.message(110, "dump", AccessControlMessages.INTERNAL_ERROR_0, e); 
            }
            // The stack trace is written raw into the XML, so the output may not stay well-formed
            // after a failure.
            pw.println("\n<exception>");
            e.printStackTrace(pw);
            pw.println("</exception>");
            if (opened) {
                indent(pw, l);
                pw.println("</Resource>");
            }
        }
        
        
    }

    /**
     * A null alias only leaves out the Alias attribute. Mapped principals become Mapping children
     * one level deeper.
     */
    private void dumpRoleData(PrintWriter pw, RoleData rd, int l) {
        List vals = new ArrayList(11);
        vals.add("Role");
        vals.add("ActionSet"); vals.add(rd.getActionSet().getName());
        vals.add("Name"); vals.add(rd.getName());
        vals.add("Alias"); vals.add(rd.getAlias());
        writeList(pw, vals, l, true);
        
        Iterator i = rd.getMappedPrincipals().iterator();
        while (i.hasNext())
            dumpRoleMapping(pw, (ACPrincipal) i.next(), l + 1);
        
        indent(pw, l);
        pw.println("</Role>");
    }

    private void dumpRoleMapping(PrintWriter pw, ACPrincipal acPrincipal, int l) {
        List vals = new ArrayList(5);
        vals.add("Mapping");
        vals.add("Name"); vals.add(acPrincipal.getName());
        // Type comes from the resource type of the principal's object ID.
        vals.add("Type"); vals.add(acPrincipal.getObjectID().getResourceType().toString());
        writeList(pw, vals, l, false);
    }

    /**
     * Writes one empty Block element per action set, with the caller's tag as Type; a null array
     * writes nothing.
     */
    private void dumpBlocks(PrintWriter pw, String tag, ActionSet actionSets[], int l) {
        if (actionSets == null)
            return;
        for (int i=0; i<actionSets.length; i++) {
            List vals = new ArrayList(5);
            vals.add("Block");
            vals.add("Type"); vals.add(tag);
            vals.add("ActionSet"); vals.add(actionSets[i].getName());
            writeList(pw, vals, l, false);
        }
    }

    /**
     * Writes an element: the first list entry is the tag, followed by name/value
     * attribute pairs; attributes with a null value are skipped.
     */
    private void writeList(PrintWriter pw, List vals, int l, boolean open) {
        // vals must hold the tag followed by name/value pairs; an odd number of entries after the
        // tag makes the inner next() throw NoSuchElementException. Only values are escaped, not
        // names. With open set, the caller must later write the matching close tag; otherwise the
        // element closes itself.
        indent(pw, l);
        pw.print("<");
        Iterator i = vals.iterator();
        pw.print(i.next());
        while (i.hasNext()) {
            Object name = i.next();
            Object val = i.next();
            if (val != null) {
                pw.print(" ");
                pw.print(name);
                pw.print("=\"");
                pw.print(escape(String.valueOf(val)));
                pw.print("\"");
            }
        }
        if (open)
            pw.println(">");
        else
            pw.println("/>");
    }

    /**
     * Two spaces per level, so level 3 indents six spaces.
     */
    private void indent(PrintWriter pw, int l) {
        for (int i=0; i<l; i++)
            pw.print("  ");
    }

    /**
     * Escapes the four characters that could break a double-quoted attribute; for example a<b &
     * "c" becomes a&lt;b &amp; &quot;c&quot;.
     */
    private static String escape(String s) {
        StringBuffer sb = new StringBuffer(s.length());
        for (int i=0; i<s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * The named class must implement PACDumpTask and have a public no-argument constructor. Its
     * result is printed through println, so a null result shows as null. Any failure, including an
     * unknown class or a failed cast, is written as an Exception element and does not abort the
     * dump.
     */
    private void executeTask(String string, PrintWriter pw, int l) {
        try {
            PACDumpTask pt = (PACDumpTask) Class.forName(string).newInstance();
            pt.execute();
            Object result = pt.getResult();
            indent(pw, 1);
            pw.println("<PACTaskResult>");
            pw.println(result);
            pw.println("</PACTaskResult>");
        } catch (Exception e) {
            pw.println("<Exception>");
            e.printStackTrace(pw);
            pw.println("</Exception>");
        }
    }

}
