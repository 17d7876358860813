/*
 * Writes an ApiStatisticsDetail object as an XML element. The framework entry point picks a
 * mapping from the endpoint context, overrides it with the client context's mapping when that is
 * present, or falls back to the static extension mapping. It then uses a serializer registered for
 * the object's runtime class if there is one, and serializes the object itself otherwise. The
 * nested serialize opens the element, writes its attributes, then its methodStatisticsDetail
 * children, then closes it.
 */
package org.ixretia.uddi.statistics.serialization;

import java.io.IOException;
import java.util.Date;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.client.serialization.DateSerializer;
import org.ixretia.uddi.client.serialization.LongSerializer;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.statistics.struct.ApiStatisticsDetail;
import org.ixretia.uddi.statistics.struct.ExtensionMapping;
import org.ixretia.uddi.statistics.struct.MethodStatisticsDetail;
import org.ixretia.uddi.statistics.struct.MethodStatisticsDetailArrayList;
import org.ixretia.uddi.statistics.struct.MethodStatisticsDetailArrayListIterator;
import org.ixretia.uddi.statistics.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Serializer for the UDDI API <code>apiStatisticsDetail</code> structure.
 */

public class ApiStatisticsDetailSerializer implements XMLSerializer, Serializer {

   /**
    * The class holds no fields, so one shared instance is enough.
    */
   public final static ApiStatisticsDetailSerializer serializer = new ApiStatisticsDetailSerializer();
   public static ApiStatisticsDetailSerializer getInstance() {
        return serializer;
   }

   // XMLSerializer methods

   public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next)
      throws MessageCreatingException
   {
        Map mapping = null;
        ServiceEndpointContext eCtx = Current.getServiceEndpointContext();
        if (eCtx != null) {
            mapping = (Map)eCtx.getContextData().get("serializationMapping");
        }
        ServiceClientContext cCtx = Current.getServiceClientContext();
        if (cCtx != null && cCtx.getContextData().get("serializationMapping") != null) {
            mapping = (Map)cCtx.getContextData().get("serializationMapping");
        }
        if (mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }

        SerializationMappingValue mapVal = null;
        // The key uses the runtime class name, so a mapping registered for ApiStatisticsDetail
        // does not match a subclass instance, and the reverse holds too.
        if ((mapVal = (SerializationMappingValue) mapping.get( new SerializationMappingKey(data.getClass().getName(),
            new QName("http://ixretia.com/uddi/statistics/5.0", "apiStatisticsDetail")) )) != null) {
            Serializer serializer = mapVal.getSerializer();
            String uri = mapVal.getElement().getNamespaceURI();
            String name = mapVal.getElement().getLocalPart();
            // The element name also comes from the mapping value, so a substitute serializer can
            // write a differently named element.
            serializer.serialize(dataWriter, data, uri, name, mapping);
        } else {
            serialize(dataWriter, data, "http://ixretia.com/uddi/statistics/5.0", "apiStatisticsDetail", mapping);

        }
   }

    // Used for nesting (eg. providing the mapping as a context)
    public void serialize(TokenWriter dataWriter, Object data, String uri, String name, Map mapping)
        throws MessageCreatingException
    {
        ApiStatisticsDetail uddiObject = (ApiStatisticsDetail)data;
        try {
            // Attributes are written right after enter and before serializeBody, since the body
            // opens child elements that would otherwise end the start tag.
            dataWriter.enter(uri, name);
            serializeAttribute(dataWriter, uddiObject, uri, name, mapping);
            serializeBody(dataWriter, uddiObject, uri, name, mapping);
            dataWriter.leave();
        }
        catch (IOException ex) {
            throw new MessageCreatingException(ex);
        }
    }

    public void serializeAttribute(TokenWriter dataWriter, ApiStatisticsDetail uddiObject, String uri, String name, Map mapping)
        throws MessageCreatingException


    {
        // apiName
        String apiName = uddiObject.getApiName();
        // apiName and lastCall are omitted when Helper.isNull reports them as absent.
        if (!Helper.isNull(apiName)) {
            StringSerializer.serializeAttribute(dataWriter, apiName, "", "apiName");
        }
        // requestCount
        long requestCount = uddiObject.getRequestCount();
        // The counts are primitives and are always written; a requestCount of 0 still produces the
        // attribute with value 0.
        LongSerializer.serializeAttribute(dataWriter, requestCount, "", "requestCount");
        // exceptionCount
        long exceptionCount = uddiObject.getExceptionCount();
        LongSerializer.serializeAttribute(dataWriter, exceptionCount, "", "exceptionCount");
        // lastCall
        Date lastCall = uddiObject.getLastCall();
        if (!Helper.isNull(lastCall)) {
            DateSerializer.serializeAttribute(dataWriter, lastCall, "", "lastCall");
        }
    }

    public void serializeBody(TokenWriter dataWriter, ApiStatisticsDetail uddiObject, String uri, String name, Map mapping)
        throws MessageCreatingException, IOException

    // methodStatisticsDetail
    {
        MethodStatisticsDetailArrayList methodStatisticsDetailList;
        methodStatisticsDetailList = uddiObject.getMethodStatisticsDetailArrayList();
        // A null or empty list writes no children at all.
        if ( (!Helper.isNull(methodStatisticsDetailList)) && methodStatisticsDetailList.size() > 0 ) {
            Serializer serializer = null;
            String elementNsPrefix = null;
            String elementLocalPart = null;
        SerializationMappingValue mapVal = null;

            MethodStatisticsDetailArrayListIterator iterator = methodStatisticsDetailList.methodStatisticsDetailArrayListIterator();
            while (iterator.hasNext()) {
                MethodStatisticsDetail methodStatisticsDetail = iterator.next();
                // The lookup is done for each item, so items of different runtime classes in one
                // list can go through different serializers.
                if ((mapVal = (SerializationMappingValue)
                    mapping.get(new SerializationMappingKey( methodStatisticsDetail.getClass().getName(), new QName("http://ixretia.com/uddi/statistics/5.0", "methodStatisticsDetail")))) != null) {
                    serializer = mapVal.getSerializer();
                    elementNsPrefix = mapVal.getElement().getNamespaceURI();
                    elementLocalPart = mapVal.getElement().getLocalPart();
                    serializer.serialize(dataWriter, methodStatisticsDetail, elementNsPrefix, elementLocalPart, mapping);
                } else {
                    // With no mapping entry, each item is written as a standard
                    // methodStatisticsDetail element in the statistics namespace.
                    MethodStatisticsDetailSerializer.getInstance().serialize(dataWriter, methodStatisticsDetail, "http://ixretia.com/uddi/statistics/5.0", "methodStatisticsDetail", mapping);
                }
            }
        }
    }


   /**
    * Has an empty body and records no references.
    */
   public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
   }

   public void init(Configurable conf) {
      // no init needed
   }

    public String getMechanismType() {
        // This is the same identifier ApiStatisticsDetailDeserializer returns.
        return "ixretia:xmlser/1.0";
    }
}
