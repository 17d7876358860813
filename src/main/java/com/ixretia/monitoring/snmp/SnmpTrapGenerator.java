/*
 * Turns monitoring events into SNMPv1 traps sent to one configured manager. init reads the
 * configuration, sets the manager host, port and enterprise OID, and opens an SnmpContext with the
 * community string. handle maps each event's type to a trap name, finds the matching trap
 * configuration, and builds and sends a trap whose variable bindings are copied from the event's
 * parameters. handle relies on the configuration and context that init sets, and destroy releases
 * the context.
 */
package com.ixretia.monitoring.snmp;

import com.garnetor.debug.Category;
import com.ixretia.monitoring.snmp.config.SnmpTrapGeneratorConfig;
import com.ixretia.monitoring.snmp.config.TrapConfig;
import com.ixretia.wasp.monitoring.WaspEventConfigurator;
import com.ixretia.wasp.monitoring.config.EventConfig;

import java.io.IOException;
import java.net.InetAddress;

import org.garnetor.config.Configurable;
import org.ixretia.monitoring.Event;
import org.ixretia.monitoring.EventListener;

import uk.co.westhawk.snmp.pdu.OneTrapPduv1;
import uk.co.westhawk.snmp.stack.AsnObject;
import uk.co.westhawk.snmp.stack.AsnOctets;
import uk.co.westhawk.snmp.stack.PduException;
import uk.co.westhawk.snmp.stack.SnmpContext;
import uk.co.westhawk.snmp.stack.TrapPduv1;
import uk.co.westhawk.snmp.stack.varbind;

/**
 * Sends SNMP Traps.
 */
public class SnmpTrapGenerator implements EventListener
{

	private static Category cat = Category.getCategory(SnmpTrapGenerator.class.getName());
	private SnmpContext context;

	private String enterpriseOID;
	
	private int specificTrapType;
	private int genericTrapType;	
	private long sysUpTime;
	private String applicationTrapOID = "1.3.6.1.4.1.16666";
	
	//SNMP trap reciever.
	private String managerHost = "localhost";
	/**
	 * Default SNMP trap port, kept unless init finds a port in the configuration.
	 */
	private int managerPort = 162;
	
    /**
     * Set by init and searched on every handled event to find the trap configuration.
     */
    SnmpTrapGeneratorConfig config;

	public void init(Object configurable) {
		synchronized(this) {
			// The argument must be Configurable; narrow gives the typed trap-generator view of it.
			config = (SnmpTrapGeneratorConfig)((Configurable)configurable).narrow(SnmpTrapGeneratorConfig.class);
	
			managerHost = config.getManagerHostName();
			String port = config.getManagerTrapListenPort();
			if (port != null)
			{
				// A non-numeric port string throws NumberFormatException here, before the context
				// is created.
				managerPort = new Integer(port).intValue();
			}
			
			//enterprise Oid for specific trap type identification.
			enterpriseOID = config.getEnterpriseOid();
	
			// When creation fails the error is only logged, so on a first init the context stays
			// null and handle then logs and skips every trap.
			try
			{
				context = new SnmpContext(managerHost, managerPort,  "Standard");
			}
			catch(IOException ioe)
			{
				cat.error("Unable to initialize SNMP Context.", ioe);
			}
			
			if (context != null)
			{
		        context.setCommunity(config.getComunityString());                        
				
				cat.info("Created SNMP Context: " + context.toString(), null);
			}
	
		}
	}

