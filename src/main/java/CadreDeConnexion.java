/*
 * Shows a login window where "Entrer" checks the typed name and password against the database. On
 * a matching account it closes itself and starts a game with that account's id. "Créer un compte"
 * opens a separate sign-up window whose "Créer" button creates the account through the database
 * layer. Both windows build the same centered vertical column of title, labelled fields and
 * buttons. The frame is made visible only after every listener is attached.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagLayout;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class CadreDeConnexion extends JFrame {
    public CadreDeConnexion() {
        setTitle("Connexion Linea");
        setSize(800, 600);
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setLocationRelativeTo(null);

        // A GridBagLayout holding a single child with default constraints keeps it centered at its
        // preferred size, so the box stays in the middle when the frame is resized.
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setBackground(new Color(30, 30, 30));
        add(panel);

        Box vbox = Box.createVerticalBox();

        JLabel titre = new JLabel("CONNEXION");
        titre.setForeground(Color.WHITE);
        titre.setFont(new Font("Arial", Font.BOLD, 24));
        titre.setAlignmentX(Component.CENTER_ALIGNMENT);

        JTextField userText = new JTextField(15);
        // BoxLayout stretches components up to their maximum size; capping it at 250x30 stops the
        // fields from filling the whole column width.
        userText.setMaximumSize(new Dimension(250, 30));

        JPasswordField mdpText = new JPasswordField(15);
        mdpText.setMaximumSize(new Dimension(250, 30));

        JButton connexionBouton = new JButton("Entrer");
        connexionBouton.setBackground(new Color(70, 130, 180));
        connexionBouton.setForeground(Color.WHITE);
        connexionBouton.setFocusPainted(false);
        connexionBouton.setAlignmentX(Component.CENTER_ALIGNMENT);

        vbox.add(titre);
        vbox.add(Box.createVerticalStrut(30));
        vbox.add(new JLabel("<html><font color='white'>Utilisateur :</font></html>"));
        vbox.add(userText);
        vbox.add(Box.createVerticalStrut(15));
        vbox.add(new JLabel("<html><font color='white'>Mot de passe :</font></html>"));
        vbox.add(mdpText);
        vbox.add(Box.createVerticalStrut(30));
        vbox.add(connexionBouton);
        vbox.add(Box.createVerticalStrut(10)); // espace avant le bouton "Créer un compte"

        JButton signupBouton = new JButton("Créer un compte");
        signupBouton.setBackground(new Color(70, 130, 180));
        signupBouton.setForeground(Color.WHITE);
        signupBouton.setFocusPainted(false);
        signupBouton.setAlignmentX(Component.CENTER_ALIGNMENT);
        vbox.add(signupBouton);

        panel.add(vbox);

        // Action de connexion
        connexionBouton.addActionListener(e -> {
            String user = userText.getText();
            // getPassword returns a char array, turned into a String here to pass to the database
            // check.
            String mdp = new String(mdpText.getPassword());
            int utilisateurId = GestionBDD.verifierConnexion(user, mdp); // Méthode avec vérification en BDD

            // verifierConnexion returns -1 for an unknown name, a wrong password or a database
            // error, so all three end in the same refusal message.
            if (utilisateurId != -1) {
                // dispose releases this frame without triggering EXIT_ON_CLOSE, which only reacts
                // to the user closing the window, so the program keeps running into the game
                // window.
                dispose();
                Jeu partie = new Jeu(utilisateurId);
                partie.demarrer();
            } else {
                JOptionPane.showMessageDialog(this, "Acces refuse");
            }
        });

        // Écouteur pour créer un compte
        signupBouton.addActionListener(ev -> {
            // A new sign-up window is built on every click, so repeated clicks open several
            // independent windows.
            JFrame fenetreInscription = new JFrame("Creation de compte");
            fenetreInscription.setSize(800, 600);
            // DISPOSE_ON_CLOSE closes only the sign-up window; the login window stays open for
            // signing in afterwards.
            fenetreInscription.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
            fenetreInscription.setLocationRelativeTo(null);

            JPanel panneauInscription = new JPanel(new GridBagLayout());
            panneauInscription.setBackground(new Color(30, 30, 30));
            fenetreInscription.add(panneauInscription);

            Box boiteInscription = Box.createVerticalBox();

            JLabel titreInscription = new JLabel("CREATION DE COMPTE");
            titreInscription.setForeground(Color.WHITE);
            titreInscription.setFont(new Font("Arial", Font.BOLD, 24));
            titreInscription.setAlignmentX(Component.CENTER_ALIGNMENT);

            JTextField userCreation = new JTextField(15);
            userCreation.setMaximumSize(new Dimension(250, 30));

            JPasswordField mdpCreation = new JPasswordField(15);
            mdpCreation.setMaximumSize(new Dimension(250, 30));

            JButton creerBouton = new JButton("Créer");
            creerBouton.setBackground(new Color(70, 130, 180));
            creerBouton.setForeground(Color.WHITE);
            creerBouton.setFocusPainted(false);
            creerBouton.setAlignmentX(Component.CENTER_ALIGNMENT);

            boiteInscription.add(titreInscription);
            boiteInscription.add(Box.createVerticalStrut(30));
            boiteInscription
                    .add(new JLabel("<html><font color='white'>Nouvel utilisateur :</font></html>"));
            boiteInscription.add(userCreation);
            boiteInscription.add(Box.createVerticalStrut(15));
            boiteInscription.add(new JLabel("<html><font color='white'>Mot de passe :</font></html>"));
            boiteInscription.add(mdpCreation);
            boiteInscription.add(Box.createVerticalStrut(30));
            boiteInscription.add(creerBouton);

            panneauInscription.add(boiteInscription);

            // Action quand on clique sur "Créer"
            creerBouton.addActionListener(e -> {
                // The name is trimmed but the password is not, so " bob " registers as "bob" while
                // spaces inside a password are kept.
                String nom = userCreation.getText().trim();
                String mot = new String(mdpCreation.getPassword());

                if (nom.isEmpty() || mot.isEmpty()) {
                    JOptionPane.showMessageDialog(fenetreInscription, "Utilisateur et mot de passe requis");
                    return;
                }

                // creerCompte returns the new id, or -1 for a blank field, an existing name or a
                // database error; only -1 is tested, which is why the failure message covers both
                // cases.
                boolean succes = GestionBDD.creerCompte(nom, mot) != -1;

                if (succes) {
                    JOptionPane.showMessageDialog(fenetreInscription, "Compte cree avec succes.");
                    // On success only the sign-up window closes; the user still signs in from the
                    // first window.
                    fenetreInscription.dispose();
                } else {
                    JOptionPane.showMessageDialog(fenetreInscription,
                            "Échec : le nom d'utilisateur existe deja ou erreur.");
                }
            });

            fenetreInscription.setVisible(true);
        });

        setVisible(true);
    }
}
