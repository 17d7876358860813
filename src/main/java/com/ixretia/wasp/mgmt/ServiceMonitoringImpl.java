package com.ixretia.wasp.mgmt;

import com.garnetor.debug.Category;
import com.garnetor.wasp.interceptor.DebugInterceptor;
import com.garnetor.wasp.server.config.ServiceBindingConfig;
import com.ixretia.wasp.admin.interceptor.DataThroughputInterceptor;
import com.ixretia.wasp.admin.interceptor.PerformanceInterceptor;
import com.ixretia.wasp.webservice.InterceptorsImpl;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import org.ixretia.wasp.admin.AdminServiceException;
import org.ixretia.wasp.admin.ServiceEndpoint;
import org.ixretia.wasp.admin.ServiceEndpointInfo;
import org.ixretia.wasp.admin.ServiceEndpointPerformanceLog;
import org.ixretia.wasp.admin.ServiceEndpointThroughputLog;
import org.ixretia.wasp.mgmt.ServiceMonitoring;

public class ServiceMonitoringImpl extends MgmtService implements ServiceMonitoring {

    private static final Category cat = Category.getCategory(ServiceMonitoringImpl.class.getName());

    private static ServiceMonitoringImpl instance = null;

    private ServiceMonitoringImpl() {
    }

    /**
     * Lazily creates the single shared instance; the class lock makes concurrent first callers
     * receive the same object.
     */
    public static ServiceMonitoringImpl getInstance() {
        synchronized (ServiceMonitoringImpl.class) {
            if (instance == null) {
                instance = new ServiceMonitoringImpl();
            }
            return instance;
        }
    }

    /**
     * Applies one debug operation (2 enable, 4 disable, 32 query only, 4096 clean log) and returns
     * the endpoint's debug flag as read afterwards from the service administration, or false when
     * that endpoint is unknown. Any other code throws before anything changes.
     */
    public boolean debugControl(ServiceEndpoint path, int controlOperation) throws AdminServiceException {
        if (path == null) {
            throw new AdminServiceException("Service endpoint can't be null!");
        }

        switch (controlOperation) {
            // enable debugging
            case 2: {
                setDebug(path, true);
                break;
            }

            // disable debugging
            case 4: {
                setDebug(path, false);
                break;
            }

            // only query the current state
            case 32: {
                break;
            }

            // clean the debug log
            case 4096: {
                // Cleaning the log leaves the debug on/off state as it was.
                try {
                    DebugInterceptor debug = (DebugInterceptor) interceptorRepository.getInterceptor("debugInterceptor");
                    if (debug == null) {
                        throw new AdminServiceException("Unable to clean debug log.");
                    }
                    debug.cleanFile(path.path);
                } catch (IOException e) {
                    throw new AdminServiceException("Unable to clean debug log.", e);
                }
                break;
            }
            default:
                throw new AdminServiceException("Unknown control operation.");
        }

        // The result is read back from the stored endpoint info rather than echoing the request,
        // so when setDebug returns early without a debug interceptor the caller sees the unchanged
        // state.
        ServiceEndpointInfo info = ServiceAdministrationImpl.getInstance().getServiceEndpoint(path);

        if (info != null) {
            return info.debug;
        }

        return false;
    }

    /**
     * Manages throughput statistics for one endpoint. Only 32 returns a record; reset, install and
     * remove return null, and any other code throws.
     */
    public ServiceEndpointThroughputLog dataThroughputControl(ServiceEndpoint path, int controlOperation) throws AdminServiceException {
        //checking, if ServiceEndpoint and path isn't null
        org.ixretia.wasp.webservice.ServiceEndpoint rt = getRTServiceEndpoint(path);
        if (path == null) {
            throw new AdminServiceException("Service endpoint can't be null!");
        }
        if (path.path == null) {
            throw new AdminServiceException("Service endpoint path can't be null!");
        }
        switch (controlOperation) {
            //its returning record stored in hashtable for given path
            case 32: {
                return DataThroughputInterceptor.getRecord(path.path);
            }
            //its resetting record in hashtable for given path
            case 8192: {
                DataThroughputInterceptor.resetRecord(path.path);
                break;
            }
            //inserts interceptor in webContext
            case 128: {
                try {
                    //detecting, if interceptor is already installed
                    if (detectInterceptor(rt, "dataThroughputInterceptor")) {
                        // When the interceptor is already installed, the existing record is kept
                        // as it is, neither re-added nor reset.
                        return null;
                    }
                    //getting interceptor ref. from repository
                    DataThroughputInterceptor dti = (DataThroughputInterceptor) interceptorRepository.getInterceptor("dataThroughputInterceptor");
                    //adds a record for given path into DataThroughputInterceptor hashtable
                    DataThroughputInterceptor.addRecord(path.path);

                    //checks, if interceptor exists in repository and load it otherwise
                    if (dti == null) {
                        // Registers a new interceptor only when the repository has none under this
                        // name; the class lock covers the registration call itself.
                        synchronized (DataThroughputInterceptor.class) {
                            interceptorRepository.addInterceptor("dataThroughputInterceptor", new DataThroughputInterceptor());
                        }
                        dti = (DataThroughputInterceptor) interceptorRepository.getInterceptor("dataThroughputInterceptor");
                    }
                    //having interceptor in repository and webcontext, we can install it
                    // Installs by repository name, so the interceptor has to be registered before
                    // this call.
                    ((InterceptorsImpl) rt.getInterceptors()).addInterceptor("dataThroughputInterceptor", 3);
                } catch (Exception e) {
                    // Every failure in the install steps ends here with this one message.
                    throw new AdminServiceException("Unable to get ws context for this path.");
                }
                break;
            }
            //its removing interceptor from webcontext
            case 1024: {
                //removing record from DataThroughputInterceptor
                DataThroughputInterceptor.removeRecord(path.path);
                //trying to get ref. to interceptor
                DataThroughputInterceptor dti;
                // The record is already removed at this point, so a failure below still leaves the
                // statistics gone.
                try {
                    //getting interceptor, then remove it from webcontext
                    dti = (DataThroughputInterceptor) interceptorRepository.getInterceptor("dataThroughputInterceptor");
                    rt.getInterceptors().remove(dti);
                    break;
                } catch (Exception e) {
                    throw new AdminServiceException("Unable to remove dataThroughputInterceptor.", e);
                }
            }
            default:
                throw new AdminServiceException("Unknown control operation.");
        }
        return null;
    }

