package com.ixretia.transport.tibcorv;

import com.garnetor.debug.Category;
import com.tibco.tibrv.TibrvException;
import com.tibco.tibrv.TibrvFtMember;
import com.tibco.tibrv.TibrvFtMemberCallback;
import com.tibco.tibrv.TibrvQueue;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.garnetor.util.RuntimeWrappedException;
import org.ixretia.transport.tibcorv.FTMember;
import org.ixretia.transport.tibcorv.config.FTConfig;

/**
 * <p>Fault tolerant group members registry implementation.</p>
 */
public class FTRegistry implements TibrvFtMemberCallback {

  private final static Category log =
          Category.getCategory(Tibco.class.getName());

  /**
   * ftGroups maps a group name and ftMembers maps a TibrvFtMember to the same wrapper, so
   * callbacks can find it. Both maps are guarded by the ftMembers lock.
   */
  private Map ftMembers = new HashMap();
  private Map ftGroups = new HashMap();
  private TibrvQueue messageQueue;

  public FTRegistry(TibrvQueue messageQueue) {
    this.messageQueue = messageQueue;
  }

  /**
   * Destroys every member but leaves both maps as they are.
   */
  public void destroy() {
    for (Iterator members = ftMembers.values().iterator();
         members.hasNext();) {
      ((FTMemberImpl) members.next()).destroy();
    }
  }

  /**
   * <p>Checks if the subscriber is active among fault tolerant group. It also
   * automatically registers given subscriber for fault tolerancy as needed.</p>
   *
   * @param ftConfig   fault tolerant service config for the subscriber driving
   *                   FT group formation.
   * @param bus        <code>Tibco.Bus</code> instance associated with given
   *                   listener.
   * @param contextData additional context data to retain information about FT
   *                   member.
   * @param subjectName <code>String</code> name of the subject to listen on.
   * @return <code>true</code> if the FT group of which the given listener is
   *         registered member is active and <code>false</code> otherwise.
   */
  public boolean isActive(FTConfig ftConfig,
                          Tibco.Bus bus,
                          Map contextData,
                          String subjectName) {
    // Without FT config a subscriber always counts as active.
    if (ftConfig == null) // FT is not configured
    {
      return true;
    }

    // Cached by register so repeat calls skip the registry lock.
    FTMemberImpl ftMember = (FTMemberImpl) contextData
            .get("org.ixretia.transport.tibcorv.ftMember");
    if (ftMember != null) // already created
    {
      synchronized (ftMember) {
        return ftMember.active;
      }
    }

    // A newly created member starts inactive until onFtAction reports activation.
    String groupName = (String) register(ftConfig, bus,
                                         contextData, subjectName);

    synchronized (ftMembers) {
      ftMember = (FTMemberImpl) ftGroups.get(groupName);
    }
    synchronized (ftMember) {
      return ftMember.active;
    }
  }

  /**
   * <p>Registers the given subscriber as a member of the fault tolerant group,
   * or increases the use count of an already registered member.</p>
   *
   * @param ftConfig   fault tolerant service config for the subscriber driving
   *                   FT group formation.
   * @param bus        <code>Tibco.Bus</code> instance associated with given
   *                   listener.
   * @param contextData additional context data to retain information about FT
   *                   member.
   * @param subjectName <code>String</code> name of the subject to listen on.
   * @return identification key of the FT group. It might be used to remove FT
   *         group member later.
   */
  public Object register(FTConfig ftConfig,
                         Tibco.Bus bus,
                         Map contextData,
                         String subjectName) {
    try {
      String groupName = ftConfig.getGroupName();

      synchronized (ftMembers) {
        FTMemberImpl ftMember = (FTMemberImpl) ftGroups.get(groupName);
        // One TibrvFtMember per group name. Later registrations only raise useCount and their
        // config values are ignored; every caller gets the member stored in its contextData.
        if (ftMember != null) {
          ftMember.useCount++;
        } else {
          // Missing config values become 0 through getValue.
          TibrvFtMember tibrvFtMember =
                  new TibrvFtMember(messageQueue, this,
                          bus.rvdTransport, groupName,
                          getValue(ftConfig.getWeight()),
                          getValue(ftConfig.getActiveGoal()),
                          getValue(ftConfig.getHeartbeatInterval()),
                          getValue(ftConfig.getPreparationInterval()),
                          getValue(ftConfig.getActivationInterval()),
                          null);
          ftMember = new FTMemberImpl(tibrvFtMember, subjectName);
          ftGroups.put(groupName, ftMember);
          ftMembers.put(tibrvFtMember, ftMember);
        }
        contextData.put("org.ixretia.transport.tibcorv.ftMember", ftMember);
        return groupName;
      }
    } catch (TibrvException e) {
      log.error("Failed to sign as a FT group member: " + e.getMessage());
      throw new RuntimeWrappedException("Failed to sign as a FT group member", e);
    }
  }

