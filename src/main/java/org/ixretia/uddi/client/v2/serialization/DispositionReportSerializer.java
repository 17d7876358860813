package org.ixretia.uddi.client.v2.serialization;

import org.ixretia.uddi.client.serialization.StructSerializer;
import org.ixretia.uddi.client.v2.struct.DispositionReport;

/**
 * Writes a DispositionReport as the dispositionReport element (see StructSerializer).
 */
public class DispositionReportSerializer extends StructSerializer {

    /** The XML parts of dispositionReport, in schema order. */
    static final String[] XML = {"@generic", "@operator", "@truncated", "result*"};

    public static final DispositionReportSerializer serializer = new DispositionReportSerializer();

    public static DispositionReportSerializer getInstance() {
        return serializer;
    }

    public DispositionReportSerializer() {
        super("urn:uddi-org:api_v2", "dispositionReport", DispositionReport.class, XML);
    }
}
