package org.garnetor.config;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.Properties;

import org.garnetor.transport.InputMessage;

/**
 * Gives the sections of a configuration document and writes changes back to it.
 */
public interface IConfigurator {

    /**
     * Loads the configuration named by the property <code>wasp.config.location</code> (a file
     * path or URL); the files of <code>wasp.config.include</code> (comma separated) are read too.
     */
    public void init(Properties props) throws IOException;

    /**
     * As init(Properties); a failure is thrown as a RuntimeWrappedException.
     */
    public void init(Map props);

    /**
     * Returns the top section of the type and name, or null.
     */
    public Configurable getConfigurable(String type, String name);

    /**
     * Returns all top sections of the type, in document order.
     */
    public Configurable[] getTopEntries(String type);

    /**
     * Reads another document and adds its top sections, remembered as coming from
     * <code>source</code>.
     */
    public void update(InputStream in, URL source) throws IOException;

    /**
     * As update(InputStream, URL), the source given as a URL string.
     */
    public void update(InputStream in, String source) throws IOException;

    /**
     * As update(InputStream, String), the document read from a transport's message.
     */
    public void update(InputMessage in, String source) throws IOException;

    /**
     * Writes the changed documents back to their files; a failure is thrown as a
     * RuntimeWrappedException.
     */
    public void flush();
}
