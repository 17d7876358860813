/*
 * Declares the statistics service operations: reading access statistics, resetting them and
 * reading structure statistics. Each takes its request structure and reports failures as
 * StatisticsException.
 */
package org.ixretia.uddi.statistics;

import org.ixretia.uddi.statistics.struct.AccessStatisticsDetail;
import org.ixretia.uddi.statistics.struct.StructureStatisticsDetail;

public interface StatisticsApi {
    public AccessStatisticsDetail get_accessStatistics(
			org.ixretia.uddi.statistics.struct.Get_accessStatistics uddiObject)
			throws StatisticsException;

	
	public void reset_accessStatistics(
			org.ixretia.uddi.statistics.struct.Reset_accessStatistics uddiObject)
			throws StatisticsException;


	public StructureStatisticsDetail get_structureStatistics(
			org.ixretia.uddi.statistics.struct.Get_structureStatistics uddiObject)
			throws StatisticsException;

}
