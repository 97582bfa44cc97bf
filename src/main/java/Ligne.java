import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.ArrayList;

/**
 * 400 segments chained end to start from (800, 200). The whole line scrolls 5 px per tick.
 */
public class Ligne extends ObjetGraphique {

    protected int nbSegments = 400;
    /**
     * Must match the x of the Cercle objects, 400.
     */
    protected double xCercle = 400;
    protected Segment SegCourant;
    protected ArrayList<Segment> listeSegments;

    public Ligne() {
        super();
        listeSegments = new ArrayList<Segment>();

        double xDepart = 800;
        double yDepart = 200;

        for (int i = 0; i < nbSegments; i++) {
            // Each segment is 80 to 100 px wide and rises or falls by up to 20 px.
            double longX = Math.random() * 20 + 80;
            double longY = Math.random() * 40 - 20;

            // Création du segment
            Segment Seg = new Segment(xDepart, yDepart, longX, longY);
            Seg.setCouleur(new Color(0.2f, 0.2f, 0.2f));

            // Ajout du segment dans la liste des segments
            listeSegments.add(Seg);

            // Décalage des coordonnées des départs des futurs segments
            xDepart = xDepart + longX;
            yDepart = yDepart + longY;
        }

    }

    /**
     * The current segment is only updated while painting, so estDansCercle uses the value from the
     * last paint.
     */
    @Override
    public void Afficher(Graphics zr) {
        Graphics2D gr2D = (Graphics2D) zr;
        gr2D.setStroke(new BasicStroke(3));

        // It advances only after xCercle has passed the current segment's end. Segments are at
        // least 80 px wide against 5 px per tick, so none is skipped.
        for (Segment segment : listeSegments) {
            segment.Afficher(zr);
            // Recherche du segment courant
            if (SegCourant == null) {
                // Première recherche :
                if (xCercle >= segment.x && xCercle <= segment.x + segment.xLong) {
                    // c'est le segment courant
                    SegCourant = segment;
                }
            } else {
                // On cherche si le cercle est sur le segment qui suit le courant
                // on considère qu'à un moment donné, le cercle ne peut être que sur le segment
                // courant ou celui qui suit
                if (SegCourant.x + SegCourant.xLong < xCercle &&
                        segment.x <= xCercle &&
                        segment.x + segment.xLong >= xCercle) {
                    // c'est le nouveau segment courant
                    SegCourant = segment;
                }
            }
        }
    }

    @Override
    public void Animer() {
        for (Segment segment : listeSegments) {
            segment.x -= 5;
        }
    }

    /**
     * Checks whether the line point at xCercle lies within rayon of the circle centre. The current
     * segment is coloured green or red to match.
     */
    public boolean estDansCercle(Cercle cercle) {
        
        boolean dansCercle = false;

        // False while no segment has yet reached xCercle.
        if (SegCourant != null) {
            // y de la ligne au niveau de xCercle
            double yLigneDansCercle = SegCourant.y + SegCourant.yLong / SegCourant.xLong * (xCercle - SegCourant.x);

            // xLong is at least 80, so the slope in yLigneDansCercle is finite.
            if (Math.sqrt(Math.pow(xCercle - cercle.x, 2) + Math.pow(yLigneDansCercle - cercle.y, 2)) <= cercle.rayon) {
                SegCourant.setCouleur(Color.GREEN);
                dansCercle = true;
            } else {
                SegCourant.setCouleur(Color.RED);
                dansCercle = false;
            }
        }
        return dansCercle;
    }

    public Segment getSegCourant() {
        return this.SegCourant;
    }

}
