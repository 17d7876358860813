/*
 * Resolves the TibcoRV transport configuration a client, an endpoint or both need into cached
 * objects. The constructor takes each requested section from the source or, if it is absent, from
 * the parent. It follows any import chain through resolveImports and wraps the result together
 * with the parent's section. It then picks the bus named by those sections from the source, then
 * the parent, then the global configurator. resolveImports loads each imported document into the
 * shared IConfigurator once per URL, as recorded in the caller's importedDocumentURLs set, and
 * finds the imported section by its reference location.
 */
package com.ixretia.transport.tibcorv.config;

import java.util.HashSet;
import java.util.Set;

import org.garnetor.config.Configurable;
import org.garnetor.config.Configurator;
import org.garnetor.config.IConfigurator;
import org.garnetor.transport.InputMessage;
import org.garnetor.transport.TransportMethod;
import org.garnetor.transport.client.ClientConnection;
import org.garnetor.transport.client.Endpoint;
import org.garnetor.wasp.Context;
import org.ixretia.transport.tibcorv.config.BusConfig;
import org.ixretia.transport.tibcorv.config.ClientConfig;
import org.ixretia.transport.tibcorv.config.EndpointConfig;
import org.ixretia.transport.tibcorv.config.ImportingConfig;
import org.ixretia.transport.tibcorv.config.TibcoRVConfig;

public class CachedTibcoRVConfig
{
    /**
     * These are bit flags for requiredType; CLIENT | ENDPOINT, which is 3, resolves both sections.
     */
    public static final int CLIENT = 1;
    public static final int ENDPOINT = 2;

    BusConfig busConfig;
    EndpointConfig endpointConfig;
    ClientConfig clientConfig;

    public CachedTibcoRVConfig(TibcoRVConfig src,
                               CachedTibcoRVConfig parent, int requiredType,
                               Set importedDocumentURLs) throws ConfigException
    {
        // If neither flag is set, or no section names a bus, the bus is looked up under this name.
        String busConfigName = "unspecified";
        try
        {
            if ((requiredType & CLIENT) != 0)
            {
                clientConfig = src.getClientConfig();
                if (clientConfig != null)
                {
                    // Imports are resolved before wrapping, so the cached copy holds the finally
                    // imported section rather than the section that only points at it.
                    clientConfig = (ClientConfig) resolveImports(clientConfig,
                            null, "clientConfig", ClientConfig.class,
                            importedDocumentURLs);
                    clientConfig = new CachedClientConfig(clientConfig,
                            parent != null ? parent.getClientConfig() : null);
                }
                else
                {
                    if (parent == null)
                        throw new ConfigException(
                            "TibcoRV configuration clientConfig missing");
                    // If the parent was built without CLIENT, its client section is null, and the
                    // getBus call below then throws a NullPointerException that surfaces as the
                    // generic ConfigException.
                    clientConfig = parent.getClientConfig();
                }
                if (clientConfig.getBus() != null)
                    busConfigName = clientConfig.getBus().getRef();
            }
            // When both flags are set, the endpoint's bus reference replaces the client's: client
            // bus "a" and endpoint bus "b" select "b", while an endpoint without a bus leaves "a".
            if ((requiredType & ENDPOINT) != 0)
            {
                endpointConfig = src.getEndpointConfig();
                if (endpointConfig != null)
                {
                    endpointConfig = (EndpointConfig)resolveImports(
                        endpointConfig, null, "endpointConfig",
                            EndpointConfig.class, importedDocumentURLs);
                    endpointConfig = new CachedEndointConfig(endpointConfig,
                                parent != null ? parent.getEndpointConfig() : null);
                }
                else
                {
                    if (parent == null)
                        throw new ConfigException(
                            "TibcoRV configuration endpointConfig missing.");
                    endpointConfig = parent.getEndpointConfig();
                }
                if (endpointConfig.getBus() != null)
                    busConfigName = endpointConfig.getBus().getRef();
            }
            busConfig = src.getBusConfig();
            // A bus section is used only if its name matches the selected name; a mismatched one
            // is dropped, not merged.
            if (busConfig != null && !busConfigName.equals(busConfig.getName()))
                busConfig = null;
            if (busConfig == null && parent != null)
            {
                busConfig = parent.getBusConfig();
                if (busConfig != null && !busConfigName.equals(busConfig.getName()))
                    busConfig = null;
            }
            if (busConfig == null)
            {
                Configurable busConfigurable =
                    Configurator.getConfigurable("busConfig", busConfigName);
                if (busConfigurable == null)
                    throw new ConfigException(
                        "<busConfig name=\"" + busConfigName +
                        "\"/> not found in TibcoRV transport configuration.");
                busConfig = (BusConfig)
                    busConfigurable.narrow(BusConfig.class);
                // Bus imports resolve relative to where the bus entry was defined, while client
                // and endpoint sections start with no base URL.
                busConfig = (BusConfig) resolveImports(busConfig,
                        busConfigurable.getReferenceLocation(), "busConfig",
                        BusConfig.class,
                        importedDocumentURLs);
            }
            // A parent's bus is already a CachedBusConfig and is shared as it is; anything else is
            // wrapped.
            if (!(busConfig instanceof CachedBusConfig))
                busConfig = new CachedBusConfig(busConfig);
        }
        catch (ConfigException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            // Any other failure, including a runtime one, is replaced by a ConfigException with
            // this fixed message.
            throw new ConfigException("Error reading TibcoRV configuration.");
        }
    }

