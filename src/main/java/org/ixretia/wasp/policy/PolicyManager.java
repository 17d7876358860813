package org.ixretia.wasp.policy;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Source;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.garnetor.config.Configurable;
import org.garnetor.config.IConfigurator;
import org.garnetor.wasp.Context;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import com.garnetor.config.xml.XMLConfigurable;
import com.garnetor.debug.Category;

/**
 * The policies of the server's configuration: a top section <code>&lt;policy name="domain"&gt;</code>
 * holds <code>&lt;assertion className="..."&gt;</code> entries, each with the assertion's element;
 * the class reads it through its constructor taking a <code>javax.xml.transform.Source</code>
 * (the element declares its namespaces itself).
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
                if (n instanceof Element && "assertion".equals(n.getNodeName())) {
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

    /**
     * Returns the element read again with its namespaces (the configuration is read without).
     */
    private static DOMSource namespaceAware(Element element) throws Exception {
        StringWriter text = new StringWriter();
        TransformerFactory.newInstance().newTransformer().transform(new DOMSource(element), new StreamResult(text));
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        return new DOMSource(factory.newDocumentBuilder().parse(new InputSource(new StringReader(text.toString())))
            .getDocumentElement());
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
                .newInstance(new Object[] {namespaceAware(content)});
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw new PolicyException(e.getTargetException());
        } catch (Exception e) {
            throw new PolicyException(e);
        }
    }
}
