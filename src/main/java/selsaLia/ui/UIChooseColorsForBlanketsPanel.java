/*
 * Shows every active radio of every switch in the deployment or verification settings as one row
 * of a table and lets the user edit each radio's color. switchTableInitialize must run before
 * init, because init sizes the scroll pane from the table's row count and row height. Each row
 * carries three hidden cells: the switch object, the virtual switch number (or -1) and the radio
 * number. save() reads those cells back to find the radio each row belongs to and writes the
 * edited color into it with a fixed alpha.
 */
package selsaLia.ui;

import globals.Globals;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import settings.logic.DeploymentSettingsDB;
import settings.logic.VerificationSettingsDB;

import welteLor.db.RadioDBObj;
import welteLor.db.SwitchDBObj;

import utils.Consts;
import utils.Messages;
import utils.ObjectSelectedEvent;
import utils.ObjectSelectedListener;
import utils.ToolsBundle;
import utils.ui.ETTable;
import utils.ui.UIImagePanel;

public class UIChooseColorsForBlanketsPanel extends JPanel
{
	
	static final long serialVersionUID=554433173;
	
	/**
	 * Header texts come from the message bundle, and code here also finds columns by these strings
	 * through getColumnNumberForName rather than by fixed index.
	 */
	static final String 					SWITCHES_TABLE_NAME_COLUMN_NAME										=Messages.getString("ChooseColorsForBlanket.SwitchesAndVirtualSwitchesTable.Name");
	static final String 					SWITCHES_TABLE_BAND_COLUMN_NAME										=Messages.getString("ChooseColorsForBlanket.SwitchesAndVirtualSwitchesTable.Band");
	static final String 					SWITCHES_TABLE_RFCHANNEL_COLUMN_NAME								=Messages.getString("ChooseColorsForBlanket.SwitchesAndVirtualSwitchesTable.RFChannel");
	static final String 					SWITCHES_TABLE_DATARATE_COLUMN_NAME									=Messages.getString("ChooseColorsForBlanket.SwitchesAndVirtualSwitchesTable.DataRate");
	static final String 					SWITCHES_TABLE_DATARATE_COLOR_COLUMN_NAME							=Messages.getString("ChooseColorsForBlanket.SwitchesAndVirtualSwitchesTable.Color");
	static final String 					SWITCHES_TABLE_SWITCH_COLUMN_NAME									=Messages.getString("ChooseColorsForBlanket.SwitchesAndVirtualSwitchesTable.FullName");
	static final String 					SWITCHES_TABLE_VIRTUAL_SWITCH_COLUMN_NAME							=Messages.getString("ChooseColorsForBlanket.SwitchesAndVirtualSwitchesTable.VirtualSwitch");
	static final String 					SWITCHES_TABLE_RADIO_NUMBER_COLUMN_NAME								=Messages.getString("ChooseColorsForBlanket.SwitchesAndVirtualSwitchesTable.RadioNumber");
	
	/**
	 * This order must match the order in which values are appended to each row vector and the
	 * order of the direction flags.
	 */
	private static final String[] 			SWITCHES_AND_VIRTUAL_SWITCHES_TABLE_COLUMN_NAMES					={SWITCHES_TABLE_NAME_COLUMN_NAME,
																											SWITCHES_TABLE_BAND_COLUMN_NAME,
																											SWITCHES_TABLE_RFCHANNEL_COLUMN_NAME,
																											SWITCHES_TABLE_DATARATE_COLUMN_NAME,
																											SWITCHES_TABLE_DATARATE_COLOR_COLUMN_NAME,
																											SWITCHES_TABLE_SWITCH_COLUMN_NAME,
																											SWITCHES_TABLE_VIRTUAL_SWITCH_COLUMN_NAME,
																											SWITCHES_TABLE_RADIO_NUMBER_COLUMN_NAME};
	
	/**
	 * Caps how many rows the scroll pane's preferred height allows for; longer tables scroll.
	 */
	private int 							MAX_ROWS_TO_SHOW_AT_ONCE 											= 20;