    public BusConfig getBusConfig()
    {
        return (busConfig);
    }

    public EndpointConfig getEndpointConfig()
    {
        return (endpointConfig);
    }

    public ClientConfig getClientConfig()
    {
        return (clientConfig);
    }

    private ImportingConfig resolveImports(ImportingConfig src,
                                           String srcURL, String configType,
                                           Class configClass,
                                           Set importedDocumentURLs)
        throws ConfigException
    {
        // This set detects cycles within one chain only; the shared importedDocumentURLs set
        // prevents reloading a document but does not stop loops.
        Set alreadyImported = new HashSet();
        // This text appears in the error message if a failure happens before any import URL has
        // been read.
        String importedURL = "<root>";
        try
        {
            Endpoint srcEndpoint = srcURL == null ? null : new Endpoint(srcURL);
            // The loop ends when the current section has no import, or has an import without a
            // URL; with no import at all, the given section is returned unchanged.
            while (src.getImport() != null &&
                   (importedURL = src.getImport().getURL()) != null)
            {
                Endpoint endpoint = null;

                if (srcEndpoint != null)
                {
                    // A relative URL resolves against the document that held the import, and its
                    // external form becomes the key for the cycle check and the entry lookup.
                    endpoint    = new Endpoint(srcEndpoint, importedURL);
                    importedURL = endpoint.toExternalForm();
                }
                else
                    endpoint = new Endpoint(importedURL);

                // For example, a root section importing a.xml, whose section imports b.xml, whose
                // section imports a.xml again, finds a.xml already recorded on the third hop and
                // fails.
                if (alreadyImported.contains(importedURL))
                    throw new ConfigException(
                        "Cyclic configuration import detected in \"" +
                        srcURL + "\" importing \"" + importedURL + "\".");
                alreadyImported.add(importedURL);

                ClientConnection connection =
                    endpoint.newConnection(TransportMethod.GET, null);
                InputMessage in = connection.getInputMessage();

                IConfigurator configurator = (IConfigurator)
                    Context.getInstance("org.garnetor.config.IConfigurator");
                // A document loaded by an earlier call is not read again; its entries are looked
                // up in the configurator as they already stand.
                if (importedDocumentURLs == null ||
                    !importedDocumentURLs.contains(importedURL))
                {
                    try
                    {
                        // Update failures are swallowed, so a document that failed to load shows
                        // up as the not-found error below.
                        configurator.update(in, importedURL);
                    }
                    catch (Exception ignore)
                    {
                    }
                    in.close();
                    if (importedDocumentURLs != null)
                        importedDocumentURLs.add(importedURL);
                }
                src = null;
                Configurable entries[] = configurator.getTopEntries(configType);
                for (int i = 0; i < entries.length; i++)
                {
                    Configurable configurable = entries[i];
                    // Only an entry defined at the imported URL counts, so sections of the same
                    // type from other documents are skipped.
                    if (importedURL.equals(configurable.getReferenceLocation()))
                    {
                        src = (ImportingConfig)
                              configurable.narrow(configClass);
                        break;
                    }
                }
                if (src == null)
                    throw new ConfigException(
                        "Configuration \"" + configType + "\" not found in \"" +
                        importedURL + "\" imported from \"" + srcURL + "\".");
                // The found section becomes the next link in the chain, and its location becomes
                // the base for its own relative import.
                srcURL = importedURL;
                srcEndpoint = endpoint;
            }
            return (src);
        }
        catch (ConfigException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new ConfigException(
                "Error importing configuration from \"" + importedURL + "\".",
                    e);
        }
    }

}
