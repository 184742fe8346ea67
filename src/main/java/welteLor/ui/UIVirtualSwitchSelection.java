package welteLor.ui;

import globals.Globals;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.lang.reflect.Field;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import utils.ErrorLogger;
import utils.Messages;
import utils.ui.UIImagePanel;

/**
 * Switch Virtual Ports Selection panel class.
 *
 * This class provides methods and elements in order to display a Switch virtual ports selection panel.
 *
 * The virtual ports panel is constructed in order to be added in a JDialog which acts as its container and to have a defined number of ports and 
 * two virtual switches (three for switches with 12 ports or more) into it.
 *
 * It provides initPortsConfiguration(Hashtable pPortsConfigurations) and getVirtualSwitchSettings() methods in order to set or get the switch virtual ports configurations
 * such as the ports associated with the virtual switches.
 * The virtual ports configuration information of type Hashtable that is to be given to the initPortsConfiguration(Hashtable pPortsConfigurations) method as
 * parameters must have as keys the switch real ports numbers and as values one of the following:
 * <UL>
 * <LI>PORT_NOT_ASSIGNED_VALUE ( = -1) : in this case the port stays on the switch itself which is the normal switch behaviour
 * <LI>1, 2 or 3 : in this case the port belongs to the virtual switch with this number
 * </UL>
 *
 * This class uses global constants in the Globals class
 *
 * @see utils.ui.UIImagePanel 
 */

public class UIVirtualSwitchSelection extends javax.swing.JPanel
{

	
	/**
	 * Serial version identification
	 */
	static final long serialVersionUID = 77L;


	/**
	 * Port configuration value meaning that the port is not assigned to any virtual switch
	 */
    static final int PORT_NOT_ASSIGNED_VALUE =  -1;

	/**
	 * Switch Ports group panel name
	 */
	static final String SWITCH_PORTS_PANEL_NAME = Messages.getString("VirtualSwitchSelection.SwitchPortsPanelName");
	/**
	 * Virtual Switch 1 ports group panel name
	 */
	static final String V_SWITCH1_PORTS_PANEL_NAME = Messages.getString("VirtualSwitchSelection.VirtualSwitch1PanelName");
	/**
	 * Virtual Switch 2 ports group panel name
	 */
	static final String V_SWITCH2_PORTS_PANEL_NAME = Messages.getString("VirtualSwitchSelection.VirtualSwitch2PanelName");
	/**
	 * Virtual Switch 3 ports group panel name
	 */
	static final String V_SWITCH3_PORTS_PANEL_NAME = Messages.getString("VirtualSwitchSelection.VirtualSwitch3PanelName");
	
	
	/**
	 * 4 ports switch
	 */
	static final int SWITCH_4_PORTS = 4;
	/**
	 * 8 ports switch
	 */
	static final int SWITCH_8_PORTS = 8;
	/**
	 * 12 ports switch
	 */
	static final int SWITCH_12_PORTS = 12;
	/**
	 * 16 ports switch
	 */
	static final int SWITCH_16_PORTS = 16;
	/**
	 * 20 ports switch
	 */
	static final int SWITCH_20_PORTS = 20;
	/**
	 * 24 ports switch
	 */
	static final int SWITCH_24_PORTS = 24;
	
	/**
	 * Container of the virtual ports panel
	 */
	JDialog mContainer = null;
	/**
	 * Number of real ports in the switch
	 */
	int mSwitchPortNumbers = 0;
	/**
	 * Number of virtual switches
	 */
	int mNumberOfVirtualSwitches = 0;
	/**
	 * Panel grouping all the ports panels
	 */
    private JPanel portsPanel;
    /**
     * Switch ports panel
     */
    private JPanel switchPortsPanel;
    /**
     * Virtual Switch Ports 1 panel
     */
    private JPanel vSwitch1PortsPanel;
    /**
     * Virtual Switch Ports 2 panel
     */
    private JPanel vSwitch2PortsPanel;
    /**
     * Virtual Switch Ports 3 panel
     */
	private JPanel vSwitch3PortsPanel;
	
	
	/**
	 * Panels to reflect the switch ports structure
	 */
	private JPanel switchPorts12Panel,switchPorts34Panel,switchPorts56Panel,
				   switchPorts78Panel,switchPorts910Panel,switchPorts1112Panel,
				   switchPorts1314Panel,switchPorts1516Panel,switchPorts1718Panel,
				   switchPorts1920Panel,switchPorts2122Panel,switchPorts2324Panel;
	/**
	 * Panels to reflect the virtual switch 1 ports structure
	 */
	private JPanel vSwitch1Ports12Panel,vSwitch1Ports34Panel,vSwitch1Ports56Panel,
				   vSwitch1Ports78Panel,vSwitch1Ports910Panel,vSwitch1Ports1112Panel,
				   vSwitch1Ports1314Panel,vSwitch1Ports1516Panel,vSwitch1Ports1718Panel,
				   vSwitch1Ports1920Panel,vSwitch1Ports2122Panel,vSwitch1Ports2324Panel;
	/**
	 * Panels to reflect the virtual switch 2 ports structure
	 */
	private JPanel vSwitch2Ports12Panel,vSwitch2Ports34Panel,vSwitch2Ports56Panel,
				   vSwitch2Ports78Panel,vSwitch2Ports910Panel,vSwitch2Ports1112Panel,
				   vSwitch2Ports1314Panel,vSwitch2Ports1516Panel,vSwitch2Ports1718Panel,
				   vSwitch2Ports1920Panel,vSwitch2Ports2122Panel,vSwitch2Ports2324Panel;
	/**
	 * Panels to reflect the virtual switch 3 ports structure
	 */
	private JPanel vSwitch3Ports12Panel,vSwitch3Ports34Panel,vSwitch3Ports56Panel,
				   vSwitch3Ports78Panel,vSwitch3Ports910Panel,vSwitch3Ports1112Panel,
				   vSwitch3Ports1314Panel,vSwitch3Ports1516Panel,vSwitch3Ports1718Panel,
				   vSwitch3Ports1920Panel,vSwitch3Ports2122Panel,vSwitch3Ports2324Panel;
	/**
	 * Main panel
	 */
	private UIImagePanel mMainPanel;
	
