/*
 * An Ant task that precompiles the JSPs under a source directory by running the application
 * server's JSP batch compiler through a Java task. execute checks src and toDir, finds the server
 * home from the attribute or a default, and loads setup values through WasUtils. It then builds
 * the launch from those values: a classpath, JVM memory and security settings, the launcher class,
 * and the compiler class with -appDir and -tmpDir arguments. Ant calls the setters from task
 * attributes and nested elements before execute runs.
 */
package com.ibm.wps.config;

import com.ibm.websphere.ant.tasks.Messages;
import com.ibm.ws.ant.utils.OsUtils;
import com.ibm.ws.ant.utils.ProjectUtils;
import com.ibm.ws.ant.utils.StrUtils;
import com.ibm.ws.ant.utils.WasUtils;

import java.io.File;
import java.util.Iterator;
import java.util.Vector;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;
import org.apache.tools.ant.taskdefs.Java;
import org.apache.tools.ant.types.Commandline;
import org.apache.tools.ant.types.Path;
import org.apache.tools.ant.types.Reference;

public class JspCTask extends Task {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    String wasHome;
    boolean failonerror;
    /**
     * Forking is on by default and failonerror starts false, so an invalid setup is only reported
     * unless the build asks to fail.
     */
    boolean fork = true;
    Path compileClasspath;
    String src;
    String toDir;
    String instance;

    public JspCTask() {
        failonerror = false;
    }

    /**
     * Each check below reports through ProjectUtils.reportError and returns at once, so nothing is
     * launched after the first problem.
     */
    public void execute() throws BuildException {
        Vector args = new Vector();
        if(src == null) {
            ProjectUtils.reportError(project, failonerror, Messages.getString("Missing_required_argument__src_1"));
            return;
        }
        if(toDir == null) {
            ProjectUtils.reportError(project, failonerror, Messages.getString("Missing_required_argument__toDir_2"));
            return;
        }
        File sf = new File(src);
        if(!sf.exists() || !sf.isDirectory()) {
            ProjectUtils.reportError(project, failonerror, Messages.getString("src_attribute_must_represent_an_existing_directory._3"));
            return;
        }
        File tf = new File(toDir);
        if(tf.exists() && !tf.isDirectory()) {
            ProjectUtils.reportError(project, failonerror, Messages.getString("toDir_attribute_must_represent_a_directory,_not_a_file._4"));
            return;
        }
        // A missing output directory is created with any missing parents; only an existing plain
        // file is rejected above.
        if(!tf.exists())
            tf.mkdirs();
        if(wasHome == null) {
            wasHome = WasUtils.getDefaultWasInstallHome();
            if(wasHome == null) {
                ProjectUtils.reportError(project, failonerror, Messages.getString("Unable_to_determine_WAS_Home_directory._Please_use_the_wasHome_task_attribute_or_set_the_was.root_System_property._5"));
                return;
            }
        }
        // The home is normalized once here and is then used both for the bin working directory and
        // for addJVMArgs.
        wasHome = StrUtils.cleanPath(wasHome, true);
        WasUtils wasUtils = new WasUtils();
        instance = WasUtils.getInstanceName();
        // This parse runs before any getSCLAttr lookup below, which reads WAS_CLASSPATH,
        // USER_INSTALL_ROOT and ITP_LOC.
        wasUtils.parseSetupCmdLine(wasHome, instance, project, failonerror);
        // The tools jar goes through setClasspath, so it is added to the user classpath rather
        // than replacing it.
        if(getToolsJar() != null) {
            Path toolsJar = new Path(project, getToolsJar());
            setClasspath(toolsJar);
        }
        args.addElement("-appDir");
        args.addElement(src);
        args.addElement("-tmpDir");
        args.addElement(toDir);
        Java jvm = new Java();
        jvm.setProject(project);
        jvm.setTaskName("wsjspc");
        jvm.setOwningTarget(target);
        jvm.setLocation(getLocation());
        // The server classpath comes first, and the user entries plus the tools jar follow it.
        Path classpath = new Path(project, wasUtils.getSCLAttr("WAS_CLASSPATH"));
        if(compileClasspath != null)
            classpath.append(compileClasspath);
        jvm.setClasspath(classpath);
        // The launcher is the main class, and its first program argument names the class it runs:
        // the line built from this is JspModC -appDir src -tmpDir toDir.
        jvm.setClassname("com.ibm.ws.bootstrap.WSLauncher");
        jvm.setDir(new File(wasHome, "bin"));
        jvm.setFailonerror(failonerror);
        jvm.setFork(fork);
        // The 256M heap limit is applied on every platform except OS/400.
        if(!OsUtils.isOS400())
            jvm.setMaxmemory("256M");
        wasUtils.addJVMArgs(jvm, wasHome, true);
        org.apache.tools.ant.types.Commandline.Argument jvmarg = jvm.createJvmarg();
        jvmarg.setValue("-Dcom.sun.tools.javac.main.largebranch=false");
        jvmarg = jvm.createJvmarg();
        jvmarg.setValue("-Djava.security.auth.login.config=" + wasUtils.getSCLAttr("USER_INSTALL_ROOT") + "/properties/wsjaas.conf");
        jvmarg = jvm.createJvmarg();
        jvmarg.setValue("-Djava.security.policy=" + wasUtils.getSCLAttr("USER_INSTALL_ROOT") + "/properties/server.policy");
        jvmarg = jvm.createJvmarg();
        jvmarg.setValue("-DenableJava2Security=true");
        jvmarg = jvm.createJvmarg();
        jvmarg.setValue("-Dcom.ibm.itp.location=" + wasUtils.getSCLAttr("ITP_LOC"));
        Commandline.Argument arg = jvm.createArg();
        arg.setValue("com.ibm.ws.webcontainer.jsp.compiler.ibmtools.JspModC");
        new StringBuffer();
        // The arguments are copied in insertion order, so each flag stays directly before its
        // value.
        for(Iterator i = args.iterator(); i.hasNext();) {
            String sarg = (String)i.next();
            Commandline.Argument prgArg = jvm.createArg();
            prgArg.setValue(sarg);
        }

        jvm.execute();
    }

