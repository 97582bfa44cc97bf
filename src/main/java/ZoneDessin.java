/*
 * Swing panel that keeps a list of drawable objects, moves each one per call to
 * traiterBoucleAnimation and redraws them in insertion order, so later objects cover earlier ones.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.ArrayList;

import javax.swing.JPanel;

public class ZoneDessin extends JPanel {
	private static final long serialVersionUID = 1L;
	public boolean partiePerdue = false;
	protected boolean estArrete;
	protected ArrayList<ObjetGraphique> listeObjets;
	
	public ZoneDessin() {
		this.setLayout(new BorderLayout());
		this.estArrete = false;
		this.listeObjets = new ArrayList<ObjetGraphique>();
		this.setPreferredSize(new Dimension(800, 600));
		this.setBackground(new Color(220, 170,0));
	}
	
	public void ajouterObjet(ObjetGraphique o) {
		this.listeObjets.add(o);
	}
	public void arreter() { this.estArrete = true; }
	
	public void demarrer() { this.estArrete = false; }
	
	public void traiterBoucleAnimation() {
		
		// While stopped, neither Animer nor repaint runs, so the picture freezes until demarrer is
		// called.
		if (this.estArrete) { return; }

		for (var objet : this.listeObjets) {
			objet.Animer();
		}

		this.repaint();
	}

	@Override
	public void paintComponent(Graphics g) {
		super.paintComponent(g);

		((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		
		for (var objet : this.listeObjets) {
			objet.Afficher(g);
		}
		
		// Drawn after every object so the GAME OVER text stays on top; 300 is the text baseline.
		if(partiePerdue){
            g.setColor(Color.RED);
            g.setFont(new Font("Arial", Font.BOLD, 50));
            g.drawString("GAME OVER", 250, 300);
		}
	}
}
