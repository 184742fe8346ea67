/*
 * Shows a modal progress dialog for a Task and closes it when the task reports done. go() starts a
 * one-second Swing Timer and the task, centres the dialog and shows it. Each tick copies
 * getCurrent() into the bar, whose range is 0 to the getLengthOfTask() value read at construction.
 * On completion the tick beeps, stops the timer and disposes both the dialog and its unseen owner
 * frame.
 */
package utils.ui;

import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.Timer;

import utils.Task;

/**
 * Progress bar dialog
 */

public class UIProgressBar extends JDialog
{
	static final long serialVersionUID = 0x000c;
	public static final int ONE_SECOND = 1000;

	private JProgressBar mProgressBar;
	private Task mTask;
	private Timer mTimer;

	public UIProgressBar(Task pTask, String pTitle)
	{
		super(new JFrame(), true);
		setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		setTitle(pTitle);
		setResizable(true);
		// The close button does nothing, so only task completion closes the dialog.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		mTask = pTask;
		mProgressBar = new JProgressBar(0, mTask.getLengthOfTask());
		mProgressBar.setValue(0);
		mProgressBar.setStringPainted(true);
		JPanel panel = new JPanel();
		panel.add(mProgressBar);
		setContentPane(panel);
		// Create a timer.
		mTimer = new Timer(ONE_SECOND, new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				mProgressBar.setValue(mTask.getCurrent());
				if (mTask.done())
				{
					java.awt.Toolkit.getDefaultToolkit().beep();
					mTimer.stop();
					dispose();
					getOwner().dispose();
				}
			}
		});
	}

	public void go()
	{
		mTimer.start();
		mTask.start();
		pack();
		Dimension screensize = Toolkit.getDefaultToolkit().getScreenSize();

		setBounds((screensize.width - getWidth()) / 2, (screensize.height - getHeight()) / 2, getWidth(), getHeight());
		// The dialog is modal, so this call blocks until the timer disposes it; the timer and task
		// are therefore started before it.
		setVisible(true);
	}
}