    public void setWasHome(String wasHome) {
        this.wasHome = wasHome;
    }

    public void setFailonerror(boolean failonerror) {
        this.failonerror = failonerror;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setToDir(String toDir) {
        this.toDir = toDir;
    }

    /**
     * Each call adds a new nested path to one shared compileClasspath, which is created on first
     * use.
     */
    public Path createClasspath() {
        if(compileClasspath == null)
            compileClasspath = new Path(project);
        return compileClasspath.createPath();
    }

    public void setClasspathRef(Reference r) {
        createClasspath().setRefid(r);
    }

    /**
     * The first call keeps the given Path object itself, and each later call appends to it.
     */
    public void setClasspath(Path classpath) {
        if(compileClasspath == null)
            compileClasspath = classpath;
        else
            compileClasspath.append(classpath);
    }

    public void setFork(boolean fork) {
        this.fork = fork;
    }

    /**
     * The jar is looked for first one level above java.home and then inside it, and null means
     * neither place has it. Example: a java.home of /opt/jdk/jre is tried as
     * /opt/jdk/jre/../lib/tools.jar and then as /opt/jdk/jre/lib/tools.jar.
     */
    protected String getToolsJar() {
        File javaHome = new File(System.getProperty("java.home"));
        File toolsJar = new File(javaHome, "../lib/tools.jar");
        if(toolsJar.exists())
            return toolsJar.getAbsolutePath();
        toolsJar = new File(javaHome, "lib/tools.jar");
        if(toolsJar.exists())
            return toolsJar.getAbsolutePath();
        else
            return null;
    }
}
