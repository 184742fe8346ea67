/*
 * Shows two side-by-side lists, a source ("From") list and a target ("To") list, with arrow
 * buttons that move entries between them. The constructors build both list panes, lay out two or
 * four fixed-size buttons between them, and finish with addRegisters, which attaches every button
 * action and the double-click listener. The lists, their models and mValues are shared by all
 * actions and public setters. A move never adds a string that the other list already holds, so the
 * lists keep no duplicates made by moving. getSelectedValues reads the final choice from the To
 * list, and double-clicking the To list notifies every ObjectSelectedListener.
 */
package utils.ui;

import globals.Globals;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.plaf.BorderUIResource;

import utils.Consts;
import utils.Messages;
import utils.ObjectSelectedEvent;
import utils.ObjectSelectedListener;

public class UIChooseFromListPanel extends JPanel {
	
	static final long serialVersionUID = 7762356l;
	/**
	 * Receivers of heavySelection events, filled only through
	 * ToListSelectionListener.addSelectionListener and read by fireHeavySelectionEvent.
	 */
	private ArrayList<ObjectSelectedListener> mListenersVec;
	
	protected JPanel mButtonPanel;
	protected JPanel mTopButtonPanel;
	protected JPanel mBottomButtonPanel;
	protected JPanel mButtonEnclosingPanel;
    
	protected DefaultListModel mFromListModel;
	protected DefaultListModel mToListModel;
	
	/**
	 * When true the panel shows four buttons (single and move-all in both directions); when false
	 * only the two single-move buttons are laid out.
	 */
	private boolean mWithMoveAll;
	
	protected ButtonAdapter mToFromButtonAdapter;
	protected ButtonAdapter mFromToButtonAdapter;
	
	/**
	 * The last list handed to a constructor or setter; it is the caller's own list object, so
	 * later additions through addValue change that list too.
	 */
	protected ArrayList<String> mValues;
	
    protected JList mFromList;
    protected JList mToList;
    
    protected JButton mFromToButton;
    protected JButton mToFromButton;
    protected JButton mFromToAllButton;
    protected JButton mToFromAllButton;
    
