/*
 * Builds a Swing panel where the user picks a switch, or one virtual switch of it, from a table
 * and chooses from a combo box how many APs to add. Each constructor records its frame or dialog
 * and whether one named switch or every switch is listed, then calls switchTableInitialize before
 * init, because init sizes the scroll pane from the row count of the table that
 * switchTableInitialize builds. Finally the panel adds itself to its container. Table rows are
 * read from DeploymentSettingsDB, and a hidden fifth column carries the SwitchDBObj of each row.
 * Callers read the user's choice back through tooManyAPsSelected, getNumberOfAPsSelected,
 * getRequestedSwitch and getRequestedVirtualSwitch.
 */
package welteLor.ui;

import globals.Globals;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import settings.logic.DeploymentSettingsDB;

import welteLor.db.SwitchDBObj;

import utils.ErrorLogger;
import utils.Messages;
import utils.ObjectSelectedEvent;
import utils.ObjectSelectedListener;
import utils.ToolsBundle;
import utils.ui.ETTable;
import utils.ui.UIImagePanel;

/**
 * UIAddAPPanel is a panel that generate number of APs to Add to a Switch or UIVirtualSwitch
 * it uses a combo box to select the number 
 **/
public class UIAddAPPanel extends JPanel
{
	static final long serialVersionUID = 554433L;

// Constants to display labels
    private static final String ADD_APS_LABEL_TEXT = " " + Messages.getString("AddAPs.AddAPsLabel"); // AddAPsLabel    

    /**
     * The trailing space separates this label from the combo box that follows it.
     */
    private static final String ADD_LABEL_TEXT = Messages.getString("Add")+" "; // AddPanel Label

    
    // Switches and Virtual Switches Table column names
    private static final String[] SWITCHES_AND_VIRTUAL_SWITCHES_TABLE_COLUMN_NAMES = new String[] { Messages.getString("AddAPs.SwitchesAndVirtualSwitchesTable.Name"), // Name
            Messages.getString("AddAPs.SwitchesAndVirtualSwitchesTable.Used"), // Used
            Messages.getString("AddAPs.SwitchesAndVirtualSwitchesTable.Max"), // Max
            Messages.getString("AddAPs.SwitchesAndVirtualSwitchesTable.Remainig"), // Remainig
            Messages.getString("AddAPs.SwitchesAndVirtualSwitchesTable.FullName") }; // Full Name
    

// Class members
    private int MAX_ROWS_TO_SHOW_AT_ONCE = 20;
    /**
     * Preferred width in pixels of the table's scroll pane. Its height is computed in init.
     */
    private int SWITCHES_AND_VIRTUAL_SWITCHES_TABLE_WIDTH = 350;
    

   // panel container - only one relevant
    private JDialog mDialogContainer = null;
    /**
     * Only the container passed to the chosen constructor is set. The other stays null.
     */
    private JFrame mFrameContainer = null;

    // Sub Panels
    private JPanel mAPNumberSelectionPanel;
    private JPanel mSwitchesAndVirtualSwitchesPanel;
    protected JScrollPane mSwitchesAndVirtualSwitchesScrollPanel;
    
    // MAIN Panel
    private UIImagePanel mMainPanel;

    // combo boxes ETC'
    private JComboBox mAddAPsComboBox; // number of aps to add
    private JLabel mAddAPsLabel;
    private JLabel mAddLabel;
    
    /**
     * True when a constructor was given a switch name. It limits both the table rows and the combo
     * range to that one switch.
     */
    private boolean mSpecificSwitch;
    private String mSpecificSwitchName = null;

    //Tables
    protected ETTable mSwitchesAndVirtualSwitchesTable;