	/**
	 * Button group for the switch physical port 1 and the virtual switches port 1
	 */
	private ButtonGroup port1Group;
	/**
	 * Button group for the switch physical port 2 and the virtual switches port 2
	 */
	private ButtonGroup port2Group;
	/**
	 * Button group for the switch physical port 3 and the virtual switches port 3
	 */
	private ButtonGroup port3Group;
	/**
	 * Button group for the switch physical port 4 and the virtual switches port 4
	 */
	private ButtonGroup port4Group;
	/**
	 * Button group for the switch physical port 5 and the virtual switches port 5
	 */
	private ButtonGroup port5Group;
	/**
	 * Button group for the switch physical port 6 and the virtual switches port 6
	 */
	private ButtonGroup port6Group;
	/**
	 * Button group for the switch physical port 7 and the virtual switches port 7
	 */
	private ButtonGroup port7Group;
	/**
	 * Button group for the switch physical port 8 and the virtual switches port 8
	 */
	private ButtonGroup port8Group;
	/**
	 * Button group for the switch physical port 9 and the virtual switches port 9
	 */
	private ButtonGroup port9Group;
	/**
	 * Button group for the switch physical port 10 and the virtual switches port 10
	 */
	private ButtonGroup port10Group;
	/**
	 * Button group for the switch physical port 11 and the virtual switches port 11
	 */
	private ButtonGroup port11Group;
	/**
	 * Button group for the switch physical port 12 and the virtual switches port 12
	 */
	private ButtonGroup port12Group;
	/**
	 * Button group for the switch physical port 13 and the virtual switches port 13
	 */
	private ButtonGroup port13Group;
	/**
	 * Button group for the switch physical port 14 and the virtual switches port 14
	 */
	private ButtonGroup port14Group;
	/**
	 * Button group for the switch physical port 15 and the virtual switches port 15
	 */
	private ButtonGroup port15Group;
	/**
	 * Button group for the switch physical port 16 and the virtual switches port 16
	 */
	private ButtonGroup port16Group;
	/**
	 * Button group for the switch physical port 17 and the virtual switches port 17
	 */
	private ButtonGroup port17Group;
	/**
	 * Button group for the switch physical port 18 and the virtual switches port 18
	 */
	private ButtonGroup port18Group;
	/**
	 * Button group for the switch physical port 19 and the virtual switches port 19
	 */
	private ButtonGroup port19Group;
	/**
	 * Button group for the switch physical port 20 and the virtual switches port 20
	 */
	private ButtonGroup port20Group;
	/**
	 * Button group for the switch physical port 21 and the virtual switches port 21
	 */
	private ButtonGroup port21Group;
	/**
	 * Button group for the switch physical port 22 and the virtual switches port 22
	 */
	private ButtonGroup port22Group;
	/**
	 * Button group for the switch physical port 23 and the virtual switches port 23
	 */
	private ButtonGroup port23Group;
	/**
	 * Button group for the switch physical port 24 and the virtual switches port 24
	 */
	private ButtonGroup port24Group;
	/**
	 * Switch real ports radio buttons
	 */
	private JRadioButton switchPort1RadioButton,switchPort2RadioButton,
						 switchPort3RadioButton,switchPort4RadioButton,
						 switchPort5RadioButton,switchPort6RadioButton,
						 switchPort7RadioButton,switchPort8RadioButton,switchPort9RadioButton,
						 switchPort10RadioButton,switchPort11RadioButton,switchPort12RadioButton,
						 switchPort13RadioButton,switchPort14RadioButton,switchPort15RadioButton,
						 switchPort16RadioButton,switchPort17RadioButton,switchPort18RadioButton,
						 switchPort19RadioButton,switchPort20RadioButton,switchPort21RadioButton,
						 switchPort22RadioButton,switchPort23RadioButton,switchPort24RadioButton;
	/**
	 * Virtual Switch 1 virtual ports radio buttons
	 */
	private JRadioButton vSwitch1Port1RadioButton,vSwitch1Port2RadioButton,
						 vSwitch1Port3RadioButton,vSwitch1Port4RadioButton,
						 vSwitch1Port5RadioButton,vSwitch1Port6RadioButton,
						 vSwitch1Port7RadioButton,vSwitch1Port8RadioButton,vSwitch1Port9RadioButton,
						 vSwitch1Port10RadioButton,vSwitch1Port11RadioButton,vSwitch1Port12RadioButton,
						 vSwitch1Port13RadioButton,vSwitch1Port14RadioButton,vSwitch1Port15RadioButton,
						 vSwitch1Port16RadioButton,vSwitch1Port17RadioButton,vSwitch1Port18RadioButton,
						 vSwitch1Port19RadioButton,vSwitch1Port20RadioButton,vSwitch1Port21RadioButton,
						 vSwitch1Port22RadioButton,vSwitch1Port23RadioButton,vSwitch1Port24RadioButton;
	/**
	 * Virtual Switch 2 virtual ports radio buttons
	 */
	private JRadioButton vSwitch2Port1RadioButton,vSwitch2Port2RadioButton,
						 vSwitch2Port3RadioButton,vSwitch2Port4RadioButton,
						 vSwitch2Port5RadioButton,vSwitch2Port6RadioButton,
						 vSwitch2Port7RadioButton,vSwitch2Port8RadioButton,vSwitch2Port9RadioButton,
						 vSwitch2Port10RadioButton,vSwitch2Port11RadioButton,vSwitch2Port12RadioButton,
						 vSwitch2Port13RadioButton,vSwitch2Port14RadioButton,vSwitch2Port15RadioButton,
						 vSwitch2Port16RadioButton,vSwitch2Port17RadioButton,vSwitch2Port18RadioButton,
						 vSwitch2Port19RadioButton,vSwitch2Port20RadioButton,vSwitch2Port21RadioButton,
						 vSwitch2Port22RadioButton,vSwitch2Port23RadioButton,vSwitch2Port24RadioButton;
	/**
	 * Virtual Switch 3 virtual ports radio buttons
	 */
	private JRadioButton vSwitch3Port1RadioButton,vSwitch3Port2RadioButton,
						 vSwitch3Port3RadioButton,vSwitch3Port4RadioButton,
						 vSwitch3Port5RadioButton,vSwitch3Port6RadioButton,
						 vSwitch3Port7RadioButton,vSwitch3Port8RadioButton,vSwitch3Port9RadioButton,
						 vSwitch3Port10RadioButton,vSwitch3Port11RadioButton,vSwitch3Port12RadioButton,
						 vSwitch3Port13RadioButton,vSwitch3Port14RadioButton,vSwitch3Port15RadioButton,
						 vSwitch3Port16RadioButton,vSwitch3Port17RadioButton,vSwitch3Port18RadioButton,
						 vSwitch3Port19RadioButton,vSwitch3Port20RadioButton,vSwitch3Port21RadioButton,
						 vSwitch3Port22RadioButton,vSwitch3Port23RadioButton,vSwitch3Port24RadioButton;	
	/**
	 * Declared elements
	 */
	private Field[] mPrefClassFields;
	
	

	/** 
	 * Creates a virtual ports selection panel within the given container for a switch with a given number of ports
	 * This virtual switch panel constructor does not initialise the radio button groups setting from a ports configuration :
	 * the switch real ports radio buttons stay selected.
	 *
	 * @param pSwitchPortNumbers the number of ports in the switch (only 4,8,12,16,20 or 24 number of ports are possible)
	 * @param pContainer the container JDialog that will contain this virtual switch panel.
	 */
	public UIVirtualSwitchSelection(JDialog pContainer,int pSwitchPortNumbers)
	{	
		// This constructor applies no configuration, so every port keeps its physical switch
		// button selected, as created in init.
		this.mContainer=pContainer;
		this.mSwitchPortNumbers=pSwitchPortNumbers;
		
		/*
		 * Components initialisation
		 */
		try
		{
			// Initialisations of the class components
			this.init();
		}
		catch(Exception e)
		{
			// A failure in init is only logged and construction goes on, so the panel may hold
			// only the components built before the exception. Later reflective lookups then read
			// null fields for the missing buttons.
			ErrorLogger.getInstance().major("UIVirtualSwitchSelection : error in init() "+e.getMessage()+" "+e,1);		
		}

		// pContainer must not be null, because this add runs outside the try. It runs after init
		// so the dialog receives the panel already built; JDialog forwards the add to its content
		// pane.
		this.mContainer.add(this);
		
	}
	