    /**
     * Builds an empty panel; lists are made before addRegisters runs, because registration and the
     * initial setSelectedIndex need mFromList and mToList to exist.
     */
    public UIChooseFromListPanel(boolean pWithMoveAll) {
    	mButtonPanel = new JPanel();
    	mTopButtonPanel = new JPanel();
    	mBottomButtonPanel = new JPanel();
    	mButtonPanel.setOpaque(false);
    	mTopButtonPanel.setOpaque(false);
    	mBottomButtonPanel.setOpaque(false);
    	
    	this.mWithMoveAll = pWithMoveAll;
       	this.mListenersVec = new ArrayList<ObjectSelectedListener>();
    		
        JPanel fromPanel = new JPanel();
        JPanel toPanel = new JPanel();
        
        initToWithoutValues(toPanel);
        initFromWithoutValues(fromPanel);
        
       	javax.swing.plaf.IconUIResource up = new javax.swing.plaf.IconUIResource(Globals.BACK_ICON);
        javax.swing.plaf.IconUIResource from = new javax.swing.plaf.IconUIResource(Globals.FORWARD_ICON);
        javax.swing.plaf.IconUIResource to_all = new javax.swing.plaf.IconUIResource(Globals.BACK_ALL_ICON);
        javax.swing.plaf.IconUIResource from_all = new javax.swing.plaf.IconUIResource(Globals.FORWARD_ALL_ICON);
        
        mFromToButton = new JButton(up);
        mToFromButton = new JButton(from);
        mFromToAllButton = new JButton(from_all);
        mToFromAllButton = new JButton(to_all);
        
        // Min, max and preferred are all set to 27x27 so no layout can stretch or shrink the
        // buttons.
        mFromToButton.setMinimumSize(new Dimension(27,27));
		mFromToButton.setMaximumSize(new Dimension(27,27));
		mFromToButton.setPreferredSize(new Dimension(27,27));

		mToFromButton.setMinimumSize(new Dimension(27,27));
		mToFromButton.setMaximumSize(new Dimension(27,27));
		mToFromButton.setPreferredSize(new Dimension(27,27));

		mFromToAllButton.setMinimumSize(new Dimension(27,27));
		mFromToAllButton.setMaximumSize(new Dimension(27,27));
		mFromToAllButton.setPreferredSize(new Dimension(27,27));
		
		mToFromAllButton.setMinimumSize(new Dimension(27,27));
		mToFromAllButton.setMaximumSize(new Dimension(27,27));
		mToFromAllButton.setPreferredSize(new Dimension(27,27));
        
        mFromToButton.setToolTipText(Messages.getString("ChooseFromListPanel.ToolTip.AddButtonToolTip"));
        mToFromButton.setToolTipText(Messages.getString("ChooseFromListPanel.ToolTip.RemoveButtonToolTip"));
        mFromToAllButton.setToolTipText(Messages.getString("ChooseFromListPanel.ToolTip.SelectAllButtonToolTip"));
        mToFromAllButton.setToolTipText(Messages.getString("ChooseFromListPanel.ToolTip.RemoveAllButtonToolTip"));

        BorderLayout lAllButtonsLayout = new BorderLayout(20,20);
        
        mButtonPanel.setLayout(lAllButtonsLayout);
        
        // In move-all mode each pair of buttons gets its own nested panel, stacked north and south
        // in mButtonPanel; otherwise the all-buttons are still created and registered but never
        // added to the panel.
        if (this.mWithMoveAll)
        {
        	BorderLayout lTopButtonsLayout = new BorderLayout(20, 20);
            BorderLayout lBottomButtonsLayout = new BorderLayout(20, 20);
        	mTopButtonPanel.setLayout(lTopButtonsLayout);
            mBottomButtonPanel.setLayout(lBottomButtonsLayout);
            
            mTopButtonPanel.add(mFromToButton, BorderLayout.NORTH);
    	    mTopButtonPanel.add(mToFromButton, BorderLayout.SOUTH);
            
            mBottomButtonPanel.add(mFromToAllButton, BorderLayout.NORTH);
            mBottomButtonPanel.add(mToFromAllButton, BorderLayout.SOUTH);
            
            mButtonPanel.add(mTopButtonPanel, BorderLayout.NORTH);
            mButtonPanel.add(mBottomButtonPanel, BorderLayout.SOUTH);
        }
        else
        {
        	mButtonPanel.add(mFromToButton, BorderLayout.NORTH);
    	    mButtonPanel.add(mToFromButton, BorderLayout.SOUTH);
        }
        	    
	    mButtonEnclosingPanel = new JPanel(new BorderLayout(6,6));
	    mButtonEnclosingPanel.add(mButtonPanel,BorderLayout.CENTER);
	    
	    // BoxLayout places children left to right in the order added: From pane, 5-pixel gap,
	    // buttons, 5-pixel gap, To pane; the BorderLayout constraints passed to add do not
	    // position them.
	    BoxLayout layout = new BoxLayout(this, BoxLayout.X_AXIS);
        setLayout(layout);
	    add(fromPanel,BorderLayout.WEST);
	    add(Box.createRigidArea(new Dimension(5,5)));
	    add(mButtonEnclosingPanel, BorderLayout.CENTER);
	    add(Box.createRigidArea(new Dimension(5,5)));
	    add(toPanel, BorderLayout.EAST);
	    
        addRegisters();
    }
    