    /**
     * Creates the panel inside a frame, listing all switches
     */
    public UIAddAPPanel(JFrame pContainer)
    {
        // Creates a double-buffered JPanel.
        super(true);
        mFrameContainer = pContainer;
        mSpecificSwitch = false;
        try
        {
            // The table must exist before init runs, since init reads its row count and wraps it
            // in a scroll pane.
            switchTableInitialize();
        }
        catch (Exception e)
        {
            // A failure is only logged, and construction goes on to init and to adding the panel
            // to the frame.
            ErrorLogger.getInstance().major("UIAddAPPanel : error in switchTableInitialize() "+e.getMessage()+" "+e,1);
        } 
        
        try
        {
            init();
        }

        catch (Exception e)
        {
            ErrorLogger.getInstance().major("UIAddAPPanel : error in init() "+e.getMessage()+" "+e,1);
        }        
        
        // Attaching the panel is the constructor's job, so callers only have to size and show the
        // frame.
        mFrameContainer.add(this);
    }



    /**
     * Creates the panel inside a frame, listing only the given switch
     */
    public UIAddAPPanel(JFrame pContainer,String pSpecificSwitchName)
    {
        // Same steps as the frame constructor above, but the table and the combo box cover only
        // the switch with this name.
        super(true);
        mFrameContainer = pContainer;
        mSpecificSwitch = true;
        mSpecificSwitchName = pSpecificSwitchName;
        
        try
        {
            // With a name missing from the switch list, the lookup in switchTableInitialize
            // returns null and the method throws. The catch below logs that.
            switchTableInitialize();
        }
        catch (Exception e)
        {
            ErrorLogger.getInstance().major("UIAddAPPanel : error in switchTableInitialize() "+e.getMessage()+" "+e,1);
        } 
        try
        {
            init();
        }

        catch (Exception e)
        {
            ErrorLogger.getInstance().major("UIAddAPPanel : error in init() "+e.getMessage()+" "+e,1);
        }        
        
        mFrameContainer.add(this);
    }
    

    

    /**
     * Creates the panel inside a dialog, listing all switches
     */
    public UIAddAPPanel(JDialog pContainer)
    {
        // Same sequence as the frame constructors, but the panel is placed in a dialog and all
        // switches are listed.
        super(true);
        mDialogContainer = pContainer;
        mSpecificSwitch = false;
        try
        {
            switchTableInitialize();
        }
        catch (Exception e)
        {
            ErrorLogger.getInstance().major("UIAddAPPanel : error in switchTableInitialize() "+e.getMessage()+" "+e,1);
        } 
        
        try
        {
            init();
        }

        catch (Exception e)
        {
            ErrorLogger.getInstance().major("UIAddAPPanel : error in init() "+e.getMessage()+" "+e,1);
        }        
        
        mDialogContainer.add(this);
    }

    /**
     * Creates the panel inside a dialog, listing only the given switch
     */
    public UIAddAPPanel(JDialog pContainer,String pSpecificSwitchName)
    {
        // Dialog version of the single-switch constructor.
        super(true);
        mDialogContainer = pContainer;
        mSpecificSwitch = true;
        mSpecificSwitchName = pSpecificSwitchName;
        try
        {
            switchTableInitialize();
        }
        catch (Exception e)
        {
            ErrorLogger.getInstance().major("UIAddAPPanel : error in switchTableInitialize() "+e.getMessage()+" "+e,1);
        } 
        
        try
        {
            init();
        }

        catch (Exception e)
        {
            ErrorLogger.getInstance().major("UIAddAPPanel : error in init() "+e.getMessage()+" "+e,1);
        }        
        
        mDialogContainer.add(this);
    }    

    
    
    /**
     * Initialise all the panel tools
     */
    