	private JDialog 						mDialogContainer 													= null;
	private JFrame							mFrameContainer														= null;

	private JPanel  						mSwitchesAndVirtualSwitchesPanel;
	private JScrollPane						mSwitchesAndVirtualSwitchesScrollPanel;
	private UIImagePanel					mMainPanel;

	private ETTable							mSwitchesAndVirtualSwitchesTable;
	
	/**
	 * Compared against Consts.DEPLOYMENT_PROJECT to pick which settings database supplies the
	 * switches; any other value selects the verification settings.
	 */
	private int 							mTool;
	
	
	/**
	 * Builds the table, lays out the panel, then adds itself to the given frame.
	 */
	public UIChooseColorsForBlanketsPanel(JFrame pContainer, int pTool)
	{
		super(true);
		mFrameContainer = pContainer;
		mTool=pTool;		
		switchTableInitialize();
		init();
		mFrameContainer.add(this);
	}

	/**
	 * Same sequence as the frame constructor, but the panel is added to a dialog.
	 */
	public UIChooseColorsForBlanketsPanel(JDialog pContainer, int pTool)
	{
		super(true);
		mDialogContainer = pContainer;
		mTool=pTool;
		switchTableInitialize();
		init();

		mDialogContainer.add(this);
	}
	
	private void init()
	{
		int					lRowCountForTableSize	= 0;

		// Example: with 35 rows the count is clamped to 20; with 7 rows it stays 7.
		lRowCountForTableSize = mSwitchesAndVirtualSwitchesTable.getRowCount();
		if  ( lRowCountForTableSize > MAX_ROWS_TO_SHOW_AT_ONCE )
		{
			lRowCountForTableSize = MAX_ROWS_TO_SHOW_AT_ONCE;
		}
		
		setLayout(new GridLayout(1, 1));

		// Create main panel which carries the background
		mSwitchesAndVirtualSwitchesPanel = new JPanel(new FlowLayout());
		mMainPanel=new UIImagePanel();
		mMainPanel.setLayout(new BorderLayout());
		mMainPanel.setStyle(2);
		mMainPanel.setImage(Globals.LOGIN_BACKGROUND_ICON.getImage());
		
		// Configure the switches and virtual switches panel
		mSwitchesAndVirtualSwitchesPanel.setBorder(BorderFactory.createTitledBorder(Messages.getString("ChooseColorsForBlanket.SwitchesAndVirtualSwitchesSelectionPanel")));
		mSwitchesAndVirtualSwitchesScrollPanel = new JScrollPane(mSwitchesAndVirtualSwitchesTable);
		// Height is one row per shown row plus one row for the header, whose height is set to the
		// row height, plus 3. For example, row height 16 and 20 shown rows give 16*21+3 = 339.
		mSwitchesAndVirtualSwitchesScrollPanel.setPreferredSize(new Dimension(500, mSwitchesAndVirtualSwitchesTable.getRowHeight()*(lRowCountForTableSize+1) + 3));
		mSwitchesAndVirtualSwitchesPanel.add(mSwitchesAndVirtualSwitchesScrollPanel);
        mSwitchesAndVirtualSwitchesPanel.setOpaque(false);
		mMainPanel.add(mSwitchesAndVirtualSwitchesPanel, BorderLayout.CENTER);
			
		add(mMainPanel);

		
	}
	/**
	 * Fills an ETTable with one row per qualifying radio and configures its columns. A radio
	 * qualifies when its band is non-null, is neither the disabled nor the rogue marker, and its
	 * switch or virtual switch has at least one connected port.
	 */
	private void switchTableInitialize()
	{
		Vector<String>									lNameVector								= new Vector<String>();
		Vector <Object>									lDataVector								= new Vector<Object>();
		Vector <Vector <Object>>						lDataFullVector							= new Vector<Vector <Object>>();
		Vector<Boolean>									lDirections								= new Vector<Boolean>();
		Vector<Integer>									lColumnsToHide							= new Vector<Integer>();
														
		
		// Switches and virtual switches stuff
		int 												i								 				= 0;
		Hashtable<String, SwitchDBObj> 						lSwitchFullList;
		Enumeration<String> 								lSwitchNameList;
		String 												lTempSwitchName 								= null;
		SwitchDBObj 										lTempSwitch										= null;
		int													lNumberOfVirtualSwitch							= 0;
		int													lRadioCounter									= 0;
		String												lTempBand										= null;
		
		// Both singletons return the same kind of name-to-switch table, so the rest of the method
		// does not depend on the tool.
		if(mTool==Consts.DEPLOYMENT_PROJECT)
			lSwitchFullList = DeploymentSettingsDB.getInstance().getSwitchDBList();
		else
			lSwitchFullList = VerificationSettingsDB.getInstance().getSwitchDBList();
	
		lSwitchNameList = lSwitchFullList.keys();
		for (String lSwitchesAndVirtualSwitchesNameIterator : SWITCHES_AND_VIRTUAL_SWITCHES_TABLE_COLUMN_NAMES)
		{
			lNameVector.add(lSwitchesAndVirtualSwitchesNameIterator);
			i++;
		}
		
		// we will iterate on each virtual switch and in each virtual switch on each radio
		 
		while (lSwitchNameList.hasMoreElements())
		{
			lTempSwitchName 			 			 = 	lSwitchNameList.nextElement();
			lTempSwitch 			 			 	 = 	lSwitchFullList.get(lTempSwitchName);
			// A switch in virtual switch mode yields rows per virtual switch, and its ports are
			// counted per virtual switch.
			if (lTempSwitch.isVirtualSwitchMode())
			{
				lNumberOfVirtualSwitch=1;
				// Virtual switches are numbered from 1 to the count inclusive; a count of 2 visits
				// 1 and 2.
				while(lNumberOfVirtualSwitch<lTempSwitch.getNumberOfVirtualSwitches()+1)
				{
					// Four radios are checked per virtual switch, passed as 1-based numbers 1 to
					// 4.
					for(lRadioCounter=0;lRadioCounter<4;lRadioCounter++)
					{
						// A fresh vector per radio; when the radio fails the checks it stays empty
						// and is skipped below, so no partial row is ever added.
						lDataVector = new Vector<Object>();
						lTempBand = lTempSwitch.getRadioFromVirtualSwitch(lNumberOfVirtualSwitch,lRadioCounter+1).getBand();
						if ( lTempBand != null && lTempSwitch.getNumberOfConnectedPorts(lNumberOfVirtualSwitch) > 0 && 
							 !lTempBand.equals(Consts.DISABLE_STRING) && !lTempBand.equals(Consts.ROGUE_STRING))
						{
							// Visible name, e.g. the switch name followed by "VS2", the localized
							// word for radio, and "3".
							lDataVector.add(ToolsBundle.getSwitchName(lTempSwitchName)+" "+"VS"+new Integer(lNumberOfVirtualSwitch).toString()+" "+Messages.getString("Radio")+" "+new Integer(lRadioCounter+1).toString());
							lDataVector.add(lTempBand);
							lDataVector.add(lTempSwitch.getRadioFromVirtualSwitch(lNumberOfVirtualSwitch,lRadioCounter+1).getRFChannel());
							// The rate 5.5 is kept as the text "5.5" because the other branch
							// truncates to an integer, which would turn it into "5"; a rate of
							// 11.0 becomes "11".
							if (lTempSwitch.getRadioFromVirtualSwitch(lNumberOfVirtualSwitch,lRadioCounter+1).getMinDataRate() == 5.5F)
							{
								lDataVector.add("5.5");
							}
							else
							{
								lDataVector.add(new Integer(new Float(lTempSwitch.getRadioFromVirtualSwitch(lNumberOfVirtualSwitch,lRadioCounter+1).getMinDataRate()).intValue()).toString());
							}
							
							// The color cell is the one column made editable, and save reads it
							// back.
							lDataVector.add( lTempSwitch.getRadioFromVirtualSwitch(lNumberOfVirtualSwitch,lRadioCounter+1).getColor());
							// Hidden cells: the switch object itself, the virtual switch number
							// and the radio number, which save uses to locate the radio.
							lDataVector.add(lTempSwitch);
							lDataVector.add(lNumberOfVirtualSwitch);
							lDataVector.add(lRadioCounter+1);
						}
						
						if ( !lDataVector.isEmpty() )
						{
							lDataFullVector.add( lDataVector );
						}
					}
				
					
					lNumberOfVirtualSwitch++;
				}
			
			}
			else // switch with no virtual switch mode
			{
				// Without virtual switch mode, the four radios come straight from the switch and
				// ports are counted for the whole switch.
				for(lRadioCounter=0;lRadioCounter<4;lRadioCounter++)
				{
					lDataVector = new Vector<Object>();
					lTempBand = lTempSwitch.getRadioFromSwitch(lRadioCounter+1).getBand();
					if ( lTempBand != null && lTempSwitch.getNumberOfConnectedPorts() > 0 && 
						 !lTempBand.equals(Consts.DISABLE_STRING) && !lTempBand.equals(Consts.ROGUE_STRING))
					{
						lDataVector.add(ToolsBundle.getSwitchName(lTempSwitchName)+" "+Messages.getString("Radio")+" "+new Integer(lRadioCounter+1).toString());
						lDataVector.add(lTempBand);
						lDataVector.add(lTempSwitch.getRadioFromSwitch(lRadioCounter+1).getRFChannel());
						if (lTempSwitch.getRadioFromSwitch(lRadioCounter+1).getMinDataRate() == 5.5F)
						{
							lDataVector.add("5.5");
						}
						else
						{
						lDataVector.add(new Integer(new Float(lTempSwitch.getRadioFromSwitch(lRadioCounter+1).getMinDataRate()).intValue()).toString());
						}
						
						lDataVector.add(lTempSwitch.getRadioFromSwitch(lRadioCounter+1).getColor());
						lDataVector.add(lTempSwitch);
						// -1 in the virtual switch cell tells save to use the switch-wide channel
						// configuration.
						lDataVector.add(-1);
						lDataVector.add(lRadioCounter+1);
					}
					if ( !lDataVector.isEmpty() )
					{
						lDataFullVector.add( lDataVector );
					}
				}
			}
		
		}
		
		// Configure Direction
		lDirections.add(new Boolean(false));
		// One flag per column, in column order; only the RF channel and data rate columns get
		// true.
		lDirections.add(new Boolean(false));
		lDirections.add(new Boolean(true));
		lDirections.add(new Boolean(true));
		lDirections.add(new Boolean(false));
		lDirections.add(new Boolean(false));
		lDirections.add(new Boolean(false));
		lDirections.add(new Boolean(false));
		
		// Create Table
		mSwitchesAndVirtualSwitchesTable = new ETTable(lDataFullVector, lNameVector, lDirections);
		// The rows are first sorted on column 0, the visible name column.
		mSwitchesAndVirtualSwitchesTable.sortTable(0, true);
		mSwitchesAndVirtualSwitchesTable.addListSelectionListener();
		mSwitchesAndVirtualSwitchesTable.addSelectionListener( new SwitchesAndVirtualSwitchesObjectSelectedAdpater());
		// Only one row can be selected at a time.
		mSwitchesAndVirtualSwitchesTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		mSwitchesAndVirtualSwitchesTable.getColumnModel().getColumn(0).setPreferredWidth(200);
		mSwitchesAndVirtualSwitchesTable.getColumnModel().getColumn(1).setPreferredWidth(70);
		mSwitchesAndVirtualSwitchesTable.getColumnModel().getColumn(2).setPreferredWidth(20);
		mSwitchesAndVirtualSwitchesTable.getColumnModel().getColumn(3).setPreferredWidth(20);
		mSwitchesAndVirtualSwitchesTable.getColumnModel().getColumn(4).setPreferredWidth(20);
		// The last three columns get width 1 because they are hidden right after.
		mSwitchesAndVirtualSwitchesTable.getColumnModel().getColumn(5).setPreferredWidth(1);
		mSwitchesAndVirtualSwitchesTable.getColumnModel().getColumn(6).setPreferredWidth(1);
		mSwitchesAndVirtualSwitchesTable.getColumnModel().getColumn(7).setPreferredWidth(1);
		mSwitchesAndVirtualSwitchesTable.getTableHeader().setPreferredSize(new Dimension(22, mSwitchesAndVirtualSwitchesTable.getRowHeight()));
		// Column positions are looked up by header, so these calls do not rely on the column
		// order.
		mSwitchesAndVirtualSwitchesTable.setEditableColumn(mSwitchesAndVirtualSwitchesTable.getColumnNumberForName(SWITCHES_TABLE_DATARATE_COLOR_COLUMN_NAME));
		
		// Only the columns are hidden; their row values remain for save to read.
		lColumnsToHide.add(mSwitchesAndVirtualSwitchesTable.getColumnNumberForName(SWITCHES_TABLE_SWITCH_COLUMN_NAME));
		lColumnsToHide.add(mSwitchesAndVirtualSwitchesTable.getColumnNumberForName(SWITCHES_TABLE_VIRTUAL_SWITCH_COLUMN_NAME));
		lColumnsToHide.add(mSwitchesAndVirtualSwitchesTable.getColumnNumberForName(SWITCHES_TABLE_RADIO_NUMBER_COLUMN_NAME));
		mSwitchesAndVirtualSwitchesTable.hideColumns(lColumnsToHide);
	}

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
	 * Writes each row's edited color back into its radio object. Every color cell must hold a
	 * Color: a null cell throws NullPointerException and any other type throws ClassCastException.
	 * Rows are processed independently, so an exception part-way leaves the earlier radios already
	 * updated.
	 */
	public void save()
	{
		SwitchDBObj 					lTempSwitch				=	null;
		int								lRequestedVirtualSwitch	=	-1;
		int								lRequestedRadio			=	-1;
		Color							lTempColor				=	null;
		
		// Columns are found by header on every row, so the method still works after the user sorts
		// the rows.
		for(int lRowCounter=0;lRowCounter<mSwitchesAndVirtualSwitchesTable.getRowCount();lRowCounter++)
		{
			lTempSwitch 			=	(SwitchDBObj)mSwitchesAndVirtualSwitchesTable.getValueAt(lRowCounter,mSwitchesAndVirtualSwitchesTable.getColumnNumberForName(SWITCHES_TABLE_SWITCH_COLUMN_NAME));
			lRequestedVirtualSwitch =	(Integer) mSwitchesAndVirtualSwitchesTable.getValueAt(lRowCounter,mSwitchesAndVirtualSwitchesTable.getColumnNumberForName(SWITCHES_TABLE_VIRTUAL_SWITCH_COLUMN_NAME));
			lRequestedRadio 		=	(Integer) mSwitchesAndVirtualSwitchesTable.getValueAt(lRowCounter,mSwitchesAndVirtualSwitchesTable.getColumnNumberForName(SWITCHES_TABLE_RADIO_NUMBER_COLUMN_NAME));
			lTempColor 				=	(Color)   mSwitchesAndVirtualSwitchesTable.getValueAt(lRowCounter,mSwitchesAndVirtualSwitchesTable.getColumnNumberForName(SWITCHES_TABLE_DATARATE_COLOR_COLUMN_NAME));
			// Stored blanket colors are semi-transparent
			lTempColor 				=	new Color(lTempColor.getRed(),lTempColor.getGreen(),lTempColor.getBlue(),50);
			// The radio number 1 to 4 is used as the lookup key in either configuration: the
			// switch-wide one when the hidden value is -1, otherwise the one for that virtual
			// switch.
			if(lRequestedVirtualSwitch==-1) // no virtual switch mode
				((RadioDBObj)lTempSwitch.getChannelConfiguration().get(lRequestedRadio)).setColor(lTempColor);
			else
				((RadioDBObj)lTempSwitch.getChannelConfiguration(lRequestedVirtualSwitch).get(lRequestedRadio)).setColor(lTempColor);
		}
	}
	
}