    /**
     * Builds the panel with pFromValues as the initial From entries; the caller's list is kept as
     * mValues and has its nulls removed in place.
     */
    public UIChooseFromListPanel(ArrayList<String> pFromValues, boolean pWithMoveAll) {
    	this.mWithMoveAll = pWithMoveAll;
    	mButtonPanel = new JPanel();
    	mTopButtonPanel = new JPanel();
    	mBottomButtonPanel = new JPanel();
    	mButtonPanel.setOpaque(false);
    	mTopButtonPanel.setOpaque(false);
    	mBottomButtonPanel.setOpaque(false);
    	
    	this.mValues = pFromValues;
    	this.mListenersVec = new ArrayList<ObjectSelectedListener>();
    	
    	// Remove null values
    	pFromValues.removeAll(Collections.singleton(null));
    		
        JPanel fromPanel = new JPanel();
        JPanel toPanel = new JPanel();
        
        // Nulls are already gone here, so every From entry is a non-null string.
        initFromWithValues(pFromValues, fromPanel);
        initToWithoutValues(toPanel);
        
        javax.swing.plaf.IconUIResource from = new javax.swing.plaf.IconUIResource(Globals.FORWARD_ICON);
        javax.swing.plaf.IconUIResource to = new javax.swing.plaf.IconUIResource(Globals.BACK_ICON);
        javax.swing.plaf.IconUIResource to_all = new javax.swing.plaf.IconUIResource(Globals.BACK_ALL_ICON);
        javax.swing.plaf.IconUIResource from_all = new javax.swing.plaf.IconUIResource(Globals.FORWARD_ALL_ICON);
        
        mFromToButton = new JButton(from);
        mToFromButton = new JButton(to);
        mFromToAllButton = new JButton(from_all);
        mToFromAllButton = new JButton(to_all);
        
        mFromToButton.setMinimumSize(new Dimension(27,27));
		mFromToButton.setMaximumSize(new Dimension(27,27));
		mFromToButton.setPreferredSize(new Dimension(27,27));

		mToFromButton.setMinimumSize(new Dimension(27,27));
		mToFromButton.setMaximumSize(new Dimension(27,27));
		mToFromButton.setPreferredSize(new Dimension(27,27));

		mFromToAllButton.setMinimumSize(new Dimension(27,27));
		mFromToAllButton.setMaximumSize(new Dimension(27,27));
		mFromToAllButton.setPreferredSize(new Dimension(27,27));
		
		mToFromAllButton.setMinimumSize(new Dimension(27,27));
		mToFromAllButton.setMaximumSize(new Dimension(27,27));
		mToFromAllButton.setPreferredSize(new Dimension(27,27));
        
        mFromToButton.setToolTipText(Messages.getString("ChooseFromListPanel.ToolTip.AddButtonToolTip"));
        mToFromButton.setToolTipText(Messages.getString("ChooseFromListPanel.ToolTip.RemoveButtonToolTip"));
        mFromToAllButton.setToolTipText(Messages.getString("ChooseFromListPanel.ToolTip.SelectAllButtonToolTip"));
        mToFromAllButton.setToolTipText(Messages.getString("ChooseFromListPanel.ToolTip.RemoveAllButtonToolTip"));

        BorderLayout lAllButtonsLayout = new BorderLayout(20,20);
        
        mButtonPanel.setLayout(lAllButtonsLayout);
        
        if(this.mWithMoveAll)
        {
        	BorderLayout lTopButtonsLayout = new BorderLayout(20, 20);
            BorderLayout lBottomButtonsLayout = new BorderLayout(20, 20);
        	mTopButtonPanel.setLayout(lTopButtonsLayout);
            mBottomButtonPanel.setLayout(lBottomButtonsLayout);
            
            mTopButtonPanel.add(mFromToButton, BorderLayout.NORTH);
    	    mTopButtonPanel.add(mToFromButton, BorderLayout.SOUTH);
            
            mBottomButtonPanel.add(mFromToAllButton, BorderLayout.NORTH);
            mBottomButtonPanel.add(mToFromAllButton, BorderLayout.SOUTH);
            
            mButtonPanel.add(mTopButtonPanel, BorderLayout.NORTH);
            mButtonPanel.add(mBottomButtonPanel, BorderLayout.SOUTH);
        }
        else
        {
        	mButtonPanel.add(mFromToButton, BorderLayout.NORTH);
    	    mButtonPanel.add(mToFromButton, BorderLayout.SOUTH);
        }
	    
	    mButtonEnclosingPanel = new JPanel(new BorderLayout(6,6));
	    mButtonEnclosingPanel.add(mButtonPanel,BorderLayout.CENTER);
	    mButtonEnclosingPanel.setOpaque(false);
	    BoxLayout layout = new BoxLayout(this, BoxLayout.X_AXIS);
        setLayout(layout);
	    add(fromPanel,BorderLayout.WEST);
	    add(Box.createRigidArea(new Dimension(5,5)));
	    add(mButtonEnclosingPanel,BorderLayout.CENTER);
	    add(Box.createRigidArea(new Dimension(5,5)));
	    add(toPanel,BorderLayout.EAST);
	    
        addRegisters();
    }
    
