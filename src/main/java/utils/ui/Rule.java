/*
 * Paints a ruler strip along one edge, with ticks at a fixed pixel spacing and a numeric label per
 * tick. The spacing comes either from the screen resolution or from a given pixels-per-meter
 * scale, used as is in metric mode or divided by the shared feet conversion constant otherwise.
 * Each setter recomputes the spacing and repaints. Painting covers only the clip rectangle, laying
 * ticks out from zero up to one increment past its far edge.
 */
package utils.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Toolkit;

import javax.swing.JComponent;

import utils.Consts;

public class Rule extends JComponent
{
	public static final int	INCH = Toolkit.getDefaultToolkit().getScreenResolution();     
	public static final int	HORIZONTAL = 0;
	public static final int	VERTICAL = 1;
	/**
	 * Thickness in pixels of the strip across its orientation; the preferred-size setters fix this
	 * side and take the other side as their argument.
	 */
	public static final int	SIZE = 35; 

	static final long		serialVersionUID = 1922L;
	public int				mOrientation;
	public boolean			mIsMetric;
	private Double			mIncrement; 
	private Double			mUnits;  

	public Rule(int pOrientation,boolean pIsMetric)
	{
		mOrientation = pOrientation;
		mIsMetric = pIsMetric;
		setIncrementAndUnits();
	}

	public void setIsMetric(boolean pIsMetric)
	{
		mIsMetric = pIsMetric;
		setIncrementAndUnits();
		this.repaint();
	}
	
	public void setIsMetric(boolean pIsMetric,Double pPixelsPerMeter)
	{
		mIsMetric = pIsMetric;
		setIncrementAndUnits(pPixelsPerMeter);
		this.repaint();
	}

	public void setIncrementAndUnits()
	{
		if (mIsMetric)
		{ 
			// Screen pixels per inch divided by 2.54 gives the pixel distance between ticks; the
			// increment always equals the unit here.
			mUnits = INCH / 2.54;
			mIncrement = mUnits;
		}
		else
		{  
			mUnits = INCH / (Consts.METERS_TO_FEET_CONVERSION * 2.54);
			mIncrement = mUnits;
					
		}
	}
	
	public void setIncrementAndUnits(Double pPixelsPerMeter)
	{
		if (mIsMetric)
		{ 
			mUnits = pPixelsPerMeter;
			mIncrement = mUnits;
		}
		else
		{  
			// The caller's scale is taken as pixels per meter; in non-metric mode it is divided by
			// the conversion constant.
			mUnits = pPixelsPerMeter / Consts.METERS_TO_FEET_CONVERSION;
			mIncrement = mUnits;
					
		}
	}
	
	public boolean isMetric()
	{
		return mIsMetric;
	}
	
	public Double getIncrement()
	{
		return mIncrement;
	}

	public void setPreferredHeight(int pHeight)
	{
		setPreferredSize(new Dimension(SIZE,pHeight));
	}

	public void setPreferredWidth(int pWidth)
	{
		setPreferredSize(new Dimension(pWidth,SIZE));
	}

	@Override
	protected void paintComponent(Graphics g)
	{
		Rectangle drawHere = g.getClipBounds();
		int			lDrawCounter = 1;
		int 		lDrawEvaluator = 1;
		int			lEnd = 0;
		int			lTickLength = 0;
		String		lText = null;
		
		// Fill clipping area with the ruler color.
		g.setColor(Consts.RULER_CORENER_COLOR);
		g.fillRect(drawHere.x, drawHere.y, drawHere.width, drawHere.height);

		// Do the ruler labels in a small font that's black.
		g.setFont(new Font("SansSerif", Font.PLAIN, 10));
		g.setColor(Color.black);

		// Use clipping bounds to calculate the last tick location.
		if (mOrientation == HORIZONTAL)
		{
			// Truncates to the clip end plus one increment: a clip ending at 500 with increment 40
			// gives 13.5 * 40 = 540, so the last partly visible tick is still drawn.
			lEnd = new Double(((new Double(drawHere.x + drawHere.width).doubleValue())/mIncrement + 1) * mIncrement).intValue();
		}
		else
		{
			lEnd = new Double(((new Double(drawHere.y + drawHere.height).doubleValue() )/mIncrement + 1) * mIncrement).intValue();
		}

		// The zero label and the ticks are laid out from 0 on every paint, so a partial repaint
		// draws what a full one draws; the clip keeps the rest. The loop begins at the first
		// increment.
		lText = Integer.toString(0) + (mIsMetric ? " met." : " feet");
		lTickLength = 10;
		if (mOrientation == HORIZONTAL)
		{
			g.drawLine(0, SIZE-1, 0, SIZE-lTickLength-1);
			g.drawString(lText,2,21);
		}
		else
		{
			g.drawLine(SIZE-1, 0, SIZE-lTickLength-1, 0);
			g.drawString(lText,9,10);
		}
		lText = null;

		// Thins out the ticks so that roughly fifteen fit across the screen width. A screen width
		// of 1920 and increment 40 give 1920/600 = 3, so only every third tick is drawn; a large
		// increment gives 0, which is raised to 1.
		lDrawEvaluator = new Double(new Double(Toolkit.getDefaultToolkit().getScreenSize().getWidth())/(mIncrement* 15)).intValue();
		if (lDrawEvaluator == 0)
		{
			lDrawEvaluator = 1;
		} 

		// ticks and labels
		for (Double i = mIncrement; i < lEnd; i = lDrawCounter * mIncrement)
		{
			// Exact double comparison: when the position is a whole multiple of the unit, the tick
			// is long and is labelled by the rounded count; otherwise it is short and is labelled
			// by the truncated (i+1)/mUnits.
			if (Math.round(i / mUnits) * mUnits == i)
			{
				lTickLength = 10;
				lText = Long.toString(Math.round(i / mUnits));
			}
			else
			{
				lTickLength = 7;
				lText = Integer.toString(new Double(new Double(i.doubleValue()+1)/mUnits).intValue());
			}

			if (lTickLength != 0 && lDrawCounter % lDrawEvaluator == 0)
			{
				if (mOrientation == HORIZONTAL)
				{
					g.drawLine(new Double(i).intValue(), SIZE-1, new Double(i).intValue(), SIZE-lTickLength-1);
					if (lText != null)
						g.drawString(lText, new Double(i).intValue()-3, 21);
				}
				else
				{
					g.drawLine(SIZE-1, new Double(i).intValue(), SIZE-lTickLength-1, new Double(i).intValue());
					if (lText != null)
						g.drawString(lText, 9, new Double(i).intValue()+3);
				}
			}
			lDrawCounter++;
		}
	}
}
