package com.ixretia.uddi.statistics;

import org.ixretia.uddi.client.UDDIException;
import org.ixretia.uddi.statistics.StatisticsApi;
import org.ixretia.uddi.statistics.StatisticsException;
import org.ixretia.uddi.statistics.StatisticsStub;
import org.ixretia.uddi.statistics.struct.AccessStatisticsDetail;
import org.ixretia.uddi.statistics.struct.Get_accessStatistics;
import org.ixretia.uddi.statistics.struct.Get_structureStatistics;
import org.ixretia.uddi.statistics.struct.Reset_accessStatistics;
import org.ixretia.uddi.statistics.struct.StructureStatisticsDetail;

/**
 * The statistics API of this program's registry, which StatisticsStub.getInstance() loads by
 * name. The registry is not part of this program: its statistics service is the one at the URL
 * of the setting org.ixretia.uddi.statistics.url, and each call goes there.
 */
public class StatisticsApiImpl implements StatisticsApi {

    public static final String URL_PROPERTY = "org.ixretia.uddi.statistics.url";

    private StatisticsApi registry;

    private StatisticsApiImpl(StatisticsApi registry) {
        this.registry = registry;
    }

    public static StatisticsApi getApiInstance() throws UDDIException {
        String url = System.getProperty(URL_PROPERTY);
        if (url == null) throw new UDDIException("No registry: the setting " + URL_PROPERTY + " is not set");
        try {
            return new StatisticsApiImpl(StatisticsStub.getInstance(url));
        } catch (Exception e) {
            throw new UDDIException(e);
        }
    }

    public AccessStatisticsDetail get_accessStatistics(Get_accessStatistics request) throws StatisticsException {
        return registry.get_accessStatistics(request);
    }

    public void reset_accessStatistics(Reset_accessStatistics request) throws StatisticsException {
        registry.reset_accessStatistics(request);
    }

    public StructureStatisticsDetail get_structureStatistics(Get_structureStatistics request) throws StatisticsException {
        return registry.get_structureStatistics(request);
    }
}
