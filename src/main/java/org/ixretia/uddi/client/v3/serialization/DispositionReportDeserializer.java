/*
 * Reads dispositionReport elements of the version 3 namespace into DispositionReport objects
 * through StructSerializer.
 */
package org.ixretia.uddi.client.v3.serialization;

import org.ixretia.uddi.client.serialization.StructSerializer;
import org.ixretia.uddi.client.v3.struct.DispositionReport;

/**
 * Reads a DispositionReport from the dispositionReport element (see StructSerializer).
 */
public class DispositionReportDeserializer extends StructSerializer {

    /**
     * Created when this class is initialized. getInstance returns this one object, though the
     * public constructor allows more.
     */
    public static final DispositionReportDeserializer deserializer = new DispositionReportDeserializer();

    public static DispositionReportDeserializer getInstance() {
        return deserializer;
    }

    public DispositionReportDeserializer() {
        // Shares DispositionReportSerializer.XML with the writer.
        super("urn:uddi-org:api_v3", "dispositionReport", DispositionReport.class, DispositionReportSerializer.XML);
    }
}