    private void init()
    {
        // Only used to size the visible table area, so it is capped below at
        // MAX_ROWS_TO_SHOW_AT_ONCE. Longer lists scroll.
        int lRowCountForTableSize = mSwitchesAndVirtualSwitchesTable.getRowCount(); // Number of rows in the ETTable
        int lMaximumAvailablePorts = 0;
        
        
        if(lRowCountForTableSize > MAX_ROWS_TO_SHOW_AT_ONCE)
        {
            lRowCountForTableSize = MAX_ROWS_TO_SHOW_AT_ONCE;
        }

        
        // A 1x1 grid makes the single main panel added at the end fill this whole panel.
        this.setLayout(new GridLayout(1,1));  
        
// generate available aps vector
        
        Vector<String> mAddAPsComboBoxList = new Vector<String>();

        // When the settings report no available ports, the combo box still offers the single
        // choice "1" rather than being empty.
        if(DeploymentSettingsDB.getInstance().getHighestAvailiablePortsNumber()== 0)
        {            
            mAddAPsComboBoxList.add(new Integer(1).toString());
        }
        else
        {
            if(!mSpecificSwitch)
            {
                // For all switches, the choices run from 1 to the highest available port count.
                // For example, a count of 4 gives "1", "2", "3" and "4".
                for(int lAvailiableAPsCounter=0;lAvailiableAPsCounter < DeploymentSettingsDB.getInstance().getHighestAvailiablePortsNumber();lAvailiableAPsCounter++)
                {
                    mAddAPsComboBoxList.add(Integer.toString(lAvailiableAPsCounter+1));
                }
            }
            else
            {
                // A plain switch offers up to its own available ports. A switch in virtual mode
                // offers up to the largest count among its virtual switches.
                if(!DeploymentSettingsDB.getInstance().getSwitch(mSpecificSwitchName).isVirtualSwitchMode())
                {
                    lMaximumAvailablePorts = DeploymentSettingsDB.getInstance().getSwitch(mSpecificSwitchName).getNumberOfAvailiablePorts();
                }
                else
                {
                    // Virtual switch indices run from 1 to getNumberOfVirtualSwitches(). For
                    // example, available counts of 2, 5 and 3 give a maximum of 5.
                    for(int lVirtualSwitchIndex = 1; lVirtualSwitchIndex < DeploymentSettingsDB.getInstance().getSwitch(mSpecificSwitchName).getNumberOfVirtualSwitches()+1 ; lVirtualSwitchIndex++)
                    {
                        if(DeploymentSettingsDB.getInstance().getSwitch(mSpecificSwitchName).getNumberOfAvailiablePorts(lVirtualSwitchIndex) > lMaximumAvailablePorts)
                        {
                            lMaximumAvailablePorts = DeploymentSettingsDB.getInstance().getSwitch(mSpecificSwitchName).getNumberOfAvailiablePorts(lVirtualSwitchIndex);
                        }
                    }
                }
                // A maximum of 0 or 1 both fall to the else branch, so the combo box always holds
                // at least "1".
                if(lMaximumAvailablePorts > 1)
                {
                    for(int lAvailiableAPsCounter=0;lAvailiableAPsCounter < lMaximumAvailablePorts;lAvailiableAPsCounter++)
                    {
                        mAddAPsComboBoxList.add(Integer.toString(lAvailiableAPsCounter+1));
                    }
                }
                else
                {
                    mAddAPsComboBoxList.add(new Integer(1).toString());
                }
            }
        }
        
        
         // create combo boxes

        mAddAPsComboBox = new JComboBox(mAddAPsComboBoxList);

    // labels
        mAddLabel = new JLabel(ADD_LABEL_TEXT);
        mAddAPsLabel = new JLabel(ADD_APS_LABEL_TEXT);
       

    // inner panels
        mAPNumberSelectionPanel = new JPanel(new FlowLayout());
        mSwitchesAndVirtualSwitchesPanel = new JPanel(new FlowLayout());              
        
    // Main Panel    
        mMainPanel = new UIImagePanel();
        mMainPanel.setLayout(new BorderLayout());
        // The style value and the background image below are passed to UIImagePanel unchanged.
        mMainPanel.setStyle(2);
        mMainPanel.setImage(Globals.LOGIN_BACKGROUND_ICON.getImage());

        mAPNumberSelectionPanel.setBorder(BorderFactory.createTitledBorder(Messages.getString("AddAPs.AddAPsPanel")));
        mSwitchesAndVirtualSwitchesPanel.setBorder(BorderFactory.createTitledBorder(Messages.getString("AddAPs.SwitchVirtualSwitchSelectionPanel")));
        
// UPPER PANEL   - Swithes and virtual switch panel 
        
        mSwitchesAndVirtualSwitchesScrollPanel = new JScrollPane(mSwitchesAndVirtualSwitchesTable);
        // Height is one row per visible row plus one for the header, plus 3 pixels. For example, a
        // row height of 16 and 3 rows gives 16*4+3 = 67.
        mSwitchesAndVirtualSwitchesScrollPanel.setPreferredSize(new Dimension(SWITCHES_AND_VIRTUAL_SWITCHES_TABLE_WIDTH,(mSwitchesAndVirtualSwitchesTable.getRowHeight() * (lRowCountForTableSize +1) +3 ))); // '+1' adds 1 more row for the headline, 3 because of the sides of the pannel
        
        mSwitchesAndVirtualSwitchesPanel.add(mSwitchesAndVirtualSwitchesScrollPanel);
        
        
// BOTTOM PANEL
        
        mAPNumberSelectionPanel.add(mAddLabel);
        mAPNumberSelectionPanel.add(mAddAPsComboBox);
        mAPNumberSelectionPanel.add(mAddAPsLabel);
        // Non-opaque sub panels do not paint their own background, so the main panel's image shows
        // behind them.
        mAPNumberSelectionPanel.setOpaque(false);
        mSwitchesAndVirtualSwitchesPanel.setOpaque(false);

 // add Sub panels to main panel

        mMainPanel.add(mSwitchesAndVirtualSwitchesPanel,BorderLayout.NORTH);        
        // The table panel sits at the top and the number selection row fills the rest.
        mMainPanel.add(mAPNumberSelectionPanel,BorderLayout.CENTER);
        
// add main panel to panel        
        add(mMainPanel);
    }




