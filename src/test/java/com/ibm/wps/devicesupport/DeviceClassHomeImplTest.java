/*
 * Builds a client profile as a dynamic proxy, reads the client's device classes from the device
 * class service, and checks device class equations against that set. ProfileWrapper is given the
 * device class string directly. The equation checks cover operator precedence, grouping with
 * parentheses, and expressions that createEquation must reject with DeviceClassException.
 */
package com.ibm.wps.devicesupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.portal.devicesupport.DeviceClass;
import com.ibm.portal.devicesupport.DeviceClassEquation;
import com.ibm.portal.devicesupport.DeviceClassException;
import com.ibm.wps.engine.ccpp.ComponentImpl;
import com.ibm.wps.engine.ccpp.ProfileWrapper;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.ccpp.Profile;

import org.junit.Test;

/**
 * The device classes of a client's profile and the device class equations that the if tag's
 * deviceClass attribute reads.
 */
public class DeviceClassHomeImplTest {

    @Test
    public void equationsMatchTheDeviceClassesOfTheClientsProfile() throws Exception {
        // a profile that names the client's device classes (its DeviceClass attribute)
        final ComponentImpl hardware = new ComponentImpl("HardwarePlatform");
        // The proxy answers getComponent with the single hardware component and returns null for
        // every other Profile method.
        Profile plain = (Profile) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {Profile.class},
            (p, m, args) -> m.getName().equals("getComponent") ? hardware : null);
        // "smartphone, touch" yields two classes, and the space after the comma is not part of the
        // second name, as the expected set shows.
        Set<DeviceClass> phone = new HashSet<DeviceClass>(
            new DeviceClassServiceHomeImpl().getDeviceClassService(new ProfileWrapper(plain, "smartphone, touch")).getClientDeviceClasses());
        assertEquals(new HashSet<DeviceClass>(Arrays.<DeviceClass>asList(new DeviceClassImpl("smartphone"), new DeviceClassImpl("touch"))), phone);

        // Created with a null argument, since only createEquation is called on it here.
        DeviceClassHomeImpl home = new DeviceClassHomeImpl(null);
        // & binds closer than |, ! closer than &, parentheses group
        DeviceClassEquation equation = home.createEquation("desktop | smartphone & !touch");
        // This parses as desktop | (smartphone & !touch). The phone set {smartphone, touch} has no
        // desktop, and its smartphone comes with touch, so the result is false.
        assertFalse(equation.matches(phone));
        // {desktop, touch} matches through the desktop alternative alone, whatever the right-hand
        // side gives.
        assertTrue(equation.matches(new HashSet<DeviceClass>(Arrays.<DeviceClass>asList(new DeviceClassImpl("desktop"), new DeviceClassImpl("touch")))));
        // Grouping reverses the result: smartphone satisfies the parentheses and touch is present,
        // so the set matches.
        assertTrue(home.createEquation("(desktop | smartphone) & touch").matches(phone));
        // A trailing operator, an unclosed or unopened parenthesis, and the empty string must each
        // throw; fail is reached only if createEquation returns.
        for (String wrong : new String[] {"smartphone &", "(smartphone", "smartphone)", ""}) {
            try {
                home.createEquation(wrong);
                fail(wrong);
            } catch (DeviceClassException expected) {
                // no equation
            }
        }
    }
}
