/**
 * Entry point. The game window is opened later by the login frame.
 */
public class LineaAppli {
    public static void main(String[] args) {
        // Tables utilisateur et score, avant toute inscription ou connexion
        GestionBDD.creerTableUtilisateurSiAbsente();
        GestionBDD.creerTableScoreSiAbsente();
        // Lance la fenêtre de connexion
        new CadreDeConnexion();
    }
}