    /**
     * Initialise the switch table with all the availiable ports known by the controller
     */


    private void switchTableInitialize()
    {
        // Vector's to create the information table
        
        Vector<String> lNameVector = new Vector<String>();
        Vector<Object> lDataVector = new Vector<Object>();
        Vector<Vector<Object>> lDataFullVector = new Vector<Vector<Object>>();
        Vector<Boolean> lDirections = new Vector<Boolean>();
        Vector<Integer> lColumnsToHide = new Vector<Integer>();
        // Index 4 is the full-name column, which holds the SwitchDBObj itself. It is hidden from
        // the user but read back by the getters.
        lColumnsToHide.add(new Integer(4));
        
        // Hashtable key order is unspecified, so rows come out in no fixed order until the table
        // is sorted further down.
        Hashtable<String,SwitchDBObj> lSwitchFullList = DeploymentSettingsDB.getInstance().getSwitchDBList();
        Enumeration<String> lSwitchNameList = lSwitchFullList.keys();
        
        String lTempSwitchName;
        SwitchDBObj lTempSwitch = null;
        
        // add the column names
        for(String lSwitchesAndVirtualSwitchesNameCounter : SWITCHES_AND_VIRTUAL_SWITCHES_TABLE_COLUMN_NAMES)
        {
            lNameVector.add(lSwitchesAndVirtualSwitchesNameCounter);
        }
        
        if(!mSpecificSwitch)
        {
// Gather switches & virtual switches to the table

            while(lSwitchNameList.hasMoreElements()) // for each switch
            {
                lTempSwitchName  =  lSwitchNameList.nextElement(); // get switch named
                lTempSwitch = lSwitchFullList.get(lTempSwitchName); // get the switch object

                // A switch in virtual mode gives one row per virtual switch, named "<switch>
                // VS<n>". A plain switch gives a single row under its own name.
                if(lTempSwitch.isVirtualSwitchMode()) // switch marked as virtual switch mode
                {                
                    for(int lNumberOfVirtualSwitches=1;lNumberOfVirtualSwitches<lTempSwitch.getNumberOfVirtualSwitches()+1;lNumberOfVirtualSwitches++)
                    {
                    	// Virtual switches with no ports are left out of the table.
                    	if(lTempSwitch.getMaxPorts(lNumberOfVirtualSwitches) > 0)
                    	{
                	        lDataVector = new Vector<Object>();

                	        lDataVector.add(ToolsBundle.getSwitchName(lTempSwitchName)+" "+"VS"+ new Integer(lNumberOfVirtualSwitches).toString() ); // name
                	        lDataVector.add(new Integer(lSwitchFullList.get(lTempSwitchName).getNumberOfConnectedPorts(lNumberOfVirtualSwitches))); // Used ports
                	        lDataVector.add(new Integer(lTempSwitch.getMaxPorts(lNumberOfVirtualSwitches))); // Max number of ports
                	        lDataVector.add(new Integer(lTempSwitch.getNumberOfAvailiablePorts(lNumberOfVirtualSwitches))); // Availiable number of ports
                    	
                	        // The fifth element is the switch object, read back from column 4 by
                	        // getRequestedSwitch and getRequestedVirtualSwitch. Rows for several
                	        // virtual switches share the same object.
                	        lDataVector.add(lTempSwitch);
                	        lDataFullVector.add(lDataVector);
                    	}
                    }
                }

                else
                {

                    lDataVector = new Vector<Object>();
                    lDataVector.add(ToolsBundle.getSwitchName(lTempSwitchName)); // name
                    lDataVector.add(new Integer(lTempSwitch.getNumberOfConnectedPorts())); // Used ports
                    lDataVector.add(new Integer(lTempSwitch.getNumberOfPorts())); // Max number of ports
                    lDataVector.add(new Integer(lTempSwitch .getNumberOfAvailiablePorts())); // Availiable number    	

                    lDataVector.add(lTempSwitch);
                    lDataFullVector.add(lDataVector);
                }            
            }
        }
        else
        {
            // Only the named switch is looked up. Its rows are built exactly as in the
            // all-switches loop above.
            lTempSwitchName  =  mSpecificSwitchName; // get switch named
            lTempSwitch = lSwitchFullList.get(lTempSwitchName); // get the switch object

            if(lTempSwitch.isVirtualSwitchMode()) // switch marked as virtual switch mode
            {                
                for(int lNumberOfVirtualSwitches=1;lNumberOfVirtualSwitches<lTempSwitch.getNumberOfVirtualSwitches()+1;lNumberOfVirtualSwitches++)
                {
                	// As above, virtual switches with a maximum of zero ports get no row.
                	if(lTempSwitch.getMaxPorts(lNumberOfVirtualSwitches) > 0)
                	{
                	    lDataVector = new Vector<Object>();

                	    lDataVector.add(ToolsBundle.getSwitchName(lTempSwitchName)+" "+"VS"+ new Integer(lNumberOfVirtualSwitches).toString() ); // name
               	        lDataVector.add(new Integer(lSwitchFullList.get(lTempSwitchName).getNumberOfConnectedPorts(lNumberOfVirtualSwitches))); // Used ports
                	    lDataVector.add(new Integer(lTempSwitch.getMaxPorts(lNumberOfVirtualSwitches))); // Max number of ports
                	    lDataVector.add(new Integer(lTempSwitch.getNumberOfAvailiablePorts(lNumberOfVirtualSwitches))); // Availiable number of ports

                	    lDataVector.add(lTempSwitch);
                	    lDataFullVector.add(lDataVector);
                	}
                }
            }

            else
            {

                lDataVector = new Vector<Object>();
                lDataVector.add(ToolsBundle.getSwitchName(lTempSwitchName)); // name
                lDataVector.add(new Integer(lTempSwitch.getNumberOfConnectedPorts())); // Used ports
                lDataVector.add(new Integer(lTempSwitch.getNumberOfPorts())); // Max number of ports
                lDataVector.add(new Integer(lTempSwitch .getNumberOfAvailiablePorts())); // Availiable number    	

                lDataVector.add(lTempSwitch);
                lDataFullVector.add(lDataVector);
            }            
        }        
        
        // one direction per column
        
        lDirections.add(new Boolean(false)); // Name
        lDirections.add(new Boolean(false)); // Used
        lDirections.add(new Boolean(false)); // Max number of ports
        lDirections.add(new Boolean(false)); // Availiable Number
        lDirections.add(new Boolean(false)); // Full Name

        // The name vector supplies the headers and lDataFullVector supplies one inner vector per
        // row, in the same column order.
        mSwitchesAndVirtualSwitchesTable = new ETTable(lDataFullVector, lNameVector, lDirections);
        
        // Sorts on column 0, the name, which gives the rows a stable order regardless of hash
        // order.
        mSwitchesAndVirtualSwitchesTable.sortTable(0, true);
        mSwitchesAndVirtualSwitchesTable.addListSelectionListener();
        mSwitchesAndVirtualSwitchesTable.addSelectionListener(new SwitchesAndVirtualSwitchesObjectSelectedAdpater());
        
        // Single selection means each getter reads exactly one selected row.
        mSwitchesAndVirtualSwitchesTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        mSwitchesAndVirtualSwitchesTable.getColumnModel().getColumn(0).setPreferredWidth(150);
        mSwitchesAndVirtualSwitchesTable.getColumnModel().getColumn(1).setPreferredWidth(20);
        mSwitchesAndVirtualSwitchesTable.getColumnModel().getColumn(2).setPreferredWidth(20);
        mSwitchesAndVirtualSwitchesTable.getColumnModel().getColumn(3).setPreferredWidth(50);
        // Widths are set while column 4 is still present, before hideColumns removes it from view.
        mSwitchesAndVirtualSwitchesTable.getColumnModel().getColumn(4).setPreferredWidth(1);
        mSwitchesAndVirtualSwitchesTable.getTableHeader().setPreferredSize(new Dimension(22,mSwitchesAndVirtualSwitchesTable.getRowHeight()));

        mSwitchesAndVirtualSwitchesTable.hideColumns(lColumnsToHide); // hide hidden columns
        
        // When only one row exists, it is preselected, so the getters work without the user
        // clicking it. This is typical when one plain switch is given.
        if(mSwitchesAndVirtualSwitchesTable.getRowCount() == 1)
        {
            mSwitchesAndVirtualSwitchesTable.getSelectionModel().setSelectionInterval(0, 0);
        }

        
        // Clears the local reference. The switch object stays reachable through the table rows.
        lTempSwitch = null;
    }

  
    
