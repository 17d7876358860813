package com.ixretia.wasp.admin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.namespace.QName;

import org.ixretia.wasp.admin.IpFilterRule;
import org.ixretia.wasp.dd.DeploymentDescriptor;
import org.ixretia.wasp.dd.DeploymentException;
import org.ixretia.wasp.dd.ServiceEndpoint;
import org.junit.jupiter.api.Test;

import com.ixretia.wasp.admin.interceptor.IpFilterInterceptor;
import com.ixretia.wasp.dd.BuilderImpl;

/**
 * The rules the package and runtime pages rest on: the deployment descriptor builder and the IP
 * filter's matching.
 */
public class PackageRulesTest {

    static DeploymentDescriptor read(String xml) throws DeploymentException {
        return new BuilderImpl().read("package.xml", new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * An endpoint's service instance is the top-level instance its attribute names; names are
     * qualified by the target namespace; a descriptor without a name is refused.
     */
    @Test
    public void descriptor() throws Exception {
        DeploymentDescriptor dd = read("<package name='p' targetNamespace='urn:p' version='2.1'>"
                                       + "<serviceInstance name='I' implementationClass='a.Impl'/>"
                                       + "<serviceEndpoint name='E' path='/e' serviceInstance='I'/></package>");
        ServiceEndpoint endpoint = (ServiceEndpoint) dd.getServiceEndpoints().get(new QName("urn:p", "E"));
        assertEquals("/e", endpoint.getPath());
        assertEquals("a.Impl", endpoint.getServiceInstance().getImplementationClass());
        assertTrue(dd.getServiceInstances().containsKey(new QName("urn:p", "I")));
        assertEquals("2.1", dd.getVersion().getVersionString());
        assertThrows(DeploymentException.class, () -> read("<package targetNamespace='urn:p'/>"));
        assertThrows(DeploymentException.class, () -> read("<package name='p'"));
    }

    /**
     * The first rule whose address matches under its netmask decides; else the default.
     */
    @Test
    public void ipFilter() throws Exception {
        IpFilterInterceptor filter = new IpFilterInterceptor(true);
        filter.addRule(new IpFilterRule("10.1.2.3", "255.255.255.255", true));
        filter.addRule(new IpFilterRule("10.1.0.0", "255.255.0.0", false));
        assertTrue(filter.isAllowed("10.1.2.3"));
        assertFalse(filter.isAllowed("10.1.9.9"));
        assertTrue(filter.isAllowed("10.2.0.1"));
        // no netmask: the whole address
        filter.setAllowedByDefault(false);
        filter.addRule(new IpFilterRule("10.2.0.1", "", true));
        assertTrue(filter.isAllowed("10.2.0.1"));
        assertFalse(filter.isAllowed("10.2.0.2"));
        assertTrue(filter.removeRule(new IpFilterRule("10.1.0.0", "255.255.0.0", true)));
        assertTrue(filter.isAllowed("10.1.2.3"));
        assertFalse(filter.isAllowed("10.1.9.9"));
        assertFalse(filter.removeRule(new IpFilterRule("10.1.0.0", "255.255.0.0", true)));
    }
}
