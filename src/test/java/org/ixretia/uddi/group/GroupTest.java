/*
 * Writes Group and GroupInfo with toXML and reads them back with fromXML, expecting equal objects.
 * A group whose groupInfo holds only a name is refused with InvalidParameterException and the
 * missing-required-element code.
 */
package org.ixretia.uddi.group;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.ixretia.uddi.InvalidParameterErrorCodes;
import org.ixretia.uddi.InvalidParameterException;
import org.ixretia.uddi.account.struct.UserInfo;
import org.ixretia.uddi.group.struct.Group;
import org.ixretia.uddi.group.struct.GroupInfo;
import org.junit.jupiter.api.Test;

/**
 * 032.1: the group structures round-trip through XML, and what they read is checked.
 */
public class GroupTest {

    @Test
    public void groupRoundTrips() throws Exception {
        GroupInfo info = new GroupInfo("admins", "pub");
        info.setDescription("the administrators");
        // Optional parts such as the description, private flag, a member and brief are set so the
        // round trip covers them too.
        info.setPrivateGroup(Boolean.TRUE);
        Group group = new Group(info);
        UserInfo user = new UserInfo();
        user.setLoginName("ann");
        group.addUserInfo(user);
        group.setBrief(Boolean.FALSE);
        assertEquals(group, Group.fromXML(group.toXML()));
        assertEquals(info, GroupInfo.fromXML(info.toXML()));
    }

    @Test
    public void aGroupWithoutOwnerIsRefused() {
        // groupInfo holds only a name, so the error code shows a required element is missing.
        InvalidParameterException e = assertThrows(InvalidParameterException.class, () -> Group.fromXML(
            "<group xmlns='http://ixretia.com/uddi/group/5.0'><groupInfo><name>admins</name></groupInfo></group>"));
        assertEquals(InvalidParameterErrorCodes.E_MISSING_REQUIRED_ELEMENT, e.getErrorCodes());
    }
}
