import java.awt.Color;
import java.awt.Graphics;

/**
 * Obstacle that scrolls left with the line. A bonus is drawn as a green square and a malus as a
 * red triangle, both taille wide from x and centred vertically on y.
 */
public class BonusMalus extends ObjetGraphique {
    public boolean estBonus; // true = bonus, false = malus
    public boolean actif = true;
    public int taille = 15;

    public BonusMalus(double x, double y, boolean estBonus) {
        this.x = x;
        this.y = y;
        this.estBonus = estBonus;
    }

    @Override
    void Afficher(Graphics zr) {
        // An inactive object is neither drawn nor counted as touched.
        if (!actif)
            return;
        if (estBonus) {
            zr.setColor(Color.green);
            zr.fillRect((int) x, (int) y - taille / 2, taille, taille);
        } else {
            zr.setColor(Color.red);
            int[] xs = { (int) x, (int) x + taille / 2, (int) x + taille };
            int[] ys = { (int) y + taille / 2, (int) y - taille / 2, (int) y + taille / 2 };
            zr.fillPolygon(xs, ys, 3);
        }
    }

    @Override
    void Animer() {
        // Moves 5 px per tick, the same as the Ligne segments, so it stays on the segment it was
        // placed on.
        x -= 5;
    }

    // Méthode pour déterminer la collision avec le cercle du joueur
    public boolean estTouche(Cercle cercle) {
        if (!actif)
            return false;
        // Approche simple : collision si la distance entre le centre de l'objet et
        // le centre du cercle est inférieure à la somme des rayons
        double dx = (x + taille / 2.0) - cercle.x;
        // The shape's centre is (x + taille/2, y). With taille 15 and rayon 30, a touch happens
        // below a distance of 37.5.
        double dy = y - cercle.y;
        double dist = Math.sqrt(dx * dx + dy * dy);
        return dist < cercle.getRayon() + taille / 2.0;
    }
}
