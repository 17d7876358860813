/*
 * Exercises ReflectionHelper's property paths on a small bean: "." for the object itself, getter
 * properties, bracket indexes into arrays and lists, a public field and a boolean is-getter, for
 * reading and for writing. Errors for an unknown name and for a value of the wrong type are
 * checked too. The second test round-trips a Date through TypeJavaDate's web text and binds the
 * result.
 */
package com.ixretia.web.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.ixretia.web.webbean.datatype.TypeJavaDate;

/**
 * The property paths web beans bind with.
 */
public class ReflectionHelperTest {

    /**
     * twins has a getter but no setter, so writing twins[i] must store into the array itself; note
     * has no accessors and is reached as a field.
     */
    public static class Server {
        public String note = "public field";
        private String name;
        private boolean https;
        private Server[] twins;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public boolean isHttps() { return https; }
        public void setHttps(boolean https) { this.https = https; }
        public Server[] getTwins() { return twins; }
        public List getTwinList() { return Arrays.asList(twins); }
    }

    @Test
    public void readsAndWritesPaths() throws Exception {
        ReflectionHelper helper = new ReflectionHelper();
        Server a = new Server();
        Server b = new Server();
        b.setName("b");
        a.twins = new Server[] {new Server(), b};

        assertSame(a, helper.readPropertyObject(a, "."));
        assertEquals("b", helper.readPropertyObject(a, "twins[1].name"));
        // When the root is an array, a path may begin with the index.
        assertEquals("b", helper.readPropertyObject(a.twins, "[1].name"));
        // The list property is written with a dot before the bracket here: "twinList.[1]".
        assertEquals("b", helper.readPropertyObject(a, "twinList.[1].name"));
        assertEquals("public field", helper.readPropertyObject(a, "note"));
        // Read through isHttps and returned boxed, so it equals Boolean.FALSE.
        assertEquals(Boolean.FALSE, helper.readPropertyObject(a, "https"));

        helper.writePropertyObject(a, "twins[0].name", "first");
        helper.writePropertyObject(a, "https", Boolean.TRUE);
        assertEquals("first", a.twins[0].getName());
        assertEquals(true, a.isHttps());
        // Storing into an array slot puts the same object in slot 1 as in slot 0, not a copy of
        // it.
        helper.writePropertyObject(a, "twins[1]", a.twins[0]);
        assertSame(a.twins[0], a.twins[1]);

        assertThrows(PropertyAccessException.class, () -> helper.readPropertyObject(a, "missing"));
        // A String is not turned into a boolean; the write fails like the unknown name above.
        assertThrows(PropertyAccessException.class, () -> helper.writePropertyObject(a, "https", "yes"));
    }

    public static class Sequence {
        private Date created;

        public Date getCreated() { return created; }
        public void setCreated(Date created) { this.created = created; }
    }

    /**
     * A date posted as the page shows it is read back as a Date and binds to a Date property.
     */
    @Test
    public void postedDateBinds() throws Exception {
        TypeJavaDate type = new TypeJavaDate();
        // 1700000000000 ms has no millisecond part, but 1700000000 s is 20 seconds past a minute,
        // so the web text must keep seconds for the dates to be equal.
        Date date = new Date(1700000000000L);
        Sequence sequence = new Sequence();
        new ReflectionHelper().writePropertyObject(sequence, "created", type.webToObject(type.objectToWeb(date)));
        assertEquals(date, sequence.getCreated());
        // Empty text maps to null.
        assertNull(type.webToObject(""));
    }
}
