package org.ixretia.wasp.policy;

import java.util.ArrayList;
import java.util.List;

import javax.xml.transform.Source;
import javax.xml.transform.dom.DOMSource;

import org.garnetor.config.Configurable;
import org.garnetor.config.IConfigurator;
import org.garnetor.wasp.Context;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.garnetor.config.xml.XMLConfigurable;
import com.garnetor.debug.Category;

/**
 * The policies of the server's configuration: a top section <code>&lt;policy name="domain"&gt;</code>
 * holds <code>&lt;assertion className="..."&gt;</code> entries, each with the assertion's element;
 * the class reads it through its constructor taking a <code>javax.xml.transform.Source</code>.
 */
public final class PolicyManager {

    private PolicyManager() {
    }

    private static Category log = Category.getCategory(PolicyManager.class.getName());

    /**
     * Returns a new effective policy of the domain's assertions (none without a configuration or
     * section); an assertion that cannot be read is left out.
     */
    public static EffectivePolicy getEffectivePolicy(DomainExpression domain) {
        List assertions = new ArrayList();
        IConfigurator configurator = (IConfigurator) Context.getInstance("org.garnetor.config.IConfigurator");
        Configurable[] sections = configurator == null ? new Configurable[0] : configurator.getTopEntries("policy");
        for (int i = 0; i < sections.length; i++) {
            if (!domain.getDomain().equals(sections[i].getName()) || !(sections[i] instanceof XMLConfigurable)) {
                continue;
            }
            for (Node n = ((XMLConfigurable) sections[i]).getConfigElement().getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element && "assertion".equals(n.getLocalName())) {
                    try {
                        assertions.add(assertion((Element) n));
                    } catch (PolicyException e) {
                        log.error("Policy assertion of " + domain.getDomain() + " left out", e);
                    }
                }
            }
        }
        return new EffectivePolicy(assertions);
    }

    private static PolicyAssertion assertion(Element entry) throws PolicyException {
        Element content = null;
        for (Node n = entry.getFirstChild(); n != null && content == null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                content = (Element) n;
            }
        }
        try {
            Class type = Class.forName(entry.getAttribute("className"), true, PolicyManager.class.getClassLoader());
            return (PolicyAssertion) type.getConstructor(new Class[] {Source.class})
                .newInstance(new Object[] {new DOMSource(content)});
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw new PolicyException(e.getTargetException());
        } catch (Exception e) {
            throw new PolicyException(e);
        }
    }
}
