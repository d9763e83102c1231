/*
 * Base for scripting beans. The constructor loads a help resource bundle named after
 * getBeanName(), and an enabled flag that starts false gates all work. enableBean and disableBean
 * change the flag around the overridable enableHook and disableHook. Subclasses call checkEnabled
 * first, so a disabled bean rejects commands with a UsageException. help resolves a topic through
 * getHelp, and getPSC gives subclasses the shared PortalScriptClient or throws a UsageException.
 */
package com.ibm.wps.scripting.script;

import com.ibm.websphere.scripting.ScriptingExtension;
import com.ibm.wps.scripting.shell.ClientMessagesRepl;
import com.ibm.wps.scripting.shell.PortalScriptClient;
import com.ibm.wps.scripting.shell.TraceHelper;
import com.ibm.wps.scripting.shell.UsageException;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public abstract class AbstractBean implements ScriptingExtension {

    // Input:  Nothing
    // Output: Nothing
    
    protected AbstractBean() {
        super();
        try {
            // The bundle name is the bean name appended to the help package, so "Access" gives
            // com.ibm.wps.scripting.help.Access. getBeanName runs here, before any subclass
            // constructor body, so implementations must not rely on instance fields.
            help_messages = ResourceBundle.getBundle( "com.ibm.wps.scripting.help." + getBeanName() );
        } catch ( MissingResourceException mre ) {
            final Object oa[] = new Object[] { getBeanName() };
            // A missing bundle only issues a message. help_messages stays null, and getHelp then
            // returns the help-init-failed text for every topic.
            TraceHelper.issueMessage( "MSG_ID_NO_HELP_FOR_1", oa );
        }
        is_enabled = false;
    }


    protected final void notSingleton() throws IllegalStateException {
        final Object[] oa = new Object[] { getBeanName() };
        throw new IllegalStateException( TraceHelper.format( ClientMessagesRepl.MSG_ID_BEAN_EXISTS_1, oa, "") );
    }
                                                                                                     

    // Abstract Methods
    
    public abstract String getBeanName();


    // Execution Control (Bean's own methods)

    public final boolean isEnabled() {
        return is_enabled;
    }
    
    final void enableBean() throws Exception {
        // The flag is set before the hook runs and cleared again if the hook throws. A failed
        // enable therefore leaves the bean disabled and passes the exception to the caller.
        is_enabled = true;
        try {
            enableHook();
        } catch (Exception x) {
            is_enabled = false;
            throw x;
        }
    }
    
    final void disableBean() throws Exception {
        try {
            disableHook();
        } finally {
            // The flag is cleared in finally, so the bean ends disabled even when disableHook
            // throws.
            is_enabled = false;
        }
    }


    protected final void checkEnabled() throws UsageException {
        if (!is_enabled) {
            final Object[] oa = new Object[] { getBeanName() };
            UsageException.throwNew(ClientMessagesRepl.MSG_ID_BEAN_NOT_ENABLED_1,oa,"EJPXD0018E");
        }
    }

    
    public final String help(String name) {
        // Null asks for the "Bean" overview topic, giving the key help.Bean. Other names are
        // trimmed and lowercased, so help(" GetACL ") looks up help.getacl.
        return getHelp((name==null)?"Bean":name.trim().toLowerCase());
    }

    public final String help() {
        return help( null ); // default help is overview
    }
    

    // Support Methods

    protected final PortalScriptClient getPSC() throws UsageException {
        PortalScriptClient psc = null;
        try {
            psc = PortalScriptClient.getSingleton();
        } catch (Exception x) {
            TraceHelper.logException(x);
        }
        if (psc==null) {
            // This is reached when getSingleton throws (already logged above) and when it returns
            // null, so callers get either a client or a UsageException.
            UsageException.throwNew(ClientMessagesRepl.MSG_ID_CONNECT_FAILED_0,null,"EJPXD0015E");
        }
        return psc;
    }
    
    
    // Extensions

    protected void enableHook() throws Exception {
    }

    protected void disableHook() throws Exception {
    }

    
    // Support Methods
    
    protected final String getHelp(String topic) {
        if (help_messages==null) {
            return TraceHelper.format("MSG_ID_HELP_INIT_FAILED_0",null,"MSG_ID_HELP_INIT_FAILED_0");
        } else {
            // try specify topic
            // try NoHelp topic
            // otherwise: custom trouble-shooting message (from here in code)
            String key = "help." + topic;
            String msg = null;
            try {
                msg = help_messages.getString(key);
            } catch (MissingResourceException mre) {
                // do nothing - we'll deal with this below
            }
            if (msg==null) {
                try {
                    final Object[] oa = new Object[] { getBeanName(), topic };
                    // The NoHelp bundle entry is passed as the third format argument, with the
                    // bean name and topic as parameters. If that key is also missing, the fixed
                    // English text below is used.
                    msg = TraceHelper.format("MSG_ID_NO_HELP_FOR_1",oa,help_messages.getString("NoHelp"));
                } catch (MissingResourceException mre) {
                    // do nothing - we'll deal with this below
                }
            }
            if (msg==null) {
                msg = "no help available for '" + topic + "'";
            }
            return msg;
        }
    }

    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    // Data

    private ResourceBundle help_messages;
    private boolean is_enabled;

}
