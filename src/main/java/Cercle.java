/*
 * Moves the player as an elliptical arc under simple gravity: Animer advances one tick of vertical
 * speed and position, Monter and ArreterMonter switch an upward impulse on and off, and the speed
 * reverses at the top or bottom of the screen.
 */
import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Arc2D;

public class Cercle extends ObjetGraphique {
    protected double rayon = 30;
    protected double depY = 0;
    protected double debut = 0;
    protected double fin = 360;
    protected boolean montee = false;
    protected double vitesse = -1;
    protected double pas = 0.2;
    protected double impulsion = 25;
    protected static final double plafond = 0;
    protected double sol = 600;

    public Cercle() {
        super();
        x = 400;
        y = 200;
    }

    /**
     * debut is Arc2D's start angle and fin its extent in degrees, so (90, -180) draws the right
     * half and (90, 180) the left half.
     */
    public Cercle(double debut, double fin) {
        super();
        x = 400;
        y = 200;
        this.debut = debut;
        this.fin = fin;
    }

    public double getRayon() {
        return rayon;
    }

    @Override
    public double getY() {
        return y;
    }

    public void Monter() {
        montee = true;
    }

    public void ArreterMonter() {
        montee = false;
    }

    @Override
    void Afficher(Graphics zr) {
        Graphics2D g2d = (Graphics2D) zr;
        g2d.setStroke(new BasicStroke(5.0f));

        zr.setColor(couleur);
        // The bounding box is rayon wide and 2*rayon tall, centered on (x, y).
        g2d.draw(new Arc2D.Double(x - rayon / 2, y - rayon, rayon, rayon * 2, debut, fin, Arc2D.OPEN));
    }

    @Override
    void Animer() {
        // Gravité !
        vitesse += 9.81 * pas;

        // Impulsion si ascension !
        if (montee) {
            // With pas 0.2, gravity adds 1.962 per tick and climbing subtracts 5, a net change of
            // -3.038.
            vitesse -= impulsion * pas;
        }

        // Valeur pas trop grande
        depY = pas * vitesse;
        // Clamping to ±10 pixels per tick only takes effect once the absolute value of vitesse
        // exceeds 50.
        if (depY < -10) {
            depY = -10;
        }
        if (depY > 10) {
            depY = 10;
        }
        y += depY;

        // Sorti de l'écran, on repart en sens inverse !
        this.verification_cercle_out();
    }

    public void verification_cercle_out() {
        if (this.y < plafond || this.y + this.rayon >= sol)
            vitesse = -vitesse;
    }

    public void resetVitesse() {
        this.vitesse = 0;
    }

}