	public void handle(Event event)
	{
		try{
            // Events whose configuration names no trap are ignored without logging, so a missing
            // or empty trap name means "do not trap this event".
            EventConfig ec = WaspEventConfigurator.getInstance().getEventConfig(event.getType());

            String trapID = ec.getTrapName();
            if (trapID == null || trapID.length() < 1) {
              return;
            }

            // Each lookup is a linear search by name over the configured traps.
            TrapConfig trapConf = getTrapConfiguration(trapID);
            if (trapConf == null) {
              cat.error("No trap configuration found for trap name: " + trapID);
              return;
            }
            if (context == null) {
              cat.error("SNMP Context is not available; trap not sent: " + trapID);
              return;
            }

            TrapPduv1 trap = new OneTrapPduv1(context);
			
			//Inetaddress of the current host.
			InetAddress inetAddress = InetAddress.getLocalHost();
			// The local host's raw address bytes become the agent address carried in the trap.
			trap.setIpAddress(inetAddress.getAddress());
			
			trap.setEnterprise(enterpriseOID);

            trap.setSpecificTrap(trapConf.getSpecificTrapOid());
            // Trap types come from the per-trap configuration rather than from this object's
            // fields.
            trap.setGenericTrap(trapConf.getGenericTrapOid());

			// Time ticks are hundredths of a second since the start, an unsigned 32-bit value.
			trap.setTimeTicks(java.lang.management.ManagementFactory.getRuntimeMXBean().getUptime() / 10);
            // Every configured variable becomes one octet-string binding only when it names a
            // parameter and the event holds a value for it; otherwise it is skipped, so a trap may
            // carry fewer bindings than configured.
            for(int i=0;i<trapConf.getVarName().length;i++)
            {
              TrapConfig.VarName varName = trapConf.getVarName()[i];
              String param = varName.getParamName();
              if (param == null) {
                continue;
              }
              // Parameter values are read as Strings; any other type fails this cast.
              String value = (String)event.getEventParameters().get(param);
              if (value == null) {
                continue;
              }
              AsnObject asnoctets = new AsnOctets(value);
              if (asnoctets != null) {
                varbind vb = new varbind(trapConf.getVarName()[i].getOid(), asnoctets);
                trap.addOid(vb);
              }
            }

			cat.info("Sending SNMP trap: " + trap,null);
			// Connection and PDU failures are logged by the catch blocks below and not rethrown,
			// so a failed send never reaches the caller.
			trap.send();
		}catch(IOException e)
			{
				cat.error("Detected problem with connection: " + e);
			}catch(PduException pe)
			{
				cat.error("Error while sending SNMP trap: " + pe );
			}
	}

    /**
     * Returns the first trap configuration whose name equals trapID, or null when none matches;
     * handle has already rejected a null trapID.
     */
    private TrapConfig getTrapConfiguration(String trapID) {
      TrapConfig[] trapArray = config.getTrap();
      for(int i=0;i<trapArray.length;i++)
      {
        TrapConfig trapConf = trapArray[i];
        String name = trapConf.getName();
        if (trapID.equals(name)) {
          return trapConf;
        }
      }
      return null;
    }


    public void destroy()
	{
		if(context != null)
			context.destroy();
		// Clearing the field makes later handle calls log and skip instead of using a destroyed
		// context.
		context = null;
	}

	public String getEnterpriseOID() {
		return enterpriseOID;
	}
	/**
	 * @param enterpriseOID The enterpriseOID to set.
	 */
	public void setEnterpriseOID(String enterpriseOID) {
		this.enterpriseOID = enterpriseOID;
	}
	/**
	 * @return Returns the specificTrapType.
	 */
	public int getSpecificTrapType() {
		return specificTrapType;
	}
	/**
	 * @param specificTrapType The specificTrapType to set.
	 */
	public void setSpecificTrapType(int specificTrapType) {
		this.specificTrapType = specificTrapType;
	}
	/**
	 * @return Returns the genericTrapType.
	 */
	public int getGenericTrapType() {
		return genericTrapType;
	}
	/**
	 * @param genericTrapType The genericTrapType to set.
	 */
	public void setGenericTrapType(int genericTrapType) {
		this.genericTrapType = genericTrapType;
	}
	/**
	 * @return Returns the sysUpTime.
	 */
	public long getSysUpTime() {
		return sysUpTime;
	}
	/**
	 * @param sysUpTime The sysUpTime to set.
	 */
	public void setSysUpTime(long sysUpTime) {
		this.sysUpTime = sysUpTime;
	}
	/**
	 * @return Returns the applicationTrapOID.
	 */
	public String getApplicationTrapOID() {
		return applicationTrapOID;
	}
	/**
	 * @param applicationTrapOID The applicationTrapOID to set.
	 */
	public void setApplicationTrapOID(String applicationTrapOID) {
		this.applicationTrapOID = applicationTrapOID;
	}
}