    /**
     * Same contract as dataThroughputControl, applied to the records kept by
     * PerformanceInterceptor; here the null checks run before the runtime endpoint is looked up.
     */
    public ServiceEndpointPerformanceLog performanceControl(org.ixretia.wasp.admin.ServiceEndpoint path, int controlOperation) throws AdminServiceException {
        //checking, if ServiceEndpoint and path isn't null
        if (path == null) {
            throw new AdminServiceException("Service endpoint can't be null!");
        }
        if (path.path == null) {
            throw new AdminServiceException("Service endpoint path can't be null!");
        }
        //getting webservice context for path
        org.ixretia.wasp.webservice.ServiceEndpoint rt = getRTServiceEndpoint(path);
        switch (controlOperation) {
            //returning record stored in hashtable for given path
            case 32: {
                return PerformanceInterceptor.getRecord(path.path);
            }
            //resetting record in hashtable for given path
            case 8192: {
                PerformanceInterceptor.resetRecord(path.path);
                break;
            }
            //inserting interceptor in webcontext
            case 128: {
                try {
                    //detecting, if interceptor is already installed
                    if (detectInterceptor(rt, "performanceInterceptor")) {
                        // When the interceptor is already installed, the existing record is kept,
                        // neither re-added nor reset.
                        return null;
                    }
                    //getting interceptor ref. from repository
                    PerformanceInterceptor pi = (PerformanceInterceptor) interceptorRepository.getInterceptor("performanceInterceptor");
                    //when interceptor is get from repository, new record is added to hashtable
                    //in PerformanceInterceptor class
                    PerformanceInterceptor.addRecord(path.path);
                    //checking for interceptor load
                    if (pi == null) {
                        // Registers a new interceptor only when the repository has none under this
                        // name; the class lock covers the registration call itself.
                        synchronized (PerformanceInterceptor.class) {
                            interceptorRepository.addInterceptor("performanceInterceptor", new PerformanceInterceptor());
                        }
                        //return reference after it was successfully loaded into repository
                        pi = (PerformanceInterceptor) interceptorRepository.getInterceptor("performanceInterceptor");
                    }
                    ((InterceptorsImpl) rt.getInterceptors()).addInterceptor("performanceInterceptor", 3);
                } catch (Exception e) {
                    throw new AdminServiceException("Unable to insert performanceInterceptor.", e);
                }
                break;
            }
            //removing interceptor
            case 1024: {
                //removing record from hashtable in PerformanceInterceptor
                PerformanceInterceptor.removeRecord(path.path);
                //then removing interceptor from webcontext
                PerformanceInterceptor pi1;
                // The record is already removed at this point, so a failure below still leaves the
                // statistics gone.
                try {
                    pi1 = (PerformanceInterceptor) interceptorRepository.getInterceptor("performanceInterceptor");
                    rt.getInterceptors().remove(pi1);
                } catch (Exception e) {
                    throw new AdminServiceException("Unable to remove performanceInterceptor.", e);
                }
                break;
            }
            default:
                throw new AdminServiceException("Unknown control operation.");
        }
        return null;
    }

    /**
     * Switches debugging on the live endpoint first and then in the stored binding config. Without
     * a registered debug interceptor it only logs a warning and changes neither.
     */
    private void setDebug(ServiceEndpoint path, boolean value) throws AdminServiceException {
        if (path == null) {
            throw new AdminServiceException("Service endpoint descriptor can't be null!");
        }
        if (path.path == null) {
            throw new AdminServiceException("Service endpoint descriptor name can't be null!");
        }

        ServiceBindingConfig desc = null;
        DebugInterceptor debugInterceptor = (DebugInterceptor) interceptorRepository.getInterceptor("debugInterceptor");

        if (debugInterceptor == null) {
            cat.warn("Can't enable debugging for the service " + path);
            return;
        }

        org.ixretia.wasp.webservice.ServiceEndpoint rt = getRTServiceEndpoint(path);

        if (value) {
            ((InterceptorsImpl) rt.getInterceptors()).addInterceptor("debugInterceptor", 3);
        } else {
            rt.getInterceptors().remove(debugInterceptor);
        }

        // transport method 2 is POST, anything else uses the GET config
        if (path.transportMethod == 2) {
            desc = getPostServiceEndpointConfig(path);
        } else {
            desc = getGetServiceEndpointConfig(path);
        }

        // A missing binding config still leaves the live endpoint switched.
        if (desc != null) {
            desc.setDebug(value);
        }

        if (value) {
            // Only enabling prepares the log file, and a null URL skips that step.
            String fileUrl = debugInterceptor.getFileUrl(rt.getPath());

            if (fileUrl == null) {
                return;
            }

            try {
                // Only the path part of the URL is used as the local file name;
                // MalformedURLException is an IOException, so a bad URL lands in the same catch.
                File f = new File(new URL(fileUrl).getPath());
                if (!f.exists()) {
                    f.createNewFile();
                }
            } catch (IOException e) {
                // Failing to create the file is only logged; debugging stays enabled.
                cat.error("Unable to create debug file.", e);
            }
        }
    }
}
