package com.ibm.wps.scripting.commands;

import com.ibm.wps.scripting.shell.PortalScriptClient;
import com.ibm.wps.scripting.wire.MethodWrapper;
import com.ibm.wps.scripting.wire.WireCommand;
import com.ibm.wps.scripting.wire.WireResponse;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.Map;

/**
 *  InvocationHandler of a command. It stores each
 * set and remove method and its arguments in a new WireCommand object, which
 * is sent to the server on execute. After execution, the other methods are
 * answered from the returned result.
 *
 * If a requested method is not included in the returned result,
 * then it is reported and the WireCommand is discarded.
 */
 public class CommandMethodInvoker implements InvocationHandler {

    public static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    //command initialization - ready for method setting 
    private static final int STATE_UNINITIALIZED = 0;
    //command initialized and methods are set - ready for command execution
    private static final int STATE_INITIALIZING = 1;
    //command executed - next methods called are considered to be getters 
    private static final int STATE_EXECUTED = 2;

    private Class cmdifce; 
    private WireCommand cmd; 
    private WireResponse response; 

    /**
     * Moves from UNINITIALIZED to INITIALIZING on the first call and to EXECUTED after execute,
     * and back to UNINITIALIZED on reset or on any error that resets. Fields are unsynchronized,
     * so one proxy holds one command at a time.
     */
    private int state;
    
    /**
     * @param cmdifce the command interface
     */
    public CommandMethodInvoker(Class cmdifce) {
        super();
        
        this.cmd = null;
        this.response = null;
        
        this.cmdifce = cmdifce;
        this.state = STATE_UNINITIALIZED;
    }
    
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Object retObj = null;
        // Any first call, even a getter, starts a new WireCommand.
        if( state == STATE_UNINITIALIZED ) {
            cmd = new WireCommand(cmdifce.getName());
            state = STATE_INITIALIZING;
        }
        final String methodName = method.getName();

        if( methodName.startsWith("set") ) {       //setters

            // setUser and setModelContext never reach the WireCommand.
            if( methodName.equals("setUser") ) {
                //ignored on the client-side
            } else if ( methodName.equals("setModelContext") ) {
                //ignored on the client-side
            } else {
                callSetter(method, args);
            }
        } else if( methodName.startsWith("remove") ) {
            // remove calls are recorded like setters, in call order.
            callSetter(method, args);
        } else if( methodName.equals("execute") ) {
            callExecute();      
        } else if( methodName.equals("isReadyToCallExecute") ) {
            callIsReadyToCallExecute();      
            // The result key is built from the command interface's method. State stays
            // INITIALIZING, so later setters still add to the same command.
            final Method m = cmdifce.getMethod("isReadyToCallExecute", null);
            retObj = callGetter(m);
        } else if( methodName.equals("reset") ) {
            resetCommand();
        } else if( state == STATE_EXECUTED ) {
            retObj = callGetter(method);
        } else {
            throwException("CommandMethodInvoker: The method "+method+" is not supported by "+cmdifce.getName()+" . Current state is "+state);
        }
        
        return retObj;
    }
    

    private void callSetter( Method m, Object[] args) throws Exception { 
        // An executed command is cleared before the error, so the caller must set all values
        // again.
        if( state == STATE_EXECUTED ){
            resetCommand();
            throwException("CommandMethodInvoker: The command was not reset.");
        }
        MethodWrapper methodWrapper = new MethodWrapper(m);
        
        final Object[] marshalledArgs =
            CommandClientMarshall.marshall(
                args);
        
        cmd.addMethodCall(methodWrapper, marshalledArgs);
    }

    private void callIsReadyToCallExecute() throws Exception {
        if( state == STATE_EXECUTED ){
            resetCommand();
            throwException("CommandMethodInvoker: The command was not reset and initialized.");
        }
        response = PortalScriptClient.getSingleton().isReadyForExecuteCommand(cmd);
    }

    private void callExecute() throws Exception {
        if( state == STATE_EXECUTED ){
            resetCommand();
            throwException("CommandMethodInvoker: The command was not reset and initialized.");
        }
        
        response = PortalScriptClient.getSingleton().executeCommand(cmd);
        state = STATE_EXECUTED;
    }
        
    private Object callGetter( Method m ) throws Exception {
        MethodWrapper methodWrapper = new MethodWrapper(m);
        
        Map mResults = response.getResultMap();
        // containsKey separates a missing result from a stored null, which unmarshalls to null.
        if( !mResults.containsKey(methodWrapper) ) {
            // After this reset, later getters hit the unsupported-method error until the command
            // is set up and executed again.
            resetCommand();
            throwException("CommandMethodInvoker: The method "+m+" is not included in returned result by "+cmdifce.getName());
        }
        
        Object result = mResults.get(methodWrapper);        
        return
            CommandClientMarshall.unmarshall(
                result);
    }

    private void resetCommand() {
        cmd = null;
        response = null;
        state = STATE_UNINITIALIZED;
    }
    
    private void throwException( String message ) throws Exception {
        // Unchecked, so it leaves the proxy unchanged instead of being wrapped in
        // UndeclaredThrowableException.
        throw new RuntimeException(message);
    }

}
