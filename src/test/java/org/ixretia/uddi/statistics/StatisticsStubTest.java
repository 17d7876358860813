/*
 * Starts a UddiRegistryServer, gets a token for pub and saves one business, then runs
 * find_business twice, so the counters start from known values. Through the publish stub there are
 * two calls (get_authToken and save_business), and through inquiry there are two. The tests read
 * these counters through StatisticsStub, reset one API, and read the structure counts. They also
 * check that a refused call becomes a StatisticsException and is itself counted. The last test
 * fetches the instance through a system property instead of an explicit URL.
 */
package org.ixretia.uddi.statistics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.ixretia.uddi.client.v1.UDDIInquiryStub;
import org.ixretia.uddi.client.v1.UDDIPublishStub;
import org.ixretia.uddi.client.v1.struct.BusinessEntity;
import org.ixretia.uddi.client.v1.struct.Find_business;
import org.ixretia.uddi.client.v1.struct.Get_authToken;
import org.ixretia.uddi.client.v1.struct.Save_business;
import org.ixretia.uddi.statistics.struct.AccessStatisticsDetail;
import org.ixretia.uddi.statistics.struct.ApiStatisticsDetail;
import org.ixretia.uddi.statistics.struct.Get_accessStatistics;
import org.ixretia.uddi.statistics.struct.Get_structureStatistics;
import org.ixretia.uddi.statistics.struct.MethodStatisticsDetail;
import org.ixretia.uddi.statistics.struct.Reset_accessStatistics;
import org.ixretia.uddi.statistics.struct.Structure;
import org.ixretia.uddi.statistics.struct.StructureStatisticsDetail;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.ixretia.uddi.statistics.StatisticsApiImpl;

import uddihost.UddiRegistryServer;

/**
 * 033.1: the statistics client reads and resets the counters the registry (the stand-in) keeps,
 * and an errorReport fault becomes a StatisticsException.
 */
public class StatisticsStubTest {

    UddiRegistryServer uddi;

    String url;

    String authInfo;

    @BeforeEach
    void start() throws Exception {
        // One user only; the error test uses a token that was never issued.
        uddi = new UddiRegistryServer(0, Collections.singletonMap("pub", "secret"));
        url = "http://127.0.0.1:" + uddi.getPort() + "/statistics";
        authInfo = UDDIPublishStub.getInstance(url).get_authToken(new Get_authToken("1.0", "pub", "secret")).getAuthInfo();
        Save_business save = new Save_business();
        save.setAuthInfo(authInfo);
        BusinessEntity business = new BusinessEntity();
        business.setBusinessKey("");
        business.setName("Acme");
        save.addBusinessEntity(business);
        UDDIPublishStub.getInstance(url).save_business(save);
        UDDIInquiryStub.getInstance(url).find_business(new Find_business());
        UDDIInquiryStub.getInstance(url).find_business(new Find_business());
    }

    @AfterEach
    void stop() {
        uddi.stop();
    }

    /**
     * Maps API name to its detail. A null list gives an empty map, so a missing API reads as null.
     */
    static Map apis(AccessStatisticsDetail detail) {
        Map apis = new HashMap();
        if (detail.getApiStatisticsDetailArrayList() == null) return apis;
        for (int i = 0; i < detail.getApiStatisticsDetailArrayList().size(); i++) {
            ApiStatisticsDetail api = detail.getApiStatisticsDetailArrayList().get(i);
            apis.put(api.getApiName(), api);
        }
        return apis;
    }

    @Test
    public void readsAndResetsTheRegistrysCounters() throws Exception {
        StatisticsApi statistics = StatisticsStub.getInstance(url);
        // With null as the second argument the detail covers every API, here inquiry and
        // publishing.
        AccessStatisticsDetail detail = statistics.get_accessStatistics(new Get_accessStatistics(authInfo, null));
        assertTrue(detail.isEnable());
        ApiStatisticsDetail inquiry = (ApiStatisticsDetail) apis(detail).get("inquiry");
        assertEquals(2, inquiry.getRequestCount());
        // The two inquiry calls were both find_business, so its method entry has a count of 2.
        MethodStatisticsDetail find = inquiry.getMethodStatisticsDetailArrayList().get(0);
        assertEquals("find_business", find.getMethodName());
        assertEquals(2, find.getRequestCount());
        assertEquals(2, ((ApiStatisticsDetail) apis(detail).get("publishing")).getRequestCount());

        // Only inquiry is reset: afterwards it has no entry at all, while publishing keeps 2.
        statistics.reset_accessStatistics(new Reset_accessStatistics(authInfo, "inquiry"));
        Map after = apis(statistics.get_accessStatistics(new Get_accessStatistics(authInfo, null)));
        assertNull(after.get("inquiry"));
        assertEquals(2, ((ApiStatisticsDetail) after.get("publishing")).getRequestCount());

        // Exactly one business was saved, so businessEntity is listed first with a count of 1.
        StructureStatisticsDetail structures = statistics.get_structureStatistics(new Get_structureStatistics(authInfo));
        Structure first = structures.getStructureArrayList().get(0);
        assertEquals("businessEntity", first.getName());
        assertEquals(1, first.getCount());
    }

    @Test
    public void anErrorReportBecomesAStatisticsExceptionAndIsCounted() throws Exception {
        StatisticsApi statistics = StatisticsStub.getInstance(url);
        // A token the registry never issued gives AUTH_TOKEN_REQUIRED.
        StatisticsException e = assertThrows(StatisticsException.class,
            () -> statistics.get_accessStatistics(new Get_accessStatistics("authToken:unknown", null)));
        assertEquals(StatisticsErrorCodes.AUTH_TOKEN_REQUIRED, e.getErrno());
        // Asking for the statistics API alone shows the refused call counted as its single
        // exception.
        ApiStatisticsDetail api = (ApiStatisticsDetail) apis(statistics.get_accessStatistics(
            new Get_accessStatistics(authInfo, "statistics"))).get("statistics");
        assertEquals(1, api.getExceptionCount());
    }

    @Test
    public void theLocalInstanceIsTheRegistryOfTheSetting() throws Exception {
        // getInstance() without an argument reads the URL from this property. It is cleared in
        // finally so that other tests do not pick it up.
        System.setProperty(StatisticsApiImpl.URL_PROPERTY, url);
        try {
            StructureStatisticsDetail structures = StatisticsStub.getInstance().get_structureStatistics(
                new Get_structureStatistics(authInfo));
            // The registry reports four structure kinds.
            assertEquals(4, structures.getStructureArrayList().size());
        } finally {
            System.clearProperty(StatisticsApiImpl.URL_PROPERTY);
        }
    }
}
