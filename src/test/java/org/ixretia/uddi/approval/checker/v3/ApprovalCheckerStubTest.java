/*
 * Starts a UddiRegistryServer with two users and publishes one business as pub through the v1
 * publish stub, so that business has a known owner. The approval checker stub then checks requests
 * about that business against the same server. A request from the owner comes back as a success
 * dispositionReport. A request from another known user, or from a name the server does not know,
 * raises ApprovalException carrying an errno and the dispositionReport.
 */
package org.ixretia.uddi.approval.checker.v3;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.HashMap;
import java.util.Map;

import org.ixretia.uddi.approval.checker.v3.struct.CheckRequest;
import org.ixretia.uddi.approval.v3.ApprovalException;
import org.ixretia.uddi.approval.v3.struct.ApprovalEntitiesDetail;
import org.ixretia.uddi.client.v1.UDDIPublishStub;
import org.ixretia.uddi.client.v1.struct.BusinessEntity;
import org.ixretia.uddi.client.v1.struct.Get_authToken;
import org.ixretia.uddi.client.v1.struct.Save_business;
import org.ixretia.uddi.client.v3.struct.BusinessInfo;
import org.ixretia.uddi.client.v3.struct.BusinessInfoArrayList;
import org.ixretia.uddi.client.v3.struct.DispositionReport;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import uddihost.UddiRegistryServer;

/**
 * 029.1: the approval checker's answer comes back as a dispositionReport, and its
 * dispositionReport fault becomes an ApprovalException.
 */
public class ApprovalCheckerStubTest {

    /**
     * A new server for each test, stopped in stop so its port is released.
     */
    UddiRegistryServer uddi;

    String url;

    String businessKey;

    @BeforeEach
    void start() throws Exception {
        Map users = new HashMap();
        users.put("pub", "secret");
        users.put("other", "secret");
        // Port 0 lets the server pick a free port, which getPort then reports.
        uddi = new UddiRegistryServer(0, users);
        url = "http://127.0.0.1:" + uddi.getPort() + "/checker";
        String authInfo = UDDIPublishStub.getInstance(url).get_authToken(new Get_authToken("1.0", "pub", "secret")).getAuthInfo();
        Save_business save = new Save_business();
        save.setAuthInfo(authInfo);
        BusinessEntity business = new BusinessEntity();
        // An empty key asks the registry to assign one, which is read back from the save_business
        // result.
        business.setBusinessKey("");
        business.setName("Acme");
        save.addBusinessEntity(business);
        businessKey = UDDIPublishStub.getInstance(url).save_business(save).getBusinessEntityArrayList().get(0).getBusinessKey();
    }

    @AfterEach
    void stop() {
        uddi.stop();
    }

    /**
     * The request names one business by key and the requestor whose ownership of it is checked.
     */
    CheckRequest request(String requestor, String key) {
        BusinessInfo business = new BusinessInfo();
        business.setBusinessKey(key);
        BusinessInfoArrayList businesses = new BusinessInfoArrayList();
        businesses.add(business);
        ApprovalEntitiesDetail entities = new ApprovalEntitiesDetail();
        entities.setBusinessInfoArrayList(businesses);
        CheckRequest request = new CheckRequest();
        request.setApprovalEntitiesDetail(entities);
        request.setRequestorName(requestor);
        return request;
    }

    @Test
    public void theOwnerIsApprovedOthersGetAnApprovalException() throws Exception {
        CheckerApi checker = ApprovalCheckerStub.getInstance(url);
        DispositionReport report = checker.checkRequest(request("pub", businessKey));
        // errno 0 together with E_success is the approval.
        assertEquals(0, report.getResultArrayList().get(0).getErrno().intValue());
        assertEquals("E_success", report.getResultArrayList().get(0).getErrInfo().getErrCode());

        // other is a valid user but does not own the business, so the result is E_userMismatch.
        ApprovalException e = assertThrows(ApprovalException.class, () -> checker.checkRequest(request("other", businessKey)));
        assertEquals(10140, e.getErrno());
        assertEquals("E_userMismatch", e.getDispositionReport().getResultArrayList().get(0).getErrInfo().getErrCode());
    }

    @Test
    public void anUnknownRequestorIsRefused() throws Exception {
        // nobody is not among the server's users; the empty key does not matter for this check.
        ApprovalException e = assertThrows(ApprovalException.class,
            () -> ApprovalCheckerStub.getInstance(url).checkRequest(request("nobody", "")));
        assertEquals(10150, e.getErrno());
    }
}
