/*
 * Collects the device classes of all live clients and parses device class equations into trees.
 * iterator() reads the client list model in live isolation on every call and merges the device
 * classes of each client that is a Profile, dropping repeats by name. createEquation runs a
 * recursive descent parser whose methods or, and and not give ! the tightest binding, then &, then
 * |. The parser builds Equation nodes whose matches method tests a set of device classes.
 */
package com.ibm.wps.devicesupport;

import com.ibm.portal.ModelException;
import com.ibm.portal.devicesupport.DeviceClass;
import com.ibm.portal.devicesupport.DeviceClassEquation;
import com.ibm.portal.devicesupport.DeviceClassEquationSupport;
import com.ibm.portal.devicesupport.DeviceClassException;
import com.ibm.portal.devicesupport.DeviceClassHome;
import com.ibm.portal.devicesupport.DeviceClassModel;
import com.ibm.portal.runtime.RuntimeListModel;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.model.factory.ModelFactoryException;
import com.ibm.wps.model.factory.ModelType;
import com.ibm.wps.model.factory.RuntimeModelFactory;
import com.ibm.wps.model.impl.ModelContextImpl;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.ccpp.Profile;

/**
 * The device class model: the device classes that the profiles of the portal's clients name. It
 * reads device class equations: device class names joined by {@code &} (and), {@code |} (or),
 * {@code !} (not) and parentheses, for example {@code smartphone | tablet & !desktop}.
 */
public class DeviceClassHomeImpl implements DeviceClassHome, DeviceClassModel, DeviceClassEquationSupport {

    private final RuntimeModelFactory modelFactory;

    public DeviceClassHomeImpl(RuntimeModelFactory modelFactory) {
        this.modelFactory = modelFactory;
    }

    public DeviceClassModel getDeviceClassModel() {
        // The home and the model are the same object.
        return this;
    }

    public Iterator<DeviceClass> iterator() {
        // Keeps the order in which clients name the classes; because DeviceClassImpl compares by
        // name, a class named by two clients appears once.
        final Set<DeviceClass> result = new LinkedHashSet<DeviceClass>();
        try {
            // Fetched on each call, so the result follows the clients of that moment; clients that
            // are not Profiles are skipped below.
            final RuntimeListModel<?> clients = modelFactory.getRuntimeListModel(ModelType.CLIENT, IsolationMode.LIVE, ModelContextImpl.EMPTY, null);
            for (Iterator<?> it = clients.iterator(null); it.hasNext();) {
                final Object client = it.next();
                if (client instanceof Profile) {
                    result.addAll(DeviceClassServiceHomeImpl.getDeviceClasses((Profile) client));
                }
            }
        } catch (ModelFactoryException e) {
            // An iterator method cannot throw checked exceptions, so model failures surface as
            // IllegalStateException.
            throw new IllegalStateException(e);
        } catch (ModelException e) {
            throw new IllegalStateException(e);
        }
        return result.iterator();
    }

    public DeviceClassEquation createEquation(String equation) throws DeviceClassException {
        final Parser parser = new Parser(equation);
        final Equation result = parser.or();
        // Any text left after a full or-expression is an error: for "a b" the parser reads a,
        // stops at b, and the message names 'b'. peek skips white space, so trailing blanks are
        // allowed.
        if (parser.peek() != 0) {
            throw new DeviceClassException("Unexpected '" + parser.peek() + "' in device class equation: " + equation);
        }
        return result;
    }

    /** A node of a device class equation: an operator on its operands, or a device class. */
    private static final class Equation implements DeviceClassEquation {
        private final char operator;
        private final Equation left;
        private final Equation right;
        private final DeviceClass deviceClass;

        Equation(char operator, Equation left, Equation right, DeviceClass deviceClass) {
            this.operator = operator;
            this.left = left;
            this.right = right;
            this.deviceClass = deviceClass;
        }

        public boolean matches(Set<DeviceClass> deviceClasses) {
            switch (operator) {
                case '|': return left.matches(deviceClasses) || right.matches(deviceClasses);
                case '&': return left.matches(deviceClasses) && right.matches(deviceClasses);
                // A negation uses only its left operand; right is null.
                case '!': return !left.matches(deviceClasses);
                // A leaf has operator 0 and matches when the set holds a class of the same name,
                // since DeviceClassImpl compares by name.
                default: return deviceClasses.contains(deviceClass);
            }
        }
    }

    /** Reads an equation: or := and ('|' and)*, and := not ('&' not)*, not := '!' not | '(' or ')' | name. */
    private static final class Parser {
        private final String text;
        private int pos;

        Parser(String text) {
            this.text = text;
        }

        /** The next character that is no white space, 0 at the end. */
        char peek() {
            // Moves pos past white space as a side effect, so repeated calls return the same
            // character without skipping it.
            while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
                pos++;
            }
            return pos < text.length() ? text.charAt(pos) : 0;
        }

        Equation or() throws DeviceClassException {
            Equation result = and();
            // Builds left-associative trees, so a | b | c becomes ((a | b) | c); because and()
            // binds & first, a | b & c becomes a | (b & c).
            while (peek() == '|') {
                // Steps over the operator character that peek found.
                pos++;
                result = new Equation('|', result, and(), null);
            }
            return result;
        }

        Equation and() throws DeviceClassException {
            Equation result = not();
            while (peek() == '&') {
                pos++;
                result = new Equation('&', result, not(), null);
            }
            return result;
        }

        Equation not() throws DeviceClassException {
            final char c = peek();
            if (c == '!') {
                pos++;
                // The recursion allows repeated negation, so !!a is read as !(!a).
                return new Equation('!', not(), null, null);
            }
            if (c == '(') {
                pos++;
                final Equation result = or();
                if (peek() != ')') {
                    throw new DeviceClassException("Missing ')' in device class equation: " + text);
                }
                pos++;
                return result;
            }
            final int start = pos;
            // A name runs until white space, an operator or a parenthesis, so other characters
            // such as '-' or '.' stay part of the name.
            while (pos < text.length() && !Character.isWhitespace(text.charAt(pos)) && "|&!()".indexOf(text.charAt(pos)) < 0) {
                pos++;
            }
            // Reached at the end of the text or at a character such as ')' or '|' where a name is
            // expected, for example in "a &" or in "".
            if (start == pos) {
                throw new DeviceClassException("Missing device class name in device class equation: " + text);
            }
            return new Equation((char) 0, null, null, new DeviceClassImpl(text.substring(start, pos)));
        }
    }
}
