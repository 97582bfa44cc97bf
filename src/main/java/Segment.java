/*
 * Draws a line from (x, y) to (x + xLong, y + yLong), so the default segment runs from (0, 0) to
 * (50, 50); Animer is empty, so segments never move.
 */
import java.awt.Graphics;

public class Segment extends ObjetGraphique {
	protected double xLong;
	protected double yLong;
	
	public Segment() {
		super();
		this.x = 0.0;
		this.y = 0.0;
		this.xLong = 50.0;
		this.yLong = 50.0;
	}
	
	public Segment(double x, double y, double xLong, double yLong) {
		super();
		this.x = x;
		this.y = y;
		this.xLong = xLong;
		this.yLong = yLong;
	}

	@Override
	void Afficher(Graphics g) {
		g.setColor(this.couleur);
		
		g.drawLine(
			    (int) Math.round(this.x),
			    (int) Math.round(this.y),
			    (int) Math.round(this.x + this.xLong),
			    (int) Math.round(this.y + this.yLong)
			);
	}
	
	@Override
	void Animer() {
		
	}
}
