import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Game controller. It handles the UP and SPACE keys and runs once per Timer tick.
 */
public class Jeu implements KeyListener, ActionListener {

    protected ZoneDessin ecran;
    protected Cercle demiCercleAvant;
    protected Cercle demiCercleArriere;
    protected Ligne laLigne;
    protected ArrayList<BonusMalus> listeBonusMalus;
    protected Timer horloge;
    protected double score = 0;
    protected JLabel labScore;
    protected JLabel labTriche;
    protected boolean jeuCommence = false;
    protected boolean modeTriche = false;
    private int utilisateurId;

    public Jeu(int utilisateurId) {
        ecran = new ZoneDessin();
        // Both halves start at 90 degrees. Extents of -180 and 180 draw opposite sides.
        demiCercleAvant = new Cercle(90, -180);
        demiCercleArriere = new Cercle(90, 180);
        laLigne = new Ligne();
        // Un bonus ou un malus au début de chaque dixième segment de la ligne
        listeBonusMalus = new ArrayList<BonusMalus>();
        // 400 segments give 40 objects. Each sits within 40 px of its segment's start height and
        // has an even chance of being a bonus or a malus.
        for (int i = 0; i < laLigne.listeSegments.size(); i += 10) {
            Segment seg = laLigne.listeSegments.get(i);
            listeBonusMalus.add(new BonusMalus(seg.x, seg.y + Math.random() * 80 - 40, Math.random() < 0.5));
        }
        this.utilisateurId = utilisateurId;

        // Already created at startup. IF NOT EXISTS makes this second call harmless.
        GestionBDD.creerTableUtilisateurSiAbsente();
        GestionBDD.creerTableScoreSiAbsente();

        // The null layout lets setBounds place the labels and the scores button.
        ecran.setLayout(null);

        labScore = new JLabel();
        labScore.setText("<html><h3>score : 0</h3></html>");
        labScore.setBounds(20, 0, 200, 50);
        ecran.add(labScore);
        labTriche = new JLabel();
        labTriche.setText("<html><h3 style='color:red;'>Mode de triche activ\u00c3\u00a9</h3></html>");
        labTriche.setBounds(600, 0, 200, 50);
        labTriche.setVisible(false);
        ecran.add(labTriche);
    }

    @Override
    public void keyPressed(KeyEvent e) {
        int code = e.getKeyCode();
        if (code == KeyEvent.VK_UP) {
            demiCercleAvant.Monter();
            demiCercleArriere.Monter();
        }
        // SPACE toggles cheat mode at any moment, mid-game included.
        if (code == KeyEvent.VK_SPACE) {
            modeTriche = !modeTriche;
            labTriche.setVisible(modeTriche);
        }
    }

    @Override
    public void keyReleased(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_UP) {
            demiCercleAvant.ArreterMonter();
            demiCercleArriere.ArreterMonter();
        }
    }

    @Override
    public void keyTyped(KeyEvent e) {
    }

    public void demarrer() {
        JFrame fen = new JFrame();

        // Ajout des objets graphiques à la zone de dessin
        ecran.ajouterObjet(demiCercleArriere);
        ecran.ajouterObjet(laLigne);
        for (BonusMalus objet : listeBonusMalus)
            ecran.ajouterObjet(objet);
        ecran.ajouterObjet(demiCercleAvant);
        ecran.addKeyListener(this);
        ecran.setFocusable(true);

        // Mise en place de la zone de dessin dans la fenêtre
        fen.setContentPane(ecran);
        fen.pack();
        fen.setLocation(100, 100);
        fen.setVisible(true); // devient visible à ce moment
        // Requested after setVisible so key events reach ecran. The scores button is not focusable
        // for the same reason.
        ecran.requestFocusInWindow();
        fen.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        // Ajout du bouton pour afficher les scores de l'utilisateur
        JButton btnScores = BoutonScoresUtilisateur.creerBouton(fen, utilisateurId);
        ecran.add(btnScores);

        // Création du timer, démarré une fois la connexion établie dans un thread
        // séparé
        horloge = new Timer(40, this); // déclenchement des événements toutes les 40ms
        // The timer starts, on the Swing thread, only if new NiveauxDataConnect() returns without
        // an exception. Otherwise nothing ever moves.
        Thread t = new Thread(() -> {
            try {
                new NiveauxDataConnect();
                System.out.println("Connexion r\u00c3\u00a9ussie !!!");
                SwingUtilities.invokeLater(() -> {
                    if (horloge != null && !horloge.isRunning()) {
                        horloge.start();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                System.err.println("Erreur lors de l'initialisation de la connexion \u00c3\u00a0 la base de donn\u00c3\u00a9es : "
                        + e.getMessage());
            }
        });
        t.start();

        // Couleur des demis cerlces avant et arrière
        demiCercleArriere.setCouleur(new Color(26, 95, 161));
        demiCercleAvant.setCouleur(new Color(26, 95, 161));

    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ecran.traiterBoucleAnimation();

        // Un bonus ou un malus touché compte une seule fois puis disparaît
        for (BonusMalus objet : listeBonusMalus) {
            if (objet.estTouche(demiCercleAvant)) {
                score += objet.estBonus ? 50 : -50;
                objet.actif = false;
            }
        }

        // +5 per tick, 125 per second. With no current segment, neither the score nor the loss
        // check runs.
        if (laLigne.estDansCercle(demiCercleAvant)) {
            score += 5;
            jeuCommence = true;
        } else if (laLigne.getSegCourant() == null) {

        } else {
            // Outside the circle without cheat mode: the timer stops, so the score is saved once,
            // truncated to int.
            if (!modeTriche) {
                // On arrête le jeu et on signale la partie perdue
                horloge.stop();
                ecran.partiePerdue = true;
                ecran.repaint();
                // enregistrer le score dans la BDD
                GestionBDD.ajouterScore((int) score, utilisateurId);
            } else if (laLigne.getSegCourant() != null) {
                // Mode triche : le cercle suit la trajectoire de la ligne
                double yLigne = laLigne.SegCourant.y
                        + (laLigne.SegCourant.yLong / laLigne.SegCourant.xLong) * (demiCercleAvant.x - laLigne.SegCourant.x);
                // Height of the line at the circle's x. Example: segment at x 380, y 200, xLong
                // 100, yLong 20, circle at x 400 gives 204.
                demiCercleAvant.y = yLigne;
                demiCercleArriere.y = yLigne;
                demiCercleAvant.resetVitesse();
                demiCercleArriere.resetVitesse();
            }
        }
        // The score is a double, so it is shown as, for example, "score : 55.0".
        labScore.setText("<html><h3>score : " + score + "</h3></html>");

    }
}