  /**
   * <p>This method removes FT group identified by given <code>key</code>.</p>
   *
   * @param key identification key of the FT group to be removed. Key can be
   *            obtained by calling <code>register(...)</code>.
   */
  public void unregister(Object key) {
    synchronized (ftMembers) {
      FTMemberImpl ftMember = (FTMemberImpl) ftGroups.get(key);
      if (ftMember != null) {
        // The group is removed once its last registration is undone.
        if (--ftMember.useCount <= 0) {
          ftGroups.remove(key);
          ftMembers.remove(ftMember.ftMember);
          ftMember.destroy();
        }
      }
    }
  }

  /**
   * <p>This method is invoked by TIBCO RV API when the status of the particular
   * FT group member changes.</p>
   *
   * @param member       <code>TibrvFtMember</code> instance which status has changed.
   * @param ftGroupName  the name of the FT group the member signed into.
   * @param ftAction     identifies the new status of the FT group member.
   */
  public void onFtAction(TibrvFtMember member,
                         String ftGroupName,
                         int ftAction) {
    FTMemberImpl ftMember;
    synchronized (ftMembers) {
      // Looked up under the registry lock; the state changes under the member lock, the same lock
      // isActive reads under.
      ftMember = (FTMemberImpl) ftMembers.get(member);
    }
    if (ftMember != null) {
      synchronized (ftMember) {
        switch (ftAction) {
          // Other action codes leave active unchanged.
          case 2:
            // activate
            ftMember.active = true;
            log.debug("Member of FT group " + ftGroupName +
                    " related to subject " + ftMember.subjectName +
                    " activated.");
            break;
          case 3:
            // deactivate
            ftMember.active = false;
            log.debug("Member of FT group " + ftGroupName +
                    " related to subject " + ftMember.subjectName +
                    " deactivated.");
            break;
        }
      }
    } else {
      log.debug("Unknown FT group member in onFtAction(" +
              member + ", " +
              ftGroupName + ", " +
              ftAction + ")");
    }
  }

  /**
   * A null config value becomes 0.
   */
  private static final int getValue(Integer i) {
    return (i == null ? 0 : i.intValue());
  }

  private static final float getValue(Float f) {
    return (f == null ? 0f : f.floatValue());
  }

  private static class FTMemberImpl implements FTMember {

    boolean active = false;
    TibrvFtMember ftMember;
    String subjectName;
    int useCount;

    FTMemberImpl(TibrvFtMember ftMember,
                 String subjectName) {
      this.ftMember = ftMember;
      this.subjectName = subjectName;
      this.useCount = 1;
    }

    /**
     * <p>Returns the current mode of the FT group
     * member:<ul><li><code>active = true</code> means
     * members should be active</li><li><code>active = false</code>
     * members should be inactive.</li></ul><p>
     */
    public boolean isActive() {
      return active;
    }

    void destroy() {
      ftMember.destroy();
    }
  }
}
