public class LineaAppli {
    public static void main(String[] args) {
        // Lance la fenêtre de connexion
        new CadreDeConnexion();
    }
}
