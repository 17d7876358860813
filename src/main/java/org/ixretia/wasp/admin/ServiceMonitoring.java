package org.ixretia.wasp.admin;

/**
 * Monitoring of service endpoints: debug log, data throughput and performance records.
 */
public interface ServiceMonitoring {

    public boolean debugControl(ServiceEndpoint serviceEndpoint, int controlOperation) throws AdminServiceException;

    public ServiceEndpointThroughputLog dataThroughputControl(ServiceEndpoint serviceEndpoint, int controlOperation) throws AdminServiceException;

    public ServiceEndpointPerformanceLog performanceControl(ServiceEndpoint serviceEndpoint, int controlOperation) throws AdminServiceException;
}