    /**
     * Puts pValue into the To list if it is not there yet, records it in mValues (creating the
     * list if none was given) and removes it from the From list; removal is a no-op when the From
     * list lacks it, so values unknown to the From list still land in To.
     */
    public void addValue(String pValue)
    {
    	if (mToListModel == null)
    		return;
    	
    	if (mToListModel.indexOf(pValue) < 0)
		{
			if(mValues == null)
				mValues = new ArrayList<String>();
			
			mValues.add(pValue);
			mToListModel.addElement(pValue);
			mFromListModel.removeElement(pValue);
		}
    }
    
    /**
     * Replaces the From entries with pFromValues after stripping nulls from that same caller list,
     * then selects the first row; on an empty list the selection call does nothing.
     */
    public void setValues(ArrayList<String> pFromValues)
    {
    	mFromListModel.clear();
    	
    	// Remove null values
    	pFromValues.removeAll(Collections.singleton(null));
    	
    	mValues = pFromValues;
    	
    	for (String lInMValuesCounter : mValues)
    		mFromListModel.addElement(lInMValuesCounter);
		
		mFromList.setModel(mFromListModel);
        mFromList.setSelectedIndex(0);
    }
    
    /**
     * Replaces the To entries with pToValues (nulls removed in place) and points mValues at this
     * list, so after this call mValues holds the target values rather than the source values.
     */
    public void setTargetValues(ArrayList<String> pToValues)
    {
    	mToListModel.clear();
    	
    	// Remove null values
    	pToValues.removeAll(Collections.singleton(null));
    	
    	mValues = pToValues;
    	
    	for (String lInmValuesVec : mValues)
    		mToListModel.addElement(lInmValuesVec);
		
		mToList.setModel(mToListModel);
        mToList.setSelectedIndex(0);
    }
    
    /**
     * Empties both lists; mValues keeps whatever list it last referenced.
     */
    public void clear()
    {
    	mToListModel.clear();
    	mFromListModel.clear();
    }
    
    /**
     * Returns a new list with the To entries in display order, skipping nulls; each element is
     * cast to String, so the To model must hold only strings.
     */
    public ArrayList<String> getSelectedValues()
    {
    	ArrayList<String> selectedValues = new ArrayList<String>();
    	
    	for(int counter = 0; counter < mToListModel.size(); counter++)
    	{
    		if (mToListModel.elementAt(counter) != null)
    			selectedValues.add((String)mToListModel.elementAt(counter));
    	}
    	
    	return selectedValues;
    }

    /**
     * Common base for the four button actions; each subclass reads and changes the shared list
     * models directly.
     */
    protected abstract class ButtonAdapter implements ActionListener {
        public abstract  void actionPerformed(ActionEvent pEvent);
    }
    