    /**
     * Registered on the table with empty handlers, so selecting a row triggers no extra action.
     * Results are read on demand through the getters.
     */
    public class SwitchesAndVirtualSwitchesObjectSelectedAdpater implements ObjectSelectedListener
    {
        
        public void lightSelection(ObjectSelectedEvent pEvent)
        {
        }



        
        public void heavySelection(ObjectSelectedEvent pEvent)
        {
        }
    
    
    }
    

    /**
     * Compares the number chosen in the combo box with the Remaining value of the selected row.
     * For example, 5 chosen against 3 remaining returns true, and 3 against 3 returns false. A row
     * must be selected.
     */
    public boolean tooManyAPsSelected()
    {
        int lTempSelectedAPs = new Integer((String)mAddAPsComboBox.getSelectedItem());
        
        // The Remaining column is located by its header text, the same message key used when the
        // table was built.
        int lAvailiablePortsColumn = mSwitchesAndVirtualSwitchesTable.getColumnNumberForName(Messages.getString("AddAPs.SwitchesAndVirtualSwitchesTable.Remainig")); 
        int lTempAvailiableAPs = (Integer)mSwitchesAndVirtualSwitchesTable.getValueAt(mSwitchesAndVirtualSwitchesTable.getSelectedRow(), lAvailiablePortsColumn);
        
        if(lTempAvailiableAPs < lTempSelectedAPs)
        {
            return true;
        }
        
        return false;
    }
    
    
    /**
     * Combo items are decimal strings built in init, so parsing them always succeeds.
     */
    public int getNumberOfAPsSelected()
    {
        return new Integer((String)mAddAPsComboBox.getSelectedItem());        
    }
    

	
	/**
	 * Returns the SwitchDBObj stored in hidden column 4 of the selected row, or null when no row
	 * is selected.
	 */
	public SwitchDBObj getRequestedSwitch()
	{
	    SwitchDBObj lSwitchObj;
	    
	    if( mSwitchesAndVirtualSwitchesTable.getSelectedRow()<0 )
	    {
	        lSwitchObj = null;
	    }
	    else
	    {
	    	// Column 4 is addressed by index here, unlike the name lookup used in
	    	// tooManyAPsSelected.
	    	lSwitchObj = (SwitchDBObj)mSwitchesAndVirtualSwitchesTable.getValueAt(mSwitchesAndVirtualSwitchesTable.getSelectedRow(), 4);    	
	    }
	    
		return lSwitchObj;
	}
	

