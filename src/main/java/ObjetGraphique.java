/*
 * Base for drawable items: holds a position and colour, and leaves drawing and per-frame movement
 * to each subclass.
 */
import java.awt.Color;
import java.awt.Graphics;

abstract class ObjetGraphique {
	public ObjetGraphique() {
		
	}
	protected double x;
	protected double y;
	protected Color couleur = new Color(0, 0.2f, 0.2f);
	
	abstract void Afficher(Graphics g);
	abstract void Animer();
	
	public double getX() {return this.x;}
	public double getY() {return this.y;}

	public void setCouleur(Color c) {
		this.couleur = c;
	}
}