	/** 
	 * Creates a virtual ports selection panel within the given container for a switch with a given number of ports
	 *
	 * @param pSwitchPortNumbers the number of ports in the switch (only 4,8,12,16,20 or 24 number of ports are possible)
	 * @param pContainer the container JDialog that will contain this virtual switch panel.
	 * @param pPortsConfigurations the port configurations given in input as a Hashtable object. The correct format is the following :
	 * this object must have as keys the switch real ports numbers and as values one of the following:
	 * <UL>
	 * <LI>PORT_NOT_ASSIGNED_VALUE ( = -1) : in this case the port stays on the switch itself which is the normal switch behaviour
	 * <LI>1, 2 or 3 : in this case the port belongs to the virtual switch with this number
	 * </UL>
	 *
	 * @see UIVirtualSwitchSelection#initPortsConfiguration(Hashtable pPortsConfigurations)
	 */
	public UIVirtualSwitchSelection(JDialog pContainer,int pSwitchPortNumbers,Hashtable<Integer, Integer> pPortsConfigurations)
	{	
		// The container and port count must be set before init, which reads mSwitchPortNumbers to
		// decide how many ports and virtual switches to build.
		this.mContainer=pContainer;
		this.mSwitchPortNumbers=pSwitchPortNumbers;
		
		/*
		 * Components initialisation
		 */
		try
		{
			// Initialisations of the class components
			this.init();
		}
		catch(Exception e)
		{
			ErrorLogger.getInstance().major("UIVirtualSwitchSelection : error in init() "+e.getMessage()+" "+e,1);		
		}
		
		// Radio buttons initialisation thanks to the input values
		try
		{
			// This must run after init: it selects buttons that init creates and reads
			// mNumberOfVirtualSwitches, which init sets.
			initPortsConfiguration(pPortsConfigurations);
		}
		catch(Exception e)
		{
			// If the map lacks a key for a port, the NullPointerException lands here. Ports
			// already processed keep their new selection and the rest stay on the physical switch.
			ErrorLogger.getInstance().major("UIVirtualSwitchSelection : error in initPortsConfiguration() "+e.getMessage()+" "+e,1);		
		}
		// The panel is added even when the configuration failed, so the dialog always shows it.
		this.mContainer.add(this);
	}
	
	
	/** 
     * Initialisation method for virtual ports Panel : builds the ports panels, the radio buttons and their groups
     * according to the number of ports of the switch.
     */
    private void init()
    {
    	// A single 1x1 cell makes mMainPanel fill the whole panel.
    	this.setLayout(new GridLayout(1,1));
    	// Switches below 12 ports get two virtual switches, and from 12 ports on they get three.
    	// This count bounds every vSwitch<k> lookup below, so it must match the vSwitch3
    	// components built here.
    	this.mNumberOfVirtualSwitches=2;
    	if (this.mSwitchPortNumbers>=SWITCH_12_PORTS)
    	{
    		this.mNumberOfVirtualSwitches=3;
    		// Four rows hold the physical switch and virtual switches 1 to 3 from top to bottom. A
    		// zero column count lets GridLayout derive the columns, which is one here.
    		this.portsPanel = new JPanel(new GridLayout(4,0));
    		// With a non-zero row count, GridLayout derives the columns from the number of
    		// components added, so ports/2 only matters if rows becomes 0. For example, 24 ports
    		// give 12 pair panels, hence 12 columns.
    		this.vSwitch3PortsPanel = new JPanel(new GridLayout(1,this.mSwitchPortNumbers/2));
    		this.vSwitch3PortsPanel.setOpaque(false);
    	}
    	else
    	{
    		// Three rows hold the physical switch and virtual switches 1 and 2.
    		this.portsPanel = new JPanel(new GridLayout(3,0));
    	}
    	// Each row holds one column per pair of ports, for example 4 columns for 8 ports.
    	this.switchPortsPanel = new JPanel(new GridLayout(1,this.mSwitchPortNumbers/2));
    	this.vSwitch1PortsPanel = new JPanel(new GridLayout(1,this.mSwitchPortNumbers/2));
    	this.vSwitch2PortsPanel = new JPanel(new GridLayout(1,this.mSwitchPortNumbers/2));
    	
    	// Each pair panel stacks two ports. Add order puts the odd port on top and the even port
    	// below.
    	this.switchPorts12Panel = new JPanel(new GridLayout(2,1));
    	this.switchPorts34Panel = new JPanel(new GridLayout(2,1));
    	this.switchPorts56Panel = new JPanel(new GridLayout(2,1));
    	this.switchPorts78Panel = new JPanel(new GridLayout(2,1));

    	this.vSwitch1Ports12Panel = new JPanel(new GridLayout(2,1));
    	this.vSwitch1Ports34Panel = new JPanel(new GridLayout(2,1));
    	this.vSwitch1Ports56Panel = new JPanel(new GridLayout(2,1));
    	this.vSwitch1Ports78Panel = new JPanel(new GridLayout(2,1));

    	this.vSwitch2Ports12Panel = new JPanel(new GridLayout(2,1));
    	this.vSwitch2Ports34Panel = new JPanel(new GridLayout(2,1));
    	this.vSwitch2Ports56Panel = new JPanel(new GridLayout(2,1));
    	this.vSwitch2Ports78Panel = new JPanel(new GridLayout(2,1));

    	// mMainPanel is the only child of this panel and holds portsPanel in its centre.
    	this.mMainPanel = new UIImagePanel();
    	this.mMainPanel.setLayout(new BorderLayout());
    	this.mMainPanel.setStyle(2);
    	this.mMainPanel.setImage(Globals.LOGIN_BACKGROUND_ICON.getImage());
    	
    	// The panels are made non-opaque so they do not paint their own background over
    	// mMainPanel.
    	this.switchPortsPanel.setOpaque(false);
    	this.vSwitch1PortsPanel.setOpaque(false);
    	this.vSwitch2PortsPanel.setOpaque(false);
    	
    	this.switchPorts12Panel.setOpaque(false);
    	this.switchPorts34Panel.setOpaque(false);
    	this.switchPorts56Panel.setOpaque(false);
    	this.switchPorts78Panel.setOpaque(false);
    	
    	this.vSwitch1Ports12Panel.setOpaque(false);
    	this.vSwitch1Ports34Panel.setOpaque(false);
    	this.vSwitch1Ports56Panel.setOpaque(false);
    	this.vSwitch1Ports78Panel.setOpaque(false);
    	
    	this.vSwitch2Ports12Panel.setOpaque(false);
    	this.vSwitch2Ports34Panel.setOpaque(false);
    	this.vSwitch2Ports56Panel.setOpaque(false);
    	this.vSwitch2Ports78Panel.setOpaque(false);
    	    	
    	/*
    	 * Button groups
    	 */
    	this.port1Group = new ButtonGroup();
    	this.port2Group = new ButtonGroup();
    	this.port3Group = new ButtonGroup();
    	this.port4Group = new ButtonGroup();
    	this.port5Group = new ButtonGroup();
    	this.port6Group = new ButtonGroup();
    	this.port7Group = new ButtonGroup();
    	this.port8Group = new ButtonGroup();
    	this.port9Group = new ButtonGroup();
    	this.port10Group = new ButtonGroup();
    	this.port11Group = new ButtonGroup();
    	this.port12Group = new ButtonGroup();
    	this.port13Group = new ButtonGroup();
    	this.port14Group = new ButtonGroup();
    	this.port15Group = new ButtonGroup();
    	this.port16Group = new ButtonGroup();
    	this.port17Group = new ButtonGroup();
    	this.port18Group = new ButtonGroup();
    	this.port19Group = new ButtonGroup();
    	this.port20Group = new ButtonGroup();
    	this.port21Group = new ButtonGroup();
    	this.port22Group = new ButtonGroup();
    	this.port23Group = new ButtonGroup();
    	this.port24Group = new ButtonGroup();
    	
    	/*
    	 * Switch real ports radio buttons
    	 */
		this.switchPort1RadioButton= new JRadioButton("1",true);
		// Physical port buttons start selected, so each port begins on the switch itself
		// (PORT_NOT_ASSIGNED_VALUE).
		this.switchPort2RadioButton= new JRadioButton("2",true);
		this.switchPort3RadioButton= new JRadioButton("3",true);
		this.switchPort4RadioButton= new JRadioButton("4",true);
		this.switchPort5RadioButton= new JRadioButton("5",true);
		this.switchPort6RadioButton= new JRadioButton("6",true);
		this.switchPort7RadioButton= new JRadioButton("7",true);
		this.switchPort8RadioButton= new JRadioButton("8",true);
    	/*
    	 * Virtual switch 1 virtual ports radio buttons
    	 */
		this.vSwitch1Port1RadioButton= new JRadioButton("1");
		this.vSwitch1Port2RadioButton= new JRadioButton("2");
		this.vSwitch1Port3RadioButton= new JRadioButton("3");
		this.vSwitch1Port4RadioButton= new JRadioButton("4");
		this.vSwitch1Port5RadioButton= new JRadioButton("5");
		this.vSwitch1Port6RadioButton= new JRadioButton("6");
		this.vSwitch1Port7RadioButton= new JRadioButton("7");
		this.vSwitch1Port8RadioButton= new JRadioButton("8");
    	/*
    	 * Virtual switch 2 virtual ports radio buttons
    	 */
		this.vSwitch2Port1RadioButton= new JRadioButton("1");
		this.vSwitch2Port2RadioButton= new JRadioButton("2");
		this.vSwitch2Port3RadioButton= new JRadioButton("3");
		this.vSwitch2Port4RadioButton= new JRadioButton("4");
		this.vSwitch2Port5RadioButton= new JRadioButton("5");
		this.vSwitch2Port6RadioButton= new JRadioButton("6");
		this.vSwitch2Port7RadioButton= new JRadioButton("7");
		this.vSwitch2Port8RadioButton= new JRadioButton("8");

		// One ButtonGroup per port spans the physical button and the same-numbered button of every
		// virtual switch. At most one of them is selected, so a port is on exactly one switch. The
		// group keeps the selected physical button because no button in it was selected before.
		this.port1Group.add(this.switchPort1RadioButton);
		this.port1Group.add(this.vSwitch1Port1RadioButton);
		this.port1Group.add(this.vSwitch2Port1RadioButton);
		
		this.port2Group.add(this.switchPort2RadioButton);
		this.port2Group.add(this.vSwitch1Port2RadioButton);
		this.port2Group.add(this.vSwitch2Port2RadioButton);

		this.port3Group.add(this.switchPort3RadioButton);
		this.port3Group.add(this.vSwitch1Port3RadioButton);
		this.port3Group.add(this.vSwitch2Port3RadioButton);

		this.port4Group.add(this.switchPort4RadioButton);
		this.port4Group.add(this.vSwitch1Port4RadioButton);
		this.port4Group.add(this.vSwitch2Port4RadioButton);

		this.port5Group.add(this.switchPort5RadioButton);
		this.port5Group.add(this.vSwitch1Port5RadioButton);
		this.port5Group.add(this.vSwitch2Port5RadioButton);

		this.port6Group.add(this.switchPort6RadioButton);
		this.port6Group.add(this.vSwitch1Port6RadioButton);
		this.port6Group.add(this.vSwitch2Port6RadioButton);

		this.port7Group.add(this.switchPort7RadioButton);
		this.port7Group.add(this.vSwitch1Port7RadioButton);
		this.port7Group.add(this.vSwitch2Port7RadioButton);

		this.port8Group.add(this.switchPort8RadioButton);
		this.port8Group.add(this.vSwitch1Port8RadioButton);
		this.port8Group.add(this.vSwitch2Port8RadioButton);


		// Add order inside each pair panel fixes the vertical order: port 1 above port 2.
		this.switchPorts12Panel.add(this.switchPort1RadioButton);
		this.switchPorts12Panel.add(this.switchPort2RadioButton);
		this.switchPorts34Panel.add(this.switchPort3RadioButton);
		this.switchPorts34Panel.add(this.switchPort4RadioButton);
		this.switchPorts56Panel.add(this.switchPort5RadioButton);
		this.switchPorts56Panel.add(this.switchPort6RadioButton);
		this.switchPorts78Panel.add(this.switchPort7RadioButton);
		this.switchPorts78Panel.add(this.switchPort8RadioButton);

		this.vSwitch1Ports12Panel.add(this.vSwitch1Port1RadioButton);
		this.vSwitch1Ports12Panel.add(this.vSwitch1Port2RadioButton);
		this.vSwitch1Ports34Panel.add(this.vSwitch1Port3RadioButton);
		this.vSwitch1Ports34Panel.add(this.vSwitch1Port4RadioButton);
		this.vSwitch1Ports56Panel.add(this.vSwitch1Port5RadioButton);
		this.vSwitch1Ports56Panel.add(this.vSwitch1Port6RadioButton);
		this.vSwitch1Ports78Panel.add(this.vSwitch1Port7RadioButton);
		this.vSwitch1Ports78Panel.add(this.vSwitch1Port8RadioButton);
	
		this.vSwitch2Ports12Panel.add(this.vSwitch2Port1RadioButton);
		this.vSwitch2Ports12Panel.add(this.vSwitch2Port2RadioButton);
		this.vSwitch2Ports34Panel.add(this.vSwitch2Port3RadioButton);
		this.vSwitch2Ports34Panel.add(this.vSwitch2Port4RadioButton);
		this.vSwitch2Ports56Panel.add(this.vSwitch2Port5RadioButton);
		this.vSwitch2Ports56Panel.add(this.vSwitch2Port6RadioButton);
		this.vSwitch2Ports78Panel.add(this.vSwitch2Port7RadioButton);
		this.vSwitch2Ports78Panel.add(this.vSwitch2Port8RadioButton);
		
		// Add order fixes the left-to-right column order, so pairs must be added in ascending port
		// order.
		this.switchPortsPanel.add(switchPorts12Panel);
		this.switchPortsPanel.add(switchPorts34Panel);
		this.switchPortsPanel.add(switchPorts56Panel);
		this.switchPortsPanel.add(switchPorts78Panel);
		
		this.vSwitch1PortsPanel.add(vSwitch1Ports12Panel);
		this.vSwitch1PortsPanel.add(vSwitch1Ports34Panel);
		this.vSwitch1PortsPanel.add(vSwitch1Ports56Panel);
		this.vSwitch1PortsPanel.add(vSwitch1Ports78Panel);
		
		this.vSwitch2PortsPanel.add(vSwitch2Ports12Panel);
		this.vSwitch2PortsPanel.add(vSwitch2Ports34Panel);
		this.vSwitch2PortsPanel.add(vSwitch2Ports56Panel);
		this.vSwitch2PortsPanel.add(vSwitch2Ports78Panel);
		
		// Each nested level adds four more ports to the physical switch and virtual switches 1 and
		// 2. A 20-port switch enters the >8, >12 and >16 levels but not >20. Ports 1 to 8 are
		// always built.
		if (this.mSwitchPortNumbers>SWITCH_8_PORTS)
		{
			
	    	this.switchPorts910Panel = new JPanel(new GridLayout(2,1));
	    	this.switchPorts1112Panel = new JPanel(new GridLayout(2,1));

	    	this.vSwitch1Ports910Panel = new JPanel(new GridLayout(2,1));
	    	this.vSwitch1Ports1112Panel = new JPanel(new GridLayout(2,1));

	    	this.vSwitch2Ports910Panel = new JPanel(new GridLayout(2,1));
	    	this.vSwitch2Ports1112Panel = new JPanel(new GridLayout(2,1));
    	
	    	this.switchPorts910Panel.setOpaque(false);
	    	this.switchPorts1112Panel.setOpaque(false);
	    	
	    	this.vSwitch1Ports910Panel.setOpaque(false);
	    	this.vSwitch1Ports1112Panel.setOpaque(false);
	    	
	    	this.vSwitch2Ports910Panel.setOpaque(false);
	    	this.vSwitch2Ports1112Panel.setOpaque(false);

			/*
			 * Switch real ports radio buttons
			 */
			this.switchPort9RadioButton= new JRadioButton("9",true);
			this.switchPort10RadioButton= new JRadioButton("10",true);
			this.switchPort11RadioButton= new JRadioButton("11",true);
			this.switchPort12RadioButton= new JRadioButton("12",true);
	    	/*
	    	 * Virtual switch 1 virtual ports radio buttons
	    	 */
			this.vSwitch1Port9RadioButton= new JRadioButton("9");
			this.vSwitch1Port10RadioButton= new JRadioButton("10");
			this.vSwitch1Port11RadioButton= new JRadioButton("11");
			this.vSwitch1Port12RadioButton= new JRadioButton("12");
	    	/*
	    	 * Virtual switch 2 virtual ports radio buttons
	    	 */
			this.vSwitch2Port9RadioButton= new JRadioButton("9");
			this.vSwitch2Port10RadioButton= new JRadioButton("10");
			this.vSwitch2Port11RadioButton= new JRadioButton("11");
			this.vSwitch2Port12RadioButton= new JRadioButton("12");

			this.port9Group.add(this.switchPort9RadioButton);
			this.port9Group.add(this.vSwitch1Port9RadioButton);
			this.port9Group.add(this.vSwitch2Port9RadioButton);
			
			this.port10Group.add(this.switchPort10RadioButton);
			this.port10Group.add(this.vSwitch1Port10RadioButton);
			this.port10Group.add(this.vSwitch2Port10RadioButton);

			this.port11Group.add(this.switchPort11RadioButton);
			this.port11Group.add(this.vSwitch1Port11RadioButton);
			this.port11Group.add(this.vSwitch2Port11RadioButton);

			this.port12Group.add(this.switchPort12RadioButton);
			this.port12Group.add(this.vSwitch1Port12RadioButton);
			this.port12Group.add(this.vSwitch2Port12RadioButton);


			this.switchPorts910Panel.add(this.switchPort9RadioButton);
			this.switchPorts910Panel.add(this.switchPort10RadioButton);
			this.switchPorts1112Panel.add(this.switchPort11RadioButton);
			this.switchPorts1112Panel.add(this.switchPort12RadioButton);

			this.vSwitch1Ports910Panel.add(this.vSwitch1Port9RadioButton);
			this.vSwitch1Ports910Panel.add(this.vSwitch1Port10RadioButton);
			this.vSwitch1Ports1112Panel.add(this.vSwitch1Port11RadioButton);
			this.vSwitch1Ports1112Panel.add(this.vSwitch1Port12RadioButton);
		
			this.vSwitch2Ports910Panel.add(this.vSwitch2Port9RadioButton);
			this.vSwitch2Ports910Panel.add(this.vSwitch2Port10RadioButton);
			this.vSwitch2Ports1112Panel.add(this.vSwitch2Port11RadioButton);
			this.vSwitch2Ports1112Panel.add(this.vSwitch2Port12RadioButton);

			this.switchPortsPanel.add(switchPorts910Panel);
			this.switchPortsPanel.add(switchPorts1112Panel);
			
			this.vSwitch1PortsPanel.add(vSwitch1Ports910Panel);
			this.vSwitch1PortsPanel.add(vSwitch1Ports1112Panel);
			
			this.vSwitch2PortsPanel.add(vSwitch2Ports910Panel);
			this.vSwitch2PortsPanel.add(vSwitch2Ports1112Panel);
    	
			if (this.mSwitchPortNumbers>SWITCH_12_PORTS)
			{
		    	this.switchPorts1314Panel = new JPanel(new GridLayout(2,1));
		    	this.switchPorts1516Panel = new JPanel(new GridLayout(2,1));

		    	this.vSwitch1Ports1314Panel = new JPanel(new GridLayout(2,1));
		    	this.vSwitch1Ports1516Panel = new JPanel(new GridLayout(2,1));

		    	this.vSwitch2Ports1314Panel = new JPanel(new GridLayout(2,1));
		    	this.vSwitch2Ports1516Panel = new JPanel(new GridLayout(2,1));
	    	
		    	this.switchPorts1314Panel.setOpaque(false);
		    	this.switchPorts1516Panel.setOpaque(false);
		    	
		    	this.vSwitch1Ports1314Panel.setOpaque(false);
		    	this.vSwitch1Ports1516Panel.setOpaque(false);
		    	
		    	this.vSwitch2Ports1314Panel.setOpaque(false);
		    	this.vSwitch2Ports1516Panel.setOpaque(false);

				/*
				 * Switch real ports radio buttons
				 */
				this.switchPort13RadioButton= new JRadioButton("13",true);
				this.switchPort14RadioButton= new JRadioButton("14",true);
				this.switchPort15RadioButton= new JRadioButton("15",true);
				this.switchPort16RadioButton= new JRadioButton("16",true);
		    	/*
		    	 * Virtual switch 1 virtual ports radio buttons
		    	 */
				this.vSwitch1Port13RadioButton= new JRadioButton("13");
				this.vSwitch1Port14RadioButton= new JRadioButton("14");
				this.vSwitch1Port15RadioButton= new JRadioButton("15");
				this.vSwitch1Port16RadioButton= new JRadioButton("16");
		    	/*
		    	 * Virtual switch 2 virtual ports radio buttons
		    	 */
				this.vSwitch2Port13RadioButton= new JRadioButton("13");
				this.vSwitch2Port14RadioButton= new JRadioButton("14");
				this.vSwitch2Port15RadioButton= new JRadioButton("15");
				this.vSwitch2Port16RadioButton= new JRadioButton("16");

				this.port13Group.add(this.switchPort13RadioButton);
				this.port13Group.add(this.vSwitch1Port13RadioButton);
				this.port13Group.add(this.vSwitch2Port13RadioButton);
				
				this.port14Group.add(this.switchPort14RadioButton);
				this.port14Group.add(this.vSwitch1Port14RadioButton);
				this.port14Group.add(this.vSwitch2Port14RadioButton);

				this.port15Group.add(this.switchPort15RadioButton);
				this.port15Group.add(this.vSwitch1Port15RadioButton);
				this.port15Group.add(this.vSwitch2Port15RadioButton);

				this.port16Group.add(this.switchPort16RadioButton);
				this.port16Group.add(this.vSwitch1Port16RadioButton);
				this.port16Group.add(this.vSwitch2Port16RadioButton);



				this.switchPorts1314Panel.add(this.switchPort13RadioButton);
				this.switchPorts1314Panel.add(this.switchPort14RadioButton);
				this.switchPorts1516Panel.add(this.switchPort15RadioButton);
				this.switchPorts1516Panel.add(this.switchPort16RadioButton);

				this.vSwitch1Ports1314Panel.add(this.vSwitch1Port13RadioButton);
				this.vSwitch1Ports1314Panel.add(this.vSwitch1Port14RadioButton);
				this.vSwitch1Ports1516Panel.add(this.vSwitch1Port15RadioButton);
				this.vSwitch1Ports1516Panel.add(this.vSwitch1Port16RadioButton);
			
				this.vSwitch2Ports1314Panel.add(this.vSwitch2Port13RadioButton);
				this.vSwitch2Ports1314Panel.add(this.vSwitch2Port14RadioButton);
				this.vSwitch2Ports1516Panel.add(this.vSwitch2Port15RadioButton);
				this.vSwitch2Ports1516Panel.add(this.vSwitch2Port16RadioButton);



				this.switchPortsPanel.add(switchPorts1314Panel);
				this.switchPortsPanel.add(switchPorts1516Panel);
				
				this.vSwitch1PortsPanel.add(vSwitch1Ports1314Panel);
				this.vSwitch1PortsPanel.add(vSwitch1Ports1516Panel);
				
				this.vSwitch2PortsPanel.add(vSwitch2Ports1314Panel);
				this.vSwitch2PortsPanel.add(vSwitch2Ports1516Panel);
				
				if (this.mSwitchPortNumbers>SWITCH_16_PORTS)
				{
			    	this.switchPorts1718Panel = new JPanel(new GridLayout(2,1));
			    	this.switchPorts1920Panel = new JPanel(new GridLayout(2,1));
	
			    	this.vSwitch1Ports1718Panel = new JPanel(new GridLayout(2,1));
			    	this.vSwitch1Ports1920Panel = new JPanel(new GridLayout(2,1));
	
			    	this.vSwitch2Ports1718Panel = new JPanel(new GridLayout(2,1));
			    	this.vSwitch2Ports1920Panel = new JPanel(new GridLayout(2,1));

					
			    	this.switchPorts1718Panel.setOpaque(false);
			    	this.switchPorts1920Panel.setOpaque(false);
			    	
			    	this.vSwitch1Ports1718Panel.setOpaque(false);
			    	this.vSwitch1Ports1920Panel.setOpaque(false);
			    	
			    	this.vSwitch2Ports1718Panel.setOpaque(false);
			    	this.vSwitch2Ports1920Panel.setOpaque(false);

					/*
					 * Switch real ports radio buttons
					 */
					this.switchPort17RadioButton= new JRadioButton("17",true);
					this.switchPort18RadioButton= new JRadioButton("18",true);
					this.switchPort19RadioButton= new JRadioButton("19",true);
					this.switchPort20RadioButton= new JRadioButton("20",true);
			    	/*
			    	 * Virtual switch 1 virtual ports radio buttons
			    	 */
					this.vSwitch1Port17RadioButton= new JRadioButton("17");
					this.vSwitch1Port18RadioButton= new JRadioButton("18");
					this.vSwitch1Port19RadioButton= new JRadioButton("19");
					this.vSwitch1Port20RadioButton= new JRadioButton("20");
			    	/*
			    	 * Virtual switch 2 virtual ports radio buttons
			    	 */
					this.vSwitch2Port17RadioButton= new JRadioButton("17");
					this.vSwitch2Port18RadioButton= new JRadioButton("18");
					this.vSwitch2Port19RadioButton= new JRadioButton("19");
					this.vSwitch2Port20RadioButton= new JRadioButton("20");

					this.port17Group.add(this.switchPort17RadioButton);
					this.port17Group.add(this.vSwitch1Port17RadioButton);
					this.port17Group.add(this.vSwitch2Port17RadioButton);
					
					this.port18Group.add(this.switchPort18RadioButton);
					this.port18Group.add(this.vSwitch1Port18RadioButton);
					this.port18Group.add(this.vSwitch2Port18RadioButton);

					this.port19Group.add(this.switchPort19RadioButton);
					this.port19Group.add(this.vSwitch1Port19RadioButton);
					this.port19Group.add(this.vSwitch2Port19RadioButton);

					this.port20Group.add(this.switchPort20RadioButton);
					this.port20Group.add(this.vSwitch1Port20RadioButton);
					this.port20Group.add(this.vSwitch2Port20RadioButton);


					this.switchPorts1718Panel.add(this.switchPort17RadioButton);
					this.switchPorts1718Panel.add(this.switchPort18RadioButton);
					this.switchPorts1920Panel.add(this.switchPort19RadioButton);
					this.switchPorts1920Panel.add(this.switchPort20RadioButton);

					this.vSwitch1Ports1718Panel.add(this.vSwitch1Port17RadioButton);
					this.vSwitch1Ports1718Panel.add(this.vSwitch1Port18RadioButton);
					this.vSwitch1Ports1920Panel.add(this.vSwitch1Port19RadioButton);
					this.vSwitch1Ports1920Panel.add(this.vSwitch1Port20RadioButton);
				
					this.vSwitch2Ports1718Panel.add(this.vSwitch2Port17RadioButton);
					this.vSwitch2Ports1718Panel.add(this.vSwitch2Port18RadioButton);
					this.vSwitch2Ports1920Panel.add(this.vSwitch2Port19RadioButton);
					this.vSwitch2Ports1920Panel.add(this.vSwitch2Port20RadioButton);

					
					this.switchPortsPanel.add(switchPorts1718Panel);
					this.switchPortsPanel.add(switchPorts1920Panel);
					
					this.vSwitch1PortsPanel.add(vSwitch1Ports1718Panel);
					this.vSwitch1PortsPanel.add(vSwitch1Ports1920Panel);
					
					this.vSwitch2PortsPanel.add(vSwitch2Ports1718Panel);
					this.vSwitch2PortsPanel.add(vSwitch2Ports1920Panel);
					
					if (this.mSwitchPortNumbers>SWITCH_20_PORTS)
					{
				    	this.switchPorts2122Panel = new JPanel(new GridLayout(2,1));
				    	this.switchPorts2324Panel = new JPanel(new GridLayout(2,1));
		
				    	this.vSwitch1Ports2122Panel = new JPanel(new GridLayout(2,1));
				    	this.vSwitch1Ports2324Panel = new JPanel(new GridLayout(2,1));
		
				    	this.vSwitch2Ports2122Panel = new JPanel(new GridLayout(2,1));
				    	this.vSwitch2Ports2324Panel = new JPanel(new GridLayout(2,1));

						
				    	this.switchPorts2122Panel.setOpaque(false);
				    	this.switchPorts2324Panel.setOpaque(false);
				    	
				    	this.vSwitch1Ports2122Panel.setOpaque(false);
				    	this.vSwitch1Ports2324Panel.setOpaque(false);
				    	
				    	this.vSwitch2Ports2122Panel.setOpaque(false);
				    	this.vSwitch2Ports2324Panel.setOpaque(false);

						/*
						 * Switch real ports radio buttons
						 */
						this.switchPort21RadioButton= new JRadioButton("21",true);
						this.switchPort22RadioButton= new JRadioButton("22",true);
						this.switchPort23RadioButton= new JRadioButton("23",true);
						this.switchPort24RadioButton= new JRadioButton("24",true);
				    	/*
				    	 * Virtual switch 1 virtual ports radio buttons
				    	 */
						this.vSwitch1Port21RadioButton= new JRadioButton("21");
						this.vSwitch1Port22RadioButton= new JRadioButton("22");
						this.vSwitch1Port23RadioButton= new JRadioButton("23");
						this.vSwitch1Port24RadioButton= new JRadioButton("24");
				    	/*
				    	 * Virtual switch 2 virtual ports radio buttons
				    	 */
						this.vSwitch2Port21RadioButton= new JRadioButton("21");
						this.vSwitch2Port22RadioButton= new JRadioButton("22");
						this.vSwitch2Port23RadioButton= new JRadioButton("23");
						this.vSwitch2Port24RadioButton= new JRadioButton("24");

						this.port21Group.add(this.switchPort21RadioButton);
						this.port21Group.add(this.vSwitch1Port21RadioButton);
						this.port21Group.add(this.vSwitch2Port21RadioButton);
						
						this.port22Group.add(this.switchPort22RadioButton);
						this.port22Group.add(this.vSwitch1Port22RadioButton);
						this.port22Group.add(this.vSwitch2Port22RadioButton);

						this.port23Group.add(this.switchPort23RadioButton);
						this.port23Group.add(this.vSwitch1Port23RadioButton);
						this.port23Group.add(this.vSwitch2Port23RadioButton);

						this.port24Group.add(this.switchPort24RadioButton);
						this.port24Group.add(this.vSwitch1Port24RadioButton);
						this.port24Group.add(this.vSwitch2Port24RadioButton);

						
						this.switchPorts2122Panel.add(this.switchPort21RadioButton);
						this.switchPorts2122Panel.add(this.switchPort22RadioButton);

						
						// Retrieve the declared fields of the panel itself
						this.mPrefClassFields= this.getClass().getDeclaredFields();
						// Adds the switch ports 23 and 24 radio buttons in their panel, found by field name
						for (int i = 23; i < 25; i++ )
						{

							// The outer loop on i fixes the order, not the field order, which
							// getDeclaredFields leaves unspecified. Port 23 is therefore added
							// before 24 and sits on top in the 2x1 pair panel. Each i matches at
							// most one field name.
							for (Field asdField : this.mPrefClassFields)
							{
								// Checks if the field is the radio button of the switch real port i
								if (asdField.getName().equals("switchPort"+new Integer(i).toString()+"RadioButton"))
								{
									// Fills the JPanel with the JRadioButton object field
									try
									{
										// Field.get reads this private field without setAccessible
										// because the caller is this same class.
										this.switchPorts2324Panel.add((JRadioButton)(asdField.get(this)));
									}
									catch(Exception e)
									{
										// If the read fails, that button is left out of the pair
										// panel while it stays in its ButtonGroup.
										System.out.println(e);
									}
								}
							}
						}					
						
						// Virtual switch ports 23 and 24 are added directly, unlike the physical
						// ones just above, but the order and result are the same.
						this.vSwitch1Ports2122Panel.add(this.vSwitch1Port21RadioButton);
						this.vSwitch1Ports2122Panel.add(this.vSwitch1Port22RadioButton);
						this.vSwitch1Ports2324Panel.add(this.vSwitch1Port23RadioButton);
						this.vSwitch1Ports2324Panel.add(this.vSwitch1Port24RadioButton);
					
						this.vSwitch2Ports2122Panel.add(this.vSwitch2Port21RadioButton);
						this.vSwitch2Ports2122Panel.add(this.vSwitch2Port22RadioButton);
						this.vSwitch2Ports2324Panel.add(this.vSwitch2Port23RadioButton);
						this.vSwitch2Ports2324Panel.add(this.vSwitch2Port24RadioButton);

						
						this.switchPortsPanel.add(switchPorts2122Panel);
						this.switchPortsPanel.add(switchPorts2324Panel);
						
						this.vSwitch1PortsPanel.add(vSwitch1Ports2122Panel);
						this.vSwitch1PortsPanel.add(vSwitch1Ports2324Panel);
						
						this.vSwitch2PortsPanel.add(vSwitch2Ports2122Panel);
						this.vSwitch2PortsPanel.add(vSwitch2Ports2324Panel);
			    	
					}
				}
			}
		}
		// The third virtual switch exists from 12 ports on, matching the rule in the first if of
		// init.
		if (this.mSwitchPortNumbers>=SWITCH_12_PORTS)
		{
	    	this.vSwitch3Ports12Panel = new JPanel(new GridLayout(2,1));
	    	this.vSwitch3Ports34Panel = new JPanel(new GridLayout(2,1));
	    	this.vSwitch3Ports56Panel = new JPanel(new GridLayout(2,1));
	    	this.vSwitch3Ports78Panel = new JPanel(new GridLayout(2,1));
	    	this.vSwitch3Ports12Panel.setOpaque(false);
	    	this.vSwitch3Ports34Panel.setOpaque(false);
	    	this.vSwitch3Ports56Panel.setOpaque(false);
	    	this.vSwitch3Ports78Panel.setOpaque(false);
	    	
	    	
	    	// All 24 vSwitch3 buttons are created whatever the port count, but only ports up to
	    	// mSwitchPortNumbers are grouped and placed. The extra ones are never read because
	    	// every lookup loop stops at mSwitchPortNumbers.
	    	this.vSwitch3Port1RadioButton = new JRadioButton("1");
	    	this.vSwitch3Port2RadioButton = new JRadioButton("2");
	    	this.vSwitch3Port3RadioButton = new JRadioButton("3");
	    	this.vSwitch3Port4RadioButton = new JRadioButton("4");
	    	this.vSwitch3Port5RadioButton = new JRadioButton("5");
	    	this.vSwitch3Port6RadioButton = new JRadioButton("6");
	    	this.vSwitch3Port7RadioButton = new JRadioButton("7");
	    	this.vSwitch3Port8RadioButton = new JRadioButton("8");
	    	this.vSwitch3Port9RadioButton =  new JRadioButton("9");
	    	this.vSwitch3Port10RadioButton =  new JRadioButton("10");
	    	this.vSwitch3Port11RadioButton =  new JRadioButton("11");
	    	this.vSwitch3Port12RadioButton =  new JRadioButton("12");
	    	this.vSwitch3Port13RadioButton =  new JRadioButton("13");
	    	this.vSwitch3Port14RadioButton =  new JRadioButton("14");
	    	this.vSwitch3Port15RadioButton =  new JRadioButton("15");
	    	this.vSwitch3Port16RadioButton =  new JRadioButton("16");
	    	this.vSwitch3Port17RadioButton =  new JRadioButton("17");
	    	this.vSwitch3Port18RadioButton =  new JRadioButton("18");
	    	this.vSwitch3Port19RadioButton =  new JRadioButton("19");
	    	this.vSwitch3Port20RadioButton =  new JRadioButton("20");
	    	this.vSwitch3Port21RadioButton =  new JRadioButton("21");
	    	this.vSwitch3Port22RadioButton =  new JRadioButton("22");
	    	this.vSwitch3Port23RadioButton =  new JRadioButton("23");
	    	this.vSwitch3Port24RadioButton =  new JRadioButton("24");
	    	
	    	
			// These buttons are added unselected, so each group keeps its physical port button as
			// the selection.
			this.port1Group.add(this.vSwitch3Port1RadioButton);
			this.port2Group.add(this.vSwitch3Port2RadioButton);
			this.port3Group.add(this.vSwitch3Port3RadioButton);
			this.port4Group.add(this.vSwitch3Port4RadioButton);
			this.port5Group.add(this.vSwitch3Port5RadioButton);
			this.port6Group.add(this.vSwitch3Port6RadioButton);
			this.port7Group.add(this.vSwitch3Port7RadioButton);
			this.port8Group.add(this.vSwitch3Port8RadioButton);
	    	
	    	
			this.vSwitch3Ports12Panel.add(this.vSwitch3Port1RadioButton);
			this.vSwitch3Ports12Panel.add(this.vSwitch3Port2RadioButton);
			this.vSwitch3Ports34Panel.add(this.vSwitch3Port3RadioButton);
			this.vSwitch3Ports34Panel.add(this.vSwitch3Port4RadioButton);
			this.vSwitch3Ports56Panel.add(this.vSwitch3Port5RadioButton);
			this.vSwitch3Ports56Panel.add(this.vSwitch3Port6RadioButton);
			this.vSwitch3Ports78Panel.add(this.vSwitch3Port7RadioButton);
			this.vSwitch3Ports78Panel.add(this.vSwitch3Port8RadioButton);

			this.vSwitch3PortsPanel.add(vSwitch3Ports12Panel);
			this.vSwitch3PortsPanel.add(vSwitch3Ports34Panel);
			this.vSwitch3PortsPanel.add(vSwitch3Ports56Panel);
			this.vSwitch3PortsPanel.add(vSwitch3Ports78Panel);
			
			// The vSwitch3 levels repeat the physical-switch thresholds, so row 4 always has the
			// same columns as the rows above it.
			if (this.mSwitchPortNumbers>SWITCH_8_PORTS)
			{
		    	this.vSwitch3Ports910Panel = new JPanel(new GridLayout(2,1));
		    	this.vSwitch3Ports1112Panel = new JPanel(new GridLayout(2,1));
		    	this.vSwitch3Ports910Panel.setOpaque(false);
		    	this.vSwitch3Ports1112Panel.setOpaque(false);

				this.port9Group.add(this.vSwitch3Port9RadioButton);
				this.port10Group.add(this.vSwitch3Port10RadioButton);
				this.port11Group.add(this.vSwitch3Port11RadioButton);
				this.port12Group.add(this.vSwitch3Port12RadioButton);

				
				this.vSwitch3Ports910Panel.add(this.vSwitch3Port9RadioButton);
				this.vSwitch3Ports910Panel.add(this.vSwitch3Port10RadioButton);
				this.vSwitch3Ports1112Panel.add(this.vSwitch3Port11RadioButton);
				this.vSwitch3Ports1112Panel.add(this.vSwitch3Port12RadioButton);

				this.vSwitch3PortsPanel.add(vSwitch3Ports910Panel);
				this.vSwitch3PortsPanel.add(vSwitch3Ports1112Panel);
				
				if (this.mSwitchPortNumbers>SWITCH_12_PORTS)
				{
			    	this.vSwitch3Ports1314Panel = new JPanel(new GridLayout(2,1));
			    	this.vSwitch3Ports1516Panel = new JPanel(new GridLayout(2,1));
			    	this.vSwitch3Ports1314Panel.setOpaque(false);
			    	this.vSwitch3Ports1516Panel.setOpaque(false);

			    	
					this.port13Group.add(this.vSwitch3Port13RadioButton);
					this.port14Group.add(this.vSwitch3Port14RadioButton);
					this.port15Group.add(this.vSwitch3Port15RadioButton);
					this.port16Group.add(this.vSwitch3Port16RadioButton);

					
					
					this.vSwitch3Ports1314Panel.add(this.vSwitch3Port13RadioButton);
					this.vSwitch3Ports1314Panel.add(this.vSwitch3Port14RadioButton);
					this.vSwitch3Ports1516Panel.add(this.vSwitch3Port15RadioButton);
					this.vSwitch3Ports1516Panel.add(this.vSwitch3Port16RadioButton);

					this.vSwitch3PortsPanel.add(vSwitch3Ports1314Panel);
					this.vSwitch3PortsPanel.add(vSwitch3Ports1516Panel);
					
					if (this.mSwitchPortNumbers>SWITCH_16_PORTS)
					{
				    	this.vSwitch3Ports1718Panel = new JPanel(new GridLayout(2,1));
				    	this.vSwitch3Ports1920Panel = new JPanel(new GridLayout(2,1));
				    	this.vSwitch3Ports1718Panel.setOpaque(false);
				    	this.vSwitch3Ports1920Panel.setOpaque(false);
				    	
				    	
						this.port17Group.add(this.vSwitch3Port17RadioButton);
						this.port18Group.add(this.vSwitch3Port18RadioButton);
						this.port19Group.add(this.vSwitch3Port19RadioButton);
						this.port20Group.add(this.vSwitch3Port20RadioButton);

						
						this.vSwitch3Ports1718Panel.add(this.vSwitch3Port17RadioButton);
						this.vSwitch3Ports1718Panel.add(this.vSwitch3Port18RadioButton);
						this.vSwitch3Ports1920Panel.add(this.vSwitch3Port19RadioButton);
						this.vSwitch3Ports1920Panel.add(this.vSwitch3Port20RadioButton);

						this.vSwitch3PortsPanel.add(vSwitch3Ports1718Panel);
						this.vSwitch3PortsPanel.add(vSwitch3Ports1920Panel);
						
						if (this.mSwitchPortNumbers>SWITCH_20_PORTS)
						{
					    	this.vSwitch3Ports2122Panel = new JPanel(new GridLayout(2,1));
					    	this.vSwitch3Ports2324Panel = new JPanel(new GridLayout(2,1));
					    	this.vSwitch3Ports2122Panel.setOpaque(false);
					    	this.vSwitch3Ports2324Panel.setOpaque(false);
					    	
							this.port21Group.add(this.vSwitch3Port21RadioButton);
							this.port22Group.add(this.vSwitch3Port22RadioButton);
							this.port23Group.add(this.vSwitch3Port23RadioButton);
							this.port24Group.add(this.vSwitch3Port24RadioButton);

							
							this.vSwitch3Ports2122Panel.add(this.vSwitch3Port21RadioButton);
							this.vSwitch3Ports2122Panel.add(this.vSwitch3Port22RadioButton);
							this.vSwitch3Ports2324Panel.add(this.vSwitch3Port23RadioButton);
							this.vSwitch3Ports2324Panel.add(this.vSwitch3Port24RadioButton);

	
							this.vSwitch3PortsPanel.add(vSwitch3Ports2122Panel);
							this.vSwitch3PortsPanel.add(vSwitch3Ports2324Panel);
						}
					}
				}
			}

			
			// vSwitch3 gets its border here because its panel only exists from 12 ports on. The
			// other three are titled below.
			this.vSwitch3PortsPanel.setBorder(BorderFactory.createTitledBorder(V_SWITCH3_PORTS_PANEL_NAME));
		}

		// Retrieve the declared fields of the panel itself
		this.mPrefClassFields= this.getClass().getDeclaredFields();
		// Makes all the ports radio buttons transparent, found by field name
		for (int lPortNumber=1;lPortNumber<this.mSwitchPortNumbers+1;lPortNumber++)
		{
			// Buttons are found by field name through reflection. getDeclaredFields lists only the
			// fields declared by the runtime class, so this depends on the radio buttons staying
			// declared in this class and keeping the name pattern switchPort<n>RadioButton /
			// vSwitch<k>Port<n>RadioButton. A rename matches nothing and fails silently, with no
			// exception.
			for (Field lInField : this.mPrefClassFields)
			{
				// Checks if the field is the radio button of the switch real port
				if ( lInField.getName().equals("switchPort"+new Integer(lPortNumber).toString() + "RadioButton"))
				{
					// Only IllegalAccessException is caught. The loop bounds make sure no null
					// button is reached: ports above mSwitchPortNumbers and vSwitch3 below 12
					// ports are never built.
					try
					{
						((JRadioButton)(lInField.get(this))).setOpaque(false);
					}
					catch(IllegalAccessException e)
					{
						// Failure only costs transparency on one button, so it is logged as minor
						// and the loop continues.
						ErrorLogger.getInstance().minor("UIVirtualSwitchSelection : error in init() : IllegalAccessException while setting the virtual switch 1 ports RadioButtons to opaque "+e.getMessage()+" "+e,1);						
					}
					
				}
				// Checks if the field is the radio button of a virtual switch port
				else
				{
					// This bound keeps the loop from matching vSwitch3 fields on switches with two
					// virtual switches, where those fields are still null.
					for (int lVirtualSwitchCounter=1; lVirtualSwitchCounter<this.mNumberOfVirtualSwitches+1;lVirtualSwitchCounter++)
						if ( lInField.getName().equals("vSwitch" + new Integer(lVirtualSwitchCounter).toString() + "Port"+new Integer(lPortNumber).toString() + "RadioButton"))
						{
							try
							{
								((JRadioButton)(lInField.get(this))).setOpaque(false);
							}
							catch(IllegalAccessException e)
							{
								ErrorLogger.getInstance().minor("UIVirtualSwitchSelection : error in init() : IllegalAccessException while setting the virtual switch 2 and 3 ports RadioButtons to opaque "+e.getMessage()+" "+e,1);						
							}
							
						} 	
				}
			}
		}
    	// Titled borders name each row. They are set after the pair panels are filled, which does
    	// not affect the result.
    	this.switchPortsPanel.setBorder(BorderFactory.createTitledBorder(SWITCH_PORTS_PANEL_NAME));
    	this.vSwitch1PortsPanel.setBorder(BorderFactory.createTitledBorder(V_SWITCH1_PORTS_PANEL_NAME));
    	this.vSwitch2PortsPanel.setBorder(BorderFactory.createTitledBorder(V_SWITCH2_PORTS_PANEL_NAME));
    	
    	// Row order sets the display order, top to bottom: physical switch, then virtual switches
    	// 1, 2 and 3. The fourth row exists only from 12 ports on, matching the 4-row grid.
    	this.portsPanel.add(switchPortsPanel);
    	this.portsPanel.add(vSwitch1PortsPanel);
    	this.portsPanel.add(vSwitch2PortsPanel);
    	if (this.mSwitchPortNumbers >= SWITCH_12_PORTS)
    	{
    		this.portsPanel.add(vSwitch3PortsPanel);
    	}
    	
    	// portsPanel is also non-opaque, so the main panel background shows across all rows.
    	this.portsPanel.setOpaque(false);
    	this.mMainPanel.add(portsPanel,BorderLayout.CENTER);
		// mMainPanel is added last, once its whole tree is built.
		this.add(mMainPanel);
    }
    