	/**
	 * Returns the virtual switch number of the selected row. It is -1 when no row is selected,
	 * when the switch is not in virtual mode, or when reading the number fails.
	 */
	public int getRequestedVirtualSwitch()
	{
		// Stays -1 unless the virtual-mode branch below parses a number.
		int lRequestedVirtualSwitch = -1;
		
	    try
	    {
	        SwitchDBObj lSwitchObj;
    
	        if( mSwitchesAndVirtualSwitchesTable.getSelectedRow()<0 )
	        {
	            lSwitchObj = null;
	        }
	        else
	        {
	            lSwitchObj = (SwitchDBObj)mSwitchesAndVirtualSwitchesTable.getValueAt(mSwitchesAndVirtualSwitchesTable.getSelectedRow(), 4);
	        }
    
	        // Only rows of virtual-mode switches carry a "VS<n>" suffix. Plain switch rows keep
	        // the -1 default.
	        if((lSwitchObj != null) && (lSwitchObj.isVirtualSwitchMode()))
	        {
	            // the virtual switch number is the text after the last "VS" of the "<name> VS<n>" row name
	            int lSwitchNameColumn = mSwitchesAndVirtualSwitchesTable.getColumnNumberForName(Messages.getString("AddAPs.SwitchesAndVirtualSwitchesTable.Name")); 
	            String lTemporarySelectedName = (String)mSwitchesAndVirtualSwitchesTable.getValueAt(mSwitchesAndVirtualSwitchesTable.getSelectedRow(), lSwitchNameColumn);
	            // Everything after the last "VS" of the row name is parsed; any exception here,
	            // including a failed parse, is logged and -1 is
	            // returned.
	            lTemporarySelectedName = lTemporarySelectedName.substring(lTemporarySelectedName.lastIndexOf("VS")+2);
	            // For example, "Core VS2" yields "2" and therefore 2. Using the last "VS" keeps a
	            // switch name that itself contains "VS" from being cut at the wrong point.
	            lRequestedVirtualSwitch = new Integer(lTemporarySelectedName);
	    	}	        
	    }
	    
	    catch(Exception e)
        {
            ErrorLogger.getInstance().major("UIAddAPPanel : error in getRequestedVirtualSwitch() "+e.getMessage()+" "+e,1);
        }
	    
		// Callers should check for -1 before using the value as a virtual switch index, which
		// starts at 1.
		return lRequestedVirtualSwitch;
	}
}