    private void registerFromToButton() {
    	
    	mFromToButtonAdapter = new ButtonAdapter() {
    			public void actionPerformed(ActionEvent pEvent) {
                // Runs only when the From list has entries and at least one of them is selected.
                if ( !mFromListModel.isEmpty() ) {
                    if ( !mFromList.isSelectionEmpty() && mFromListModel.getSize() >= 1) {
                    	int[] movingItemsInds = new int[mFromList.getMaxSelectionIndex()];
                    	movingItemsInds = mFromList.getSelectedIndices();
                        // Walks the selected indices from last to first so removals never shift an
                        // index still waiting to be processed; e.g. with rows 1 and 3 selected,
                        // removing 3 first leaves row 1 in place, while removing 1 first would
                        // move old row 3 to 2.
                        for ( int i = movingItemsInds.length - 1 ; i >= 0 ; i--) {
                        	boolean exist = false;
                        	// Scans the To list for an entry with the same string value and stops
                        	// at the first match.
                        	for (int j = 0; j < mToListModel.size() && !exist; j++)
                        	{
                        		String temp = null == mToListModel.get(j).toString() ? "" : mToListModel.get(j).toString();
                        		if (mFromListModel.get(movingItemsInds[i]).toString().compareTo(temp) == 0)
                        			exist = true;
                        	}
                        	
                        	// A duplicate is not copied, but the source entry is still removed
                        	// below, so moving a string that already exists in To just drops it
                        	// from From.
                        	if (!exist)
                            	mToListModel.addElement(mFromListModel.get(movingItemsInds[i]));

                            mFromListModel.removeElementAt(movingItemsInds[i]);
                        }
                        
                        // Reselects the first row of each list when the move left it without a
                        // selection, so the next button press has something to act on; empty lists
                        // stay unselected.
                        if(mToList.isSelectionEmpty())
                        	mToList.setSelectedIndex(0); 
                        
                        if(mFromList.isSelectionEmpty())
                        	mFromList.setSelectedIndex(0); 
	                }
                    boolean isFromListModelEmpty = mFromListModel.isEmpty();
                }
                    }
            } ;
        
        mFromToButton.addActionListener(mFromToButtonAdapter);
    }
    
    private void registerToFromButton() {
    	
    	mToFromButtonAdapter = new ButtonAdapter(){
    		public void actionPerformed(ActionEvent pEvent)
    		{
	            // The To list allows only single selection, so at most one index is moved per
	            // press.
	            if ( !mToListModel.isEmpty() && !mToList.isSelectionEmpty() && mToListModel.getSize() >= 1) {
	            	int[] movingItemsInds = new int[mToList.getMaxSelectionIndex()];
                	movingItemsInds = mToList.getSelectedIndices();
	                for ( int i = movingItemsInds.length - 1; i >= 0; i--) {
	                	boolean exist = false;
                    	// Looks for a From entry whose string equals the selected To entry; a
                    	// match means the entry is removed from To without being copied back.
                    	for (int j = 0; j < mFromListModel.size() && !exist; j++)
                    	{
                    		String temp = null == mToListModel.get(movingItemsInds[i]).toString() ? "" : mFromListModel.get(j).toString();
                    		if (mToListModel.get(movingItemsInds[i]).toString().compareTo(temp) == 0)
                    			exist = true;
                    	}
                    	
                    	if (!exist)
	                    	mFromListModel.addElement(mToListModel.get(movingItemsInds[i]));
	
	                    mToListModel.removeElementAt(movingItemsInds[i]);
	                }
	                
	                // Same reselection rule as the forward move, keeping a current row in each
	                // non-empty list.
	                if(mFromList.isSelectionEmpty())
                    	mFromList.setSelectedIndex(0); 
                    
                    if(mToList.isSelectionEmpty())
                    	mToList.setSelectedIndex(0); 
	            }
            boolean isToListModelEmpty = mToListModel.isEmpty();
			} };
        
		mToFromButton.addActionListener(mToFromButtonAdapter);
    }
    
    private void registerFromToAllButton()
    {
    	// Copies every From entry not already present in To, in From order, then clears From; with
    	// To holding "a" and From holding "a","b", To ends as "a","b".
    	ButtonAdapter buttonAdapter = new ButtonAdapter()
    	{
    		public void actionPerformed(ActionEvent pEvent)
    		{
	    		if( !mFromListModel.isEmpty() )
				{
					// The loop only reads From, so indices stay stable; removal happens once
					// afterwards through clear.
					for (int counter = 0; counter < mFromListModel.getSize(); counter++) {
						
						boolean exist = false;
	                	for (int j = 0; j < mToListModel.size() && !exist; j++)
	                	{
	                		if (mFromListModel.get(counter).toString().compareTo(mToListModel.get(j).toString()) == 0)
	                			exist = true;
	                	}
	                	
	                	if (!exist)
	                		mToListModel.addElement(mFromListModel.elementAt(counter));
	                }
					mFromListModel.clear();
				
					mToList.setSelectedIndex(0);
				}
    		}
	    };
        mFromToAllButton.addActionListener(buttonAdapter);
    }
    
