/**
 * Holds one game level's settings (id, name, line speed, segment count, image path, score
 * multiplier and circle colour), set once by the constructor and read directly through its
 * protected fields.
 */
public class Niveau {
    protected int id;
    protected String nom;
    protected int vitesseLigne;
    protected int nbSegments;
    protected String image;
    protected int multiplicateurScore;
    protected String couleurCercle;

    public Niveau(int id, String nom, int vitesseLigne, int nbSegments, String image, int multiplicateurScore,
            String couleurCercle) {
        this.id = id;
        this.nom = nom;
        this.vitesseLigne = vitesseLigne;
        this.nbSegments = nbSegments;
        this.image = image;
        this.multiplicateurScore = multiplicateurScore;
        this.couleurCercle = couleurCercle;
    }
}