	/**
	 * Sets up the different radio button groups values with the given values in a Hashtable object.
	 * This method is called from the constructor after the panel components have been initialised.
	 * 
	 * @param pPortsConfigurations the port configurations given in input as a Hashtable object. The correct format is the following :
	 * this object must have as keys the switch real ports numbers and as values one of the following:
	 * <UL>
	 * <LI>PORT_NOT_ASSIGNED_VALUE ( = -1) : in this case the port stays on the switch itself which is the normal switch behaviour
	 * <LI>1, 2 or 3 : in this case the port belongs to the virtual switch with this number
	 * </UL>
	 */
	private void initPortsConfiguration(Hashtable<Integer, Integer> pPortsConfigurations)
	{
		// lNotFound ends the virtual switch loop once a button for the current field has been
		// selected.
		boolean lNotFound = true;
		// Retrieve the declared fields of the panel itself
		this.mPrefClassFields= this.getClass().getDeclaredFields();
		// Every port from 1 to mSwitchPortNumbers must be a key of the map. A missing key, or a
		// null map, makes get(...).intValue() throw a NullPointerException, which the constructor
		// logs. Keys above the port count are ignored.
		for (int lPortNumber=1;lPortNumber<this.mSwitchPortNumbers+1;lPortNumber++)
		{
			for (Field lInField : this.mPrefClassFields)
			{
				// The flag is reset per field, because each field is tested on its own against the
				// current port.
				lNotFound = true;
				// Checks if the field is a JRadioButton type field corresponding to the switch real ports group
				if ( (lInField.getName().equals("switchPort"+new Integer(lPortNumber).toString() + "RadioButton")) && (pPortsConfigurations.get(Integer.valueOf(lPortNumber)).intValue()==PORT_NOT_ASSIGNED_VALUE))
				{
					// In a ButtonGroup, selecting one button deselects the port's other buttons,
					// so selecting the matching button alone moves the port.
					try
					{
						((JRadioButton)(lInField.get(this))).setSelected(true);
						lNotFound = false;
					}
					catch(IllegalAccessException e)
					{
						// An access failure leaves this port on its previous button and processing
						// continues with the next field.
						ErrorLogger.getInstance().major("UIVirtualSwitchSelection : error in initPortsConfiguration() : IllegalAccessException while initializing the virtual switch 1 ports RadioButtons values "+e.getMessage()+" "+e,1);						
					}
				}
				else
				{
					// A value that is neither PORT_NOT_ASSIGNED_VALUE nor
					// 1..mNumberOfVirtualSwitches matches no button, and the port keeps its
					// current selection. For example, value 3 on an 8-port switch has no third
					// virtual switch and leaves the port where it was.
					for (int lVirtualSwitchCounter=1; lVirtualSwitchCounter<this.mNumberOfVirtualSwitches+1 && lNotFound;lVirtualSwitchCounter++)
					{
						// Selects the virtual switch port radio button matching the configured virtual switch
						if ( (lInField.getName().equals("vSwitch" + new Integer(lVirtualSwitchCounter).toString() +"Port"+new Integer(lPortNumber).toString() + "RadioButton")) && (pPortsConfigurations.get(Integer.valueOf(lPortNumber)).intValue()==lVirtualSwitchCounter))
						{
							try
							{
								((JRadioButton)(lInField.get(this))).setSelected(true);
								lNotFound = false;
							}
							catch(IllegalAccessException e)
							{
								ErrorLogger.getInstance().major("UIVirtualSwitchSelection : error in initPortsConfiguration() : IllegalAccessException while initializing the virtual switch 2 and 3 ports RadioButtons values "+e.getMessage()+" "+e,1);						
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Gets the virtual ports settings corresponding to this virtual ports panel. The object returned is a hashtable object containing virtual ports settings. 
	 * The returned object is formated this way : 
	 * <UL>
	 * <LI>The Hashtable object contains an entry per port whose key is the port number and whose value is either
	 * PORT_NOT_ASSIGNED_VALUE or the number of the virtual switch the port belongs to
	 * <LI>The retrieved port configuration information is the following
	 * <UL>
	 * <LI>PORT_NOT_ASSIGNED_VALUE ( = -1) : in this case the port stays on the switch itself which is the normal switch behaviour
	 * <LI>1, 2 or 3 : in this case the port belongs to the virtual switch with this number
	 * </UL>
	 * </UL>
	 * 
	 * @return the panel virtual switch settings in a Hashtable object
	 */
	public Hashtable<Integer, Integer> getVirtualSwitchSettings()
	{
		// A new table is built on each call, so callers can keep or change it without touching the
		// panel.
		Hashtable<Integer, Integer> lVirtualSwitchSettings = new Hashtable<Integer, Integer>();  
		boolean lNotFound = true;
		// Retrieve the declared fields of the panel itself
		this.mPrefClassFields= this.getClass().getDeclaredFields();
		// Only ports 1 to mSwitchPortNumbers are read. The buttons beyond that are null or
		// ungrouped and are never touched.
		for (int lPortNumber=1;lPortNumber<this.mSwitchPortNumbers+1;lPortNumber++)
		{	for (Field lInField : this.mPrefClassFields)
			{
				// Reset per field: the flag only skips the remaining virtual switch checks once
				// this field produced an entry.
				lNotFound = true;
				if (lInField.getName().equals("switchPort"+new Integer(lPortNumber).toString() + "RadioButton"))
				{
					try
					{
						// Each port group holds at most one selected button, so at most one branch
						// writes a port. A port with no selected button gets no entry at all.
						if (((JRadioButton)(lInField.get(this))).isSelected())
						{
							// The key is the port number, autoboxed, and the value means the port
							// stays on the physical switch.
							lVirtualSwitchSettings.put(lPortNumber,PORT_NOT_ASSIGNED_VALUE);
							lNotFound = false;
						}
					}
					catch(IllegalAccessException e)
					{
						ErrorLogger.getInstance().major("UIVirtualSwitchSelection : error in getVirtualSwitchSettings() : IllegalAccessException while getting the virtual switch 1 ports RadioButtons status "+e.getMessage()+" "+e,1);						
					}
				}
				else
				{
					// The bound on mNumberOfVirtualSwitches keeps null vSwitch3 fields from being
					// read on switches below 12 ports.
					for (int lVirtualSwitchCounter=1; lVirtualSwitchCounter<this.mNumberOfVirtualSwitches+1 && lNotFound;lVirtualSwitchCounter++)
						if (lInField.getName().equals("vSwitch" + new Integer(lVirtualSwitchCounter).toString() +"Port"+new Integer(lPortNumber).toString() + "RadioButton"))
						{
							try
							{
								if (((JRadioButton)(lInField.get(this))).isSelected())
								{
									// The value is the virtual switch number 1, 2 or 3, the same
									// encoding initPortsConfiguration accepts. Output can
									// therefore be fed back into the three-argument constructor.
									lVirtualSwitchSettings.put(lPortNumber,lVirtualSwitchCounter);
									lNotFound = false;
								}
							}
							catch(IllegalAccessException e)
							{
								// On an access failure, that port may be missing from the returned
								// table.
								ErrorLogger.getInstance().major("UIVirtualSwitchSelection : error in getVirtualSwitchSettings() : IllegalAccessException while getting the virtual switch 2 and 3 ports RadioButtons status "+e.getMessage()+" "+e,1);						
							}
						}	
				}
			}
		}
		// Keys run from 1 to mSwitchPortNumbers, one per port with a selected button. For example,
		// an 8-port switch with port 3 moved to virtual switch 2 gives 3 -> 2 and -1 for the other
		// seven ports.
		return lVirtualSwitchSettings;
	}
	
}