    private void registerToFromAllButton()
    {
    	// Mirror of the move-all action: copies every To entry absent from From into From, then
    	// empties To and selects the first From row.
    	ButtonAdapter buttonAdapter = new ButtonAdapter()
    	{
			public void actionPerformed(ActionEvent pEvent) {
				if( !mToListModel.isEmpty() )
				{
					for (int counter = 0; counter < mToListModel.getSize(); counter++)
					{
						boolean exist = false;
	                	for (int j = 0; j < mFromListModel.size() && !exist; j++)
	                	{
	                		if (mToListModel.get(counter).toString().compareTo(mFromListModel.get(j).toString()) == 0)
	                			exist = true;
	                	}
	                	
	                	if (!exist)
	                		mFromListModel.addElement(mToListModel.elementAt(counter));
	                }
					mToListModel.clear();
				
					mFromList.setSelectedIndex(0);
				}
			}
	    };
        mToFromAllButton.addActionListener(buttonAdapter);
    }
    
    
    /**
     * Sets mValues to pValues, fills a fresh From model from it and wraps the list in a scroll
     * pane sized 150x150 to 200x200 with no horizontal scroll bar, so long entries are cut off
     * rather than scrolled.
     */
    private void initFromWithValues(ArrayList<String> pValues,JPanel panel)
    {
    	mValues = pValues;
    	mFromListModel = new DefaultListModel();
    	for (String lInValuesCounter : mValues)
    		mFromListModel.addElement(lInValuesCounter);
    		
    	mFromList = new JList(mFromListModel);
    	
    	// Multiple-interval selection lets the forward button move several, non-adjacent rows at
    	// once.
    	mFromList.setSelectionMode(javax.swing.ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    	
    	mFromList.setBackground(Consts.EXTRICOM_TOOL_BACKGROUND_COLOR);
        
    	mFromList.setToolTipText(Messages.getString("ChooseFromListPanel.ToolTip.FromPanelToolTip"));
    	
        JScrollPane listPanel = new JScrollPane();
        listPanel.setBorder(BorderUIResource.getLoweredBevelBorderUIResource());
        listPanel.setPreferredSize(new Dimension(150,150));
        listPanel.setMinimumSize(new Dimension(150,150));
        listPanel.setMaximumSize(new Dimension(200,200));
        
        listPanel.getViewport().add(mFromList);
        listPanel.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        
        
        panel.setLayout(new BorderLayout());
        panel.add(listPanel, BorderLayout.CENTER);
        // Preselects the first entry so the forward button works without a click first.
        mFromList.setSelectedIndex(0);
    }
    
    /**
     * Same pane as initFromWithValues but with an empty model and no initial selection.
     */
    private void initFromWithoutValues(JPanel panel)
    {
    	mFromListModel = new DefaultListModel();
    	mFromList = new JList(mFromListModel);
    	
    	mFromList.setSelectionMode(javax.swing.ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    	
    	mFromList.setBackground(Consts.EXTRICOM_TOOL_BACKGROUND_COLOR);
        
    	mFromList.setToolTipText(Messages.getString("ChooseFromListPanel.ToolTip.FromPanelToolTip"));
    	
        JScrollPane listPanel = new JScrollPane();
        listPanel.setBorder(BorderUIResource.getLoweredBevelBorderUIResource());
        listPanel.setPreferredSize(new Dimension(150,150));
        listPanel.setMinimumSize(new Dimension(150,150));
        listPanel.setMaximumSize(new Dimension(200,200));
        
        listPanel.getViewport().add(mFromList);
        listPanel.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        
        
        panel.setLayout(new BorderLayout());
        panel.add(listPanel, BorderLayout.CENTER);
    }
    
    /**
     * Builds the To pane; single selection here is why the backward button moves one row per
     * press.
     */
    private void initToWithoutValues(JPanel panel)
    {
    	mToListModel = new DefaultListModel();
    	mToList = new JList(mToListModel);
    	mToList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
    	mToList.setBackground(Consts.EXTRICOM_TOOL_BACKGROUND_COLOR);
    	
    	JScrollPane listPanel = new JScrollPane();
        listPanel.setBorder(BorderUIResource.getLoweredBevelBorderUIResource());
        listPanel.setPreferredSize(new Dimension(150,150));
        listPanel.setMinimumSize(new Dimension(150,150));
        listPanel.setMaximumSize(new Dimension(200,200));
        listPanel.getViewport().add(mToList);
        listPanel.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        
        panel.setLayout(new BorderLayout());
        panel.add(listPanel, BorderLayout.CENTER);
    }

    
    /**
     * Attaches all four button actions and the double-click listener; must run only after the
     * buttons and both lists exist, which both constructors ensure by calling it last.
     */
    private void addRegisters()
    {
    	registerFromToButton();
    	registerToFromButton();
    	registerFromToAllButton();
    	registerToFromAllButton();
    	
    	 mFromList.setSelectedIndex(0);
        mToList.addMouseListener(new ToListSelectionListener());
    }
    
    /**
     * Replaces the From entries with pFromValues without removing nulls and without changing the
     * selection, then keeps the list as mValues.
     */
    public void setFromValues(ArrayList<String> pFromValues)
	{
		mFromListModel.clear();
		
		for(String lStringIterator : pFromValues)
			mFromListModel.addElement(lStringIterator);
    	
		mValues = pFromValues;
	}

    
    /**
     * Mouse listener on the To list that turns a double-click into a heavySelection notification;
     * all other mouse callbacks do nothing.
     */
    private class ToListSelectionListener implements MouseListener
    {
    	public ToListSelectionListener(){}

    	/**
    	 * Adds to the panel-wide listener list, so every registered listener hears every
    	 * double-click on the To list.
    	 */
    	public void addSelectionListener(ObjectSelectedListener pListener)
    	{
    		mListenersVec.add(pListener);
    	}
		
		public void mouseClicked(MouseEvent pEvent)
		{
			//fire an event only if click has more than 1 click count
			if(pEvent.getClickCount() > 1)
				fireHeavySelectionEvent();
		}
		
		public void mousePressed(MouseEvent pEvent){}
		
		public void mouseEntered(MouseEvent pEvent){}
		
		public void mouseExited(MouseEvent pEvent){}
		
		public void mouseReleased(MouseEvent pEvent){}
		
		public void actionPerformed(ActionEvent pEvent){}
    }
    
    /**
     * Sends one ObjectSelectedEvent whose source is this panel to each registered listener, in
     * registration order.
     */
    public void fireHeavySelectionEvent()
	{
		ObjectSelectedEvent event = new ObjectSelectedEvent(this);
		for(ObjectSelectedListener lInListenersVec : mListenersVec)
			lInListenersVec.heavySelection(event);
	}

    
    /**
     * Demo frame with 100 From entries "try 0" to "try 99"; the addValue calls afterwards move the
     * first two into To, and the third string, absent from From, is only added to To.
     */
    public static void main(String pArgs[]){
    	ArrayList<String> av = new ArrayList<>();
    	
    	for(int i = 0; i < 100; i++)
    		av.add("try " + new Integer(i).toString()); 
    	
    	javax.swing.JFrame xx = new JFrame();
    	
    	UIChooseFromListPanel panpan = new UIChooseFromListPanel(av, true);
    	
    	xx.getContentPane().add( panpan );
    	
    	xx.setVisible(true);
    	xx.setEnabled(true);
    	xx.setDefaultCloseOperation(javax.swing.JFrame.EXIT_ON_CLOSE);
    	xx.pack();
    	
    	panpan.addValue("try 0");
    	panpan.addValue("try 1");
    	panpan.addValue("Jericho");
    }
}
