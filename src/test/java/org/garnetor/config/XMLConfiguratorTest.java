/*
 * Tests an XML configurator that loads a main document and its includes, finds sections by type
 * and name, and shows them as Configurable objects that narrow to interfaces; values set through
 * those views are written back by flush. Each test starts from conf/server.xml and extra.xml,
 * written into a fresh temp directory by setUp, and calls load() to build its own configurator.
 * The nested interfaces are the views under test: getters and setters read and write attributes or
 * child elements, and the new, add and remove methods work on sub-sections. tearDown clears the
 * shared Context so that a configurator registered by one test is not seen by the next.
 */
package org.garnetor.config;

import static org.junit.jupiter.api.Assertions.*;

import com.garnetor.config.xml.XMLConfigurator;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.garnetor.util.RuntimeWrappedException;
import org.garnetor.wasp.Context;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class XMLConfiguratorTest {

    /**
     * When a value is absent, primitive getters give 0 or false, wrapper and object getters give
     * null, and array getters give an empty array, as the Empty module shows. The stickyName
     * accessors read and write the sticky-name element.
     */
    public interface Module {
        String getClassName();
        int getPort();
        void setPort(int port);
        Integer getTimeout();
        long getTtl();
        boolean isEnabled();
        void setEnabled(boolean enabled);
        double getRatio();
        String getStickyName();
        void setStickyName(String name);
        String getDescription();
        void setDescription(String description);
        String[] getIncludes();
        void setIncludes(String[] includes);
        Agent getAgent();
        void setAgent(Agent agent);
        Agent newAgent();
        Property[] getProperties();
        void setProperties(Property[] properties);
        Property newProperty();
        void addProperty(Property property);
        boolean removeProperty(Property property);
        List getPropertiesList();
        void setPropertiesList(List properties);

        /**
         * Narrowed from the agent child element of a module, so host comes from that element's
         * attribute.
         */
        interface Agent {
            String getHost();
            void setHost(String host);
        }
    }

    /**
     * View of a property sub-section; the test data gives its value either as a value attribute or
     * as a value child element, and both are read.
     */
    public interface Property {
        String getName();
        void setName(String name);
        String getValue();
        void setValue(String value);
    }

    /**
     * The accessor name is kept as written; storedNamesComeFromMappingsAndFactories shows it is
     * stored as transportName.
     */
    public interface Mapped {
        String getTrasportName();
    }

    /**
     * JUnit makes a new directory for each test, so every test reads the files as setUp wrote
     * them.
     */
    @TempDir
    Path dir;

    @BeforeEach
    void setUp() throws Exception {
        // Files.write does not create parent directories, so conf must exist first.
        Files.createDirectories(dir.resolve("conf"));
        // Lb holds every kind of value: attributes, a timeout padded with spaces that must read as
        // 30, a ttl of 9000000000 that is larger than any int, a repeated include, an agent and
        // two properties. Empty holds none of them, and the top-level property is the one that
        // addIgnoredSection later hides.
        write("conf/server.xml", "<config>\n"
            + "  <module name=\"Lb\" className=\"a.LbModule\" port=\"8080\" enabled=\"true\">\n"
            + "    <timeout> 30 </timeout>\n"
            + "    <ttl>9000000000</ttl>\n"
            + "    <ratio>0.5</ratio>\n"
            + "    <sticky-name>jsid</sticky-name>\n"
            + "    <include>a/*</include><include>b</include>\n"
            + "    <agent host=\"localhost\"/>\n"
            + "    <property name=\"p1\" value=\"v1\"/>\n"
            + "    <property name=\"p2\"><value>v2</value></property>\n"
            + "  </module>\n"
            + "  <module name=\"Empty\"/>\n"
            + "  <property name=\"ignored\"/>\n"
            + "</config>\n");
        // The included document adds a third module and a busConfig section.
        write("extra.xml", "<config><module name=\"Extra\"/><busConfig name=\"bus\"/></config>");
    }

    @AfterEach
    void tearDown() {
        // Nothing may stay registered, because configuratorHandsOnToTheRegisteredOne expects the
        // static Configurator to find nothing at first.
        Context.clear();
    }

    private void write(String name, String text) throws Exception {
        Files.write(dir.resolve(name), text.getBytes("UTF-8"));
    }

    /**
     * wasp.config.location is relative and resolves against wasp.location. The include list is
     * split on commas, so its leading blank entry must be skipped while the file URL after it is
     * loaded.
     */
    private XMLConfigurator load() throws Exception {
        Properties props = new Properties();
        props.setProperty("wasp.location", dir.toString());
        props.setProperty("wasp.config.location", "conf/server.xml");
        props.setProperty("wasp.config.include", " , " + dir.resolve("extra.xml").toUri().toURL());
        XMLConfigurator c = new XMLConfigurator();
        c.init(props);
        return c;
    }

    private Module module(XMLConfigurator c) {
        // Fails with a NullPointerException if Lb is not found, because getConfigurable returns
        // null for an unknown name.
        return (Module) c.getConfigurable("module", "Lb").narrow(Module.class);
    }

    @Test
    void loadsDocumentWithIncludesAndFindsSections() throws Exception {
        XMLConfigurator c = load();
        // Top entries come in load order, main document first and includes after it: Lb, Empty,
        // Extra, which puts Extra at index 2.
        Configurable[] modules = c.getTopEntries("module");
        assertEquals(3, modules.length);
        assertEquals("Extra", modules[2].getName());
        assertEquals("module", modules[2].getType());
        assertNull(modules[0].getParent());
        // A section remembers the URL of the document it came from, in external form.
        assertEquals(dir.resolve("extra.xml").toUri().toURL().toExternalForm(), modules[2].getReferenceLocation());
        assertNotNull(c.getConfigurable("busConfig", "bus"));
        assertNull(c.getConfigurable("module", "None"));
        assertNotNull(c.getConfigurable("property", "ignored"));
        // Ignoring a type hides it from lookups made afterwards, including sections that were
        // already loaded.
        c.addIgnoredSection("property");
        assertNull(c.getConfigurable("property", "ignored"));

        // update merges another stream into the loaded ones. Its busConfig is appended after the
        // existing one, giving two, and it keeps the location passed in.
        c.update(new ByteArrayInputStream("<config><busConfig name=\"bus\"/></config>".getBytes()), "http://localhost/imported.xml");
        Configurable[] buses = c.getTopEntries("busConfig");
        assertEquals(2, buses.length);
        assertEquals("http://localhost/imported.xml", buses[1].getReferenceLocation());

        Map bad = new HashMap();
        bad.put("wasp.config.location", dir.resolve("missing.xml").toString());
        // A main document that does not exist makes init fail with RuntimeWrappedException, while
        // a document missing its closing tag makes update throw IOException.
        assertThrows(RuntimeWrappedException.class, () -> new XMLConfigurator().init(bad));
        write("broken.xml", "<config>");
        assertThrows(java.io.IOException.class, () -> c.update(Files.newInputStream(dir.resolve("broken.xml")), "file:broken.xml"));
    }

    /**
     * A document with a DOCTYPE is read; its external DTD and entities are not.
     */
    @Test
    void externalDtdAndEntitiesOfADocumentAreNotRead() throws Exception {
        write("secret.txt", "secret");
        XMLConfigurator c = load();
        // The DTD file named here does not exist, yet the document still loads and its port reads
        // as 1.
        c.update(new ByteArrayInputStream(("<!DOCTYPE config SYSTEM \"" + dir.resolve("missing.dtd").toUri() + "\">"
            + "<config><module name=\"Dtd\" port=\"1\"/></config>").getBytes()), "http://localhost/dtd.xml");
        assertEquals(1, ((Module) c.getConfigurable("module", "Dtd").narrow(Module.class)).getPort());
        // The entity points at a file that exists, but description reads as empty text, so the
        // file is not expanded into it.
        c.update(new ByteArrayInputStream(("<!DOCTYPE config [<!ENTITY e SYSTEM \"" + dir.resolve("secret.txt").toUri() + "\">]>"
            + "<config><module name=\"Entity\"><description>&e;</description></module></config>").getBytes()),
            "http://localhost/entity.xml");
        Module m = (Module) c.getConfigurable("module", "Entity").narrow(Module.class);
        assertEquals("", m.getDescription());
    }

    @Test
    void narrowReadsAttributesChildrenAndSubSections() throws Exception {
        XMLConfigurator c = load();
        Module m = module(c);
        assertEquals("a.LbModule", m.getClassName());
        assertEquals(8080, m.getPort());
        // Child-element text is trimmed before conversion: " 30 " becomes 30.
        assertEquals(Integer.valueOf(30), m.getTimeout());
        assertEquals(9000000000L, m.getTtl());
        assertTrue(m.isEnabled());
        assertEquals(0.5, m.getRatio());
        assertEquals("jsid", m.getStickyName());
        // description is set neither as an attribute nor as an element, so it reads as null.
        assertNull(m.getDescription());
        assertArrayEquals(new String[] {"a/*", "b"}, m.getIncludes());
        assertEquals("localhost", m.getAgent().getHost());
        Property[] props = m.getProperties();
        assertEquals(2, props.length);
        assertEquals("v1", props[0].getValue());
        assertEquals("v2", props[1].getValue());
        assertEquals(2, m.getPropertiesList().size());
        assertEquals(props[1], m.getPropertiesList().get(1));

        // Sub-section views also implement Configurable, with the enclosing module as their
        // parent.
        Configurable sub = (Configurable) props[1];
        assertEquals("p2", sub.getName());
        assertEquals("property", sub.getType());
        assertEquals("Lb", sub.getParent().getName());
        // The view is a proxy whose first interface is Module, and narrowing it again gives an
        // equal view.
        assertSame(Module.class, m.getClass().getInterfaces()[0]);
        assertEquals(m, ((Configurable) m).narrow(Module.class));
        assertEquals("Lb", ((Configurable) m).getName());

        Module empty = (Module) c.getConfigurable("module", "Empty").narrow(Module.class);
        assertEquals(0, empty.getPort());
        assertFalse(empty.isEnabled());
        assertNull(empty.getTimeout());
        assertNull(empty.getAgent());
        assertEquals(0, empty.getProperties().length);
        assertEquals(0, empty.getIncludes().length);
    }

    @Test
    void setValuesAndFlushToTheFile() throws Exception {
        XMLConfigurator c = load();
        Module m = module(c);
        // Setters change the loaded document in memory, and only flush writes it to disk.
        m.setPort(9090);
        m.setEnabled(false);
        m.setStickyName("other");
        m.setDescription("new one");
        m.setIncludes(new String[] {"x"});
        m.getAgent().setHost(null);
        c.flush();

        String text = new String(Files.readAllBytes(dir.resolve("conf/server.xml")), "UTF-8");
        // sticky-name already existed as an element and stays one, while description is new and is
        // written as an attribute.
        assertTrue(text.contains("<sticky-name>other</sticky-name>"), text);
        assertTrue(text.contains("description=\"new one\""), text);
        // After flush, timeout starts on its own line, indented by eight spaces.
        assertTrue(text.contains("\n        <timeout>"), text);
        assertEquals(text, new String(Files.readAllBytes(dir.resolve("conf/server.xml")), "UTF-8"));

        // A second configurator reads the flushed file again, so these checks see what was written
        // to disk.
        Module back = module(load());
        assertEquals(9090, back.getPort());
        assertFalse(back.isEnabled());
        assertEquals("other", back.getStickyName());
        assertEquals("new one", back.getDescription());
        assertArrayEquals(new String[] {"x"}, back.getIncludes());
        // The host set to null before flush also reads back as null.
        assertNull(back.getAgent().getHost());

        // Setting null on a value that now exists clears it again.
        back.setDescription(null);
        assertNull(back.getDescription());

        // an untouched document is not written again
        long modified = dir.resolve("extra.xml").toFile().lastModified();
        // Rewinding the timestamp by 10000 ms makes any rewrite of extra.xml show up as a changed
        // timestamp.
        new File(dir.resolve("extra.xml").toString()).setLastModified(modified - 10000);
        c.flush();
        assertEquals(modified - 10000, dir.resolve("extra.xml").toFile().lastModified());
    }

    @Test
    void newAddRemoveAndReplaceSubSections() throws Exception {
        XMLConfigurator c = load();
        Configurable section = c.getConfigurable("module", "Lb");
        // The listener stores each change as "name=newValue", so the checks below can look for
        // exact strings.
        List events = new ArrayList();
        section.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                events.add(evt.getPropertyName() + "=" + evt.getNewValue());
            }
        });
        Module m = (Module) section.narrow(Module.class);

        // A new property is detached: it does not count as one of the module's properties until
        // addProperty, so there are still 2.
        Property p = m.newProperty();
        p.setName("p3");
        assertEquals(2, m.getProperties().length);
        m.addProperty(p);
        // A value set after adding still shows at index 2, so the added view stays bound to the
        // section.
        p.setValue("v3");
        assertEquals("v3", m.getProperties()[2].getValue());
        assertTrue(m.removeProperty(m.getProperties()[0]));
        // After p1 is removed the list is [p2, p3], so p equals index 1 and a fresh, never-added
        // property is passed instead; removing it returns false.
        assertFalse(m.removeProperty(p.equals(m.getProperties()[1]) ? m.newProperty() : p));
        assertEquals("p2", m.getProperties()[0].getName());

        // setProperties replaces the whole list, dropping p2 and keeping only p3.
        Property[] reordered = new Property[] {m.getProperties()[1]};
        m.setProperties(reordered);
        assertEquals(1, m.getProperties().length);
        assertEquals("p3", m.getProperties()[0].getName());

        Module.Agent agent = m.newAgent();
        agent.setHost("127.0.0.1");
        m.setAgent(agent);
        // Setting host through getAgent shows up in the agent object passed to setAgent, so the
        // view given is kept.
        m.getAgent().setHost("127.0.0.2");
        assertEquals("127.0.0.2", agent.getHost());
        // Port is already 8080, so this set fires no event, while the host change and the property
        // changes above do.
        m.setPort(8080);
        assertTrue(events.contains("host=127.0.0.2"), events.toString());
        assertTrue(events.contains("property=null"), events.toString());
        assertFalse(events.contains("port=8080"), events.toString());

        c.flush();
        Module back = module(load());
        assertEquals(1, back.getProperties().length);
        assertEquals("v3", back.getProperties()[0].getValue());
        assertEquals("127.0.0.2", back.getAgent().getHost());

        // a view of another document is moved in
        Module other = (Module) c.getConfigurable("module", "Extra").narrow(Module.class);
        // The property comes from a view of a configurator loaded separately, and it is added to a
        // module of the included document; its value goes with it.
        other.addProperty(back.getProperties()[0]);
        assertEquals("v3", other.getProperties()[0].getValue());
    }

    @Test
    void listSetterKeepsTheSubSectionsGiven() throws Exception {
        Module m = module(load());
        // A list view; removing index 0 and setting the list back leaves only p2.
        List list = m.getPropertiesList();
        list.remove(0);
        m.setPropertiesList(list);
        assertEquals(1, m.getProperties().length);
        assertEquals("v2", m.getProperties()[0].getValue());
    }

    @Test
    void storedNamesComeFromMappingsAndFactories() throws Exception {
        XMLConfigurator c = load();
        // Java property names become stored names. properties becomes property, the name the
        // newProperty and addProperty factories use, while agent and includes stay as they are.
        // For Mapped the stored name differs from the accessor's.
        assertEquals("property", c.toStored(Module.class, "properties"));
        assertEquals("agent", c.toStored(Module.class, "agent"));
        assertEquals("includes", c.toStored(Module.class, "includes"));
        assertEquals("transportName", c.toStored(Mapped.class, "trasportName"));
        // update also accepts a null location.
        c.update(new ByteArrayInputStream("<config><t name=\"t\" transportName=\"http\"/></config>".getBytes()), (String) null);
        assertEquals("http", ((Mapped) c.getConfigurable("t", "t").narrow(Mapped.class)).getTrasportName());
    }

    @Test
    void configuratorHandsOnToTheRegisteredOne() throws Exception {
        // With no configurator registered, the static Configurator returns null, and flush passes
        // without error.
        assertNull(Configurator.getConfigurable("module", "Lb"));
        Configurator.flush();
        XMLConfigurator c = load();
        // Once registered under this key, the static Configurator passes its calls on to c.
        Context.putInstance("org.garnetor.config.IConfigurator", c);
        assertEquals("Lb", Configurator.getConfigurable("module", "Lb").getName());
        assertEquals(3, Configurator.getTopEntries("module").length);
        module(c).setPort(1);
        Configurator.flush();
        assertEquals(1, module(load()).getPort());
    }
}
