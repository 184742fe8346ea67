package utils.ui;

import java.awt.Graphics;

import javax.swing.JComponent;

import utils.Consts;

/**
 * Creates a Corner from where the Rulers starts.
 */
public class Corner extends JComponent
{
    static final long serialVersionUID = 139L;

    /**
     * Draws the Ruler Corner
     *
     * @param   pGraphics
     *          reference to a Graphics Context
     */
    @Override
    protected void paintComponent(Graphics pGraphics)
    {
        pGraphics.setColor(Consts.RULER_CORENER_COLOR);
        // Fills the full current bounds, so the corner always matches whatever size the layout
        // gives it.
        pGraphics.fillRect(0, 0, getWidth(), getHeight());
    } // end of paintComponent()
} // end of Corner Class
