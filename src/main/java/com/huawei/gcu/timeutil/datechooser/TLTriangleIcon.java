/*
 * Draws a small filled triangle in one color at a fixed size, 8 by 4 pixels by default, pointing
 * up for UP and down for any other type value.
 */
package com.huawei.gcu.timeutil.datechooser;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Polygon;

import javax.swing.Icon;

public class TLTriangleIcon implements Icon
{
    public static final int UP = 0;
    
    public static final int DOWN = 1;
    
    private Color color = null;
    
    private int triType = 0;
    
    private int iconWidth = 0;
    
    private int iconHeight = 0;
    
    public TLTriangleIcon(Color color, int triangleType)
    {
        this(color, triangleType, 8, 4);
    }
    
    public TLTriangleIcon(Color color, int triangleType, int iconWidth, int iconHeight)
    {
        this.color = color;
        triType = triangleType;
        this.iconWidth = iconWidth;
        this.iconHeight = iconHeight;
    }
    
    @Override
    public int getIconWidth()
    {
        return iconWidth;
    }
    
    @Override
    public int getIconHeight()
    {
        return iconHeight;
    }
    
    @Override
    public void paintIcon(Component component, Graphics graphics, int x, int y)
    {
        graphics.setColor(color);
        Polygon p = new Polygon();
        // Up has its apex at the top centre and its base along the bottom edge. Down has its base
        // on the top row, inset one pixel at each side, and its apex on the last pixel row; for
        // example, an 8x4 down icon spans x+1 to x+7 and ends at y+3.
        if (triType == UP)
        {
            p.addPoint(x + getIconWidth() / 2, y);
            p.addPoint(x, y + getIconHeight());
            p.addPoint(x + getIconWidth(), y + getIconHeight());
        }
        else
        {
            p.addPoint(x + 1, y);
            p.addPoint(x + getIconWidth() - 1, y);
            p.addPoint(x + getIconWidth() / 2, y + getIconHeight() - 1);
        }
        graphics.fillPolygon(p);
    }
}
